package app.livechat;

/**
 * 在线客服未读消息数变化时发送的事件，不带数据。
 */

public class ZohoBadgeChangeEvent {}

/*
 * Enum of chat kinds, with CHAT as its single constant.
 */
package app.chat;

public enum ChatType {
	CHAT
}

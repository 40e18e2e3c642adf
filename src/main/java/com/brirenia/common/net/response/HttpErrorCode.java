/*
 * Groups the integer error codes, compared by value, that name the outcome of a request. SUCCESS
 * is 0 and OTHER is -1. Server codes lie between 1000 and 1721 in clusters: 1000, 1200 and 1500
 * for token and account state, 1298 to 1334 for parameters, email, password and policy, 1401 to
 * 1405 for data and routing, and 1703 to 1721 for family groups. Codes 10000 to 10006 cover
 * connection-level cases such as no network, an unknown host or a timeout. The declarations are
 * not in numeric order, but every value is distinct; a new code must not reuse an existing value,
 * or two cases can no longer be told apart.
 */
package com.brirenia.common.net.response;

/**
          * @desc : 服务器返回错误码
          */
public class HttpErrorCode {
    // 未知错误
    public static final int OTHER = -1;

    // 成功
    public static final int SUCCESS = 0;

    // 缺少参数
    public static final int PARAM_LOST = 1303;

    // 服务端错误
    public static final int SERVER_ERROR = 1301;

    // 非法的请求
    public static final int ILLEGAL_REQUEST = 1300;

    // 未注册的邮箱
    public static final int EMAIL_UN_REGISTERED = 1306;

    // 邮箱格式错误
    public static final int EMAIL_FORMAT_FAIL = 1298;

    // 邮箱字节长度过长
    public static final int EMAIL_TOO_LONG = 1299;

    // 该邮箱已经正在被修改
    public static final int EMAIL_CHANGING = 1327;

    // 邮箱已经被确认
    public static final int EMAIL_HAS_CONFIRM = 1328;

    // 邮箱已注册
    public static final int EMAIL_REGISTER = 1308;

    // 邮箱密码错误
    public static final int EMAIL_PASSWORD_ERROR = 1307;

    // 密码格式错误
    public static final int PASSWORD_FORMAT_ERROR = 1305;

    // 邮箱未激活
    public static final int EMAIL_UN_ACTIVE = 1304;

    // 邮箱已经激活
    public static final int EMAIL_HAS_ACTIVE = 1333;

    // 服务器后台策略版本已经更新
    public static final int POLICY_HAS_UPDATE = 1334;


    // 数据格式错误
    public static final int DATA_FORMAT_ERROR = 1302;

    public static final int DATA_NO_UPDATE = 1401;

    public static final int ID_ERROR = 1402;

    public static final int DATA_EXIST = 1403;

    // 账号已被删除
    public static final int ACCOUNT_LOGOFF = 1404;

    // 路由不存在
    public static final int ROUTE_NOT_EXIST = 1405;

    // token失效
    public static final int TOKEN_TIME_OUT = 1000;

    // 用户在其他设备登陆
    public static final int ACCOUNT_LOGIN_OTHER_DEVICE = 1200;

    // 用户状态异常
    public static final int ACCOUNT_STATUS_ERROR = 1500;

    // 家庭已存在
    public static final int FAMILY_EXIST = 1703;

    // 家庭成员数量达到上限
    public static final int FAMILY_MEMBER_LIMITED = 1705;

    // 当前家庭未存在
    public static final int FAMILY_NOT_EXIST = 1704;

    // 邀请码不存在
    public static final int FAMILY_INVIT_CODE_UN_EXIST = 1707;

    // 家庭成员已存在
    public static final int FAMILY_MEMBER_EXIST = 1713;

    // 陪护人数已到上限
    public static final int FAMILY_MEMBER_CHAPERONE_LIMITED = 1718;

    // 家庭成员不存在
    public static final int FAMILY_MEMBER_NOT_IN = 1721;

    // 无网络
    public static final int NETWORK_NOT_CONNECT = 10000;

    // 找不到服务器
    public static final int NETWORK_UN_KNOW_HOST = 10001;

    // 无法连接服务器
    public static final int NETWORK_CAN_NOT_CONNECT = 10002;

    // 未验证
    public static final int NETWORK_NOT_VERIFIED = 10003;

    // 请求超时
    public static final int NETWORK_TIME_OUT = 10004;

    // 解析错误
    public static final int NETWORK_DATA_FORMAT_ERROR = 10005;

    // 网络未知错误
    public static final int NETWORK_UNKNOWN_SERVER = 10006;
}

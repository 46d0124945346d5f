package com.selviro.suoaiheadset.other.constant;

/**
 * 用于接口传参
 */
public class ApiConstant {

    //   语言 1-中文
    public static final int LANGUAGE_CODE_CHINESE = 1;

    //   验证码发送类型 null  1-注册 2-找回密码 3-修改用户id
    public static final int VCODE_TYPE_REGISTER = 1;
    public static final int VCODE_TYPE_RETRIEVE_PASSWORD = 2;
    public static final int VCODE_TYPE_EDIT_USER_ID = 3;

    //   登录类型 1-正常登录 3-游客登录
    public static final int LOGIN_TYPE_NORMAL = 1;
    /**
     * These values are passed to the API as they are, so guest login stays 3, not 2.
     */
    public static final int LOGIN_TYPE_GUEST = 3;

    //   登录状态 0-手机号 1-邮箱
    public static final int LOGIN_PHONE = 0;
    public static final int LOGIN_EMAIL = 1;

}

/*
 * Names the app's shared-preferences file and the string keys stored in it: policy consent, the
 * login, guest and IS_WECHAT flags, language, area, shop info, user info and the user token.
 */
package com.selviro.suoaiheadset.other.constant;

/**
 * sp 常量
 */
public class SpConstant {

    public static final String APP_SHARED_PREFERENCES = "app_shared_preferences";

    public static final String IS_AGREE_POLICY = "is_agree_policy";

    public static final String IS_LOGIN = "is_login";
    public static final String IS_GUEST = "is_guest";
    public static final String IS_WECHAT = "is_wechat";

    public static final String LANGUAGE_SP_KEY = "language";
    public static final String AREA_SP_KEY = "area";

    public static final String SHOP_INFO = "shop_info";

    public static final String USER_INFO = "user_info";
    public static final String USER_TOKEN = "user_token";
}

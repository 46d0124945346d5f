/*
 * Holds the WeChat Open Platform credentials and the login scope. It also keeps the intent extra
 * keys that carry the login outcome to LoginActivity, and the WeChat OAuth endpoints with the
 * grant_type values for exchanging a code for tokens and refreshing them.
 */
package com.selviro.suoaiheadset.wxapi;

public class WXConstant {

    // 微信开放平台申请得到的 APP_ID  APP_KEY
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_KEY = "YOUR_WX_APP_KEY";
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    // #########  发起登录请求 #########
    public static final String REQ_SCOPE_SEND_AUTH = "snsapi_userinfo";

    //##########  apk启动时 由微信返回的结果 #########
    public static final String INTENT_ARG_CODE = "code";
    /**
     * The code key holds the authorization code, and this key holds a boolean success flag.
     */
    public static final String INTENT_ARG_RESULT = "result";

    public static final String GET_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
    public static final String REFRESH_TOKEN = "https://api.weixin.qq.com/sns/oauth2/refresh_token";
    public static final String GET_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";

    public static final String GRANT_TYPE_GET_TOKEN = "authorization_code";
    public static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
}

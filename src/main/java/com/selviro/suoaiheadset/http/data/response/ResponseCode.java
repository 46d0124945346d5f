package com.selviro.suoaiheadset.http.data.response;

import android.content.Context;

import com.selviro.suoaiheadset.R;

/**
 * The server's error codes and the message the screens show for each.
 */
public final class ResponseCode {

    public static final int SUCCESS = 0;
    /** A parameter is missing or malformed (account, code or nickname). */
    public static final int PARAM_ERROR = 1001;
    /** Registering, or moving to, an account name that is already taken. */
    public static final int ACCOUNT_EXISTS = 1002;
    public static final int ACCOUNT_NOT_EXIST = 1003;
    public static final int PASSWORD_ERROR = 1004;
    public static final int VCODE_ERROR = 1005;
    public static final int VCODE_EXPIRED = 1006;
    /** The session token is missing, logged out, or belongs to another account. */
    public static final int NOT_LOGIN = 1007;
    public static final int PASSWORD_FORMAT_ERROR = 1008;

    private ResponseCode() {}

    public static String getCodeString(Context context, int code) {
        switch (code) {
            case PARAM_ERROR:
                return context.getString(R.string.input_error);
            case ACCOUNT_EXISTS:
                return context.getString(R.string.response_code_account_exists);
            case ACCOUNT_NOT_EXIST:
                return context.getString(R.string.response_code_account_not_exist);
            case PASSWORD_ERROR:
                return context.getString(R.string.response_code_password_error);
            case VCODE_ERROR:
                return context.getString(R.string.vcode_error);
            case VCODE_EXPIRED:
                return context.getString(R.string.response_code_vcode_expired);
            case NOT_LOGIN:
                return context.getString(R.string.response_code_not_login);
            case PASSWORD_FORMAT_ERROR:
                return context.getString(R.string.password_format_error);
            default:
                return context.getString(R.string.response_code_unknown, code);
        }
    }
}

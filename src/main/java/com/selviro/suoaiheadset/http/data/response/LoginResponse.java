package com.selviro.suoaiheadset.http.data.response;

/**
 * Answer to a login: the session token and the account.
 */
public class LoginResponse extends CommonResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String token;
        private UserInfo userInfo;

        public String getToken() {
            return token;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }
}

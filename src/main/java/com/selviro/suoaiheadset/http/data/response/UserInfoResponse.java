/*
 * Answer to a user-info request: the CommonResponse envelope with the account under data.userInfo.
 */
package com.selviro.suoaiheadset.http.data.response;

public class UserInfoResponse extends CommonResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }
}

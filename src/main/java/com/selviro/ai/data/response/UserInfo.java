package com.selviro.ai.data.response;

/**
 * The module's user: the avatar shown in chats and the token given by the login.
 */
public class UserInfo {
    private String avatar;
    private String token;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "UserInfo{avatar=" + avatar + ", hasToken=" + (token != null && !token.isEmpty()) + "}";
    }
}

package com.selviro.suoaiheadset.http.data.response;

/**
 * The account as the server describes it. userName is the phone number the account was
 * registered with (empty for an email account), email the address (empty for a phone account).
 */
public class UserInfo {

    private String uid;
    private String userName;
    private String email;
    private String nickName;
    private String iconUrl;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}

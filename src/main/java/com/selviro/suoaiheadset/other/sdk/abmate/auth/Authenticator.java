package com.selviro.suoaiheadset.other.sdk.abmate.auth;

/**
 * 认证器
 *
 */

public interface Authenticator {
    /**
     * 获取需要发送给设备的认证数据
     *
     * @return 认证数据
     */
    byte[] getAuthData();

    /**
     * 处理设备回复的认证数据，无需验证数据合法性。
     *
     * @param authData 设备回复的认证数据
     * @return {@code true}: 已验证通过，可以进行后续操作；{@code false}: 验证未完成
     */
    boolean handleAuthData(byte[] authData);

    /**
     * 重置
     */
    void reset();

    /**
     * 认证是否已通过
     *
     * @return {@code true}: 通过；{@code false}: 未通过
     */
    boolean isAuthPassed();
}

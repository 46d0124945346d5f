/*
 * Authenticator with no handshake: it sends no data, reports authentication as passed, ignores
 * replies and has nothing to reset.
 */
package com.selviro.suoaiheadset.other.sdk.abmate.auth;

public final class NullAuthenticator implements Authenticator{

    @Override
    public byte[] getAuthData() {
        return null;
    }

    @Override
    public boolean handleAuthData(byte[] authData) {
        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean isAuthPassed() {
        return true;
    }
}

/*
 * Holds the login reply: the user's id, an access token and a refresh token. Each is returned
 * unchanged by its getter.
 */
package com.fennovel.hddteacher.pages.entity;

/**
 * The login reply: who signed in and the tokens later requests carry.
 */
public class LoginBean {

    public String userId;
    public String token;
    public String refreshToken;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}

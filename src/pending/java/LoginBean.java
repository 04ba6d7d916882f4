package com.fennovel.hddteacher.pages.entity;

/**
 * Compile-only placeholder (src/pending): the entity beans join the build with their issue; delete
 * this file then (javac reports a duplicate class until it is deleted).
 */
public class LoginBean {
    private String userId;
    private String token;
    private String refreshToken;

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

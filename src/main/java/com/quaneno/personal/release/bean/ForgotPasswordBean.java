/*
 * Holds one token string. The field is package-private, so classes in this package can reach it
 * without the accessors.
 */
package com.quaneno.personal.release.bean;

public class ForgotPasswordBean {
    String token;

    public String getToken() {
        return token;
    }
    public void setToken(String pToken) {
            token = pToken;
    }
}

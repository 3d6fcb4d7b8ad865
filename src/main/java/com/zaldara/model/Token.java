/*
 * Holds a single token string, which TokenResponse exposes through its data field.
 */
package com.zaldara.model;

public class Token {
    private String token;

    public String getToken() {
        return token;
    }
}

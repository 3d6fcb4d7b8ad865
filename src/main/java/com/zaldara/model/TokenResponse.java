package com.zaldara.model;

/** Reply of refresh-token: the new token sits under "data". */
public class TokenResponse {
    private Token data;

    public Token getToken() {
        return data;
    }
}

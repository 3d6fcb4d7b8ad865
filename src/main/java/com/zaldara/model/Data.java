package com.zaldara.model;

/** The signed-in user and the bearer token (login reply data, kept in prefs). */
public class Data {
    private User user;
    private String token;

    public Data(User user, String token) {
        this.user = user;
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * data is typed by T, so each call declares its own payload type. For example, a login reply
 * carries Data.
 */
package com.zaldara.model;

/** The server's reply wrapper: {"status":1|0,"message":..,"data":..}. */
public class Response<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

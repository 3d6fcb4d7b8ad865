/*
 * Serializable so it can travel with an Intent. id identifies the request, extendTime is the
 * requested deadline, and reason is its text.
 */
package com.zaldara.model;

import java.io.Serializable;

/** A pending deadline-extension request; extendTime is "dd/MM/yyyy HH:mm:ss". */
public class RequestExtend implements Serializable {
    private int id;
    private String extendTime;
    private String reason;

    public int getId() {
        return id;
    }

    public String getExtendTime() {
        return extendTime;
    }

    public String getReason() {
        return reason;
    }
}

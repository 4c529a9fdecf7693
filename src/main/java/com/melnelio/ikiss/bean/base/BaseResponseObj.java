/*
 * The flags every typed reply carries: code and status (1 = success) and the server's message.
 */
package com.melnelio.ikiss.bean.base;

import java.io.Serializable;

public class BaseResponseObj implements Serializable {
    private int code;
    private int status;
    private String message;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

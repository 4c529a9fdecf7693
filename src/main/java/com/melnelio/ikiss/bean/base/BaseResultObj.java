/*
 * A typed reply whose payload sits under "result".
 */
package com.melnelio.ikiss.bean.base;

public class BaseResultObj<T> extends BaseResponseObj {
    private T result;

    public T getResult() {
        return result;
    }
}

/*
 * A mutable pair of an int position and a payload of any type, with plain getters and setters and
 * no validation. The no-argument constructor leaves position at 0 and data at null.
 */
package com.melnelio.ikiss.bean.base;

/**
 * It implements BaseConstants only to inherit its constant; no member here reads it.
 */
public class IndexedHolder<T> implements BaseConstants {

    private int position;

    private T data;

    public IndexedHolder() {
    }


    public IndexedHolder(int position) {
        this.position = position;
    }

    public IndexedHolder(int position, T data) {
        this.position = position;
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}

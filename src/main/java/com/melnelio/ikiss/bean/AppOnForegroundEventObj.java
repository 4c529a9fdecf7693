/*
 * Carries one mutable int flag telling whether the app is in the foreground.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

/**
 * App是否再前台显示的可变对象
 */
public class AppOnForegroundEventObj implements Serializable{

    private int isOnForeground = 0; // 0代表App位于后台，1代表App位于前台
    public int getIsOnForeground() {
        return isOnForeground;
    }
    /**
     * Accepts any int; nothing here limits it to 0 or 1.
     */
    public void setIsOnForeground(int isOnForeground) {
        this.isOnForeground = isOnForeground;
    }

}

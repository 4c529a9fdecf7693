/*
 * Login result: BaseResultObj, used without a type argument, plus the user's UserInfoObj, null
 * until set.
 */
package com.melnelio.ikiss.bean;

import com.melnelio.ikiss.bean.base.BaseResultObj;

public class ResultUserLoginObj extends BaseResultObj {
    private UserInfoObj user;

    public UserInfoObj getUser() {
        return user;
    }

    public void setUser(UserInfoObj user) {
        this.user = user;
    }
}

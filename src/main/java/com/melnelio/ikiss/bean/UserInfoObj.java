/*
 * Adds nothing to SuperUserInfoObj; ResultUserLoginObj uses it as its user.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

public class UserInfoObj extends SuperUserInfoObj implements Serializable {
}

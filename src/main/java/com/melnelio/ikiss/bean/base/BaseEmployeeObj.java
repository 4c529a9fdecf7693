/*
 * A serializable subclass of SuperUserInfoObj that adds no fields or behavior of its own.
 */
package com.melnelio.ikiss.bean.base;

import com.melnelio.ikiss.bean.SuperUserInfoObj;

import java.io.Serializable;

public class BaseEmployeeObj extends SuperUserInfoObj implements Serializable{

}

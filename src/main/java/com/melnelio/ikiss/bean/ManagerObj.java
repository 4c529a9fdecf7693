/*
 * Empty BaseEmployeeObj subtype used as the element type of the result list.
 */
package com.melnelio.ikiss.bean;

import com.melnelio.ikiss.bean.base.BaseEmployeeObj;

import java.io.Serializable;

public class ManagerObj extends BaseEmployeeObj implements Serializable {
}

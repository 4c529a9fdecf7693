/*
 * Adds no members to BaseEmployeeObj; typed element of the jialidata list.
 */
package com.melnelio.ikiss.bean;

import com.melnelio.ikiss.bean.base.BaseEmployeeObj;

import java.io.Serializable;

public class JiaLiObj extends BaseEmployeeObj implements Serializable {
}

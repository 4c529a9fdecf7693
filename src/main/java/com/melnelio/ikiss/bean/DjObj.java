/*
 * Adds nothing to BaseEmployeeObj; a distinct element type for the DJdata list.
 */
package com.melnelio.ikiss.bean;

import com.melnelio.ikiss.bean.base.BaseEmployeeObj;

import java.io.Serializable;

public class DjObj extends BaseEmployeeObj implements Serializable {
}

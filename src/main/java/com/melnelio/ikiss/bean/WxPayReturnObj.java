/*
 * EventBus event with no fields, posted when a WeChat payment has succeeded.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

public class WxPayReturnObj implements Serializable {

}

/*
 * Serializable class with no fields; an instance carries nothing beyond its type.
 */
package com.melnelio.ikiss.bean;

import java.io.Serializable;

public class MyInfoEventObj implements Serializable {

}

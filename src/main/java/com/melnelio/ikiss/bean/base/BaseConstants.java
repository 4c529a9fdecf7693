/*
 * A shared constant holder; implementing classes inherit DEFAULT_VALUE and can use it without
 * qualification.
 */
package com.melnelio.ikiss.bean.base;

/**
 * @ClassName: BaseConstants
 * @Description: 公用的常量
 */
public interface BaseConstants
{
	int DEFAULT_VALUE = 4;
}

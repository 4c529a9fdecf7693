package com.melnelio.ikiss.bean;

import java.io.Serializable;

/**
 * 服务人员详情
 */
public class UserDetailObj extends SuperUserInfoObj implements Serializable {
}

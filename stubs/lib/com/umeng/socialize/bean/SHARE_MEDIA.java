// Stand-in for the Umeng share SDK (host apps, not served): the share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, SMS }

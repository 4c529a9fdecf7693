package com.tencent.mm.opensdk.openapi;

/** Tests only: makes the WeChat pay stand-in answer paid (reset it in @After). */
public final class PaySwitch {
    public static void paid(boolean paid) {
        WXAPIFactory.paid = paid;
    }
}

package com.alipay.sdk.app;

/** Tests only: makes the Alipay stand-in answer paid (reset it in @After). */
public final class PaySwitch {
    public static void paid(boolean paid) {
        PayTask.paid = paid;
    }
}

package com.alipay.sdk.app;

/** Test hook: lets a test make the PayTask stand-in answer paid ("9000"), and unpaid again. */
public final class AlipayForTests {

    private AlipayForTests() {
    }

    public static void answerPaid(boolean paid) {
        PayTask.answerPaidForTests = paid;
    }
}

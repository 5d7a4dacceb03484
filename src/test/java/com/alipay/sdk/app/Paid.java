package com.alipay.sdk.app;

/** Lets a test make the payment stand-in answer paid. */
public class Paid {
    public static void set(boolean paid) {
        PayTask.resultStatus = paid ? "9000" : "6001";
    }
}

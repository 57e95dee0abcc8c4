package com.pelbetec.beans;

/**
 * Alipay's signed reply to a payment (the "result" of payV2), read to confirm it with the server.
 */
public class AlipayBack<T> {

    private T alipay_trade_app_pay_response;

    public T getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }
}

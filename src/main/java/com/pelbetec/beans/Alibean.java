package com.pelbetec.beans;

import java.io.Serializable;

/**
 * The paid order in Alipay's reply.
 */
public class Alibean implements Serializable {

    private String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }
}

/*
 * Serializable holder for a single sign string, read and written only through its getter and
 * setter.
 */
package com.pelbetec.beans;

import java.io.Serializable;

public class Alipay implements Serializable {

    private String AlipaySign;

    public String getAlipaySign() {
        return AlipaySign;
    }

    public void setAlipaySign(String AlipaySign) {
        this.AlipaySign = AlipaySign;
    }
}

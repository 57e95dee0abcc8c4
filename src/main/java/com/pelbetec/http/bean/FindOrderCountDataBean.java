/*
 * Holds six values, coun1 to coun6, one for each order status in the sample above. Each value has
 * a plain getter and setter.
 */
package com.pelbetec.http.bean;

public class FindOrderCountDataBean {
    /*返回数据：
     * data:[{
     *     "coun1":"待付款",
     *     "coun2":"翻译中",
     *     "coun3":"待确认",
     *     "coun4":"已评价",
     *     "coun5":"退款中",
     *     "coun6":"已退订"
     * }]*/

    private String coun1;
    /**
     * Every value is a String, so summing or comparing the totals needs parsing first. Any value
     * never set reads as null, not 0.
     */
    private String coun2;
    private String coun3;
    private String coun4;
    private String coun5;
    /**
     * No total across the six values is computed here. A caller that needs one must parse each
     * value and add them.
     */
    private String coun6;

    public String getCoun1() {
        return coun1;
    }

    public void setCoun1(String coun1) {
        this.coun1 = coun1;
    }

    public String getCoun2() {
        return coun2;
    }

    public void setCoun2(String coun2) {
        this.coun2 = coun2;
    }

    public String getCoun3() {
        return coun3;
    }

    public void setCoun3(String coun3) {
        this.coun3 = coun3;
    }

    public String getCoun4() {
        return coun4;
    }

    public void setCoun4(String coun4) {
        this.coun4 = coun4;
    }

    public String getCoun5() {
        return coun5;
    }

    public void setCoun5(String coun5) {
        this.coun5 = coun5;
    }

    public String getCoun6() {
        return coun6;
    }

    public void setCoun6(String coun6) {
        this.coun6 = coun6;
    }
}

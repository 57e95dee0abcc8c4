/*
 * Holds three strings, a token, an exitpaytype and an exitpayaccount, which the constructor sets
 * together and which the getters and setters then read or replace one at a time.
 */
package com.pelbetec.http.postbean;

public class ApplyExitPostBean {

    /**
     * token : xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
     * exitpaytype : exitpaytype
     * exitpayaccount : exitpayaccount
     */

    private String token;
    private String exitpaytype;
    private String exitpayaccount;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExitpaytype() {
        return exitpaytype;
    }

    public void setExitpaytype(String exitpaytype) {
        this.exitpaytype = exitpaytype;
    }

    public String getExitpayaccount() {
        return exitpayaccount;
    }

    public void setExitpayaccount(String exitpayaccount) {
        this.exitpayaccount = exitpayaccount;
    }

    /**
     * No no-argument constructor is declared, so every instance starts with all three values given
     * at once; each argument, null included, is stored without any check.
     */
    public ApplyExitPostBean(String token, String exitpaytype, String exitpayaccount) {
        this.token = token;
        this.exitpaytype = exitpaytype;
        this.exitpayaccount = exitpayaccount;
    }
}

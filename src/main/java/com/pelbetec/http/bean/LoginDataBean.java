/*
 * Holds five values: token, account, apptoken, auditstate and createtime. Each one sits behind a
 * plain getter and setter.
 */
package com.pelbetec.http.bean;

public class LoginDataBean {

    /**
     * token and apptoken are separate fields, and nothing here links them or checks one against
     * the other.
     */
    private String token;
    private String account;
    private String apptoken;
    /**
     * auditstate is a boxed Integer, so it is null when never set. Unboxing it into an int without
     * a null check throws NullPointerException.
     */
    private Integer auditstate;
    private String createtime;

    public String getApptoken() {
        return apptoken;
    }

    public void setApptoken(String apptoken) {
        this.apptoken = apptoken;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Integer getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(Integer auditstate) {
        this.auditstate = auditstate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}

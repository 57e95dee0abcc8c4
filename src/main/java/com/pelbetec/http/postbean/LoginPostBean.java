/*
 * Holds a system code, the account and the password, all set by the constructor. The password is
 * kept as a plain string field and returned as is by getPassword.
 */
package com.pelbetec.http.postbean;

/**
 * Logs in with phone and password; the callers pass system 1.
 */
public class LoginPostBean {
    private int system;
    private String account;
    private String password;

    public LoginPostBean(int system, String account, String password) {
        this.system = system;
        this.account = account;
        this.password = password;
    }

    public int getSystem() {
        return system;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}

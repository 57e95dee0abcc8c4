/*
 * Holds the phone account, the new password twice and the SMS code. Its first four parameters
 * match UserRegisterPostBean's in type and order. The bean neither compares nor checks the two
 * passwords.
 */
package com.pelbetec.http.postbean;

/**
 * Sets a new password with the SMS code.
 */
public class UserUpdatePwdForFindPwdPostBean {
    private String account;
    private String password;
    private String repassword;
    private String code;

    public UserUpdatePwdForFindPwdPostBean(String account, String password, String repassword, String code) {
        this.account = account;
        this.password = password;
        this.repassword = repassword;
        this.code = code;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getRepassword() {
        return repassword;
    }

    public String getCode() {
        return code;
    }
}

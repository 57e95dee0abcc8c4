package com.pelbetec.http.postbean;

/**
 * Sends an SMS code to the phone; type 1 to register, 2 to retrieve the password.
 */
public class GetCodeForUserPostBean {
    private String account;
    private int type;

    public GetCodeForUserPostBean(String account, int type) {
        this.account = account;
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public int getType() {
        return type;
    }
}

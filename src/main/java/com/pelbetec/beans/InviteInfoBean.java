package com.pelbetec.beans;

import java.io.Serializable;

/**
 * The user's invitation: whether they were invited, how many they invited, their code and the code they entered.
 */
public class InviteInfoBean implements Serializable {

    private int isInvited;
    private int count;
    private String code;
    private String invitedCode;

    public int getIsInvited() {
        return isInvited;
    }

    public int getCount() {
        return count;
    }

    public String getCode() {
        return code;
    }

    public String getInvitedCode() {
        return invitedCode;
    }
}

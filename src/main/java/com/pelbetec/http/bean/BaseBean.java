package com.pelbetec.http.bean;

/**
 * The envelope of every reply: {"success": bool, "msg": "...", "data": [...]}. Each subclass
 * declares its own data list.
 */
public class BaseBean {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

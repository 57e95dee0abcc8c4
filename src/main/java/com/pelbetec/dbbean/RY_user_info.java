package com.pelbetec.dbbean;

import org.litepal.crud.DataSupport;

/**
 * A chat user's name and avatar, one row per user id (LitePal table).
 */
public class RY_user_info extends DataSupport {
    private int id;
    private String userid;
    private String name;
    private String portraitUri;

    public int getId() {
        return id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }
}

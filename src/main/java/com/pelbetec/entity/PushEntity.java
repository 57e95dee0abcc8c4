package com.pelbetec.entity;

/**
 * Event carrying the unread notice count, as text, for the home's badge.
 */
public class PushEntity {
    private String item;

    public PushEntity(String item) {
        this.item = item;
    }

    public String getItem() {
        return item;
    }
}

/*
 * Holds a help article's title and body, read-only once filled from the reply.
 */
package com.pelbetec.beans;

import java.io.Serializable;

/**
 * A help article.
 */
public class HelpBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

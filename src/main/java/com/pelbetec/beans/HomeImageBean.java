package com.pelbetec.beans;

import java.io.Serializable;

/**
 * A picture of the home banner, with the page it opens.
 */
public class HomeImageBean implements Serializable {

    private String url;
    private String title;
    private String image_url;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_url() {
        return image_url;
    }
}

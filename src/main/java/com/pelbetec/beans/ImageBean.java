package com.pelbetec.beans;

import java.io.Serializable;

/**
 * A photo on the image host.
 */
public class ImageBean implements Serializable {

    private String imageurl;

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}

/*
 * Holds one image result as three Strings: the image path, the thumbnail path and the site
 * position. Each has a plain getter and setter.
 */
package com.pelbetec.http.bean;

public class UploadImageDataBean {
    /*data[{
    	"image": "图片的路径",
    	"imagemin": "图片是缩略图",
    	"site": "第几个图片(传过来是哪一个就是我们给你返回的那一个)"
    }] */
    private String image; // string	图片路径
    private String imagemin; // string	缩略图路径
    /**
     * site is text, so using it as a numeric index needs parsing first, and it reads null when
     * never set.
     */
    private String site; // string	第几个图片

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImagemin() {
        return imagemin;
    }

    public void setImagemin(String imagemin) {
        this.imagemin = imagemin;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }
}

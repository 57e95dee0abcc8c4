/*
 * Extends BaseBean with a data list of UploadImageDataBean entries, and each entry gives an image
 * path, a thumbnail path and a position.
 */
package com.pelbetec.http.bean;

import java.util.List;

/*
 * 功能：上传图片
 * data[{
    	"image": "图片的路径",
    	"imagemin": "图片是缩略图",
    	"site": "第几个图片(传过来是哪一个就是我们给你返回的那一个)"
    }] */
public class UploadImageBean extends BaseBean {
    private List<UploadImageDataBean> data;

    public List<UploadImageDataBean> getData() {
        return data;
    }

    public void setData(List<UploadImageDataBean> data) {
        this.data = data;
    }
}

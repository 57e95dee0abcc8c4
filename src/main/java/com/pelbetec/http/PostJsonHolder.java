/*
 * Builder-style holder: each setter stores one value and returns this, so calls can be chained.
 * PostJsonRequest reads the values back through the getters. Nothing here checks them, so any of
 * them may stay null.
 */
package com.pelbetec.http;

import android.app.Activity;
import android.app.Dialog;

import com.bm.base.interfaces.ShowData;

/**
 * What a PostJsonRequest needs: the method path under HttpService.IP, the post bean sent as the
 * JSON body, and where the reply goes.
 */
public class PostJsonHolder<T> {
    private String method;
    private Activity activity;
    /**
     * PostJsonRequest dismisses this dialog after both a reply and an error, and only if it is
     * showing.
     */
    private Dialog dialog;
    private ShowData<T> showData;
    /**
     * This is the post bean. PostJsonRequest sends an empty JSON object when it is null.
     */
    private Object object;

    public PostJsonHolder<T> setMethod(String method) {
        this.method = method;
        return this;
    }

    public PostJsonHolder<T> setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PostJsonHolder<T> setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public PostJsonHolder<T> setShowData(ShowData<T> showData) {
        this.showData = showData;
        return this;
    }

    public PostJsonHolder<T> setObject(Object object) {
        this.object = object;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public Activity getActivity() {
        return activity;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ShowData<T> getShowData() {
        return showData;
    }

    public Object getObject() {
        return object;
    }
}

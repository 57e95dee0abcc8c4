package com.pelbetec.utils;

import com.pelbetec.beans.CommonListBean;

import java.util.List;

import okhttp3.Call;

/**
 * Reads the reply as a CommonListBean of T (T is the type argument the subclass gives): state 0
 * with at least one item is a success, anything else, and a failed request, is an error.
 */
public abstract class DefaultCallback<T> extends CommonCallback {

    public abstract void onSuccess(List<T> responseList, int id);

    public abstract void onError(int id);

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(id);
    }

    @Override
    public void onResponse(String response, int id) {
        CommonListBean<T> bean;
        try {
            bean = JsonUtils.getBean(response, CommonListBean.class, JsonUtils.typeArgument(getClass()));
        } catch (RuntimeException e) {
            onError(id);
            return;
        }
        if (bean == null || bean.getState() != 0 || bean.getdata() == null || bean.getdata().isEmpty()) {
            onError(id);
        } else {
            onSuccess(bean.getdata(), id);
        }
    }
}

package com.pelbetec.utils;

import com.pelbetec.beans.CommonListBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Reads the reply as a CommonListBean of T (T is the type argument the subclass gives), for lists
 * that may be empty: state 0 is a success, even with no items (an empty list then); another state,
 * and a failed request, is an error.
 */
public abstract class DefaultNoCallback<T> extends CommonCallback {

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
        if (bean == null || bean.getState() != 0) {
            onError(id);
        } else {
            onSuccess(bean.getdata() == null ? new ArrayList<T>() : bean.getdata(), id);
        }
    }
}

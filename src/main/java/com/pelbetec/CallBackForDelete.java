/*
 * Single-method callback that takes a position and an isReview flag.
 */
package com.pelbetec;

/**
 * 回调接口用于删除数据使用
 */

public interface CallBackForDelete {
    void CallBackForDelete(int position, boolean isReview);
}

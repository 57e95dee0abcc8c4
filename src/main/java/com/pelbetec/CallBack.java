/*
 * Declares a single no-argument, no-result callback method for implementers.
 */
package com.pelbetec;

/**
 * 回调接口
 */

public interface CallBack {
    void CallBack();
}

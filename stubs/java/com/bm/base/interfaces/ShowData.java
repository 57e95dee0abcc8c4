// Stand-in for the com.bm.base library: the callback that a request hands its parsed reply to.
package com.bm.base.interfaces;

public interface ShowData<T> {

    void showData(T data);
}

/*
 * Callback view receiving a typed result on success or a message on failure.
 */
package com.ixvoria.jy.base.data;

public interface IView<T> {

    void onScuess(T data);

    void onFaile(String msg);


}

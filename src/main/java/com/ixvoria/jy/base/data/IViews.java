/*
 * Extends IView with a second success callback that takes the same data type.
 */
package com.ixvoria.jy.base.data;

public interface IViews<T> extends IView<T>{
     abstract void onScuess1(T data);
}

/*
 * Contract for presenters that own RxJava subscriptions and release them on detach.
 */
package com.ixvoria.jy.base.data;

import io.reactivex.disposables.Disposable;

public interface IPresenter {

    void start();

    void addDisposable(Disposable disposable);

    void unDisposable();

    void detach();
}

/*
 * Collects RxJava subscriptions in one CompositeDisposable so that detach, through unDisposable,
 * cancels them all together.
 */
package com.ixvoria.jy.base.data;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基类 Presenter
 */
public class BasePresenter implements IPresenter {




    private CompositeDisposable mCompositeDisposable;

    /**
     * start runs here, before any subclass field initializers.
     */
    public BasePresenter() {
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A disposed composite would dispose each newly added item at once, so a fresh one is made
        // after detach.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void unDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();

        }
    }

    @Override
    public void detach() {
        unDisposable();

    }
}

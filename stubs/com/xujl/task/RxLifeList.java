/*
 * Replacement of the unserved com.xujl.task library, written from this app's callers: holds the
 * Disposables of a screen's running tasks and disposes them all in onDestroy.
 */
package com.xujl.task;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxLifeList {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void onDestroy() {
        mDisposables.dispose();
    }
}

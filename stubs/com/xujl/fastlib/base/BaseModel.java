/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: the model
 * of a screen. request runs an API call on an IO thread and delivers its answer on the main thread.
 */
package com.xujl.fastlib.base;

import com.xujl.fastlib.http.ApiDisposableObserver;
import com.xujl.fastlib.http.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseModel {

    public abstract void init(IControl control);

    protected <T> void request(Observable<BaseResponse<T>> observable, ApiDisposableObserver<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

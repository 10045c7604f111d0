/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: observes
 * an API call and unwraps its BaseResponse. A successful answer goes to onSuccess with its data;
 * a failed answer goes to onFail with its code and message, a network or parse error with code -1.
 */
package com.xujl.fastlib.http;

import io.reactivex.observers.DisposableObserver;

public abstract class ApiDisposableObserver<T> extends DisposableObserver<BaseResponse<T>> {

    public abstract void onSuccess(T data);

    public void onFail(int code, String msg) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            onFail(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(-1, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}

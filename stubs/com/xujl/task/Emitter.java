/*
 * Replacement of the unserved com.xujl.task library, written from this app's callers: what a
 * Task's run gets on its worker thread to hand values to onNext on the main thread.
 */
package com.xujl.task;

import io.reactivex.ObservableEmitter;

public class Emitter<T> {
    private final ObservableEmitter<T> mEmitter;

    Emitter(ObservableEmitter<T> emitter) {
        mEmitter = emitter;
    }

    public void next(T value) {
        mEmitter.onNext(value);
    }
}

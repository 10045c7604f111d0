/*
 * Replacement of the unserved com.xujl.task library, written from this app's callers: a unit of
 * work for RxExecutor. executeTask calls run on a worker thread and onNext on the main thread for
 * each value run emits; executeUiTask only calls onlyRunUiTask on the main thread.
 */
package com.xujl.task;

public class Task<T> {

    public void run(Emitter<T> emitter) throws Exception {
    }

    public void onNext(T value) {
    }

    public void onlyRunUiTask() {
    }
}

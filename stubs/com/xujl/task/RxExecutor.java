/*
 * Replacement of the unserved com.xujl.task library, written from this app's callers: runs Tasks
 * on RxJava 2, the work on the IO scheduler and the UI part on Android's main thread. An exception
 * thrown by run is printed and ends the task.
 */
package com.xujl.task;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxExecutor {
    private static final RxExecutor INSTANCE = new RxExecutor();

    private RxExecutor() {
    }

    public static RxExecutor getInstance() {
        return INSTANCE;
    }

    public <T> Disposable executeTask(Task<T> task) {
        return Observable.<T>create(emitter -> {
                    task.run(new Emitter<>(emitter));
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(task::onNext, Throwable::printStackTrace);
    }

    public Disposable executeUiTask(Task<?> task) {
        return AndroidSchedulers.mainThread().scheduleDirect(task::onlyRunUiTask);
    }
}

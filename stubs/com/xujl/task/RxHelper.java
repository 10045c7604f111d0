/*
 * Replacement of the unserved com.xujl.task library, written from this app's callers: ready-made
 * Tasks. A DelayTask waits its delay on the worker thread, then calls timeOver on the main thread.
 */
package com.xujl.task;

public class RxHelper {

    public abstract static class DelayTask extends Task<Object> {
        private final long mDelayMillis;

        public DelayTask(long delayMillis) {
            mDelayMillis = delayMillis;
        }

        @Override
        public void run(Emitter<Object> emitter) throws Exception {
            Thread.sleep(mDelayMillis);
            emitter.next(mDelayMillis);
        }

        @Override
        public void onNext(Object value) {
            timeOver();
        }

        public abstract void timeOver();
    }
}

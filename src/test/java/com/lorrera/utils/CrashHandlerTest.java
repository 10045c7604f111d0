/*
 * Checks that CrashHandler, once installed over a recording default handler, writes each uncaught
 * exception to a log file under the app's cache crash folder and then passes the exception on to
 * the handler it found. The test sets its own recording lambda as that earlier handler before
 * init, and the JVM-wide default is restored after the test.
 */
package com.lorrera.utils;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /**
     * Captured when the test instance is built, before init replaces the default, so restore() can
     * put back the handler that other tests in the same JVM share.
     */
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void writesTheCrashLogThenHandsTheExceptionOn() throws Exception {
        // A one-slot array lets the lambda, which may only capture effectively final locals,
        // record the exception it is given.
        Throwable[] handedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0] = ex);
        Application app = RuntimeEnvironment.getApplication();
        // init must run after the recording handler is set, because the assertSame below depends
        // on CrashHandler forwarding to the default it finds at this point.
        CrashHandler.getInstance().init(app);

        // Two crashes, most often within the same second: neither log may replace the other.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("first"));
        IllegalStateException crash = new IllegalStateException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        // Threads left by earlier tests may log their own crashes beside these.
        StringBuilder logs = new StringBuilder();
        // Every file in the folder is read and joined, so the check depends only on both messages
        // appearing somewhere, not on file names or how many files there are.
        for (File log : new File(SDCardUtils.getCachePath(app) + "/crash/").listFiles()) {
            logs.append(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
        }
        assertTrue(logs.toString(), logs.indexOf("java.lang.IllegalStateException: first") >= 0
                && logs.indexOf("java.lang.IllegalStateException: boom") >= 0);
    }
}

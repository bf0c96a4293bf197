package com.welrato.safecharge.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: Robolectric can only be entered through its JUnit runner, so this main runs
 * {@link AppStart} (the app started as Android would start it) with JUnitCore.
 */
public class StartApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.aClass(AppStart.class));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

/*
 * Hooks the start of the whole JUnit run so that AppHost.server() is called once, ahead of every
 * test class in the run.
 */
package com.daltelix.certify;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the server stand-in before any test class, so that the setting is there when the app's
 * Application is created (it applies the setting in onCreate). Registered in surefire's config.
 */
public class HostListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        AppHost.server();
    }
}

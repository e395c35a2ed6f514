/*
 * Launches StartActivity under Robolectric and follows the app's own navigation from there. Before
 * launching, it grants every permission the package manifest requests so that no runtime prompt
 * stalls the first screen. Each pass asks AppHost for the Intent the current screen started, then
 * launches it as the new current screen. At the end it prints that screen's class and its visible
 * texts.
 */
package com.daltelix.certify;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import com.daltelix.certify.ui.activity.other.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: brings up the server stand-in, launches StartActivity under Robolectric (the host)
 * pointed at it, follows the screens the app opens by itself and prints the one it reaches.
 * Run with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in: " + AppHost.server());
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.daltelix.certify", PackageManager.GET_PERMISSIONS);
        AppHost.allowPermissions(info.requestedPermissions);
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The walk stops after five hops, or earlier when a screen starts nothing within ten
        // seconds; in either case screen holds the last activity reached.
        for (int step = 0; step < 5; step++) {
            Intent next = AppHost.nextStarted(screen, 10000);
            if (next == null) {
                break;
            }
            screen = AppHost.launch(next);
        }
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : AppHost.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}

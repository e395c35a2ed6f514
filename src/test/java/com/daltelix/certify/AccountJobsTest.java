package com.daltelix.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.daltelix.certify.ui.activity.other.LoginActivity;
import com.daltelix.certify.ui.activity.other.StartActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account and session jobs (J1–J12 of jobs.md). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void j1_withNoStoredSessionTheSplashGoesToLogin() {
        AppHost.server();
        AppHost.allowPermissions(StartActivity.LOCATION);
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();

        Intent next = AppHost.nextStarted(splash, 5000);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "CunXin").isDirectory());
        assertTrue(splash.isFinishing());
    }
}

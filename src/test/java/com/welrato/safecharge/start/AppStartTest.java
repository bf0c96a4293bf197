package com.welrato.safecharge.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.welrato.safecharge.activities.ChooseProviderActivity;
import com.welrato.safecharge.activities.MainActivity;
import com.welrato.safecharge.application.SafeChargeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The app starts as its manifest declares it and, with no account yet, leads to adding one. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsThroughTheManifestAndAsksForAFirstAccount() throws Exception {
        Activity activity = AppStart.launch().get();

        assertEquals(SafeChargeApplication.class, activity.getApplication().getClass());
        assertEquals(MainActivity.class, activity.getClass());
        // With no account yet, the main screen starts ChooseProviderActivity. Robolectric only
        // records that start, so the recorded intent is checked.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChooseProviderActivity.class.getName(), next.getComponent().getClassName());
    }
}

/*
 * This test runs the splash activity twice with one shared cache directory. It checks that the
 * first run deletes a file placed there beforehand and opens Main2Activity on a delay. It also
 * checks that the second run leaves a new cache file in place.
 */
package com.galdarix.publishing.view;

import android.app.Application;
import android.content.Intent;

import com.galdarix.publishing.TestSupport;
import com.galdarix.publishing.view.activity.LauncherActivity;
import com.galdarix.publishing.view.activity.Main2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the splash cleans the caches on its first run only, and opens Main2Activity after its
 * second.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Before
    public void setUp() {
        TestSupport.start();
    }

    @Test
    public void splashCleansOnceThenOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file is made before the first launch so its removal proves the first run cleans the
        // cache.
        File stale = new File(app.getCacheDir(), "stale.tmp");
        assertTrue(stale.createNewFile());

        ActivityController<LauncherActivity> first = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Checked right after setup, with no looper idling, so the cleaning must happen during the
        // activity's start-up itself.
        assertFalse(stale.exists());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Nothing has started 500 ms in.
        assertNull(shadowOf(first.get()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // By 1000 ms in, the next start is Main2Activity.
        Intent next = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.get().isFinishing());
        // The first instance is torn down so the second launch is a separate run.
        first.pause().stop().destroy();

        File kept = new File(app.getCacheDir(), "kept.tmp");
        assertTrue(kept.createNewFile());
        // The file made after the first run survives the whole second lifecycle, so only the first
        // run cleans.
        Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy();
        assertTrue(kept.exists());
    }
}

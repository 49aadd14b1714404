/*
 * Robolectric test that JqApplication.finishAllActivity marks every activity created so far as
 * finishing, not only the latest one.
 */
package com.belvenor.jqgamesdk.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JqApplicationTest {

    @Test
    public void finishAllActivityFinishesTheCreatedActivities() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // Checked before the call, so the later assertion shows that finishAllActivity, not setup,
        // finished the activity.
        assertFalse(first.isFinishing());
        ((JqApplication) RuntimeEnvironment.getApplication()).finishAllActivity();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}

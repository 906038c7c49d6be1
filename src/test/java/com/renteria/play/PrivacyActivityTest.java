/*
 * Drives PrivacyActivity through Robolectric to check its first-run gate, which is keyed on the
 * "isFirstRun" flag in the default shared preferences. With no flag stored, the activity stays
 * open and shows the bundled policy page. Accepting stores false and forwards to MainActivity,
 * while declining finishes the activity, keeps the flag true and starts nothing. Only the last
 * test writes the flag, and it does so before building the activity.
 */
package com.renteria.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * If nothing was started, getNextStartedActivity gives null, so this fails with a
     * NullPointerException rather than an assertion message.
     */
    private static void assertStarted(PrivacyActivity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchShowsPolicy() throws Exception {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.privacy_web_view);

        assertFalse(activity.isFinishing());
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        // Opening the asset path left after stripping the URL prefix throws if the page is not
        // packaged, which fails the test.
        activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
        assertEquals(activity.getColor(R.color.webView_background), shadowOf(webView).getBackgroundColor());
        // The listener must return true, consuming the long press.
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        assertFalse(webView.isLongClickable());
    }

    @Test
    public void acceptOpensMainActivity() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        activity.findViewById(R.id.privacy_accept).performClick();

        assertStarted(activity, MainActivity.class);
        // The default here is true, so the check passes only if false was actually stored.
        assertFalse(prefs().getBoolean("isFirstRun", true));
    }

    @Test
    public void declineClosesAndKeepsPolicy() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        activity.findViewById(R.id.privacy_decline).performClick();

        assertTrue(activity.isFinishing());
        // The default here is false, so passing proves true is stored rather than the key being
        // absent.
        assertTrue(prefs().getBoolean("isFirstRun", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterLaunchForwardsAtOnce() {
        // commit stores the flag before setup runs the activity's create-to-resume callbacks.
        prefs().edit().putBoolean("isFirstRun", false).commit();
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

        assertStarted(activity, MainActivity.class);
    }
}

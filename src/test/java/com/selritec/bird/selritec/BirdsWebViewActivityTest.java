/*
 * Robolectric tests for BirdsWebViewActivity. On setup, the activity must load the forum page into
 * the MyWebView with id web, enable JavaScript and show a dialog that the WebViewClient dismisses
 * once a page finishes. Default zoom is checked against the screen density, and back presses must
 * walk the WebView history before the activity finishes. Each test builds a fresh activity through
 * the full lifecycle with setup().
 */
package com.selritec.bird.selritec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.webkit.WebSettings.ZoomDensity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BirdsWebViewActivityTest {

    private static final String FORUM = "https://bbs.forum.example/";

    @Test
    public void forumPageLoadsWithJavaScriptAndDialogGoesWhenPageFinishes() {
        BirdsWebViewActivity activity = Robolectric.buildActivity(BirdsWebViewActivity.class).setup().get();
        MyWebView web = activity.findViewById(R.id.web);
        assertEquals(FORUM, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Calling the shadow's client directly stands in for a finished load. The second call with
        // a different URL checks that a repeated finish leaves the dialog dismissed and does not
        // throw.
        shadowOf(web).getWebViewClient().onPageFinished(web, FORUM);
        assertFalse(dialog.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, FORUM + "next");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void defaultZoomFollowsScreenDensity() {
        String[] densities = {"ldpi", "mdpi", "hdpi", "xhdpi", "tvdpi", "xxhdpi"};
        // Expected zoom for each density by index: xhdpi at index 3 maps to FAR, while xxhdpi at
        // index 5 maps back to MEDIUM, so the mapping does not rise with density.
        ZoomDensity[] zooms = {ZoomDensity.CLOSE, ZoomDensity.MEDIUM, ZoomDensity.FAR,
                ZoomDensity.FAR, ZoomDensity.FAR, ZoomDensity.MEDIUM};
        for (int i = 0; i < densities.length; i++) {
            // The qualifier must be set before the activity is built so that its creation reads
            // the new density.
            RuntimeEnvironment.setQualifiers(densities[i]);
            MyWebView web = Robolectric.buildActivity(BirdsWebViewActivity.class).setup().get().findViewById(R.id.web);
            assertEquals(densities[i], zooms[i], web.getSettings().getDefaultZoom());
        }
    }

    @Test
    public void backGoesBackAPageThenLeaves() {
        BirdsWebViewActivity activity = Robolectric.buildActivity(BirdsWebViewActivity.class).setup().get();
        MyWebView web = activity.findViewById(R.id.web);
        // The shadow seeds the history, leaving the thread page current, so one back step lands on
        // FORUM.
        shadowOf(web).pushEntryToHistory(FORUM);
        shadowOf(web).pushEntryToHistory(FORUM + "thread");

        pressBack(activity);
        assertEquals(FORUM, web.getUrl());
        assertFalse(activity.isFinishing());

        // With no history left, back is no longer consumed by the WebView and the activity
        // finishes.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends a full down and up pair, since back handling may react to either event.
     */
    private static void pressBack(BirdsWebViewActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}

/*
 * Drives the web page screen and the help screen through Robolectric, building each with its
 * intent and running it to the resumed state. Both are closed through `back`, which taps the first
 * child of the title bar, and each must then be finishing. The web screen test also checks three
 * things: the title from the intent is shown, the URL reaches the WebView, and the loading dialog
 * stays up until the WebView client reports the page finished.
 */
package com.velmetia.kyslidetood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velmetia.kyslidetood.Activity.TodoHelpActivity;
import com.velmetia.kyslidetood.Activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web page screen and the help screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest extends TestBase {

    /**
     * Both screens treat child 0 of the title bar as the back button; tapping it must finish the
     * activity.
     */
    private static void back(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
    }

    @Test
    public void webViewShowsTheTitleAndLoadsTheUrlUnderTheLoadingDialog() {
        // The screen reads the title and url extras, and the assertions below compare against
        // these same literals.
        Intent intent = new Intent().putExtra("title", "《隐私政策》").putExtra("url", "http://localhost/private.html");
        Activity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup titleBar = activity.findViewById(R.id.id_title_bar);
        WebView webView = activity.findViewById(R.id.webView);

        // Child 1 of the title bar holds the title text.
        assertEquals("《隐私政策》", ((TextView) titleBar.getChildAt(1)).getText().toString());
        assertEquals("http://localhost/private.html", shadowOf(webView).getLastLoadedUrl());
        // The newest dialog right after setup is the loading dialog opened for the page load.
        Dialog loading = latestDialog();
        assertTrue(loading.isShowing());

        // Robolectric's WebView loads nothing, so the client's callback is called by hand; this
        // call is what must dismiss the loading dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://localhost/private.html");
        assertFalse(loading.isShowing());

        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpBackCloses() {
        Activity activity = Robolectric.buildActivity(TodoHelpActivity.class).setup().get();

        back(activity);

        assertTrue(activity.isFinishing());
    }
}

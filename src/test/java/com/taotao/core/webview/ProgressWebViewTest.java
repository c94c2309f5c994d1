/*
 * Checks how ProgressWebView routes URLs. JavaScript is on, and its WebViewClient handles every
 * link itself: web links load in the same view, while other schemes start an ACTION_VIEW intent
 * from the hosting activity.
 */
package com.taotao.core.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressWebViewTest {
    @Test
    public void loadsWebLinksInPlaceAndHandsOthersOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressWebView web = new ProgressWebView(activity);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Returning true with a load of the same URL shows the client loaded the page in place,
        // rather than letting the WebView navigate.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://m.example.com/v/1"));
        assertEquals("https://m.example.com/v/1", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A tel: link is not loaded; it is handed to the system as a VIEW intent carrying the same
        // URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("tel:10086", intent.getDataString());
    }
}

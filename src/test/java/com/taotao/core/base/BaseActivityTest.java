/*
 * Covers the shared activity base: BaseActivity's toolbar setup, EventBus registration across the
 * lifecycle, routing of permission results to its helper, and H5WebviewActivity loading a page
 * from intent extras. The nested Screen activity does the least a subclass must do, which is call
 * super, set a layout that contains the toolbar, then call setupToolbarWithIcon.
 */
package com.taotao.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.taotao.core.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionCallback;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Calls setupToolbarWithIcon only after setContentView, since the toolbar is looked up in that
     * layout.
     */
    public static class Screen extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.bm_activity_webview);
            setupToolbarWithIcon("连接设备", "#FFFFFF", R.drawable.bm_select_left);
        }
    }

    /**
     * Returns the first direct child of the given type and fails the test when there is none; the
     * toolbar builds its title TextView and navigation ImageButton as children of its own.
     */
    private static View child(ViewGroup parent, Class<?> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) return parent.getChildAt(i);
        }
        throw new AssertionError("no " + type);
    }

    @Test
    public void toolbarEventsAndPermissionResults() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        Toolbar toolbar = screen.findViewById(R.id.toolBar);
        assertEquals("连接设备", toolbar.getTitle().toString());
        assertNull(toolbar.getSubtitle());
        // The hex colour string passed to setupToolbarWithIcon is parsed and applied to the title
        // view, so "#FFFFFF" shows up as Color.WHITE.
        assertEquals(Color.WHITE, ((TextView) child(toolbar, TextView.class)).getCurrentTextColor());
        assertNotNull(toolbar.getNavigationIcon());
        assertTrue(EventBus.getDefault().isRegistered(screen));

        List<String> outcome = new ArrayList<>();
        screen.permissionHelper.requestPermission(new PermissionCallback() {
            @Override
            public void onGranted() {
                outcome.add("granted");
            }

            @Override
            public void onDenied() {
                outcome.add("denied");
            }
        });
        // Feeds the request back with its own request code, because the helper only matches
        // results to callbacks by that code.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // One grant and one denial together must give onDenied, so a single refused permission
        // fails the whole request.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("denied", outcome.get(0));

        child(toolbar, ImageButton.class).performClick();
        assertTrue(screen.isFinishing());
        controller.destroy();
        // Destroying the activity has to unregister it from the default EventBus, or the bus would
        // keep holding a destroyed activity.
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void webPageOpensItsUrlOrCloses() {
        Intent intent = new Intent().putExtra("web_url", "https://example.com/help").putExtra("title", "帮助");
        H5WebviewActivity page = Robolectric.buildActivity(H5WebviewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.progressWebview));
        assertEquals("https://example.com/help", web.getLastLoadedUrl());
        assertEquals("帮助", ((Toolbar) page.findViewById(R.id.toolBar)).getTitle().toString());

        // With no web_url extra the page has nothing to load and finishes during setup.
        H5WebviewActivity empty = Robolectric.buildActivity(H5WebviewActivity.class, new Intent()).setup().get();
        assertTrue(empty.isFinishing());
    }
}

/*
 * Base activity that registers itself with ActivityHooks in onCreate and unregisters in onDestroy,
 * keeps a self reference, and owns a PermissionDelegate for runtime permission results. The three
 * toolbar helpers each wrap the view with id toolBar in a ToolbarBuilder. A subclass must
 * therefore call setContentView with a layout holding that id before it calls any of them.
 */
package com.taotao.core.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.launch.ActivityHooks;
import app.launch.TypeInfo;

import toolbar.ToolbarBuilder;

import com.taotao.core.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissiondelegate.PermissionDelegate;

public class BaseActivity extends AppCompatActivity {

    protected BaseActivity hostActivity;
    /**
     * The back arrow is hidden, and no title colour or icon is set here.
     */
    protected void setupToolbar(String title) {
        new ToolbarBuilder()
                .toolbar(findViewById(R.id.toolBar))
                .title(title)
                .showBack(false)
                .apply(this);
    }

    protected void setupToolbarWithIcon(String title, String titleColor, int iconres) {
        new ToolbarBuilder()
                .toolbar(findViewById(R.id.toolBar))
                .title(title)
                .titleColor(titleColor)
                .showBack(false)
                .icon(iconres)
                .apply(this);
    }

    /**
     * This is the only helper that lets the caller choose whether the back arrow shows.
     */
    protected void setupToolbarWithBack(String title, String titleColor,boolean isShowBack) {
        new ToolbarBuilder()
                .toolbar(findViewById(R.id.toolBar))
                .title(title)
                .titleColor(titleColor)
                .showBack(isShowBack)
                .apply(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHooks.onActivityCreate(this);
        hostActivity = this;
        // onRequestPermissionsResult forwards to this instance, so it must exist before any
        // permission request is made from this activity.
        permissionHelper =  new PermissionDelegate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHooks.onActivityDestroy(this);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(TypeInfo event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypeInfo event) {

    }

    public PermissionDelegate permissionHelper;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every request code is handed to the delegate unfiltered; matching codes to callers is
        // left to the delegate.
        permissionHelper.handleResult(requestCode, permissions, grantResults);
    }



}

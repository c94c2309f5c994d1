/*
 * Base activity that, on each creation, stores the current wall-clock time in a class-wide field
 * and reports an event through ActivityHooks.
 */
package com.taotao.tools.smartprojector.ui.ad;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.launch.ActivityHooks;
import app.launch.TypeInfo;

public class BackgroundBaseAdActivity extends AppCompatActivity {


    /**
     * Static, so one value is shared by every subclass and instance; each onCreate overwrites it
     * with the latest creation time.
     */
    static protected long launchTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchTime = System.currentTimeMillis();
        ActivityHooks.reportObject(new TypeInfo("eventtype_exit_homeactivity"));
    }
}

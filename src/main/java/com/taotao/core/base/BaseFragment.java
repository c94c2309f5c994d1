/*
 * Base fragment that, in onCreate, caches the host context and creates a Handler for subclasses;
 * both fields stay null until onCreate runs.
 */
package com.taotao.core.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    protected Context context;
    protected Handler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        context = getContext();
    }

}

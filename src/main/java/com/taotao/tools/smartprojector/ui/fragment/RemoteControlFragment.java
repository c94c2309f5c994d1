/*
 * Shows the remote-control layout, inflating it once and returning the same cached view whenever
 * the fragment's view is created again.
 */
package com.taotao.tools.smartprojector.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.taotao.projector.R;

/**
 * 遥控器页面
 */
public class RemoteControlFragment extends Fragment {

    private View rootView;

    private void setupViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews runs only together with the first inflation, so setup placed there is not
        // repeated for the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_remote_control, container, false);
            setupViews();
        }
        return rootView;
    }

}

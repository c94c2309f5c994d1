/*
 * Shows a fixed mirror-screen layout, inflating a new view on each onCreateView, with no state,
 * listeners or view reuse.
 */
package com.taotao.tools.smartprojector.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.taotao.projector.R;

public class MirrorScreenFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mirror_screen, container, false);
    }
}

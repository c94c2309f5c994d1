/*
 * Hosts EarnMoneyFragment as a child fragment inside its own layout, adding it only on the first
 * inflation so a recreated view keeps the existing child.
 */
package com.taotao.tools.smartprojector.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.taotao.earnmoney.ui.EarnMoneyFragment;
import com.taotao.projector.R;

public class NewMineFragment extends Fragment {
    private View rootView;

    private void loadEarnMoneyFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, EarnMoneyFragment.newInstance());
        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // at the cost of the change being lost if that saved state is restored.
        ft.commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_mine, container, false);
            loadEarnMoneyFragment();
        }
        return rootView;
    }
}

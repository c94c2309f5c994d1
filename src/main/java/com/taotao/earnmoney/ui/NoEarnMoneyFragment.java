/*
 * Fragment that shows a title and a slogan taken from its arguments bundle under the keys "title"
 * and "slogan". onCreateView inflates the layout only once and caches it in rootView, and
 * bindTexts then fills both TextViews.
 */
package com.taotao.earnmoney.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taotao.earnmoney.R;

/**
 * 界面内容依赖传过来的数据（title、slogan）
 * */
public class NoEarnMoneyFragment extends Fragment{
    private View rootView;
    private TextView titleView,sloganView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootView==null){
            rootView = inflater.inflate(R.layout.fragment_no_earn_money,container,false);
            bindTexts();
        }
        return rootView;
    }

    /**
     * 初始化文字界面
     * */
    private void bindTexts(){
        titleView = rootView.findViewById(R.id.tv_title);
        sloganView = rootView.findViewById(R.id.tv_slogan);

        // Requires an arguments bundle: without one, getArguments() returns null and this line
        // throws. A missing key leaves the text empty.
        titleView.setText(getArguments().getString("title"));
        sloganView.setText(getArguments().getString("slogan"));
    }
}

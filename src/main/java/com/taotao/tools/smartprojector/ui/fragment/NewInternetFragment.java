/*
 * Provides a keyword search box that opens results in the in-app browser and lists up to three
 * recent searches. The keyboard action and the search icon both pass the trimmed input to search,
 * which rejects empty text, records the keyword in SearchHistoryStore and opens a search-results
 * URL in DetailInternetActivity. onResume rereads the stored history every time the page returns,
 * so a keyword just searched appears once the browser is closed. The root view, its listeners and
 * the banner are built only on the first onCreateView.
 */
package com.taotao.tools.smartprojector.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import adconfig.AdSlotIds;
import adconfig.RewardUnlockUtils;

import ads.AdLoader;

import com.taotao.projector.R;
import com.taotao.tools.smartprojector.ui.DetailInternetActivity;

import app.util.ScreenUtils;

import history.SearchHistoryStore;

import java.util.List;

import app.util.ToastUtil;

public class NewInternetFragment extends Fragment {
    private View rootView;

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast(getContext(), "内容不能为空");
            return;
        }
        SearchHistoryStore.getInstance(getContext()).add(keyword);
        // Uri.encode escapes the keyword as a query value, e.g. "a b" becomes "a%20b", so spaces
        // or ampersands in the keyword cannot break the query string.
        DetailInternetActivity.startWithUrl(getContext(), Uri.parse("http://www.baidu.com/s?word=" + Uri.encode(keyword)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_internet_new, container, false);
            EditText contentInput = rootView.findViewById(R.id.et_content);
            View searchIcon = rootView.findViewById(R.id.iv_search);

            // Fires for any editor action id, and returning false leaves the action unconsumed so
            // the keyboard's default handling still runs after the search.
            contentInput.setOnEditorActionListener((v, actionId, event) -> {
                String content = contentInput.getText().toString().trim();
                search(content);
                return false;
            });
            searchIcon.setOnClickListener(v -> {
                String content = contentInput.getText().toString().trim();
                search(content);
            });

            FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
            // 检查是否需要显示 banner 广告
            if (RewardUnlockUtils.isAdEnabled(getActivity(), "banner_ad")) {
                // 加载 Banner 广告
                int screenWidth = ScreenUtils.getScreenWidth(getActivity());
                // Banner height is half the screen width, e.g. a width of 720 gives 720 by 360
                // before ScreenUtils.convertPx.
                new AdLoader().showBanner(getActivity(), adContainer, "YOUR_INTERNET_BANNER_CODE_ID", AdSlotIds.webBanner,
                        ScreenUtils.convertPx(getActivity(), screenWidth),
                        ScreenUtils.convertPx(getActivity(), screenWidth * 150f / 300f));
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // rootView is set by onCreateView, which runs before onResume, so these lookups search the
        // cached layout.
        TextView h0 = rootView.findViewById(R.id.tv_history_0);
        TextView h1 = rootView.findViewById(R.id.tv_history_1);
        TextView h2 = rootView.findViewById(R.id.tv_history_2);
        // Up to three recent searches; a row with none is hidden, as on the first run.
        List<String> history = SearchHistoryStore.getInstance(getContext()).getHistory();
        TextView[] rows = {h0, h1, h2};
        for (int i = 0; i < rows.length; i++) {
            // Each listener captures the keyword read on this resume, not later changes.
            final String keyword = i < history.size() ? history.get(i) : null;
            rows[i].setText(keyword);
            rows[i].setVisibility(keyword == null ? View.GONE : View.VISIBLE);
            rows[i].setOnClickListener(v -> search(keyword));
        }
    }
}

/*
 * Fragment for a daily reward draw. The user watches up to three rewarded videos, each counted
 * when a RewardEvent with code 1001 arrives over EventBus, and may then draw once per day.
 * EarnRecordManager keeps the counts and records; this class reads them to set three progress
 * icons and the button text, and shows the in-progress and result dialogs around a draw. A prize
 * list from PrizeListProvider is scrolled two rows per tick by a Timer while the fragment is
 * resumed. The fragment registers with EventBus in onCreateView and unregisters in onDestroy.
 */
package com.taotao.earnmoney.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taotao.earnmoney.R;
import com.taotao.earnmoney.data.HasEarnBean;
import com.taotao.earnmoney.dialog.GetMoneyIngDialog;
import com.taotao.earnmoney.dialog.GetMoneyResultDialog;

import ad.RewardEvent;
import ad.VideoAdManager;
import analytics.Analytics;
import app.earn.EarnRecordManager;
import app.earn.PrizeListProvider;
import app.util.MainThread;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.raphets.roundimageview.RoundImageView;

public class EarnMoneyFragment extends Fragment implements View.OnClickListener
{
	private View rootView;
	private ListView listView;

	private TextView activeButton;

	private ImageView activeIcon0;
	private ImageView activeIcon1;
	private ImageView activeIcon2;
	private Timer scrollTimer;
	private int scrollPosition;


	/**
	 * Cancelling stops future ticks. Clearing the field lets startAutoScroll build a new timer on
	 * the next resume, since a cancelled Timer cannot be scheduled again.
	 */
	private void stopAutoScroll()
	{
		if (scrollTimer != null) {
			scrollTimer.cancel();
			scrollTimer = null;
		}

	}


	private void initList()
	{
		listView = rootView.findViewById(R.id.lv_earn_list);
		listView.setAdapter(new BaseAdapter()
		{
			@Override
			public int getCount()
			{
				// Both the count and each row are read from the provider on every call, so the
				// list shows whatever the provider returns at layout time.
				return PrizeListProvider.getInstance().getPrizes().size();
			}

			@Override
			public Object getItem(int position)
			{
				return position;
			}

			@Override
			public long getItemId(int position)
			{
				return position;
			}

			class ViewHolder
			{
				RoundImageView avatarView;
				TextView numberView;
				TextView earnContentView;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				ViewHolder viewHolder;
				if (convertView == null)
				{
					viewHolder = new ViewHolder();
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.earn_list_item, null, false);
					viewHolder.avatarView = convertView.findViewById(R.id.iv_avatar);
					viewHolder.numberView = convertView.findViewById(R.id.tv_number);
					viewHolder.earnContentView = convertView.findViewById(R.id.tv_earn_content);
					convertView.setTag(viewHolder);
				} else
				{
					// A recycled row already carries its holder in its tag, so the child views are
					// looked up only once per row.
					viewHolder = (ViewHolder) convertView.getTag();
				}

				HasEarnBean earnBean = PrizeListProvider.getInstance().getPrizes().get(position);
				viewHolder.avatarView.setImageResource(earnBean.getAvatar());
				viewHolder.numberView.setText(earnBean.getNumber());
				viewHolder.earnContentView.setText(earnBean.getEarn_content());
				return convertView;
			}
		});
	}

	/**
	 * Video id of the last counted reward event, used to ignore a repeated event for the same
	 * video.
	 */
	private String lastVideoId;

	private void initViews()
	{
		rootView.findViewById(R.id.tv_earn_history).setOnClickListener(this);
		rootView.findViewById(R.id.tv_get_money).setOnClickListener(this);
		activeButton = rootView.findViewById(R.id.btn_active);
		activeButton.setOnClickListener(this);
		activeIcon0 = rootView.findViewById(R.id.iv_active_0);
		activeIcon1 = rootView.findViewById(R.id.iv_active_1);
		activeIcon2 = rootView.findViewById(R.id.iv_active_2);

		initList();
	}

	public static EarnMoneyFragment newInstance() {
		return new EarnMoneyFragment();
	}


	/**
	 * The daily check runs first, so once today's draw is done no more ads start, even with a
	 * count below three. Below three, another video ad is shown; at three or more, the draw runs.
	 */
	private void onActiveClicked()
	{
		int activeCount = EarnRecordManager.getInstance(getContext()).getActiveCount();
		if (EarnRecordManager.getInstance(getContext()).hasEarnedToday()) {
			Toast.makeText(getContext(), "今日已经抽过奖，明日再来哦！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (activeCount < 3) {
			VideoAdManager.showAd(1000, String.valueOf(System.currentTimeMillis()));
		} else {
			drawPrize();
		}
	}


	/**
	 * Example: count 2 fills the first two icons and shows the continue text with (2/3). Count 3
	 * shows the draw text until the manager reports a draw today. Count 3 after today's draw, and
	 * any count above 3, falls to the last branch with the disabled background.
	 */
	private void refreshActiveState() {
		int activeCount = EarnRecordManager.getInstance(getContext()).getActiveCount();
		activeIcon0.setImageResource(activeCount >= 1 ? R.drawable.icon_has_active : R.drawable.icon_has_not_active);
		activeIcon1.setImageResource(activeCount >= 2 ? R.drawable.icon_has_active : R.drawable.icon_has_not_active);
		activeIcon2.setImageResource(activeCount >= 3 ? R.drawable.icon_has_active : R.drawable.icon_has_not_active);

		if (activeCount < 1) {
			activeButton.setText("点击免费领");
			activeButton.setBackgroundResource(R.drawable.active_button);
		} else if (activeCount < 3) {
			activeButton.setText(String.format("继续观看(%d/3)", activeCount));
			activeButton.setBackgroundResource(R.drawable.active_button);
		} else if (activeCount == 3 && !EarnRecordManager.getInstance(getContext()).hasEarnedToday()) {
			activeButton.setText("立即抽奖");
			activeButton.setBackgroundResource(R.drawable.active_button);
		} else {
			activeButton.setText("明日再来");
			activeButton.setBackgroundResource(R.drawable.cannot_active_button);
		}
	}

	/**
	 * The progress dialog cannot be cancelled. After one second on the main thread, the code
	 * dismisses it, picks and stores a random reward, logs the draw count and total, shows the
	 * result dialog, and finally refreshes the button so it reads the state after the new record.
	 */
	private void drawPrize()
	{
		Analytics.logEvent(getContext(), "UNLOCK_GET_MONEY_TODAY");
		final GetMoneyIngDialog ingDialog = GetMoneyIngDialog.newInstance();
		ingDialog.setCancelable(false);
		ingDialog.show(getContext(), "get_money_ing");
		MainThread.runDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				ingDialog.dismiss();
				EarnRecordManager.EarnRecord er = EarnRecordManager.getInstance(getContext()).randomReward();
				EarnRecordManager.getInstance(getContext()).addRecord(er);
				List<EarnRecordManager.EarnRecord> earnRecords = EarnRecordManager.getInstance(getContext()).loadRecords();
				// A null record list is logged as zero draws.
				Analytics.logEventValue(getContext(), "GET_MONEY_TIMES", String.valueOf(earnRecords == null ? 0 : earnRecords.size()));
				Analytics.logEventValue(getContext(), "GET_MONEY_TOTAL_MONEY", String.valueOf(EarnRecordManager.getInstance(getContext()).getTotalEarned()));
				GetMoneyResultDialog dialog = GetMoneyResultDialog.newInstance(er);
				dialog.setCancelable(false);
				dialog.show(getContext(), "show_get_money_result");
				refreshActiveState();
			}
		}, 1000);
	}

	private void startAutoScroll()
	{
		if (scrollTimer == null) {
			scrollTimer = new Timer();
			// The start row is random from 0 to 10. Because the first tick adds 2, scrolling
			// begins somewhere between row 2 and row 12.
			scrollPosition = new Random().nextInt(3 + 8);
			scrollTimer.schedule(new TimerTask()
			{
				@Override
				public void run()
				{
					// TimerTask runs on the timer's background thread, so the list is moved on the
					// UI thread.
					getActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							scrollPosition += 2;
							// Example: with 12 rows and position 10, the next tick makes 12, which
							// jumps back to row 0 without animation. Otherwise the list
							// smooth-scrolls.
							if (scrollPosition >= listView.getCount()) {
								scrollPosition = 0;
								listView.setSelection(scrollPosition);
							} else {
								listView.smoothScrollToPosition(scrollPosition);
							}
						}
					});
				}
			}, 1000, 2000);
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.tv_earn_history) {
			EarnMoneyHistoryActivity.start(getContext());
		} else if (v.getId() == R.id.tv_get_money) {
			GetMoneyActivity.start(getContext());
		} else if (v.getId() == R.id.btn_active) {
			onActiveClicked();
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// onCreateView can run again for the same instance, and the check prevents a second
		// register call.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// The inflated root is kept, so views and the adapter are set up once per fragment
		// instance and reused on later calls.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_earn_money, container, false);
			initViews();
		}
		return rootView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RewardEvent event)
	{
		switch (event.getCode())
		{
			case 1001:
				// the same video is counted only once
				if (TextUtils.equals(lastVideoId, event.getVideoId())) {
					return;
				}
				// From here on, only an event with a different video id increments the count.
				lastVideoId = event.getVideoId();
				EarnRecordManager.getInstance(getContext()).incrementActiveCount();
				refreshActiveState();
				int activeCount = EarnRecordManager.getInstance(getContext()).getActiveCount();
				// Example: after the second counted video, count 2 gives a toast saying one more
				// video remains. The third video shows no toast.
				if (activeCount < 3) {
					Toast.makeText(getContext(), String.format("再观看%d个视频，即可抽奖", 3 - activeCount), Toast.LENGTH_SHORT).show();
				}
				Analytics.logEvent(getContext(), "SEE_ONE_VIDEO");
				break;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Refreshing on every resume keeps the icons and button in step with the stored count
		// after returning from another screen.
		refreshActiveState();
		startAutoScroll();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// The timer starts in onResume and stops in onStop, so it keeps running while paused but
		// still visible.
		stopAutoScroll();
	}
}

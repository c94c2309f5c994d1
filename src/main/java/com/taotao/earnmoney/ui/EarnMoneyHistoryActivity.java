/*
 * Screen that lists past draws, newest first, under a header showing the total earned. onCreate
 * sets the layout, applies ImmersionBar, then calls initViews, which loads the records once from
 * EarnRecordManager and binds them through an inline adapter. The list does not reload while the
 * screen stays open. Tapping the back row finishes the activity.
 */
package com.taotao.earnmoney.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.earn.EarnRecordManager;
import com.gyf.immersionbar.ImmersionBar;
import com.taotao.earnmoney.R;

import java.util.List;

public class EarnMoneyHistoryActivity extends AppCompatActivity implements View.OnClickListener
{
	private Context context;
	private ListView listView;
	private TextView totalText;

	private List<EarnRecordManager.EarnRecord> records;

	private void initViews() {
		// Records are loaded once here; a null result makes the adapter report zero rows.
		records = EarnRecordManager.getInstance(context).loadRecords();
		totalText = findViewById(R.id.tv_total);
		// The %d conversion needs getTotalEarned to return an integer type; String.format throws
		// for a floating-point argument.
		totalText.setText(String.format("累计话费%d元", EarnRecordManager.getInstance(context).getTotalEarned()));
		listView = findViewById(R.id.lv_history);
		listView.setAdapter(new BaseAdapter()
		{
			@Override
			public int getCount()
			{
				return records == null ? 0 : records.size();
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

			class HistoryViewHolder {
				TextView contentView;
				TextView dateView;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				HistoryViewHolder historyViewHolder;
				View view = convertView;
				if (view == null) {
					historyViewHolder = new HistoryViewHolder();
					view = LayoutInflater.from(context).inflate(R.layout.earn_history_item, null, false);
					historyViewHolder.contentView = view.findViewById(R.id.tv_content);
					historyViewHolder.dateView = view.findViewById(R.id.tv_date);
					view.setTag(historyViewHolder);
				} else {
					historyViewHolder = (HistoryViewHolder)view.getTag();
				}
				// newest record first
				EarnRecordManager.EarnRecord earnRecord =  records.get(records.size() - position - 1 );
				// Example: with 5 records, position 0 shows index 4 and position 4 shows index 0.
				historyViewHolder.contentView.setText(earnRecord.getResultTitle());
				historyViewHolder.dateView.setText(earnRecord.getDate());

				return view;
			}
		});

		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	public static void start(Context context)
	{
		Intent starter = new Intent(context, EarnMoneyHistoryActivity.class);
		context.startActivity(starter);
	}

	@Override
	public void onClick(View v)
	{
		v.getId();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_earn_money_history);
		// This must be set before initViews, because the manager lookups and the row inflation
		// both use it.
		context = this;
		ImmersionBar.with(this)
				.init();
		initViews();
	}
}

/*
 * Dialog that shows the outcome of one draw, built from an EarnRecord stored in its arguments
 * under the key "target". initViews reads the record back and closes the dialog if it is missing.
 * Zero points picks the failure image and a button that only closes the dialog. Any other value
 * picks the success image and a button that opens GetMoneyActivity.
 */
package com.taotao.earnmoney.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taotao.earnmoney.R;
import com.taotao.earnmoney.ui.GetMoneyActivity;

import app.earn.EarnRecordManager;

public class GetMoneyResultDialog extends BaseDialog
{

	private EarnRecordManager.EarnRecord earnRecord;

	public static GetMoneyResultDialog newInstance(EarnRecordManager.EarnRecord earnRecord){
		GetMoneyResultDialog md =  new GetMoneyResultDialog();
		Bundle args = new Bundle();
		// The record travels in the argument Bundle rather than a field, so it is restored along
		// with the fragment's arguments.
		args.putSerializable("target", earnRecord);
		md.setArguments(args);
		return md;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_get_money_result;
	}

	@Override
	public void initViews(View root)
	{
		// With no arguments there is nothing to show, so the dialog closes before touching any
		// view.
		if (getArguments() == null) {
			dismiss();
			return;
		}

		if (getArguments().getSerializable("target") == null) {
			dismiss();
			return;
		}
		earnRecord = (EarnRecordManager.EarnRecord)getArguments().getSerializable("target");
		root.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		TextView tvHeader = root.findViewById(R.id.tv_header);

		tvHeader.setText(earnRecord.getResultDetail());
		ImageView ivContent = root.findViewById(R.id.iv_content);
		ivContent.setImageResource(earnRecord.points == 0 ? R.drawable.earn_money_faile : R.drawable.earn_money_success);
		final TextView tvBtn = root.findViewById(R.id.tv_btn);
		tvBtn.setText(earnRecord.points == 0 ? "好的" : "充值");
		tvBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (earnRecord.points == 0) {
					dismiss();
				} else {
					GetMoneyActivity.start(getContext());
				}
				// This runs in both branches, so the button always closes the dialog, including
				// right after starting the activity.
				dismiss();
			}
		});
	}
}

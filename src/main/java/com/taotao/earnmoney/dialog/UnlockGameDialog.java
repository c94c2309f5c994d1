/*
 * Confirmation dialog that shows the title and message passed to newInstance. Tapping the OK view
 * calls an optional OnConfirmListener and then closes the dialog. The strings travel in the
 * argument Bundle, and initViews closes the dialog without state loss if either key is absent.
 */
package com.taotao.earnmoney.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taotao.earnmoney.R;

public class UnlockGameDialog extends BaseDialog
{
	public static UnlockGameDialog newInstance(String title, String msg)
	{
		UnlockGameDialog md = new UnlockGameDialog();
		Bundle arg = new Bundle();
		arg.putString("title", title);
		arg.putString("msg", msg);
		md.setArguments(arg);
		return md;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_unlock_game;
	}

	TextView titleView;
	TextView msgView;

	@Override
	public void initViews(View root)
	{
		Bundle args = getArguments();
		if (args == null )
		{
			dismissAllowingStateLoss();
			return;
		}
		// containsKey only checks that the key is present, so a null title or message stored under
		// its key still passes and reaches setText.
		if (!args.containsKey("title") || !args.containsKey("msg")) {
			dismissAllowingStateLoss();
			return;
		}
		titleView = root.findViewById(R.id.tv_title);
		msgView = root.findViewById(R.id.tv_msg);
		root.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null) {
					listener.onConfirm();
				}
				dismissAllowingStateLoss();
			}
		});

		String title = args.getString("title");
		String msg = args.getString("msg");
		titleView.setText(title);
		msgView.setText(msg);

	}

	/**
	 * The listener lives only in this field and is not part of the arguments. With no listener
	 * set, OK just dismisses.
	 */
	public void setListener(OnConfirmListener listener)
	{
		this.listener = listener;
	}

	private OnConfirmListener listener;

	public interface OnConfirmListener {
		void onConfirm();
	}
}

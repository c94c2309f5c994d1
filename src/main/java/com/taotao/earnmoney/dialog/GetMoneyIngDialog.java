/*
 * Dialog with no controls of its own that only shows its layout. The caller shows it and dismisses
 * it, so initViews wires nothing.
 */
package com.taotao.earnmoney.dialog;

import android.view.View;

import com.taotao.earnmoney.R;

public class GetMoneyIngDialog extends BaseDialog
{

	public static GetMoneyIngDialog newInstance()
	{
		return new GetMoneyIngDialog();
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_get_money_ing;
	}

	@Override
	public void initViews(View root)
	{

	}
}

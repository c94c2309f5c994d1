/*
 * Compound view that inflates a fixed layout into itself and keeps references to a title row, a
 * cursor row, a cursor container, a cursor line, a cursor image and a ViewPager. All three
 * constructors go through initView, so these references are set whether the view is built in code
 * or from XML.
 */
package com.taotao.core.views.viewpager.cursorviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.taotao.core.R;

public class CursorPagerView extends RelativeLayout
{
	private String normalColor = "#464646";
	private String selectedColor = "#12C286";

	private ViewPager viewPager;
	private LinearLayout titleLayout;

	private LinearLayout cursorLayout;
	private RelativeLayout cursorContainer;
	private View cursorLine;
	/**
	 * cursor of image
	 */
	private ImageView cursorImage;

	private Context context;

	public CursorPagerView(Context context) {
		super(context);
		initView(context);
	}

	public CursorPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CursorPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * Because the layout is inflated with this view as its root, its children attach directly to
	 * this RelativeLayout. The findViewById lookups below search those children, so they must run
	 * after the inflate.
	 */
	private void initView(final Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.bm_cursor_pager_view, this);

		titleLayout = findViewById(R.id.ll_titles);
		cursorLayout = findViewById(R.id.ll_cursor);
		cursorContainer = findViewById(R.id.rl_cursor);
		cursorLine = findViewById(R.id.cursorLine);

		viewPager = findViewById(R.id.viewPager);
		cursorImage = findViewById(R.id.cursor);
	}

}

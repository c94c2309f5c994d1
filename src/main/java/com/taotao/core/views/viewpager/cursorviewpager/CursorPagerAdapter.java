/*
 * Fragment pager adapter that serves its pages from a fragment list. When the list is null,
 * getCount reports zero pages; when it is null or empty, getItem returns null.
 */
package com.taotao.core.views.viewpager.cursorviewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CursorPagerAdapter extends FragmentPagerAdapter
{
	private List<Fragment> fragments;

	@Override
	public int getCount() {
		return this.fragments != null ? this.fragments.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		if (fragments != null && fragments.size() > 0)
		{
			return this.fragments.get(position);
		}
		return null;
	}

	protected CursorPagerAdapter(){
		super(null);
	}


}

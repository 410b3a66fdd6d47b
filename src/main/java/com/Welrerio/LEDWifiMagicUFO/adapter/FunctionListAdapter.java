/*
 * Builds one centred text page per function for a ViewPager and keeps the pages so they are reused
 * rather than rebuilt on each swipe. prepare must run before the pager asks for items, because the
 * page count is the number of built pages, not of functions.
 */
package com.Welrerio.LEDWifiMagicUFO.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.Model.FunctionInfo;

import java.util.ArrayList;

public class FunctionListAdapter extends PagerAdapter {
	private final Context context;
	/**
	 * Raw list; every element must be a FunctionInfo or prepare fails on the cast.
	 */
	private final ArrayList functions;
	private final ArrayList<View> pages = new ArrayList<>();

	public FunctionListAdapter(Context context, ArrayList functions) {
		this.context = context;
		this.functions = functions;
	}

	// one page per function: its name, big and centred, each in a colour of its own
	public void prepare() {
		// Clearing first lets prepare be called again after the list changes without doubling the
		// pages.
		pages.clear();
		for (int i = 0; i < functions.size(); i++) {
			TextView page = new TextView(context);
			page.setText(((FunctionInfo) functions.get(i)).name);
			page.setTextSize(32);
			page.setGravity(Gravity.CENTER);
			// The hue moves 18 degrees per page, so page 0 is red and page 5 sits at 90 degrees.
			page.setTextColor(Color.HSVToColor(new float[]{i * 18, 1, 0.7f}));
			pages.add(page);
		}
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity is the match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		// A stored page is added back each time; destroyItem must remove it first, because a view
		// can have only one parent.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

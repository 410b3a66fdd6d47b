/*
 * Shows a test tab host with one plain Fragment tab keyed COLOR, then makes its tab strip scroll
 * horizontally. onCreate must call tabHost.setup before addTab. adjustTabWidths must run after the
 * tabs exist, because it sizes them from the current child count.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import smb.android.controls.SMBFragmentActivity;

public class TestTabActivity extends SMBFragmentActivity{

    private LayoutInflater inflater;

    private FragmentTabHost tabHost;

    // Wraps the tab widget in a horizontal scroll view and shows at most five tabs per screen width
    private void adjustTabWidths(){
    	
    	TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
    	LinearLayout parent = (LinearLayout) tabWidget.getParent();

    	HorizontalScrollView hScrollView = new HorizontalScrollView(this);

    	FrameLayout.LayoutParams hParam =  new FrameLayout.LayoutParams(
    			ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    	hScrollView.setLayoutParams(hParam);
    	// The scroll view is inserted at index 0 of the widget's LinearLayout parent, so it takes
    	// the widget's place. The widget must leave that parent before it is added to the scroll
    	// view, because a view can have only one parent.
    	parent.addView(hScrollView, 0);

    	parent.removeView(tabWidget);
    	hScrollView.addView(tabWidget);
    	
    	hScrollView.setHorizontalScrollBarEnabled(false);

    	int tabCount = tabHost.getTabWidget().getChildCount();
    	int windowWidth = this.getWindowManager().getDefaultDisplay().getWidth();
    	// Example: a 1080-pixel-wide window with 3 tabs gives 360 each, while 8 tabs give 216 each
    	// and the rest are reached by scrolling. With no tabs this divides by zero, so at least
    	// one tab must be added first.
    	int tabWidth  = tabCount <= 5 ? windowWidth / tabCount: windowWidth / 5;
		for (int i = 0; i < tabCount; i++) {
			tabHost.getTabWidget().getChildAt(i).getLayoutParams().width =tabWidth;
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_testtab);

        inflater = LayoutInflater.from(this);

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        
        Bundle bundle = new Bundle();
        bundle.putString("key", "COLOR");
        tabHost.addTab(tabHost.newTabSpec("COLOR").setIndicator("COLOR"), Fragment.class, bundle);

        adjustTabWidths();

    }

}

/*
 * Opens HelpDetailActivity for the tapped help row, passing the row's name as the "Title" extra
 * and its tag as the "Url" extra.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Welrerio.LEDWifiMagicUFO.Model.ListItem;

class HelpItemClickListener implements AdapterView.OnItemClickListener {
	final HelpListActivity activity;

	HelpItemClickListener(HelpListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ListItem item = (ListItem) activity.items.get(position);
		Intent intent = new Intent(activity, HelpDetailActivity.class);
		intent.putExtra("Title", item.name);
		// The tag must be a String or the cast throws ClassCastException; a null tag goes through
		// as a null extra.
		intent.putExtra("Url", (String) item.tag);
		activity.startActivity(intent);
	}
}

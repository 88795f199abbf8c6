/*
 * Shows the titles of the feed items that RefreshService keeps, and a tap opens that item's link
 * with an ACTION_VIEW intent. show() fills the list once from the stored items. It then listens
 * for preference changes, so each later write of the items key refills the list, and it starts
 * RefreshService, which fetches only when a refresh is due. items and the adapter rows always
 * share positions.
 */
package net.ralnenia.feedex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;

import dorvono.in.dorvono.Activities.TileActivity;
import dorvono.in.dorvono.R;
import net.ralnenia.feedex.service.RefreshService;
import net.ralnenia.feedex.utils.PrefUtils;

/**
 * The news screen: the kept feed items in the feed's order, following each refresh; a tap opens the
 * item's link. Opening it starts RefreshService.
 */
public class HomeActivity extends TileActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	private ArrayAdapter<String> adapter;
	private JSONArray items;

	public HomeActivity() {
		super(R.layout.list_page, R.string.news);
	}

	@Override
	protected void show() {
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// items is reloaded together with the rows, so this position picks the object
				// whose title was tapped.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.optJSONObject(position).optString("link"))));
			}
		});
		// Calling the change handler with null preferences and the items key does the first fill.
		// It must come after the adapter is created above.
		onSharedPreferenceChanged(null, RefreshService.ITEMS);
		PrefUtils.registerOnPrefChangeListener(this);
		startService(new Intent(this, RefreshService.class));
	}

	@Override
	protected void onDestroy() {
		PrefUtils.unregisterOnPrefChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (RefreshService.ITEMS.equals(key)) {
			items = RefreshService.getItems();
			// The rows are cleared first, so a new item list replaces the old rows instead of
			// being added after them.
			adapter.clear();
			for (int i = 0; i < items.length(); i++) {
				adapter.add(items.optJSONObject(i).optString("title"));
			}
		}
	}
}

/*
 * Supplies the widget list's rows from the items that RefreshService stores, one row per item
 * showing its title. The items are reloaded on creation and whenever the widget's data is marked
 * changed, which RefreshService does after saving a fetched feed. All rows use one layout, and
 * their positions serve as their ids.
 */
package net.ralnenia.feedex.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import org.json.JSONArray;

import dorvono.in.dorvono.R;
import net.ralnenia.feedex.service.RefreshService;

/**
 * The widget's rows: one per kept feed item, with its title.
 */
public class WidgetFeedsFactory implements RemoteViewsService.RemoteViewsFactory {

	private final Context context;
	/**
	 * Starts empty, so getCount is 0 until onCreate loads the stored items.
	 */
	private JSONArray items = new JSONArray();

	public WidgetFeedsFactory(Context context, Intent intent) {
		this.context = context;
	}

	@Override
	public void onCreate() {
		onDataSetChanged();
	}

	@Override
	public void onDataSetChanged() {
		items = RefreshService.getItems();
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public int getCount() {
		return items.length();
	}

	@Override
	public RemoteViews getViewAt(int position) {
		RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_item);
		row.setTextViewText(R.id.widget_item, items.optJSONObject(position).optString("title"));
		return row;
	}

	@Override
	public RemoteViews getLoadingView() {
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
}

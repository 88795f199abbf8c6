package net.ralnenia.feedex.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.util.Xml;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import dorvono.in.dorvono.R;
import net.ralnenia.feedex.utils.PrefUtils;
import net.ralnenia.feedex.widget.WidgetProvider;

/**
 * When refresh is enabled and the refresh interval has passed since "lastscheduledrefresh", fetches
 * the news feed (RSS 2.0, at the "feed.url" setting) and keeps its items. Either way it sets an
 * alarm that starts it again when the next refresh is due, then stops.
 */
public class RefreshService extends Service {

	/**
	 * Preference that keeps the feed's items: a JSON array of objects with title and link.
	 */
	public static final String ITEMS = "items";
	public static final long REFRESH_INTERVAL = AlarmManager.INTERVAL_HOUR;
	private static final String TAG = "RefreshService";

	/**
	 * The kept items in the feed's order; empty before the first refresh.
	 */
	public static JSONArray getItems() {
		try {
			return new JSONArray(PrefUtils.getString(ITEMS, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		if (!PrefUtils.getBoolean("refresh.enabled", true)) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		long now = System.currentTimeMillis();
		long due = PrefUtils.getLong("lastscheduledrefresh", 0L) + REFRESH_INTERVAL;
		if (now < due) {
			stopSelf(startId);
		} else {
			PrefUtils.putLong("lastscheduledrefresh", now);
			due = now + REFRESH_INTERVAL;
			new AsyncHttpClient().get(PrefUtils.getString("feed.url", getString(R.string.feed_url)), new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						PrefUtils.putString(ITEMS, parse(responseBody).toString());
						AppWidgetManager widgets = AppWidgetManager.getInstance(RefreshService.this);
						widgets.notifyAppWidgetViewDataChanged(widgets.getAppWidgetIds(
								new ComponentName(RefreshService.this, WidgetProvider.class)), R.id.widget_list);
					} catch (Exception e) {
						Log.e(TAG, "Unreadable feed", e);
					}
					stopSelf(startId);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Log.e(TAG, "Feed not fetched", error);
					stopSelf(startId);
				}
			});
		}
		PendingIntent next = PendingIntent.getService(this, 0, new Intent(this, RefreshService.class), PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, due, next);
		return START_NOT_STICKY;
	}

	/**
	 * The items of an RSS 2.0 document in its order, each with the title and link that it has.
	 */
	static JSONArray parse(byte[] feed) throws XmlPullParserException, IOException, JSONException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(feed), null);
		JSONArray items = new JSONArray();
		JSONObject item = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			String name = parser.getName();
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			if ("item".equals(name)) {
				items.put(item = new JSONObject());
			} else if (item != null && ("title".equals(name) || "link".equals(name))) {
				item.put(name, parser.nextText().trim());
			}
		}
		return items;
	}
}

/*
 * On each update, points every listed widget's list at WidgetService and pushes the widget layout
 * to it. The row content comes from the factory, not from here.
 */
package net.ralnenia.feedex.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import dorvono.in.dorvono.R;

/**
 * The news widget: its list gets its rows from WidgetService.
 */
public class WidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
			// The same intent is used for each widget id.
			views.setRemoteAdapter(R.id.widget_list, new Intent(context, WidgetService.class));
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}
}

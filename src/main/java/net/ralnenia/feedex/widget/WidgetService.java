/*
 * Serves a collection widget by giving each bind request's intent, with the application context,
 * to a new WidgetFeedsFactory.
 */
package net.ralnenia.feedex.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(final Intent intent) {
        return new WidgetFeedsFactory(getApplicationContext(), intent);
    }
}

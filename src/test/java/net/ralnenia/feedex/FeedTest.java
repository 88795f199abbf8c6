/*
 * Robolectric tests that drive the news button, the home list, the refresh service, boot handling
 * and the widget, after Stub.start for the tests that fetch. They share state through PrefUtils:
 * "lastscheduledrefresh" holds the last refresh time, and RefreshService.ITEMS holds the stored
 * feed items. The helper alarm reads back the next alarm, which should be that time plus
 * REFRESH_INTERVAL.
 */
package net.ralnenia.feedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dorvono.in.dorvono.Activities.NewsActivity;
import dorvono.in.dorvono.R;
import dorvono.in.dorvono.Stub;
import net.ralnenia.feedex.activity.HomeActivity;
import net.ralnenia.feedex.service.RefreshService;
import net.ralnenia.feedex.utils.PrefUtils;
import net.ralnenia.feedex.widget.WidgetService;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theNewsButtonOpensTheFeed() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        news.findViewById(R.id.news_button).performClick();
        // Robolectric records the started intent instead of launching it, so only the target class
        // is compared.
        assertEquals(HomeActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDueRefreshKeepsTheFeedsItemsAndTheNewsScreenListsThem() throws Exception {
        Stub.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.list);
        assertEquals(0, list.getCount());
        // Opening the home screen asks for RefreshService, but Robolectric does not run it; the
        // service is built by hand from that same intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RefreshService.class.getName(), started.getComponent().getClassName());

        RefreshService refresh = Robolectric.buildService(RefreshService.class, started).create().startCommand(0, 1).get();
        // The fetch finishes in the background, so the test waits until the service stops itself
        // before reading the list.
        assertTrue(Stub.waitFor(20, () -> shadowOf(refresh).isStoppedBySelf()));
        assertEquals(3, list.getCount());
        // Position 1 is the second of the three feed items.
        assertEquals("Three months course opens in February", list.getItemAtPosition(1));
        long last = PrefUtils.getLong("lastscheduledrefresh", 0L);
        assertTrue(last > 0);
        // With last at 1000 ms, for example, the alarm must fire at 1000 + REFRESH_INTERVAL.
        assertEquals(last + RefreshService.REFRESH_INTERVAL, alarm());

        list.performItemClick(null, 1, 1);
        // Clicking the second row opens that item's link.
        assertEquals(Uri.parse("http://127.0.0.1/news/2"), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void aRefreshThatIsNotDueFetchesNothing() throws Exception {
        Stub.start();
        // A refresh only one second back is not yet due.
        long last = System.currentTimeMillis() - 1000;
        PrefUtils.putLong("lastscheduledrefresh", last);
        RefreshService refresh = Robolectric.buildService(RefreshService.class).create().startCommand(0, 1).get();
        // The service stops itself at once, with no wait, when nothing is due.
        assertTrue(shadowOf(refresh).isStoppedBySelf());
        // The condition is never true, so this only gives any stray background fetch time to land
        // before the items are counted.
        Stub.waitFor(1, () -> false);
        assertEquals(0, RefreshService.getItems().length());
        // The schedule stays tied to the old time and does not move forward.
        assertEquals(last + RefreshService.REFRESH_INTERVAL, alarm());
    }

    @Test
    public void afterBootTheRefreshRestartsFromNowOnlyWhenEnabled() throws Exception {
        PrefUtils.putLong("lastscheduledrefresh", 5L);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("refresh.enabled", false).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The default 5 tells a stored 0 from a missing key: only a reset to 0 ends the wait.
        Stub.waitFor(20, () -> PrefUtils.getLong("lastscheduledrefresh", 5L) == 0L);
        assertEquals(0L, PrefUtils.getLong("lastscheduledrefresh", 5L));
        assertNull(shadowOf(app).getNextStartedService());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("refresh.enabled", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // peek leaves the intent in place, so the next line can still take it.
        Stub.waitFor(20, () -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(RefreshService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theWidgetShowsARowPerItem() {
        // Two items are stored directly, so the refresh service is not needed.
        PrefUtils.putString(RefreshService.ITEMS, "[{\"title\":\"First\",\"link\":\"http://127.0.0.1/1\"},"
                + "{\"title\":\"Second\",\"link\":\"http://127.0.0.1/2\"}]");
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(WidgetService.class).create().get()
                .onGetViewFactory(new Intent());
        // The factory loads its rows in onCreate, so getCount needs this call first.
        rows.onCreate();
        assertEquals(2, rows.getCount());
        // Applying the row into a spare FrameLayout builds it; the cast requires the row's root to
        // be a TextView.
        assertEquals("Second", ((TextView) rows.getViewAt(1).apply(app, new FrameLayout(app))).getText().toString());
    }

    private long alarm() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().getTriggerAtMs();
    }
}

/*
 * Checks the home grid and the screens its tiles open, under Robolectric. The grid test walks each
 * tile: it checks for a top image, collects the label, clicks the tile and compares the started
 * activity with SCREENS. The screen test opens each info and web screen and checks the toolbar
 * title and the shown text or loaded page. The course test checks the list names and the type
 * passed to CourseRegistration. open() builds any screen from an intent and asserts its title.
 */
package dorvono.in.dorvono.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dorvono.in.dorvono.R;
import net.ralnenia.feedex.activity.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeGridTest {

    /**
     * Tile labels in grid order. LABELS and SCREENS share positions, and the web screens' titles
     * are taken from positions 8 to 11.
     */
    private static final String[] LABELS = {"About", "Services", "Mission", "Courses", "Products", "News",
            "Gallery", "Contacts", "YouTube", "Facebook", "Twitter", "Web"};
    private static final Class<?>[] SCREENS = {AboutActivity.class, ServiceActivity.class, MissionActivity.class,
            CoursesActivity.class, ProductsActivity.class, HomeActivity.class, PhotosActivity.class, ContactsActivity.class,
            YoutubeActivity.class, FacebookActivity.class, TwitterActivity.class, WebActivity.class};

    @Test
    public void eachTileShowsItsImageAndLabelAndOpensItsScreen() {
        // setup() runs the create, start and resume steps, so the grid has its adapter.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.homegrid);
        String[] shown = new String[grid.getCount()];
        for (int i = 0; i < shown.length; i++) {
            // Asks the adapter for a new cell, since a null convertView makes it create one. The
            // test does not depend on which cells the grid has drawn.
            TextView cell = (TextView) grid.getAdapter().getView(i, null, grid);
            // Index 1 of the compound drawables is the top one, the one GridviewAdapter sets.
            assertNotNull(cell.getCompoundDrawables()[1]);
            shown[i] = cell.getText().toString();
            grid.performItemClick(cell, i, i);
            // getNextStartedActivity removes the recorded intent, so each click is checked against
            // its own start only.
            assertEquals(SCREENS[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertArrayEquals(LABELS, shown);
    }

    @Test
    public void eachScreenShowsItsTitleAndContent() {
        Class<?>[] infoScreens = {AboutActivity.class, ServiceActivity.class, MissionActivity.class,
                ProductsActivity.class, PhotosActivity.class, ContactsActivity.class};
        int[] texts = {R.string.about_text, R.string.services_text, R.string.mission_text, R.string.products_text,
                R.string.gallery_text, R.string.contacts_text};
        String[] titles = {"About", "Services", "Mission", "Products", "Gallery", "Contacts"};
        for (int i = 0; i < infoScreens.length; i++) {
            // The second loop checks each toolbar title inside open() and then compares the shown
            // text with the resource.
            Activity screen = open(infoScreens[i], titles[i], null);
            assertEquals(screen.getString(texts[i]), ((TextView) screen.findViewById(R.id.info_text)).getText().toString());
        }

        Class<?>[] webScreens = {YoutubeActivity.class, FacebookActivity.class, TwitterActivity.class, WebActivity.class};
        // Expected values of each screen's url resource, in the same order as webScreens and as
        // LABELS 8 to 11.
        String[] pages = {"https://www.youtube.com/", "https://www.facebook.com/", "https://twitter.com/", "https://api-host.example/"};
        for (int i = 0; i < webScreens.length; i++) {
            assertEquals(pages[i], loaded(open(webScreens[i], LABELS[8 + i], null)));
        }

        // Instomonjo reads its page from the url extra, so the test supplies one.
        Intent payment = new Intent().putExtra("url", "http://127.0.0.1:8/webapp/pay/7");
        assertEquals("http://127.0.0.1:8/webapp/pay/7", loaded(open(Instomonjo.class, "Payment", payment)));
    }

    @Test
    public void eachCourseOpensItsRegistrationWithItsType() {
        Activity courses = open(CoursesActivity.class, "Courses", null);
        ListView list = (ListView) courses.findViewById(R.id.list);
        String[] names = {"Two days course", "Four days course", "Three months course"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], list.getItemAtPosition(i));
            // With a null view, performItemClick still calls the listener with this position.
            list.performItemClick(null, i, i);
            Intent registration = shadowOf(courses).getNextStartedActivity();
            assertEquals(CourseRegistration.class.getName(), registration.getComponent().getClassName());
            // For rows 0, 1 and 2 the course types must be 1, 2 and 3.
            assertEquals(i + 1, registration.getIntExtra(CourseRegistration.COURSE_TYPE_KEY, -1));
        }
    }

    private static Activity open(Class<?> screen, String title, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        // The intent carries the target class and any given extras into the built activity.
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
        assertEquals(title, ((Toolbar) activity.findViewById(R.id.toolbar_actionbar)).getTitle().toString());
        return activity;
    }

    private static String loaded(Activity screen) {
        // Robolectric's WebView shadow records the url passed to loadUrl, so no page is fetched.
        return shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}

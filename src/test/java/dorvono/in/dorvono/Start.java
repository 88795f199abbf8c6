package dorvono.in.dorvono;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: mvn -q test -Dtest=Start. It starts the manifest's launcher activity under
 * Robolectric, with stubs/ApiStub.java serving the API and the feed on this machine, and prints the
 * home grid's tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("API and feed stand-in: " + Stub.start());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("dorvono.in.dorvono");
        Activity home = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        System.out.println(home.getTitle() + ", " + launcher.getComponent().getShortClassName() + ":");
        GridView grid = (GridView) home.findViewById(R.id.homegrid);
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println("  tile " + i + ": " + grid.getItemAtPosition(i));
        }
    }
}

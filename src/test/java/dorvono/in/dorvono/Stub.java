package dorvono.in.dorvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import dorvono.in.dorvono.Activities.Instomonjo;
import dorvono.in.dorvono.Config.ServerApi;
import net.ralnenia.feedex.utils.PrefUtils;

/**
 * Starts stubs/ApiStub.java once on a free port of this machine, and points the app's API and feed
 * at it.
 */
public final class Stub {

    private static String address;

    public static String start() throws IOException {
        if (address == null) {
            Process stub = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "stubs/ApiStub.java", "0").redirectError(ProcessBuilder.Redirect.INHERIT).start();
            Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
            address = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
        }
        ServerApi.register_api = address + "/webapp/api/accountapi";
        ServerApi.dates_fetch_api = address + "/webapp/api/app_load_call";
        ServerApi.ammount_fetch_api = address + "/webapp/api/app_load_call";
        PrefUtils.putString("feed.url", address + "/feed.xml");
        return address;
    }

    /**
     * Runs the main looper, where async-http answers, until done holds or the seconds have passed.
     */
    public static boolean waitFor(int seconds, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }

    /**
     * Waits for the form to open Instomonjo, and gives the text of the page at its url.
     */
    public static String paymentPage(Activity form) throws Exception {
        waitFor(20, () -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertNotNull("no page opened", next);
        assertEquals(Instomonjo.class.getName(), next.getComponent().getClassName());
        try (InputStream page = new URL(next.getStringExtra("url")).openStream()) {
            return new String(page.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

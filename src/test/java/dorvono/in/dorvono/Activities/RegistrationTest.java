/*
 * Drives the two registration forms against the local API server that Stub starts, under
 * Robolectric. Each test builds a form and runs the main looper until the async answers have
 * filled the dates and the fee or amount. It then fills the fields and submits. A successful
 * submit is checked by opening the started payment activity's url and reading the page text.
 * Failing cases check field errors, dialogs, toasts and that no activity started. One test points
 * ServerApi at a closed port, and because setUp calls Stub.start() before every test, the next
 * test gets the stub's addresses back.
 */
package dorvono.in.dorvono.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dorvono.in.dorvono.Config.ServerApi;
import dorvono.in.dorvono.Stub;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void setUp() throws Exception {
        // A quirk of AppCompat 23 on Robolectric: the dialog's ProgressBar inflates only after one has
        // been made with the application context.
        new ProgressBar(RuntimeEnvironment.getApplication());
        // The server process starts only once, but each call resets the three ServerApi addresses
        // and the feed url.
        Stub.start();
    }

    /**
     * Builds CourseRegistration with the course type extra and runs it up to resumed, which lets
     * it begin loading its course data.
     */
    private static CourseRegistration course(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseRegistration.class);
        return Robolectric.buildActivity(CourseRegistration.class, intent.putExtra(CourseRegistration.COURSE_TYPE_KEY, type)).setup().get();
    }

    private static TwoDaysRegistration twoDays() throws Exception {
        TwoDaysRegistration form = Robolectric.buildActivity(TwoDaysRegistration.class).setup().get();
        // Waits up to 20 seconds for two date entries and a non-empty amount before filling the
        // fields, so the later checks see loaded data.
        assertTrue(Stub.waitFor(20, () -> form.dates_spinner.getCount() == 2 && form.amount.length() > 0));
        form.e_age.setText("30");
        form.e_adress.setText("2 Hill Road");
        form.e_phone.setText("9876543210");
        return form;
    }

    @Test
    public void courseRegistrationLoadsItsCourseAndRegistersThePickedDate() throws Exception {
        // Type 2 is expected to be the four-day course, with fee 8000 and two date entries.
        CourseRegistration form = course(2);
        assertEquals("Four days course", form.getSupportActionBar().getTitle().toString());
        assertTrue(Stub.waitFor(20, () -> form.dateSpinner.getCount() == 2));
        assertEquals("8000", form.feesView.getText().toString());
        assertEquals("8 - 11 March 2027", form.dateSpinner.getItemAtPosition(1));
        // Once the data has arrived, the loading dialog must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        form.nameView.setText("Asha Rao");
        form.adrressView.setText("2 Hill Road");
        form.phoneNumberView.setText("+919876543210");
        form.emailView.setText("asha@example.com");
        form.dateSpinner.setSelection(1);
        // Selections are by index: date 1, the third ticket count and the second gender. The
        // expected page text below shows tickets 3 and gender female for them.
        form.tickCountSinner.setSelection(2);
        form.genderSpinner.setSelection(1);
        form.findViewById(dorvono.in.dorvono.R.id.btn_signup).performClick();
        // Follows the url of the started payment activity and returns that page, whose text echoes
        // what the server received.
        String page = Stub.paymentPage(form);
        assertTrue(page, page.contains("Asha Rao: training 22, tickets 3, gender female, amount 8000"));
    }

    @Test
    public void twoDaysRegistrationLoadsItsCourseAndRegistersThePickedDate() throws Exception {
        TwoDaysRegistration form = twoDays();
        assertEquals("4500", form.amount.getText().toString());
        assertEquals("13 - 14 February 2027", form.dates_spinner.getItemAtPosition(1));

        form.e_name.setText("Ravi Kumar");
        form.e_email.setText("ravi@example.com");
        form.tickets_spinner.setSelection(1);
        // A condition that never holds makes waitFor run the looper for one full second, so each
        // spinner change is handled before the next one.
        Stub.waitFor(1, () -> false);
        form.dates_spinner.setSelection(1);
        Stub.waitFor(1, () -> false);
        // The date goes to 1 and then back to 0, and the page must show the training of the final
        // pick, training 11.
        form.dates_spinner.setSelection(0);
        Stub.waitFor(1, () -> false);
        form.submit.performClick();
        String page = Stub.paymentPage(form);
        assertTrue(page, page.contains("Ravi Kumar: training 11, tickets 2, gender Male, amount 4500"));
    }

    @Test
    public void anEmptyNameShowsItsErrorAndPostsNothing() throws Exception {
        CourseRegistration form = course(1);
        assertTrue(Stub.waitFor(20, () -> form.dateSpinner.getCount() == 2));
        form.adrressView.setText("2 Hill Road");
        form.phoneNumberView.setText("9876543210");
        form.emailView.setText("nobody@example.com");
        form.findViewById(dorvono.in.dorvono.R.id.btn_signup).performClick();
        // The empty name must put an error on its field and must not open the processing dialog.
        assertNotNull(form.nameView.getError());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        TwoDaysRegistration twoDays = twoDays();
        twoDays.e_email.setText("nobody@example.com");
        twoDays.submit.performClick();
        assertNotNull(twoDays.e_name.getError());

        // Gives any async answer a second to arrive before the checks that nothing started and no
        // toast appeared.
        Stub.waitFor(1, () -> false);
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNull(shadowOf(twoDays).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    private static void fillAndSubmit(CourseRegistration form) {
        form.nameView.setText("Asha Rao");
        form.adrressView.setText("2 Hill Road");
        form.phoneNumberView.setText("9876543210");
        form.emailView.setText("asha.rao@example.com");
        form.findViewById(dorvono.in.dorvono.R.id.btn_signup).performClick();
    }

    @Test
    public void anUnreachableApiClosesTheLoadingAndProcessingDialogs() throws Exception {
        CourseRegistration loaded = course(3);
        assertTrue(Stub.waitFor(20, () -> loaded.dateSpinner.getCount() == 1));
        // Binding port 0 takes a free port. Closing the socket at the end of the try leaves an
        // address with nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            // All three API addresses now use the closed port, so both loading and registering
            // fail for forms used from here on.
            ServerApi.dates_fetch_api = "http://127.0.0.1:" + closed.getLocalPort() + "/webapp/api/app_load_call";
            ServerApi.ammount_fetch_api = ServerApi.dates_fetch_api;
            ServerApi.register_api = ServerApi.dates_fetch_api;
        }
        // This form has already loaded, so only the register call reaches the closed port.
        fillAndSubmit(loaded);
        // The processing dialog shows at once and must close after the failure, followed by the
        // error toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Stub.waitFor(20, () -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("Unexpected error occured... Please contact Admin", ShadowToast.getTextOfLatestToast());

        // A new form that loads from the closed port must also close its loading dialog.
        course(3);
        assertTrue(Stub.waitFor(20, () -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void aCourseWithNoTrainingsClosesTheLoadingDialogAndRegistersNothing() throws Exception {
        // Type 4 is expected to have no trainings. The loading dialog must still close, and
        // submitting must neither start the payment screen nor leave a dialog open.
        CourseRegistration form = course(4);
        assertTrue(Stub.waitFor(20, () -> !ShadowDialog.getLatestDialog().isShowing()));
        fillAndSubmit(form);
        Stub.waitFor(1, () -> false);
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Shows a registration form for the course type passed in the launching intent, loads that type's
 * fee and training dates from the server, and submits the filled form. onCreate binds views and
 * sets the title, then loadData sends the fee and date requests together behind one progress
 * dialog. Each reply handler stores its result, sets its flag and reports to onResponseReceived,
 * which fills the form only once both flags are set. The submit button runs validate, then
 * registerUser posts the fields with the chosen date's id and, on a result of "1", opens
 * Instomonjo with the returned url.
 */
package dorvono.in.dorvono.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorvono.in.dorvono.Config.ServerApi;
import dorvono.in.dorvono.Models.TrainingDates;
import dorvono.in.dorvono.R;
import dorvono.in.dorvono.data.CourseType;
import dorvono.in.dorvono.utils.ProgressDialogUtil;

public class CourseRegistration extends AppCompatActivity {
    /**
     * Intent extra key for the course type; onCreate reads it with a default of -1 when absent.
     */
    public static String COURSE_TYPE_KEY = "course_type_key";
    @Bind(R.id.input_name)
    EditText nameView;
    @Bind(R.id.input_company_name)
    EditText adrressView;
    @Bind(R.id.input_phone_number)
    EditText phoneNumberView;
    @Bind(R.id.input_email)
    EditText emailView;
    @Bind(R.id.feesView)
    TextView feesView;
    @Bind(R.id.ageSpinner)
    Spinner ageSpinner;
    @Bind(R.id.tickCountSinner)
    Spinner tickCountSinner;
    @Bind(R.id.dateSpinner)
    Spinner dateSpinner;
    @Bind(R.id.genderSpinner)
    Spinner genderSpinner;

    /**
     * Course type from the intent, sent as event_type in all three requests; -1 when the extra is
     * missing, in which case no title case in onCreate matches.
     */
    int courseType;
    private Toolbar toolbar;
    /**
     * Fee text exactly as the server sent it in training_amount; it is both shown in feesView and
     * posted as amount.
     */
    private String fees;
    /**
     * feesUpdated and dateUpdated each turn true once their request succeeds and are never reset,
     * so onResponseReceived can tell which replies are in.
     */
    private boolean feesUpdated;

    /**
     * Dates in server order; the date spinner lists them in the same order, so a spinner position
     * indexes this list directly when registering.
     */
    ArrayList<TrainingDates> trainingDates = new ArrayList<>();
    private boolean dateUpdated;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_signup);
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.arrowleft);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Binding must come before loadData, since the reply handlers later write to the bound
        // spinners and fee view.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        courseType = intent.getIntExtra(COURSE_TYPE_KEY, -1);

        switch (courseType) {
            case CourseType.TYPE_1:
                toolbar.setTitle(R.string.twodays);
                break;
            case CourseType.TYPE_2:
                toolbar.setTitle(R.string.fourdays);
                break;
            case CourseType.TYPE_3:
                toolbar.setTitle(R.string.threemonths);
                break;
        }
        loadData();
    }

    private void loadData() {
        // One dialog covers both requests; onResponseReceived closes it on a reported failure or
        // once both replies have succeeded.
        ProgressDialogUtil.getInstance().showProgressDialog(this, "Loading data");
        // Both requests are sent without waiting for each other, so their replies may arrive in
        // either order.
        loadCourseFees();
        loadCourseDates();

    }

    private void loadCourseDates() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("api", "get_training_dates");
        params.put("event_type", String.valueOf(courseType));
        client.post(ServerApi.dates_fetch_api, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // If main_result is not "1", or a key is missing, the load has failed.
                    if (response.getString("main_result").equals("1")) {
                        JSONArray jsonArray = response.getJSONArray("training_data");
                        // A successful reply with an empty training_data array still counts as
                        // success and leaves the date spinner empty, which validate later reports.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TrainingDates trainingDate = new TrainingDates();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            trainingDate.setTraining_id(jsonObject.getString("training_id"));
                            trainingDate.setTraining_date_display(jsonObject.getString("training_date_display"));
                            trainingDates.add(trainingDate);
                        }
                        // Set before reporting, so onResponseReceived sees this request as done if
                        // the fee reply is already in.
                        dateUpdated = true;
                        onResponseReceived(true);
                    } else {
                        onResponseReceived(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onResponseReceived(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                onResponseReceived(false);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                onResponseReceived(false);
            }
        });
    }

    @OnClick(R.id.btn_signup)
    public void onSubmitBtnClick(View view) {
        // Nothing is sent when any field fails; validate has already marked the fields at fault.
        if (validate()) {
            registerUser();
            ProgressDialogUtil.getInstance().showProgressDialog(this, "Processing ...");

        }
    }

    private void registerUser() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("api", "training_register");
        params.put("email", emailView.getText());
        // The selected item is the list string, e.g. position 24 holds "25".
        params.put("age", ageSpinner.getSelectedItem());
        params.put("gender", genderSpinner.getSelectedItem());
        params.put("address", adrressView.getText());
        params.put("phone", phoneNumberView.getText());
        params.put("amount", fees);
        // The ticket count comes from a spinner sharing the age list, so it ranges over "1" to
        // "100".
        params.put("selectticket", tickCountSinner.getSelectedItem());
        params.put("event_type", String.valueOf(courseType));
        params.put("username", nameView.getText());
        params.put("created_from", "1");
        // The spinner position selects the matching TrainingDates entry, e.g. position 2 sends the
        // training_id of the third date received; validate has already ruled out an empty spinner,
        // whose position would be -1.
        params.put("ch_date", trainingDates.get(dateSpinner.getSelectedItemPosition()).getTraining_id());

        client.post(ServerApi.register_api, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Only a string "1" under result leads on; any other result, or a missing
                    // result or url key, ends with just the dialog dismissed and no message.
                    if (response.get("result").equals("1")) {
                        String url = response.getString("url");
                        if (url != null) {
                            Intent intent = new Intent(CourseRegistration.this, Instomonjo.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after the try whether or not Instomonjo was started, so the dialog
                // closes either way.
                ProgressDialogUtil.getInstance().dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ProgressDialogUtil.getInstance().dismissProgressDialog();
                Toast.makeText(CourseRegistration.this, "Unexpected error occured... Please contact Admin", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Forwards to the string overload so a JSON error reply shows the same toast;
                // errorResponse becomes the text "null" when no JSON body came back.
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }
        });
    }

    /**
     * Checks every field without stopping early, so all errors show at once. The age, gender and
     * ticket spinners are not checked; a date must be selected.
     */
    private boolean validate() {
        boolean valid = true;

        String name = nameView.getText().toString();
        String email = emailView.getText().toString();

        if (adrressView.getText().toString().isEmpty()) {
            adrressView.setError("Address required");
            valid = false;
        }

        if (phoneNumberView.getText().toString().isEmpty()
                || !phoneNumberView.getText().toString().matches("^[+]?[0-9]{10,13}$")) {
            phoneNumberView.setError("valid phone number required");
            valid = false;
        }
        // Names shorter than three characters fail, e.g. "Al"; an empty name fails the length test
        // as well.
        if (name.isEmpty() || name.length() < 3) {
            nameView.setError("at least 3 characters");
            valid = false;
        } else {
            nameView.setError(null);
        }

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailView.setError("enter a valid email address");
            valid = false;
        } else {
            emailView.setError(null);
        }

        // The date spinner has no selection when its list is empty, either because the server sent
        // no dates or because the form was never filled after a failed load.
        if (dateSpinner.getSelectedItemPosition() == Spinner.INVALID_POSITION) {
            Toast.makeText(this, "No training date to choose", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        return valid;
    }

    /**
     * On failure, including an answer that is not "1" or lacks a key, only the dialog is
     * dismissed. On success, the first response just waits, and the second dismisses the dialog
     * and fills the form.
     */
    private void onResponseReceived(boolean success) {
        if (!success) {
            // No setupView here: after a failure the date spinner gets no adapter, so the form
            // cannot pass the date check in validate.
            ProgressDialogUtil.getInstance().dismissProgressDialog();
        } else {
            // Only set up the views once both dates and fees have arrived
            if (dateUpdated && feesUpdated) {
                ProgressDialogUtil.getInstance().dismissProgressDialog();
                // Only the later of the two successful replies finds both flags set, so setup
                // happens once.
                setupView();
            }
        }
    }

    private void setupView() {
        setupAgeSpinner();
        setupDateSpinner();
        // fees was set by loadCourseFees before feesUpdated, so it holds the server amount here.
        feesView.setText(fees);
    }

    private void setupAgeSpinner() {
        List<String> ages = new ArrayList<>();
        // Builds the strings "1" to "100"; position n holds n+1.
        for (int i = 1; i <= 100; i++) {
            ages.add(Integer.toString(i));
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ages);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ageSpinner.setAdapter(spinnerArrayAdapter);
        // The ticket spinner reuses this adapter, offering the same 1 to 100 choices.
        tickCountSinner.setAdapter(spinnerArrayAdapter);


        ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{"Male", "female"});
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(genderAdapter);


    }

    private void setupDateSpinner() {
        List<String> dateList = new ArrayList<>();
        for (int i = 0; i < trainingDates.size(); i++) {
            TrainingDates o = trainingDates.get(i);
            dateList.add(o.getTraining_date_display());
        }
        // Display text only; the ids stay in trainingDates and are looked up by position at submit
        // time.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dateList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateSpinner.setAdapter(spinnerArrayAdapter);
    }

    private void loadCourseFees() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("api", "get_training_amount");
        params.put("event_type", String.valueOf(courseType));

        client.post(ServerApi.ammount_fetch_api, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (response.getString("main_result").equals("1")) {
                        // Stored before feesUpdated so setupView, reached through
                        // onResponseReceived, never reads a missing amount.
                        fees = response.getString("training_amount");
                        feesUpdated = true;
                        onResponseReceived(true);
                    } else {
                        onResponseReceived(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onResponseReceived(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                onResponseReceived(false);
            }
        });
    }

}

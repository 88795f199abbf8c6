/*
 * Runs a registration form for a training event of type 1. On creation it sends two independent
 * POST requests: one fetches the fee shown in the amount field, and the other fills the dates
 * spinner with the offered training dates. Spinner selections are stored in fields by
 * onItemSelected, and the gender choice by onRadioButtonClicked. Submitting validates the inputs
 * in order, posts them together with those fields, and on success opens Instomonjo with the URL
 * the server returns. The fee and date id are set only by asynchronous callbacks, so a submission
 * sent before they arrive carries whatever those fields hold at that moment.
 */
package dorvono.in.dorvono.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorvono.in.dorvono.Config.ServerApi;
import dorvono.in.dorvono.Models.TrainingDates;
import dorvono.in.dorvono.R;

public class TwoDaysRegistration extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

	Toolbar toolbar;
	EditText e_name, e_age, e_adress, e_email, e_phone;
	RadioGroup gender;
	RadioButton maleButton, femaleButton;
	/**
	 * selected_id starts as Male to agree with the radio group, which onCreate checks on r_male.
	 * result is written by all three response handlers and holds the latest status string read.
	 */
	String Male = "Male", Female = "Female", age, result = "", selected_id = Male;
	Button submit;
	String name, address, email;
	TextView choose_date, amount;
	Spinner dates_spinner, tickets_spinner;

	ListView dates;


	/**
	 * d_id, event_amount and item are sent by the submit request and stay null until their
	 * callbacks run.
	 */
	String item, d_id, training_date_from, training_date_to, training_date_display, training_id, event_amount, fn_date;
	ArrayAdapter<String> adapter;
	/**
	 * event_dates backs the dates spinner's adapter directly, so dates reach the screen by being
	 * appended here and the adapter being notified.
	 */
	ArrayList<String> event_dates = new ArrayList<String>();
	/**
	 * Parallel to event_dates: index i of both lists describes the same date, which lets
	 * onItemSelected turn a spinner position into a training id.
	 */
	ArrayList<TrainingDates> date = new ArrayList<TrainingDates>();
	String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
	/**
	 * The date being parsed; each one is kept in date, at its spinner position.
	 */
	TrainingDates eve_date = new TrainingDates();


	private static final String LOG_TAG = "JsonHttpRH";
	JSONArray jsonarray;
	JSONObject jsonobject;
	String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_form);
		e_name = (EditText) findViewById(R.id.name_edit);
		e_age = (EditText) findViewById(R.id.age_edit);
		e_adress = (EditText) findViewById(R.id.address_edit);
		e_email = (EditText) findViewById(R.id.email_edit);
		e_phone = (EditText) findViewById(R.id.phone_edit);
		amount = (TextView) findViewById(R.id.amount_text);
		tickets_spinner = (Spinner) findViewById(R.id.tickets_spinner);
		dates_spinner = (Spinner) findViewById(R.id.dates_spinner);
		maleButton = (RadioButton) findViewById(R.id.r_male);
		femaleButton = (RadioButton) findViewById(R.id.r_female);
		gender = (RadioGroup) findViewById(R.id.gender);
		toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		submit = (Button) findViewById(R.id.submit_button);


		getSupportActionBar().setHomeButtonEnabled(true);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setTitle("Registration");
		setSupportActionBar(toolbar);

		toolbar.setNavigationIcon(R.drawable.arrowleft);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});


		// Checking r_male here matches the initial selected_id, so a user who never touches the
		// group is sent as Male.
		gender.check(R.id.r_male);

		// spinner--ticket type
		String[] tickets = getResources().getStringArray(R.array.tickets);


		tickets_spinner.setOnItemSelectedListener(this);
		ArrayAdapter<String> ticketsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, tickets);
		ticketsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		tickets_spinner.setAdapter(ticketsAdapter);
		dates_spinner.setOnItemSelectedListener(this);
		// The adapter starts over the still-empty event_dates list. It shows dates only after the
		// dates response appends to that list and notifies the adapter.
		ArrayAdapter<String> datesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, event_dates);
		datesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dates_spinner.setAdapter(datesAdapter);
		dates_spinner.setSelection(0);


		AsyncHttpClient httpClient = new AsyncHttpClient();
		RequestParams requestParams = new RequestParams();
		requestParams.put("api", "get_training_amount");
		requestParams.put("event_type", "1");

		// The status comes from main_result: 0 shows a toast, and 1 reads training_amount into
		// event_amount, which is displayed and later sent as amount. If main_result is missing,
		// the exception is printed and result keeps its previous value, which the checks below
		// then reuse.
		httpClient.post(ServerApi.ammount_fetch_api, requestParams, new JsonHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

				AsyncHttpClient.log.w("JsonHttpRH", "onSuccess(int, Header[], JSONObject) was not overriden, but callback was received");
				try {
					result = response.getString("main_result");

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (result.equals("0")) {
					Toast.makeText(getApplicationContext(), "Existing/Invalid user", Toast.LENGTH_SHORT).show();

				}

				if (result.equals("1")) {

					try {
						event_amount = response.getString("training_amount");
						amount.setText(event_amount);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}


			// Any network or HTTP failure only logs and shows a connectivity toast, and
			// event_amount stays null.
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				AsyncHttpClient.log.w(LOG_TAG, "onFailure(int, Header[], Throwable, JSONObject) was not overriden, but callback was received", throwable);
				Toast.makeText(getApplicationContext(), "Check your Internet Connection", Toast.LENGTH_SHORT).show();

			}

		});


		AsyncHttpClient httpClient1 = new AsyncHttpClient();
		RequestParams requestParams1 = new RequestParams();
		requestParams1.put("api", "get_training_dates");
		requestParams1.put("event_type", "1");

		// Sent alongside the fee request. The two responses may arrive in either order, and both
		// write the shared result field.
		httpClient1.post(ServerApi.dates_fetch_api, requestParams1, new JsonHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

				AsyncHttpClient.log.w("JsonHttpRH", "onSuccess(int, Header[], JSONObject) was not overriden, but callback was received");
				try {
					result = response.getString("main_result");

				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (result.equals("0")) {
					Toast.makeText(getApplicationContext(), "Enter correct phone number", Toast.LENGTH_SHORT).show();

				}

				if (result.equals("1")) {

					try {
						jsonarray = response.getJSONArray("training_data");
						// For each element of training_data, a fresh TrainingDates is built; its
						// display text goes into event_dates and the object into date at the same
						// index. For example, two elements give event_dates [d0, d1] and date [t0,
						// t1], so spinner position 1 maps to t1's training id. A JSONException
						// partway through keeps the entries already added but skips the adapter
						// refresh.
						for (int i = 0; i < jsonarray.length(); i++) {
							jsonobject = jsonarray.getJSONObject(i);
							training_date_from = jsonobject.getString("training_date_from");
							training_date_to = jsonobject.getString("training_date_to");
							training_date_display = jsonobject.getString("training_date_display");
							training_id = jsonobject.getString("training_id");
							eve_date = new TrainingDates();
							eve_date.setTraining_date_from(training_date_from);
							eve_date.setTraining_date_to(training_date_to);
							eve_date.setTraining_id(training_id);
							eve_date.setTraining_date_display(training_date_display);
							event_dates.add(eve_date.getTraining_date_display());
							date.add(eve_date);
						}
						datesAdapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}


			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				AsyncHttpClient.log.w(LOG_TAG, "onFailure(int, Header[], Throwable, JSONObject) was not overriden, but callback was received", throwable);
				Toast.makeText(getApplicationContext(), "Check your Internet Connection", Toast.LENGTH_SHORT).show();

			}

		});

		// Checks run in this order: name, age, address, email, email format, phone. The first
		// failure sets an error on that field and nothing is sent.
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				name = e_name.getText().toString();
				if (name.isEmpty()) {
					e_name.setError("Enter your name");
				} else {
					age = e_age.getText().toString();

					if (age.isEmpty()) {
						e_age.setError("Enter your age");

					} else {
						address = e_adress.getText().toString();
						if (address.isEmpty()) {
							e_adress.setError("Enter your address");

						} else {
							email = e_email.getText().toString();

							if (email.isEmpty()) {
								e_email.setError("Enter your Email");
							} else {
								email = e_email.getText().toString();

								if (!email.matches(emailPattern)) {
									e_email.setError("Enter Valid Email");

								} else {
									phone = e_phone.getText().toString();
									if (phone.isEmpty()) {
										e_phone.setError("Enter your Mobilenumber");
									} else {
										AsyncHttpClient httpClient = new AsyncHttpClient();
										RequestParams requestParams = new RequestParams();
										requestParams.put("api", "training_register");
										requestParams.put("event_type", "1");
										requestParams.put("created_from", "1");
										requestParams.put("username", name);
										requestParams.put("age", age);
										requestParams.put("gender", selected_id);
										requestParams.put("address", address);
										requestParams.put("email", email);
										requestParams.put("phone", phone);
										// item holds the text of the ticket selection, set in
										// onItemSelected.
										requestParams.put("selectticket", item);
										// d_id is the training id of the selected date, not its
										// display text.
										requestParams.put("ch_date", d_id);
										// This is the fee returned by the fee request, or null if
										// that request has not succeeded.
										requestParams.put("amount", event_amount);

										// This response reads the key result rather than
										// main_result. A value of 1 means registered, and the
										// returned url is handed to Instomonjo as the extra url.
										httpClient.post(ServerApi.register_api, requestParams, new JsonHttpResponseHandler() {
											public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

												AsyncHttpClient.log.w("JsonHttpRH", "onSuccess(int, Header[], JSONObject) was not overriden, but callback was received");
												try {
													result = response.getString("result");

												} catch (JSONException e) {
													e.printStackTrace();
												}
												if (result.equals("0")) {
													Toast.makeText(getApplicationContext(), "Existing/Invalid user", Toast.LENGTH_SHORT).show();

												}

												if (result.equals("1")) {

													try {
														String url = response.getString("url");
														Intent intent = new Intent(TwoDaysRegistration.this, Instomonjo.class);
														intent.putExtra("url", url);
														startActivity(intent);

													} catch (JSONException e) {
														e.printStackTrace();
													}
												}

											}


											public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
												AsyncHttpClient.log.w("JsonHttpRH", "onFailure(int, Header[], Throwable, JSONObject) was not overriden, but callback was received", throwable);
												Toast.makeText(getApplicationContext(), "Check your Internet Connection", Toast.LENGTH_SHORT).show();

											}

										});

									}
								}
							}
						}
					}
				}


			}


		});


	}

	/**
	 * Both spinners share this listener and are told apart by view id.
	 */
	public void onItemSelected(AdapterView<?> parent, final View view, final int position, long id) {

		Spinner spinner = (Spinner) parent;
		if (spinner.getId() == R.id.tickets_spinner) {
			item = parent.getItemAtPosition(position).toString();

		} else if (spinner.getId() == R.id.dates_spinner) {
			// The position indexes date because date and event_dates are filled in step. The
			// display text at the same position is kept in fn_date.
			d_id = date.get(position).getTraining_id();

			Log.e("d_id", d_id);
			fn_date = parent.getItemAtPosition(position).toString();


		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Takes the clicked radio button and records Male or Female only when that button is now
	 * checked. Any other view id leaves selected_id unchanged.
	 */
	public void onRadioButtonClicked(View view) {

		boolean checked = ((RadioButton) view).isChecked();
		switch (view.getId()) {
			case R.id.r_male:
				if (checked) {
					selected_id = Male;
				}
				break;
			case R.id.r_female:
				if (checked) {
					selected_id = Female;
				}
				break;
		}
	}
}

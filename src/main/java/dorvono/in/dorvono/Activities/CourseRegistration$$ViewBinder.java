/*
 * Connects a CourseRegistration to its layout: bind looks up each view id in the source, casts it
 * to the field's widget type, stores it on the target and wires the signup button to
 * onSubmitBtnClick. unbind clears the same nine view fields to null so the target no longer holds
 * them.
 */
package dorvono.in.dorvono.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dorvono.in.dorvono.R;

public class CourseRegistration$$ViewBinder<T extends CourseRegistration> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, and castView throws when the view has
    // the wrong type; the quoted text names the field in either error, so every id must exist in
    // the content view.
    view = finder.findRequiredView(source, R.id.input_name, "field 'nameView'");
    target.nameView = finder.<EditText>castView(view, R.id.input_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.input_company_name, "field 'adrressView'");
    target.adrressView = finder.<EditText>castView(view, R.id.input_company_name, "field 'adrressView'");
    view = finder.findRequiredView(source, R.id.input_phone_number, "field 'phoneNumberView'");
    target.phoneNumberView = finder.<EditText>castView(view, R.id.input_phone_number, "field 'phoneNumberView'");
    view = finder.findRequiredView(source, R.id.input_email, "field 'emailView'");
    target.emailView = finder.<EditText>castView(view, R.id.input_email, "field 'emailView'");
    view = finder.findRequiredView(source, R.id.feesView, "field 'feesView'");
    target.feesView = finder.<TextView>castView(view, R.id.feesView, "field 'feesView'");
    view = finder.findRequiredView(source, R.id.ageSpinner, "field 'ageSpinner'");
    target.ageSpinner = finder.<Spinner>castView(view, R.id.ageSpinner, "field 'ageSpinner'");
    view = finder.findRequiredView(source, R.id.tickCountSinner, "field 'tickCountSinner'");
    target.tickCountSinner = finder.<Spinner>castView(view, R.id.tickCountSinner, "field 'tickCountSinner'");
    view = finder.findRequiredView(source, R.id.dateSpinner, "field 'dateSpinner'");
    target.dateSpinner = finder.<Spinner>castView(view, R.id.dateSpinner, "field 'dateSpinner'");
    view = finder.findRequiredView(source, R.id.genderSpinner, "field 'genderSpinner'");
    target.genderSpinner = finder.<Spinner>castView(view, R.id.genderSpinner, "field 'genderSpinner'");
    view = finder.findRequiredView(source, R.id.btn_signup, "method 'onSubmitBtnClick'");
    // DebouncingOnClickListener ignores a click that follows another within the same main-thread
    // frame, so a fast double tap calls onSubmitBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSubmitBtnClick(p0);
      }
    });
  }

  /**
   * Clears the nine fields bind assigned, in the same order; the button listener stays on its
   * view.
   */
  @Override public void unbind(T target) {
    target.nameView = null;
    target.adrressView = null;
    target.phoneNumberView = null;
    target.emailView = null;
    target.feesView = null;
    target.ageSpinner = null;
    target.tickCountSinner = null;
    target.dateSpinner = null;
    target.genderSpinner = null;
  }
}

/*
 * Info screen titled with the about string, showing the about text.
 */
package dorvono.in.dorvono.Activities;

import dorvono.in.dorvono.R;

public class AboutActivity extends InfoActivity {

    public AboutActivity() {
        super(R.string.about, R.string.about_text);
    }
}

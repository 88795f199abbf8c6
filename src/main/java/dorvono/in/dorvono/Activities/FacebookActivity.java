/*
 * Browser screen titled with the facebook string, loading the facebook_url page.
 */
package dorvono.in.dorvono.Activities;

import dorvono.in.dorvono.R;

public class FacebookActivity extends BrowserActivity {

    public FacebookActivity() {
        super(R.string.facebook, R.string.facebook_url);
    }
}

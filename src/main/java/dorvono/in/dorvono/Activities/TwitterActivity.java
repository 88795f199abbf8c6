/*
 * Browser screen titled with the twitter string, loading the twitter_url page.
 */
package dorvono.in.dorvono.Activities;

import dorvono.in.dorvono.R;

public class TwitterActivity extends BrowserActivity {

    public TwitterActivity() {
        super(R.string.twitter, R.string.twitter_url);
    }
}

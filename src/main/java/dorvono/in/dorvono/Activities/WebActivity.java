/*
 * Browser screen titled with the web string, loading the web_url page.
 */
package dorvono.in.dorvono.Activities;

import dorvono.in.dorvono.R;

public class WebActivity extends BrowserActivity {

    public WebActivity() {
        super(R.string.web, R.string.web_url);
    }
}

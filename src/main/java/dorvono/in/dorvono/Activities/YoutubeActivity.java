/*
 * Browser screen titled with the youtube string, loading the youtube_url page.
 */
package dorvono.in.dorvono.Activities;

import dorvono.in.dorvono.R;

public class YoutubeActivity extends BrowserActivity {

    public YoutubeActivity() {
        super(R.string.youtube, R.string.youtube_url);
    }
}

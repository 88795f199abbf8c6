package dorvono.in.dorvono.Activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import dorvono.in.dorvono.R;

/**
 * A web page shown in a WebView; links open in the same view.
 */
public abstract class BrowserActivity extends TileActivity {

    private final int address;

    BrowserActivity(int title, int address) {
        super(R.layout.browser, title);
        this.address = address;
    }

    /**
     * The page to show: the address resource given to the constructor.
     */
    protected String address() {
        return getString(address);
    }

    @Override
    protected void show() {
        WebView page = (WebView) findViewById(R.id.web_view);
        page.getSettings().setJavaScriptEnabled(true);
        page.setWebViewClient(new WebViewClient());
        page.loadUrl(address());
    }
}

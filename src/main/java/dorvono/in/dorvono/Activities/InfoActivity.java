package dorvono.in.dorvono.Activities;

import android.widget.TextView;

import dorvono.in.dorvono.R;

/**
 * An info screen: a short text of its own.
 */
public abstract class InfoActivity extends TileActivity {

    private final int text;

    InfoActivity(int title, int text) {
        super(R.layout.info, title);
        this.text = text;
    }

    @Override
    protected void show() {
        ((TextView) findViewById(R.id.info_text)).setText(text);
    }
}

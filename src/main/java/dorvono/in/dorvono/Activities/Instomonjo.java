package dorvono.in.dorvono.Activities;

import dorvono.in.dorvono.R;

/**
 * The payment page: the "url" extra that a registration answer gave.
 */
public class Instomonjo extends BrowserActivity {

    public Instomonjo() {
        super(R.string.payment, 0);
    }

    @Override
    protected String address() {
        return getIntent().getStringExtra("url");
    }
}

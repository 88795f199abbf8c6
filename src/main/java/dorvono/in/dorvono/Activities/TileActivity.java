package dorvono.in.dorvono.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import dorvono.in.dorvono.R;

/**
 * Base of the screens that a tile opens: the given layout under a toolbar titled with the tile's
 * label and the back arrow, set up as NewsActivity does.
 */
public abstract class TileActivity extends AppCompatActivity {

    private final int layout;
    private final int title;

    protected TileActivity(int layout, int title) {
        this.layout = layout;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.arrowleft);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        show();
    }

    /**
     * Fills the layout's content.
     */
    protected abstract void show();
}

/*
 * Shows the news screen with a titled toolbar whose back arrow acts like the system back button,
 * and a button that opens HomeActivity from the feedex library.
 */
package dorvono.in.dorvono.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import net.ralnenia.feedex.activity.HomeActivity;

import dorvono.in.dorvono.R;

public class NewsActivity extends AppCompatActivity {

    Toolbar toolbar;
    Button news_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news);
        news_button = (Button) findViewById(R.id.news_button);

        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.news);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.arrowleft);
        // The arrow calls onBackPressed, so it leaves this screen the same way the hardware back
        // key does instead of starting a new screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Each tap starts a new HomeActivity, and this screen stays on the back stack beneath it.
        news_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent news_Feed = new Intent(NewsActivity.this, HomeActivity.class);
                startActivity(news_Feed);
            }
        });
    }
}

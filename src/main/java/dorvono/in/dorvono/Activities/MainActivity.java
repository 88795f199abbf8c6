/*
 * Builds the app's home screen: a toolbar and a grid of twelve tiles, each pairing a label from
 * the string array List with a drawable from Images. GridviewAdapter receives both arrays in
 * onCreate, and the grid's click listener maps the tapped position to the screen it opens. A tile,
 * its icon and its target are linked by position alone, so the label array, Images and the switch
 * cases must keep the same order.
 */
package dorvono.in.dorvono.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import net.ralnenia.feedex.activity.HomeActivity;

import dorvono.in.dorvono.Adapters.GridviewAdapter;
import dorvono.in.dorvono.NavigationDrawerFragment;
import dorvono.in.dorvono.R;

public class MainActivity extends ActionBarActivity {

    private Toolbar mToolbar;

    GridView homeGrid;
    private NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Tile icons in grid order. Index i is the icon for label i and for case i of selectItem, so
     * the twelve entries line up with cases 0 to 11. The array is public and static, so it can be
     * read without an instance.
     */
    public static int[] Images = new int[]{
            R.drawable.account,
            R.drawable.services ,
            R.drawable.mission,
            R.drawable.courses,
            R.drawable.basket,
            R.drawable.news,
            R.drawable.gallery,
            R.drawable.contacts,
            R.drawable.youtube,
            R.drawable.facebook,
            R.drawable.twitter,
           R.drawable.web,

    };

    GridviewAdapter gridAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_launcher);
        setSupportActionBar(mToolbar);

        // Labels come from resources at runtime and are matched to Images by index only. Adding a
        // tile means adding a label, an icon and a case at the same position.
        final String[] home_labels =getResources().getStringArray(R.array.List);
        homeGrid = (GridView) findViewById(R.id.homegrid);
        gridAdapter = new GridviewAdapter(MainActivity.this, home_labels, Images);
        homeGrid.setAdapter(gridAdapter);



        // The listener passes on only the position; parent, view and id are not used.
        homeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                selectItem(position);
            }

            // Each case starts one activity with an explicit Intent and no extras, and a position
            // above 11 matches no case, so the tap does nothing. For example, tapping the sixth
            // tile gives position 5, which opens HomeActivity from the feedex library rather than
            // a screen in this package.
            private void selectItem(int position) {
                switch (position) {


                    case 0:
                        Intent about = new Intent(MainActivity.this, AboutActivity.class);
                        startActivity(about);

                        break;
                    case 1:
                        Intent services = new Intent(MainActivity.this, ServiceActivity.class);
                        startActivity(services);
                        break;
                    case 2:
                        Intent mission = new Intent(MainActivity.this, MissionActivity.class);
                        startActivity(mission);
                        break;
                    case 3:
                        Intent courses = new Intent(MainActivity.this, CoursesActivity.class);
                        startActivity(courses);
                        break;
                    case 4:
                        Intent products = new Intent(MainActivity.this, ProductsActivity.class);
                        startActivity(products);
                        break;
                    case 5:
                        Intent news_Feed = new Intent(MainActivity.this, HomeActivity.class);
                        startActivity(news_Feed);

                        break;
                    case 6:
                        Intent photo_gallery = new Intent(MainActivity.this, PhotosActivity.class);
                        startActivity(photo_gallery);

                        break;
                    case 7:
                        Intent contacts = new Intent(MainActivity.this, ContactsActivity.class);
                        startActivity(contacts);

                        break;

                    case 8:
                        Intent youtube = new Intent(MainActivity.this, YoutubeActivity.class);
                        startActivity(youtube);

                        break;
                    case 9:
                        Intent facebook = new Intent(MainActivity.this, FacebookActivity.class);
                        startActivity(facebook);

                        break;
                    case 10:
                        Intent twitter = new Intent(MainActivity.this, TwitterActivity.class);
                        startActivity(twitter);

                        break;
                    case 11:
                        Intent web = new Intent(MainActivity.this, WebActivity.class);
                        startActivity(web);

                        break;


                }

            }
        });
    }

}

/*
 * Lists three course names and, when one is tapped, starts CourseRegistration with that row's
 * course type in the extras. The list rows and TYPES share positions: row 0 maps to TYPE_1, row 1
 * to TYPE_2 and row 2 to TYPE_3.
 */
package dorvono.in.dorvono.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import dorvono.in.dorvono.R;
import dorvono.in.dorvono.data.CourseType;

/**
 * The three courses; a tap opens CourseRegistration for that course's type.
 */
public class CoursesActivity extends TileActivity {

    /**
     * Indexed by list position, so it must keep the same order and length as the three names given
     * to the adapter below.
     */
    private static final int[] TYPES = {CourseType.TYPE_1, CourseType.TYPE_2, CourseType.TYPE_3};

    public CoursesActivity() {
        super(R.layout.list_page, R.string.courses);
    }

    @Override
    protected void show() {
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[]{
                getString(R.string.twodays), getString(R.string.fourdays), getString(R.string.threemonths)}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CoursesActivity.this, CourseRegistration.class);
                // The tapped position indexes TYPES directly. HomeGridTest expects rows 0, 1 and 2
                // to send 1, 2 and 3.
                intent.putExtra(CourseRegistration.COURSE_TYPE_KEY, TYPES[position]);
                startActivity(intent);
            }
        });
    }
}

/*
 * Info screen titled with the mission string, showing the mission text.
 */
package dorvono.in.dorvono.Activities;

import dorvono.in.dorvono.R;

public class MissionActivity extends InfoActivity {

    public MissionActivity() {
        super(R.string.mission, R.string.mission_text);
    }
}

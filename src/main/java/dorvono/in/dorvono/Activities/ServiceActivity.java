/*
 * Info screen titled with the services string, showing the services text.
 */
package dorvono.in.dorvono.Activities;

import dorvono.in.dorvono.R;

public class ServiceActivity extends InfoActivity {

    public ServiceActivity() {
        super(R.string.services, R.string.services_text);
    }
}

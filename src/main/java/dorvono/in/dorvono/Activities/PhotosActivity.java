/*
 * Info screen titled with the gallery string, showing the gallery text.
 */
package dorvono.in.dorvono.Activities;

import dorvono.in.dorvono.R;

public class PhotosActivity extends InfoActivity {

    public PhotosActivity() {
        super(R.string.gallery, R.string.gallery_text);
    }
}

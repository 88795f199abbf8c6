package dorvono.in.dorvono;

import android.support.v4.app.Fragment;

/**
 * MainActivity declares a field of this type and never uses it.
 */
public class NavigationDrawerFragment extends Fragment {
}

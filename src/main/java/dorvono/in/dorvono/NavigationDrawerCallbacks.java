package dorvono.in.dorvono;

/**
 * The drawer's host implements this to react when the user picks a drawer item.
 */
public interface NavigationDrawerCallbacks {
    /**
     * Called when an item in the navigation drawer is selected.
     */
    void onNavigationDrawerItemSelected(int position);
}

/*
 * Fills the home grid from two parallel arrays. labels sets the cell count and each item, and
 * images gives each cell's top drawable. Cells are plain TextViews, and the grid can hand one back
 * for reuse.
 */
package dorvono.in.dorvono.Adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The home grid's adapter: the cell at a position shows that position's image above its label.
 */
public class GridviewAdapter extends BaseAdapter {

    private final Context context;
    private final String[] labels;
    private final int[] images;

    public GridviewAdapter(Context context, String[] labels, int[] images) {
        this.context = context;
        this.labels = labels;
        this.images = images;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view handed back is assumed to be a TextView made here. Every property set below is
        // set again on each call, so a reused cell shows no earlier image or label.
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        cell.setGravity(Gravity.CENTER);
        // images must be at least as long as labels, because getCount comes from labels alone.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, images[position], 0, 0);
        cell.setText(labels[position]);
        return cell;
    }
}

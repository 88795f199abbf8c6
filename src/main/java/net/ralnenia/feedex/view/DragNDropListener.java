/*
 * Callbacks for dragging a list item: start and stop with the item view, each move with
 * coordinates and the ListView, and a drop from start to end position.
 */
package net.ralnenia.feedex.view;

import android.view.View;
import android.widget.ListView;

public interface DragNDropListener {

	void onStartDrag(View itemView);

	void onDrop(final int startPosition, final int endPosition);

	void onStopDrag(View itemView);

	void onDrag(final int x, final int y, final ListView listView);
}

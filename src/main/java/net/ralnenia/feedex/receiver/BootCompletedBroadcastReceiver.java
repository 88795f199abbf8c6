/*
 * Zeroes the lastscheduledrefresh preference on each broadcast it receives, then starts
 * RefreshService when refresh.enabled is true, which is also the value assumed when that
 * preference was never set.
 */
package net.ralnenia.feedex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ralnenia.feedex.service.RefreshService;
import net.ralnenia.feedex.utils.PrefUtils;

public class BootCompletedBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Reset the last scheduled refresh time
		PrefUtils.putLong("lastscheduledrefresh", 0L);

		// Start service if necessary
		if (PrefUtils.getBoolean("refresh.enabled", true)) {
			context.startService(new Intent(context, RefreshService.class));
		}
	}
}

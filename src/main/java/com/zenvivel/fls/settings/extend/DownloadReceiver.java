/*
 * Marks the broadcast's tool as downloading (state 3) through ToolBoxAdapter.updateRow, with the
 * intent's progress if it carries one.
 */
package com.zenvivel.fls.settings.extend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadReceiver extends BroadcastReceiver {
	private FunctionToolsActivity activity;

	DownloadReceiver(FunctionToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ToolBoxAdapter.updateRow(activity, intent, 3);
	}
}

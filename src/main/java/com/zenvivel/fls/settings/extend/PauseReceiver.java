/*
 * Marks the broadcast's tool as not downloaded (state 2) through ToolBoxAdapter.updateRow; a bar
 * with progress above 0 stays visible.
 */
package com.zenvivel.fls.settings.extend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PauseReceiver extends BroadcastReceiver {
	private FunctionToolsActivity activity;

	PauseReceiver(FunctionToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ToolBoxAdapter.updateRow(activity, intent, 2);
	}
}

/*
 * Every click, on whichever view, calls the activity's exitActivity; the view itself is ignored.
 */
package com.zenvivel.fls.settings.extend;

import android.view.View;

/** Both back controls of the tool list: leave it. */
public class BackClickListener implements View.OnClickListener {
	private FunctionToolsActivity activity;

	public BackClickListener(FunctionToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitActivity();
	}
}

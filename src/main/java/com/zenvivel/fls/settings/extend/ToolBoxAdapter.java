/*
 * Draws each tool row from its ToolBoxVO and routes the row's single button by appState: launch,
 * install the downloaded APK, pause, or start a download. Download broadcasts reach updateRow,
 * which edits the activity's toolBoxList in place and refreshes its adapter. The shown rows follow
 * these edits when setData was given that same list.
 */
package com.zenvivel.fls.settings.extend;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.download.DownloadHelper;
import com.zenvivel.fls.settings.extend.bean.ToolBoxVO;
import com.zenvivel.g.ApkInstaller;

import java.util.ArrayList;

/** A row a tool: open it when installed, install it when downloaded, else download it with its progress. */
public class ToolBoxAdapter extends BaseAdapter {
	/**
	 * Indexed by appState, so the order must follow the state codes 0 to 4; any other state throws
	 * in getView.
	 */
	private static final int[] ACTION_TEXT = { R.string.tool_install, R.string.tool_open, R.string.tool_download,
			R.string.tool_pause, R.string.tool_retry };
	private FunctionToolsActivity activity;
	private Context context;
	private ArrayList<ToolBoxVO> data = new ArrayList<ToolBoxVO>();

	public ToolBoxAdapter(FunctionToolsActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public void setData(ArrayList<ToolBoxVO> data) {
		this.data = data;
	}

	/** A download broadcast: the row of its packageName takes the state, and its progress when given. */
	static void updateRow(FunctionToolsActivity activity, Intent intent, int state) {
		// Broadcasts that come before the list is loaded are dropped.
		if (activity.toolBoxList == null) {
			return;
		}
		for (ToolBoxVO vo : activity.toolBoxList) {
			// Every row with the broadcast's packageName is updated; an intent without one matches
			// none.
			if (vo.packageName.equals(intent.getStringExtra("packageName"))) {
				vo.appState = state;
				// -1 marks an intent without progress, which keeps the last value.
				int progress = intent.getIntExtra("progress", -1);
				if (progress >= 0) {
					vo.downloadProgress = progress;
				}
			}
		}
		activity.toolBoxAdapter.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, so every view below must be set each time to clear the
		// previous tool's values.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tool_box, parent, false);
		}
		final ToolBoxVO vo = data.get(position);
		((TextView) convertView.findViewById(R.id.tool_name)).setText(vo.appName);
		((TextView) convertView.findViewById(R.id.tool_intro)).setText(vo.appIntroduce);
		ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.tool_progress);
		// The bar shows while downloading, and in state 2 only if some progress was made: state 2
		// with progress 40 shows it, with 0 hides it.
		progress.setVisibility(vo.appState == 3 || (vo.appState == 2 && vo.downloadProgress > 0) ? View.VISIBLE : View.GONE);
		progress.setProgress(vo.downloadProgress);
		Button action = (Button) convertView.findViewById(R.id.tool_action);
		action.setText(ACTION_TEXT[vo.appState]);
		// A new listener each time binds the button to this row's vo, not the one a recycled view
		// last showed.
		action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onAction(vo);
			}
		});
		return convertView;
	}

	private void onAction(ToolBoxVO vo) {
		if (vo.appState == 1) {
			// With no launch intent, as for an app without a launcher activity, the click does
			// nothing.
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(vo.packageName);
			if (launch != null) {
				context.startActivity(launch);
			}
		} else if (vo.appState == 0) {
			// Installs the file DownloadHelper names from packageName and versionCode.
			ApkInstaller.install(context, DownloadHelper.getApkFile(vo.packageName, vo.versionCode).getPath());
		} else if (vo.appState == 3) {
			// The row keeps state 3 until a broadcast changes it.
			activity.downloadHelper.pause(vo);
		} else {
			// States 2 and 4 start a download; the row switches to downloading at once instead of
			// waiting for the first broadcast.
			vo.appState = 3;
			activity.downloadHelper.download(vo);
			notifyDataSetChanged();
		}
	}
}

// Stand-in for the CloudTech ad SDK's native ad: texts from its slot id, clicks on its click area reach the listener.
package com.cloudtech.ads.core;

import android.content.Context;
import android.view.View;

public class CTAdvanceNative extends CTNative {
	private final String slotId;
	private final CTAdEventListener listener;

	public CTAdvanceNative(Context context, String slotId, CTAdEventListener listener) {
		super(context);
		this.slotId = slotId;
		this.listener = listener;
	}

	public String getTitle() {
		return "ad " + slotId;
	}

	public String getDesc() {
		return "slot " + slotId;
	}

	public String getButtonStr() {
		return "open";
	}

	public String getIconUrl() {
		return "";
	}

	public String getImageUrl() {
		return "";
	}

	public void addADLayoutToADContainer(View layout) {
		addView(layout);
	}

	public void registeADClickArea(View area) {
		area.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAdviewClicked(CTAdvanceNative.this);
			}
		});
	}
}

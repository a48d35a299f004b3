// Stand-in for the CloudTech ad SDK's ad view: a frame that holds the app's ad layout.
package com.cloudtech.ads.core;

import android.content.Context;
import android.widget.FrameLayout;

public class CTNative extends FrameLayout {
	public CTNative(Context context) {
		super(context);
	}
}

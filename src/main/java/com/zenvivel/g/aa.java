package com.zenvivel.g;

import android.content.Context;

import com.zenvivel.app.AppContext;

public class aa {
	public static Context b() {
		return AppContext.get();
	}
}

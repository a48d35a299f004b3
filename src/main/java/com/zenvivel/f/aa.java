package com.zenvivel.f;

import android.content.Context;

import com.zenvivel.app.AppContext;

public class aa {
	public static Context b() {
		return AppContext.get();
	}
}

package com.zenvivel.d;

import com.zenvivel.log.Logger;

public class b {
	public static void a(String msg) {
		Logger.debug(msg);
	}
}

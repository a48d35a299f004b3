package com.zenvivel.c;

import com.zenvivel.log.Logger;

public class b_2 {
	public static void a(String msg) {
		Logger.debug(msg);
	}
}

// Stand-in for the DU ad SDK's error: a code (a) and a message (b).
package com.duapps.ad;

public class a_2 {
	private final int code;
	private final String msg;

	public a_2(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int a() {
		return code;
	}

	public String b() {
		return msg;
	}
}

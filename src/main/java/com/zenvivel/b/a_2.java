package com.zenvivel.b;

/** Debug switch. */
public class a_2 {
	public static boolean a = false;
}

// Stand-in for the Facebook Audience Network's ad settings: registering a test device does nothing here.
package com.facebook.ads;

public class d {
	public static void a(String deviceHash) {
	}
}

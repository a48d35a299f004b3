// Stand-in for the DU ad SDK's native ad: loads only a pid that the config handed to base.a_2 lists, no ad network.
package com.duapps.ad;

import android.content.Context;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public class e {
	public static final int ERROR_NO_FILL = 1001;
	private final int pid;
	private c listener;
	private String title;

	public e(Context context, int pid) {
		this.pid = pid;
	}

	public e(Context context, int pid, int cacheSize) {
		this(context, pid);
	}

	public void a() {
	}

	public void a(c listener) {
		this.listener = listener;
	}

	public void a(View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onClick(e.this);
			}
		});
	}

	public void a(View view, List views) {
		for (Object v : views)
			a((View) v);
	}

	public boolean b() {
		return title != null;
	}

	public void c() {
	}

	/** Loads: an ad titled by its pid and fb placement when the config lists the pid, else no fill. */
	public void d() {
		try {
			JSONArray natives = new JSONObject(com.duapps.ad.base.a_2.config).getJSONArray("native");
			for (int i = 0; i < natives.length(); i++) {
				JSONObject entry = natives.getJSONObject(i);
				if (entry.getString("pid").equals(String.valueOf(pid)))
					title = "DU " + pid + " " + entry.getJSONArray("fbids").getString(0);
			}
		} catch (Exception ignored) {
		}
		if (listener == null)
			return;
		if (title != null)
			listener.onAdLoaded(this);
		else
			listener.onError(this, new a_2(ERROR_NO_FILL, "no fill for pid " + pid));
	}

	public void e() {
		listener = null;
	}

	public void f() {
	}

	public String g() {
		return title;
	}

	public String h() {
		return title;
	}

	public String i() {
		return null;
	}

	public String j() {
		return null;
	}

	public float k() {
		return 0;
	}

	public String l() {
		return "install";
	}
}

/*
 * Reads a bundled asset in full into a UTF-8 string and closes the stream even when reading fails.
 */
package com.zenvivel.fls.common.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetJsonReader {
	/** The tool list that ships with the app, assets/toolbox.json. */
	public static String readToolBoxJson(Context context) throws IOException {
		InputStream in = context.getAssets().open("toolbox.json");
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// read returns -1 at the end; each pass copies a chunk of up to 4096 bytes.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}

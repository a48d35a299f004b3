/*
 * Starts the app as the launcher would, under Robolectric with native graphics. It resolves the
 * manifest's launch intent, builds that activity and advances the main looper two seconds so the
 * splash's delayed start fires. Then it builds whatever activity the splash asked for, prints the
 * visible non-empty texts of its view tree and draws its decor view into a PNG. Beyond checking
 * that a launcher activity and a next activity exist, results are printed, not asserted.
 */
package com.zenvivel.fls;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * README's start: launches the manifest's launcher activity, lets the splash pass, prints the screen
 * it reaches with its rows' texts and saves a picture of it as target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// A null intent means the manifest declares no launcher activity for this package.
		assertNotNull("no launcher activity in the manifest", launch);
		Activity splash = open(launch);
		System.out.println("Started " + splash.getClass().getSimpleName());
		// Two seconds of looper time must cover the splash delay; if the splash waits longer, the
		// next intent is null and the assert below stops the run.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// Robolectric only records the started intent; open builds the activity from it.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull("the splash opened nothing", next);
		Activity screen = open(next);
		System.out.println("Showing " + screen.getClass().getSimpleName() + ", reached from "
				+ splash.getClass().getSimpleName() + (splash.isFinishing() ? " (finished)" : ""));
		View root = screen.getWindow().getDecorView();
		printTexts(root, "  ");
		// NATIVE graphics mode makes draw produce real pixels. createBitmap throws if the decor
		// view has a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream does not create the
		// target directory.
		FileOutputStream out = new FileOutputStream("target/app-start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved target/app-start.png (" + root.getWidth() + "x" + root.getHeight() + ")");
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// Loads the class named in the intent's component, so the intent must be explicit.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs the activity through create, start, resume and visible before returning it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void printTexts(View view, String indent) {
		// A hidden view's whole subtree is skipped, so the children of a GONE or INVISIBLE parent
		// are never printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// The same indent is passed down, so every text prints at two spaces whatever its
				// depth.
				printTexts(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}

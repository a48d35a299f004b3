/*
 * Tests PIN setup and removal through the settings screens. Each step clicks the password row on a
 * main screen, builds the PIN screen from the intent it started, types digits and presses OK. A
 * main screen is then rebuilt from the intent the PIN screen started, to check the row's summary
 * and status text. The PIN stays stored between screens, so a later PIN screen sees the one saved
 * earlier.
 */
package com.zenvivel.fls.settings.pwd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.settings.SettingMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingPinCodeChangeActivityTest {
	/**
	 * Drains the activity's started intents until one targets the given class; returns null if
	 * none does, and intents skipped on the way are lost.
	 */
	public static Intent started(Activity from, Class<?> target) {
		Intent intent;
		while ((intent = shadowOf(from).getNextStartedActivity()) != null
				&& !intent.getComponent().getClassName().equals(target.getName())) {
		}
		return intent;
	}

	private SettingMainActivity main(Intent intent) {
		return Robolectric.buildActivity(SettingMainActivity.class, intent).setup().get();
	}

	private SettingPinCodeChangeActivity passwordRow(SettingMainActivity main) {
		main.findViewById(R.id.setpassword_layout).performClick();
		return Robolectric.buildActivity(SettingPinCodeChangeActivity.class,
				started(main, SettingPinCodeChangeActivity.class)).setup().get();
	}

	private void enter(Activity pwd, String pin) {
		((EditText) pwd.findViewById(R.id.pwd_input)).setText(pin);
		pwd.findViewById(R.id.pwd_ok).performClick();
	}

	private void assertToast(int resId) {
		assertEquals(RuntimeEnvironment.getApplication().getString(resId), ShadowToast.getTextOfLatestToast());
	}

	private void assertRow(SettingMainActivity main, int summary, int icon) {
		View row = main.findViewById(R.id.setpassword_layout);
		assertEquals(main.getString(summary), ((TextView) row.findViewById(R.id.summery_text)).getText().toString());
		assertEquals(main.getString(icon), ((TextView) row.findViewById(R.id.icon_text)).getText().toString());
	}

	@Test
	public void setsPinAndTurnsItOff() {
		SettingPinCodeChangeActivity pwd = passwordRow(main(null));
		// The first entry asks for confirmation, and the second, matching one saves the PIN.
		enter(pwd, "1234");
		enter(pwd, "1234");
		assertToast(R.string.pwd_saved);
		SettingMainActivity main = main(started(pwd, SettingMainActivity.class));
		assertRow(main, R.string.set_pin_password, R.string.setting);

		pwd = passwordRow(main);
		// Entering the saved PIN makes the off button usable; in the wrong-PIN case below it stays
		// gone.
		enter(pwd, "1234");
		pwd.findViewById(R.id.pwd_off).performClick();
		assertToast(R.string.pwd_closed);
		assertRow(main(started(pwd, SettingMainActivity.class)), R.string.setpasswordsecurity, R.string.unsetting);
	}

	@Test
	public void refusesShortMismatchedAndWrongPins() {
		SettingPinCodeChangeActivity pwd = passwordRow(main(null));
		// Two digits are refused as too short; then 1234 and 4321 mismatch, and nothing is saved.
		enter(pwd, "12");
		assertToast(R.string.pwd_short);
		enter(pwd, "1234");
		enter(pwd, "4321");
		assertToast(R.string.pwd_mismatch);
		// Back leaves without saving and returns to main.
		pwd.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		SettingMainActivity main = main(started(pwd, SettingMainActivity.class));
		assertRow(main, R.string.setpasswordsecurity, R.string.unsetting);

		pwd = passwordRow(main);
		enter(pwd, "5678");
		enter(pwd, "5678");
		pwd = passwordRow(main(started(pwd, SettingMainActivity.class)));
		// With 5678 saved, 1234 is refused and the off button stays hidden.
		enter(pwd, "1234");
		assertToast(R.string.pwd_wrong);
		assertEquals(View.GONE, pwd.findViewById(R.id.pwd_off).getVisibility());
	}
}

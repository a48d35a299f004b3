/*
 * One activity runs the PIN flow as four steps that share one input field and prompt. show
 * switches the step, resets the input and toggles the controls; onClick picks the next step from
 * the current one. The intent's flags choose the first step, and "from" decides where the flow
 * ends: back to SettingMainActivity, or for "unlock", unlocking or relocking through LockService.
 * A static reference lets the lock side close an unlock PIN screen.
 */
package com.zenvivel.fls.settings.pwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.LockService;
import com.zenvivel.fls.common.util.ActivityFinisher;
import com.zenvivel.fls.settings.SettingMainActivity;
import com.zenvivel.fls.settings.wallpaper.WallpaperHelper;

/**
 * The 4-digit unlock PIN: asks the current one (checkOld), offers change or off (manage), takes a
 * new one twice (setNew). From "unlock" the right PIN unlocks the lock screen.
 */
public class SettingPinCodeChangeActivity extends Activity implements View.OnClickListener {
	/**
	 * These values also index the prompts array in show, so they must stay 0 to 3 in this order.
	 */
	private static final int STEP_CHECK = 0, STEP_MANAGE = 1, STEP_NEW = 2, STEP_AGAIN = 3;
	/** The PIN screen opened to unlock, if one is open. */
	private static SettingPinCodeChangeActivity sUnlockScreen;

	private boolean setNew, manage;
	/**
	 * first holds the new PIN between its two entries; from is the caller's tag, and "unlock" is
	 * the only value tested.
	 */
	private String from, first;
	private int step;
	private TextView prompt;
	private EditText input;

	public static void start(Context ctx, boolean setNew, boolean checkOld, boolean manage, String from) {
		Intent intent = new Intent(ctx, SettingPinCodeChangeActivity.class);
		intent.putExtra("setNew", setNew).putExtra("checkOld", checkOld).putExtra("manage", manage)
				.putExtra("from", from);
		// Starting an activity from a non-Activity context, such as a service, needs NEW_TASK.
		if (!(ctx instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pwd_layout);
		findViewById(R.id.pwd_layout).setBackgroundDrawable(WallpaperHelper.getInstance(this).getWallpaperDrawable());
		prompt = (TextView) findViewById(R.id.pwd_prompt);
		input = (EditText) findViewById(R.id.pwd_input);
		findViewById(R.id.pwd_ok).setOnClickListener(this);
		findViewById(R.id.pwd_change).setOnClickListener(this);
		findViewById(R.id.pwd_off).setOnClickListener(this);

		Intent intent = getIntent();
		setNew = intent.getBooleanExtra("setNew", false);
		manage = intent.getBooleanExtra("manage", false);
		from = intent.getStringExtra("from");
		// Only the newest unlock screen is kept; closeUnlockScreen finishes it.
		if ("unlock".equals(from)) sUnlockScreen = this;
		// checkOld wins over manage, which wins over a new PIN: with checkOld false and manage
		// true, the manage buttons open directly.
		show(intent.getBooleanExtra("checkOld", false) ? STEP_CHECK : manage ? STEP_MANAGE : STEP_NEW);
	}

	private void show(int step) {
		this.step = step;
		input.setText("");
		// The manage step hides the input and OK and shows change and off; every other step does
		// the reverse.
		input.setVisibility(step == STEP_MANAGE ? View.GONE : View.VISIBLE);
		findViewById(R.id.pwd_ok).setVisibility(step == STEP_MANAGE ? View.GONE : View.VISIBLE);
		findViewById(R.id.pwd_change).setVisibility(step == STEP_MANAGE ? View.VISIBLE : View.GONE);
		findViewById(R.id.pwd_off).setVisibility(step == STEP_MANAGE ? View.VISIBLE : View.GONE);
		int[] prompts = {R.string.pwd_input_old, R.string.pwd_manage, R.string.pwd_input_new, R.string.pwd_input_again};
		prompt.setText(prompts[step]);
	}

	private void toast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		// Read for every button, though only OK uses it.
		String pin = input.getText().toString();
		switch (v.getId()) {
			case R.id.pwd_change:
				show(STEP_NEW);
				break;
			case R.id.pwd_off:
				// Reached from the manage step, the only step where the off button is visible; the
				// PIN was already checked to get there when checkOld was set.
				PasswordState.save(null);
				toast(R.string.pwd_closed);
				back();
				break;
			case R.id.pwd_ok:
				if (step == STEP_CHECK) {
					// A wrong PIN clears the field and stays on the check step.
					if (!PasswordState.check(pin)) {
						toast(R.string.pwd_wrong);
						input.setText("");
					} else if ("unlock".equals(from)) {
						// In unlock mode a correct PIN unlocks and closes without returning to
						// settings.
						if (LockService.getInstance() != null) {
							LockService.getInstance().unlock();
						}
						finish();
					} else if (manage || setNew) {
						// manage wins when both flags are set.
						show(manage ? STEP_MANAGE : STEP_NEW);
					} else {
						// With checkOld alone, a correct PIN just returns.
						back();
					}
				} else if (pin.length() != 4) {
					// Both the new and the repeat entry must be exactly four characters long.
					toast(R.string.pwd_short);
				} else if (step == STEP_NEW) {
					// The first entry is kept and the same field asks again.
					first = pin;
					show(STEP_AGAIN);
				} else if (pin.equals(first)) {
					// Saved only when the repeat matches: "1234" then "1234" saves, while "1234"
					// then "1243" goes back to a fresh first entry.
					PasswordState.save(pin);
					toast(R.string.pwd_saved);
					back();
				} else {
					toast(R.string.pwd_mismatch);
					show(STEP_NEW);
				}
				break;
		}
	}

	/** The lock window shows again: a PIN screen opened to unlock closes. */
	public static void closeUnlockScreen() {
		// Clearing it releases the static reference to the finished activity.
		if (sUnlockScreen != null) sUnlockScreen.finish();
		sUnlockScreen = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back on any step leaves the whole flow, not just the current step.
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** SettingMainActivity finished itself when it opened this screen; the lock screen shows again. */
	private void back() {
		// Outside unlock mode the settings screen reopens, since it was finished; in unlock mode
		// the lock is shown again through LockService.
		if (!"unlock".equals(from)) {
			startActivity(new Intent(this, SettingMainActivity.class));
			ActivityFinisher.animateBack(this);
		} else if (LockService.getInstance() != null) {
			LockService.getInstance().lock();
		}
		finish();
	}
}

/*
 * A settings row inflated into itself from setting_item_view: a title, an optional summary, and on
 * the right either an on/off toggle or a tick icon with optional short text. The child views are
 * bound in onFinishInflate, so each setter expects the row to have come from a layout file and
 * finished inflating.
 */
package com.zenvivel.fls.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenvivel.flashlockscreen.R;

public class SettingItemView extends RelativeLayout {
	private TextView titleText;
	private TextView summaryText;
	private ToggleButton toggle;
	private ImageView icon;
	private TextView iconText;

	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attached to this view, so the row's children sit directly under it and the lookups in
		// onFinishInflate find them.
		LayoutInflater.from(context).inflate(R.layout.setting_item_view, this, true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleText = (TextView) findViewById(R.id.title_text);
		summaryText = (TextView) findViewById(R.id.summery_text);
		toggle = (ToggleButton) findViewById(R.id.startlock_toggle);
		icon = (ImageView) findViewById(R.id.icon);
		iconText = (TextView) findViewById(R.id.icon_text);
	}

	/**
	 * Picks the open or close background by state and hides the icon and its text. It returns the
	 * toggle so the caller can attach its own listener.
	 */
	public final ToggleButton showToggle(boolean state) {
		toggle.setBackgroundResource(state ? R.drawable.open : R.drawable.close);
		toggle.setVisibility(View.VISIBLE);
		icon.setVisibility(View.GONE);
		iconText.setVisibility(View.GONE);
		return toggle;
	}

	/**
	 * Leaves the icon text's visibility as it was; setIconText controls that separately.
	 */
	public final void showIcon() {
		toggle.setVisibility(View.GONE);
		icon.setVisibility(View.VISIBLE);
		icon.setImageResource(R.drawable.selected);
	}

	/**
	 * A title id of 0 keeps the current title, so callers can change only the summary; a summary
	 * id of 0 hides the summary line.
	 */
	public final void setTitleAndSummaryRes(int titleId, int summaryId) {
		if (titleId != 0) {
			titleText.setText(titleId);
		}

		if (summaryId != 0) {
			summaryText.setText(summaryId);
			summaryText.setVisibility(View.VISIBLE);
		} else {
			summaryText.setVisibility(View.GONE);
		}
	}

	public final void setTitleAndSummary(CharSequence title, CharSequence summary) {
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		}

		if (!TextUtils.isEmpty(summary)) {
			summaryText.setText(summary);
			summaryText.setVisibility(View.VISIBLE);
		} else {
			summaryText.setVisibility(View.GONE);
		}
	}

	/**
	 * A value of 0 keeps the current color, so a fully transparent color cannot be set through
	 * this method.
	 */
	public final void setTextColors(int titleColor, int summaryColor) {
		if (titleColor != 0) {
			titleText.setTextColor(titleColor);
		}

		if (summaryColor != 0) {
			summaryText.setTextColor(summaryColor);
		}
	}

	/**
	 * Null or empty text hides the label.
	 */
	public final void setIconText(String text) {
		if (TextUtils.isEmpty(text)) {
			iconText.setVisibility(View.GONE);
		} else {
			iconText.setVisibility(View.VISIBLE);
			iconText.setText(text);
		}
	}
}

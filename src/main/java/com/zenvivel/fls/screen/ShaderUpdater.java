/*
 * Installs a finished gradient on the view's paint and marks it ready, which lets show() make the
 * view visible.
 */
package com.zenvivel.fls.screen;

import android.graphics.LinearGradient;

final class ShaderUpdater implements Runnable {
	
	final FlashTextViewNews view;
	
	final LinearGradient gradient;
	
	ShaderUpdater(FlashTextViewNews view, LinearGradient gradient) {
		
		this.view = view;
		this.gradient = gradient;
	}
	
	@Override
	public void run() {
		
		view.gradientReady = true;
		view.paint.setShader(gradient);
	}
}

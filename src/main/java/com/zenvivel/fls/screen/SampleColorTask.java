/*
 * Samples wallpaper colour under the view and builds the gradient for its sweep. It maps the
 * view's bounds from screen to bitmap coordinates, reads a grid of 10 rows by 100 columns with
 * BitmapSampler, darkens then lightens the result, and builds a gradient with that colour at both
 * ends and bgColor in the middle, spanning the view's width. The gradient goes to ShaderUpdater
 * through ThreadHelper.dispatch; any exception is logged and no gradient is set.
 */
package com.zenvivel.fls.screen;

import android.animation.ArgbEvaluator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;

import com.zenvivel.config.DebugFlags;
import com.zenvivel.log.Logger;
import com.zenvivel.graphics.BitmapSampler;
import com.zenvivel.graphics.ScreenSize;
import com.zenvivel.thread.ThreadHelper;

import java.util.ArrayList;

final class SampleColorTask implements Runnable {
	
	final FlashTextViewNews view;
	
	final Bitmap bitmap;
	
	SampleColorTask(FlashTextViewNews view, Bitmap bitmap) {
		
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		
		try {
		    int left = view.getLeft();
		    int top = view.getTop();
		    int width = view.getWidth();
		    int height = view.getHeight();
		    
			int bh = bitmap.getHeight();
			int bw = bitmap.getWidth();
			// Bitmap pixels per screen pixel; the view's bounds are scaled by these. Example:
			// screen 1000x2000, bitmap 500x1000, view at (100,200) sized 500x60 gives start
			// (50,100) and a 250x30 sample area.
			float wRate = bw * 1.0f / ScreenSize.getWidth();
			float hRate = bh * 1.0f / ScreenSize.getHeight();
			int startX = (int) (left * wRate);
			int startY = (int) (top * hRate);
			int sampleW = (int) (width * wRate);
			int sampleH = (int) (height * hRate);
			
			ArrayList<Point> pointList = new ArrayList<Point>();
			
			// 在view对应的区域内取 10行 x 100列 采样点
			int gapW = sampleW / 100;
			int gapH = sampleH / 10;
			
			// With gaps 2 and 3 from that example, points run from x 50 to 248 and y 100 to 127. A
			// sample area narrower than 100 px gives gapW 0, so every column reads the same x.
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 100; j++) {
					Point point = new Point(startX + j * gapW, startY + i * gapH);
					pointList.add(point);
				}
			}
			long start = System.currentTimeMillis();
			if (DebugFlags.DEBUG) {
			    Rect rFlash = new Rect(left, top, width + left, height + top);
			    Rect targetRect = new Rect(startX, startY, startX + sampleW, startY + sampleH);
				Logger.debug("source wh:(" + ScreenSize.getWidth() + "," + ScreenSize.getHeight() + ")");
				Logger.debug("bitmap wh:(" + bw + "," + bh + ")");
				Logger.debug("rate w:" + wRate + ",hRate:" + hRate);
				
				Logger.debug("rFlash rect:        " + rFlash.toShortString());
				Logger.debug("targetRect rect: " + targetRect.toShortString());
				
				Logger.debug("during:" + (System.currentTimeMillis() - start) + "  point size:" + pointList.size() + "  gapH:" + gapH + "  gapW:" + gapW + " start:"
						+ pointList.get(0).toString());
			}
			int[] argb = BitmapSampler.sample(bitmap, pointList);
			// A null result is only logged; the colour falls back to bgColor below.
			if (argb == null) {
				if (DebugFlags.DEBUG) {
					Logger.debug(" argb == null ");
				}
				if (bitmap == null || bitmap.isRecycled()) {
					if (DebugFlags.DEBUG) {
						Logger.debug("bitmap == null || bitmap.isRecycled()");
					}
				}
			}
			// Indices 1 to 3 of the sample are read as red, green and blue; with no sample the
			// edges start from bgColor.
			int c = argb == null ? view.bgColor : Color.rgb(argb[1], argb[2], argb[3]);
			ArgbEvaluator evaluator = new ArgbEvaluator();
			// 先按0.2混入黑色，再按0.2混入白色
			Integer darkened = (Integer) evaluator.evaluate(0.2f, c, Color.BLACK);
			c = (int) evaluator.evaluate(0.2f, darkened, Color.WHITE);
			
			if (DebugFlags.DEBUG) {
				Logger.debug("C:" + Integer.toHexString(c) + "  TARGET c:" + Integer.toHexString(c));
			}
			
			int bgColor = view.bgColor;
			// Stops at 0, 0.3, 0.8 and 1.0 give sampled edges and a bgColor band from 30% to 80%
			// of the width; with width 400 the band spans x 120 to 320.
			LinearGradient gradient = new LinearGradient(0, 0, view.width, 0, new int[] { c, bgColor, bgColor, c }, new float[] { 0, 0.3f, 0.8f, 1.0f },
					Shader.TileMode.CLAMP);
			
			ThreadHelper.dispatch(new ShaderUpdater(view, gradient));
			
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(e.getMessage(), e);
		}
	}
}

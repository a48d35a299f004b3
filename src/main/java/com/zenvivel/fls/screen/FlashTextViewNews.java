/*
 * Draws a band of bgColor that sweeps right to left across the image, and decides when to show it
 * on the lock screen. The band is a horizontal gradient set on paint and drawn with SRC_ATOP, so
 * it only colours pixels the image has already drawn. onDraw moves it 20 px every 50 ms and waits
 * 2.5 s between passes. The gradient's edge colour comes from wallpaper pixels that
 * SampleColorTask samples when notifyGauss fires, and ShaderUpdater installs the gradient and sets
 * gradientReady, which show() needs. onLifeCallback limits showing by lock state, time since the
 * last news visit and per-day counters, and scrollCallback hides or restores the view as pages
 * scroll.
 */
package com.zenvivel.fls.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import api.lockscreen.ConstanseLib;

import com.zenvivel.config.DebugFlags;
import com.zenvivel.log.Logger;
import com.zenvivel.prefs.Prefs;
import com.zenvivel.fls.LockService;
import com.zenvivel.fls.state.LockState;
import com.zenvivel.fls.global.utils.Animator;
import com.zenvivel.fls.screen.notification.NotificationPanel;
import com.zenvivel.fls.screen.notification.repare.RepairTip;
import com.zenvivel.fls.screen.toolbox.ToolboxLayout;
import com.zenvivel.thread.ThreadHelper;
import com.dt.lockscreen_sdk.LockUtils;
import com.dt.lockscreen_sdk.service.ScrollListener;
import com.zenvivel.fls.settings.wallpaper.listener.WallpaperListener;

import java.util.Calendar;

public class FlashTextViewNews extends ImageView implements LifeListener, WallpaperListener, ScrollListener {

    /**
     * Set by each constructor call, so it refers to the most recently created view.
     */
    public static FlashTextViewNews instance;

    public FlashTextViewNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Starts invisible; show() makes it visible, and only once a gradient exists.
        setVisibility(View.INVISIBLE);
        instance = this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setDrawingCacheEnabled(false);

        paint = new Paint();
        // 内部绘制与原图重叠部分的混合规则
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        // A hardware layer gives the view its own buffer, so SRC_ATOP blends with the image's
        // pixels rather than with whatever lies under the view.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        // Only in this branch are the lock-service, home page and wallpaper listeners registered.
        if (ConstanseLib.sbranch_in_china) {
        	// Home page and wallpaper listeners are added 200 ms later, while the lock service
        	// listener below is registered at once.
        	ThreadHelper.post(new Runnable() {
				@Override
				public void run() {
					// 如果是国内版
					LockService.getInstance().views.homePage.addListener(FlashTextViewNews.this);
					LockService.getInstance().views.wallpaper.addListener(FlashTextViewNews.this);
				}
			}, 200);
        	
        	LockService.registerListener(this);
        }
    }

    /**
     * Restarts the sweep from the right edge and fades in over 450 ms with the home page's
     * animator, fetched on first use; does nothing until ShaderUpdater has set gradientReady.
     */
    public final void show() {
        if (gradientReady) {
            setVisibility(View.VISIBLE);
            scrollPaused = false;
            offset = width;
            postInvalidate();
            
            if (animator == null) {
                // 初次使用的 初始化动画
                animator = LockService.getInstance().views.homePage.animator;
            }
            if (animator != null) {
                animator.animate(true, 450, 0.0f, 0);
            }
        }
    }
    
    /**
     * With forceHide false only scrollPaused is set: the current pass runs to its end, then onDraw
     * stops scheduling frames. With true the view also turns invisible and fades out over 150 ms
     * if an animator was fetched.
     */
    public final void hide(boolean forceHide) {
        scrollPaused = true;
        if (forceHide) {
            setVisibility(View.INVISIBLE);
            
            if (animator != null) {
                animator.animate(false, 150, 0.0f, 0);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (DebugFlags.DEBUG) {
            Logger.debug("w" + w);
        }
        // width sets both the sweep range in onDraw and the gradient length, and notifyGauss
        // samples nothing while it is 0.
        width = w;
        offset = width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        Logger.debug(offset + "" + "   " + "" + (-offset));
        // Shifting by offset moves the whole gradient; CLAMP fills outside it with the edge
        // colour, so only the bgColor band appears to move.
        canvas.translate(offset, 0);
        canvas.drawPaint(paint);

        canvas.restore();

        // Example with width 400: offset runs 400, 380 and so on down to -420, 41 steps or about 2
        // s, then resets to 400 and waits 2.5 s before the next pass, or stops if scrollPaused is
        // set.
        if (offset < -width) {
            offset = width;
            if (!scrollPaused) {
                postInvalidateDelayed(2500);
            }
        } else {
            offset = offset - 20;
            postInvalidateDelayed(50);
        }
    }

    private Animator animator;
    /**
     * Horizontal shift of the gradient in pixels; a value of width puts the band past the right
     * edge.
     */
    private int offset = 0;
    // 闪动滚动控制标志
    private boolean scrollPaused = false;

    /**
     * Set only by ShaderUpdater; show() does nothing while it is false.
     */
    boolean gradientReady = false;

    /**
     * Shared with ShaderUpdater, which sets its shader.
     */
    Paint paint;

    // 当前view宽度
    int width;

    /**
     * Middle colour of the gradient, and the edge colour when sampling returns nothing.
     */
    int bgColor = Color.WHITE;

    @Override
    public void notifyGauss() {
        if (DebugFlags.DEBUG) {
            Logger.debug("");
        }
        // Sampling needs a laid-out size, so a wallpaper change before the first onSizeChanged
        // gives no gradient until the next notifyGauss.
        if (width > 0) {
            Bitmap bitmap = LockService.getInstance().views.wallpaper.getBitmap(false);
            
            if (bitmap != null && !bitmap.isRecycled()) {
                ThreadHelper.post(new SampleColorTask(this, bitmap));
            }
        }
    }

    /**
     * Adds the zone and DST offsets to UTC millis before dividing, giving whole local days; for
     * example 57,600,000 ms with an 8-hour zone offset gives 86,400,000 / 86,400,000 = day 1.
     */
    private static int localDay(Calendar c) {
        return (int) ((c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / DateUtils.DAY_IN_MILLIS);
    }

    @Override
    public void onLifeCallback(byte event, boolean isUserCall, Bundle extra) {
        boolean show = false;

        // event 11 or a screen-on/alive extra may show the view. event 12 or a sleep/unlock/screen-off
        // extra hides it. Any other value leaves it as it is.
        if (event == 11 || extra.getBoolean("short_alive") || extra.getBoolean("screem_on")) {

            // All must hold: not blocked, allowed, locked with the screen on, home page current,
            // no toolbox, notification panel, repair tip, popup or guide showing, and more than
            // one hour between now and LockUtils' last event time in either direction, since
            // Math.abs is used.
            if (ConstanseLib.sbranch_in_china) {
                show = !LockState.isBlocked() && LockState.isAllowed() && LockService.getInstance() != null && LockService.getInstance().isLocked() && LockService.getInstance().isScreenOn() && LockService.getInstance().views.homePage.isCurrent() && !ToolboxLayout.isOpen() && !NotificationPanel.isShowing()
                        && !RepairTip.isShowing() && !LockService.getInstance().views.popup.isShowing() && !LockService.getInstance().views.guide.isActive() && Math.abs(System.currentTimeMillis() - LockUtils.getLastEventTime()) > DateUtils.HOUR_IN_MILLIS;

                if (show) {
                    long lastInNewsMillis = LockState.getLastInNewsTime();

                    if (ConstanseLib.sbranch_in_china) {
                        // 43,200,000 ms is 12 hours, so a news visit within 12 hours either side
                        // of now blocks showing.
                        if (Math.abs(System.currentTimeMillis() - lastInNewsMillis) < 43200000L) {

                            Logger.debug("TimeConstant.DAYHALF FALSE");
                            show = false;

                        } else {
                            Calendar todayC = Calendar.getInstance();
                            Calendar lastChecknewsC = Calendar.getInstance();

                            lastChecknewsC.setTimeInMillis(lastInNewsMillis);

                            // Local day numbers since 1970, so the same day of another month
                            // is another day and yesterday is always today - 1.
                            int today = localDay(todayC);
                            int lastOpenNewsDay = localDay(lastChecknewsC);

                            // A visit earlier on the same local day also blocks it, even when it
                            // was more than 12 hours ago.
                            if (today == lastOpenNewsDay) {
                                Logger.debug("today == lastInNewsDay FALSE");
                                show = false;
                            } else {
                                
                                // 每天按时段限制显示次数
                                if (Prefs.getInt("bk_guide_lastCheckDate", 0) != today) {
                                    Logger.debug("bk_guide_lastCheckDate != today　ＲＥＳＥＴ");
                                    // Counters are kept per day. The first check on a new day
                                    // zeroes all three.
                                    Prefs.putInt("bk_guide_lastCheckDate", today);
                                    Prefs.putInt("bk_guide_12clock", 0);
                                    Prefs.putInt("bk_guide_18clock", 0);
                                    Prefs.putInt("bk_guide_21clock", 0);
                                }
                                
                                // Windows are tried in order: hour 12 allows 2 a day; from hour 18
                                // the 18 counter allows 2; from hour 21 the 21 counter is reached
                                // only once the 18 counter is at 2, and allows 1 if the last visit
                                // was yesterday, else 2. Hours 0 to 11 and 13 to 17 never show.
                                // Example: at hour 22 with the 18 counter at 2, the 21 counter at
                                // 0 and a visit yesterday, the 21 counter becomes 1 and the next
                                // call that day is refused.
                                int h24 = todayC.get(Calendar.HOUR_OF_DAY);
                                int maxCount = 2;
                                if (h24 == 12 && Prefs.getInt("bk_guide_12clock", 0) < maxCount) {
                                    Logger.debug("bk_guide_12clock < 2 true");
                                    Prefs.putInt("bk_guide_12clock", Prefs.getInt("bk_guide_12clock", 0) + 1);
                                } else if (h24 >= 18 && Prefs.getInt("bk_guide_18clock", 0) < maxCount) {
                                    Logger.debug("bk_guide_18clock < 2 true");
                                    Prefs.putInt("bk_guide_18clock", Prefs.getInt("bk_guide_18clock", 0) + 1);
                                } else if (h24 >= 21 && Prefs.getInt("bk_guide_21clock", 0) < (today - 1 == lastOpenNewsDay ? 1 : maxCount)) {
                                    Logger.debug("bk_guide_21clock true");
                                    Prefs.putInt("bk_guide_21clock", Prefs.getInt("bk_guide_21clock", 0) + 1);
                                } else {
                                    show = false;
                                }
                            }
                        }
                    } else {
                        show = false;
                    }
                }

                // Counters are spent before the delayed recheck below, so a show refused by that
                // recheck still uses up a slot.
                if (show) {
                    // Initialises the pager's right page first, if it exists.
                    ThreadHelper.dispatch(new Runnable() {
                        @Override
                        public void run() {
                            PageContainer.PageLayout page = LockService.getInstance().views.pager.mRightPageLayout;
                            if (page != null) {
                                page.onPageInit();
                            }
                        }
                    });
                    
                    // After 50 ms the lock and page conditions are checked again, since they may
                    // have changed; the hour-gap and counter checks are not repeated.
                    ThreadHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            if (LockService.getInstance() != null && LockService.getInstance().isLocked() && LockService.getInstance().isScreenOn() && LockService.getInstance().views.homePage.isCurrent() && !ToolboxLayout.isOpen() && !NotificationPanel.isShowing()
                                    && !RepairTip.isShowing() && !LockService.getInstance().views.popup.isShowing() && !LockService.getInstance().views.guide.isActive()) {
                                show();
                            }
                        }
                    }, 50);
                }
            }

        } else if (event == 12 || extra.getBoolean("short_sleep") || extra.getBoolean("user_unlock") || extra.getBoolean("screem_off")) {
            // Hides at once rather than only pausing the sweep.
            hide(true);
        }
    }

    /**
     * Nothing is needed here; colour sampling is driven by notifyGauss.
     */
    @Override
    public void updateWallpaper(Drawable drawable, Bitmap bitmap) {
    }

    @Override
    public void cleanWallpaper(boolean isUserClean) {
    }

    @Override
    public void scrollCallback(int scrollDirction, char pageFinal, Bundle extra) {

        if (ConstanseLib.sbranch_in_china) {

            // Bit 0 set with bit 1 clear means scrolling toward unlock, the reverse means
            // scrolling back; both or neither set matches neither case and does nothing.
            boolean scrollToUnlock = (scrollDirction & 1) == 1
                    && (scrollDirction & 2) != 2;

            boolean scrollFromUnlock = (scrollDirction & 1) != 1
                    && (scrollDirction & 2) == 2;

            if (scrollToUnlock) {
                // On 't' only the sweep pauses and the view stays visible; on 'n' the view hides
                // when a notification panel, repair tip or popup is up. Either way the sweep is
                // paused.
                if (pageFinal == 't') {
                    hide(false);
                } else {
                    if (pageFinal == 'n' && (NotificationPanel.isShowing() || RepairTip
                            .isShowing() || LockService.getInstance().views.popup.isShowing())) {
                        hide(true);
                    }
                }
                scrollPaused = true;
            } else if (scrollFromUnlock && getVisibility() == View.VISIBLE) {
                if (pageFinal == 't') {
                    if (LockService.getInstance().views.homePage.isCurrent() && !NotificationPanel.isShowing() && !RepairTip
                            .isShowing() && !LockService.getInstance().views.popup.isShowing() && !LockService.getInstance().views.guide.isActive()) {

                        show();
                    }
                } else if (pageFinal == 'm') {
                    // Reaching page 2 of the pager hides the view.
                    if (LockService.getInstance().views.pager.getViewPager().getCurrentPage() == 2) {
                        hide(true);
                    }
                }

            }

        }
    }
}

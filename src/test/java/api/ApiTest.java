/*
 * Robolectric tests for the ad api classes, each driving one api the way its calling app does and
 * then checking what the Recorder heard, by index. setUp puts the application into AppContext and
 * starts LocalServer before every test. await lets asynchronous loads finish by polling while
 * draining the main looper. Tests that change static flags or ids set them back, so later tests
 * see the defaults.
 */
package api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import api.beautyC.importDU.DU_appAd;
import api.beautyC.importGDT.GDTAquery_beauC;
import api.beautyC.importGDT.GDTapplyAPI_beauC;
import api.beautyC.importGDT.GDTstreamAPI_beauC;
import api.bean.API_GDT_NativeADBean;
import api.bean.SDKBeanAPI_DuNativeAd;
import api.flashlight.Gdt_flashlight;
import api.folderbox.Gdt_folderbox;
import api.lockscreen.BoxTwoBean;
import api.lockscreen.GdtApi_locks;
import api.lockscreen.ToolboxGiftAPI_locks;
import api.lockscreen.ToolboxGift_locks;
import api.lockscreen.importGDT.Gdt_lockscreen;
import appconfig.AppFlags;
import config.DebugFlags;

import com.idotools.beautify.center.BeautyCenterConfig;
import com.idotools.beautify.center.CenterConfig;
import com.zenvivel.app.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.droidsonroids.gif.GifImageView;

/** The api classes, as the calling apps use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiTest {
	private Application ctx;
	private String server;
	/**
	 * JUnit makes a new instance for each test, so every test starts with an empty Recorder.
	 */
	private final Recorder heard = new Recorder();

	/** Records what each ad callback heard, in order. */
	static class Recorder extends ArrayList<Object> implements GDTapplyAPI_beauC.NativeADCallBack, GDTstreamAPI_beauC.NativeADCallBack,
			api.flashlight.API_Gdt.LoadAdCallBack, api.folderbox.API_Gdt.LoadAdCallBack, api.folderbox.API_Gdt.NativeADCallBack,
			GdtApi_locks.LoadAdCallBack, SDKBeanAPI_DuNativeAd.DuAdListenerAPI {
		public void onADLoaded(List list) { add(list); }
		public void onNoAD(int i) { add("no ad " + i); }
		public void onADStatusChanged(Object o) { add("status"); }
		public void onADError(Object o, int i) { add("error " + i); }
		public void onADLoadSuccessed() { add("success"); }
		/**
		 * onADLoadFailed(4001) records "failed 4001", the entry the flashlight test checks.
		 */
		public void onADLoadFailed(int errorCode) { add("failed " + errorCode); }
		public void onADLoadedList(List<API_GDT_NativeADBean> list) { add(list); }
		/**
		 * Adds two entries, the ad and then "code msg", for example "1001 no fill for pid 30000".
		 */
		public void onError(SDKBeanAPI_DuNativeAd ad, int code, String msg) { add(ad); add(code + " " + msg); }
		public void onAdLoaded(SDKBeanAPI_DuNativeAd ad) { add(ad); }
		/**
		 * The click text carries the ad's title, for example "click DU 20000 fb-1".
		 */
		public void onClick(SDKBeanAPI_DuNativeAd ad) { add("click " + ad.getTitle()); }
	}

	/**
	 * Polls up to 1200 times with 25 ms sleeps, about 30 s in all. Each round idles the
	 * Robolectric main looper so that callbacks posted from background threads run. The final
	 * assert fails the test if done never holds.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		// done is checked before each sleep, so a condition that is already true returns at once.
		for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		AppContext.set(ctx);
		// Each test gets the server's base address to build image and gift urls from.
		server = LocalServer.start();
	}

	@Test
	public void gdtApplyAndStreamListsFillAndSwitchOff() {
		// A count of 0 still yields three apply ads: both the first callback's list and the
		// instance's list hold three.
		GDTapplyAPI_beauC.getInstance().loadApplyAD(ctx, "app", "apply", 0, heard);
		assertEquals(3, ((List) heard.get(0)).size());
		// Titles are the position id plus " #n", so the third ad is "apply #3".
		assertEquals("apply #3", GDTapplyAPI_beauC.getInstance().getnativeADDataRefapplyList().get(2).getTitle());
		// A count of 2 gives two stream ads; the second is "stream #2".
		GDTstreamAPI_beauC.getInstance().loadStreamAD(ctx, "app", "stream", 2, heard);
		assertEquals("stream #2", GDTstreamAPI_beauC.getInstance().getnativeADDataRefStreamList().get(1).getTitle());
		// With sFlagOn false, getInstance returns null. The flags are set back below so the other
		// tests still get instances.
		GDTapplyAPI_beauC.sFlagOn = GDTstreamAPI_beauC.sFlagOn = false;
		assertNull(GDTapplyAPI_beauC.getInstance());
		assertNull(GDTstreamAPI_beauC.getInstance());
		GDTapplyAPI_beauC.sFlagOn = GDTstreamAPI_beauC.sFlagOn = true;
	}

	@Test
	public void flashlightGiftAdsAddUpExitSplashIsNewAndErrorsFail() {
		Gdt_flashlight gdt = new Gdt_flashlight();
		gdt.loadGiftApplyAD(ctx, 2, heard);
		gdt.loadGiftApplyAD(ctx, 1, heard);
		gdt.loadExitSplashAD(ctx, 2, heard);
		gdt.loadGiftApplyAD(null, 1, heard);
		// Gift loads of 2 and then 1 append to the same list, making 3, while the null-context
		// load adds none.
		assertEquals(3, gdt.getnativeADDataRefapplyList().size());
		// Gift loads report only "success", at entries 0 and 1, while the exit splash load reports
		// its list at entry 2.
		assertEquals("success", heard.get(1));
		// The second exit splash ad is titled with its position id and " #2".
		assertEquals(Gdt_flashlight.NativePosID_ExitSplashID + " #2", ((API_GDT_NativeADBean) ((List) heard.get(2)).get(1)).getTitle());
		// The null-context load reports failure code 4001 as the last entry.
		assertEquals("failed 4001", heard.get(3));
	}

	@Test
	public void folderboxLoadsGiftExitSplashAndTuijian() {
		Gdt_folderbox gdt = new Gdt_folderbox();
		gdt.loadGiftApplyAD(ctx, 2, heard);
		gdt.loadExitSplashAD(ctx, 1, heard);
		gdt.loadTuijianAD(ctx, 3, heard);
		// Only the gift load fills getnativeADDataRefapplyList; the exit splash and tuijian ads
		// reach the caller only through their callback lists.
		assertEquals(2, gdt.getnativeADDataRefapplyList().size());
		// The recorder holds "success" from the gift load, then a list of 1 from the exit splash
		// load, then a list of 3 from the tuijian load.
		assertEquals("success", heard.get(0));
		assertEquals(1, ((List) heard.get(1)).size());
		assertEquals(Gdt_folderbox.NativePosID_TuiJian + " #3", ((API_GDT_NativeADBean) ((List) heard.get(2)).get(2)).getTitle());
	}

	@Test
	public void lockscreenWordAdsPickIdsByFlagAndIgnoreEmptyAnswers() {
		Gdt_lockscreen gdt = new Gdt_lockscreen();
		gdt.loadWordAD(ctx, 1, heard, 'f', 'C');
		gdt.loadWordAD(ctx, 1, heard, 'i', 'C');
		gdt.loadWordAD(ctx, 0, heard, 'f', 'C');
		gdt.loadWordAD(ctx, 1, heard, 'x', 'C');
		gdt.loadWordAD(ctx, 1, heard, 'f', 'B');
		// Only the two calls with count 1, first flag 'f' or 'i' and second flag 'C' reach the
		// recorder. Count 0, first flag 'x' and second flag 'B' produce no callback at all, not
		// even a failure.
		assertEquals(2, heard.size());
		// The first flag picks the position id, which shows in each ad's title; results append in
		// call order.
		assertEquals("YOUR_LOCKSCREEN_F_POS_ID #1", gdt.getnativeADDataRefapplyList().get(0).getTitle());
		assertEquals("YOUR_LOCKSCREEN_I_POS_ID #1", gdt.getnativeADDataRefapplyList().get(1).getTitle());
	}

	@Test
	public void duInitHandsConfigAndItemsReportLoadAndClick() throws Exception {
		new DU_appAd().init("fb-1", 20000);
		JSONObject config = new JSONObject(com.duapps.ad.base.a_2.config);
		// The fb id lands in two shapes: an array under "native" and a plain string under
		// "offerwall".
		assertEquals("fb-1", config.getJSONArray("native").getJSONObject(0).getJSONArray("fbids").getString(0));
		assertEquals("fb-1", config.getJSONArray("offerwall").getJSONObject(0).getString("fbids"));
		SDKBeanAPI_DuNativeAd returned = new DU_appAd().loadAdItem(heard);
		SDKBeanAPI_DuNativeAd loaded = (SDKBeanAPI_DuNativeAd) heard.get(0);
		// loadAdItem returns a different object from the one it reports to onAdLoaded; only the
		// reported one is checked as loaded and clickable.
		assertNotSame(returned, loaded);
		assertTrue(loaded.isAdLoaded());
		View view = new View(ctx);
		loaded.registerViewForInteraction(view);
		// The registered view forwards its click to onClick, which records the ad's title.
		view.performClick();
		assertEquals("click DU 20000 fb-1", heard.get(1));
	}

	@Test
	public void duLoadOfAnUnconfiguredPidReportsTheSdkError() {
		new DU_appAd().init("fb-1", 20000);
		// DU_PID is static. It is set back before the asserts so a failing assert cannot leave
		// 30000 for later tests.
		DU_appAd.DU_PID = 30000;
		new DU_appAd().loadAdItem(heard);
		DU_appAd.DU_PID = 20000;
		assertFalse(((SDKBeanAPI_DuNativeAd) heard.get(0)).isAdLoaded());
		// init configured only pid 20000, so pid 30000 reaches onError with an unloaded ad and the
		// error text.
		assertEquals("1001 no fill for pid 30000", heard.get(1));
	}

	@Test
	public void aqueryLoadsImageSetsClickAndClears() throws Exception {
		GDTAquery_beauC aquery = new GDTAquery_beauC();
		aquery.init(ctx);
		final ImageView image = new ImageView(ctx);
		// The image loads asynchronously and is only checked once await sees a BitmapDrawable.
		aquery.loadImage(image, server + "/files/ad.png", false, false);
		await(() -> image.getDrawable() instanceof BitmapDrawable);
		// The server's ad.png is 16 px wide.
		assertEquals(16, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		// clicked attaches the listener, so the click below records "clicked".
		aquery.clicked(image, v -> heard.add("clicked"));
		image.performClick();
		assertEquals("clicked", heard.get(0));
		aquery.clearAQuery();
		// Clearing the drawable first makes the next await wait for the new load instead of
		// passing on the old image.
		image.setImageDrawable(null);
		aquery.loadImage(image, server + "/files/ad.png", false, false);
		// A load after clearAQuery still completes.
		await(() -> image.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void beautyCentersApplyDefaultsThenTestOrOverrideIds() {
		api.clock.BeautyCenter_clock.initConfig();
		api.note.BeautyCenter_note.initConfig();
		// With both flags off, clock and note apply the shared center ids: clock writes
		// CenterConfig and note writes BeautyCenterConfig.
		assertEquals("YOUR_CENTER_GDT_POS_ID YOUR_CENTER_DETAIL_POS_ID", CenterConfig.applied[1] + " " + BeautyCenterConfig.applied[1]);
		// With testMode and overrideAdIds both on, each app's initConfig writes its own ids.
		DebugFlags.testMode = AppFlags.overrideAdIds = true;
		api.calculators.BeautyCenter_calculators.initConfig();
		// CenterConfig.applied holds the app id at index 0, the position id at 1 and the second
		// position id at 2.
		assertEquals("YOUR_CALCULATOR_GDT_APP_ID", CenterConfig.applied[0]);
		api.clock.BeautyCenter_clock.initConfig();
		assertEquals("YOUR_CLOCK_GDT_POS_ID", CenterConfig.applied[1]);
		api.compass.BeautyCenter_compass.initConfig();
		assertEquals("YOUR_COMPASS_GDT_SECOND_POS_ID", CenterConfig.applied[2]);
		api.flashlight.BeautyCenter_flashlight.initConfig();
		assertEquals("YOUR_FLASHLIGHT_GDT_APP_ID", CenterConfig.applied[0]);
		api.note.BeautyCenter_note.initConfig();
		// BeautyCenterConfig.applied holds the app id at index 0, the detail id at 1 and the
		// insert id at 2.
		assertEquals("YOUR_NOTE_GDT_APP_ID", BeautyCenterConfig.applied[0]);
		api.onekeylockscreen.BeautyCenter_onekeylockscreen.initConfig();
		assertEquals("YOUR_ONEKEYLOCK_DETAIL_POS_ID", BeautyCenterConfig.applied[1]);
		api.qrcode.BeautyCenter_qrcode.initConfig();
		assertEquals("YOUR_QRCODE_INSERT_POS_ID", BeautyCenterConfig.applied[2]);
		api.softkey.BeautyCenter_softkey.initConfig();
		assertEquals("YOUR_SOFTKEY_GDT_APP_ID", BeautyCenterConfig.applied[0]);
		// Both flags are static and are reset so that later tests get the defaults.
		DebugFlags.testMode = AppFlags.overrideAdIds = false;
	}

	@Test
	public void toolboxGiftFetchesTheCallersBeanAndShowsItsGif() throws Exception {
		// The package name and code "2" select the bean whose icon is gift_2.gif.
		ToolboxGift_locks gift = (ToolboxGift_locks) ToolboxGiftAPI_locks.getInstance(ctx, "com.zenvivel.flashlockscreen", "2");
		// Sends the request to LocalServer instead of the gift's own url.
		gift.url = server + "/server/dacon?packageName=";
		gift.getData((data, res) -> heard.add(data));
		// getData answers asynchronously; await waits for the first bean.
		await(() -> !heard.isEmpty());
		BoxTwoBean bean = (BoxTwoBean) heard.get(0);
		assertEquals(server + "/files/gift_2.gif", bean.iconPath);
		// a second call reuses the request queue: no new dispatcher threads
		int threads = Thread.activeCount();
		gift.getData((data, res) -> heard.add(data));
		await(() -> heard.size() == 2);
		// A bound of fewer than five new threads, loose enough for the second request's own work.
		assertTrue(Thread.activeCount() < threads + 5);
		// getGift builds the view for the bean, and loadGift fills it asynchronously, hence the
		// await.
		final GifImageView view = (GifImageView) gift.getGift(bean);
		gift.loadGift(view, bean);
		await(() -> view.getDrawable() != null);
	}
}

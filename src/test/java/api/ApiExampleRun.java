/*
 * Runs each ad api once under Robolectric against LocalServer and prints what its callbacks
 * recorded. A single Recorder collects the callbacks, and print writes it under a step label and
 * swaps in a fresh one, so each printed line holds only that step's results. The steps run in
 * order and share the one application context that is set into AppContext before any api call.
 */
package api;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import api.beautyC.importDU.DU_appAd;
import api.beautyC.importGDT.GDTAquery_beauC;
import api.beautyC.importGDT.GDTapplyAPI_beauC;
import api.lockscreen.BoxTwoBean;
import api.lockscreen.ToolboxGiftAPI_locks;
import api.lockscreen.ToolboxGift_locks;
import api.lockscreen.YeahmobleHelper;
import api.lockscreen.importGDT.Gdt_lockscreen;

import com.idotools.beautify.center.BeautyCenterConfig;
import com.idotools.beautify.center.CenterConfig;
import com.zenvivel.app.AppContext;

import java.util.Arrays;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import pl.droidsonroids.gif.GifImageView;

/** README's example: the calling apps' part of each api use, once, printing what came back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiExampleRun {
	/**
	 * Not final, because print replaces it: each later api call is handed the new Recorder.
	 */
	private ApiTest.Recorder heard = new ApiTest.Recorder();

	private void print(String step) {
		System.out.println(step + " -> " + heard);
		// Any callback still pending from an earlier step lands in the old, already printed
		// recorder.
		heard = new ApiTest.Recorder();
	}

	@Test
	public void run() throws Exception {
		Application ctx = RuntimeEnvironment.getApplication();
		// The api classes read the context through AppContext, so it is set before the first call.
		AppContext.set(ctx);
		// Returns the base address that the image and gift steps load from.
		String server = LocalServer.start();

		GDTapplyAPI_beauC.getInstance().loadApplyAD(ctx, "demo", "apply", 0, heard);
		print("GDT apply list, 0 asked");
		api.flashlight.Gdt_flashlight flashlight = new api.flashlight.Gdt_flashlight();
		flashlight.loadGiftApplyAD(ctx, 2, heard);
		// A null context on purpose; ApiTest shows this call reports "failed 4001" to the
		// recorder.
		flashlight.loadGiftApplyAD(null, 1, heard);
		// Records the list size after both loads; ApiTest shows the failed null-context load adds
		// nothing to it.
		heard.add(flashlight.getnativeADDataRefapplyList().size());
		print("flashlight gift 2, gift without context");
		new api.folderbox.Gdt_folderbox().loadTuijianAD(ctx, 2, heard);
		print("folderbox tuijian 2");
		Gdt_lockscreen words = new Gdt_lockscreen();
		words.loadWordAD(ctx, 1, heard, 'i', 'C');
		// Reads the first ad's title back from the list that the load filled.
		heard.add(words.getnativeADDataRefapplyList().get(0).getTitle());
		print("lockscreen words i/C");

		new DU_appAd().init("demo-fb", 20000);
		// Records the config string that init stored, so the print shows what init built from the
		// fb id and pid.
		heard.add(com.duapps.ad.base.a_2.config);
		new DU_appAd().loadAdItem(heard);
		View adView = new View(ctx);
		((api.bean.SDKBeanAPI_DuNativeAd) heard.remove(1)).registerViewForInteraction(adView);
		adView.performClick();
		print("DU init(demo-fb, 20000), load, click");

		final ImageView image = new ImageView(ctx);
		new GDTAquery_beauC().loadImage(image, server + "/files/ad.png", true, false);
		// The image loads asynchronously; await polls and drains the main looper until a drawable
		// is set, or fails after about 30 s.
		ApiTest.await(() -> image.getDrawable() != null);
		heard.add(image.getDrawable().getIntrinsicWidth() + " px");
		print("AQuery " + server + "/files/ad.png");

		// testMode stays on across both initConfig calls and is reset once the applied arrays are
		// read, so other runs start with it off.
		config.DebugFlags.testMode = true;
		api.clock.BeautyCenter_clock.initConfig();
		api.qrcode.BeautyCenter_qrcode.initConfig();
		// Each applied array holds what the last initConfig that wrote it set.
		heard.add(Arrays.asList(CenterConfig.applied) + " " + Arrays.asList(BeautyCenterConfig.applied));
		config.DebugFlags.testMode = false;
		print("clock in test mode, qrcode");

		// The package name and code "2" select the bean; ApiTest expects a gift_2.gif icon path
		// for it.
		ToolboxGift_locks gift = (ToolboxGift_locks) ToolboxGiftAPI_locks.getInstance(ctx, "com.zenvivel.flashlockscreen", "2");
		// Sends the gift request to LocalServer instead of the gift's own url.
		gift.url = server + "/server/dacon?packageName=";
		gift.getData((data, res) -> heard.add(data));
		// getData answers asynchronously, so await waits until the callback has added the bean.
		ApiTest.await(() -> !heard.isEmpty());
		// remove(0) takes the bean out, so the printed line shows only the "shown" text.
		BoxTwoBean bean = (BoxTwoBean) heard.remove(0);
		final GifImageView gif = (GifImageView) gift.getGift(bean);
		gift.loadGift(gif, bean);
		// loadGift fills the view asynchronously; the await waits for a drawable to appear.
		ApiTest.await(() -> gif.getDrawable() != null);
		heard.add(bean.iconPath + " shown");
		print("toolbox gift, code 2");

		YeahmobleHelper helper = new YeahmobleHelper();
		helper.init();
		FrameLayout corner = new FrameLayout(ctx), pwd = new FrameLayout(ctx);
		helper.getCornerAMD(ctx, corner, null);
		// A second corner call; the logged events show whether it requested again or reused the
		// first ad.
		helper.getCornerAMD(ctx, corner, null);
		((ViewGroup) corner.getChildAt(0)).getChildAt(0).performClick();
		helper.getHomeBanner(ctx, new FrameLayout(ctx));
		// A null context makes the password slot fail; YeahmobleHelperTest shows that a failed
		// password slot turns INVISIBLE.
		helper.getPasswordBanner(null, pwd, null);
		// The helper's events are read back from log lines tagged MobclickAgent.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent"))
			heard.add(item.msg);
		heard.add(pwd.getVisibility() == View.INVISIBLE ? "password slot invisible" : "password slot shown");
		print("corner twice, corner click, home banner, password banner without context");
	}
}

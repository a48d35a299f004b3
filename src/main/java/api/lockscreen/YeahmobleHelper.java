/*
 * Shows native ads from the CTService SDK in four lockscreen spots: a corner icon, a
 * quick-settings corner icon, a home banner and a password-screen banner. Each getter requests an
 * ad for its own slot. On success its listener inflates a layout, attaches it to the returned
 * CTAdvanceNative, puts that into the caller's container and makes the container visible. On
 * failure it empties and hides the container. The two corner getters also keep a show counter and
 * a last-show timestamp, so repeated calls reuse what is already shown until a count or time limit
 * forces a new request, and a click forces one too. Status events are captured for each request,
 * show and click.
 */
package api.lockscreen;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import api.commonAPI.StatusReportHelper;

import com.cloudtech.ads.core.CTAdvanceNative;
import com.cloudtech.ads.core.CTImageRatioType;
import com.cloudtech.ads.core.CTNative;
import com.cloudtech.ads.core.CTService;
import com.zenvivel.a.AdFlags;
import com.zenvivel.log.Logger;
import com.zenvivel.app.AppContext;
import com.facebook.ads.d;
import com.lockscreen.lib.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class YeahmobleHelper extends	YeahmobleHelperAPI implements 
		YeahMobleConstance 
{
	/**
	 * Initializes the SDK with the application context and the corner slot id, so it has to run
	 * before any of the getters below request an ad.
	 */
	@Override
	public void init() 
	{
		CTService.init(AppContext.get(), slotid_cornerAMD); 
	}

	private CTNative adViewInterstitial;
	private boolean isPreloadInterstitial = false;			//插页是否开始加载
	private String	pref_preloadInterstitial = "pref_preloadInterstitial";

	/**
	 * Slot ids passed to CTService.getAdvanceNative; each getter uses its own id.
	 */
	private static final String
		slotid_home_banner 		= "354",
		slotid_pwd_banner 		= "321",
		slotid_qscornerAMD 		= "355",
		slotid_cornerAMD 		= "360";
	
	

	/**
	 * Last quick-settings ad loaded by the success callback, kept so getQSCornerAMD can put it
	 * back into an emptied container without a new request.
	 */
	private CTAdvanceNative	mQSAdvanceNative;
	/**
	 * Corner reload limits: 5 calls, or 1000*60*5 = 300000 ms (five minutes) since the last
	 * successful show.
	 */
	private int 	constace_cornerAMD_showMaxCnt 		= 5,
					constace_cornerAMD_validMaxDuring 	= 1000*60*5;
	/**
	 * Reset to 0 and to the current time only on a successful load; a click sets the time to 0 to
	 * force the next call to reload.
	 */
	private int 	cornerAMD_showCnt = 0;
	private long 	cornerAMD_showTime = 0;
	/**
	 * Field initializers, including the zeroes at 153-154 and the empty keywords list, run before
	 * this body, so these assignments are what give the quick-settings limits their values. Left
	 * at the int default of 0, the reuse check in getQSCornerAMD would never pass.
	 */
	public
			YeahmobleHelper()
	{
		keywords.add("tools");		keywords.add("games");
		
		constace_qscornerAMD_showMaxCnt 		= 5;
		constace_qscornerAMD_validMaxDuring 	= 1000*60*5;
		qscornerAMD_showCnt = 0;
		qscornerAMD_showTime = 0;
	}
	
	/**
	 * Counts every call and requests a new ad only when needed; otherwise the container keeps the
	 * ad it already shows.
	 */
	@Override
	public void getCornerAMD(final Context context, 
		final ViewGroup amdContainer, final AmdListener listener) 
	{
		if(AdFlags.debugAMD)	
			Logger.debug("Yeahmoblecorner  ");
		/**
		 * Test Mode 
		 */
		if(AdFlags.debugAMD)
			d.a("YOUR_TEST_DEVICE_HASH");
		
		// Incremented before the check, so after a successful show at time T with the container
		// still filled, calls one to four inside five minutes do nothing and the fifth (count 5 >=
		// 5) requests again.
		cornerAMD_showCnt++;
		/**
		 * 容器不可见、为空，或超过显示次数、有效时长时重新加载
		 */
		boolean isGet = false;
		{
			// The first call always reloads, because showTime starts at 0 and the elapsed time is
			// the whole epoch time. Math.abs keeps a clock set backwards from blocking reloads.
			if(	cornerAMD_showCnt >= constace_cornerAMD_showMaxCnt 
					|| Math.abs(System.currentTimeMillis()-cornerAMD_showTime) >= constace_cornerAMD_validMaxDuring 
					)	isGet = true;
			if(	amdContainer.getVisibility()!=View.VISIBLE
					|| amdContainer.getChildCount()<=0)	
			{
				isGet = true;
			}
		}
		if( isGet )
		{
			// Captured only when a request is actually made, not on every call.
			StatusReportHelper.capture(amd_corner_req);
			
			/* 持有ViewGroup的弱引用*/
			final WeakReference<ViewGroup> wrView = new WeakReference<ViewGroup>(amdContainer);
			 
			CTService.getAdvanceNative(slotid_cornerAMD, context,
					CTImageRatioType.RATIO_19_TO_10, new MyCTAdEventListener("Yeahmoble")
					{
						@Override
						public void onAdviewGotAdSucceed(CTNative adView) {
							super.onAdviewGotAdSucceed(adView);
							// A null ad leaves the container as it was and resets neither counter.
							if(adView==null)	return;
							
							// The container may have been collected since the request; then the ad
							// is dropped and the counters are not reset, so the next call requests
							// again.
							ViewGroup tmpCont = wrView.get();
							if( tmpCont!=null )
							{
								final CTAdvanceNative tmpAdvanceNative = (CTAdvanceNative)adView;
								
								ImageView img = (ImageView) View.inflate(AppContext.get(), R.layout.corner_amd, null);
								cn.idotools.android.base.utils.b_2.a().a(tmpAdvanceNative.getIconUrl(), img);
								tmpAdvanceNative.addADLayoutToADContainer(img);
								tmpAdvanceNative.registeADClickArea(img);
								
								// The listener gets the ad before it is placed in the container.
								if(listener!=null)	listener.onLoadResult(tmpAdvanceNative);
								
								// Old content is cleared first, so the container holds exactly the
								// new ad plus its label view.
								tmpCont.removeAllViews();
								tmpCont.addView(tmpAdvanceNative);
								tmpCont.addView(View.inflate(AppContext.get(), R.layout.corner_amd_label, null));
								tmpCont.setVisibility(View.VISIBLE);
								StatusReportHelper.capture(amd_corner_show);
								// Restarts both limits from this successful show.
								cornerAMD_showCnt = 0;
								cornerAMD_showTime = System.currentTimeMillis();
							}
						}

						@Override
						public void onAdviewGotAdFail(CTNative adView) {
							super.onAdviewGotAdFail(adView);
							// On failure the counters stay as they are, so every later call keeps
							// requesting until one succeeds.
							if(wrView!=null && wrView.get()!=null)
							{
								ViewGroup tmpCont = wrView.get();
								tmpCont.removeAllViews();
								tmpCont.setVisibility(View.GONE);
							}
						}

						// Zeroing the show time makes the elapsed check exceed five minutes, so
						// the next getCornerAMD call always reloads.
						@Override
						public void onAdviewClicked(CTNative adView) 
						{
							// 点击了广告就需要再加载。
							cornerAMD_showTime = 0; 
							StatusReportHelper.capture(amd_corner_click);
							super.onAdviewClicked(adView);
						}
				
					});
		}
	}

	/**
	 * Set in the constructor; same meaning as the corner limits but for the quick-settings spot.
	 */
	private int 	constace_qscornerAMD_showMaxCnt,
					constace_qscornerAMD_validMaxDuring;
	private int 	qscornerAMD_showCnt = 0;
	private long 	qscornerAMD_showTime = 0;
	/**
	 * The ad sits in the ViewGroup at child 0 of qscontainer, while visibility is set on
	 * qscontainer itself, so qscontainer must have a ViewGroup as its first child. Unlike the
	 * corner spot, reuse is tried first and a request is made only when both reuse paths fail.
	 */
	@Override
	public void getQSCornerAMD(final Context context,
			final ViewGroup qscontainer, final AmdListener listener) {
		if(AdFlags.debugAMD)
			Logger.debug("Yeahmobleqscorner  ");
		/**
		 * Test Mode 
		 */
		if(AdFlags.debugAMD)
			d.a("YOUR_TEST_DEVICE_HASH");
		
		qscornerAMD_showCnt++;
		Logger.debug("getVisibility " + qscontainer.getVisibility());
		Logger.debug("getChildCount " + qscontainer.getChildCount());
		// Reuse happens only while under 5 calls and within 300000 ms of the last successful show,
		// so a fresh start with showTime 0 or a click always skips to the request block.
		if( qscornerAMD_showCnt < constace_qscornerAMD_showMaxCnt 
				&& Math.abs(System.currentTimeMillis()-qscornerAMD_showTime) < constace_qscornerAMD_validMaxDuring 
				)
		{
			if(AdFlags.debugAMD)
				Logger.debug("Yeahmoble  " + qscornerAMD_showCnt);
			// If the inner group still holds children, the ad is simply shown again; only an empty
			// inner group falls through to re-add the cached ad.
			if(	((ViewGroup)qscontainer.getChildAt(0)).getChildCount()==0 
					)	
			{
			}else{
				StatusReportHelper.capture(amd_qscorner_show);
				qscontainer.setVisibility(View.VISIBLE);
				if(AdFlags.debugAMD)
					Logger.debug("YeahmoblegetQSCornerAMD  VISIBLE");
				return;
			}
			
			if(mQSAdvanceNative!=null)
			{
				StatusReportHelper.capture(amd_qscorner_show);
				// The cached ad can still be attached elsewhere, and a view with a parent cannot
				// be added again, so its old parent is emptied first.
				if(mQSAdvanceNative.getParent()!=null)
					((ViewGroup)mQSAdvanceNative.getParent()).removeAllViews();
				((ViewGroup)qscontainer.getChildAt(0)).addView(mQSAdvanceNative);
				((ViewGroup)qscontainer.getChildAt(0)).addView(View.inflate(AppContext.get(), R.layout.qscorner_amd_label, null));
				qscontainer.setVisibility(View.VISIBLE);
				if(AdFlags.debugAMD)
					Logger.debug("YeahmoblegetQSCornerAMD  addView");
				return;
			}
		}
		
		{
			// Reached when the limits are exceeded or there is no cached ad to reuse.
			StatusReportHelper.capture(amd_qscorner_req);
			/* 持有ViewGroup的弱引用*/
			final WeakReference<ViewGroup> wrView = new WeakReference<ViewGroup>(qscontainer);
			
			CTService.getAdvanceNative(slotid_qscornerAMD, context,
					CTImageRatioType.RATIO_19_TO_10, new MyCTAdEventListener("Yeahmoble")
					{
						@Override
						public void onAdviewGotAdSucceed(CTNative adView) {
							super.onAdviewGotAdSucceed(adView);
							if(adView==null)	return;
							
							if(AdFlags.debugAMD)
								Logger.debug("Yeahmoble getQSCornerAMD ");
							
							if( wrView!=null )
							{
								ViewGroup qsparent = wrView.get();
								if(qsparent!=null)
								{
									// Shadows the method parameter: here qscontainer is the inner
									// group at child 0, and qsparent is the container passed in.
									ViewGroup qscontainer = (ViewGroup) qsparent.getChildAt(0);
									final CTAdvanceNative tmpAdvanceNative = (CTAdvanceNative)adView;
									
									ImageView img = (ImageView) View.inflate(AppContext.get(), 
											R.layout.qscorner_amd, null);
									cn.idotools.android.base.utils.b_2.a().a(tmpAdvanceNative.getIconUrl(), img);
									tmpAdvanceNative.addADLayoutToADContainer(img);
									tmpAdvanceNative.registeADClickArea(img);
									
									if(listener!=null)	listener.onLoadResult(tmpAdvanceNative);
									
									// Cached for the reuse path at the top of getQSCornerAMD.
									YeahmobleHelper.this.mQSAdvanceNative = tmpAdvanceNative;
									qscontainer.removeAllViews();
									qscontainer.addView(tmpAdvanceNative);
									qscontainer.addView(View.inflate(AppContext.get(), R.layout.qscorner_amd_label, null));
									// Visibility goes on the outer container, matching the reuse
									// path.
									qsparent.setVisibility(View.VISIBLE);
									
									qscornerAMD_showCnt = 0;
									qscornerAMD_showTime = System.currentTimeMillis();
									StatusReportHelper.capture(amd_qscorner_show);
								}
							}
						}

						@Override
						public void onAdviewGotAdFail(CTNative adView) {
							if(AdFlags.debugAMD)
								Logger.debug("Yeahmoble getQSCornerAMD ");
							super.onAdviewGotAdFail(adView);
							// Only the inner group is emptied, so a later call with the limits
							// unexpired finds it empty and re-adds mQSAdvanceNative if one is
							// cached.
							if(wrView!=null && wrView.get()!=null)
							{
								ViewGroup qscontainer = wrView.get();
								((ViewGroup)qscontainer.getChildAt(0)).removeAllViews();
								qscontainer.setVisibility(View.GONE);
							}
						}

						@Override
						public void onAdviewClicked(CTNative adView) 
						{
							if(AdFlags.debugAMD)
								Logger.debug("Yeahmoble getQSCornerAMD ");
							
							// Forces the next getQSCornerAMD call past the reuse block into a new
							// request.
							qscornerAMD_showTime = 0;
							StatusReportHelper.capture(amd_qscorner_click);
							super.onAdviewClicked(adView);
						}
				
					});
		}
	}
	
	/**
	 * Has no counters: each call captures a request and asks the SDK for a new ad. The callbacks
	 * hold amdContainer directly.
	 */
	@Override
	public void getHomeBanner(final Context context, final ViewGroup amdContainer) {
		/**
		 * Test Mode 
		 */
		if(AdFlags.debugAMD)
			d.a("YOUR_TEST_DEVICE_HASH");
		
		if(AdFlags.debugAMD)
			Logger.debug("YeahmobleCTService.getAdvanceNative");
		
		StatusReportHelper.capture(amd_mainbar_req);
		CTService.getAdvanceNative(slotid_home_banner, context,
				CTImageRatioType.RATIO_19_TO_10, new MyCTAdEventListener("Yeahmoble")
				{
					@Override
					public void onAdviewGotAdSucceed(CTNative adView) {
						super.onAdviewGotAdSucceed(adView);
						if(adView!=null)
						{
							if(AdFlags.debugAMD)
								Logger.debug("Yeahmoble getHomeBanner- ");
							
							// Title, description and button text fill the TextViews of the
							// inflated banner. The image and icon URLs go to the ImageViews.
							CTAdvanceNative ctAdvanceNative = (CTAdvanceNative) adView;
							String info = ctAdvanceNative.getDesc();
							String title = ctAdvanceNative.getTitle();
							String btString = ctAdvanceNative.getButtonStr();
							if(AdFlags.debugAMD)
							{
								Logger.debug("getImageUrl:" + ctAdvanceNative.getImageUrl() + "  " + Uri.parse(ctAdvanceNative.getImageUrl()));
								Logger.debug("getIconUrl:" + ctAdvanceNative.getIconUrl());
								Logger.debug("getTitle:" + title);
								Logger.debug("getButtonStr:" + btString);
							}
							
							View banner = View.inflate(AppContext.get(), R.layout.settingmain_banner_amd, null);
							ImageView amd_img = (ImageView) banner.findViewById(R.id.amd_img);
							ImageView amd_icon = (ImageView) banner.findViewById(R.id.amd_icon);
							TextView amd_title = (TextView) banner.findViewById(R.id.amd_title);
							TextView amd_info = (TextView) banner.findViewById(R.id.amd_info);
							TextView amd_bt = (TextView) banner.findViewById(R.id.amd_bt);
							
							
							cn.idotools.android.base.utils.b_2.a().a(ctAdvanceNative.getImageUrl(), amd_img);
							cn.idotools.android.base.utils.b_2.a().a(ctAdvanceNative.getIconUrl(), amd_icon);
							amd_title.setText(title);
							amd_info.setText(info);
							amd_bt.setText(btString.toUpperCase());
							
							// The whole inflated banner is added to the ad view and registered as
							// its click area, so a tap anywhere on it counts as an ad click.
							ctAdvanceNative.addADLayoutToADContainer(banner);
							ctAdvanceNative.registeADClickArea(banner);
							
							// Replaces any earlier banner so repeated calls don't stack banners.
							amdContainer.removeAllViews();
							amdContainer.addView(ctAdvanceNative);
							amdContainer.setVisibility(View.VISIBLE);
							
							StatusReportHelper.capture(amd_mainbar_show);
						}
					}

					// GONE removes the banner's space from the layout.
					@Override
					public void onAdviewGotAdFail(CTNative adView) {
						super.onAdviewGotAdFail(adView);
						amdContainer.removeAllViews();
						amdContainer.setVisibility(View.GONE);
					}

					@Override
					public void onAdviewClicked(CTNative adView) 
					{
						StatusReportHelper.capture(amd_mainbar_click);
						super.onAdviewClicked(adView);
					}
				});
	
	}

	/**
	 * Works like getHomeBanner with a smaller layout of image, title and button; the listener
	 * argument is not passed on to the callbacks.
	 */
	@Override
	public void  getPasswordBanner(Context context, final ViewGroup amdContainer, final AmdListener listener) {
		/**
		 * Test Mode 
		 */
		if(AdFlags.debugAMD)
			d.a("YOUR_TEST_DEVICE_HASH");
		
		if(AdFlags.debugAMD)
			Logger.debug("YeahmobleCTService.getAdvanceNative");
		
		StatusReportHelper.capture(amd_pwd_req);
		CTService.getAdvanceNative(slotid_pwd_banner, context,
				CTImageRatioType.RATIO_19_TO_10, new MyCTAdEventListener("Yeahmoble")
				{
					@Override
					public void onAdviewGotAdSucceed(CTNative adView) {
						super.onAdviewGotAdSucceed(adView);
						if(adView!=null)
						{
							if(AdFlags.debugAMD)
								Logger.debug("Yeahmoble getHomeBanner- ");
							
							CTAdvanceNative ctAdvanceNative = (CTAdvanceNative) adView;
							String title = ctAdvanceNative.getTitle();
							String btString = ctAdvanceNative.getButtonStr();
							if(AdFlags.debugAMD)
							{
								Logger.debug("getImageUrl:" + ctAdvanceNative.getImageUrl() + "  " + Uri.parse(ctAdvanceNative.getImageUrl()));
								Logger.debug("getIconUrl:" + ctAdvanceNative.getIconUrl());
								Logger.debug("getTitle:" + title);
								Logger.debug("getButtonStr:" + btString);
							}
							
							View banner = View.inflate(AppContext.get(), R.layout.password_amd, null);
							ImageView amd_image = (ImageView) banner.findViewById(R.id.amd_image);
							TextView amd_title = (TextView) banner.findViewById(R.id.amd_title);
							TextView amd_bt = (TextView) banner.findViewById(R.id.amd_bt);
							
							
							cn.idotools.android.base.utils.b_2.a().a(ctAdvanceNative.getImageUrl(), amd_image);
							amd_title.setText(title);
							amd_bt.setText(btString.toUpperCase());
							
							ctAdvanceNative.addADLayoutToADContainer(banner);
							ctAdvanceNative.registeADClickArea(banner);
							
							
							amdContainer.removeAllViews();
							amdContainer.addView(ctAdvanceNative);
							amdContainer.setVisibility(View.VISIBLE);
							
							StatusReportHelper.capture(amd_pwd_show);
						}
					}

					@Override
					public void onAdviewGotAdFail(CTNative adView) {
						// INVISIBLE, unlike the home banner's GONE, hides the container but keeps
						// its space in the layout.
						super.onAdviewGotAdFail(adView);
						amdContainer.removeAllViews();
						amdContainer.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onAdviewClicked(CTNative adView) 
					{
						StatusReportHelper.capture(amd_pwd_click);
						super.onAdviewClicked(adView);
					}
				});
	
	}

	/**
	 * Holds the two entries added by the constructor; this initializer runs first, so the list
	 * exists by then.
	 */
	ArrayList<String> keywords = new ArrayList<String>();
	
}

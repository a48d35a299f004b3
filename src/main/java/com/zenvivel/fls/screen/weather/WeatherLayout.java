/*
 * Shows the clock, the date with its weekday, and the current weather. When inflation finishes, it
 * binds the views, fills in the time, queues a WeatherRefreshTask and registers with ScreenService
 * for screen-state events. On screen state 5, it may start a throttled weather fetch with a
 * 120-second timeout task, registers a receiver for time ticks and time changes, and redraws the
 * time. On state 6, it unregisters that receiver. The requesting and lastRequestTime fields are
 * shared with the fetch logic to keep fetches from overlapping.
 */
package com.zenvivel.fls.screen.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.app.AppContext;
import com.zenvivel.flashlockscreen.R;
import com.zenvivel.fls.common.util.NetworkUtils;
import com.zenvivel.fls.screen.weather.bean.WeatherBean;
import com.zenvivel.thread.ThreadUtils;
import com.dt.lockscreen_sdk.service.ScreenService;
import com.dt.lockscreen_sdk.service.ScreenStateListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WeatherLayout extends LinearLayout implements ScreenStateListener{
	
	private TextView timeView;
	boolean requesting=false;
	private ImageView weatherIconView;
	private TextView dateView;
	private ImageView splitLineView;
	private TextView weatherInfoView;
	private long lastRequestTime=0;
	private boolean visible=false;
	private Context appContext;
	
	private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Codes in snowCodes and rainCodes map to one fixed icon each. Codes in fogCodes load a
	 * drawable named after the code. Any other code leaves the icon unchanged.
	 */
	private static final int[] snowCodes=new int[]{16,13,41,43};
	private static final int[]  rainCodes=new int[]{3,12,9,10,11};
	private static final int[] fogCodes=new int[]{18,19,21,26,30,32,35,4,20,31,29,27,45};
	
	
	public WeatherLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		appContext=context.getApplicationContext();
		LayoutInflater.from(context).inflate(R.layout.custom_relativelayout, this, true);
		
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();	
		timeView=(TextView) findViewById(R.id.customlayout_time);
		weatherIconView=(ImageView) findViewById(R.id.customlayout_weathericon);
		dateView=(TextView) findViewById(R.id.customlayout_date);
		splitLineView=(ImageView) findViewById(R.id.customlayout_splitline);
		weatherInfoView=(TextView) findViewById(R.id.customlayout_weatherinfo);
		timeView.setTypeface(Typeface.createFromAsset(AppContext.get().getAssets(), "front/time.ttf"));
		updateTime();
		ThreadUtils.execute(new WeatherRefreshTask(this));
		if(ScreenService.getInstance()!=null)
			ScreenService.getInstance().addScreenStateListener(this);
	}
	
	
	/**
	 * Widens the range so the current temperature lies inside it. For example, low 10, high 20 and
	 * current 25 give high 26. If high is below low, the roles swap: for low 20, high 10 and
	 * current 5, high becomes 4.
	 */
	public final void updateWeather(WeatherBean bean) {
		if(bean==null) return;
		int low=bean.getLow();
		int high=bean.getHigh();
		if(high>=low){
			if(high<bean.getCurTemp()) high=bean.getCurTemp()+1;
			if(low>bean.getCurTemp()) low=bean.getCurTemp()-1;
		}else{
			if(low<bean.getCurTemp()) low=bean.getCurTemp()+1;
			if(high>bean.getCurTemp()) high=bean.getCurTemp()-1;
		}
		
		String condition=bean.getCurCodeInfo();
		// The weatherinfo format string receives its arguments in the order high, low, condition.
		String weatherInfo=String.format(getResources().getString(R.string.weatherinfo), high, low,condition);
		weatherInfoView.setText(weatherInfo);
		
		
		int code=bean.getCurCode();
		
		if(containsCode(code,snowCodes)){
			weatherIconView.setImageResource(R.drawable.weather_snow);
		}else if(containsCode(code,rainCodes)){
			weatherIconView.setImageResource(R.drawable.weather_rain);
		}else  if(containsCode(code,fogCodes)){
			// Code 19 uses the "weather_19a" drawable when the condition text equals the storm or
			// strongsandstorm string. Otherwise it uses "weather_19".
			if(code==19){
				if(condition.equals(getResources().getString(R.string.storm))
					||condition.equals(getResources().getString(R.string.strongsandstorm))){
					weatherIconView.setImageResource(getIconResId("weather_"+code+"a"));
				}else{
					weatherIconView.setImageResource(getIconResId("weather_"+code));
				}
			}else {
				weatherIconView.setImageResource(getIconResId("weather_"+code));
			}
		}
	}
	 
	 /**
	  * Does a linear scan and stops at the first match. An empty array gives false.
	  */
	 private static boolean  containsCode(int code,int[] codes){
		 boolean result=false;
		 for(int i=0;i<codes.length;i++){
			 if(code==codes[i]){
				 result=true;
				 break;
			 }
		 }
		 return result;
	 }
	 
	 /**
	  * Looks up a drawable by name in the app package. getIdentifier returns 0 when nothing
	  * matches, and that case is turned into -1 here.
	  */
	 private int getIconResId(String icon) {
			int resId=appContext.getResources().getIdentifier(appContext.getPackageName()+":drawable/"+icon, null, null);
			if(resId<=0) resId=-1;
			return resId;
	}
	
	
	/**
	 * Picks "HH:mm" or "hh:mm" from the system 24-hour setting. The 12-hour form has no AM/PM
	 * marker.
	 */
	public final void updateTime() {
		
			Date now=new Date();
			String time;
			if(DateFormat.is24HourFormat(appContext)){
				time=new SimpleDateFormat("HH:mm").format(now);
				timeView.setText(time);
				
			}else{
				time=new SimpleDateFormat("hh:mm").format(now);
				timeView.setText(time);
			}
			
			//更新日期
			String day=new SimpleDateFormat("MM/dd").format(now);
			// Formats and then re-parses today so that both dates are midnights. The day count
			// since 1900-01-31, taken mod 7, indexes the weeks array. Index 0 must therefore be
			// that start date's weekday, with each later entry the next day. For example, 14 days
			// after the start gives index 0.
			String nowDay=dateFormat.format(now);
			Date date=null;
			Date startDate=null;
			try {
				startDate = dateFormat.parse("1900-01-31");
				date=dateFormat.parse(nowDay);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Rounded: the two midnights differ by the zone offset change since 1900 (summer time).
			long days=Math.round((date.getTime()-startDate.getTime())/(24*3600*1000.0));
			String[] week = appContext.getResources().getStringArray(R.array.weeks);
			String weekday=week[(int) (days%7)];
			dateView.setText(day+"  "+weekday);
			splitLineView.setVisibility(View.VISIBLE);
	}

	
		/**
		 * The throttle for a fetch works as follows. The cache must be at least 14400000 ms (4 h)
		 * old, or the clock must have moved back. The network must be up. There must be no earlier
		 * request, or the last one must be at least 1800000 ms (30 min) old. For example, a cache
		 * 5 h old with a request 10 min ago skips the fetch.
		 */
		@Override
		public final void onScreenStateChanged(byte screenstate) {
			if(screenstate==5){
				visible=true;
				if(!requesting){
					long lastFetchTime=WeatherCache.getLastUpdateTime();
					long now=System.currentTimeMillis();
					if((now-lastFetchTime<=0 || now-lastFetchTime-14400000>=0)
							&& NetworkUtils.isNetworkAvailable(AppContext.get())
							&& (this.lastRequestTime==0 || now-lastRequestTime<=0 || now-lastRequestTime-1800000>=0)){
						requesting=true;
						this.lastRequestTime=System.currentTimeMillis();
						ThreadUtils.executeDelayed(new WeatherTimeoutTask(this), 120*1000);
						new WeatherFetcher().fetch(new WeatherCallback(this));
					}
				}
				
					// The receiver is registered on every state 5. State 6 removes it, and any
					// exception from unregistering is caught and printed.
					IntentFilter filter = new IntentFilter();//注册时间改变的提醒广播
					filter.addAction(Intent.ACTION_TIME_TICK);
					filter.addAction(Intent.ACTION_TIME_CHANGED);
					AppContext.get().registerReceiver(timeTickReceiver, filter);
				
				updateTime();//立即更新时间
			}else if(screenstate==6){
				if(visible && timeTickReceiver!=null){
					try {
						AppContext.get().unregisterReceiver(timeTickReceiver);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		
		}
		
		/**
		 * 时间更新显示
		 */
		public BroadcastReceiver timeTickReceiver=new TimeTickReceiver(this);
		
		
	}

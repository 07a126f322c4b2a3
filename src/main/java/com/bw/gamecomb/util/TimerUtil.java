/*
 * Wraps an Android CountDownTimer in one lazily created shared instance. startTimerLimit stores a
 * listener and starts a countdown, and the inner TimeCount forwards every tick and the finish to
 * whichever listener is stored at that moment. isRunning tells whether a started countdown has not
 * yet finished, and the phone number string is carried alongside but never used by the timer.
 */
package com.bw.gamecomb.util;

import android.os.CountDownTimer;

public class TimerUtil {
	
	private boolean isRunning = false;
	private TimeCount mTime = null;
	private TimerListener mTimerListener = null;
	private static TimerUtil Instance = null;		
	private String mTelephoneNum = null; 

	public static TimerUtil getInstance() {
		if (null == Instance) {
			Instance = new TimerUtil();
		}
		return Instance;
	}
	
	public void startTimerLimit(long limit, long interval, TimerListener listener)
	{
		// Each call builds a new TimeCount without stopping an earlier one, and both then report
		// to the listener stored here.
		mTimerListener = listener;
		mTime = new TimeCount(limit, interval);
		mTime.start();
		isRunning = true;
	}
	public void setTimerListener(TimerListener listener)
	{
		mTimerListener = listener;
	}
	
	public interface TimerListener {
		void onfinish();
		void onTick(long millisUntilFinished);
	}
	
	private class TimeCount extends CountDownTimer 
    {  
        public TimeCount(long millisInFuture, long countDownInterval) 
        {  
            super(millisInFuture, countDownInterval);
        }
        @Override  
        public void onFinish() { //计时完毕时触发  
        	isRunning = false;
        	// The listener is called without a null check, so one must be set before any callback
        	// fires.
        	mTimerListener.onfinish();
        }  
        @Override  
        public void onTick(long millisUntilFinished) //计时过程显示
        {  
        	mTimerListener.onTick(millisUntilFinished);
        }
    }
	public boolean isRunning() {
    	return isRunning;
	}
	public String getTelephoneNum() {
		return mTelephoneNum;
	}
	
	public void setTelephoneNum(String num) {
		mTelephoneNum = num;
	}
}

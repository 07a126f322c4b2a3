/*
 * Base for the network tasks: it runs a subclass's performTask on AsyncTask's worker thread and
 * hands the string result to onTaskFinished on the UI thread. With ui true and an Activity
 * context, a non-cancelable spinner shows from onPreExecute until onPostExecute or onCancelled,
 * and onProgressUpdate replaces its text. Each UI step catches and only logs its own exceptions,
 * so dialog trouble does not stop the result from reaching onTaskFinished.
 */
package com.bw.gamecomb.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.util.LogUtil;

public abstract class BwGcLoginBaseTask extends AsyncTask<String, String, String> {
	protected Context mContext;
	protected ProgressDialog mProgressDialog;
	protected boolean mUi;

	public BwGcLoginBaseTask(Context context, boolean ui) {
        mContext = context;
        mUi = ui;
        // The dialog exists only if ui is true and the context is an unfinished Activity at
        // construction. Otherwise mProgressDialog stays null. It is shown and updated only while
        // the Activity runs, and dismissed whenever it exists, so a finishing Activity keeps no
        // dialog.
        try {
        	if (mUi && isActivityRuning()) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCancelable(false);
        	}
		} catch (Exception e) {
			LogUtil.i("new ProgressDialog error");
		}
    }
	
    @Override
    protected String doInBackground(String... params) {
    	String result = null;
    	// An exception escaping performTask becomes "-1", the failure code the subclasses here
    	// also use. That keeps the result parsable for their onTaskFinished.
    	try {
			result = performTask(params);
		} catch (Exception e) {
			e.printStackTrace();
			result = String.valueOf(-1);
		}
        return result;
    }

    protected abstract String performTask(String... params);

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
			// Checked again because the Activity may have begun finishing between construction and
			// execute.
			if (mUi && isActivityRuning()) {
				mProgressDialog.setMessage(GcSdkLite.getInstance().getTaskText());
				mProgressDialog.show();
			}
		} catch (Exception e) {
			LogUtil.i("mProgressDialog.setMessage error");
		}
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
			if (mUi && mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
			LogUtil.i("onPostExecute mProgressDialog.dismiss() error");
		}
        
        try {
			// Called after the dismiss attempt, inside its own try, so an exception in a listener
			// is printed instead of propagating out of onPostExecute.
			onTaskFinished(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        try {
			if (mUi && values != null && values.length > 0 && isActivityRuning()) {
				mProgressDialog.setMessage(values[0]);
			}
		} catch (Exception e) {
			LogUtil.i("mProgressDialog.setMessage(values[0]) error");
		}
        
    }

    /**
     * Does nothing by default. Subclasses override it to parse the code and notify their listener.
     * A cancelled task ends in onCancelled and never reaches this method.
     */
    protected void onTaskFinished(String result) {

    }
    
    @Override
    protected void onCancelled() {
        super.onCancelled();
        try {
			if (mUi && mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
			LogUtil.i("onCancelled mProgressDialog.dismiss() error");
		}
    }
    
    /**
     * Returns false when mContext is not an Activity: the cast throws and the catch leaves the
     * default in place.
     */
    private boolean isActivityRuning() {
    	boolean running = false;
    	try {
			running = !((Activity) mContext).isFinishing();
		} catch (Exception e) {
			LogUtil.e("mContext is not a Activity");
		}
    	return running;
    }

}

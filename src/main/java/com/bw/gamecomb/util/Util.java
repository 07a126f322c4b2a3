/*
 * Static helpers for showing a toast from any thread, reading and writing string settings, keeping
 * a saved list of login accounts, and converting flat string maps to and from JSON text. Most
 * settings live in a preferences file named GcAccount.getInstance().getGid() followed by
 * "UserInfo", so what is read depends on the gid at call time. The Old variants use the plain
 * "UserInfo" file instead. The account list is JSON array text of BwUserInfo objects under key
 * SL.user, shared by the four LoginInfo methods.
 */
package com.bw.gamecomb.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bw.gamecomb.account.GcAccount;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {

	public final static String VERSION1 = "6";
	/**
	 * Public and not final; it stays null until some caller assigns it.
	 */
	public static String VERSION2 = null;

	/**
	 * 以 Toast 显示消息。调用者可能在 JavaScript 桥等后台线程上，所以转到主线程显示。
	 */
	public static void alert(final Context context, final String message)
	{
		// The post returns at once and the toast appears later, so context must still be valid
		// then.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
		});
	}
	
	public static void setProperty(Context context, String name, String value) {
		SharedPreferences propPref = context.getSharedPreferences(GcAccount.getInstance().getGid() + "UserInfo", Context.MODE_PRIVATE);
		LogUtil.d("setProperty name = " + name + " value =" + value);
		Editor myEditor = propPref.edit();
		myEditor.putString(name, value);
		// commit writes synchronously before returning; its boolean result is not checked.
		myEditor.commit();
	}
	public static void setOldProperty(Context context, String name, String value) {
		SharedPreferences propPref = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		LogUtil.d("setProperty name = " + name + " value =" + value);
		Editor myEditor = propPref.edit();
		myEditor.putString(name, value);
		myEditor.commit();
	}
	
	public static void setProperties(Context context, Bundle bundle) {
		SharedPreferences propPref = context.getSharedPreferences(GcAccount.getInstance().getGid() + "UserInfo", Context.MODE_PRIVATE);
		Editor myEditor = propPref.edit();
		
		Set<String> keys = bundle.keySet();
		for(String key : keys) {
		    // Bundle.getString gives null for a value that is not a String, and putString with
		    // null removes the key, so such entries clear any stored value.
		    myEditor.putString(key, bundle.getString(key));
		}
		
		
		myEditor.commit();
	}
	
	public static String getProperty(Context context, String name, String defaultValue) {
		SharedPreferences propPref = context.getSharedPreferences(GcAccount.getInstance().getGid() + "UserInfo", Context.MODE_PRIVATE);
		LogUtil.d("getProperty name = " + name + " defaultValue =" + defaultValue);
		return propPref.getString(name, defaultValue);
	}
	public static String getOldProperty(Context context, String name, String defaultValue) {
		SharedPreferences propPref = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		LogUtil.d("getProperty name = " + name + " defaultValue =" + defaultValue);
		return propPref.getString(name, defaultValue);
	}
	public static int getPropertyAsInt(Context context, String name, int defaultValue) {
		// Only a missing key yields defaultValue. A stored "12" gives 12, while a non-numeric
		// value makes Integer.valueOf throw NumberFormatException.
		String strVal = getProperty(context, name, null);
		if(strVal != null)
			return Integer.valueOf(strVal);
		return defaultValue;
	}

	/**
	 * 上次登陆盒子使用的信息
	 * @param context
	 * @return
	 */
	public static String getLastLoginInfo(Context context)
	{
		SharedPreferences propPref = context.getSharedPreferences(GcAccount.getInstance().getGid() + "UserInfo", Context.MODE_PRIVATE);
		// Returns "" when nothing has been saved for the current gid.
		return propPref.getString("UserLastInfo", "");
	}
	
	/**
	 * 保存上次登陆盒子使用的信息
	 * @param context
	 * @param userObj
	 */
	public static void setLastLoginInfo(Context context, String userObj)
	{
		SharedPreferences propPref = context.getSharedPreferences(GcAccount.getInstance().getGid() + "UserInfo", Context.MODE_PRIVATE);
		LogUtil.d("setLastLoginInfo userObj");
		Editor myEditor = propPref.edit();
		myEditor.putString("UserLastInfo", userObj);
		myEditor.commit();
	}
	
	/**
	 * 从盒子中获取登陆信息
	 * @param context
	 * @return
	 */
	public static String getLoginInfo(Context context)
	{
		SharedPreferences propPref;
		propPref = context.getSharedPreferences(GcAccount.getInstance().getGid() + "UserInfo", 
				Context.MODE_PRIVATE);
		LogUtil.d("getLoginInfo SL.user");
		// Returns the JSON array text written by addLoginInfo or delLoginInfo, or "" when no
		// account is stored.
		return propPref.getString("SL.user", "");
	}
	
	/**
	 * 将用户信息 保存到 盒子
	 * @param context
	 * @param userObj 
	 */
	public static void setLoginInfo(Context context, String userObj)
	{
		SharedPreferences propPref;
		propPref = context.getSharedPreferences(GcAccount.getInstance().getGid() + "UserInfo", 
				Context.MODE_PRIVATE);
		LogUtil.d("setLoginInfo userObj");
		Editor myEditor = propPref.edit();
		// Replaces the whole list with the given text without checking its format, and
		// addLoginInfo later parses that text as a JSON array.
		myEditor.putString("SL.user", userObj);
		myEditor.commit();
	}
	/**
	 * 将用户信息 不存在的 追加 到 盒子
	 * @param context
	 * @param userInfo
	 */
	public static void addLoginInfo(Context context, BwUserInfo userInfo)
	{
		SharedPreferences propPref;
		propPref = context.getSharedPreferences(GcAccount.getInstance().getGid() + "UserInfo", 
				Context.MODE_PRIVATE);
		String st;
		st = propPref.getString("SL.user", "");
		JSONArray jArray;
		jArray = new JSONArray();
		JSONArray jArray2;
		jArray2 = new JSONArray();
		//如果盒子中有数据 
		if(st.length() >0)
		{
			LogUtil.d("addLoginInfo st");
			//用户数据转为jArray  然后通过里面的json对象 生成BwUserInfo对象  比较数字账户 数字账户不同时
			//将该json对象赋值 到 jArray2 当中 最后再向该追加要存入的用户数据
			try
			{
				jArray = new JSONArray(st);
				for(int i=0;i<jArray.length();i++)
				{
					BwUserInfo ui;
					ui = new BwUserInfo(jArray.getJSONObject(i));
					// Entries are matched by numeric id, ignoring case. Given stored entries with
					// ids 1 and 2, adding id 2 keeps id 1, drops the old id 2 and appends the new
					// one, so the most recently added account is always last.
					if(!ui.getUserNumId().equalsIgnoreCase(userInfo.getUserNumId()))
					{
						
						jArray2.put(jArray.getJSONObject(i));
					}
					
				}
			}
			catch (JSONException e)
			{
				// On a parse failure, the entries copied so far are kept, and the rest of the
				// stored text is lost when the list is written below.
				e.printStackTrace();
			}
		}
		//将要存入的用户数据追加到 jArray2 当中
		jArray2.put(userInfo.toJson());
		
		Editor myEditor= propPref.edit();
		myEditor.putString("SL.user", jArray2.toString());
		myEditor.commit();
		
	}
	
	/**
	 * 删除盒子中该用户的信息
	 */
	public static void delLoginInfo(Context context, BwUserInfo userInfo)
	{
		SharedPreferences propPref;
		propPref = context.getSharedPreferences(GcAccount.getInstance().getGid() + "UserInfo", 
				Context.MODE_PRIVATE);
		String st;
		st = propPref.getString("SL.user", "");
		JSONArray jArray;
		jArray = new JSONArray();
		JSONArray jArray2;
		jArray2 = new JSONArray();
		// With nothing stored, the method returns without writing.
		if(st.length() >0)
		{
			LogUtil.d("delLoginInfo st");
			try
			{
				jArray = new JSONArray(st);
				for(int i=0;i<jArray.length();i++)
				{
					BwUserInfo ui;
					ui = new BwUserInfo(jArray.getJSONObject(i));
					// Entries with other ids keep their old order; every entry sharing the given
					// id is dropped.
					if(!ui.getUserNumId().equalsIgnoreCase(userInfo.getUserNumId()))
					{
						
						jArray2.put(jArray.getJSONObject(i));
					}
					
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			Editor myEditor= propPref.edit();
			// An emptied list is written as "" rather than "[]", so the length checks in
			// addLoginInfo and delLoginInfo treat it as having no accounts.
			if(jArray2.length()>0)
				myEditor.putString("SL.user",jArray2.toString() );
			else
				myEditor.putString("SL.user", "");
			myEditor.commit();
		}
	}

	/**
	 * 将map转成json字符串
	 * @param map
	 * @return
	 */
	public static String mapToJson(Map<String, String> map)
	{
		JSONObject jb = new JSONObject();
		Set<String> key = map.keySet();
		for (Iterator<String> it = key.iterator(); it.hasNext();)
		{
			String s =  it.next();
			try
			{
				// Android's JSONObject.put removes the key when the value is null, so null map
				// values do not appear in the output.
				jb.put(s, map.get(s));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return jb.toString(); 
	}

	/**
	 * 将json封装的string转成map
	 * @param str
	 * @return
	 */
	public static Map<String, String> jsonToMap(String str)
	{
		Map<String, String> map = null;
		try
		{
	    	JSONObject jsonObject;
	    	jsonObject = new JSONObject(str);
	        @SuppressWarnings("unchecked")
			Iterator<String> keyIter = jsonObject.keys();
	        
	        map = new HashMap<String, String>();
	        String key;
	        String value;
	        while (keyIter.hasNext()) {
	            key = keyIter.next();
	            // getString converts non-string values, so a number 5 becomes "5" and a nested
	            // object becomes its JSON text.
	            value = jsonObject.getString(key);
	            map.put(key, value);
	        }
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// Invalid JSON yields null rather than an empty map, so callers must check for null.
			map = null;
		}
		return map;
	}
}

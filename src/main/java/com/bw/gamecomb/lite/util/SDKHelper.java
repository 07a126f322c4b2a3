/*
 * Collects identifiers once, in init. It reads the OS text and model from Build and ANDROID_ID
 * from settings. It keeps a random install id in shared preferences and derives a name-based UUID
 * from ANDROID_ID, manufacturer and model.
 */
package com.bw.gamecomb.lite.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备与客户端标识，都在 init 中读取；init 之前全部为 null。
 */
public class SDKHelper {

	private static String uuid;
	private static String udid;
	private static String androidId;
	private static String os;
	private static String model;

	public static void init(Context context) {
		os = "Android " + Build.VERSION.RELEASE;
		model = Build.MODEL;
		androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// 客户端程序唯一标示符：首次运行时生成，保存在 SharedPreferences 中
		SharedPreferences pref = context.getSharedPreferences("GcSdkDevice", Context.MODE_PRIVATE);
		uuid = pref.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is on disk before init returns.
			pref.edit().putString("uuid", uuid).commit();
		}
		// 设备标识：由 ANDROID_ID 与机型算出，重装后不变
		udid = UUID.nameUUIDFromBytes((androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL).getBytes()).toString();
	}

	public static String getUUID() {
		return uuid;
	}

	public static String getUDID() {
		return udid;
	}

	public static String getAndroidId() {
		return androidId;
	}

	/**
	 * e.g. "Android 15"
	 */
	public static String getOsAndVersion() {
		return os;
	}

	public static String getModel() {
		return model;
	}
}

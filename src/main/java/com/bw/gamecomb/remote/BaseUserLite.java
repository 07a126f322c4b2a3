/*
 * Shared base for the client's request classes: doHttpPost turns a request model into JSON,
 * encodes it through a MessageHelper built from the embedded RSA public key, posts it as raw bytes
 * to the SDK server, then decodes and parses the reply into the response class it is given. Each
 * subclass calls it with its own endpoint path and reads the code and message back from the parsed
 * reply.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.lite.util.JsonAdapter;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.lite.util.NetworkHelper;
import com.bw.gamecomb.model.BwBaseReq;
import com.bw.gamecomb.model.BwBaseResp;
import com.bw.gamecomb.security.java.MessageHelper;
import com.bw.gamecomb.ui.GameCombInterface;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

public abstract class BaseUserLite {
	
	// 发布用公钥
	static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCulCeIWGMsVyTym4pP+EbNlJeh3hJ8pD2yms4mmaBJDoHKicpvlzYEgLFf6A7qfP2ovLGmKwzy6DmZn83+Ir429l73gc0mVPXKB8UDVy1aHfY7N0ldcfY1ofXsE1VcKNvXGLmlekAhrvXqr0hww7Pp1qDXe30v4YM1exPjMbpHpQIDAQAB"; 
	
	
	static final String SIGN_CHARSET = "utf-8";
	
	/**
	 * Created once when the class loads and shared by every subclass instance and every call.
	 */
	static MessageHelper messageHelper = MessageHelper.initAsClient(RSA_PUBLIC_KEY);
	
	/**
	 * mCode and mMsg hold the values from the most recent parsed reply; a failed call leaves
	 * earlier values in place.
	 */
	protected int mCode;
	protected String mMsg;
	
	public String getMsgBase(){
		return mMsg;
	}
	
	protected int getCodeBase(){		
		return mCode;
	}
	

	/**
	 * Returns null when the status is not HTTP 200 or when any step throws, whether JSON
	 * conversion, encoding, the network call or decoding; the subclasses shown turn that null into
	 * a -1 result.
	 */
	protected BwBaseResp doHttpPost(String targetUrl,BwBaseReq req,Class respClazz)
	{		
		String rspJson;
		BwBaseResp resp = null;
		try
		{
			// 输出流
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			
			// json 化
			String reqJson = JsonAdapter.toJson(req);
			LogUtil.i("[REQUEST-->]length = " + reqJson.length());	
			
			// 加密
			byte[] reqData = doMpEncode(reqJson); 
			LogUtil.i("[REQUEST-->]reqData = " + reqData);
			
			// 请求时的相关头消息
			Map<String, String> headers = new Hashtable<String, String>();
			String lang = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
			headers.put("Accept-Language", lang);
			headers.put("Content-Type", "application/octet-stream");
			
			// 通信
			int status = NetworkHelper.httpPost(getRequestUrl(targetUrl), headers, reqData, bout);
			LogUtil.i("[doHttpPost status-->]" + status);
			// NetworkHelper writes the reply body into bout, and only a 200 reply is decoded and
			// parsed; any other status returns null with mCode and mMsg unchanged.
			if(status == HttpURLConnection.HTTP_OK)
			{
				// 解密
				byte[] rsps = bout.toByteArray();
				LogUtil.i("rsps = " + rsps);
				byte[] rspData = doMpDecode(rsps);
				rspJson = new String(rspData);
				LogUtil.i("[RESPONSE-->]length = " + rspJson.length());
				
				// json对象化
				resp = (BwBaseResp) JsonAdapter.fromJson(rspJson, respClazz) ;		
				
				mCode = resp.getCode();
				mMsg = resp.getMsg();				
			}
			bout.close();
		}
		catch (Exception e)
		{
			if(LogUtil.LOG_ENABLE){
				e.printStackTrace();
			}
		}
		return resp;
	}

	private String getRequestUrl(String targetUrl) {
		// The endpoint path is appended to the server URL by plain concatenation, with no
		// separator added.
		return GameCombInterface.getSdkServerUrl() + targetUrl;
	}
	
	static byte[] doMpEncode(String data) throws Exception {
		return messageHelper.writeStringToBytes(data);
	}

	static byte[] doMpDecode(byte[] data) throws Exception {
		return messageHelper.readBytesFromBytes(data);
	}
	
	
}

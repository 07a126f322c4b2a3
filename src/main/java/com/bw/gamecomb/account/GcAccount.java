package com.bw.gamecomb.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.android.debug.hv.BwViewServerUtil;
import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.lite.task.BwActivationTask;
import com.bw.gamecomb.lite.task.BwGameServerLoginTask;
import com.bw.gamecomb.lite.util.SDKHelper;
import com.bw.gamecomb.task.BwLoginTask;
import com.bw.gamecomb.ui.ExitActivity;
import com.bw.gamecomb.ui.GameCombInterface;
import com.bw.gamecomb.ui.GameCombInterfaceWindows;
import com.bw.gamecomb.ui.GcInfomationActivity;
import com.bw.gamecomb.ui.GcLoginActivity;
import com.bw.gamecomb.ui.GcWebViewDialog;
import com.bw.gamecomb.ui.MoreGameActivity;
import com.bw.gamecomb.ui.UserCenterActivity;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.BwRHelper;
import com.bw.gamecomb.util.BwUserInfo;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.util.MyVolley;
import com.bw.gamecomb.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main SDK interface.
 * 
 */
@SuppressLint("UseSparseArrays")
public class GcAccount
{
    /* Server constants. */
    /** Mainland mode server. */
    public static final int SERVER_MAINLAND = 0;

    /** Oversea mode server. */
    public static final int SERVER_OVERSEA = 1;

    /** North America mode server. */
    public static final int SERVER_NORTH_AMERICA = 2;

    /** Taiwan mode server. */
    public static final int SERVER_TAIWAN = 3;

    public static final int REGION_MAINLAND = 0;
    public static final int REGION_OVERSEA = 1;

    /** the English language identifier. */
    public static final String LANGUAGE_ENGLISH_AMERICA = "en-us";

    /** the simplified Chinese language identifier. */
    public static final String LANGUAGE_CHINESE_SIMPLIFIED = "zh-cn";

    /** the traditional Chinese language identifier. */
    public static final String LANGUAGE_CHINESE_TRADITIONAL = "zh-tw";

    /* Singleton stuff. */
    protected static GcAccount Instance = null;

    /**
     * Global login flag: init and doLogout reset it to 0; only a successful saved-credential login
     * in startLoginWindows sets it to 1.
     */
    public static int login_success = 0;

    /* Pre-login & pre-store variables, there's no need to persist these. */
    protected int serverId = 0;
    protected String language = null;
    protected Handler handler;
    protected GameCombInterface gameComb = null;
    protected GameCombInterfaceWindows gameCombwindows = null;
    protected String gid;
    protected String cid;
    protected int region = REGION_MAINLAND;
    protected boolean testMode = false;
    public Context mContext;

    public static final int MORE_GAME_ACTIVITY = 1;

    public static final int USER_CENTER_ACTIVITY = 2;

    /**
     * Keyed by MORE_GAME_ACTIVITY or USER_CENTER_ACTIVITY. finishUserCenterActivity casts each
     * value to the matching activity class, so another type stored under a key fails there.
     */
    public static Map<Integer, Activity> sActivityMap = new HashMap<Integer, Activity>();

    /**
     * Language pack for different platforms.
     */

    public static final String[][] LITETEXT = {
            {
                    "登陆失败。",
                    "Login failed."
                            ,
                    "登陸失敗。"
            }
            ,

            {
                    "用户中心打开失败。",
                    "User center open failed.",
                    "用戶中心打開失敗。"
            }
            ,

            {
                    "提示",
                    "Tips",
                    "提示"
            },

            {
                    "网络异常，请重试。",
                    "Service exceptions, please try again.",
                    "網絡異常，請重試。"
            },

    };

    /**
     * Window sizes in pixels, filled in by init from the screen size and zero until then.
     */
    private int wh;
    private int ww;
    private int weh;

    private int wwd;
    private int whd;

    private int wwUserCenter;
    private int whUserCenter;

    private String auId;

    private String auPass;

    protected GcAccount()
    {
    }

    /**
     * Retrieve the singleton of this class.
     * 
     * @return GcAccount instance.
     */
    public static GcAccount getInstance()
    {
        // Created lazily on the first call; every later call returns the same object.
        if (Instance == null)
            Instance = new GcAccount();

        return Instance;
    }

    /**
     * Init the SDK. Must be called before any operations.
     * 
     * @param context
     *            can be any context that stands for the game, preferably the
     *            current activity or application.
     * @param handler
     *            the handler that would receive all notifications from SDK.
     * @param cid
     *            specify the market channel.
     * @param gid
     *            specify the game id
     * @param region
     *            same as above, use 0 for all markets whose default language is
     *            Chinese. Use region 1 for all markets whose default language
     *            is not Chinese.
     * @param test
     *            specify if the SDK runs in test mode or not.
     */
    public void init(Activity context, Handler handler, String gid, String cid, int region, boolean test)
    {
    	LogUtil.i("init >>>gid="+gid+",cid="+cid+",region="+region+",test="+test);
    	
    	// Reset before anything else, so a repeated init starts logged out.
    	login_success = 0;
    	BwViewServerUtil.addWindow(context);
    	DisplayMetrics metric = new DisplayMetrics();
    	context.getWindowManager().getDefaultDisplay().getMetrics(metric);
    	int width = metric.widthPixels;
    	int height = metric.heightPixels;
    	float density = metric.density;
    	int densityDpi = metric.densityDpi;
    	LogUtil.i("width = " +width+ " height = " +height+ " density = " +density);
    	
    	
    	
    	// Scales against a 480x800 reference: portrait uses width/480 and height/800, landscape
    	// swaps them; a square screen takes the landscape branch.
    	if(width < height){/*竖屏*/
    		// Multiplying before dividing means integer division drops only the final fraction;
    		// e.g. width 1080 gives 1080*360/480 = 810 and height 1920 gives wh = 840.
    		ww = width*360/480;
    		wh = height*350/800;
    		weh = height*280/800;
    		
    		wwd = width*300/480;
    		whd = height*200/800;
    		
    		wwUserCenter = width*360/480;
    		whUserCenter = height*390/800;
    		
    	}else{
    		// Landscape example, 1920x1080: ww = 1920*360/800 = 864, wh = 1080*350/480 = 787 after
    		// truncation.
    		ww = width*360/800;
    		wh = height*350/480;
    		weh = height*280/480;
    		
    		wwd = width*300/800;
    		whd = height*200/480;
    		
    		wwUserCenter = width*360/800;
    		whUserCenter = height*390/480;
    	}
    	
    	
    	// Empty gid or cid is rejected like null. On failure no field assigned below changes, so
    	// an earlier init stays in effect.
    	if (context == null || gid == null || cid == null || handler == null
    			|| gid.length() == 0 || cid.length() == 0)
    		throw new IllegalArgumentException("context, gid, cid, handler must not be null.");

    	// Cleared here; the login entry points set it back to true.
    	GcWebViewDialog.isStartLogin = false;

    	// The other methods check for a non-null handler to tell that init has run.
    	this.handler = handler;
    	this.gid = gid;
    	this.cid = cid;
    	this.region = region;
    	this.testMode = test;
    	mContext = context;

		try
		{
		    // Resource lookup failures are printed and ignored; init carries on.
		    BwRHelper.init(context, BwR.class);
		} catch (Exception e)
		{
		    e.printStackTrace();
		}
    	SDKHelper.init(context);
    	// initialize SDKs we use.
		GcSdkLite.getInstance().init(context, gid, cid, test);
    	gameComb = new GameCombInterface(gid, cid);
    	gameCombwindows = new GameCombInterfaceWindows(gid, cid,width,height,density);
    	// initialize libraries we use.
    	MyVolley.init(context);
    }

    /**
     * get activate.
     * 
     * @param context
     */
    public void doActivtion(Context context)
    {
    	if (handler == null) throw new IllegalStateException("call init() before any operation.");

		// Every finish is forwarded through notifyOperationFails whatever the code; the error text
		// is attached only when non-empty.
		new BwActivationTask(context, new BwActivationTask.ActivationTaskListener() {

			@Override
			public void onFinished(int code, String error) {
				notifyOperationFails(code, error);
			}
            
        }).execute();
    }

    /**
     * Using account log in the game server.
     * 
     * @param context
     *            the context that wraps the login action, preferably the current
     *            activity.
     * @param account
     *            the account name.
     * @param zone
     *            the zone where the player account should be looked up.
     */
    public void doGameServerLogin(Context context, String account, String zone)
    {
    	if (handler == null) throw new IllegalStateException("call init() before any operation.");
    	if (context == null || account == null || account.length() == 0 || zone == null || zone.length() == 0)
    		throw new IllegalArgumentException("context,userId,gameServerZone must not be null.");

    	new BwGameServerLoginTask(context, new BwGameServerLoginTask.GameServerLoginTaskListener() {

			@Override
			public void onFinished(int code, String error) {
				notifyOperationFails(code, error);
			}
        }).execute(account, zone);
    }

    public void startLoginWindows(Activity context)
    {
        startLoginWindows(context, null);
    }

    /**
     * Embed Gamecomb login panel.
     * @param context
     *            the context that wraps the login dialog.
     * 
     */
    public void startLoginWindows(final Activity context, Map<String, String> server)
    {  	
        // When non-empty, the saved entry is parsed as JSON and replayed through BwLoginTask
        // instead of showing the login screen.
        String lastLoginInfo = Util.getLastLoginInfo(context);
        // 登录信息含密码，不输出内容
        LogUtil.i("userInfo = " + (lastLoginInfo.length() > 0 ? "***" : ""));
        // Marks a login as in progress; init resets it to false.
        GcWebViewDialog.isStartLogin = true;
        if (lastLoginInfo.length() > 0)
        {
            try
            {
                final BwUserInfo lastUser = new BwUserInfo(new JSONObject(lastLoginInfo));
                
                new BwLoginTask(context, new BwLoginTask.LoginTaskListener() {

                	@Override
                	public void onFinished(int code, String error, String userId, String bwId, String pass,int guest,
                			String sign, String token) {
                		Bundle bundle = new Bundle();
                		// Only code 0 counts as success; user data and properties are stored
                		// before the result reaches the handler.
                		if (code == 0) {
                			bundle.putString("userId", userId);
                            bundle.putString("userName", userId);
                            bundle.putString("userNumId", bwId);
                            bundle.putString("sign", sign);
                            
                            Bundle properties = new Bundle();
                            properties.putString("SDK.userId", userId);
                            properties.putString("SDK.userNumId", bwId);
                            properties.putString("SDK.token", token);
                            // The task's userId doubles as the user name, and bwId becomes the
                            // numeric id read by getGcUserId.
                            GcAccount.getInstance().refreshUserData(userId, bwId, token, guest);
                            //全局登录更新状态
                            login_success = 1;
                            
                            Util.setProperties(context, properties);
                        }
                		bundle.putString("msg", error);
                		
                        switch (code){
                        
                        case 0:
                        	
                		    // Posted only on success, with the bundle built above; the handler
                		    // sees 10023 as msg.what.
                		    GcAccount.getInstance().notifyOperationResult(10023, bundle);
                        	// The rewritten entry keeps the name, pass, id and guest flag; the
                        	// second field is stored empty.
                        	BwUserInfo userInfo = new BwUserInfo(userId, "", pass, bwId, guest);
                        	
                        	Util.addLoginInfo(context, userInfo);
                        	Util.setLastLoginInfo(context, userInfo.toString());
                        	
                        	GameCombInterfaceWindows.showInfoToast(context, userId);
                        	
                        	//提示是游客登陆
                            if(guest == 0){
                            	
                            	  GcInfomationActivity.setStringId(BwR.string.bw_text_guest_login_dialog);
                            	  // Started from the context saved by init, while the transition
                            	  // is suppressed on the calling activity.
                            	  mContext.startActivity(new Intent(mContext,GcInfomationActivity.class));
                            	  context.overridePendingTransition(0, 0);
                            	  
                            }
                            
                            break;

                        // Any non-zero code falls back to the full login screen; the error text is
                        // put in the bundle but not posted.
                        default:
                            context.startActivity(new Intent(context, GcLoginActivity.class));
                            //去掉切换登陆方式的动画
                            context.overridePendingTransition(0, 0);
                            break;
                        }
                	}
                }).execute(getInstance().getGid(), getInstance().getCid(),lastUser.getUserName(),lastUser.getPass(),
    	                lastUser.getPass2(),String.valueOf(lastUser.getUserLevel()));
            } catch (JSONException e)
            {
            	// Malformed saved JSON is handled like a failed login: the login screen opens.
            	context.startActivity(new Intent(context, GcLoginActivity.class));    
            	//去掉切换登陆方式的动画
            	context.overridePendingTransition(0, 0);
            	System.out.println("get id and ps ups");
            }
        } else
        {	
        	 context.startActivity(new Intent(context, GcLoginActivity.class));
        	 //去掉切换登陆方式的动画
             context.overridePendingTransition(0, 0);
        }
    }
    
    public void startLogin(Activity context)
    {
        startLogin(context, null);
    }
    
    /**
     * Start in-game login.
     * 
     * @param context
     *            the context that wraps the login dialog.
     * 
     */
    public void startLogin(final Activity context, Map<String, String> server)
    {
    	if (handler == null) throw new IllegalStateException("call init() before any operation.");

		if (context == null)
			throw new IllegalArgumentException("context must not be null.");
		
    	// WEB.user holds "name:pass", optionally followed by ",..."; e.g. "u1:p1,x" gives auId
    	// "u1" and auPass "p1".
    	String webUser = Util.getProperty(context, "WEB.user", "");
    	String alreadyLogin = Util.getProperty(context, "SDK.isAlreadyLogin", "No");
    	LogUtil.i("isAlreadyLogin = " +alreadyLogin);
    	GcWebViewDialog.isStartLogin = true;
    	// Saved credentials are used only when SDK.isAlreadyLogin is exactly "Yes"; anything else,
    	// including the default "No", opens the dialog.
    	if (alreadyLogin.equals("Yes")){
    		
    		if (webUser.length() > 0)
        	{
        		//获取账号信息
    			int colonIndex = webUser.indexOf(":");
    			int commaIndex = webUser.indexOf(",", colonIndex); // the first comma after the colon
            	// A leading colon or no colon at all leaves colonIndex at or below 0, so the dialog
            	// opens instead.
            	if (colonIndex > 0)
            	{
            		String name=webUser.substring(0,colonIndex);
            		
            		String pass;
            		
            		// Without a comma the password runs to the end of the string.
            		if (commaIndex > 0) {
            			pass = webUser.substring(colonIndex+1,commaIndex);
            			
            		} else {
            			pass = webUser.substring(colonIndex+1);
            		}
            		
            		auId = name;
            		auPass = pass;
            	
            		//用保存的账号密码进行登录
            		new AsyncTask<Void, String, String>(){
        				@Override
        				protected String doInBackground(Void... params) {
        					// The fields are read when the task runs on its worker thread, not
        					// when it is created.
        					gameComb.doGameLogin(context, auId, auPass);
        					return null;
        				}
        			}.execute();
            		
            	} else {
            		try{
            			gameComb.openLoginDialog(context, server);
            		}catch (Exception e){
            			if(LogUtil.LOG_ENABLE) e.printStackTrace();
            			// Any exception while opening the dialog shows the localized login-failed
            			// text and posts code -1 without data.
            			Util.alert(context, getText(LITETEXT[0]));
            			notifyOperationFails(-1, null);
            		}
            	}
            } else {
            	try{
        			gameComb.openLoginDialog(context, server);
        		}catch (Exception e){
        			if(LogUtil.LOG_ENABLE) e.printStackTrace();
        			Util.alert(context, getText(LITETEXT[0]));
        			notifyOperationFails(-1, null);
        		}
            }
    	}else{
    		
    		try{
    			gameComb.openLoginDialog(context, server);
    		}catch (Exception e){
    			if(LogUtil.LOG_ENABLE) e.printStackTrace();
    			Util.alert(context, getText(LITETEXT[0]));
    			notifyOperationFails(-1, null);
    		}
    	}
    }

    /**
     * Quick Register.
     * @param context
     *            the context that wraps the QuickLogin dialog.
     * 
     */
    
    public void startQuickRegister(Activity context)
    {
    	startQuickRegister(context, null);
    }
    
    public void startQuickRegister(final Activity context, Map<String, String> server)
    {
    	if (handler == null) throw new IllegalStateException("call init() before any operation.");
    	if (context == null)
    		throw new IllegalArgumentException("context must not be null.");
    	try{
    		gameComb.openQuickLoginDialog(context, server);
    	}catch (Exception e){
    		if(LogUtil.LOG_ENABLE) e.printStackTrace();
    		Util.alert(context, getText(LITETEXT[0]));
    		notifyOperationFails(-1, null);
    	}
    }
    
    /**
     * Start in-game auto login with user's previous login account.
     * 
     * @param context
     *            the context that wraps the login dialog.
     * 
     */
    public void startAutoLogin(final Context context)
    {
    	// Runs gameComb's auto login off the main thread; the task itself returns nothing.
    	new AsyncTask<Void, String, String>(){

			@Override
			protected String doInBackground(Void... params) {
				gameComb.doAutoLogin(context);
				return null;
			}
		}.execute();
    }

    /**
     * Start in-game login with the given account.
     * 
     * @param context
     *            the context that starts the operation.
     * @param userId
     *            the in-game account identifier.
     * @param userPass
     *            the password of the account.
     */
    public void startGameLogin(final Context context, final String userId, final String userPass)
    {
    	new AsyncTask<Void, String, String>(){

			@Override
			protected String doInBackground(Void... params) {
				gameComb.doGameLogin(context, userId, userPass);
				return null;
			}
		}.execute();
    }

    /**
     * Start the user center activity.
     * 
     * @param context
     *            the context that wraps the user center.
     */
    public void startMemberCenter(Activity context)
    {
    	if (handler == null)
    		throw new IllegalStateException("call init() before any operation.");
    	
        // The user center opens only after a login has set a non-empty user name; otherwise a
        // toast asks the user to log in.
        if(TextUtils.isEmpty(getGcUserName())){
        	Toast.makeText(context, BwR.string.bw_text_please_login, Toast.LENGTH_SHORT).show();
        }else {
        	context.startActivity(new Intent(context, UserCenterActivity.class));
            //去掉切换登陆方式的动画
            context.overridePendingTransition(0, 0);
        }
        
    }

    /**
     * finish startMemberCenter method open UserCenter activity.
     * else finish startMoreGame method open MoreGame activity.
     * 
     * @param activity
     *            the context that wraps the current activity.
     */
    public void finishUserCenterActivity (Activity activity) {
    	Log.e("finishUserCenterActivity", "sActivityMap.size() = " + sActivityMap.size());
    	// Finishes at most one activity per call, the user center first, and removes its map entry
    	// so it is not finished twice.
    	if (sActivityMap.size() > 0) {
			if (sActivityMap.get(USER_CENTER_ACTIVITY) != null) {
				UserCenterActivity userCenter = (UserCenterActivity) sActivityMap.get(USER_CENTER_ACTIVITY);
				userCenter.finish();
				userCenter.overridePendingTransition(0, 0);
				sActivityMap.remove(USER_CENTER_ACTIVITY);
			} else if (sActivityMap.get(MORE_GAME_ACTIVITY) != null) {
				MoreGameActivity moreGame = (MoreGameActivity) sActivityMap.get(MORE_GAME_ACTIVITY);
				moreGame.finish();
				moreGame.overridePendingTransition(0, 0);
				sActivityMap.remove(MORE_GAME_ACTIVITY);
			}
		}
	}
    
    /**
     * Start the moregame activity.
     * 
     * @param activity
     *            the context that wraps the moregame list.
     */
    public void moreGame(Activity activity) {
    	activity.startActivity(new Intent(activity, MoreGameActivity.class));
    	//去掉切换登陆方式的动画
        activity.overridePendingTransition(0, 0);
    }
    
    /**
     * Start the exit activity with the callback you want to receive.
     * 
     * @param activity
     *            the context that wraps the exit.
     */
    public void exitGame(Activity activity, ExitActivity.BwExitCallback exitCallback) {
    	ExitActivity.setExitCallback(exitCallback);
    	activity.startActivity(new Intent(activity, ExitActivity.class));
    	//去掉切换登陆方式的动画
        activity.overridePendingTransition(0, 0);
    }
    
    /**
     * Supports multiple languages and servers. The server id specifies which
     * server would be used; the language identifier specifies which
     * language-specific resources would be loaded.
     * 
     * @param serverId
     *            the server id where GameComb user account is registered at,
     *            one of the SERVER_ values defined in this class; negative
     *            values are treated as 0.
     * @param language
     *            the language used for displaying; should be one of the
     *            following values: en-us, zh-cn, zh-tw.
     */
    public void setLocale(int serverId, String language)
    {
    	// GcSdkLite gets the raw serverId; only this class's copy is clamped, so -1 is stored here
    	// as 0.
    	GcSdkLite.getInstance().setLocale(serverId, language);
        this.serverId = serverId < 0 ? 0 : serverId;
        this.language = language;
    }

    /**
     * Log out user.
     * 
     * @param context
     *            can be any context that stands for the game, preferably the
     *            current activity.
     */
    public void doLogout(Context context)
    {
        // Clearing the saved entry stops startLoginWindows from replaying it.
        Util.setLastLoginInfo(context, "");
        login_success = 0;
        
        gameComb.doLogout(context);
        // User fields go back to empty strings and level 0, so startMemberCenter shows the login
        // toast.
        refreshUserData("", "", "",0);
    }

    public String getGid()
    {
        return gid;
    }

    public String getCid()
    {
        return cid;
    }

    Handler getHandler()
    {
        return handler;
    }

    public Integer getRegion()
    {
        return region;
    }

    public boolean isTestMode()
    {
        return testMode;
    }

    public void notifyOperationFails(int code, String error){
		Bundle data = null;
		// data stays null for a null or empty error, so the message carries only the code;
		// otherwise the text goes under both "msg" and "error".
		if (error != null && error.length() > 0){
			data = new Bundle();
			data.putString("msg", error);
			data.putString("error", error);
		}
    	notifyOperationResult(code,data);
    }

    public void notifyOperationResult(int code, Bundle data)
    {
        // Requires init: getHandler() is null before it, and the send would throw.
        Message msg = new Message();
        msg.what = code;
        if (data != null)
            msg.setData(data);
        getHandler().sendMessage(msg);
    }
    /**
     * Refresh gamecomb user data.
     * 
     * @param userId
     *            gamecomb account name/id;
     * @param userNumId
     *            gamecomb user number id;
     * @param token
     *            gamecomb user token.
     * @param userLevel
     *            gamecomb user level.
     */
    public void refreshUserData(String userId, String userNumId, String token, int userLevel)
    {
        // Arguments map crosswise: userId becomes gcUserName and userNumId becomes gcUserId.
        this.token = token;
        this.gcUserName = userId;
        this.gcUserId = userNumId;
        this.userLevel = userLevel;

    }

    private String uid = "";
    private String ups = "";
    private String ups2 = "";
    private boolean bol = false;
    private String token = "";
    private String gcUserName = "";
    private String gcUserId = "";
    private int userLevel = 1;

    public int getServerId()
    {
        return serverId;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getStringById(int id)
    {
    	return mContext.getResources().getString(id);
    }

    public String getGcUserName()
    {
        return gcUserName;
    }

    public int getGcUserId()
    {
        // An empty id is stored as "0" and 0 is returned; a non-numeric id makes Integer.valueOf
        // throw NumberFormatException.
        if (TextUtils.isEmpty(gcUserId))
        {
            gcUserId = "0";
        }
        return Integer.valueOf(gcUserId);
    }

    public void setSecurityCheck(String access_token)
    {
        GameCombInterface.setSecurityCheck(access_token);
    }

    public String getToken()
    {
        return token;
    }

    public int getUserLevel()
    {
        return userLevel;
    }

    /**
     * Each LITETEXT row must hold three entries in this order: simplified Chinese, English,
     * traditional Chinese.
     */
    public String getText(String[] strings)
    {
    	String text = strings[0];
        // serverId picks the default: 0 gives index 0, 1 and 2 give 1, 3 gives 2, and any other
        // value keeps index 0.
        switch (serverId)
        {
        case 0:
        	text = strings[0];
            break;
        case 1:
            text = strings[1];
            break;

        case 2:
        	text = strings[1];
    		break;
            
        case 3:
        	text = strings[2];
            break;
        }
        
        // A recognized language overrides the server choice; e.g. serverId 3 with "en-us" yields
        // index 1. An unknown language keeps the server choice.
        if (language != null) {
        	
            if (language.equals("zh-cn"))
            {
            	text = strings[0];
            }
            else if (language.equals("en-us"))
            {
            	text = strings[1];

            }
            else if (language.equals("zh-tw"))
            {
            	text = strings[2];
            }
        }
        
        return text;
    }
    
    /**
     * get gameComb windows.
     */
    public GameCombInterfaceWindows getInterfaceWindows () {
    	
    	return gameCombwindows;
    }

	/**
	 * These getters return the sizes computed in init, and 0 before it.
	 */
	public int getww() {
		return ww;
	}

	public int getwh() {
		return wh;
	}
	
	public int getweh() {
		return weh;
	}

	public int getwwd() {
		return wwd;
	}

	public int getwhd() {
		return whd;
	}

	public int getwwUserCenter() {
		return wwUserCenter;
	}

	public int getwhUserCenter() {
		return whUserCenter;
	}
    
}

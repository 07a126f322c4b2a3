/*
 * Hosts the login and password-recovery screens as fragments swapped into one container and picks
 * the first screen when the activity starts. On creation it reads the stored login list. If that
 * list is empty, it tries to migrate older stored credentials into the JSON list format, and then
 * shows either the saved-accounts screen or the first-login screen. replaceNavigationFragment is
 * the single switch point used by onCreate. It keeps one cached instance per screen type. The back
 * key is swallowed, so the activity is left through its finish calls.
 */
package com.bw.gamecomb.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.android.debug.hv.BwViewServerUtil;
import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.fragment.DialogFragment;
import com.bw.gamecomb.fragment.FastRegisterFragment;
import com.bw.gamecomb.fragment.FindPwdFragment;
import com.bw.gamecomb.fragment.FindPwdPhoneFragment;
import com.bw.gamecomb.fragment.FindPwdProtectionFragment;
import com.bw.gamecomb.fragment.FirstLoginFragment;
import com.bw.gamecomb.fragment.NormalLoginFragment;
import com.bw.gamecomb.fragment.OtherLoginFragment;
import com.bw.gamecomb.fragment.UpdtePwdFragment;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GcLoginActivity extends FragmentActivity
{
    /**
     * Screen type codes accepted by replaceNavigationFragment, numbered 1 to 9.
     */
    public static final int FAST_OBJECT = 1;
    public static final int FIRST_OBJECT = 2;
    public static final int NORMAL_OBJECT = 3;
    public static final int OTHER_OBJECT = 4;
    public static final int FIND_PWD_OBJECT = 5;
    public static final int FIND_PWD_PROTECTION_OBJECT = 6;
    public static final int UPDATE_PWD_OBJECT = 7;
    public static final int FIND_PWD_PHONE_OBJECT = 8;
    public static final int UPDATE_PWD_SUCC_OBJECT = 9;
    /**
     * Each fragment field starts null, is created on its first request and is then reused for
     * later requests of the same type.
     */
    private FragmentManager mFragmentManager;
    private FastRegisterFragment mFastRegisterFragment = null;
    private FirstLoginFragment mFirstLoginFragment = null;
    private NormalLoginFragment mNormalLoginFragment = null;
    private OtherLoginFragment mOtherLoginFragment = null;
    private FindPwdFragment mFindPwdFragment = null;
    private FindPwdProtectionFragment mFindPwdProtectionFragment = null;
    private UpdtePwdFragment mUpdtePwdFragment = null;
    private FindPwdPhoneFragment mFindPwdPhoneFragment = null;
    private DialogFragment mDialogFragment = null;
    /**
     * oldId and oldPass are overwritten for every entry parsed in doChangeUserInfo, so they end up
     * holding the last entry. auId and auPass hold the auto-login pair read in onCreate.
     */
    private String oldId;
    private String oldPass;
    private String auId;
    private String auPass;
    
    private String uid = "";
    private String ups = "";

    private String ups2 = "";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(BwR.layout.bw_login_activity);
        
        BwViewServerUtil.addWindow(this);

        String userInfos = Util.getLoginInfo(this);
        LogUtil.i("userInfo length = "+userInfos.length());
        GcWebViewDialog.isStartLogin = true;
        // Must be assigned before any replaceNavigationFragment call below, because that method
        // begins its transaction on this manager.
        mFragmentManager = getSupportFragmentManager();
        if(userInfos.length()> 0){
            try{
                // The parsed array is discarded. Parsing only checks that the stored text is a
                // JSON array. If it is not, the first-login screen is shown and the stored text is
                // left as it was.
                new JSONArray(userInfos);
                replaceNavigationFragment(OTHER_OBJECT);
            }catch(JSONException je){
                replaceNavigationFragment(FIRST_OBJECT);

                System.out.println("get id and ps ups");
            }
        }else{
            // No JSON list is stored yet. The auto-login pair is migrated first, and the
            // "WEB.user" record is used only when that pair is incomplete.
            auId = Util.getOldProperty(this, "SDK.auto.userId", "");
            auPass = Util.getOldProperty(this, "SDK.auto.pass", "");
            String oldInfo = Util.getOldProperty(this, "WEB.user", "");
            // Both id and password must be non-empty. If only one is set, the code falls through
            // to the "WEB.user" check.
            if(this.auId.length()>0&&this.auPass.length()>0){
                JSONObject jo = new JSONObject();
                try {
                    jo.put("userName", this.auId);
                    // Migrated auto-login accounts are stored with userLevel 0 (guest), while
                    // accounts from "WEB.user" get userLevel 1.
                    jo.put("userLevel", 0);
                    jo.put("userId", "");
                    jo.put("pass2", "");
                    jo.put("pass", this.auPass);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The same single account is saved both as the last login and as the one-entry
                // login list.
                Util.setLastLoginInfo(this, jo.toString());
                
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(jo);
                Util.setLoginInfo(this, jsonArray.toString());
                
                // Clearing the old properties keeps this migration from running again on the next
                // start.
                Util.setOldProperty(this, "SDK.auto.userId", "");
                Util.setOldProperty(this, "SDK.auto.pass", "");
                replaceNavigationFragment(OTHER_OBJECT);
            }else if(oldInfo.length()>0){
                // doChangeUserInfo returns false when no entry had both an id and a password, and
                // in that case the first-login screen is shown.
                if(doChangeUserInfo(this, oldInfo)){
                    replaceNavigationFragment(OTHER_OBJECT);
                }else{
                    replaceNavigationFragment(FIRST_OBJECT);
                }
            }else{
                replaceNavigationFragment(FIRST_OBJECT);
            }
        }
    }
    /**
     * Resolves the type code to its cached fragment and replaces whatever currently fills
     * fragment_container. A repeated call with the same type puts the same instance back.
     */
    public void replaceNavigationFragment(int type)
    {
        Fragment fragment = null;
    	switch (type) {
		case FAST_OBJECT:
			if(mFastRegisterFragment == null){
			    mFastRegisterFragment = new FastRegisterFragment();
			}
			fragment = mFastRegisterFragment;
			break;
		case FIRST_OBJECT:
			if(mFirstLoginFragment == null){
			    mFirstLoginFragment = new FirstLoginFragment();
			}
			fragment = mFirstLoginFragment;
			break;
		case NORMAL_OBJECT:
			if(mNormalLoginFragment == null){
			    mNormalLoginFragment = new NormalLoginFragment();
			}
			fragment = mNormalLoginFragment;
			break;
		case OTHER_OBJECT:
			if(mOtherLoginFragment == null){
			    mOtherLoginFragment = new OtherLoginFragment();
			}
			fragment = mOtherLoginFragment;
			break;
		case FIND_PWD_OBJECT:
			if(mFindPwdFragment == null){
			    mFindPwdFragment = new FindPwdFragment();
			}
			fragment = mFindPwdFragment;
			break;
		case FIND_PWD_PROTECTION_OBJECT:
			if(mFindPwdProtectionFragment == null){
			    mFindPwdProtectionFragment = new FindPwdProtectionFragment();
			}
			fragment = mFindPwdProtectionFragment;
			break;
		case UPDATE_PWD_OBJECT:
			if(mUpdtePwdFragment == null){
			    mUpdtePwdFragment = new UpdtePwdFragment();
			}
			fragment = mUpdtePwdFragment;
			break;
		case FIND_PWD_PHONE_OBJECT:
			if(mFindPwdPhoneFragment == null){
			    mFindPwdPhoneFragment = new FindPwdPhoneFragment();
			}
			fragment = mFindPwdPhoneFragment;
			break;
		case UPDATE_PWD_SUCC_OBJECT:
			if(mDialogFragment == null){
			    mDialogFragment= new DialogFragment();
			}
			fragment = mDialogFragment;
			break;
		default:
			break;
		}
       
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(BwR.id.fragment_container, fragment);
        // commit() schedules the transaction, so the new fragment is not attached by the time this
        // method returns.
        transaction.commit();
    }
    /**
     * Reports a cancelled login to GcAccount with code -2 and the localized cancel message, then
     * closes with no exit animation.
     */
    public void firstloginclose()
    {
        Bundle data=new Bundle();
        data.putString("msg", getApplicationContext().getResources().getString(BwR.string.bw_text_login_cancel));
        GcAccount.getInstance().notifyOperationResult(-2, data);
        finish();
        overridePendingTransition(0, 0);
    }
    /**
     * Closes the screen without notifying GcAccount. Its View parameter matches the signature of
     * an android:onClick handler.
     */
    public void firstloginclose(View view)
    {
        finish();
        overridePendingTransition(0, 0);
    }
    // Converts the old "id:pass,id:pass" record into the JSON login list.
    private boolean doChangeUserInfo(Context context, String userInfo)
    {
    	boolean converted=true;
        // Example: "alice:pw1,bob:pw2" gives two entries.
        String[] entries = userInfo.split(",");
    	JSONArray jsonArray = new JSONArray();
    	for(int i=0;i<entries.length;i++){
    		String id = "";
        	String pass = "";
    		// Splitting at the first colon lets a password contain colons: "a:b:c" gives id "a"
    		// and pass "b:c". An index of 0 or -1 leaves both values empty, so that entry is
    		// skipped.
    		int index = entries[i].indexOf(":");
    		if(index>0){
    			id = entries[i].substring(0,index);
    			pass = entries[i].substring(index+1);
    		}
    		oldId= id;
    		oldPass = pass;
    		// Entries with an empty id or password, such as "alice:", are dropped.
    		if(this.oldId.length()>0&&this.oldPass.length()>0){
    			JSONObject jo = new JSONObject();
    			try {
    				jo.put("userName", this.oldId);
    				jo.put("userLevel", 1);
    				jo.put("userId", "");
                    jo.put("pass2", "");
    				jo.put("pass", this.oldPass);
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			jsonArray.put(jo);
    		}
    		
    	}
    	// The old record is cleared even when nothing was converted, so a bad record is not parsed
    	// again.
    	Util.setOldProperty(context, "WEB.user", "");
    	if(jsonArray.length()>0){
    		try {
				// The last valid entry becomes the last login. In the "alice:pw1,bob:pw2" example
				// that is bob.
				Util.setLastLoginInfo(context, jsonArray.getJSONObject(jsonArray.length() - 1).toString());
			} catch (JSONException e) {
				LogUtil.e("doChangeUserInfo setLastLoginInfo error");
				e.printStackTrace();
			}
    		Util.setLoginInfo(context, jsonArray.toString());
    	}else{
    		converted=false;
    	}
    	return converted;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        // Consuming the back key keeps the system from closing the activity, so no cancel result
        // is sent that way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;//禁止底层响应 
        }
        return super.onKeyDown(keyCode, event);
    }
}

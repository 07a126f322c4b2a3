/*
 * Hosts the user center screen and shows one fragment at a time in a single container, chosen by
 * an integer type code. onCreate sets the layout, takes the support FragmentManager, shows the
 * user center fragment and registers the activity in GcAccount.sActivityMap, and onDestroy removes
 * that entry. Each fragment is created on its first request and kept in its field, so later
 * switches to that type reuse the same instance. Leaving through the close handler or the back key
 * reports GC_SDK_GAMECENTER_CLOSE to GcAccount first.
 */
package com.bw.gamecomb.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.android.debug.hv.BwViewServerUtil;
import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.fragment.BindMobileFragment;
import com.bw.gamecomb.fragment.ConfirmLogoutFragment;
import com.bw.gamecomb.fragment.SetPwdProtectionFragment;
import com.bw.gamecomb.fragment.UpdateUserFragment;
import com.bw.gamecomb.fragment.UpdateUserPwdFragment;
import com.bw.gamecomb.fragment.UserCenterFragment;
import com.bw.gamecomb.fragment.UserChargeDetailsFragment;
import com.bw.gamecomb.fragment.UserChargeRecordsFragment;
import com.bw.gamecomb.fragment.UserConsumeRecordsFragment;
import com.bw.gamecomb.util.BwR;

/**
 * 
 * 用户中心界面
 * 
 */
public class UserCenterActivity extends FragmentActivity {

	/**
	 * One cached fragment per screen; each stays null until replaceNavigationFragment first asks
	 * for its type, then lives as long as the activity.
	 */
	private UserCenterFragment mUserCenterFragment = null;
	private BindMobileFragment mBindMobileFragment = null;
	private SetPwdProtectionFragment mSetPwdProtectionFragment = null;
	private UpdateUserFragment mUpdateUserFragment = null;
	private UserConsumeRecordsFragment mUserBuyNoteFragment = null;
	private UserChargeRecordsFragment mUserChargeNoteFragment = null;
	private UpdateUserPwdFragment mUpdateUserPwdFragment = null;
	private UserChargeDetailsFragment mUserChargeDetailsFragment = null;
	private ConfirmLogoutFragment mConfirmLogoutFragment = null;

	private FragmentManager mFragmentManager; // fragment管理器
	/**
	 * Type codes for replaceNavigationFragment; each of the nine selects one of the cached
	 * fragment fields above.
	 */
	public static final int USER_CENTER_OBJECT = 1;    //用户中心
	public static final int BIND_MOBILE_OBJECT = 2;  //绑定手机
	public static final int SET_PWD_PROTECTION_OBJECT = 3; //设置密保
	public static final int UPDATE_USER_OBJECT = 4;   //修改用户信息
	public static final int USER_BUY_NOTE_OBJECT  = 5; //用户购买记录
	public static final int USER_CHARGE_NOTE_OBJECT = 6;  //用户充值记录
	public static final int UPDATE_USER_PWD_OBJECT = 7;  //修改用户密码
	public static final int USER_CHARGE_DETAILS_OBJECT = 8; //充值详情
	public static final int CONFIRM_LOGOUT_OBJECT = 9;  //确认注销
	private String uid = "";
	private String ups = "";
	private String ups2 = "";
	private String oldId;
	private String oldPass;
	private String auId;
	private String auPass;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(BwR.layout.bw_user_center_activity);
		BwViewServerUtil.addWindow(this);
		// The manager has to be set before replaceNavigationFragment runs, since that method
		// begins its transaction on it.
		mFragmentManager = getSupportFragmentManager();
		replaceNavigationFragment(USER_CENTER_OBJECT);
		// The registration stays in the shared map until onDestroy removes it.
		GcAccount.sActivityMap.put(GcAccount.USER_CENTER_ACTIVITY, this);
		
	}

	/** 点击切换Fragment */
	public void replaceNavigationFragment(int type) {
		// Only the nine type constants assign this; the default branch leaves it null, and the
		// transaction that follows replaces the container with whatever it holds, so callers
		// should pass one of those constants.
		Fragment newFragment = null;
		switch (type) {
		case USER_CENTER_OBJECT:
			if (mUserCenterFragment == null) {
				mUserCenterFragment = new UserCenterFragment();
			}
			newFragment = mUserCenterFragment;
			break;
		// Example: the first call with BIND_MOBILE_OBJECT (2) creates a BindMobileFragment and
		// stores it, and a second call finds the field set and reuses that instance.
		case BIND_MOBILE_OBJECT:
			if (mBindMobileFragment == null) {
				mBindMobileFragment = new BindMobileFragment();
			}
			newFragment = mBindMobileFragment;
			break;
		case SET_PWD_PROTECTION_OBJECT:
			if (mSetPwdProtectionFragment == null) {
				mSetPwdProtectionFragment = new SetPwdProtectionFragment();
			}
			newFragment = mSetPwdProtectionFragment;
			break;
		case UPDATE_USER_OBJECT:
			if (mUpdateUserFragment == null) {
				mUpdateUserFragment = new UpdateUserFragment();
			}
			newFragment = mUpdateUserFragment;
			break;
		case USER_BUY_NOTE_OBJECT:
			if (mUserBuyNoteFragment == null) {
				mUserBuyNoteFragment = new UserConsumeRecordsFragment();
			}
			newFragment = mUserBuyNoteFragment;
			break;
		case USER_CHARGE_NOTE_OBJECT:
			if (mUserChargeNoteFragment == null) {
				mUserChargeNoteFragment = new UserChargeRecordsFragment();
			}
			newFragment = mUserChargeNoteFragment;
			break;
		case UPDATE_USER_PWD_OBJECT:
			if (mUpdateUserPwdFragment == null) {
				mUpdateUserPwdFragment = new UpdateUserPwdFragment();
			}
			newFragment = mUpdateUserPwdFragment;
			break;
		case USER_CHARGE_DETAILS_OBJECT:
			if (mUserChargeDetailsFragment == null) {
				mUserChargeDetailsFragment = new UserChargeDetailsFragment();
			}
			newFragment = mUserChargeDetailsFragment;
			break;
		case CONFIRM_LOGOUT_OBJECT:
			if (mConfirmLogoutFragment == null) {
				mConfirmLogoutFragment = new ConfirmLogoutFragment();
			}
			newFragment = mConfirmLogoutFragment;
			break;
		default:
			break;
		}

		// 开始Fragment事务
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		// 替换布局
		transaction.replace(BwR.id.usercenter_fragment_container, newFragment);
		// 提交事务
		transaction.commit();
	}
	/**
	 * 退出当前界面
	 * 
	 * @param view
	 */
	public void colseUserCenter(View view) {
		// The close is reported before finish, so GcAccount hears about it while the activity is
		// still alive.
		GcAccount.getInstance().notifyOperationResult(
				ExtraCode.GC_SDK_GAMECENTER_CLOSE, null);
		finish();
		overridePendingTransition(0, 0); // 关闭当前界面的动画
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key sends the close notice; the event still goes to super, so normal back
		// handling runs afterward.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GcAccount.getInstance().notifyOperationResult(
					ExtraCode.GC_SDK_GAMECENTER_CLOSE, null);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the entry put in onCreate, so the map stops holding this destroyed activity.
		GcAccount.sActivityMap.remove(Integer.valueOf(GcAccount.USER_CENTER_ACTIVITY));
	}
	
}

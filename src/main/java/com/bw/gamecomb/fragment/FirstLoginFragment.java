/*
 * Shows the first login choice screen with three buttons: quick login, account login and
 * registration. Quick login runs BwQuickRegisterTask with only the game and channel ids. On status
 * 0 it refreshes GcAccount, persists the SDK.* properties and the saved login list, notifies
 * listeners with 10023, and finishes the hosting activity. When userLevel is 0 it first opens
 * GcInfomationActivity. Statuses 11, 12 and 13 are reported as 10021, 10022 and 10024, and any
 * other status is passed on unchanged. The other two buttons only swap fragments. onResume stores
 * "isFirst" = "true", which NormalLoginFragment reads to choose its back target.
 */
package com.bw.gamecomb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.task.BwQuickRegisterTask;
import com.bw.gamecomb.ui.GameCombInterfaceWindows;
import com.bw.gamecomb.ui.GcInfomationActivity;
import com.bw.gamecomb.ui.GcLoginActivity;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.BwUserInfo;
import com.bw.gamecomb.util.Util;

public class FirstLoginFragment extends Fragment implements View.OnClickListener {

    // view
    private View mView;

    private Button first_login_quick;
    private Button first_login_login;
    private Button first_login_register;

    /**
     * Assigned in onCreateView from getActivity rather than in onAttach; the hosting activity must
     * be a GcLoginActivity.
     */
    private GcLoginActivity mGcLoginActivity;
    
    public FirstLoginFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(BwR.layout.bw_fragment_firstlogin, container, false);
        // Sized with GcAccount's getww and getwh, which differ from the getters the recovery
        // screen uses.
        mView.setLayoutParams(new ViewGroup.LayoutParams(GcAccount.getInstance().getww(),GcAccount.getInstance().getwh()));
        first_login_quick = (Button)mView.findViewById(BwR.id.first_login_quick);
        first_login_login = (Button)mView.findViewById(BwR.id.first_login_login);
        first_login_register = (Button)mView.findViewById(BwR.id.first_login_register);
        mGcLoginActivity = (GcLoginActivity)getActivity();
        initListener();
        return mView;
    }

    private void initListener() {
    	first_login_quick.setOnClickListener(this);
    	first_login_login.setOnClickListener(this);
    	first_login_register.setOnClickListener(this);
    }
    

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Written on every resume; NormalLoginFragment's back button returns here while this
        // property is "true".
        Util.setProperty(getActivity(), "isFirst", "true");
    }

	@Override
	public void onClick(View v) {
		 // Quick login is handled inline; login and register only replace the fragment with
		 // NORMAL_OBJECT and FAST_OBJECT.
		 if (v.getId() == BwR.id.first_login_quick) {
		        //快速登陆
			 	BwQuickRegisterTask mBwQuickRegisterTask = new BwQuickRegisterTask(getActivity(), new BwQuickRegisterTask.QuickRegisterTaskListener() {
		            @Override
		            public void onFinished(int status, String msg, String userName, String userId, String password, final int userLevel, String sign, String token) {
		                // The callback may arrive after detachment, when getActivity is null and
		                // nothing below could run.
		                if (getActivity() == null) return;
		                // This bundle goes to the listener for every status; identity fields are
		                // added only on success, and msg is always added.
		                Bundle b = new Bundle();
		                if (status == 0) {
		                    // The "userId" key carries the user name, while the task's userId
		                    // value goes under "userNumId".
		                    b.putString("userId", userName);// 用户名
		                    b.putString("userName", userName);// 用户名
		                    b.putString("userNumId", userId);// 用户ID
		                    b.putString("sign", sign);// 签名

		                    Bundle data = new Bundle();
		                    data.putString("SDK.userId", userName);
		                    data.putString("SDK.userNumId", userId);
		                    data.putString("SDK.token", token);
		                    // Account data is refreshed and login_success set before
		                    // notifyOperationResult, so the listener sees the new user.
		                    GcAccount.getInstance().refreshUserData(userName, userId, token, userLevel);
		                    GcAccount.login_success = 1;
		                    Util.setProperties(getActivity(), data);

		                }
		                b.putString("msg", msg);
		                // For example, status 12 shows msg as a Toast and notifies 10022 with a
		                // bundle holding only msg; status 5 would be forwarded as 5.
		                switch (status) {
		                case 0:
		                    // 核心接口回调
		                    GcAccount.getInstance().notifyOperationResult(10023, b);
		                    // The second field is stored empty, and the entry is both added to the
		                    // saved list and written as the last login via toString.
		                    BwUserInfo userInfo = new BwUserInfo(userName, "", password, userId, userLevel);
		                    Util.addLoginInfo(getActivity(), userInfo);
		                    Util.setLastLoginInfo(getActivity(), userInfo.toString());
		                    GameCombInterfaceWindows.showInfoToast(getActivity(), userName);
		                    // The message id is set statically before the activity starts; the
		                    // passing of 0, 0 to overridePendingTransition suppresses the
		                    // transition animation.
		                    if (userLevel == 0) {
		                        GcInfomationActivity.setStringId(BwR.string.bw_text_guest_login_dialog);
		                        getActivity().startActivity(new Intent(getActivity(), GcInfomationActivity.class));
		                        getActivity().overridePendingTransition(0, 0);
		                    }
		                    // 关闭登陆前界面
		                    getActivity().finish();
		                    // Called right after finish so closing the login activity also runs
		                    // without animation.
		                    getActivity().overridePendingTransition(0, 0);
		                    break;
		                case 11:
		                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		                    // 核心接口回调
		                    GcAccount.getInstance().notifyOperationResult(10021, b);
		                    break;
		                case 12:
		                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		                    // 核心接口回调
		                    GcAccount.getInstance().notifyOperationResult(10022, b);
		                    break;
		                case 13:
		                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		                    // 核心接口回调
		                    GcAccount.getInstance().notifyOperationResult(10024, b);
		                    break;
		                default:
		                    // An empty msg is replaced with the network-error text so the Toast is
		                    // never blank.
		                    if (TextUtils.isEmpty(msg)) {
		                        Toast.makeText(getActivity(), getActivity().getResources().getString(BwR.string.bw_text_network_error), Toast.LENGTH_SHORT).show();
		                    } else {
		                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		                    }
		                    // 核心接口回调
		                    GcAccount.getInstance().notifyOperationResult(status, b);
		                }
		            }
		        });
		        // No user input is sent; the task receives only the game and channel ids from
		        // GcAccount.
		        mBwQuickRegisterTask.execute(GcAccount.getInstance().getGid(), GcAccount.getInstance().getCid());
		 } else if (v.getId() == BwR.id.first_login_login) {
		        //账号登陆
			 	mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.NORMAL_OBJECT);
		 } else if (v.getId() == BwR.id.first_login_register) {
		        //注册账号
			 	mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FAST_OBJECT);
		 }
	}

}

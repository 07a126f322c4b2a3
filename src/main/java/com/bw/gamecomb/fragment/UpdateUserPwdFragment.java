/*
 * Lets a logged-in user change their password by typing the old one, a new one and a confirmation,
 * and sends them through BwResetPasswordTask. onCreateView inflates the form and wires the back
 * and confirm buttons to onClick, and onResume refreshes the shown account name. On status 1 the
 * stored login record is replaced with the new password, an info screen opens and the user center
 * closes; any other status only shows the returned message. The user center opens this screen for
 * every user level except 0.
 */
package com.bw.gamecomb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.task.BwResetPasswordTask;
import com.bw.gamecomb.task.BwResetPasswordTask.ResetPasswordTaskListener;
import com.bw.gamecomb.ui.ExtraCode;
import com.bw.gamecomb.ui.GcInfomationActivity;
import com.bw.gamecomb.ui.UserCenterActivity;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.BwUserInfo;
import com.bw.gamecomb.util.Util;

public class UpdateUserPwdFragment extends Fragment implements OnClickListener {
	private View mView;
	private ImageButton bw_update_user_pwd_back;
	private Button confirm_update_user_pwd_btn;
	private EditText user_pwd_old;
	private EditText set_user_new_pwd_edit;
	private EditText confirm_user_new_pwd_edit;
	private TextView user_name;
	private UserCenterActivity mUserCenterActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a UserCenterActivity; any other host throws ClassCastException at
		// attach.
		mUserCenterActivity = (UserCenterActivity) activity;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(BwR.layout.bw_fragment_update_user_pwd, container, false);
		// Uses the same user-center size getters as the rename screen.
		mView.setLayoutParams(new LayoutParams(GcAccount.getInstance().getwwUserCenter(),GcAccount.getInstance().getwhUserCenter()));
		bw_update_user_pwd_back = (ImageButton)mView.findViewById(BwR.id.bw_update_user_pwd_back);
		confirm_update_user_pwd_btn = (Button)mView.findViewById(BwR.id.confirm_update_user_pwd_btn);
  
		user_pwd_old = (EditText)mView.findViewById(BwR.id.user_pwd_old);
		set_user_new_pwd_edit = (EditText)mView.findViewById(BwR.id.set_user_new_pwd_edit);
		confirm_user_new_pwd_edit = (EditText)mView.findViewById(BwR.id.confirm_user_new_pwd_edit);

		user_name = (TextView)mView.findViewById(BwR.id.user_name);
		initListener();
		return mView;
	}
	private void initListener(){
		bw_update_user_pwd_back.setOnClickListener(this);
		confirm_update_user_pwd_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == BwR.id.bw_update_user_pwd_back){
			// Back returns to the user center menu and drops nothing but the typed text.
			mUserCenterActivity.replaceNavigationFragment(UserCenterActivity.USER_CENTER_OBJECT);
		}else if(v.getId() == BwR.id.confirm_update_user_pwd_btn){
			// Old and new passwords must each be 6 to 15 characters after trimming, and both use
			// the same limit toast. For example, a 16-character old password is rejected before
			// the new one is checked. The confirmation must then equal the new password exactly.
			String password = user_pwd_old.getText().toString().trim();
			String newPassword = set_user_new_pwd_edit.getText().toString().trim();
			String confirmPassword = confirm_user_new_pwd_edit.getText().toString().trim();
			// 参数校验
			if(TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 15){
				Toast.makeText(getActivity(), BwR.string.bw_text_password_number_limit, Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(newPassword) || newPassword.length() < 6 || newPassword.length() > 15){
				Toast.makeText(getActivity(), BwR.string.bw_text_password_number_limit, Toast.LENGTH_SHORT).show();
				return;
			}
			if(!newPassword.equals(confirmPassword)){
				Toast.makeText(getActivity(), BwR.string.bw_text_password_confirm_fail, Toast.LENGTH_SHORT).show();
				return;
			}
			// 启动修改密码Task
			BwResetPasswordTask bwResetPasswdTask = new BwResetPasswordTask(getActivity(),
				new ResetPasswordTaskListener() {
					@Override
					public void onFinished(int status, String msg,
							String newPassword) {
						LogUtil.i("BwResetPasswordTask status = " + status + " msg = " + msg);
						// Failure only toasts msg; on success no msg is shown, and the info screen
						// carries the success text instead.
						if (!(status==1)) {
							Toast.makeText(mUserCenterActivity, msg, Toast.LENGTH_SHORT).show();
						}else{
							// newPassword is the value the task returns to the callback, which
							// shadows the local of the same name. The level is kept from
							// GcAccount, unlike the rename path, which stores 1.
							BwUserInfo userInfo = new BwUserInfo(GcAccount.getInstance().getGcUserName(), "", newPassword,
												String.valueOf(GcAccount.getInstance().getGcUserId()),GcAccount.getInstance().getUserLevel());
							// The record is added to the login history and also saved as the last
							// login, so the next automatic read gets the new password.
							Util.addLoginInfo(mUserCenterActivity, userInfo);
							Util.setLastLoginInfo(mUserCenterActivity, userInfo.toString());
							// Must be set before startActivity so the info screen shows the
							// password-success text.
							GcInfomationActivity.setStringId(BwR.string.bw_text_update_pwd_succ);
							mUserCenterActivity.startActivity(new Intent(mUserCenterActivity,GcInfomationActivity.class));
							mUserCenterActivity.overridePendingTransition(0,0);
							// Close is notified before finish; the zero transitions after starting
							// the info screen and after finishing suppress both animations.
							GcAccount.getInstance().notifyOperationResult(ExtraCode.GC_SDK_GAMECENTER_CLOSE, null);
			                mUserCenterActivity.finish(); 
			               	mUserCenterActivity.overridePendingTransition(0,0);
						}
					}
			}
					);
			// Positional order expected by BwResetPasswordTask: gid, cid, name, numeric id, typed
			// old password, level, token, new password.
			bwResetPasswdTask.execute(new String[] {
					GcAccount.getInstance().getGid(),
					GcAccount.getInstance().getCid(),
					GcAccount.getInstance().getGcUserName(), 
					String.valueOf(GcAccount.getInstance().getGcUserId()),
					password,
					String.valueOf(GcAccount.getInstance().getUserLevel()),
					GcAccount.getInstance().getToken(), 
					newPassword}
					);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Refreshed on each resume from GcAccount, after the view exists.
		user_name.setText(getActivity().getResources().getString(BwR.string.bw_text_username)+
				GcAccount.getInstance().getGcUserName());
	}
}

/*
 * Takes a new password as the last step of the login activity's find-password flow and sends it
 * through BwResetPasswordTask. Before the screen is used, the caller must pass the account name,
 * old pass value and token in through the static setters. Back returns to the find-password
 * screen. On status 1 the name is pre-filled on the normal login form and the host moves to its
 * update-success screen.
 */
package com.bw.gamecomb.fragment;

import android.app.Activity;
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
import com.bw.gamecomb.task.BwResetPasswordTask;
import com.bw.gamecomb.task.BwResetPasswordTask.ResetPasswordTaskListener;
import com.bw.gamecomb.ui.GcLoginActivity;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.LogUtil;

public class UpdtePwdFragment extends Fragment implements OnClickListener{
	private View mView;
	private ImageButton bw_update_pwd_back;
	private EditText mPwdUpdateEidt;
	private EditText mPwdConfirmEidt;
	private Button mUpdatePwdConfirm;
	private TextView mUserName;
	private GcLoginActivity mGcLoginActivity;
	/**
	 * Static, so the values are shared by every instance and outlive the fragment. Until a setter
	 * runs, each one is "", and that is what the task would receive.
	 */
	private static String oldPass = "";
	private static String token = "";
	private static String uName = "";
	private TextView forgetPasswordText;

	public static void setOldPass(String pass) {
		oldPass = pass;
	}

	public static void setToken(String tok) {
		token = tok;
	}

	public static void setName(String name) {
		uName = name;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a GcLoginActivity, not the user center; another host throws
		// ClassCastException.
		mGcLoginActivity = (GcLoginActivity) activity;
	}	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(BwR.layout.bw_fragment_update_pwd, container, false);
		// Sized with getww/getwh, like the other login-flow screens, rather than the user-center
		// getters.
		mView.setLayoutParams(new LayoutParams(GcAccount.getInstance().getww(),GcAccount.getInstance().getwh()));
		bw_update_pwd_back = (ImageButton)mView.findViewById(BwR.id.bw_update_pwd_back);
		mUpdatePwdConfirm = (Button)mView.findViewById(BwR.id.update_pwd_confirm_btn);
		mPwdUpdateEidt = (EditText)mView.findViewById(BwR.id.pwd_update_edit);
		mPwdConfirmEidt = (EditText)mView.findViewById(BwR.id.pwd_confirm_edit);
		mUserName = (TextView)mView.findViewById(BwR.id.user_name);
		initListener();
		return mView;
	}
	private void initListener(){
		bw_update_pwd_back.setOnClickListener(this);
		mUpdatePwdConfirm.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == BwR.id.bw_update_pwd_back){
			mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FIND_PWD_OBJECT);
		}else if(v.getId() == BwR.id.update_pwd_confirm_btn){
			// Only a minimum of 6 characters after trimming is checked here, then exact equality
			// with the confirmation.
			String password = mPwdUpdateEidt.getText().toString().trim();
			String confirmPassword = mPwdConfirmEidt.getText().toString().trim();
			// 参数校验
			if(TextUtils.isEmpty(password) || password.length() < 6){
				Toast.makeText(getActivity(), BwR.string.bw_text_password_number_limit, Toast.LENGTH_SHORT).show();
				return;
			}
			if(!password.equals(confirmPassword)){
				Toast.makeText(getActivity(), BwR.string.bw_text_password_confirm_fail, Toast.LENGTH_SHORT).show();
				return;
			}
			// 启动修改密码Task
			BwResetPasswordTask bwResetPasswdTask = new BwResetPasswordTask(getActivity(),
				new ResetPasswordTaskListener() {
					@Override
					public void onFinished(int status, String msg,
							String newPassword2) {
						// The callback can arrive after the fragment has detached; getActivity()
						// is then null, and returning early avoids building a Toast without a
						// context.
						if (getActivity() == null) return;
						LogUtil.i("BwResetPasswordTask status = " + status + " msg = " + msg);							
						// The message is shown whatever the status is.
						Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
						if (status == 1) {
							// The name is pre-filled before the screen switches, so the login form
							// can show it when it appears.
							NormalLoginFragment.setInputUserName(uName);
							mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.UPDATE_PWD_SUCC_OBJECT);
						}
					}
			}
					);
			// The numeric id is sent as "" and the level is fixed at "1". Name, old pass and token
			// all come from the static setters, so it depends on their having been called.
			bwResetPasswdTask.execute(new String[] {
						GcAccount.getInstance().getGid(),
						GcAccount.getInstance().getCid(),
						uName,
						"",
						oldPass, 
						"1",
						token,
						password
						}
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
		// Shows the static uName, which is the last name passed to setName on any instance.
		mUserName.setText(getActivity().getResources().getString(BwR.string.bw_text_username)+uName);
	}
}

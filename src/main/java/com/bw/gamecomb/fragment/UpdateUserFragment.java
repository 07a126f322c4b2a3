/*
 * Lets the user pick a new account name together with a new password, sends both through
 * BwResetUserNameTask, and on success rewrites the locally stored login so later logins use the
 * new name. onAttach keeps the host as a UserCenterActivity, onCreateView inflates the form and
 * wires the back and confirm buttons, and onResume shows the current name. Confirming validates
 * the three fields, reads the last saved login record for its pass2 and level, and starts the
 * task. The callback then updates GcAccount, the saved properties and the login history before it
 * opens GcInfomationActivity and closes the user center.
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
import com.bw.gamecomb.task.BwResetUserNameTask;
import com.bw.gamecomb.task.BwResetUserNameTask.ResetUserNameTaskListener;
import com.bw.gamecomb.ui.ExtraCode;
import com.bw.gamecomb.ui.GameCombInterfaceWindows;
import com.bw.gamecomb.ui.GcInfomationActivity;
import com.bw.gamecomb.ui.UserCenterActivity;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.BwUserInfo;
import com.bw.gamecomb.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserFragment extends Fragment implements OnClickListener {
	private View mView;
	private ImageButton bw_update_user_back;
	private Button confirm_update_user_btn;
	private EditText update_new_username;
	private EditText set_new_pwd_edit;
	private EditText confirm_new_pwd_edit;
	private TextView user_name;
	private UserCenterActivity mUserCenterActivity;
	/**
	 * Kept as fields rather than locals because the task callback reads new_userName after onClick
	 * has returned.
	 */
	private String newPassword;
	private String new_userName;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a UserCenterActivity; attaching to any other activity throws
		// ClassCastException here.
		mUserCenterActivity = (UserCenterActivity) activity;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(BwR.layout.bw_fragment_update_user, container, false);
		// Sized from getwwUserCenter/getwhUserCenter, not the getww/getwh pair used by the menu
		// and login screens.
		mView.setLayoutParams(new LayoutParams(GcAccount.getInstance().getwwUserCenter(),GcAccount.getInstance().getwhUserCenter()));
		bw_update_user_back = (ImageButton)mView.findViewById(BwR.id.bw_update_user_back);
		confirm_update_user_btn = (Button)mView.findViewById(BwR.id.confirm_update_user_btn);
		
		update_new_username = (EditText)mView.findViewById(BwR.id.update_new_username);
		set_new_pwd_edit = (EditText)mView.findViewById(BwR.id.set_new_pwd_edit);
		confirm_new_pwd_edit = (EditText)mView.findViewById(BwR.id.confirm_new_pwd_edit);

		user_name = (TextView)mView.findViewById(BwR.id.user_name);
		initListener();
		return mView;
	}
	private void initListener(){
		bw_update_user_back.setOnClickListener(this);
		confirm_update_user_btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if(v.getId() == BwR.id.bw_update_user_back){
			// Back returns to the user center menu without validating or sending anything.
			mUserCenterActivity.replaceNavigationFragment(UserCenterActivity.USER_CENTER_OBJECT);
		}else if(v.getId() == BwR.id.confirm_update_user_btn){
			// All three fields are trimmed first. The name and the password must each be 6 to 15
			// characters, and the confirmation must match exactly; for example "abc12" (5
			// characters) fails with the name-limit toast. The first failing check returns before
			// any task is created.
			new_userName = update_new_username.getText().toString().trim();
			newPassword = set_new_pwd_edit.getText().toString().trim();
			String confirmPassword = confirm_new_pwd_edit.getText().toString().trim();
			// 参数校验
			if(TextUtils.isEmpty(new_userName) || new_userName.length() < 6 || new_userName.length() > 15){
				Toast.makeText(getActivity(), BwR.string.bw_text_username_number_limit, Toast.LENGTH_SHORT).show();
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
			
			// Starts as an empty record, so if the stored string is not valid JSON the exception
			// is only printed and the task gets whatever the no-argument BwUserInfo returns for
			// pass2 and level.
			BwUserInfo lastLoginInfo = new BwUserInfo();
			try {
				// Pass2 and level come from the last saved login, not from GcAccount; the success
				// path below overwrites that same record.
				JSONObject jo = new JSONObject(Util.getLastLoginInfo(getActivity()));
				lastLoginInfo = new BwUserInfo(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 启动修改账号用户名Task
			BwResetUserNameTask bwResetUserNameTask = new BwResetUserNameTask(getActivity(), 
				new ResetUserNameTaskListener() {
							@Override
							public void onFinished(int status, String msg,
									String newPassword, String token) {
								LogUtil.i("BwResetUserNameTask status = " + status + " msg = " + msg);
								// msg is toasted for every status, the success status included.
								Toast.makeText(mUserCenterActivity, msg, Toast.LENGTH_SHORT).show();								
								// Only status 100002 is handled as success; any other status ends
								// after the toast and leaves every stored value unchanged.
								if (status == 100002) {				
									Bundle bundle = new Bundle();
									bundle.putString("SDK.userId", new_userName);
									bundle.putString("SDK.userNumId", String.valueOf(GcAccount.getInstance().getGcUserId()));
									bundle.putString("SDK.token", token);
									// Passes level 1. The user center sends only level 0 accounts
									// to this screen.
									GcAccount.getInstance().refreshUserData(new_userName, String.valueOf(GcAccount.getInstance().getGcUserId()),
											token,1);
									Util.setProperties(mUserCenterActivity, bundle);
									// newPassword here is the callback parameter returned by the
									// task, which shadows the field of the same name.
									BwUserInfo userInfo = new BwUserInfo(new_userName, "", newPassword,
											String.valueOf(GcAccount.getInstance().getGcUserId()),1);
									Util.addLoginInfo(mUserCenterActivity, userInfo);
									// Saving this as the last login makes the next confirm on this
									// screen read the renamed record at the JSON parse above.
									Util.setLastLoginInfo(mUserCenterActivity, userInfo.toString());
									GameCombInterfaceWindows.showInfoToast(mUserCenterActivity, new_userName);
									// Must be set before startActivity so that
									// GcInfomationActivity has the success text when it starts.
									GcInfomationActivity.setStringId(BwR.string.bw_text_update_user_succ);
									mUserCenterActivity.startActivity(new Intent(mUserCenterActivity,GcInfomationActivity.class));
									mUserCenterActivity.overridePendingTransition(0,0);
									// Notifies the close first and then finishes the host. The
									// overridePendingTransition(0,0) after startActivity and after
									// finish suppresses both transition animations.
									GcAccount.getInstance().notifyOperationResult(ExtraCode.GC_SDK_GAMECENTER_CLOSE, null);
					                mUserCenterActivity.finish(); 
					               	mUserCenterActivity.overridePendingTransition(0,0);
								}
							}
			}
					);
			// The order is positional and must match BwResetUserNameTask: gid, cid, current name,
			// numeric user id, stored pass2, stored level, token, new name, new password.
			bwResetUserNameTask.execute(new String[] {
						GcAccount.getInstance().getGid(),
						GcAccount.getInstance().getCid(),
						GcAccount.getInstance().getGcUserName(),
						String.valueOf(GcAccount.getInstance().getGcUserId()),
						lastLoginInfo.getPass2(),
						String.valueOf(lastLoginInfo.getUserLevel()),
						GcAccount.getInstance().getToken(), 
						new_userName,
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
		// Runs on every resume, after onCreateView has set user_name, so the label always reflects
		// GcAccount's current name.
		user_name.setText(getActivity().getResources().getString(BwR.string.bw_text_curr_user)+
				GcAccount.getInstance().getGcUserName());
	}
}

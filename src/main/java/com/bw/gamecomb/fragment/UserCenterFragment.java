/*
 * Serves as the user center's main menu. It shows the current account name and sends each row to
 * another screen hosted by UserCenterActivity through replaceNavigationFragment. Most rows switch
 * screens directly. The password-protection and mobile-binding rows first query BwUserStatusTask
 * and open their setup screens only when the reply says that item is not yet set. The
 * account-detail row and its label both branch on GcAccount's user level: level 0 gets the rename
 * screen, and every other level gets the password screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.task.BwUserStatusTask;
import com.bw.gamecomb.task.BwUserStatusTask.UserStatusTaskListener;
import com.bw.gamecomb.ui.UserCenterActivity;
import com.bw.gamecomb.util.BwR;

public class UserCenterFragment extends Fragment implements OnClickListener{
	private View mView;
	private TextView user_logout;
	private TextView user_name;
	private UserCenterActivity mUserCenterActivity;
	private TextView update_user_type;
	private RelativeLayout mUpdateUserDetail;
	private RelativeLayout mSetUserPwdProtection;
	private RelativeLayout mBindUserMobile;
	private RelativeLayout mUserChargeContainer;
	private RelativeLayout mUserBuyContainer;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a UserCenterActivity, since every navigation call goes through it.
		mUserCenterActivity = (UserCenterActivity) activity;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(BwR.layout.bw_fragment_user_center, container, false);

		// Uses getww/getwh, while the update screens it opens use the user-center size getters.
		mView.setLayoutParams(new LayoutParams(GcAccount.getInstance().getww(),GcAccount.getInstance().getwh()));
		user_logout = (TextView)mView.findViewById(BwR.id.user_logout);
		user_name = (TextView)mView.findViewById(BwR.id.user_name);
		update_user_type = (TextView)mView.findViewById(BwR.id.update_user_type);
		
		mUpdateUserDetail = (RelativeLayout)mView.findViewById(BwR.id.update_user_detail);
		mSetUserPwdProtection = (RelativeLayout)mView.findViewById(BwR.id.set_user_pwd_protection);
		mBindUserMobile = (RelativeLayout)mView.findViewById(BwR.id.bund_user_mobile);
		mUserChargeContainer = (RelativeLayout)mView.findViewById(BwR.id.user_charge_container);
		mUserBuyContainer = (RelativeLayout)mView.findViewById(BwR.id.user_buy_container);
		initListener();
		return mView;
	}
	/**
	 * Every clickable row shares this fragment as its listener, and onClick tells them apart by
	 * view id, so a new row must be registered here and given a branch there.
	 */
	private void initListener(){
		user_logout.setOnClickListener(this);
		mUpdateUserDetail.setOnClickListener(this);
		mSetUserPwdProtection.setOnClickListener(this);
		mBindUserMobile.setOnClickListener(this);
		mUserChargeContainer.setOnClickListener(this);
		mUserBuyContainer.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == BwR.id.user_logout){
			// Logout only opens a confirmation screen; nothing is cleared here.
			mUserCenterActivity.replaceNavigationFragment(UserCenterActivity.CONFIRM_LOGOUT_OBJECT);
		}else if(v.getId() == BwR.id.update_user_detail){
			// Level 0 opens the rename screen, and any other level opens the password screen. This
			// matches the label set in onResume.
			if(GcAccount.getInstance().getUserLevel() == 0){
				mUserCenterActivity.replaceNavigationFragment(UserCenterActivity.UPDATE_USER_OBJECT);
			}else{
				mUserCenterActivity.replaceNavigationFragment(UserCenterActivity.UPDATE_USER_PWD_OBJECT);
			}
			
		}else if(v.getId() == BwR.id.set_user_pwd_protection){
			// The query runs asynchronously, and the screen switch happens only in its callback.
			BwUserStatusTask bwUserStatusTask = new BwUserStatusTask(getActivity(),
					new UserStatusTaskListener() {
						@Override
						public void onFinished(int status, String msg,
								int setQuestionStatus, int setCellNoStatus) {
							// Any status of 0 or above counts as a successful query. A
							// setQuestionStatus of 0 opens the setup screen; any other value only
							// shows the already-set toast.
							if (status >= 0) {
								if(setQuestionStatus == 0){
									mUserCenterActivity.replaceNavigationFragment(UserCenterActivity.SET_PWD_PROTECTION_OBJECT);
								}else{
									Toast.makeText(getActivity(), BwR.string.bw_text_already_set_questions_security, Toast.LENGTH_SHORT).show();
								}
							}else{
								// On failure the returned message is preferred, and the generic
								// network-error text is used only when msg is null or empty.
								if (TextUtils.isEmpty(msg)) {
									Toast.makeText(getActivity(), BwR.string.bw_text_network_error, Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
			// Both status queries send the same four values: gid, cid, name and level as text.
			bwUserStatusTask.execute(new String[] {
						GcAccount.getInstance().getGid(),
						GcAccount.getInstance().getCid(),
						GcAccount.getInstance().getGcUserName(), 
						String.valueOf(GcAccount.getInstance().getUserLevel())
						}
					);
		}else if(v.getId() == BwR.id.bund_user_mobile){
			BwUserStatusTask bwUserStatusTask = new BwUserStatusTask(getActivity(),
					new UserStatusTaskListener() {
						@Override
						public void onFinished(int status, String msg, int setQuestionStatus,
								int setCellNoStatus) {
							// Same handling as the protection row but keyed on setCellNoStatus. On
							// failure this branch always shows the network-error text and ignores
							// msg.
							if (status >= 0) {
								if(setCellNoStatus == 0){
									mUserCenterActivity.replaceNavigationFragment(UserCenterActivity.BIND_MOBILE_OBJECT);
								}else{
									Toast.makeText(getActivity(), BwR.string.bw_text_already_set_phone_security, Toast.LENGTH_SHORT).show();
								}
								
							}else{
								Toast.makeText(getActivity(), BwR.string.bw_text_network_error, Toast.LENGTH_SHORT).show();
							}
						}
					});
			bwUserStatusTask.execute(new String[] {
					GcAccount.getInstance().getGid(),
					GcAccount.getInstance().getCid(),
					GcAccount.getInstance().getGcUserName(), 
					String.valueOf(GcAccount.getInstance().getUserLevel())
					}
				);
			
		}else if(v.getId() == BwR.id.user_charge_container){
			mUserCenterActivity.replaceNavigationFragment(UserCenterActivity.USER_CHARGE_NOTE_OBJECT);
		}else if(v.getId() == BwR.id.user_buy_container){
			mUserCenterActivity.replaceNavigationFragment(UserCenterActivity.USER_BUY_NOTE_OBJECT);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		user_name.setText(getActivity().getResources().getString(BwR.string.bw_text_username)+
		GcAccount.getInstance().getGcUserName());
		// Uses the same level-0 test as the detail-row click, so the label names the screen that
		// click will open.
		if(GcAccount.getInstance().getUserLevel() == 0){
			update_user_type.setText(getActivity().getResources().getString(BwR.string.bw_text_update_user));
		}else{
			update_user_type.setText(getActivity().getResources().getString(BwR.string.bw_text_update_pwd));
		}
	}
}

/*
 * Asks the user in UserCenterActivity to confirm logging out. OK logs out through GcAccount,
 * reports a game-centre close, and finishes the activity without animation; it then reports a
 * user-centre logout. Cancel goes back to the user-centre navigation fragment.
 */
package com.bw.gamecomb.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.ui.ExtraCode;
import com.bw.gamecomb.ui.UserCenterActivity;
import com.bw.gamecomb.util.BwR;

/**
 * 注销用户确认提示
 * 
 */
public class ConfirmLogoutFragment extends Fragment implements View.OnClickListener {

	private View mView;
	private Button mBtnOk;
	private Button mBtnCancel;
	private UserCenterActivity mUserCenterActivity;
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
		mView = inflater.inflate(BwR.layout.bw_fragment_logout_choose, container, false);
		mView.setLayoutParams(new ViewGroup.LayoutParams(GcAccount.getInstance().getwwd(), GcAccount.getInstance()
				.getwhd()));
		mBtnOk = (Button) mView.findViewById(BwR.id.bw_logout_dialog_btnok);
		mBtnCancel = (Button) mView.findViewById(BwR.id.bw_logout_dialog_btncancel);

		// The host is cast here rather than in onAttach, so it is only set once the view has been
		// created.
		mUserCenterActivity = (UserCenterActivity) getActivity();

		initListener();

		return mView;
	}

	private void initListener() {
		mBtnOk.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == BwR.id.bw_logout_dialog_btnok) {// 注销用户
			// Logout runs first; the logout notice is sent only after the close notice and finish.
			GcAccount.getInstance().doLogout(getActivity());
			GcAccount.getInstance().notifyOperationResult(ExtraCode.GC_SDK_GAMECENTER_CLOSE, null);
			mUserCenterActivity.finish();
			mUserCenterActivity.overridePendingTransition(0, 0);
			GcAccount.getInstance().notifyOperationResult(ExtraCode.GC_USERCENTER_LOGOUT, null);
		} else if (v.getId() == BwR.id.bw_logout_dialog_btncancel) {
			// Cancel returns to USER_CENTER_OBJECT, the same target as the bind-mobile back
			// button.
			mUserCenterActivity.replaceNavigationFragment(UserCenterActivity.USER_CENTER_OBJECT);

		}
	}
}

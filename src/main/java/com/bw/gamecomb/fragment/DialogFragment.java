/*
 * Shows a fixed-size confirmation panel. Its OK button makes the hosting GcLoginActivity swap in
 * the NORMAL_OBJECT navigation fragment. The host is captured in onAttach and used later by
 * onClick. The panel's size comes from GcAccount's getwwd and getwhd, so it matches the other
 * login panels.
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
import com.bw.gamecomb.ui.GcLoginActivity;
import com.bw.gamecomb.util.BwR;

/**
 * 新密码设置成功的提示，确定后回到账号登录界面（用户名已由上一步填好）。
 */
public class DialogFragment extends Fragment implements View.OnClickListener {

	private View mView;
	private Button mBtnOk;
	private GcLoginActivity mGcLoginActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// An unchecked cast, so this fragment can only be attached to a GcLoginActivity; any other
		// host fails here with ClassCastException.
		mGcLoginActivity = (GcLoginActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(BwR.layout.bw_fragment_dialog, container, false);
		// Explicit width and height replace the params that inflate created from the container.
		mView.setLayoutParams(new ViewGroup.LayoutParams(GcAccount.getInstance().getwwd(), GcAccount.getInstance()
				.getwhd()));
		mBtnOk = (Button) mView.findViewById(BwR.id.bw_logout_dialog_btnok);
		mBtnOk.setOnClickListener(this);
		return mView;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == BwR.id.bw_logout_dialog_btnok) {
			mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.NORMAL_OBJECT);
		}
	}
}

/*
 * Lets the signed-in user bind a phone number inside UserCenterActivity. The user requests an SMS
 * code for an 11-character number with BwGetSMSCodeTask, then submits the number and code with
 * BwSetSecretPhoneTask, together with account data from GcAccount. The 120-second resend countdown
 * lives in the TimerUtil2 singleton and outlives the fragment. inThisFragment, true only between
 * onResume and onPause, gates every timer callback that touches the views. onResume restores the
 * number and the locked controls while the timer still runs. A successful bind opens
 * GcInfomationActivity, reports a close, and finishes the activity.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.task.BwGetSMSCodeTask;
import com.bw.gamecomb.task.BwSetSecretPhoneTask;
import com.bw.gamecomb.ui.ExtraCode;
import com.bw.gamecomb.ui.GcInfomationActivity;
import com.bw.gamecomb.ui.UserCenterActivity;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.TimerUtil2;

public class BindMobileFragment extends Fragment implements View.OnClickListener {

	private View mView;
	private ImageButton bw_bind_mobile_back;
	private EditText bw_bund_mobile_edit, mobile_code_edit;
	private Button get_mobile_code_btn, confirm_find_mobile_btn;
	private TextView user_name;
	/**
	 * Timer callbacks may fire while the fragment is paused or gone; this flag keeps them from
	 * updating its views.
	 */
	private boolean inThisFragment = false;
	private UserCenterActivity mUserCenterActivity;
	/**
	 * Number captured when the code is requested; TimerUtil2 keeps it so onResume can refill the
	 * field.
	 */
	private String phoneNum;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a UserCenterActivity, or this cast throws a ClassCastException.
		mUserCenterActivity = (UserCenterActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(BwR.layout.bw_fragment_bind_mobile, container, false);
		mView.setLayoutParams(new ViewGroup.LayoutParams(GcAccount.getInstance().getwwUserCenter(), GcAccount
				.getInstance().getwhUserCenter()));

		bw_bind_mobile_back = (ImageButton) mView.findViewById(BwR.id.bw_bind_mobile_back);
		get_mobile_code_btn = (Button) mView.findViewById(BwR.id.get_mobile_code_btn);
		confirm_find_mobile_btn = (Button) mView.findViewById(BwR.id.confirm_find_mobile_btn);
		bw_bund_mobile_edit = (EditText) mView.findViewById(BwR.id.bw_bund_mobile_edit);
		mobile_code_edit = (EditText) mView.findViewById(BwR.id.mobile_code_edit);

		user_name = (TextView) mView.findViewById(BwR.id.user_name);

		initListener();

		return mView;
	}

	private void initListener() {

		bw_bind_mobile_back.setOnClickListener(this);
		get_mobile_code_btn.setOnClickListener(this);
		confirm_find_mobile_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == BwR.id.bw_bind_mobile_back) {
			mUserCenterActivity.replaceNavigationFragment(UserCenterActivity.USER_CENTER_OBJECT);
		} else if (v.getId() == BwR.id.get_mobile_code_btn) {
			phoneNum = bw_bund_mobile_edit.getText().toString().trim();

			// Only emptiness and length are checked; inner spaces survive trim, so "138 0013 8000"
			// has 13 characters and is rejected.
			if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {

				new BwGetSMSCodeTask(getActivity(), new BwGetSMSCodeTask.GetSMSCodeTaskListener() {

					@Override
					public void onFinished(int status, String exMsg) {
						// The task may finish after the fragment detaches; returning here avoids
						// using a null activity.
						if (getActivity() == null) return;
						LogUtil.i("BwGetSMSCodeTask status = " + status + " msg = " + exMsg);
						// A server message takes precedence over the built-in texts. Otherwise
						// status 0 means sent, 2 means failed, and 3 means rate-limited.
						if (!TextUtils.isEmpty(exMsg)) {
							Toast.makeText(getActivity(), exMsg, Toast.LENGTH_SHORT).show();

						} else if (status == 0) {

							Toast.makeText(getActivity(), BwR.string.bw_text_phone_code_send_succ, Toast.LENGTH_SHORT)
									.show();
						} else if (status == 2) {
							Toast.makeText(getActivity(), BwR.string.bw_text_send_fail, Toast.LENGTH_SHORT).show();
						} else if (status == 3) {
							Toast.makeText(getActivity(), BwR.string.bw_text_send_be_limited, Toast.LENGTH_SHORT).show();
						}

						// The countdown depends only on status 0, so it starts even when a server
						// message was shown.
						if (status == 0) {
							// 开启倒计时
							bw_bund_mobile_edit.setEnabled(false);
							get_mobile_code_btn.setClickable(false);
							TimerUtil2.getInstance().setTelephoneNum(phoneNum);
							// Two minutes in one-second ticks; a tick at 95500 ms left shows "95"
							// followed by the suffix text.
							TimerUtil2.getInstance().startTimerLimit(120000L, 1000L,
									new TimerUtil2.TimerListener() {

										@Override
										public void onfinish() {
											if (inThisFragment) {
												get_mobile_code_btn.setText(BwR.string.bw_text_get_confirm_code);
												get_mobile_code_btn.setEnabled(true);
												bw_bund_mobile_edit.setEnabled(true);
												get_mobile_code_btn.setClickable(true);
											}
										}

										@Override
										public void onTick(long millisUntilFinished) {
											if (inThisFragment) {
												get_mobile_code_btn.setText(millisUntilFinished / 1000
														+ getActivity().getResources().getString(
																BwR.string.bw_text_send_after_seconds));
											}
										}
									});

						} else {
							// Any status other than 0 leaves the number editable for another try.
							bw_bund_mobile_edit.setEnabled(true);
						}
					}
				}).execute(GcAccount.getInstance().getGid(), GcAccount.getInstance().getCid(), GcAccount.getInstance()
						.getGcUserName(), phoneNum, BwGetSMSCodeTask.BINDMOBILE);

			} else {
				Toast.makeText(getActivity(), BwR.string.bw_text_please_input_right_PhoneNum, Toast.LENGTH_SHORT).show();
			}

		} else if (v.getId() == BwR.id.confirm_find_mobile_btn) {
			// The number is re-read from the field at submit time, not taken from phoneNum; only
			// the code is checked for emptiness.
			final String inputPhoneNum = bw_bund_mobile_edit.getText().toString().trim();
			final String mobileCode = mobile_code_edit.getText().toString().trim();
			if (TextUtils.isEmpty(mobileCode)) {
				Toast.makeText(getActivity(), BwR.string.bw_text_please_input_phone_code, Toast.LENGTH_SHORT).show();

			} else {

				new BwSetSecretPhoneTask(getActivity(), new BwSetSecretPhoneTask.SetSecretPhoneTaskListener() {

					@Override
					public void onFinished(int status, String exMsg) {
						if (getActivity() == null) return;
						LogUtil.i("BwSetSecretPhoneTask status = " + status + " msg = " + exMsg);
						// The server message is always shown, and for this task success is status
						// 1, not 0.
						Toast.makeText(getActivity(), exMsg, Toast.LENGTH_SHORT).show();
						if (status == 1) {
							GcInfomationActivity.setStringId(BwR.string.bw_text_hide_bund_mobile_succ);
							getActivity().startActivity(
									new Intent(getActivity(), GcInfomationActivity.class));
							// Passing 0 for both animations switches off the transition animation.
							getActivity().overridePendingTransition(0,0);

							GcAccount.getInstance().notifyOperationResult(ExtraCode.GC_SDK_GAMECENTER_CLOSE, null);
							mUserCenterActivity.finish();
							mUserCenterActivity.overridePendingTransition(0, 0);
						}
					}
				}).execute(GcAccount.getInstance().getGid(), GcAccount.getInstance().getCid(), GcAccount.getInstance()
						.getGcUserName(), String.valueOf(GcAccount.getInstance().getGcUserId()), String
						.valueOf(GcAccount.getInstance().getUserLevel()), inputPhoneNum, mobileCode, GcAccount.getInstance()
						.getToken());
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		inThisFragment = false;

	}

	@Override
	public void onResume() {
		super.onResume();

		inThisFragment = true;

		user_name.setText(getActivity().getResources().getString(BwR.string.bw_text_curr_user)
				+ GcAccount.getInstance().getGcUserName());

		// With the timer idle, the controls are reset. If it still runs, a fresh listener replaces
		// the one from the earlier view, and the number and locked state are restored.
		if (!TimerUtil2.getInstance().isRunning()) {
			bw_bund_mobile_edit.setEnabled(true);
			get_mobile_code_btn.setEnabled(true);
			get_mobile_code_btn.setClickable(true);
			get_mobile_code_btn.setText(BwR.string.bw_text_get_confirm_code);
		} else {
			bw_bund_mobile_edit.setEnabled(false);
			get_mobile_code_btn.setEnabled(false);
			get_mobile_code_btn.setClickable(false);
			bw_bund_mobile_edit.setText(TimerUtil2.getInstance().getTelephoneNum());
			TimerUtil2.getInstance().setTimerListener(new TimerUtil2.TimerListener() {

				@Override
				public void onfinish() {
					if (inThisFragment) {
						get_mobile_code_btn.setText(BwR.string.bw_text_get_confirm_code);
						get_mobile_code_btn.setEnabled(true);
						bw_bund_mobile_edit.setEnabled(true);
						get_mobile_code_btn.setClickable(true);
					}
				}

				@Override
				public void onTick(long millisUntilFinished) {
					if (inThisFragment) {
						get_mobile_code_btn.setText(millisUntilFinished / 1000
								+ getActivity().getResources().getString(BwR.string.bw_text_send_after_seconds));
					}
				}
			});
		}
	}
}

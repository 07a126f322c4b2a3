/*
 * Lets the logged-in user set a secret question and answer for password protection. Both fields
 * are trimmed and must be non-empty before BwSetSecretQuestionTask runs with the current account's
 * ids, level and token from GcAccount. Every result shows the returned message. Only result 1
 * opens GcInfomationActivity with a success text, sends GC_SDK_GAMECENTER_CLOSE and finishes the
 * hosting UserCenterActivity. The back button returns to the user center fragment.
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
import com.bw.gamecomb.task.BwSetSecretQuestionTask;
import com.bw.gamecomb.ui.ExtraCode;
import com.bw.gamecomb.ui.GcInfomationActivity;
import com.bw.gamecomb.ui.UserCenterActivity;
import com.bw.gamecomb.util.BwR;

public class SetPwdProtectionFragment extends Fragment implements
		View.OnClickListener {

	private ImageButton bw_set_pwd_protection_back;
	private Button confirm_set_protection_btn;
	private EditText set_protection_question, set_protection_anwser;
	private TextView user_name;

	private View mView;
	private UserCenterActivity mUserCenterActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a UserCenterActivity, or this cast throws; navigation and finishing
		// both use this reference.
		mUserCenterActivity = (UserCenterActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(BwR.layout.bw_fragment_set_pwd_protection,
				container, false);
		mView.setLayoutParams(new ViewGroup.LayoutParams(GcAccount.getInstance().getww(),
				GcAccount.getInstance().getwh()));
		bw_set_pwd_protection_back = (ImageButton) mView
				.findViewById(BwR.id.bw_set_pwd_protection_back);
		confirm_set_protection_btn = (Button) mView
				.findViewById(BwR.id.confirm_set_protection_btn);
		set_protection_question = (EditText) mView
				.findViewById(BwR.id.set_protection_question);
		set_protection_anwser = (EditText) mView
				.findViewById(BwR.id.set_protection_anwser);
		user_name = (TextView) mView
				.findViewById(BwR.id.user_name);

		initListener();
		return mView;
	}

	private void initListener() {
		bw_set_pwd_protection_back.setOnClickListener(this);
		confirm_set_protection_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == BwR.id.bw_set_pwd_protection_back) {
			mUserCenterActivity.replaceNavigationFragment(UserCenterActivity.USER_CENTER_OBJECT);
		} else if (v.getId() == BwR.id.confirm_set_protection_btn) {

			String question = set_protection_question.getText().toString()
					.trim();
			String answer = set_protection_anwser.getText().toString().trim();
			// Checks the question first, so when both fields are empty only the question error is
			// shown.
			if (TextUtils.isEmpty(question)) {
				Toast.makeText(getActivity(),
						BwR.string.bw_text_secret_question_not_be_null,
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(answer)) {
				Toast.makeText(getActivity(),
						BwR.string.bw_text_secret_answer_not_be_null,
						Toast.LENGTH_SHORT).show();
			} else {
				BwSetSecretQuestionTask task = new BwSetSecretQuestionTask(
						getActivity(), new BwSetSecretQuestionTask.SetSecureQuestionTaskListener() {
							@Override
							public void onFinished(int result, String msg) {
								// Skips the UI work if the fragment was detached before the task
								// finished.
								if (getActivity() == null) return;
								LogUtil.i("BwSetSecretQuestionTask status = "
										+ result + " msg = " + msg);
								Toast.makeText(getActivity(), msg,
										Toast.LENGTH_SHORT).show();
								// Other results only show the message and leave the form open, so
								// the user can retry.
								if (result == 1) {
									GcInfomationActivity
											.setStringId(
													BwR.string.bw_text_set_pwd_protection_succ);
									getActivity()
											.startActivity(
													new Intent(getActivity(),
															GcInfomationActivity.class));
									getActivity().overridePendingTransition(0,
											0);
									// Notifies with no bundle before the activity that shows this
									// fragment is finished.
									GcAccount.getInstance()
											.notifyOperationResult(
													ExtraCode.GC_SDK_GAMECENTER_CLOSE,
													null);
									mUserCenterActivity.finish();
									mUserCenterActivity
											.overridePendingTransition(0, 0);
								}
							}
						});
				// Parameter order is game id, channel id, user name, user id, user level,
				// question, answer, token. The account must already be logged in for these values
				// to be meaningful.
				task.execute(new String[] {
						GcAccount.getInstance().getGid(),
						GcAccount.getInstance().getCid(),
						GcAccount.getInstance().getGcUserName(),
						String.valueOf(GcAccount.getInstance().getGcUserId()),
						String.valueOf(GcAccount.getInstance().getUserLevel()),
						question, answer,
						GcAccount.getInstance().getToken() });
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshed on every resume, so a user change made elsewhere appears when the screen comes
		// back.
		user_name.setText(getActivity().getResources().getString(BwR.string.bw_text_curr_user) + GcAccount.getInstance().getGcUserName());
	}
}

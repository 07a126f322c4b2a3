/*
 * Start of password recovery: the user types a username and picks recovery by security question or
 * by phone. Each button trims the name, requires 6 to 15 characters, and asks BwUserStatusTask
 * which recovery methods the account has set. If the chosen method is set, the name is put in the
 * target fragment's static field and GcLoginActivity switches to that fragment; otherwise a toast
 * explains why it can't. Back returns to NORMAL_OBJECT.
 */
package com.bw.gamecomb.fragment;

import android.app.Activity;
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
import com.bw.gamecomb.task.BwUserStatusTask;
import com.bw.gamecomb.ui.GcLoginActivity;
import com.bw.gamecomb.util.BwR;

/**
 * 本地密码找回Fragment
 * 功       能：本地密码找回
 * 
 */
public class FindPwdFragment extends Fragment implements View.OnClickListener {

	/**
	 * The UI fields are filled in onCreateView; the host is captured in onAttach.
	 */
	private ImageButton bw_forget_back;
	private Button mPwdProtectionBtn,mPwdPhoneBtn;//密保问题和手机找回
	private EditText mForgetUsername;
	private View mView;
	private TextView forgetPasswordText;
	/**
	 * Last validated username. Each recovery click overwrites it, and the async listeners read
	 * this field when the result arrives, not a copy taken at click time.
	 */
	private  String uName = "";
	private GcLoginActivity mGcLoginActivity;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host is not a GcLoginActivity.
		mGcLoginActivity =(GcLoginActivity) activity;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(BwR.layout.bw_fragment_find_password, container,
				false);
		// 按窗口宽高设置布局参数
		mView.setLayoutParams(new ViewGroup.LayoutParams(GcAccount.getInstance()
				.getww(), GcAccount.getInstance().getwh()));
		bw_forget_back = (ImageButton) mView.findViewById(BwR.id.bw_forget_back);
		mPwdProtectionBtn =(Button)mView.findViewById(BwR.id.pwd_protection_btn);
		mPwdPhoneBtn =(Button)mView.findViewById(BwR.id.pwd_phone_btn);
		mForgetUsername =(EditText) mView.findViewById(BwR.id.forget_username_edit);
		initListener();
		return mView;
	}

	// 初始化按钮监听器
	private void initListener() {
		bw_forget_back.setOnClickListener(this);
		mPwdProtectionBtn.setOnClickListener(this);
		mPwdPhoneBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==BwR.id.bw_forget_back){
			mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.NORMAL_OBJECT);
		}else if(v.getId()==BwR.id.pwd_protection_btn){
			uName = mForgetUsername.getText().toString().trim();
			// Length is checked after trimming. "  abcdef  " becomes 6 characters and passes,
			// "abcde" fails, and a 16-character name fails.
			if(TextUtils.isEmpty(uName)||uName.length()<6||uName.length()>15){
				Toast.makeText(getActivity(), BwR.string.bw_text_please_input_right_username, Toast.LENGTH_SHORT).show();
			}else{
				// The listener drops the result if the fragment has detached. A non-negative
				// status means the query succeeded; a negative one shows the server message, or
				// the network-error text when the message is empty.
				BwUserStatusTask userStatusTask = new BwUserStatusTask(getActivity(), new BwUserStatusTask.UserStatusTaskListener() {
					
					@Override
					public void onFinished(int status, String msg,
							int setQuestionStatus, int setCellStatus) {
						if (getActivity() == null) return;
						if(status>=0){
							// Only the question flag is checked here, and the value 1 is required.
							if(setQuestionStatus==1){
								// The static setter runs before switching to FIND_PWD_PROTECTION_OBJECT,
								// so the name is in place when that fragment is shown.
								FindPwdProtectionFragment.setUserName(uName);
								mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FIND_PWD_PROTECTION_OBJECT);
							}else{
								Toast.makeText(getActivity(), BwR.string.bw_text_not_set_questions_security, Toast.LENGTH_SHORT).show();
							}
						}else{
							if(TextUtils.isEmpty(msg)){
								Toast.makeText(getActivity(), BwR.string.bw_text_network_error, Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
							}
						}
						
					}
				});
				
				// Both buttons send the same four arguments; they differ only in which flag the
				// result handler checks.
				userStatusTask.execute(GcAccount.getInstance().getGid(),GcAccount.getInstance().getCid(),uName,"1");
			}
		}else if(v.getId()==BwR.id.pwd_phone_btn){
			uName = mForgetUsername.getText().toString().trim();
			if(TextUtils.isEmpty(uName)||uName.length()<6||uName.length()>15){
				Toast.makeText(getActivity(), BwR.string.bw_text_please_input_right_username, Toast.LENGTH_SHORT).show();
			}else{
				BwUserStatusTask userStatusTask = new BwUserStatusTask(getActivity(), new BwUserStatusTask.UserStatusTaskListener() {
					@Override
					public void onFinished(int status, String msg,
							int setQuestionStatus, int setCellStatus) {
						if (getActivity() == null) return;
						if(status>=0){
							// The phone flag must be 1 before the phone recovery screen is opened.
							if(setCellStatus==1){
								// The name goes to the phone fragment's static field before
								// switching to FIND_PWD_PHONE_OBJECT.
								FindPwdPhoneFragment.setUName(uName);
								mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FIND_PWD_PHONE_OBJECT);
							}else{
								Toast.makeText(getActivity(), BwR.string.bw_text_not_set_telephone_security, Toast.LENGTH_SHORT).show();
							}
						}else{
							if(TextUtils.isEmpty(msg)){
								Toast.makeText(getActivity(), BwR.string.bw_text_network_error, Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
							}
						}
						
					}
				});
				userStatusTask.execute(GcAccount.getInstance().getGid(),GcAccount.getInstance().getCid(),uName,"1");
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
	}

}

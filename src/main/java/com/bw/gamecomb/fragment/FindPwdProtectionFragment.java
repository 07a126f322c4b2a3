/*
 * Shows the security-question step of password recovery for the user name previously stored with
 * setUserName. Each time the fragment resumes it fetches that user's question with
 * BwGetSecretQuestionTask and puts it in the question label; if the fetch fails it shows the
 * message and returns to the find-password screen. Confirm sends the trimmed answer with
 * BwResetPwBySQTask. On status 1 it hands the returned old password, the token and the user name
 * to UpdtePwdFragment's static setters, then switches to the update-password screen. Both task
 * callbacks return early once the fragment is detached.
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
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.task.BwGetSecretQuestionTask;
import com.bw.gamecomb.task.BwResetPwBySQTask;
import com.bw.gamecomb.ui.GcLoginActivity;
import com.bw.gamecomb.util.BwR;

/**
 * Click handling for the back and confirm buttons lives in onClick; only those two views get this
 * listener.
 */
public class FindPwdProtectionFragment extends Fragment implements View.OnClickListener {

    // view
    private View mView;

    private Button mPwdAnswerConfirm;

    private EditText mPwdAnswerEidt;

    // 界面管理
    private GcLoginActivity mGcLoginActivity;

    /**
     * Static, so it outlives fragment instances and must be set before this screen is shown; both
     * tasks read it, and it stays empty if setUserName was never called.
     */
    private static String uName = "";

    private ImageButton bw_find_pwd_back;
    
    private TextView forgetPasswordText;
    
    private TextView question;
    
    public FindPwdProtectionFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must be a GcLoginActivity or this cast throws at attach time; every
        // navigation call below goes through this reference.
        mGcLoginActivity = (GcLoginActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(BwR.layout.bw_fragment_pwd_protection_find, container, false);
        // Replaces the inflated layout's params with a size taken from GcAccount's getwwUserCenter
        // and getweh values.
        mView.setLayoutParams(new ViewGroup.LayoutParams(GcAccount.getInstance().getwwUserCenter(), GcAccount.getInstance().getweh()));
        bw_find_pwd_back = (ImageButton) mView.findViewById(BwR.id.bw_find_pwd_back);
        mPwdAnswerConfirm = (Button) mView.findViewById(BwR.id.pwd_answer_confirm_btn);
        mPwdAnswerEidt = (EditText) mView.findViewById(BwR.id.pwd_answer_edit);
        question = (TextView) mView.findViewById(BwR.id.find_question);
        initListener();
        return mView;
    }

    private void initListener() {
        bw_find_pwd_back.setOnClickListener(this);
        mPwdAnswerConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        
        if (v.getId() == BwR.id.bw_find_pwd_back) {
            // Back returns to the find-password entry screen without sending anything.
            mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FIND_PWD_OBJECT);
        } else if (v.getId() == BwR.id.pwd_answer_confirm_btn) {

            // Trimming makes a whitespace-only answer count as empty, so it is rejected by the
            // check below.
            final String answer = mPwdAnswerEidt.getText().toString().trim();
            if (TextUtils.isEmpty(answer)) {
                Toast.makeText(getActivity(), BwR.string.bw_text_pwd_answer_warn, Toast.LENGTH_SHORT).show();
                return;
            }
            BwResetPwBySQTask resetPwBySQTask = new BwResetPwBySQTask(getActivity(), new BwResetPwBySQTask.ResetPwBySQTaskListener() {

                @Override
                public void onFinished(int status, String msg, String oldPassword, String token) {
                    // The task answers asynchronously; if the fragment has been detached
                    // meanwhile, getActivity is null and the Toast or navigation would fail.
                    if (getActivity() == null) return;
                    LogUtil.i("BwResetPwBySQTask status = " + status + " msg = " + msg);
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    // This task reports success as status 1, whereas the login tasks in this
                    // package use 0.
                    if (status == 1) {
                        // The static values must be set before the fragment is replaced so that
                        // UpdtePwdFragment has them once it appears.
                        UpdtePwdFragment.setOldPass(oldPassword);
                        UpdtePwdFragment.setToken(token);
                        UpdtePwdFragment.setName(uName);
                        mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.UPDATE_PWD_OBJECT);
                    }

                }
            });
            // The question argument is the label's displayed text, so it includes the prefix
            // string prepended in onResume.
            resetPwBySQTask.execute(GcAccount.getInstance().getGid(), GcAccount.getInstance().getCid(), uName, question.getText().toString().trim(), answer);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Running in onResume means the question is fetched again every time the screen comes back
        // to the foreground.
        BwGetSecretQuestionTask getSecureQuestionTask = new BwGetSecretQuestionTask(getActivity(), new BwGetSecretQuestionTask.GetSecureQuestionTaskListener() {

            @Override
            public void onFinished(int status, String msg, String securityQuestion) {
                if (getActivity() == null) return;
                LogUtil.i("BwGetSecureQuestionTask status = " + status + " msg = " + msg + " securityQuestion = " + securityQuestion);
                if (status == 1) {
                    // The displayed text is the bw_text_protection_question resource followed
                    // directly by the returned question.
                    question.setText(getActivity().getResources().getString(BwR.string.bw_text_protection_question) + securityQuestion);
                } else {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    // On any non-1 status the user is sent back, so this screen never stays up
                    // without a question.
                    mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FIND_PWD_OBJECT);
                }
            }
        });
        // The fourth argument is always the literal "1".
        getSecureQuestionTask.execute(GcAccount.getInstance().getGid(), GcAccount.getInstance().getCid(), uName, "1");

    }

    public static void setUserName(String userName) {
        // Callers must set the name before navigating here; it persists until the next call.
        uName = userName;
    }

}

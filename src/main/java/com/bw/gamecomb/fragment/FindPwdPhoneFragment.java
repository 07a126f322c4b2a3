/*
 * Phone-based password reset for the username handed in through setUName. Asking for a code needs
 * an 11-character phone number and runs BwGetSMSCodeTask. On status 0 it locks the phone field and
 * starts a 120-second countdown in the TimerUtil singleton, which also stores the number. The
 * countdown outlives this fragment, so inThisFragment (true from onResume until onPause) gates
 * every UI update, and onResume rebuilds the button state from TimerUtil. Confirming sends name,
 * phone, code and new password to BwResetPwBySPTask; on status 1 it pre-fills the login fragment's
 * username and switches to UPDATE_PWD_SUCC_OBJECT.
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
import android.widget.Toast;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.task.BwGetSMSCodeTask;
import com.bw.gamecomb.task.BwResetPwBySPTask;
import com.bw.gamecomb.ui.GcLoginActivity;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.util.TimerUtil;

/**
 * 手机找回密码 功 能：找回密码.
 * 
 */
public class FindPwdPhoneFragment extends Fragment implements View.OnClickListener {
  private View view;
  /** 返回键. */
  private ImageButton bw_mobile_find_back;
  /** 用户名. */
  private static String uName = "";
  /**
   * The edit texts are phone, SMS code, new password and confirmation, in that order.
   */
  private EditText bw_bund_mobile_edit, mobile_code_edit, set_new_pwd_edit, confirm_new_pwd_edit;
  private Button get_mobile_code_btn, confirm_find_mobile_btn; // 获取验证码，确认找回按钮
  /**
   * Set again on each button click from the trimmed phone field.
   */
  private String userPhone;
  /**
   * Timer callbacks update views only while this is true, because the timer can keep firing after
   * the fragment is paused.
   */
  private boolean inThisFragment = false;
  private GcLoginActivity mGcLoginActivity;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    view = inflater.inflate(BwR.layout.bw_fragment_pwd_phone_find, container, false);
    // 按窗口宽高设置布局参数
    view.setLayoutParams(new ViewGroup.LayoutParams(
        GcAccount.getInstance().getww(), GcAccount.getInstance().getwh()));

    bw_mobile_find_back = (ImageButton) view.findViewById(BwR.id.bw_mobile_find_back);
    bw_bund_mobile_edit = (EditText) view.findViewById(BwR.id.bw_bund_mobile_edit);
    mobile_code_edit = (EditText) view.findViewById(BwR.id.mobile_code_edit);
    set_new_pwd_edit = (EditText) view.findViewById(BwR.id.set_new_pwd_edit);
    confirm_new_pwd_edit = (EditText) view.findViewById(BwR.id.confirm_new_pwd_edit);
    get_mobile_code_btn = (Button) view.findViewById(BwR.id.get_mobile_code_btn);
    confirm_find_mobile_btn = (Button) view.findViewById(BwR.id.confirm_find_mobile_btn);
    mGcLoginActivity = (GcLoginActivity) getActivity();
    initListener();

    return view;
  }

  /** 初始化按钮监听器. */
  private void initListener() {
    bw_mobile_find_back.setOnClickListener(this);
    get_mobile_code_btn.setOnClickListener(this);
    confirm_find_mobile_btn.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == BwR.id.bw_mobile_find_back) {
      // Back goes to the recovery choice screen.
      mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FIND_PWD_OBJECT);
    } else if (v.getId() == BwR.id.get_mobile_code_btn) {

      userPhone = bw_bund_mobile_edit.getText().toString().trim();

      // Only the length is checked, not the characters, so a 10-character number is rejected.
      if (TextUtils.isEmpty(userPhone) || userPhone.length() != 11) {
        Toast.makeText(getActivity(),
            BwR.string.bw_text_please_input_right_PhoneNum,
            Toast.LENGTH_SHORT).show();
      } else {

        BwGetSMSCodeTask mBwGetSMSCodeTask = new BwGetSMSCodeTask(getActivity(),
            new BwGetSMSCodeTask.GetSMSCodeTaskListener() {

              @Override
              public void onFinished(int status, String msg) {
                // Results that arrive after the fragment has detached are dropped.
                if (getActivity() == null) return;
                // 验证码发送结果
                if (!TextUtils.isEmpty(msg)) {
                  // A non-empty server message takes precedence over the status texts. Statuses
                  // other than 0, 2 and 3 with an empty message show no toast.
                  Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                } else if (status == 0) {
                  // 成功
                  Toast.makeText(getActivity(),
                      BwR.string.bw_text_phone_code_send_succ,
                      Toast.LENGTH_SHORT).show();
                } else if (status == 2) {
                  // 失败
                  Toast.makeText(getActivity(),
                      BwR.string.bw_text_send_fail,
                      Toast.LENGTH_SHORT).show();
                } else if (status == 3) {
                  // 次数限制
                  Toast.makeText(getActivity(),
                      BwR.string.bw_text_send_be_limited,
                      Toast.LENGTH_SHORT).show();
                }
                // Only success locks the phone field and the button; every other status unlocks
                // the field again.
                if (status == 0) {
                  bw_bund_mobile_edit.setEnabled(false);
                  get_mobile_code_btn.setClickable(false);
                  // The number is stored in TimerUtil before the countdown starts, so onResume can
                  // show it again later.
                  TimerUtil.getInstance().setTelephoneNum(userPhone);
                  // The countdown runs 120000 ms in 1000 ms ticks. A tick with 119500 ms left
                  // shows 119 (integer division) plus the suffix text.
                  TimerUtil.getInstance().startTimerLimit(
                      120 * 1000L,
                      1000L,
                      new TimerUtil.TimerListener() {

                        @Override
                        public void onfinish() {
                          // If the timer ends while the fragment is paused, nothing is reset here;
                          // onResume does it because the timer is no longer running.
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
                  bw_bund_mobile_edit.setEnabled(true);
                }
              }
            });
        // uName comes from the static field set before this screen opened; FINDPASSWORD is the
        // last argument.
        mBwGetSMSCodeTask.execute(GcAccount.getInstance().getGid(), GcAccount.getInstance()
            .getCid(), uName, userPhone, BwGetSMSCodeTask.FINDPASSWORD);
      }
    } else if (v.getId() == BwR.id.confirm_find_mobile_btn) {

      // The phone is read again here, so the reset uses whatever the field holds now.
      userPhone = bw_bund_mobile_edit.getText().toString().trim();
      String code = mobile_code_edit.getText().toString().trim();
      String newPassword = set_new_pwd_edit.getText().toString().trim();
      String confirmPassword = confirm_new_pwd_edit.getText().toString().trim();

      // Only emptiness is checked for phone, code and new password. An empty new password shows
      // the password length text.
      if (TextUtils.isEmpty(userPhone)) {
        Toast.makeText(getActivity(),
            BwR.string.bw_text_please_input_right_PhoneNum, Toast.LENGTH_SHORT)
            .show();
      } else if (TextUtils.isEmpty(code)) {
        Toast.makeText(getActivity(),
            BwR.string.bw_text_please_input_phone_code, Toast.LENGTH_SHORT)
            .show();
      } else if (TextUtils.isEmpty(newPassword)) {
        Toast.makeText(getActivity(),
            BwR.string.bw_text_password_number_limit,
            Toast.LENGTH_SHORT).show();
      } else if (!confirmPassword.equals(newPassword)) {
        Toast.makeText(getActivity(),
            BwR.string.bw_text_password_confirm_fail,
            Toast.LENGTH_SHORT).show();
      } else {
        BwResetPwBySPTask mBwResetPwBySPTask = new BwResetPwBySPTask(getActivity(),
            new BwResetPwBySPTask.ResetPwBySPTaskListener() {

              @Override
              public void onFinished(int status, String msg) {
                if (getActivity() == null) return;
                // The server message is shown for every status, including failures.
                LogUtil.i("BwResetPwBySPTask status = " + status + " msg = " + msg);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT)
                    .show();
                // Here success is status 1, unlike the SMS request where it is 0. uName is handed
                // to the login fragment before switching to UPDATE_PWD_SUCC_OBJECT.
                if (status == 1) {

                  // 修改成功
                  NormalLoginFragment.setInputUserName(uName);
                  mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.UPDATE_PWD_SUCC_OBJECT);
                }
              }

            });
        // The arguments are passed in this order: game id, channel id, username, phone, code, new
        // password.
        mBwResetPwBySPTask.execute(GcAccount.getInstance().getGid(),
            GcAccount.getInstance().getCid(), uName, userPhone, code, newPassword);

      }

    }

  }

  @Override
  public void onPause() {
    super.onPause();
    // Cleared so that later timer callbacks leave this view alone while it is not shown.
    inThisFragment = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    inThisFragment = true;
    // The controls are rebuilt from the shared timer state, which may have changed while the
    // fragment was paused.
    if (!TimerUtil.getInstance().isRunning()) {
      bw_bund_mobile_edit.setEnabled(true);
      get_mobile_code_btn.setEnabled(true);
      get_mobile_code_btn.setClickable(true);
      get_mobile_code_btn.setText(BwR.string.bw_text_get_confirm_code);
    } else {
      bw_bund_mobile_edit.setEnabled(false);
      get_mobile_code_btn.setEnabled(false);
      get_mobile_code_btn.setClickable(false);
      // While the countdown runs, the field shows the number the code was sent to.
      bw_bund_mobile_edit
          .setText(TimerUtil.getInstance().getTelephoneNum());
      // The timer's listener is replaced so that ticks reach this fragment's buttons.
      TimerUtil.getInstance().setTimerListener(new TimerUtil.TimerListener() {

        @Override
        public void onfinish() {
          if (inThisFragment) {
            get_mobile_code_btn.setText(BwR.string.bw_text_get_confirm_code);
            get_mobile_code_btn.setEnabled(true);
            get_mobile_code_btn.setClickable(true);
            bw_bund_mobile_edit.setEnabled(true);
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
    }

  }

	/**
	 * Static setter called by FindPwdFragment before it switches here; every instance of this
	 * fragment shares the value.
	 */
	public static void setUName(String userName) {
		uName = userName;
	}

}

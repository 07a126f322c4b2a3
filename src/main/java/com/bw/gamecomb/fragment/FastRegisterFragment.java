/*
 * Fast-registration screen shown inside GcLoginActivity. onCreateView inflates the layout at the
 * account window size and wires the back and register buttons to onClick. Back returns to one of
 * two navigation fragments, chosen by a stored isFirst property. Register checks the three fields
 * in a fixed order and shows a toast for the first rule that fails. When all checks pass it runs
 * BwRegisterTask, whose listener turns the returned status into a GcAccount operation-result code;
 * on success it also stores the session, saves the login and finishes the host activity.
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
import android.widget.Toast;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.task.BwRegisterTask;
import com.bw.gamecomb.ui.GameCombInterfaceWindows;
import com.bw.gamecomb.ui.GcInfomationActivity;
import com.bw.gamecomb.ui.GcLoginActivity;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.BwUserInfo;
import com.bw.gamecomb.util.Util;

/**
 * 快速注册fragment
 */
public class FastRegisterFragment extends Fragment implements View.OnClickListener {

  /** 返回键. */
  private ImageButton bw_fastregister_back;
  /** 用户名. */
  private EditText fast_register_username;
  /** 密码. */
  private EditText fast_register_userps;
  /** 确认密码. */
  private EditText fast_register_ps2;
  /** 开始游戏按钮. */
  private Button fast_register_btn;
  /**
   * Root view inflated in onCreateView and returned to the framework.
   */
  private View view;
  /**
   * Set by casting getActivity() in onCreateView and used by onClick for all navigation.
   */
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
    // attachToRoot is false because the fragment manager adds the returned view itself.
    view = inflater.inflate(BwR.layout.bw_fragment_fastregister, container, false);
    // 按窗口宽高设置布局参数
    view.setLayoutParams(new ViewGroup.LayoutParams(
        GcAccount.getInstance().getww(), GcAccount.getInstance().getwh()));
    bw_fastregister_back = (ImageButton) view.findViewById(BwR.id.bw_fastregister_back);
    fast_register_username = (EditText) view.findViewById(BwR.id.fast_register_username);
    fast_register_userps = (EditText) view.findViewById(BwR.id.fast_register_userps);
    fast_register_ps2 = (EditText) view.findViewById(BwR.id.fast_register_ps2);
    fast_register_btn = (Button) view.findViewById(BwR.id.fast_register_btn);
    // The cast throws ClassCastException if the host activity is not a GcLoginActivity.
    mGcLoginActivity = (GcLoginActivity) getActivity();
    // Listeners are registered only after every view is found, because onClick reads the edit
    // texts.
    initListener();
    return view;
  }

  /** 初始化按钮监听器. */
  private void initListener() {
    bw_fastregister_back.setOnClickListener(this);
    fast_register_btn.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == BwR.id.bw_fastregister_back) {
      // 返回登录界面
      if (Util.getProperty(getActivity(), "isFirst", "true")
          .equals("true")) {
        // The isFirst property is stored as a string with default "true", so a missing property
        // counts as "true" and goes to FIRST_OBJECT. Any other stored value goes to OTHER_OBJECT.
        mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FIRST_OBJECT);
      } else {
        mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.OTHER_OBJECT);
      }
    } else if (v.getId() == BwR.id.fast_register_btn) {
      String username = fast_register_username.getText().toString();
      String userps = fast_register_userps.getText().toString();
      String userps2 = fast_register_ps2.getText().toString();

      // All three emptiness checks run before the length and match checks. With name "abc" and an
      // empty password, the password-empty toast shows, not the name-length one.
      if (TextUtils.isEmpty(username)) {
        Toast.makeText(getActivity(),
            BwR.string.bw_text_userid_cannot_null,
            Toast.LENGTH_SHORT).show();
      } else if (TextUtils.isEmpty(userps)) {
        Toast.makeText(getActivity(),
            BwR.string.bw_text_password_cannot_null, Toast.LENGTH_SHORT).show();
      } else if (TextUtils.isEmpty(userps2)) {
        Toast.makeText(getActivity(),
            BwR.string.bw_text_confirm_password_cannot_null,
            Toast.LENGTH_SHORT).show();
      } else if (username.length() < 6) {
        // The minimum length is 6 characters and nothing is trimmed. "abcde" (5) fails, "abcdef"
        // passes, and no upper limit is checked here.
        Toast.makeText(getActivity(),
            BwR.string.bw_text_username_number_limit, Toast.LENGTH_SHORT)
            .show();
      } else if (userps.length() < 6) {
        Toast.makeText(getActivity(),
            BwR.string.bw_text_password_number_limit, Toast.LENGTH_SHORT)
            .show();
      } else if (!userps.equals(userps2)) {
        // The comparison is exact, so case and spaces count.
        Toast.makeText(getActivity(),
            BwR.string.bw_text_password_confirm_fail, Toast.LENGTH_SHORT)
            .show();
      } else { // 快速注册网络请求，后台自动返回userId和Password
        // A new task is built on each valid click, and its anonymous listener reads this fragment
        // when the result arrives.
        BwRegisterTask mBwRegisterTask = new BwRegisterTask(
            getActivity(), new BwRegisterTask.RegisterTaskListener() {

              @Override
              public void onFinished(int status, String msg,
                  String userName, String userId, String password,
                  int userLevel, String sign, String token) {
                // The result can arrive after the fragment has detached; a null activity drops it
                // before any toast, property write or finish call.
                if (getActivity() == null) return;
                // rs is built for every status, but the account fields go in only on status 0; msg
                // is added in all cases.
                Bundle rs = new Bundle();
                if (status == 0) {
                  // userName is stored under both the userId and userName keys; the numeric id
                  // from the server goes under userNumId.
                  rs.putString("userId", userName);
                  rs.putString("userName", userName);
                  rs.putString("userNumId", userId);
                  rs.putString("sign", sign);

                  // These SDK.-prefixed values are persisted through Util.setProperties,
                  // separately from the notification bundle.
                  Bundle res = new Bundle();
                  res.putString("SDK.userId", userName);
                  res.putString("SDK.userNumId", userId);
                  res.putString("SDK.token", token);

                  // The login flag and account data are set before the switch below notifies
                  // listeners, so the state is already updated when they run.
                  GcAccount.login_success = 1;
                  GcAccount.getInstance().refreshUserData(userName, userId, token, userLevel);
                  Util.setProperties(getActivity(), res);
                }
                rs.putString("msg", msg);
                // Status mapping: 0 to 10023, 11 to 10021, 12 to 10022, 13 to 10024. Any other
                // status is passed on unchanged as the result code, so status 5 notifies 5.
                switch (status) {
                  case 0:
                    // 注册成功
                    GcAccount.getInstance().notifyOperationResult(
                        10023, rs);

                    // 保存登录信息
                    BwUserInfo bwui = new BwUserInfo(userName, "",
                        password, userId, userLevel);
                    // The saved record keeps the password with an empty second field; the same
                    // record, as its toString() text, becomes the last-login entry.
                    Util.addLoginInfo(getActivity(), bwui);
                    Util.setLastLoginInfo(getActivity(),
                        bwui.toString());

                    // 显示快速注册成功的提示
                    GameCombInterfaceWindows.showInfoToast(getActivity(),
                        userName);

                    // The string id is set through a static setter before startActivity, so the
                    // new activity can read it.
                    if (userLevel == 0) {
                      // 如果是游客显示游客提示.
                      GcInfomationActivity
                          .setStringId(BwR.string.bw_text_guest_login_dialog);
                      // overridePendingTransition(0, 0) turns off the transition animation for
                      // both the start and the finish.
                      getActivity().startActivity(
                          new Intent(getActivity(),
                              GcInfomationActivity.class));
                      getActivity().overridePendingTransition(0, 0);
                    }
                    // The host activity finishes on success whether or not the guest notice was
                    // started.
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);
                    break;
                  // Statuses 11 to 13 show the server message exactly as received.
                  case 11:

                    // 账号正在注册.
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT)
                        .show();
                    GcAccount
                        .getInstance()
                        .notifyOperationResult(
                            10021, rs);
                    break;
                  case 12:

                    // 账号已存在
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT)
                        .show();
                    GcAccount.getInstance().notifyOperationResult(
                        10022, rs);
                    break;
                  case 13:

                    // 账号长度问题
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT)
                        .show();
                    GcAccount.getInstance().notifyOperationResult(
                        10024, rs);
                    break;
                  // An empty message is treated as a network error, and the local error text is
                  // shown instead.
                  default:
                    // 注册失败
                    if (TextUtils.isEmpty(msg)) {
                      Toast.makeText(
                          getActivity(),
                          getActivity().getResources().getString(
                              BwR.string.bw_text_network_error),
                          Toast.LENGTH_SHORT).show();
                    } else {
                      Toast.makeText(getActivity(), msg,
                          Toast.LENGTH_SHORT).show();
                    }

                    GcAccount.getInstance().notifyOperationResult(status, rs);
                }

              }
            });
        // The arguments are passed in this order: game id, channel id, username, password.
        mBwRegisterTask.execute(GcAccount.getInstance().getGid(),
            GcAccount.getInstance().getCid(), username, userps);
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

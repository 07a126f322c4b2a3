/*
 * Shows the account login form. Confirm checks the user name, then the password, for being
 * non-empty and then for having at least 6 characters, and shows only the first failing message.
 * If all checks pass it runs BwLoginTask. The result handling mirrors FirstLoginFragment: status 0
 * stores the account, persists the SDK.* properties and login history, notifies 10023 and finishes
 * the activity. Statuses 11, 12 and 13 become 10021, 10022 and 10024, and others pass through.
 * Back chooses between the first and other entry screens from the persisted "isFirst" property,
 * and the forgot-password text opens the recovery flow. A static one-shot user name set through
 * setInputUserName is filled into the name field on the next resume.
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
import com.bw.gamecomb.task.BwLoginTask;
import com.bw.gamecomb.ui.GameCombInterfaceWindows;
import com.bw.gamecomb.ui.GcInfomationActivity;
import com.bw.gamecomb.ui.GcLoginActivity;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.BwUserInfo;
import com.bw.gamecomb.util.Util;

/**
 * All three clickable views share this listener, and onClick tells them apart by view id.
 */
public class NormalLoginFragment extends Fragment implements View.OnClickListener {

    // view
    private View mView;

    private ImageButton bw_normallogin_back;
    private Button fast_register_btn;
    private TextView forgetPasswordText;
    private EditText fast_register_username;
    private EditText fast_register_userps;

    // 界面管理
    private GcLoginActivity mGcLoginActivity;

    /**
     * One-shot prefill value: applied and cleared in onResume, and static so it can be set before
     * this fragment exists.
     */
    private static String mInputUserName="";

    public NormalLoginFragment() {

    }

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

        mView = inflater.inflate(BwR.layout.bw_fragment_normallogin, container, false);
        // Same sizing as the first login screen, using GcAccount's getww and getwh.
        mView.setLayoutParams(new ViewGroup.LayoutParams(GcAccount.getInstance().getww(),GcAccount.getInstance().getwh()));
        bw_normallogin_back = (ImageButton) mView.findViewById(BwR.id.bw_normallogin_back);
        forgetPasswordText = (TextView) mView.findViewById(BwR.id.forget_password_text);
        fast_register_btn = (Button) mView.findViewById(BwR.id.fast_register_btn);
        fast_register_username = (EditText) mView.findViewById(BwR.id.fast_register_username);
        fast_register_userps = (EditText) mView.findViewById(BwR.id.fast_register_userps);
        // Taken from getActivity here, so the host must be a GcLoginActivity by the time the view
        // is created.
        mGcLoginActivity = (GcLoginActivity)getActivity();
        initListener();
        return mView;
    }

    private void initListener() {
        bw_normallogin_back.setOnClickListener(this);
        fast_register_btn.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == BwR.id.bw_normallogin_back) {
            // The default is "true", so if no screen has written the property yet, back goes to
            // FIRST_OBJECT.
            if(Util.getProperty(getActivity(), "isFirst","true").equals("true")){
            	mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FIRST_OBJECT);
            }else{
            	mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.OTHER_OBJECT);
            }
        } else if (v.getId() == BwR.id.fast_register_btn) {
            // 用户名verify
            String username = fast_register_username.getText().toString();
            // Neither field is trimmed, so spaces count toward the 6-character minimum; "  abcd"
            // passes as 6 characters.
            String strPassword = fast_register_userps.getText().toString();

            // The order matters: with user name "abc" and an empty password, the password-empty
            // message wins because both emptiness checks run before either length check.
            if (TextUtils.isEmpty(username)) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(BwR.string.bw_text_userid_cannot_null), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(strPassword)) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(BwR.string.bw_text_password_cannot_null), Toast.LENGTH_SHORT).show();
            } else if (username.length() < 6) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(BwR.string.bw_text_username_number_limit), Toast.LENGTH_SHORT).show();
            } else if (strPassword.length() < 6) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(BwR.string.bw_text_password_number_limit), Toast.LENGTH_SHORT).show();
            } else {
            	BwLoginTask mBwLoginTask = new BwLoginTask(getActivity(), new BwLoginTask.LoginTaskListener() {
            		 @Override
            		 public void onFinished(int status, String msg, String userName, String userId, String password, int userLevel, String sign, String token) {
            			 // Guards against a result arriving after the fragment was detached, when
            			 // getActivity is null.
            			 if (getActivity() == null) return;
            			 // Built for every status; success adds the identity fields, and every
            			 // path adds msg.
            			 Bundle b = new Bundle();
            			 if (status == 0) {
                             // As in quick login, the "userId" key holds the user name and the
                             // task's userId is stored as "userNumId".
                             b.putString("userId", userName);// 用户名
                             b.putString("userName", userName);// 用户名
                             b.putString("userNumId", userId);// 用户ID
                             b.putString("sign", sign);// 签名

                             Bundle data = new Bundle();
                             data.putString("SDK.userId", userName);
                             data.putString("SDK.userNumId", userId);
                             data.putString("SDK.token", token);
                             // The account state and login_success flag are updated before the
                             // listener is notified and before the properties are saved.
                             GcAccount.getInstance().refreshUserData(userName, userId, token, userLevel);
                             GcAccount.login_success = 1;
                             Util.setProperties(getActivity(), data);

                         }
                         b.putString("msg", msg);
                         // For example, status 11 shows msg and notifies 10021; an unlisted status
                         // such as 7 is passed to the listener unchanged.
                         switch (status) {
                         case 0:
                             // 核心接口回调
                             GcAccount.getInstance().notifyOperationResult(10023, b);
                             // The password returned by the task is kept in the saved login entry,
                             // and its toString form becomes the last-login record.
                             BwUserInfo userInfo = new BwUserInfo(userName, "", password, userId, userLevel);
                             Util.addLoginInfo(getActivity(), userInfo);
                             Util.setLastLoginInfo(getActivity(), userInfo.toString());
                             GameCombInterfaceWindows.showInfoToast(getActivity(), userName);
                             // Only userLevel 0 opens GcInfomationActivity, after setting its
                             // message id statically; other levels go straight to finishing.
                             if (userLevel == 0) {
                                 GcInfomationActivity.setStringId(BwR.string.bw_text_guest_login_dialog);
                                 getActivity().startActivity(new Intent(getActivity(), GcInfomationActivity.class));
                                 getActivity().overridePendingTransition(0, 0);
                             }
                             // 关闭登陆前界面
                             getActivity().finish();
                             // Suppresses the closing animation of the finished login activity.
                             getActivity().overridePendingTransition(0, 0);
                             break;
                         case 11:
                             Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                             // 核心接口回调
                             GcAccount.getInstance().notifyOperationResult(10021, b);
                             break;
                         case 12:
                             Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                             // 核心接口回调
                             GcAccount.getInstance().notifyOperationResult(10022, b);
                             break;
                         case 13:
                             Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                             // 核心接口回调
                             GcAccount.getInstance().notifyOperationResult(10024, b);
                             break;
                         default:
                             // An empty msg falls back to the network-error text so the user still
                             // sees a reason.
                             if (TextUtils.isEmpty(msg)) {
                                 Toast.makeText(getActivity(), getActivity().getResources().getString(BwR.string.bw_text_network_error), Toast.LENGTH_SHORT).show();
                             } else {
                                 Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                             }
                             // 核心接口回调
                             GcAccount.getInstance().notifyOperationResult(status, b);
                         }
                     }
                 });
            	// The fifth argument is always an empty string and the sixth the literal "1".
            	mBwLoginTask.execute(GcAccount.getInstance().getGid(), GcAccount.getInstance().getCid(), username, strPassword, "", "1");
            }
        } else if (v.getId() == BwR.id.forget_password_text) {
            // Opens the recovery flow, which continues through FindPwdProtectionFragment.
            mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FIND_PWD_OBJECT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The name is filled in only when one was provided, so an empty value leaves the field as
        // it is.
        if (!TextUtils.isEmpty(mInputUserName))
            fast_register_username.setText(mInputUserName);
        fast_register_username.refreshDrawableState();
        // Clearing here makes the prefill apply to a single resume only.
        mInputUserName="";
    }

    /**
     * Callers set this before navigating here so that the next onResume fills the user name field.
     */
    public  static void setInputUserName(String input){
    	mInputUserName=input;
    }
}

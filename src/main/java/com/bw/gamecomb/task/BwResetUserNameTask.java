/*
 * Passes an account's details, a second password and a new user name and password to
 * BwResetUserNameLite.resetUserName, then hands the int result to a ResetUserNameTaskListener.
 * performTask reports the result as a decimal string, -1 if the call throws, and onTaskFinished
 * parses it back and adds the message, new second password and token read from the same
 * BwResetUserNameLite instance after the call.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwResetUserNameLite;

public class BwResetUserNameTask extends BwGcLoginBaseTask {

    final ResetUserNameTaskListener mTaskListener;
    final BwResetUserNameLite run;

    public BwResetUserNameTask(Context context, ResetUserNameTaskListener taskListener) {
        super(context, true);
        this.mTaskListener = taskListener;
        run = new BwResetUserNameLite();
    }

    @Override
    protected String performTask(String... params) {
        publishProgress(GcSdkLite.getInstance().getTaskText());
        String gameId = params[0];
        String channelId = params[1];
        String userName = params[2];
        String userId = params[3];
        String password2 = params[4];
        String userLevel = params[5];
        String token = params[6];
        String newUsername = params[7];
        // Nine positional entries are required; they are read before the try, so a shorter params
        // array throws rather than returning -1.
        String newPassword = params[8];

        int ret = -1;
        try {
            // userLevel must parse as an integer. A non-numeric userLevel ends in the catch and
            // returns -1.
            ret = run.resetUserName(gameId, channelId, userName, userId, password2, Integer.valueOf(userLevel), token, newUsername, newPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(ret);
    }

    @Override
    protected void onTaskFinished(String result) {
        if(mTaskListener != null) {
            mTaskListener.onFinished(Integer.valueOf(result), run.getMsgBase(), run.getNewPassword2(), run.getToken());
        }
    }

    public interface ResetUserNameTaskListener {
        void onFinished(int code, String codeMsg, String newPassword2, String token);
    }
}

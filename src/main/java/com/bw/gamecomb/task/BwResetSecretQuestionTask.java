/*
 * Passes an account's details to BwResetSecretQuestionLite.question and reports the int it returns
 * to a ResetSecureQuestionTaskListener. performTask turns the call's result into a decimal string,
 * and onTaskFinished parses that string back and adds the message read from the same
 * BwResetSecretQuestionLite instance.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwResetSecretQuestionLite;

public class BwResetSecretQuestionTask extends BwGcLoginBaseTask {

    final ResetSecureQuestionTaskListener mTaskListener;
    final BwResetSecretQuestionLite sq;

    public BwResetSecretQuestionTask (Context context, ResetSecureQuestionTaskListener taskListener) {
        super(context, true);
        this.mTaskListener = taskListener;
        sq = new BwResetSecretQuestionLite();
    }

    @Override
    protected String performTask(String... params) {
        publishProgress(GcSdkLite.getInstance().getTaskText());
        String gameId = params[0];
        String channelId = params[1];
        String userName = params[2];
        String userLevel = params[3];
        String extra = params[4];
        // params needs at least six entries in this order; they are read outside the try, so a
        // shorter array throws instead of giving -1.
        String token = params[5];

        int ret = -1;
        try {
            ret = sq.question(gameId, channelId, userName, Integer.valueOf(userLevel), extra, token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(ret);
    }

    @Override
    protected void onTaskFinished(String result) {
        if(mTaskListener != null) {
            mTaskListener.onFinished(Integer.valueOf(result), sq.getMsgBase());
        }
    }

    public interface ResetSecureQuestionTaskListener {
        void onFinished(int code, String codeMsg);
    }
}

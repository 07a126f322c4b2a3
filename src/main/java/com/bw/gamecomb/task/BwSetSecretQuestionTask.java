/*
 * Passes an account's details with a question and its answer to
 * BwSetSecretQuestionLite.setQuestion and hands the int result to a SetSecureQuestionTaskListener.
 * performTask returns that result as a decimal string, and onTaskFinished parses it back and adds
 * the message read from the same BwSetSecretQuestionLite instance.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwSetSecretQuestionLite;

public class BwSetSecretQuestionTask extends BwGcLoginBaseTask {

    final SetSecureQuestionTaskListener mTaskListener;
    final BwSetSecretQuestionLite sq;

    public BwSetSecretQuestionTask(Context context, SetSecureQuestionTaskListener taskListener) {
        super(context, true);
        this.mTaskListener = taskListener;
        sq = new BwSetSecretQuestionLite();
    }

    @Override
    protected String performTask(String... params) {
        publishProgress(GcSdkLite.getInstance().getTaskText());
        String gameId = params[0];
        String channelId = params[1];
        String userName = params[2];
        String userId = params[3];
        String userLevel = params[4];
        String question = params[5];
        String answer = params[6];
        // params needs eight entries in this order; indexing happens before the try, so a shorter
        // array throws out of performTask.
        String token = params[7];

        // -1 is what the listener sees if the call or the userLevel parse throws.
        int ret = -1;
        try {
            ret = sq.setQuestion(gameId, channelId, userName, userId, Integer.valueOf(userLevel), question, answer, token);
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

    public interface SetSecureQuestionTaskListener {
        void onFinished(int code, String codeMsg);
    }
}

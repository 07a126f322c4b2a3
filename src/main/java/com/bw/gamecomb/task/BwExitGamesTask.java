/*
 * Fetches the list of games offered on exit, without a dialog, and gives the listener the game
 * list and a root path. performTask parses the level and calls the eg helper. onTaskFinished pulls
 * the games and path from that helper after the code returns through the base task.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwExitGamesLite;
import com.bw.gamecomb.util.GameExitInfo;

import java.util.List;

/**
 * 获取退出游戏列表异步任务 <br>
 * 
 *
 */
public class BwExitGamesTask extends BwGcLoginBaseTask {

	final ExitGamesTaskListener mTaskListener;
	final BwExitGamesLite eg;

	public interface ExitGamesTaskListener {
		public void onFinished(int code, String msgBase,
				List<GameExitInfo> exitGames, String rootPath);
	}

	public BwExitGamesTask(Context context, ExitGamesTaskListener taskListener) {
		super(context, false);
		mTaskListener = taskListener;
		eg = new BwExitGamesLite();
	}

	@Override
	protected String performTask(String... args) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		String gameId = args[0];
		String channelId = args[1];
		String userName = args[2];
		String userId = args[3];
		String userLevelStr = args[4];
		String token = args[5];
		// The default when the request or the level parse throws, so the listener still receives a
		// code.
		int s = -1;
		try {
			s = eg.exitGames(gameId, channelId, userName, userId,
					Integer.valueOf(userLevelStr), token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(s);
	}

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null)
			mTaskListener.onFinished(Integer.valueOf(result), eg.getMsgBase(),
					eg.getGames(), eg.getRootPath());
	}

}

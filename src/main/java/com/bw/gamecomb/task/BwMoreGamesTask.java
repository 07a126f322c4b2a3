/*
 * Retrieves a list of other games from the server, showing the spinner dialog because the
 * constructor passes ui true. The listener gets the code, message, game list and root path, all
 * read from the mg helper after the request finishes.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwMoreGamesLite;
import com.bw.gamecomb.util.GameInfo;

import java.util.List;

/**
 * 从服务器获取更多游戏列表异步任务 <br>
 * 
 * 
 */
public class BwMoreGamesTask extends BwGcLoginBaseTask {

	final MoreGamesTaskListener mTaskListener;
	final BwMoreGamesLite mg;

	public interface MoreGamesTaskListener {
		public void onFinished(int code, String msgBase, List<GameInfo> games, String rootPath);
	}

	public BwMoreGamesTask(Context context, MoreGamesTaskListener taskListener) {
		super(context, true);
		mTaskListener = taskListener;
		mg = new BwMoreGamesLite();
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
		int s = -1;
		try {
			// A failed level parse or request leaves s at -1, which the base task passes to
			// onTaskFinished as "-1".
			s = mg.moreGames(gameId, channelId, userName, userId, Integer.valueOf(userLevelStr), token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(s);
	}

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null)
			mTaskListener.onFinished(Integer.valueOf(result), mg.getMsgBase(),
					mg.getGames(), mg.getRootPath());
	}
}

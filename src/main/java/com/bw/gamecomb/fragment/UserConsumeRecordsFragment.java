/*
 * Lists the user's consume records page by page in a ListView backed by GameConsumeAdapter. Each
 * onResume clears the list and loads page 0 through BwConsumeRecordsTask. The footer's more button
 * then fetches the page named by the index of the last page that reported more. Each
 * ConsumeRecordInfo becomes a GameConsumeAbstract holding game name, money and time, added through
 * addConsumeAbstract, and the footer is removed once a page reports no more. Rows open nothing
 * when tapped. An empty or failed first page shows a no-records notice, reports the game center
 * closed, and finishes the host activity.
 */
package com.bw.gamecomb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bw.gamecomb.abstracts.GameConsumeAbstract;
import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.adapter.GameConsumeAdapter;
import com.bw.gamecomb.task.BwConsumeRecordsTask;
import com.bw.gamecomb.task.BwConsumeRecordsTask.ConsumeRecordsTaskListener;
import com.bw.gamecomb.ui.ExtraCode;
import com.bw.gamecomb.ui.GcInfomationActivity;
import com.bw.gamecomb.ui.UserCenterActivity;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.ConsumeRecordInfo;
import com.bw.gamecomb.util.LogUtil;

import java.util.List;

public class UserConsumeRecordsFragment extends Fragment implements
		OnClickListener {

	private View mView;
	private UserCenterActivity mUserCenterActivity;
	private ImageButton bw_buy_note_back;
	private ListView buy_note_listview;
	private GameConsumeAdapter mGameConsumeAdapter;
	/**
	 * Page number sent by the more button; it starts at 0 and is set from each page that reports
	 * more, so an answer of index 10 with more 1 makes the next tap send "10".
	 */
	private int nextPage;

	/**
	 * Footer views from bw_list_foot; loading shows while a request runs and btnmore shows once a
	 * page reports more.
	 */
	private LinearLayout footview;
	private LinearLayout loading;
	private Button btnmore;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast means only a UserCenterActivity can host this fragment; the back button relies
		// on its replaceNavigationFragment.
		mUserCenterActivity = (UserCenterActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(BwR.layout.bw_fragment_buy_note, container, false);
		// The root takes its width and height from GcAccount's getww and getwh rather than from
		// the container.
		mView.setLayoutParams(new LayoutParams(
				GcAccount.getInstance().getww(), GcAccount.getInstance()
						.getwh()));
		bw_buy_note_back = (ImageButton) mView.findViewById(BwR.id.bw_buy_note_back);
		buy_note_listview = (ListView) mView.findViewById(BwR.id.buy_note_listview);
		mGameConsumeAdapter = new GameConsumeAdapter(getActivity());
		initFootview();
		// The footer is added before setAdapter because older ListView versions wrap the adapter
		// for footers only there; onResume's re-add relies on that wrapper.
		buy_note_listview.addFooterView(footview);
		buy_note_listview.setAdapter(mGameConsumeAdapter);
		initListener();
		return mView;
	}

	private void initListener() {
		bw_buy_note_back.setOnClickListener(this);
	}

	private void initFootview() {
		// Inflated with no parent, so the footer stands alone and can be removed after the last
		// page and added back on a later resume.
		footview = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				BwR.layout.bw_list_foot, null);
		loading = (LinearLayout) footview.findViewById(BwR.id.foot_loading);
		btnmore = (Button) footview.findViewById(BwR.id.btn_foot_more);
		btnmore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button is hidden until the callback returns, so one tap starts at most one
				// request.
				btnmore.setVisibility(View.GONE);
				loading.setVisibility(View.VISIBLE);
				// Arguments go in the order gid, cid, user name, user id, user level, token, page;
				// the numbers become strings by appending an empty string.
				new BwConsumeRecordsTask(getActivity(),
						new ConsumeRecordsTaskListener() {

							@Override
							public void onFinished(
									int status,
									String msg,
									List<ConsumeRecordInfo> consumeRecordInfo,
									String extra, int index, int totalNum,
									int more) {
								LogUtil.i("BwConsumeRecordsTask status = "
										+ status + " consumeRecordInfo = "
										+ consumeRecordInfo + " extra = "
										+ extra + " index = " + index
										+ " totalNum = " + totalNum);
								// Status 1 means success; an empty list on a later page just adds
								// no rows, unlike on the first load.
								if (status == 1) {
									for (int i = 0; i < consumeRecordInfo
											.size(); i++) {
										GameConsumeAbstract gameConsumeAbstract = new GameConsumeAbstract();
										gameConsumeAbstract
												.setConsumeGameName(consumeRecordInfo
														.get(i).getGameName());
										// The consume money is stored through setConsumeStyle.
										gameConsumeAbstract
												.setConsumeStyle(consumeRecordInfo
														.get(i)
														.getConsumeMoney());
										gameConsumeAbstract
												.setConsumeTime(consumeRecordInfo
														.get(i)
														.getConsumeTime());
										mGameConsumeAdapter
												.addConsumeAbstract(gameConsumeAbstract);
									}
									mGameConsumeAdapter.notifyDataSetChanged();
									// more of 0 marks the last page, so the footer and its loading
									// view are removed and no further page can be requested.
									if (more == 0) {
										buy_note_listview
												.removeFooterView(footview);
									} else {
										nextPage = index;
										btnmore.setVisibility(View.VISIBLE);
										loading.setVisibility(View.GONE);
									}
								} else {
									// A failed page gives the button back for a retry.
									btnmore.setVisibility(View.VISIBLE);
									loading.setVisibility(View.GONE);
								}


							}
						}).execute(GcAccount.getInstance().getGid(),
						GcAccount.getInstance().getCid(),
						GcAccount.getInstance().getGcUserName(),
						GcAccount.getInstance().getGcUserId() + "",
						GcAccount.getInstance().getUserLevel() + "",
						GcAccount.getInstance().getToken(),
						nextPage + "");
			}
		});

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == BwR.id.bw_buy_note_back) {
			// Back returns to the user center's main screen.
			mUserCenterActivity.replaceNavigationFragment(UserCenterActivity.USER_CENTER_OBJECT);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rows from an earlier visit are dropped so the reload from page 0 does not show them
		// twice.
		mGameConsumeAdapter.clear();
		// A last page loaded before removed the footer; the reload from page 0 puts it back.
		if (buy_note_listview.getFooterViewsCount() == 0) buy_note_listview.addFooterView(footview);
		// The button stays hidden during the first load and comes back only if that page reports
		// more.
		btnmore.setVisibility(View.GONE);
		loading.setVisibility(View.VISIBLE);
		new BwConsumeRecordsTask(getActivity(),
				new ConsumeRecordsTaskListener() {

					@Override
					public void onFinished(int status, String msg,
							List<ConsumeRecordInfo> consumeRecordInfo,
							String extra, int index, int totalNum, int more) {
						// The callback can arrive after the fragment has left its activity;
						// returning here keeps getActivity from being used while null.
						if (getActivity() == null) return;
						LogUtil.i("BwConsumeRecordsTask status = " + status
								+ " consumeRecordInfo = " + consumeRecordInfo
								+ " extra = " + extra + " index = " + index
								+ " totalNum = " + totalNum);
						// The first page must succeed and hold at least one record; otherwise the
						// notice is shown and the user center closes.
						if (status == 1
								&& consumeRecordInfo.size() > 0) {
							for (int i = 0; i < consumeRecordInfo
									.size(); i++) {
								GameConsumeAbstract gameConsumeAbstract = new GameConsumeAbstract();
								gameConsumeAbstract
										.setConsumeGameName(consumeRecordInfo
												.get(i).getGameName());
								gameConsumeAbstract
										.setConsumeStyle(consumeRecordInfo
												.get(i)
												.getConsumeMoney());
								gameConsumeAbstract
										.setConsumeTime(consumeRecordInfo
												.get(i)
												.getConsumeTime());
								mGameConsumeAdapter
										.addConsumeAbstract(gameConsumeAbstract);
							}
							mGameConsumeAdapter.notifyDataSetChanged();

							if (more == 0) {
								buy_note_listview
										.removeFooterView(footview);
							} else {
								nextPage = index;
								btnmore.setVisibility(View.VISIBLE);
								loading.setVisibility(View.GONE);
							}
						} else {
							// The message id is stored statically before the start, so
							// GcInfomationActivity can read it when it opens.
							GcInfomationActivity
									.setStringId(BwR.string.bw_text_have_no_consumerecords);
							getActivity()
									.startActivity(
											new Intent(getActivity(),
													GcInfomationActivity.class));
							getActivity().overridePendingTransition(0, 0);
							// The game center close is reported before the host finishes, so the
							// whole user center closes, with no transition animation.
							GcAccount
									.getInstance()
									.notifyOperationResult(
											ExtraCode.GC_SDK_GAMECENTER_CLOSE,
											null);
							mUserCenterActivity.finish();
							mUserCenterActivity.overridePendingTransition(0, 0);
						}
					}
				}).execute(GcAccount.getInstance().getGid(),
				GcAccount.getInstance().getCid(),
				GcAccount.getInstance().getGcUserName(),
				GcAccount.getInstance().getGcUserId() + "",
				GcAccount.getInstance().getUserLevel() + "",
				GcAccount.getInstance().getToken(),
				0 + "");
	}

}

/*
 * Shows the details of one charge order chosen in the charge records list. The order id, time and
 * result reach this fragment through static setters before it is shown. Each onResume hides every
 * row, copies those values into the text views, and runs BwChargeDetailsTask for the order id.
 * When the task finishes, the rows come back, and the sn row returns only when an sn came back.
 * The back button asks the host activity to show the charge records screen again.
 */
package com.bw.gamecomb.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.task.BwChargeDetailsTask;
import com.bw.gamecomb.task.BwChargeDetailsTask.ChargeDetailsTaskListener;
import com.bw.gamecomb.ui.UserCenterActivity;
import com.bw.gamecomb.util.BwR;

public class UserChargeDetailsFragment extends Fragment implements OnClickListener {

	private View mView;
	private UserCenterActivity mUserCenterActivity;
	private ImageButton bw_charge_details_back;
	private TextView mOrderId;
	private TextView mTime;
	private TextView mResult;
	private TextView mSn;
	private LinearLayout mOrderIdLayout;
	private LinearLayout mTimeLayout;
	private LinearLayout mResultLayout;
	private LinearLayout mSnLayout;

	/**
	 * Static, so every instance shares these values and they stay until a setter replaces them;
	 * onResume shows whatever was set last, or null if nothing has been set.
	 */
	private static String orderId;
	private static String time;
	private static String result;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast means only a UserCenterActivity can host this fragment; any other activity
		// makes onAttach throw ClassCastException.
		mUserCenterActivity = (UserCenterActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(BwR.layout.bw_fragment_charge_details,
				container, false);
		// The root takes its width and height from GcAccount's getww and getwh rather than from
		// the container.
		mView.setLayoutParams(new LayoutParams(GcAccount.getInstance().getww(),
				GcAccount.getInstance().getwh()));
		bw_charge_details_back = (ImageButton) mView
				.findViewById(BwR.id.bw_charge_detail_back);
		mOrderId = (TextView) mView
				.findViewById(BwR.id.bw_charge_detail_orderId);
		mTime = (TextView) mView.findViewById(BwR.id.bw_charge_detail_time);
		mResult = (TextView) mView.findViewById(BwR.id.bw_charge_detail_result);
		mSn = (TextView) mView.findViewById(BwR.id.bw_charge_detail_sn);
		mOrderIdLayout = (LinearLayout) mView
				.findViewById(BwR.id.bw_charge_detail_orderId_layout);
		mTimeLayout = (LinearLayout) mView
				.findViewById(BwR.id.bw_charge_detail_time_layout);
		mResultLayout = (LinearLayout) mView
				.findViewById(BwR.id.bw_charge_detail_result_layout);
		mSnLayout = (LinearLayout) mView
				.findViewById(BwR.id.bw_charge_detail_sn_layout);
		initListener();
		return mView;
	}

	private void initListener() {
		bw_charge_details_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == BwR.id.bw_charge_detail_back) {
			mUserCenterActivity.replaceNavigationFragment(UserCenterActivity.USER_CHARGE_NOTE_OBJECT);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume starts with all rows hidden, so rows from an earlier order stay out of view
		// until this order's request finishes.
		mOrderIdLayout.setVisibility(View.GONE);
		mResultLayout.setVisibility(View.GONE);
		mTimeLayout.setVisibility(View.GONE);
		mSnLayout.setVisibility(View.GONE);
		mOrderId.setText(orderId);
		mResult.setText(result);
		mTime.setText(time);
		// Arguments go in the order gid, cid, user name, user id, user level, token, order id; the
		// two numbers become strings by appending an empty string.
		new BwChargeDetailsTask(getActivity(),
				new ChargeDetailsTaskListener() {

					@Override
					public void onFinished(int status, String msg, int state,
							String chargeMoney, String payeeExtInfo, String sn) {
						mOrderIdLayout.setVisibility(View.VISIBLE);
						mResultLayout.setVisibility(View.VISIBLE);
						mTimeLayout.setVisibility(View.VISIBLE);
						// Of the task's results only sn is used; when sn is null or empty the sn
						// row stays hidden, and any older text in mSn stays out of view.
						if(!TextUtils.isEmpty(sn)){
							mSnLayout.setVisibility(View.VISIBLE);
							mSn.setText(sn);
						}
					}
				}).execute(GcAccount.getInstance().getGid(),
				GcAccount.getInstance().getCid(),
				GcAccount.getInstance().getGcUserName(),
				GcAccount.getInstance().getGcUserId() + "",
				GcAccount.getInstance().getUserLevel() + "",
				GcAccount.getInstance().getToken(),
				orderId);
	}

	/**
	 * Call this before switching to this fragment, because onResume reads the value and sends it
	 * as the task's last argument.
	 */
	public static void setOrderId(String aOrderId) {
		orderId = aOrderId;
	}

	public static void setTime(String aTime) {
		time = aTime;
	}

	public static void setResult(String aResult) {
		result = aResult;
	}

}

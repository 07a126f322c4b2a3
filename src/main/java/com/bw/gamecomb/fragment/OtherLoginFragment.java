/*
 * Shows the saved accounts on the login screen and logs in with the one the user picks. onResume
 * reloads the stored account list through refreshUserInfo: the most recently saved entry becomes
 * selectedUserInfo, and the rest fill a drop-down popup. The popup is opened by an arrow button.
 * Picking or deleting an entry writes to the stored list through Util and then reloads it. The
 * login button runs BwLoginTask with selectedUserInfo's credentials. Its callback maps the status
 * to an operation code for GcAccount, saves the account on success and closes the activity. If no
 * account is stored, control goes to the FIRST_OBJECT navigation fragment.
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
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.task.BwLoginTask;
import com.bw.gamecomb.ui.AbstractSpinerAdapter;
import com.bw.gamecomb.ui.GameCombInterfaceWindows;
import com.bw.gamecomb.ui.GcInfomationActivity;
import com.bw.gamecomb.ui.GcLoginActivity;
import com.bw.gamecomb.ui.SpinerPopWindow;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.BwUserInfo;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

//快速登录LAYOUT
public class OtherLoginFragment extends Fragment implements View.OnClickListener {
	private Button bw_login_btn, bw_register_btn;
	private TextView fast_register_username;
	private GcLoginActivity mGcLoginActivity;
	private ImageButton mImageButton;
	private SpinerPopWindow mSpinerPopWindow;
	/**
	 * Reused list of user names rebuilt by getDropDownNames, so the popup gets the same list
	 * instance on every refresh.
	 */
	private List<String> dropDownNames = new ArrayList<String>();
	/**
	 * Tracks whether the popup is open so the arrow button can swap between its two backgrounds;
	 * reset by the dismiss and delete listeners.
	 */
	private boolean isPopShow = false;
	private RelativeLayout loginChooseLayout;
	private View view;
	private BwUserInfo selectedUserInfo;
	/**
	 * Stored accounts minus the current selection, newest first; its indices match the popup rows.
	 */
	private ArrayList<BwUserInfo> dropDownUserInfos = new ArrayList<BwUserInfo>();
	private ArrayList<BwUserInfo> savedUserInfos = new ArrayList<BwUserInfo>();
	/**
	 * Set to 0 after a load and to the chosen row after a pick; never read here.
	 */
	private int mPos = -1;

	public OtherLoginFragment() {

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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(
				BwR.layout.bw_fragment_otherlogin, container, false);
		// Sizes the root view from the window width and height held by GcAccount.
		view.setLayoutParams(new ViewGroup.LayoutParams(GcAccount.getInstance().getww(),
				GcAccount.getInstance().getwh()));
		bw_login_btn = (Button) view.findViewById(BwR.id.bw_login_btn);
		bw_register_btn = (Button) view.findViewById(BwR.id.bw_register_btn);
		fast_register_username = (TextView) view
				.findViewById(BwR.id.fast_register_username);
		loginChooseLayout = ((RelativeLayout) this.view
				.findViewById(BwR.id.bw_linearlayout_login_choose));

		// The host must be a GcLoginActivity, or this cast throws; the register button and the
		// empty-list redirect depend on it.
		mGcLoginActivity = (GcLoginActivity) getActivity();
		initListener();
		return view;
	}

	private void initListener() {
		bw_login_btn.setOnClickListener(this);
		bw_register_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == BwR.id.bw_login_btn) {
			// Only checks that a name is shown; the credentials sent come from selectedUserInfo,
			// not from the text view.
			if (TextUtils.isEmpty(fast_register_username.getText().toString())) {
				Toast.makeText(
						getActivity(),
						getActivity()
								.getResources()
								.getString(
										BwR.string.bw_text_please_input_username),
						Toast.LENGTH_SHORT).show();
			} else {
				BwLoginTask loginTask = new BwLoginTask(getActivity(),
						new BwLoginTask.LoginTaskListener() {
							@Override
							public void onFinished(int status, String msg,
									String userName, String userId,
									String password, int userLevel,
									String sign, String token) {
								// The task finishes asynchronously; if the fragment has since been
								// detached, getActivity() is null and the callback does nothing.
								if (getActivity() == null) return;
								Bundle bundle = new Bundle();
								if (status == 0) {
									LogUtil.e("msg = " + msg + " userId = "
											+ userId + " userName = " + userName);
									// Both "userId" and "userName" carry the user name; the
									// numeric id goes under "userNumId".
									bundle.putString("userId", userName);
									bundle.putString("userName", userName);
									bundle.putString("userNumId", userId);
									bundle.putString("sign", sign);
									Bundle properties = new Bundle();
									properties.putString("SDK.userId", userName);
									properties.putString("SDK.userNumId",
											userId);
									properties.putString("SDK.token", token);
									// Updates the shared account state before notifying listeners,
									// so that code handling 10023 below sees the new user.
									GcAccount.getInstance().refreshUserData(
											userName, userId, token, userLevel);
									GcAccount.login_success = 1;
									Util.setProperties(getActivity(), properties);
								}
								// The message is added for every status, so failure notifications
								// also carry it.
								bundle.putString("msg", msg);
								// Maps the task status to the code passed to
								// notifyOperationResult: 0 to 10023, 11 to 10021, 12 to 10022, 13
								// to 10024; any other status is passed through unchanged.
								switch (status) {
								case 0:
									GcAccount
											.getInstance()
											.notifyOperationResult(
													10023,
													bundle);
									// Saves the account with an empty second password field and
									// records it as the last login.
									BwUserInfo userInfo = new BwUserInfo(
											userName, "", password, userId,
											userLevel);
									Util.addLoginInfo(getActivity(), userInfo);
									Util.setLastLoginInfo(getActivity(),
											userInfo.toString());
									GameCombInterfaceWindows.showInfoToast(
											getActivity(), userName);
									// A level of 0 also opens GcInfomationActivity with the
									// guest-login text before this activity closes.
									if (userLevel == 0) {
										GcInfomationActivity
												.setStringId(BwR.string.bw_text_guest_login_dialog);
										getActivity()
												.startActivity(
														new Intent(
																getActivity(),
																GcInfomationActivity.class));
										getActivity()
												.overridePendingTransition(0, 0);
									}
									getActivity().finish();
									getActivity()
											.overridePendingTransition(0, 0);
									break;
								case 11:
									Toast.makeText(getActivity(), msg,
											Toast.LENGTH_SHORT).show();
									GcAccount
											.getInstance()
											.notifyOperationResult(
													10021,
													bundle);
									break;
								case 12:
									Toast.makeText(getActivity(), msg,
											Toast.LENGTH_SHORT).show();
									GcAccount
											.getInstance()
											.notifyOperationResult(
													10022,
													bundle);
									break;
								case 13:
									Toast.makeText(getActivity(), msg,
											Toast.LENGTH_SHORT).show();
									GcAccount
											.getInstance()
											.notifyOperationResult(
													10024,
													bundle);
									break;
								default:
									// An empty message falls back to the network-error string.
									if (TextUtils.isEmpty(msg)) {
										Toast.makeText(
												getActivity(),
												getActivity()
														.getResources()
														.getString(
																BwR.string.bw_text_network_error),
												Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(getActivity(), msg,
												Toast.LENGTH_SHORT).show();
									}
									GcAccount.getInstance()
											.notifyOperationResult(status,
													bundle);
									break;
								}
							}
						});

				// Parameter order is game id, channel id, user name, password, second password,
				// user level. selectedUserInfo must already be set by refreshUserInfo in onResume.
				loginTask.execute(new String[] {
						GcAccount.getInstance().getGid(),
						GcAccount.getInstance().getCid(),
						selectedUserInfo.getUserName(), selectedUserInfo.getPass(),
						selectedUserInfo.getPass2(),
						String.valueOf(selectedUserInfo.getUserLevel())
				});
			}
		} else if (v.getId() == BwR.id.bw_register_btn) {
			// Opens the FAST_OBJECT navigation fragment in the host activity.
			mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FAST_OBJECT);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Util.setProperty(getActivity(), "isFirst", "false");
		// Resets the position, then reloads the accounts so the list reflects changes made
		// elsewhere while paused.
		mPos = -1;
		refreshUserInfo();

		// The popup is rebuilt on each resume, and its listeners capture the freshly loaded lists.
		mSpinerPopWindow = new SpinerPopWindow(getActivity());
		mSpinerPopWindow.refreshData(getDropDownNames(), 0);
		mSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				isPopShow = false;
				// mImageButton is assigned further down in onResume, but this listener only runs
				// after the popup has been shown, so the field is set by then.
				mImageButton
						.setBackgroundResource(BwR.drawable.bw_login_btn_choose1);
			}
		});
		mSpinerPopWindow
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					@Override
					public void onThisItemClick(int pos) {
						LogUtil.i("otherloginfragment onthisitemclick");
						if (pos >= 0 && pos <= getDropDownNames().size()) {
							String value = getDropDownNames().get(pos);
							LogUtil.i("mSpinerPopWindow pos = "
									+ pos);
							fast_register_username.setText(value);
							// Row pos of the popup matches index pos of dropDownUserInfos, because
							// both come from the same refresh.
							selectedUserInfo = dropDownUserInfos.get(pos);
							LogUtil.i("onThisItemClick userInfo"
									+ selectedUserInfo.getUserName());
							// Writes the pick back to storage, then reloads. refreshUserInfo takes
							// the last stored entry as the selection and rebuilds the drop-down
							// from the others.
							Util.addLoginInfo(getActivity(), selectedUserInfo);
							refreshUserInfo();
							mSpinerPopWindow.refreshData(getDropDownNames(), 0);
							mPos = pos;
						}
					}
				});
		mSpinerPopWindow
				.getListViewAdapter()
				.setItemDeleteListener(
						new AbstractSpinerAdapter.IOnItemSelectListener() {
							@Override
							public void onThisItemClick(int pos) {
								LogUtil.i("otherloginfragment onthisitemDeleteclick pos = "
										+ pos);
								mImageButton
								.setBackgroundResource(BwR.drawable.bw_login_btn_choose1);
								isPopShow = false;
								// Removes the stored entry for that row and reloads. If that
								// empties storage, refreshUserInfo sends the user to FIRST_OBJECT.
								Util.delLoginInfo(getActivity(), dropDownUserInfos.get(pos));
								refreshUserInfo();
								mSpinerPopWindow.refreshData(getDropDownNames(), 0);
								mSpinerPopWindow.dismiss();
							}
						});

		// Looked up in the activity's layout, not in this fragment's view.
		mImageButton = (ImageButton) getActivity().findViewById(
				BwR.id.bw_login_btn_down);
		mImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isPopShow) {
					mImageButton
							.setBackgroundResource(BwR.drawable.bw_login_btn_choose1);
					isPopShow = false;
				} else {
					mImageButton
							.setBackgroundResource(BwR.drawable.bw_login_btn_choose2);
					isPopShow = true;
				}
				// Sizes the popup from the choose row. For a row 50 px high, the list is 40 px and
				// the popup 120 px, 1 px below the row.
				mSpinerPopWindow.setWidth(loginChooseLayout.getWidth());
				mSpinerPopWindow.setListViewHeight(loginChooseLayout.getHeight() - 10);
				mSpinerPopWindow.setHeight(loginChooseLayout.getHeight() * 3 - 30);
				mSpinerPopWindow.showAsDropDown(loginChooseLayout, 0, 1);
			}
		});
	}

	/**
	 * Rebuilds the shared name list from dropDownUserInfos, keeping the same order.
	 */
	private List<String> getDropDownNames() {
		dropDownNames.clear();
		for (int i = 0; i < dropDownUserInfos.size(); i++) {
			dropDownNames.add(dropDownUserInfos.get(i).getUserName());
		}
		return dropDownNames;
	}

	/**
	 * Like refreshUserInfo, but reverses all saved entries into the drop-down and does not set
	 * selectedUserInfo.
	 */
	private void initUserInfo() {
		String infoString = Util.getLoginInfo(getActivity());
		dropDownUserInfos.clear();
		savedUserInfos.clear();
		// With nothing stored, clears the last login and goes to the FIRST_OBJECT fragment.
		if (infoString.length() == 0) {
			Util.setLastLoginInfo(getActivity(), "");
			mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FIRST_OBJECT);
		} else {
			try {
				JSONArray array = new JSONArray(infoString);
				LogUtil.d("initUserInfo array.length() = " + array.length());
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						savedUserInfos.add(new BwUserInfo(array.getJSONObject(i)));
					}
				}
				if (savedUserInfos.size() > 0) {
					// Reverses storage order, so the newest saved entry comes first.
					for (int i = savedUserInfos.size() - 1; i >= 0; i--) {
						dropDownUserInfos.add(savedUserInfos.get(i));
					}
				}
				if (dropDownUserInfos.size() > 0) {
					fast_register_username.setText(dropDownUserInfos.get(0).getUserName());
					mPos = 0;
				} else {
					Util.setLastLoginInfo(getActivity(), "");
					mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FIRST_OBJECT);
				}
			} catch (JSONException e) {
				LogUtil.e("initUserInfo array error");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reloads the stored accounts as JSON and splits them into the current selection and the
	 * drop-down entries.
	 */
	private void refreshUserInfo() {
		LogUtil.d("refreshUserInfo");
		String infoString = Util.getLoginInfo(getActivity());
		dropDownUserInfos.clear();
		savedUserInfos.clear();
		if (infoString.length() == 0) {
			Util.setLastLoginInfo(getActivity(), "");
			mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FIRST_OBJECT);
		} else {
			try {
				JSONArray array = new JSONArray(infoString);
				LogUtil.d("initUserInfo array.length() = " + array.length());
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						savedUserInfos.add(new BwUserInfo(array.getJSONObject(i)));
					}
				}
				if (savedUserInfos.size() > 0) {
					// Starts at size - 2 so the last entry is left out of the drop-down and
					// becomes the selection instead. For saved [A, B, C], the drop-down is [B, A]
					// and C is selected.
					for (int i = savedUserInfos.size() - 2; i >= 0; i--) {
						dropDownUserInfos.add(savedUserInfos.get(i));
					}
					selectedUserInfo = savedUserInfos.get(savedUserInfos.size() - 1);
					fast_register_username.setText(selectedUserInfo.getUserName());
					mPos = 0;
				} else {
					Util.setLastLoginInfo(getActivity(), "");
					mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.FIRST_OBJECT);
				}
			} catch (JSONException e) {
				LogUtil.e("initUserInfo array error");
				e.printStackTrace();
			}
		}
	}
}

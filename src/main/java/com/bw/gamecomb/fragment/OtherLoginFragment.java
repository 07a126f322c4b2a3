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
	private List<String> proset = new ArrayList<String>();
	private boolean isPopShow = false;
	private RelativeLayout layout_2;
	private View view;
	private BwUserInfo userInfoPos;
	private ArrayList<BwUserInfo> arrayList = new ArrayList<BwUserInfo>();
	private ArrayList<BwUserInfo> arrayList2 = new ArrayList<BwUserInfo>();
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
		view.setLayoutParams(new ViewGroup.LayoutParams(GcAccount.getInstance().getww(),
				GcAccount.getInstance().getwh()));
		bw_login_btn = (Button) view.findViewById(BwR.id.bw_login_btn);
		bw_register_btn = (Button) view.findViewById(BwR.id.bw_register_btn);
		fast_register_username = (TextView) view
				.findViewById(BwR.id.fast_register_username);
		layout_2 = ((RelativeLayout) this.view
				.findViewById(BwR.id.bw_linearlayout_login_choose));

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
								if (getActivity() == null) return;
								Bundle bundle = new Bundle();
								if (status == 0) {
									LogUtil.e("msg = " + msg + " userId = "
											+ userId + " userName = " + userName);
									bundle.putString("userId", userName);
									bundle.putString("userName", userName);
									bundle.putString("userNumId", userId);
									bundle.putString("sign", sign);
									Bundle bundle2 = new Bundle();
									bundle2.putString("SDK.userId", userName);
									bundle2.putString("SDK.userNumId",
											userId);
									bundle2.putString("SDK.token", token);
									GcAccount.getInstance().refreshUserData(
											userName, userId, token, userLevel);
									GcAccount.login_success = 1;
									Util.setProperties(getActivity(), bundle2);
								}
								bundle.putString("msg", msg);
								switch (status) {
								case 0:
									GcAccount
											.getInstance()
											.notifyOperationResult(
													10023,
													bundle);
									BwUserInfo userInfo = new BwUserInfo(
											userName, "", password, userId,
											userLevel);
									Util.addLoginInfo(getActivity(), userInfo);
									Util.setLastLoginInfo(getActivity(),
											userInfo.toString());
									GameCombInterfaceWindows.showInfoToast(
											getActivity(), userName);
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

				loginTask.execute(new String[] {
						GcAccount.getInstance().getGid(),
						GcAccount.getInstance().getCid(),
						userInfoPos.getUserName(), userInfoPos.getPass(),
						userInfoPos.getPass2(),
						String.valueOf(userInfoPos.getUserLevel())
				});
			}
		} else if (v.getId() == BwR.id.bw_register_btn) {
			mGcLoginActivity.replaceNavigationFragment(1);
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
		mPos = -1;
		refreshUserInfo();

		mSpinerPopWindow = new SpinerPopWindow(getActivity());
		mSpinerPopWindow.refreshData(getProSet(), 0);
		mSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				isPopShow = false;
				mImageButton
						.setBackgroundResource(BwR.drawable.bw_login_btn_choose1);
			}
		});
		mSpinerPopWindow
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					@Override
					public void onThisItemClick(int pos) {
						LogUtil.i("otherloginfragment onthisitemclick");
						if (pos >= 0 && pos <= getProSet().size()) {
							String value = getProSet().get(pos);
							LogUtil.i("mSpinerPopWindow pos = "
									+ pos);
							fast_register_username.setText(value);
							userInfoPos = arrayList.get(pos);
							LogUtil.i("onThisItemClick userInfo"
									+ userInfoPos.getUserName());
							Util.addLoginInfo(getActivity(), userInfoPos);
							refreshUserInfo();
							mSpinerPopWindow.refreshData(getProSet(), 0);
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
								Util.delLoginInfo(getActivity(), arrayList.get(pos));
								refreshUserInfo();
								mSpinerPopWindow.refreshData(getProSet(), 0);
								mSpinerPopWindow.dismiss();
							}
						});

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
				mSpinerPopWindow.setWidth(layout_2.getWidth());
				mSpinerPopWindow.setListViewHeight(layout_2.getHeight() - 10);
				mSpinerPopWindow.setHeight(layout_2.getHeight() * 3 - 30);
				mSpinerPopWindow.showAsDropDown(layout_2, 0, 1);
			}
		});
	}

	private List<String> getProSet() {
		proset.clear();
		for (int i = 0; i < arrayList.size(); i++) {
			proset.add(arrayList.get(i).getUserName());
		}
		return proset;
	}

	private void initUserInfo() {
		String infoString = Util.getLoginInfo(getActivity());
		arrayList.clear();
		arrayList2.clear();
		if (infoString.length() == 0) {
			Util.setLastLoginInfo(getActivity(), "");
			mGcLoginActivity.replaceNavigationFragment(2);
		} else {
			try {
				JSONArray array = new JSONArray(infoString);
				LogUtil.d("initUserInfo array.length() = " + array.length());
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						arrayList2.add(new BwUserInfo(array.getJSONObject(i)));
					}
				}
				if (arrayList2.size() > 0) {
					for (int i = arrayList2.size() - 1; i >= 0; i--) {
						arrayList.add(arrayList2.get(i));
					}
				}
				if (arrayList.size() > 0) {
					fast_register_username.setText(arrayList.get(0).getUserName());
					mPos = 0;
				} else {
					Util.setLastLoginInfo(getActivity(), "");
					mGcLoginActivity.replaceNavigationFragment(2);
				}
			} catch (JSONException e) {
				LogUtil.e("initUserInfo array error");
				e.printStackTrace();
			}
		}
	}

	private void refreshUserInfo() {
		LogUtil.d("refreshUserInfo");
		String infoString = Util.getLoginInfo(getActivity());
		arrayList.clear();
		arrayList2.clear();
		if (infoString.length() == 0) {
			Util.setLastLoginInfo(getActivity(), "");
			mGcLoginActivity.replaceNavigationFragment(2);
		} else {
			try {
				JSONArray array = new JSONArray(infoString);
				LogUtil.d("initUserInfo array.length() = " + array.length());
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						arrayList2.add(new BwUserInfo(array.getJSONObject(i)));
					}
				}
				if (arrayList2.size() > 0) {
					for (int i = arrayList2.size() - 2; i >= 0; i--) {
						arrayList.add(arrayList2.get(i));
					}
					userInfoPos = arrayList2.get(arrayList2.size() - 1);
					fast_register_username.setText(userInfoPos.getUserName());
					mPos = 0;
				} else {
					Util.setLastLoginInfo(getActivity(), "");
					mGcLoginActivity.replaceNavigationFragment(2);
				}
			} catch (JSONException e) {
				LogUtil.e("initUserInfo array error");
				e.printStackTrace();
			}
		}
	}
}

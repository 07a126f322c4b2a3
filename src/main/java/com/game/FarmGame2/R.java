package com.game.FarmGame2;

public final class R {
	public static final class attr {
		
	}

	public static final class color {

		public static final int TextColorBlack = 0x7f060000;

		public static final int TextColorWhite = 0x7f060001;

		public static final int TextColorGray = 0x7f060002;

		public static final int ToastBgColor = 0x7f060003;

		public static final int btnColor = 0x7f060004;

		public static final int textColorforItemTitle = 0x7f060005;

		public static final int secondbtntextColor = 0x7f060006;

		public static final int textColorforCheckBox = 0x7f060007;
		
		public static final int bgColor = 0x7f060008;

		public static final int downLoadTextNomal = 0x7f060009;

		public static final int downLoadTextPressed = 0x7f06000a;

		public static final int downLoadBackNomal = 0x7f06000b;

		public static final int downLoadBackPressed = 0x7f06000d;

		public static final int downLoadBackFocus = 0x7f06000c;
		
		public static final int dialog_tiltle_blue = 0x7f06000e;
		
		public static final int bw_transparent = 0x7f06000f;
		
		public static final int gary = 0x7f060010;
		
		public static final int gary_light = 0x7f060011;
		
		public static final int transparent = 0x7f060012;
		
		public static final int orange = 0x7f060013;
		
		public static final int red = 0x7f060014;
		
		public static final int green = 0x7f060015;

	}

	public static final class drawable {

		public static final int bw_zhuanpan_bottom = 0x7f020006;
		
		public static final int bw_zhuanpan_left = 0x7f020007;
		
		public static final int bw_zhuanpan_right = 0x7f020008;
		
		public static final int bw_zhuanpan_top = 0x7f020009;

		public static final int ic_launcher = 0x7f02000a;

		public static final int icon = 0x7f02000b;

		public static final int bw_about_bg_two_off = 0x7f02000c;

		public static final int bw_about_bg_two_on = 0x7f02000d;

		public static final int bw_about_two_selector = 0x7f02000e;

		public static final int bw_btn_charge_end1 = 0x7f02000f;

		public static final int bw_btn_charge_end2 = 0x7f020010;

		public static final int bw_btn_cz = 0x7f020000;

		public static final int bw_btn_gcmain = 0x7f020001;

		public static final int bw_btn_gcmain_tm = 0x7f020002;

		public static final int bw_btn_gdyx = 0x7f020003;

		public static final int bw_btn_lt = 0x7f020004;

		public static final int bw_btn_yhzx = 0x7f020005;

		public static final int bw_chargedialog_bg_fail = 0x7f020011;

		public static final int bw_chargedialog_bg_order = 0x7f020012;

		public static final int bw_chargedialog_bg_succ = 0x7f020013;

		public static final int bw_dialog_chargebtn_end = 0x7f020014;

		public static final int bw_gray_line = 0x7f020015;

		public static final int bw_login_back = 0x7f020016;

		public static final int bw_login_background = 0x7f020017;

		public static final int bw_login_btn_choose1 = 0x7f020018;

		public static final int bw_login_btn_choose2 = 0x7f020019;

		public static final int bw_login_button_blue = 0x7f02001a;

		public static final int bw_login_button_grey = 0x7f02001b;

		public static final int bw_login_button_red = 0x7f02001c;

		public static final int bw_login_cannel_icon = 0x7f02001d;

		public static final int bw_login_close1 = 0x7f02001e;

		public static final int bw_login_close2 = 0x7f02001f;

		public static final int bw_login_inputbg = 0x7f020020;

		public static final int bw_login_inputlogo = 0x7f020021;

		public static final int bw_login_line = 0x7f020022;

		public static final int bw_login_logo = 0x7f020023;

		public static final int bw_login_logobig = 0x7f020024;

		public static final int bw_login_registerbg = 0x7f020025;

		public static final int bw_logout_bg = 0x7f020026;

		public static final int bw_personinfo_spinner_pressed = 0x7f020027;

		public static final int bw_scrollbar_icon = 0x7f020028;

		public static final int bw_user_center_arraw = 0x7f020029;

		public static final int bw_user_center_edit_bg = 0x7f02002a;

		public static final int bw_user_text_selector = 0x7f02002b;

		public static final int data = 0x7f02002c;

		public static final int dialog_bg_click = 0x7f02002d;

		public static final int dialog_bg_normal = 0x7f02002e;

		public static final int dialog_button_colorlist = 0x7f02002f;

		public static final int dialog_button_submit = 0x7f020030;

		public static final int dialog_cut_line = 0x7f020031;

		public static final int dialog_split_h = 0x7f020032;

		public static final int dialog_split_v = 0x7f020033;

		public static final int personinfo_spinner_pressed = 0x7f020034;

		public static final int popup_bg = 0x7f020035;

		public static final int refresh = 0x7f020036;

		public static final int refresh_button = 0x7f020037;

		public static final int refresh_push = 0x7f020038;

		public static final int title = 0x7f020039;

		public static final int title_background = 0x7f02003a;

	}

	public static final class dimen {

		public static final int container_padding_top = 0x7f070000;

		public static final int title_container_padding = 0x7f070001;

		public static final int container_padding_left = 0x7f070002;

		public static final int content_padding = 0x7f070003;

		public static final int text_padding_top = 0x7f070004;

		public static final int text_padding_left = 0x7f070005;

		public static final int text_padding_margin_top = 0x7f070006;

		public static final int black_edit_margin_top = 0x7f070007;

		public static final int black_edit_margin_bottom = 0x7f070008;

		public static final int white_edit_margin_top = 0x7f070009;

		public static final int button_margin_top = 0x7f07000a;

		public static final int charge_detail_padding = 0x7f07000b;

		public static final int normal_padding_top = 0x7f07000c;

		public static final int title_size = 0x7f07000d;

		public static final int charge_detail_text_size = 0x7f07000e;

	}

	public static final class id {

		public static final int mainView = 0x7f05000b;

		public static final int webView = 0x7f05000c;

		public static final int usermain = 0x7f05000a;

		public static final int userinfo_window_layout = 0x7f050009;

		public static final int button_gengduoyouxi = 0x7f050006;

		public static final int button_luntan = 0x7f050005;

		public static final int button_chongzhi = 0x7f050008;

		public static final int button_yonghuzhongxin = 0x7f050007;

		public static final int big_window_layout = 0x7f050000;

		public static final int image_zhuanpan_top = 0x7f050002;

		public static final int image_zhuanpan_right = 0x7f050001;

		public static final int image_zhuanpan_left = 0x7f050004;

		public static final int image_zhuanpan_bottom = 0x7f050003;

		public static final int btn_refresh = 0x7f05000e;

		public static final int AlipayTitle = 0x7f05000d;

		public static final int bw_dialog_charge_end = 0x7f05000f;

		public static final int bw_btn_dialog_charge_end_ok = 0x7f050010;

		public static final int bw_exit_dialog_webview = 0x7f050011;

		public static final int exit_activity_layout = 0x7f050012;

		public static final int first_login_title = 0x7f050013;

		public static final int first_login_line = 0x7f050014;

		public static final int exit_gridview = 0x7f050015;

		public static final int bw_bind_mobile_back = 0x7f050016;

		public static final int bw_bund_mobile_edit = 0x7f050018;

		public static final int get_mobile_code_btn = 0x7f050019;

		public static final int mobile_code_edit = 0x7f05001a;

		public static final int confirm_find_mobile_btn = 0x7f05001b;

		public static final int buy_note_listview = 0x7f05001d;

		public static final int bw_buy_note_back = 0x7f05001c;

		public static final int bw_charge_detail_back = 0x7f05001e;

		public static final int bw_charge_detail_orderId_layout = 0x7f05001f;

		public static final int bw_charge_detail_orderId = 0x7f050020;

		public static final int bw_charge_detail_sn_layout = 0x7f050021;

		public static final int bw_charge_detail_sn = 0x7f050022;

		public static final int bw_charge_detail_time_layout = 0x7f050023;

		public static final int bw_charge_detail_time = 0x7f050024;

		public static final int bw_charge_detail_result_layout = 0x7f050025;

		public static final int bw_charge_detail_result = 0x7f050026;

		public static final int charge_note_listview = 0x7f050028;

		public static final int bw_charge_note_back = 0x7f050027;

		public static final int bw_logout_dialog_btnok = 0x7f05002e;

		public static final int bw_back_login_dialog_text = 0x7f05002d;

		public static final int text_title = 0x7f05002b;

		public static final int gray_line = 0x7f05002c;

		public static final int bw_login_dialog_layout = 0x7f050029;

		public static final int bw_login_dialog_layout2 = 0x7f05002a;

		public static final int bw_fastregister_back = 0x7f05002f;

		public static final int fast_register_username = 0x7f050030;

		public static final int fast_register_userps = 0x7f050031;

		public static final int fast_register_ps2 = 0x7f050032;

		public static final int fast_register_btn = 0x7f050033;

		public static final int forget_username_edit = 0x7f050035;

		public static final int bw_forget_back = 0x7f050034;

		public static final int pwd_protection_btn = 0x7f050036;

		public static final int pwd_phone_btn = 0x7f050037;

		public static final int bw_linearlayout_login_choose = 0x7f050040;

		public static final int forget_password_text = 0x7f05003f;

		public static final int bw_normallogin_back = 0x7f05003e;

		public static final int bw_logout_dialog_btncancel = 0x7f05003c;

		public static final int bw_login_dialog_text = 0x7f05003d;

		public static final int layout_btn = 0x7f05003b;

		public static final int first_login_quick = 0x7f050038;

		public static final int first_login_login = 0x7f050039;

		public static final int first_login_register = 0x7f05003a;

		public static final int bw_login_logo = 0x7f050041;

		public static final int bw_login_btn_down = 0x7f050042;

		public static final int bw_login_btn = 0x7f050043;

		public static final int bw_register_btn = 0x7f050044;

		public static final int bw_login_img_logo = 0x7f050072;

		public static final int bw_login_btn_del = 0x7f050073;

		public static final int bw_login_textView = 0x7f050074;

		public static final int bw_login_otherusername = 0x7f050076;

		public static final int listview = 0x7f050075;

		public static final int bw_login_dialog_btnok = 0x7f05006b;

		public static final int bw_logintoastlayout = 0x7f05006c;

		public static final int bw_logintoasttext = 0x7f05006e;

		public static final int bw_loginlinearlayout = 0x7f05006d;

		public static final int more_game_activity_layout = 0x7f05006f;

		public static final int more_game_listview = 0x7f050070;

		public static final int game_download_btn = 0x7f050071;

		public static final int game_icon = 0x7f050063;

		public static final int game_name = 0x7f050064;

		public static final int game_desc = 0x7f050065;

		public static final int footview = 0x7f050066;

		public static final int btn_foot_more = 0x7f050067;

		public static final int foot_loading = 0x7f050068;

		public static final int footprogress = 0x7f050069;

		public static final int fragment_container = 0x7f05006a;

		public static final int bund_user_mobile = 0x7f050060;

		public static final int user_charge_container = 0x7f050061;

		public static final int user_buy_container = 0x7f050062;

		public static final int user_name = 0x7f050017;

		public static final int find_question = 0x7f050049;

		public static final int pwd_answer_edit = 0x7f05004a;

		public static final int pwd_answer_confirm_btn = 0x7f05004b;

		public static final int bw_find_pwd_back = 0x7f050048;

		public static final int bw_mobile_find_back = 0x7f050045;

		public static final int set_new_pwd_edit = 0x7f050046;

		public static final int confirm_new_pwd_edit = 0x7f050047;

		public static final int bw_set_pwd_protection_back = 0x7f05004c;

		public static final int set_protection_question = 0x7f05004d;

		public static final int set_protection_anwser = 0x7f05004e;

		public static final int confirm_set_protection_btn = 0x7f05004f;

		public static final int bw_update_pwd_back = 0x7f050050;

		public static final int pwd_update_edit = 0x7f050051;

		public static final int pwd_confirm_edit = 0x7f050052;

		public static final int update_pwd_confirm_btn = 0x7f050053;

		public static final int bw_update_user_back = 0x7f050054;

		public static final int update_new_username = 0x7f050055;

		public static final int confirm_update_user_btn = 0x7f050056;

		public static final int bw_update_user_pwd_back = 0x7f050057;

		public static final int user_pwd_old = 0x7f050058;

		public static final int set_user_new_pwd_edit = 0x7f050059;

		public static final int confirm_user_new_pwd_edit = 0x7f05005a;

		public static final int confirm_update_user_pwd_btn = 0x7f05005b;

		public static final int user_logout = 0x7f05005c;

		public static final int update_user_detail = 0x7f05005d;

		public static final int update_user_type = 0x7f05005e;

		public static final int set_user_pwd_protection = 0x7f05005f;

		public static final int usercenter_fragment_container = 0x7f05007b;

		public static final int charge_style_container = 0x7f050077;

		public static final int charge_style = 0x7f050078;

		public static final int charge_date = 0x7f050079;

		public static final int charge_game_name = 0x7f05007a;

		public static final int buy_style_container = 0x7f05007c;

		public static final int buy_style = 0x7f05007d;

		public static final int buy_money = 0x7f05007e;

		public static final int buy_date = 0x7f05007f;

		public static final int buy_status = 0x7f050080;

		public static final int dialog_divider = 0x7f050082;

		public static final int dialog_title = 0x7f050081;

		public static final int dialog_message = 0x7f050083;

		public static final int dialog_content_view = 0x7f050084;

		public static final int dialog_button_group = 0x7f050085;

		public static final int left_button = 0x7f050086;

		public static final int dialog_split_v = 0x7f050087;

		public static final int right_button = 0x7f050088;

	}

	public static final class layout {

		public static final int bw_float_window_big = 0x7f030000;

		public static final int bw_float_window_userinfo = 0x7f030001;

		public static final int alipay = 0x7f030002;

		public static final int alipay_title = 0x7f030003;

		public static final int bw_dialog_charge_end = 0x7f030004;

		public static final int bw_dialog_exit = 0x7f030005;

		public static final int bw_exit_activity = 0x7f030006;

		public static final int bw_fragment_bind_mobile = 0x7f030007;

		public static final int bw_fragment_buy_note = 0x7f030008;

		public static final int bw_fragment_charge_details = 0x7f030009;

		public static final int bw_fragment_charge_note = 0x7f03000a;

		public static final int bw_fragment_dialog = 0x7f03000b;

		public static final int bw_fragment_fastregister = 0x7f03000c;

		public static final int bw_fragment_find_password = 0x7f03000d;

		public static final int bw_fragment_firstlogin = 0x7f03000e;

		public static final int bw_fragment_logout_choose = 0x7f03000f;

		public static final int bw_fragment_normallogin = 0x7f030010;

		public static final int bw_fragment_otherlogin = 0x7f030011;

		public static final int bw_fragment_pwd_phone_find = 0x7f030012;

		public static final int bw_fragment_pwd_protection_find = 0x7f030013;

		public static final int bw_fragment_set_pwd_protection = 0x7f030014;

		public static final int bw_fragment_update_pwd = 0x7f030015;

		public static final int bw_fragment_update_user = 0x7f030016;

		public static final int bw_fragment_update_user_pwd = 0x7f030017;

		public static final int bw_fragment_user_center = 0x7f030018;

		public static final int bw_grid_item = 0x7f030019;

		public static final int bw_list_foot = 0x7f03001a;

		public static final int bw_login_activity = 0x7f03001b;

		public static final int bw_login_dialog = 0x7f03001c;

		public static final int bw_login_first = 0x7f03001d;

		public static final int bw_logintoast = 0x7f03001e;

		public static final int bw_more_game_activity = 0x7f03001f;

		public static final int bw_more_game_item = 0x7f030020;

		public static final int bw_spiner_item_layout = 0x7f030021;

		public static final int bw_spiner_window_layout = 0x7f030022;

		public static final int bw_user_buy_item = 0x7f030023;

		public static final int bw_user_center_activity = 0x7f030024;

		public static final int bw_user_charge_item = 0x7f030025;

		public static final int dialog_alert = 0x7f030026;

		public static final int spiner_item_layout = 0x7f030027;

		public static final int spiner_window_layout = 0x7f030028;

	}

	public static final class string {

		public static final int hello = 0x7f040000;

		public static final int app_name = 0x7f040001;

		public static final int gc_string_notify = 0x7f040002;

		public static final int gc_string_update = 0x7f040003;

		public static final int gc_string_ok = 0x7f040004;

		public static final int gc_string_cancel = 0x7f040005;

		public static final int gc_string_servererror = 0x7f040006;

		public static final int gc_string_wait = 0x7f040007;

		public static final int gc_string_usercancel = 0x7f040008;

		public static final int gc_string_sdcarderror = 0x7f040009;

		public static final int gc_string_loading = 0x7f04000a;

		public static final int confirm_title = 0x7f04000b;

		public static final int ensure = 0x7f04000c;

		public static final int cancel = 0x7f04000d;

		public static final int content_description_icon = 0x7f04000e;

		public static final int refresh = 0x7f04000f;

		public static final int processing = 0x7f040010;

		public static final int download = 0x7f040011;

		public static final int download_fail = 0x7f040012;

		public static final int cancel_install_msp = 0x7f040013;

		public static final int cancel_install_alipay = 0x7f040014;

		public static final int redo = 0x7f040015;

		public static final int bw_app_name = 0x7f040016;

		public static final int gcaccount_app_name = 0x7f040017;

		public static final int bw_text_fast_register = 0x7f040018;

		public static final int bw_text_hint_input_username = 0x7f040019;

		public static final int bw_text_hint_update_pwd = 0x7f04001a;

		public static final int bw_text_hint_update_confirm_pwd = 0x7f04001b;

		public static final int bw_text_hint_input_passport = 0x7f04001c;

		public static final int bw_text_hint_pwd_answer = 0x7f04001d;

		public static final int bw_text_hint_input_password = 0x7f04001e;

		public static final int bw_text_hint_confirm_password = 0x7f04001f;

		public static final int bw_text_hide_bund_mobile = 0x7f040020;

		public static final int bw_text_hide_bund_mobile_succ = 0x7f040021;

		public static final int bw_text_hide_bund_mobile_num = 0x7f040022;

		public static final int bw_text_hide_mobile_code = 0x7f040023;

		public static final int bw_text_confirm_code_warn = 0x7f040024;

		public static final int bw_text_confirm_code_warn1 = 0x7f040025;

		public static final int bw_text_mobile_code_warn = 0x7f040026;

		public static final int bw_text_get_confirm_code = 0x7f040027;

		public static final int bw_text_register_and_login = 0x7f040028;

		public static final int bw_text_first_login = 0x7f040029;

		public static final int bw_text_user_login = 0x7f04002b;

		public static final int bw_text_fast_begin = 0x7f04002a;

		public static final int bw_text_user_find_pwd = 0x7f04002c;

		public static final int bw_text_user_register = 0x7f04002d;

		public static final int bw_text_login = 0x7f04002e;

		public static final int bw_text_pwd_protection_find = 0x7f04002f;

		public static final int bw_text_pwd_confirm = 0x7f040030;

		public static final int bw_text_pwd_phone_find = 0x7f040031;

		public static final int bw_text_register = 0x7f040032;

		public static final int bw_text_guest_login_dialog = 0x7f040033;

		public static final int bw_text_userid_cannot_null = 0x7f040034;

		public static final int bw_text_password_cannot_null = 0x7f040035;

		public static final int bw_text_confirm_password_cannot_null = 0x7f040036;

		public static final int bw_text_username_number_warn = 0x7f040037;

		public static final int bw_text_find_pwd_style = 0x7f040038;

		public static final int bw_text_protection_question = 0x7f040039;

		public static final int bw_text_curr_user = 0x7f04003b;

		public static final int bw_text_curr_pwd = 0x7f04003c;

		public static final int bw_text_username = 0x7f04003a;

		public static final int bw_text_notice_dear = 0x7f04003d;

		public static final int bw_text_notice_dear_content = 0x7f04003e;

		public static final int bw_text_passport_warn = 0x7f04003f;

		public static final int bw_text_pwd_answer_warn = 0x7f040040;

		public static final int bw_text_username_number_limit = 0x7f040042;

		public static final int bw_text_password_number_limit = 0x7f040043;

		public static final int bw_text_forget_password = 0x7f040041;

		public static final int bw_text_login_cancel = 0x7f040047;

		public static final int bw_text_network_error = 0x7f040045;

		public static final int bw_text_please_input_username = 0x7f040046;

		public static final int bw_text_password_confirm_fail = 0x7f040044;

		public static final int bw_text_set_pwd_protection = 0x7f040049;

		public static final int bw_text_set_pwd_protection_succ = 0x7f04004a;

		public static final int bw_text_welcomt_to_game = 0x7f040048;

		public static final int bw_text_update_user = 0x7f04004b;

		public static final int bw_text_update_user_succ = 0x7f04004c;

		public static final int bw_text_buy_list = 0x7f04004f;

		public static final int bw_text_charge_details = 0x7f04004e;

		public static final int bw_text_charge_list = 0x7f04004d;

		public static final int bw_text_tip = 0x7f040050;

		public static final int bw_text_update_pwd = 0x7f040051;

		public static final int bw_text_update_pwd_succ = 0x7f040052;

		public static final int bw_text_new_pwd = 0x7f040053;

		public static final int bw_text_confirm_new_pwd = 0x7f040054;

		public static final int bw_text_new_user = 0x7f040055;

		public static final int bw_text_protection_ques = 0x7f040056;

		public static final int bw_text_protection_anwser = 0x7f040057;

		public static final int bw_text_protection_ques_warn = 0x7f040058;

		public static final int bw_text_protection_anwser_warn = 0x7f040059;

		public static final int bw_text_user = 0x7f04005a;

		public static final int bw_text_confirm = 0x7f04005b;

		public static final int bw_text_cancel = 0x7f04005d;

		public static final int bw_text_back_login = 0x7f04005c;

		public static final int bw_text_logout = 0x7f04005e;

		public static final int bw_text_exit = 0x7f040060;

		public static final int bw_text_use_other_user = 0x7f04005f;

		public static final int bw_text_more_game = 0x7f040061;

		public static final int bw_text_download = 0x7f040062;

		public static final int bw_text_not_set_questions_security = 0x7f040063;

		public static final int bw_text_not_set_telephone_security = 0x7f040064;

		public static final int bw_text_please_input_right_username = 0x7f040065;

		public static final int bw_text_please_input_right_PhoneNum = 0x7f040066;

		public static final int bw_text_already_set_questions_security = 0x7f040067;

		public static final int bw_text_already_set_phone_security = 0x7f040068;

		public static final int bw_text_secret_question_not_be_null = 0x7f040069;

		public static final int bw_text_secret_answer_not_be_null = 0x7f04006a;

		public static final int bw_text_please_input_phone_code = 0x7f04006b;

		public static final int bw_text_phone_code_send_succ = 0x7f04006c;

		public static final int bw_text_success = 0x7f04006d;

		public static final int bw_text_fail = 0x7f04006e;

		public static final int bw_text_have_no_chargerecords = 0x7f04006f;

		public static final int bw_text_have_no_consumerecords = 0x7f040070;

		public static final int bw_text_more_detail = 0x7f040071;

		public static final int bw_text_charge_detail_orderid = 0x7f040072;

		public static final int bw_text_charge_detail_time = 0x7f040073;

		public static final int bw_text_charge_detail_result = 0x7f040074;

		public static final int bw_text_charge_detail_sn = 0x7f040075;

		public static final int bw_text_please_login = 0x7f040076;

		public static final int bw_text_ready_to_logout = 0x7f040077;

		public static final int bw_text_newpwd_succ = 0x7f040078;

		public static final int bw_text_send_after_seconds = 0x7f040079;

		public static final int bw_text_send_be_limited = 0x7f04007a;

		public static final int bw_text_send_fail = 0x7f04007b;

		public static final int bw_text_game_comb_coin = 0x7f04007c;

		public static final int bw_text_charge_style = 0x7f04007d;

		public static final int bw_an = 0x7f04007e;

	}

	public static final class style {

		public static final int Theme_UPPay = 0x7f080000;

		public static final int AlertDialog = 0x7f080001;

		public static final int Dialog_Fullscreen = 0x7f080002;

		public static final int Theme_Transparent = 0x7f080003;

	}
}

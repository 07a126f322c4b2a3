package com.game.FarmGame2.gc;

public final class R
{

	public static final class attr
	{
	}

	public static final class color
	{

		public static final int TextColorBlack = 2131099648;
		public static final int TextColorWhite = 2131099649;
		public static final int TextColorGray = 2131099650;
		public static final int ToastBgColor = 2131099651;
		public static final int btnColor = 2131099652;
		public static final int textColorforItemTitle = 2131099653;
		public static final int secondbtntextColor = 2131099654;
		public static final int textColorforCheckBox = 2131099655;
		public static final int bgColor = 2131099656;
		public static final int downLoadTextNomal = 2131099657;
		public static final int downLoadTextPressed = 2131099658;
		public static final int downLoadBackNomal = 2131099659;
		public static final int downLoadBackFocus = 2131099660;
		public static final int downLoadBackPressed = 2131099661;
		public static final int dialog_tiltle_blue = 2131099662;
		public static final int bw_transparent = 2131099663;
		public static final int gary = 2131099664;
		public static final int gary_light = 2131099665;
		public static final int transparent = 2131099666;
		public static final int orange = 2131099667;
		public static final int red = 2131099668;
		public static final int green = 2131099669;
	}

	public static final class dimen
	{
		public static final int container_padding_top = 2131165184;
		public static final int title_container_padding = 2131165185;
		public static final int container_padding_left = 2131165186;
		public static final int content_padding = 2131165187;
		public static final int text_padding_top = 2131165188;
		public static final int text_padding_left = 2131165189;
		public static final int text_padding_margin_top = 2131165190;
		public static final int black_edit_margin_top = 2131165191;
		public static final int black_edit_margin_bottom = 2131165192;
		public static final int white_edit_margin_top = 2131165193;
		public static final int button_margin_top = 2131165194;
		public static final int charge_detail_padding = 2131165195;
		public static final int normal_padding_top = 2131165196;
		public static final int title_size = 2131165197;
		public static final int charge_detail_text_size = 2131165198;
	}

	public static final class drawable
	{
				public static final int bw_btn_cz = 2130837504;
				public static final int bw_btn_gcmain = 2130837505;
				public static final int bw_btn_gcmain_tm = 2130837506;
				public static final int bw_btn_gdyx = 2130837507;
				public static final int bw_btn_lt = 2130837508;
				public static final int bw_btn_yhzx = 2130837509;
				public static final int bw_zhuanpan_bottom = 2130837510;
				public static final int bw_zhuanpan_left = 2130837511;
				public static final int bw_zhuanpan_right = 2130837512;
				public static final int bw_zhuanpan_top = 2130837513;
				public static final int ic_launcher = 2130837514;
				public static final int icon = 2130837515;
				
				public static final int bw_about_bg_two_off = 2130837516;
				public static final int bw_about_bg_two_on = 2130837517;
				public static final int bw_about_two_selector = 2130837518;
				
				public static final int bw_btn_charge_end1 = 2130837519;
				public static final int bw_btn_charge_end2 = 2130837520;
				public static final int bw_chargedialog_bg_fail = 2130837521;
				public static final int bw_chargedialog_bg_order = 2130837522;
				public static final int bw_chargedialog_bg_succ = 2130837523;
				public static final int bw_dialog_chargebtn_end = 2130837524;
				public static final int bw_gray_line = 2130837525;
				public static final int bw_login_back = 2130837526;
				public static final int bw_login_background = 2130837527;
				public static final int bw_login_btn_choose1 = 2130837528;
				public static final int bw_login_btn_choose2 = 2130837529;
				public static final int bw_login_button_blue = 2130837530;
				public static final int bw_login_button_grey = 2130837531;
				public static final int bw_login_button_red = 2130837532;
				public static final int bw_login_cannel_icon = 2130837533;
				public static final int bw_login_close1 = 2130837534;
				public static final int bw_login_close2 = 2130837535;
				public static final int bw_login_inputbg = 2130837536;
				public static final int bw_login_inputlogo = 2130837537;
				public static final int bw_login_line = 2130837538;
				public static final int bw_login_logo = 2130837539;
				public static final int bw_login_logobig = 2130837540;
				public static final int bw_login_registerbg = 2130837541;
				public static final int bw_logout_bg = 2130837542;
				public static final int bw_personinfo_spinner_pressed = 2130837543;
				public static final int bw_scrollbar_icon = 2130837544;
				public static final int bw_user_center_arraw = 2130837545;
				public static final int bw_user_center_edit_bg = 2130837546;
				public static final int bw_user_text_selector = 2130837547;
				
				public static final int data = 2130837548;
				public static final int dialog_bg_click = 2130837549;
				public static final int dialog_bg_normal = 2130837550;
				public static final int dialog_button_colorlist = 2130837551;
				public static final int dialog_button_submit = 2130837552;
				public static final int dialog_cut_line = 2130837553;
				public static final int dialog_split_h = 2130837554;
				public static final int dialog_split_v = 2130837555;
				public static final int personinfo_spinner_pressed = 2130837556;
				public static final int popup_bg = 2130837557;
				public static final int refresh = 2130837558;
				public static final int refresh_button = 2130837559;
				public static final int refresh_push = 2130837560;
				public static final int title = 2130837561;
				public static final int title_background = 2130837562;
}

	public static final class id
	{
		public static final int image_zhuanpan_bottom = 2131034115;
		public static final int image_zhuanpan_left = 2131034116;
		public static final int image_zhuanpan_right = 2131034113;
		public static final int image_zhuanpan_top = 2131034114;
		public static final int button_gengduoyouxi = 2131034118;
		public static final int button_luntan = 2131034117;
		public static final int button_chongzhi = 2131034120;
		public static final int big_window_layout = 2131034112;
		public static final int button_yonghuzhongxin = 2131034119;
		public static final int userinfo_window_layout = 2131034121;

		public static final int bw_back_login_dialog_text = 2131034157;
		public static final int bw_bind_mobile_back = 2131034134;
		public static final int bw_btn_dialog_charge_end_ok = 2131034128;
		public static final int bw_bund_mobile_edit = 2131034136;
		public static final int bw_buy_note_back = 2131034140;
		public static final int bw_charge_detail_back = 2131034142;
		public static final int bw_charge_detail_orderId = 2131034144;
		public static final int bw_charge_detail_orderId_layout = 2131034143;
		public static final int bw_charge_detail_result = 2131034150;
		public static final int bw_charge_detail_result_layout = 2131034149;
		public static final int bw_charge_detail_sn = 2131034146;
		public static final int bw_charge_detail_sn_layout = 2131034145;
		public static final int bw_charge_detail_time = 2131034148;
		public static final int bw_charge_detail_time_layout = 2131034147;
		public static final int bw_charge_note_back = 2131034151;
		public static final int bw_dialog_charge_end = 2131034127;
		public static final int bw_exit_dialog_webview = 2131034129;
		public static final int bw_fastregister_back = 2131034159;
		public static final int bw_find_pwd_back = 2131034184;
		public static final int bw_forget_back = 2131034164;
		public static final int bw_linearlayout_login_choose = 2131034176;
		public static final int bw_login_btn = 2131034179;
		public static final int bw_login_btn_down = 2131034178;
		public static final int bw_login_dialog_btnok = 2131034219;
		public static final int bw_login_dialog_layout = 2131034153;
		public static final int bw_login_dialog_layout2 = 2131034154;
		public static final int bw_login_dialog_text = 2131034173;
		public static final int bw_login_logo = 2131034177;
		public static final int bw_logintoastlayout = 2131034220;
		public static final int bw_logout_dialog_btncancel = 2131034172;
		public static final int bw_logout_dialog_btnok = 2131034158;
		public static final int bw_mobile_find_back = 2131034181;
		public static final int bw_normallogin_back = 2131034174;
		public static final int bw_register_btn = 2131034180;
		public static final int bw_set_pwd_protection_back = 2131034188;
		public static final int bw_update_pwd_back = 2131034192;
		public static final int bw_update_user_back = 2131034196;
		public static final int bw_update_user_pwd_back = 2131034199;
		public static final int bw_logintoasttext = 2131034222;
		public static final int bw_login_img_logo = 2131034226;
		public static final int bw_login_btn_del = 2131034227;
		public static final int bw_login_textView = 2131034228;
		public static final int bw_login_otherusername = 2131034230;
		public static final int bw_loginlinearlayout = 2131034221;

		public static final int buy_note_listview = 2131034141;
		public static final int buy_date = 2131034239;
		public static final int buy_money = 2131034238;
		public static final int buy_status = 2131034240;
		public static final int buy_style = 2131034237;
		public static final int buy_style_container = 2131034236;



		public static final int charge_date = 2131034233;
		public static final int charge_game_name = 2131034234;
		public static final int charge_note_listview = 2131034152;
		public static final int charge_style = 2131034232;
		public static final int charge_style_container = 2131034231;
		public static final int confirm_find_mobile_btn = 2131034139;
		public static final int confirm_new_pwd_edit = 2131034183;
		public static final int confirm_set_protection_btn = 2131034191;
		public static final int confirm_update_user_btn = 2131034198;
		public static final int confirm_update_user_pwd_btn = 2131034203;
		public static final int confirm_user_new_pwd_edit = 2131034202;

				public static final int dialog_content_view = 2131034244;
				public static final int left_button = 2131034246;
				public static final int right_button = 2131034248;
				public static final int dialog_title = 2131034241;
				public static final int dialog_message = 2131034243;
				public static final int dialog_button_group = 2131034245;
				public static final int dialog_divider = 2131034242;
				public static final int dialog_split_v = 2131034247;

		public static final int webView = 2131034124;
		public static final int usermain = 2131034122;
		public static final int find_question = 2131034185;
		public static final int first_login_title = 2131034131;
		public static final int first_login_line = 2131034132;
		public static final int exit_activity_layout = 2131034130;
		public static final int exit_gridview = 2131034133;
		public static final int fast_register_username = 2131034160;
		public static final int fast_register_userps = 2131034161;
		public static final int fast_register_ps2 = 2131034162;
		public static final int fast_register_btn = 2131034163;
		public static final int forget_username_edit = 2131034165;
		public static final int first_login_quick = 2131034168;
		public static final int first_login_login = 2131034169;
		public static final int first_login_register = 2131034170;
		public static final int layout_btn = 2131034171;
		public static final int gray_line = 2131034156;
		public static final int user_logout = 2131034204;
		public static final int user_name = 2131034135;
		public static final int user_pwd_old = 2131034200;
		public static final int pwd_answer_edit = 2131034186;
		public static final int pwd_answer_confirm_btn = 2131034187;
		public static final int pwd_confirm_edit = 2131034194;
		public static final int pwd_phone_btn = 2131034167;
		public static final int pwd_protection_btn = 2131034166;
		public static final int pwd_update_edit = 2131034193;
		public static final int update_new_username = 2131034197;
		public static final int update_pwd_confirm_btn = 2131034195;
		public static final int set_new_pwd_edit = 2131034182;

				public static final int mainView = 2131034123;
				public static final int usercenter_fragment_container = 2131034235;
				
				public static final int btn_foot_more = 2131034215;

				public static final int forget_password_text = 2131034175;
				public static final int get_mobile_code_btn = 2131034137;
				public static final int listview = 2131034229;
				public static final int mobile_code_edit = 2131034138;
				public static final int more_game_activity_layout = 2131034223;
				public static final int more_game_listview = 2131034224;
				public static final int game_desc = 2131034213;
				public static final int game_download_btn = 2131034225;
				public static final int game_icon = 2131034211;
				public static final int game_name = 2131034212;
				public static final int footview = 2131034214;
				public static final int footprogress = 2131034217;
				public static final int foot_loading = 2131034216;
				public static final int fragment_container = 2131034218;
				public static final int btn_refresh = 2131034126;
				public static final int AlipayTitle = 2131034125;
				public static final int set_protection_anwser = 2131034190;
				public static final int set_protection_question = 2131034189;
				public static final int set_user_new_pwd_edit = 2131034201;
				public static final int set_user_pwd_protection = 2131034207;

				public static final int bund_user_mobile = 2131034208;
				public static final int text_title = 2131034155;
				public static final int update_user_detail = 2131034205;
				public static final int update_user_type = 2131034206;
				public static final int user_buy_container = 2131034210;
				public static final int user_charge_container = 2131034209;

	}

	public static final class layout
	{
				public static final int bw_float_window_big = 2130903040;
				public static final int bw_float_window_userinfo = 2130903041;

				public static final int alipay = 2130903042;
				public static final int alipay_title = 2130903043;
				public static final int bw_dialog_charge_end = 2130903044;
				public static final int bw_dialog_exit = 2130903045;
				public static final int bw_exit_activity = 2130903046;
				public static final int bw_fragment_bind_mobile = 2130903047;
				public static final int bw_fragment_buy_note = 2130903048;
				public static final int bw_fragment_charge_details = 2130903049;
				public static final int bw_fragment_charge_note = 2130903050;
				public static final int bw_fragment_dialog = 2130903051;
				public static final int bw_fragment_fastregister = 2130903052;
				public static final int bw_fragment_find_password = 2130903053;
				public static final int bw_fragment_firstlogin = 2130903054;
				public static final int bw_fragment_logout_choose = 2130903055;
				public static final int bw_fragment_normallogin = 2130903056;
				public static final int bw_fragment_otherlogin = 2130903057;
				public static final int bw_fragment_pwd_phone_find = 2130903058;
				public static final int bw_fragment_pwd_protection_find = 2130903059;
				public static final int bw_fragment_set_pwd_protection = 2130903060;
				public static final int bw_fragment_update_pwd = 2130903061;
				public static final int bw_fragment_update_user = 2130903062;
				public static final int bw_fragment_update_user_pwd = 2130903063;
				public static final int bw_fragment_user_center = 2130903064;
				public static final int bw_grid_item = 2130903065;
				public static final int bw_list_foot = 2130903066;
				public static final int bw_login_activity = 2130903067;
				public static final int bw_login_dialog = 2130903068;
				public static final int bw_login_first = 2130903069;
				public static final int bw_logintoast = 2130903070;
				public static final int bw_more_game_activity = 2130903071;
				public static final int bw_more_game_item = 2130903072;
				public static final int bw_spiner_item_layout = 2130903073;

				public static final int bw_spiner_window_layout = 2130903074;

				public static final int bw_user_buy_item = 2130903075;
				public static final int bw_user_center_activity = 2130903076;
				public static final int bw_user_charge_item = 2130903077;


				public static final int dialog_alert = 2130903078;
				public static final int spiner_item_layout = 2130903079;
				public static final int spiner_window_layout = 2130903080;

	}

	public static final class string
	{
		public static final int hello = 2130968576;
				public static final int app_name = 2130968577;
		public static final int bw_app_name = 2130968598;
		public static final int gcaccount_app_name = 2130968599;
		public static final int bw_text_back_login = 2130968668;
		public static final int bw_text_cancel = 2130968669;
		public static final int bw_text_charge_style = 2130968701;
		public static final int bw_text_confirm = 2130968667;
		public static final int bw_text_curr_pwd = 2130968636;
		public static final int bw_text_curr_user = 2130968635;
		public static final int bw_text_exit = 2130968672;
		public static final int bw_text_guest_login_dialog = 2130968627;
		public static final int bw_text_hint_confirm_password = 2130968607;
		public static final int bw_text_hint_input_password = 2130968606;
		public static final int bw_text_hint_input_username = 2130968601;
		public static final int bw_text_hint_pwd_answer = 2130968605;
		public static final int bw_text_hint_update_confirm_pwd = 2130968603;
		public static final int bw_text_hint_update_pwd = 2130968602;
		public static final int bw_text_logout = 2130968670;
		public static final int bw_text_network_error = 2130968645;
		public static final int bw_text_new_pwd = 2130968659;
		public static final int bw_text_new_user = 2130968661;
		public static final int bw_text_notice_dear = 2130968637;
		public static final int bw_text_notice_dear_content = 2130968638;
		public static final int bw_text_register = 2130968626;
		public static final int bw_text_please_login = 2130968694;
		public static final int bw_text_protection_anwser_warn = 2130968665;
		public static final int bw_text_protection_ques = 2130968662;
		public static final int bw_text_protection_ques_warn = 2130968664;
		public static final int bw_text_ready_to_logout = 2130968695;
		public static final int bw_text_success = 2130968685;
		public static final int bw_text_update_user_succ = 2130968652;
		public static final int bw_text_use_other_user = 2130968671;
		public static final int bw_text_user = 2130968666;
		public static final int bw_text_username = 2130968634;
		public static final int cancel = 2130968589;
		public static final int cancel_install_alipay = 2130968596;
		public static final int cancel_install_msp = 2130968595;
		public static final int confirm_title = 2130968587;
		public static final int content_description_icon = 2130968590;
		public static final int download = 2130968593;
		public static final int download_fail = 2130968594;
		public static final int ensure = 2130968588;
		public static final int processing = 2130968592;
		public static final int redo = 2130968597;
		public static final int refresh = 2130968591;

		public static final int bw_text_fast_register = 2130968600;
		public static final int bw_text_hide_bund_mobile = 2130968608;
		public static final int bw_text_hide_bund_mobile_num = 2130968610;
		public static final int bw_text_hide_bund_mobile_succ = 2130968609;
		public static final int bw_text_hide_mobile_code = 2130968611;
		public static final int bw_text_confirm_code_warn = 2130968612;
		public static final int bw_text_confirm_code_warn1 = 2130968613;
		public static final int bw_text_mobile_code_warn = 2130968614;
		public static final int bw_text_get_confirm_code = 2130968615;
		public static final int bw_text_register_and_login = 2130968616;
		public static final int bw_text_first_login = 2130968617;
		public static final int bw_text_fast_begin = 2130968618;
		public static final int bw_text_user_login = 2130968619;
		public static final int bw_text_user_find_pwd = 2130968620;
		public static final int bw_text_user_register = 2130968621;
		public static final int bw_text_login = 2130968622;
		public static final int bw_text_pwd_protection_find = 2130968623;
		public static final int bw_text_pwd_confirm = 2130968624;
		public static final int bw_text_pwd_phone_find = 2130968625;
		public static final int bw_text_password_cannot_null = 2130968629;
		public static final int bw_text_confirm_password_cannot_null = 2130968630;
		public static final int bw_text_userid_cannot_null = 2130968628;
		public static final int bw_text_username_number_warn = 2130968631;
		public static final int bw_text_find_pwd_style = 2130968632;
		public static final int bw_text_protection_question = 2130968633;
		public static final int bw_text_passport_warn = 2130968639;
		public static final int bw_text_pwd_answer_warn = 2130968640;
		public static final int bw_text_forget_password = 2130968641;
		public static final int bw_text_username_number_limit = 2130968642;
		public static final int bw_text_password_number_limit = 2130968643;
		public static final int bw_text_password_confirm_fail = 2130968644;
		public static final int bw_text_please_input_username = 2130968646;
		public static final int bw_text_login_cancel = 2130968647;
		public static final int bw_text_welcomt_to_game = 2130968648;
		public static final int bw_text_set_pwd_protection = 2130968649;
		public static final int bw_text_set_pwd_protection_succ = 2130968650;
		public static final int bw_text_update_user = 2130968651;
		public static final int bw_text_charge_list = 2130968653;
		public static final int bw_text_charge_details = 2130968654;
		public static final int bw_text_buy_list = 2130968655;
		public static final int bw_text_tip = 2130968656;
		public static final int bw_text_update_pwd = 2130968657;
		public static final int bw_text_update_pwd_succ = 2130968658;
		public static final int bw_text_confirm_new_pwd = 2130968660;
		public static final int bw_text_protection_anwser = 2130968663;
		public static final int bw_text_hint_input_passport = 2130968604;
		public static final int bw_text_charge_detail_orderid = 2130968690;
		public static final int bw_text_charge_detail_time = 2130968691;
		public static final int bw_text_charge_detail_result = 2130968692;
		public static final int bw_text_charge_detail_sn = 2130968693;
		public static final int bw_text_have_no_chargerecords = 2130968687;
		public static final int bw_text_have_no_consumerecords = 2130968688;
		public static final int bw_text_more_detail = 2130968689;
		public static final int bw_text_fail = 2130968686;
		public static final int bw_text_download = 2130968674;
		public static final int bw_text_already_set_phone_security = 2130968680;
		public static final int bw_text_more_game = 2130968673;
		public static final int bw_text_not_set_telephone_security = 2130968676;
		public static final int bw_text_please_input_right_PhoneNum = 2130968678;
		public static final int bw_text_not_set_questions_security = 2130968675;
		public static final int bw_text_already_set_questions_security = 2130968679;
		public static final int bw_text_secret_question_not_be_null = 2130968681;
		public static final int bw_text_please_input_right_username = 2130968677;
		public static final int bw_text_secret_answer_not_be_null = 2130968682;
		public static final int bw_text_please_input_phone_code = 2130968683;
		public static final int bw_text_phone_code_send_succ = 2130968684;
		public static final int bw_text_newpwd_succ = 2130968696;
		public static final int bw_text_game_comb_coin = 2130968700;
		public static final int bw_an = 2130968702;
		public static final int bw_text_send_after_seconds = 2130968697;
		public static final int bw_text_send_be_limited = 2130968698;
		public static final int bw_text_send_fail = 2130968699;
	
		public static final int gc_string_notify = 2130968578;
		public static final int gc_string_update = 2130968579;
		public static final int gc_string_ok = 2130968580;
		public static final int gc_string_cancel = 2130968581;
		public static final int gc_string_servererror = 2130968582;
		public static final int gc_string_wait = 2130968583;
		public static final int gc_string_usercancel = 2130968584;
		public static final int gc_string_sdcarderror = 2130968585;
		public static final int gc_string_loading = 2130968586;
	}

	public static final class style
	{
		public static final int Theme_UPPay = 2131230720;

		public static final int AlertDialog = 2131230721;

		public static final int Dialog_Fullscreen = 2131230722;

		public static final int Theme_Transparent = 2131230723;
	}
}

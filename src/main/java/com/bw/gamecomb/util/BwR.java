/*
 * Maps resource names to integer resource IDs, grouped in nested classes by kind: view ids,
 * layouts, drawables, dimensions, colors, strings, styles and an empty attr group, so code refers
 * to a resource as BwR.kind.name. SpinerPopWindow and UserCenterActivity use BwR.layout to inflate
 * or set content and BwR.id to find views and the fragment container. The fields are public static
 * but not final. Their values are therefore read at run time rather than inlined, and any code may
 * reassign them. Whatever a field holds when it is read is what reaches the Android resource APIs.
 */
package com.bw.gamecomb.util;

/**
 * Holds no state of its own; only the nested classes carry values. Nothing here checks that an ID
 * exists in the running package, so a value that names no resource fails only when the code using
 * it runs, for example with Resources.NotFoundException on inflate.
 */
public class BwR{

	/**
	 * View ids for findViewById and for fragment containers. findViewById returns null when the id
	 * names no view in the searched hierarchy, so each id must belong to the layout it is looked
	 * up in. For example, SpinerPopWindow looks up listview and bw_login_otherusername inside the
	 * view inflated from layout.bw_spiner_window_layout. Because these fields are not final, none
	 * of them can serve as a case label in a switch statement.
	 */
	public static class id{
		/**
		 * The same name can appear in several nested classes with different values, as
		 * bw_login_logo does here and in drawable. The nested class in the reference decides which
		 * value is used.
		 */
		public static int bw_login_logo = 2131230767;
		public static int bw_forget_back = 2131230754;
		public static int bw_linearlayout_login_choose = 2131230766;
		public static int bw_normallogin_back = 2131230764;
		public static int fast_register_username = 2131230750;
		public static int fast_register_userps = 2131230751;
		public static int fast_register_ps2 = 2131230752;
		public static int fast_register_btn = 2131230753;
		public static int bw_fastregister_back = 2131230749;
		public static int bw_login_dialog_text = 2131230763;
		public static int bw_logout_dialog_btnok = 2131230748;
		public static int bw_logout_dialog_btncancel = 2131230762;
		public static int bw_find_pwd_back = 2131230774;
		public static int bw_back_login_dialog_text = 2131230747;
		public static int bw_mobile_find_back = 2131230771;
		public static int bw_login_btn = 2131230769;
		public static int bw_login_btn_down = 2131230768;
		public static int bw_set_pwd_protection_back = 2131230778;
		public static int bw_update_pwd_back = 2131230782;
		public static int bw_update_user_back = 2131230786;
		public static int bw_update_user_pwd_back = 2131230789;
		public static int bw_bind_mobile_back = 2131230724;
		public static int pwd_confirm_edit = 2131230784;
		public static int exit_activity_layout = 2131230720;
		public static int first_login_line = 2131230722;
		public static int user_name = 2131230725;
		public static int set_user_new_pwd_edit = 2131230791;
		public static int bw_login_dialog_layout = 2131230743;
		public static int bw_login_dialog_layout2 = 2131230744;
		public static int bw_login_dialog_btnok = 2131230809;
		public static int text_title = 2131230745;
		public static int confirm_update_user_pwd_btn = 2131230793;
		public static int buy_note_listview = 2131230731;
		public static int confirm_new_pwd_edit = 2131230773;
		public static int footprogress = 2131230807;
		public static int pwd_answer_edit = 2131230776;
		public static int bw_charge_detail_orderId_layout = 2131230733;
		public static int bw_charge_detail_orderId = 2131230734;
		public static int pwd_answer_confirm_btn = 2131230777;
		public static int more_game_activity_layout = 2131230813;
		public static int user_pwd_old = 2131230790;
		public static int bw_loginlinearlayout = 2131230811;
		public static int confirm_update_user_btn = 2131230788;
		public static int btn_foot_more = 2131230805;
		public static int update_new_username = 2131230787;
		/**
		 * SpinerPopWindow casts the view found with this id to ListView, so the matching view in
		 * bw_spiner_window_layout must be a ListView or the cast throws ClassCastException.
		 */
		public static int listview = 2131230819;
		public static int buy_date = 2131230829;
		public static int charge_note_listview = 2131230742;
		public static int footview = 2131230804;
		public static int game_desc = 2131230803;
		public static int pwd_update_edit = 2131230783;
		public static int bw_charge_detail_result = 2131230740;
		public static int bw_charge_detail_sn_layout = 2131230735;
		public static int bw_charge_detail_result_layout = 2131230739;
		public static int gray_line = 2131230746;
		public static int confirm_user_new_pwd_edit = 2131230792;
		public static int buy_style = 2131230827;
		public static int set_new_pwd_edit = 2131230772;
		public static int buy_money = 2131230828;
		public static int bw_charge_detail_back = 2131230732;
		public static int buy_status = 2131230830;
		public static int forget_password_text = 2131230765;
		public static int game_icon = 2131230801;
		/**
		 * This id is separate from usercenter_fragment_container, so a fragment transaction aimed
		 * at one never changes the other.
		 */
		public static int fragment_container = 2131230808;
		public static int bw_login_textView = 2131230818;
		public static int set_user_pwd_protection = 2131230797;
		public static int bund_user_mobile = 2131230798;
		public static int set_protection_anwser = 2131230780;
		public static int buy_style_container = 2131230826;
		public static int user_logout = 2131230794;
		public static int bw_charge_detail_time = 2131230738;
		public static int update_pwd_confirm_btn = 2131230785;
		public static int bw_buy_note_back = 2131230730;
		public static int user_charge_container = 2131230799;
		public static int charge_style_container = 2131230821;
		/**
		 * SpinerPopWindow finds this view and casts it to TextView, then gives it the click
		 * handler that opens the normal login fragment and the height passed to setListViewHeight.
		 */
		public static int bw_login_otherusername = 2131230820;
		public static int charge_game_name = 2131230824;
		public static int foot_loading = 2131230806;
		public static int charge_style = 2131230822;
		public static int bw_charge_note_back = 2131230741;
		public static int bw_charge_detail_sn = 2131230736;
		public static int bw_logintoastlayout = 2131230810;
		public static int confirm_find_mobile_btn = 2131230729;
		public static int user_buy_container = 2131230800;
		/**
		 * UserCenterActivity replaces the contents of this container on every fragment switch, so
		 * the id must exist in layout.bw_user_center_activity, which onCreate sets before the
		 * first switch.
		 */
		public static int usercenter_fragment_container = 2131230825;
		public static int bw_logintoasttext = 2131230812;
		public static int find_question = 2131230775;
		public static int set_protection_question = 2131230779;
		public static int layout_btn = 2131230761;
		public static int get_mobile_code_btn = 2131230727;
		public static int bw_bund_mobile_edit = 2131230726;
		public static int mobile_code_edit = 2131230728;
		public static int bw_charge_detail_time_layout = 2131230737;
		public static int confirm_set_protection_btn = 2131230781;
		public static int exit_gridview = 2131230723;
		public static int game_name = 2131230802;
		public static int update_user_type = 2131230796;
		public static int game_download_btn = 2131230815;
		public static int update_user_detail = 2131230795;
		public static int more_game_listview = 2131230814;
		public static int first_login_title = 2131230721;
		public static int bw_login_img_logo = 2131230816;
		public static int bw_login_btn_del = 2131230817;
		public static int first_login_login = 2131230759;
		public static int first_login_register = 2131230760;
		public static int pwd_phone_btn = 2131230757;
		public static int pwd_protection_btn = 2131230756;
		public static int first_login_quick = 2131230758;
		public static int forget_username_edit = 2131230755;
		public static int bw_register_btn = 2131230770;
		public static int charge_date = 2131230823;
		public static int bw_btn_dialog_charge_end_ok = 2131230831;
		/**
		 * bw_dialog_charge_end also appears in layout with its own value. A view id and a layout
		 * ID are not interchangeable, so passing one where the other is expected reaches the wrong
		 * resource or none.
		 */
		public static int bw_dialog_charge_end = 2131230832;
	}
	/**
	 * Layout resource IDs for LayoutInflater.inflate and setContentView; inflate throws
	 * Resources.NotFoundException for a value that names no layout in the package.
	 */
	public static class layout{
		
		public static int bw_fragment_bind_mobile = 2130903041;
		public static int bw_fragment_charge_details = 2130903043;
		public static int bw_login_first=2130903063;
		public static int bw_login_activity=2130903061;
		public static int bw_grid_item=2130903059;
		public static int bw_exit_activity=2130903040;
		public static int bw_spiner_item_layout=2130903067;
		public static int bw_fragment_logout_choose=2130903049;
		public static int bw_fragment_find_password=2130903047;
		public static int bw_fragment_normallogin=2130903050;
		public static int bw_fragment_dialog=2130903045;
		public static int bw_fragment_otherlogin=2130903051;
		public static int bw_fragment_pwd_protection_find=2130903053;
		public static int bw_fragment_fastregister=2130903046;
		/**
		 * SpinerPopWindow inflates this with a null parent, so the root's own layout params are
		 * not applied. The popup's size then comes from the WRAP_CONTENT width and height set on
		 * the window.
		 */
		public static int bw_spiner_window_layout=2130903068;
		public static int bw_fragment_update_user_pwd=2130903057;
		public static int bw_fragment_user_center=2130903058;
		/**
		 * UserCenterActivity sets this as its content in onCreate before any transaction targets
		 * id.usercenter_fragment_container, which has to be inside it.
		 */
		public static int bw_user_center_activity=2130903070;
		public static int bw_list_foot=2130903060;
		public static int bw_user_charge_item=2130903071;
		public static int bw_user_buy_item=2130903069;
		public static int bw_fragment_charge_note=2130903044;
		public static int bw_fragment_buy_note=2130903042;
		public static int bw_fragment_update_pwd=2130903055;
		public static int bw_fragment_set_pwd_protection=2130903054;
		public static int bw_fragment_update_user=2130903056;
		public static int bw_more_game_item=2130903066;
		public static int bw_more_game_activity=2130903065;
		public static int bw_login_dialog=2130903062;
		public static int bw_logintoast=2130903064;
		public static int bw_fragment_firstlogin=2130903048;
		public static int bw_fragment_pwd_phone_find=2130903052;
		public static int bw_dialog_charge_end=2130903072;
	}
	/**
	 * Drawable resource IDs, passed to the resource or view methods that load an image or
	 * background by ID rather than used as images themselves.
	 */
	public static class drawable{
		public static int bw_user_center_arraw=2130837527;
		public static int bw_login_close1=2130837516;
		public static int bw_login_close2=2130837517;
		public static int bw_login_inputbg=2130837518;
		public static int bw_user_text_selector=2130837529;
		public static int bw_login_registerbg=2130837523;
		public static int bw_login_btn_choose1=2130837510;
		public static int bw_login_btn_choose2=2130837511;
		public static int bw_login_back=2130837508;
		public static int bw_login_logo=2130837521;
		public static int bw_login_button_red=2130837514;
		public static int bw_login_button_grey=2130837513;
		public static int bw_login_button_blue=2130837512;
		public static int bw_login_cannel_icon=2130837515;
		public static int bw_login_logobig=2130837522;
		public static int bw_login_background=2130837509;
		public static int bw_login_inputlogo=2130837519;
		public static int bw_logout_bg=2130837524;
		public static int bw_login_line=2130837520;
		public static int bw_scrollbar_icon=2130837526;
		public static int bw_about_bg_two_off=2130837504;
		public static int bw_about_bg_two_on=2130837505;
		public static int bw_about_two_selector=2130837506;
		public static int ic_launcher=2130837530;
		public static int bw_personinfo_spinner_pressed=2130837525;
		public static int bw_gray_line=2130837507;
		public static int bw_user_center_edit_bg=2130837528;
		public static int bw_btn_gcmain_tm=2130837531;
		public static int bw_chargedialog_bg_fail=2130837532;
		public static int bw_chargedialog_bg_order=2130837533;
		public static int bw_chargedialog_bg_succ=2130837534;
	}
	/**
	 * Dimension resource IDs, not sizes. Calling code must resolve them through Resources, for
	 * example with getDimension or getDimensionPixelSize, to get a value scaled for the current
	 * screen density.
	 */
	public static class dimen{
		public static int container_padding_top=2131034112;
		public static int title_container_padding=2131034113;
		public static int container_padding_left=2131034114;
		public static int content_padding=2131034115;
		public static int text_padding_left=2131034117;
		public static int text_padding_top=2131034116;
		public static int text_padding_margin_top=2131034118;
		public static int black_edit_margin_top=2131034119;
		public static int black_edit_margin_bottom=2131034120;
		public static int white_edit_margin_top=2131034121;
	}
	/**
	 * Color resource IDs, not ARGB values. Handing one directly to a method that expects a color
	 * int, such as setTextColor(int), would use the ID's bits as the color, so it must first be
	 * resolved through the resources.
	 */
	public static class color{
		public static int green=2130968581;
		public static int gary_light=2130968577;
		public static int orange=2130968579;
		public static int red=2130968580;
		public static int gary=2130968576;
		public static int transparent=2130968578;
	}
	/**
	 * String resource IDs, turned into text for the current configuration with Context.getString
	 * or Resources.getString. TextView.setText(int) also accepts them directly.
	 */
	public static class string{
		public static int bw_text_user_register=2131099670;
		public static int bw_text_already_set_phone_security=2131099729;
		public static int bw_text_hide_bund_mobile_succ=2131099658;
		public static int bw_text_network_error=2131099694;
		public static int bw_text_fast_register=2131099649;
		public static int bw_text_set_pwd_protection_succ=2131099699;
		public static int bw_text_buy_list=2131099704;
		public static int bw_text_have_no_chargerecords=2131099736;
		public static int bw_text_newpwd_succ=2131099745;
		public static int bw_text_confirm_code_warn=2131099661;
		public static int bw_text_guest_login_dialog=2131099676;
		public static int bw_text_back_login=2131099717;
		public static int bw_text_please_input_phone_code=2131099732;
		public static int bw_text_mobile_code_warn=2131099663;
		public static int bw_text_exit=2131099721;
		public static int bw_text_send_be_limited=2131099747;
		public static int bw_text_game_comb_coin=2131099749;
		public static int bw_text_charge_detail_time=2131099740;
		public static int bw_text_charge_details=2131099703;
		public static int bw_text_charge_detail_result=2131099741;
		public static int bw_text_already_set_questions_security=2131099728;
		public static int bw_text_pwd_phone_find=2131099674;
		public static int bw_text_tip=2131099705;
		public static int bw_text_fast_begin=2131099667;
		public static int bw_text_cancel=2131099718;
		public static int bw_text_hide_bund_mobile=2131099657;
		public static int bw_text_get_confirm_code=2131099664;
		public static int bw_text_curr_pwd=2131099685;
		public static int bw_text_login_cancel=2131099696;
		public static int bw_text_protection_anwser=2131099712;
		public static int bw_text_curr_user=2131099684;
		public static int bw_text_forget_password=2131099690;
		public static int bw_text_hint_confirm_password=2131099656;
		public static int bw_text_phone_code_send_succ=2131099733;
		public static int bw_text_set_pwd_protection=2131099698;
		public static int bw_text_password_cannot_null=2131099678;
		public static int bw_text_ready_to_logout=2131099744;
		public static int bw_text_download=2131099723;
		public static int bw_text_login=2131099671;
		public static int bw_text_user=2131099715;
		public static int bw_text_confirm_password_cannot_null=2131099679;
		public static int bw_text_register_and_login=2131099665;
		public static int bw_text_please_input_right_PhoneNum=2131099727;
		public static int bw_text_hide_mobile_code=2131099660;
		public static int bw_text_hide_bund_mobile_num=2131099659;
		public static int bw_text_userid_cannot_null=2131099677;
		public static int bw_text_hint_pwd_answer=2131099654;
		public static int bw_text_welcomt_to_game=2131099697;
		public static int bw_text_user_login=2131099668;
		public static int bw_text_send_after_seconds=2131099746;
		public static int bw_text_notice_dear=2131099686;
		public static int bw_text_confirm=2131099716;
		public static int bw_text_hint_input_passport=2131099653;
		public static int bw_text_success=2131099734;
		public static int bw_text_logout=2131099719;
		public static int bw_text_update_user=2131099700;
		public static int bw_text_not_set_telephone_security=2131099725;
		public static int bw_text_find_pwd_style=2131099681;
		public static int bw_text_password_confirm_fail=2131099693;
		public static int bw_text_new_pwd=2131099708;
		public static int bw_text_charge_detail_sn=2131099742;
		public static int bw_text_charge_list=2131099702;
		public static int bw_text_update_pwd_succ=2131099707;
		public static int bw_text_protection_anwser_warn=2131099714;
		public static int bw_text_new_user=2131099710;
		public static int bw_text_fail=2131099735;
		public static int bw_text_update_user_succ=2131099701;
		public static int bw_text_have_no_consumerecords=2131099737;
		public static int bw_text_please_login=2131099743;
		public static int bw_text_send_fail=2131099748;
		public static int bw_text_confirm_code_warn1=2131099662;
		public static int bw_text_please_input_username=2131099695;
		public static int bw_text_more_detail=2131099738;
		public static int bw_text_pwd_answer_warn=2131099689;
		public static int bw_text_not_set_questions_security=2131099724;
		public static int bw_text_notice_dear_content=2131099687;
		public static int bw_text_please_input_right_username=2131099726;
		public static int bw_text_charge_detail_orderid=2131099739;
		public static int bw_text_use_other_user=2131099720;
		public static int bw_text_secret_question_not_be_null=2131099730;
		public static int bw_text_username=2131099683;
		public static int bw_text_register=2131099675;
		public static int gcaccount_app_name=2131099648;
		public static int bw_text_first_login=2131099666;
		public static int bw_text_protection_ques=2131099711;
		public static int bw_text_more_game=2131099722;
		public static int bw_text_secret_answer_not_be_null=2131099731;
		public static int bw_text_user_find_pwd=2131099669;
		public static int bw_text_protection_ques_warn=2131099713;
		public static int bw_text_pwd_confirm=2131099673;
		public static int bw_text_hint_input_username=2131099650;
		public static int bw_text_hint_update_pwd=2131099651;
		public static int bw_text_hint_update_confirm_pwd=2131099652;
		public static int bw_text_hint_input_password=2131099655;
		public static int bw_text_pwd_protection_find=2131099672;
		public static int bw_text_username_number_warn=2131099680;
		public static int bw_text_protection_question=2131099682;
		public static int bw_text_passport_warn=2131099688;
		public static int bw_text_username_number_limit=2131099691;
		public static int bw_text_password_number_limit=2131099692;
		public static int bw_text_update_pwd=2131099706;
		public static int bw_text_confirm_new_pwd=2131099709;
		public static int gc_string_usercancel=2131099750;
		public static int gc_string_wait=2131099751;
	}
	/**
	 * Style resource IDs, passed where a theme ID is expected, such as setTheme or a dialog
	 * constructor that takes a theme.
	 */
	public static class style{
		public static int Theme_Transparent=2131165184;
	}
	/**
	 * Has no fields, so any reference to BwR.attr.something fails to compile until a field is
	 * added here.
	 */
	public static class attr{
	}
}

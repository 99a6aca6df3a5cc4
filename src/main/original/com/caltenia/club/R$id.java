package com.caltenia.club;

/**
 * Resource ID constants for the com.caltenia.club package. The Android build tools generate this
 * class, and every value must match the ID assigned to the same name in the packaged resource
 * table. If a value changes here without a rebuild of the resources, findViewById and similar
 * lookups will return a different view or none. Each value follows the standard 0xPPTTEEEE layout:
 * package byte, type byte, then a 16-bit entry index. Every constant here decodes to package 0x7F,
 * the application package, and type 0x07, the type slot this build gave to ids. Because the fields
 * are static final int compile-time constants, javac copies the numbers into every class that
 * reads them. Editing a value here does not change callers that are already compiled; they keep
 * the old number until they are recompiled too.
 */
public final class R$id {
   /**
    * 2131165912 is 0x7F0703D8, so entry index 984. Names are listed alphabetically, with uppercase
    * letters sorting before lowercase. Entry indices are not in that order, so neighbouring names
    * say nothing about neighbouring values.
    */
   public static final int CropOverlayView = 2131165912;
   public static final int ImageView_image = 2131165911;
   /**
    * Lookups resolve a view by this number, not by the name. Two layouts that both declare
    * action_bar get the same int, so the result depends on which hierarchy the search starts from.
    */
   public static final int action_bar = 2131165268;
   public static final int action_bar_activity_content = 2131165205;
   public static final int action_bar_container = 2131165267;
   public static final int action_bar_overlay_layout = 2131165271;
   public static final int action_bar_root = 2131165266;
   public static final int action_bar_subtitle = 2131165275;
   public static final int action_bar_title = 2131165274;
   public static final int action_context_bar = 2131165269;
   public static final int action_menu_divider = 2131165206;
   public static final int action_menu_presenter = 2131165207;
   public static final int action_mode_bar = 2131165289;
   public static final int action_mode_bar_stub = 2131165288;
   public static final int action_mode_close_button = 2131165276;
   public static final int actionbarLayout = 2131166241;
   public static final int active_advert_paper = 2131166008;
   public static final int active_advert_paper_rl = 2131166007;
   public static final int active_back_img = 2131165322;
   public static final int active_content_axgy = 2131166026;
   public static final int active_content_shsj = 2131166017;
   public static final int active_content_xqyl = 2131166013;
   public static final int active_content_xsyj = 2131166022;
   public static final int active_endtime_baoming = 2131166003;
   public static final int active_img_axgy = 2131166024;
   public static final int active_img_shsj = 2131166015;
   public static final int active_img_xqyl = 2131166011;
   public static final int active_img_xsyj = 2131166020;
   public static final int active_list_line = 2131165344;
   public static final int active_list_title = 2131165341;
   public static final int active_ll_jchd = 2131166027;
   public static final int active_ll_middle1 = 2131166009;
   public static final int active_ll_middle2 = 2131166018;
   public static final int active_logo_item = 2131165463;
   public static final int active_manager_baoming_list = 2131165346;
   public static final int active_manager_delete = 2131165349;
   public static final int active_manager_detail = 2131165348;
   public static final int active_manager_edit = 2131165345;
   public static final int active_manager_share = 2131165319;
   public static final int active_manager_tongzhi = 2131165347;
   public static final int active_max_baoming = 2131166004;
   public static final int active_notice_thing = 2131166006;
   public static final int active_notice_thing_miaoshu = 2131166005;
   public static final int active_rl_axgy = 2131166023;
   public static final int active_rl_shsj = 2131166014;
   public static final int active_rl_xqyl = 2131166010;
   public static final int active_rl_xsyj = 2131166019;
   public static final int active_share_img = 2131165323;
   public static final int active_title = 2131165321;
   public static final int active_title_axgy = 2131166025;
   public static final int active_title_shsj = 2131166016;
   public static final int active_title_xqyl = 2131166012;
   public static final int active_title_xsyj = 2131166021;
   public static final int active_xqyl = 2131165390;
   public static final int active_zzs = 2131165320;
   public static final int activity_active_detail_tv = 2131166002;
   public static final int activity_chooser_view_content = 2131165277;
   public static final int activity_club_detail_tv = 2131165476;
   public static final int activity_club_detail_tv_nodetail = 2131165477;
   public static final int ad_image = 2131166260;
   public static final int add_to_blacklist = 2131166298;
   /**
    * afterDescendants, beforeDescendants and blocksDescendants sit at consecutive entries 76, 75
    * and 77. They are ordinary id constants like the rest, and their numbers say nothing about the
    * order in which they are handled.
    */
   public static final int afterDescendants = 2131165260;
   public static final int alert_message = 2131165829;
   /**
    * A short, generic name like this is one app-wide id shared by every layout or attribute that
    * uses it. Its uniqueness holds only across names in this class, not across views on screen.
    */
   public static final int all = 2131165258;
   /**
    * always, never, ifRoom, withText and collapseActionView have entries 11, 9, 10, 12 and 13.
    * These small indices sit at the start of the id range, next to the other short mode-style
    * names.
    */
   public static final int always = 2131165195;
   public static final int alwaysScroll = 2131165262;
   public static final int animation = 2131165256;
   public static final int anyRtl = 2131165247;
   public static final int atDescTextView = 2131166253;
   public static final int atLayout = 2131166248;
   public static final int atTextView = 2131166252;
   public static final int auto = 2131165233;
   public static final int avatar = 2131165977;
   public static final int avatar_container = 2131166197;
   public static final int backImageView = 2131166255;
   public static final int back_to_close = 2131165595;
   public static final int bar_bottom = 2131165403;
   public static final int beforeDescendants = 2131165259;
   public static final int beginning = 2131165201;
   public static final int belong_img = 2131166107;
   public static final int belong_text = 2131166108;
   public static final int big_window_layout = 2131165948;
   public static final int blocksDescendants = 2131165261;
   public static final int bmapView = 2131165354;
   public static final int both = 2131165214;
   public static final int bottom = 2131165366;
   public static final int bt_agree = 2131165644;
   public static final int bt_no_agree = 2131165643;
   public static final int btn_add_dongtai = 2131165440;
   public static final int btn_answer_call = 2131165808;
   public static final int btn_back = 2131165719;
   public static final int btn_baomi = 2131165844;
   public static final int btn_call_phone = 2131165759;
   public static final int btn_cancel = 2131165831;
   public static final int btn_canjiabaoming = 2131165332;
   public static final int btn_canjiabaoming_ll = 2131165331;
   public static final int btn_collect = 2131165328;
   public static final int btn_collect_ll = 2131165327;
   public static final int btn_danshen = 2131165841;
   public static final int btn_edit = 2131165330;
   public static final int btn_edit_ll = 2131165329;
   public static final int btn_face = 2131165916;
   public static final int btn_file = 2131165422;
   public static final int btn_get_auth = 2131165571;
   public static final int btn_hangup_call = 2131165805;
   public static final int btn_location = 2131165420;
   public static final int btn_location_send = 2131165353;
   public static final int btn_login = 2131165598;
   public static final int btn_man = 2131165842;
   public static final int btn_me_top_more_btn = 2131165648;
   public static final int btn_me_top_xiaoxi_btn = 2131165649;
   public static final int btn_more = 2131165412;
   public static final int btn_ok = 2131165720;
   public static final int btn_panel = 2131165962;
   public static final int btn_picture = 2131165419;
   public static final int btn_pinlun = 2131165336;
   public static final int btn_pinlun_ll = 2131165335;
   public static final int btn_press_to_speak = 2131165407;
   public static final int btn_queren = 2131165838;
   public static final int btn_refuse_call = 2131165807;
   public static final int btn_register = 2131165596;
   public static final int btn_relian = 2131165840;
   public static final int btn_select = 2131165721;
   public static final int btn_send = 2131165413;
   public static final int btn_send_pinlun = 2131165917;
   public static final int btn_sercra = 2131165839;
   public static final int btn_set_mode_keyboard = 2131165406;
   public static final int btn_set_mode_voice = 2131165405;
   public static final int btn_shanchu = 2131165334;
   public static final int btn_shanchu_ll = 2131165333;
   public static final int btn_submit = 2131165360;
   public static final int btn_take_picture = 2131165418;
   public static final int btn_top_back = 2131165436;
   public static final int btn_video = 2131165421;
   public static final int btn_video_call = 2131165426;
   public static final int btn_voice_call = 2131165424;
   public static final int btn_woman = 2131165843;
   public static final int btn_xx = 2131165718;
   public static final int btn_yulan = 2131165706;
   public static final int button1 = 2131165669;
   public static final int button2 = 2131165670;
   public static final int cancelBtn = 2131165529;
   public static final int cancel_btn = 2131165554;
   public static final int card_list = 2131166147;
   public static final int cb_post_active_baoming = 2131165443;
   /**
    * center, left, right, top and bottom are plain id constants. Their values do not encode a
    * direction; 2131165251 is just entry 67.
    */
   public static final int center = 2131165251;
   public static final int change_str_ll = 2131165532;
   public static final int chatting_click_area = 2131166225;
   public static final int chatting_content_iv = 2131166226;
   public static final int chatting_length_iv = 2131165836;
   public static final int chatting_size_iv = 2131165835;
   public static final int chatting_status_btn = 2131166229;
   public static final int chatting_video_data_area = 2131166227;
   public static final int check = 2131165992;
   public static final int checkbox = 2131165285;
   public static final int checkedImageView = 2131166259;
   public static final int choice_one_text = 2131165961;
   public static final int choice_one_title = 2131165960;
   public static final int choice_tv_area = 2131165825;
   public static final int choice_tv_city = 2131165826;
   public static final int choice_tv_school = 2131165827;
   public static final int choice_tv_time = 2131165828;
   public static final int choose = 2131166160;
   public static final int choose_album = 2131165932;
   public static final int choose_cam = 2131165931;
   public static final int choose_cancel = 2131165933;
   public static final int chronometer = 2131165796;
   public static final int closeImageView = 2131166245;
   public static final int club_fabutongzhi_ll = 2131165444;
   public static final int club_header_img = 2131166066;
   public static final int club_header_layout = 2131165448;
   public static final int club_header_name = 2131166067;
   public static final int club_home_ll_axgy = 2131166033;
   public static final int club_home_ll_c_and_j = 2131166036;
   public static final int club_home_ll_create_club = 2131166037;
   public static final int club_home_ll_join_club = 2131166038;
   public static final int club_home_ll_shsj = 2131166029;
   /**
    * The club_home_ll_* ids run from entry 1 after 0x7F0707E0 upward: 2131166028 (xqah) through
    * 2131166038 (join_club). That is eleven consecutive entries in the order the layout declares
    * them, not the alphabetical order used here.
    */
   public static final int club_home_ll_tyjj = 2131166031;
   public static final int club_home_ll_whys = 2131166030;
   public static final int club_home_ll_xjst = 2131166034;
   public static final int club_home_ll_xqah = 2131166028;
   public static final int club_home_ll_xsky = 2131166032;
   public static final int club_home_ll_yjst = 2131166035;
   public static final int club_img_back = 2131165906;
   public static final int club_img_huodong = 2131165855;
   public static final int club_img_jifen = 2131165863;
   public static final int club_img_more = 2131165875;
   public static final int club_img_photos = 2131165867;
   public static final int club_img_power = 2131165871;
   public static final int club_img_tongxun = 2131165851;
   public static final int club_img_tongzhi = 2131165847;
   /**
    * club_img_tool1 through tool7 step by 4 each, from 2131165879 to 2131165903. That step holds
    * while each tool block declares four ids (ll, img, red_point, tx) in the same order. Adding or
    * removing one view in a block shifts every later number on the next build.
    */
   public static final int club_img_tool1 = 2131165879;
   public static final int club_img_tool2 = 2131165883;
   public static final int club_img_tool3 = 2131165887;
   public static final int club_img_tool4 = 2131165891;
   public static final int club_img_tool5 = 2131165895;
   public static final int club_img_tool6 = 2131165899;
   public static final int club_img_tool7 = 2131165903;
   public static final int club_img_zanzhu = 2131165859;
   public static final int club_jingpin_active_ll = 2131165460;
   public static final int club_ll_back = 2131165905;
   public static final int club_ll_h1_tool1 = 2131165845;
   public static final int club_ll_h1_tool2 = 2131165877;
   public static final int club_ll_h2_tool1 = 2131165861;
   public static final int club_ll_h2_tool2 = 2131165893;
   public static final int club_ll_huodong = 2131165854;
   public static final int club_ll_jifen = 2131165862;
   public static final int club_ll_midll1 = 2131165611;
   public static final int club_ll_more = 2131165874;
   public static final int club_ll_photos = 2131165866;
   public static final int club_ll_power = 2131165870;
   public static final int club_ll_tongxun = 2131165850;
   public static final int club_ll_tongzhi = 2131165846;
   public static final int club_ll_tool1 = 2131165878;
   public static final int club_ll_tool2 = 2131165882;
   public static final int club_ll_tool3 = 2131165886;
   public static final int club_ll_tool4 = 2131165890;
   public static final int club_ll_tool5 = 2131165894;
   public static final int club_ll_tool6 = 2131165898;
   public static final int club_ll_tool7 = 2131165902;
   public static final int club_ll_zanzhu = 2131165858;
   public static final int club_logo = 2131165389;
   public static final int club_name = 2131165450;
   public static final int club_number = 2131165454;
   public static final int club_photos_ll = 2131165467;
   public static final int club_rezheng_ll = 2131165369;
   public static final int club_title = 2131165435;
   public static final int club_today_talk_img = 2131166047;
   public static final int club_today_talk_ll = 2131166042;
   public static final int club_today_talk_love = 2131166046;
   public static final int club_today_talk_love_count = 2131166048;
   public static final int club_today_talk_photo = 2131166044;
   public static final int club_today_talk_photo_layout = 2131166043;
   public static final int club_today_talk_title = 2131166045;
   public static final int club_tongzhi_detail_call = 2131165490;
   public static final int club_tongzhi_detail_qingjia = 2131165445;
   public static final int club_tongzhi_detail_receive = 2131165493;
   public static final int club_tongzhi_detail_shortmsg = 2131165491;
   public static final int club_tongzhi_detail_sixin = 2131165492;
   public static final int club_tongzhi_detail_weidu = 2131165495;
   public static final int club_tongzhi_detail_yidu = 2131165498;
   public static final int club_tool_spaper_v = 2131166041;
   public static final int club_tx_back = 2131165907;
   public static final int club_tx_huodong = 2131165857;
   public static final int club_tx_jifen = 2131165865;
   public static final int club_tx_more = 2131165876;
   public static final int club_tx_photos = 2131165869;
   public static final int club_tx_power = 2131165873;
   public static final int club_tx_tongxun = 2131165853;
   /**
    * Code that needs a matching text view for a club_img_* icon must look it up by name.
    * club_tx_tool4 is 2131165892, which breaks the +2 offset that tool1–3 and tool5–7 keep from
    * their images.
    */
   public static final int club_tx_tongzhi = 2131165849;
   public static final int club_tx_tool1 = 2131165881;
   public static final int club_tx_tool2 = 2131165885;
   public static final int club_tx_tool3 = 2131165889;
   public static final int club_tx_tool4 = 2131165892;
   public static final int club_tx_tool5 = 2131165897;
   public static final int club_tx_tool6 = 2131165901;
   public static final int club_tx_tool7 = 2131165904;
   public static final int club_tx_zanzhu = 2131165860;
   public static final int collapseActionView = 2131165197;
   public static final int complete_id = 2131165724;
   public static final int container_remove = 2131165401;
   public static final int container_status_btn = 2131166228;
   public static final int container_to_group = 2131165402;
   public static final int container_video_call = 2131165425;
   public static final int container_voice_call = 2131165423;
   public static final int content = 2131165978;
   public static final int content_count = 2131165535;
   public static final int content_layout = 2131165362;
   public static final int create_content_jiagou = 2131165373;
   public static final int create_content_leixing = 2131165372;
   public static final int create_content_shuxing = 2131165371;
   public static final int create_content_zhiwei = 2131165374;
   public static final int crop_image = 2131165526;
   public static final int defaultPosition = 2131165237;
   public static final int default_activity_button = 2131165280;
   public static final int delete_contact = 2131166297;
   public static final int delete_conversation = 2131166302;
   /**
    * The add/delete/update contact and conversation ids (2131166297–2131166304) are among the
    * highest entries, 1113–1120. An id added on the next build may land below or above them, so no
    * range check on these values is stable.
    */
   public static final int delete_message = 2131166303;
   public static final int denglu_id = 2131165735;
   public static final int department = 2131165501;
   public static final int dialog = 2131165198;
   public static final int dialog_content = 2131165921;
   public static final int dianzan_id = 2131165733;
   public static final int dianzan_img = 2131166077;
   public static final int dianzan_tv = 2131166078;
   public static final int disableHome = 2131165192;
   public static final int disabled = 2131165211;
   public static final int divider = 2131166246;
   public static final int dropdown = 2131165199;
   public static final int edit = 2131165830;
   public static final int edit_query = 2131165296;
   public static final int edittext_layout = 2131165408;
   public static final int empty_list = 2131165339;
   public static final int empty_list_img = 2131165512;
   public static final int empyt_photos = 2131165470;
   public static final int end = 2131165203;
   public static final int end_time = 2131165910;
   public static final int et_ablum_name = 2131165521;
   public static final int et_account = 2131165597;
   public static final int et_auth = 2131165433;
   public static final int et_baoming_end_time = 2131165358;
   public static final int et_create_name = 2131165515;
   public static final int et_create_phone = 2131165517;
   public static final int et_create_qq = 2131165518;
   public static final int et_create_tuijian = 2131165520;
   public static final int et_create_weixin = 2131165519;
   public static final int et_create_xingming = 2131165516;
   public static final int et_info = 2131165980;
   public static final int et_join_duanhao = 2131165588;
   public static final int et_join_number = 2131165578;
   public static final int et_join_qq = 2131165590;
   public static final int et_join_weixin = 2131165589;
   public static final int et_join_xingming = 2131165585;
   public static final int et_join_yuanyin = 2131165584;
   public static final int et_max_baomingrenshu = 2131165357;
   public static final int et_msg = 2131165965;
   public static final int et_nicheng = 2131165717;
   public static final int et_passwd = 2131165570;
   public static final int et_phone = 2131165569;
   public static final int et_post_active_address = 2131165704;
   public static final int et_post_active_content = 2131165359;
   public static final int et_post_active_end_time = 2131165703;
   public static final int et_post_active_leixing = 2131165701;
   public static final int et_post_active_start_time = 2131165702;
   public static final int et_post_active_zhuti = 2131165700;
   public static final int et_post_data = 2131165534;
   public static final int et_pwd = 2131165665;
   public static final int et_ruxuenianfen = 2131165592;
   public static final int et_sendmessage = 2131165409;
   public static final int et_v = 2131165666;
   public static final int et_xuexiaoquancheng = 2131165824;
   public static final int expand_activities_button = 2131165278;
   public static final int expanded_menu = 2131165284;
   public static final int fabu_tongzhi_content_et = 2131165441;
   public static final int fabu_tongzhi_content_tv = 2131165485;
   public static final int face_relative_layout = 2131165913;
   public static final int feedback_content_et = 2131165541;
   public static final int feedback_count_zi_tv = 2131165542;
   public static final int feedback_email_et = 2131165538;
   public static final int feedback_type_ll = 2131165539;
   public static final int feedback_type_tv = 2131165540;
   public static final int feedbacktype_apply = 2131165928;
   public static final int feedbacktype_cancel = 2131165930;
   public static final int feedbacktype_other = 2131165929;
   public static final int feedbacktype_qe_feedback = 2131165926;
   public static final int feedbacktype_yijian = 2131165927;
   public static final int find_club_title = 2131165552;
   public static final int firstStrong = 2131165246;
   public static final int fl_image = 2131166119;
   public static final int fl_inner = 2131166185;
   public static final int fl_touxiang_layout = 2131166090;
   public static final int flip = 2131165219;
   public static final int floating_header = 2131165573;
   public static final int gallery_RaidoGroup = 2131165576;
   public static final int gallery_radiobutton = 2131165990;
   public static final int gender = 2131165506;
   public static final int gone = 2131165226;
   public static final int grade = 2131165509;
   public static final int gravity = 2131165248;
   public static final int gridView = 2131166072;
   public static final int gridview = 2131165220;
   public static final int groupItem = 2131166151;
   public static final int group_left = 2131166150;
   public static final int group_right = 2131166152;
   public static final int guide_viewpage = 2131165575;
   public static final int gv_haibao = 2131165352;
   public static final int gv_photos = 2131165525;
   public static final int hScrollView = 2131166250;
   public static final int hardware = 2131165241;
   public static final int hb_big_layout = 2131165940;
   public static final int hb_bottom_rl = 2131165945;
   public static final int hb_center_rl = 2131165942;
   public static final int hb_content_tv = 2131165944;
   public static final int hb_img_bottom = 2131165946;
   public static final int hb_img_bottom_click = 2131165947;
   public static final int hb_img_center = 2131165943;
   public static final int hb_img_icon = 2131165949;
   public static final int hb_img_mahao = 2131165952;
   public static final int hb_img_min1 = 2131165956;
   public static final int hb_img_min2 = 2131165955;
   public static final int hb_img_secend1 = 2131165954;
   public static final int hb_img_secend2 = 2131165953;
   public static final int hb_img_top = 2131165941;
   public static final int header = 2131166195;
   public static final int header_active_tag1 = 2131165998;
   public static final int header_active_tag2 = 2131165999;
   public static final int header_active_tag3 = 2131166000;
   public static final int header_active_tag4 = 2131166001;
   public static final int header_img_bg = 2131166039;
   /**
    * high and low are entries 51 and 50. They are only names for distinct ints, and comparing them
    * numerically has no meaning.
    */
   public static final int high = 2131165235;
   public static final int home = 2131165204;
   public static final int homeAsUp = 2131165189;
   public static final int hongbao_status = 2131165950;
   public static final int horizontal = 2131165227;
   public static final int hot_image = 2131165660;
   public static final int huifu_listview = 2131166093;
   public static final int huodong_id = 2131165730;
   public static final int i_need_write_come_in = 2131165675;
   public static final int icon = 2131165282;
   public static final int icon_jifen_img = 2131166269;
   public static final int id_dir_item_count = 2131166159;
   public static final int id_dir_item_image = 2131166157;
   public static final int id_dir_item_name = 2131166158;
   public static final int ifContentScrolls = 2131165236;
   public static final int ifRoom = 2131165194;
   public static final int im_huodong_photo = 2131165994;
   public static final int image = 2131165279;
   public static final int imageRemoveBtn = 2131166254;
   public static final int imageView = 2131165832;
   public static final int imageView1 = 2131165391;
   public static final int image_dianzan = 2131165746;
   public static final int imagesLinearLayout = 2131166251;
   public static final int img_active_photo = 2131166081;
   public static final int img_active_tongzhi = 2131165342;
   public static final int img_active_type_list_logo = 2131166095;
   public static final int img_bianbian = 2131166061;
   public static final int img_camera = 2131165771;
   public static final int img_delete = 2131166094;
   public static final int img_empty_view = 2131165983;
   public static final int img_haibao = 2131165350;
   public static final int img_has_xiaoxi = 2131165650;
   public static final int img_hasnosee_active_tongzhi = 2131165343;
   public static final int img_img_my_b = 2131165646;
   public static final int img_img_my_bg = 2131165607;
   public static final int img_logo = 2131165308;
   public static final int img_love = 2131166058;
   public static final int img_one_photo = 2131166055;
   public static final int img_photo1 = 2131165471;
   public static final int img_photo2 = 2131165472;
   public static final int img_photo3 = 2131165473;
   public static final int img_post_img2 = 2131166131;
   public static final int img_post_img3 = 2131166134;
   public static final int img_qq = 2131165602;
   public static final int img_right1 = 2131165676;
   public static final int img_right1_f = 2131165726;
   public static final int img_right2 = 2131165679;
   public static final int img_right3 = 2131165682;
   public static final int img_right6 = 2131165691;
   public static final int img_right7 = 2131165694;
   public static final int img_sex = 2131165775;
   public static final int img_touxiang = 2131166116;
   public static final int img_weixing = 2131165604;
   public static final int img_white = 2131166122;
   public static final int img_wodedingdan = 2131165314;
   public static final int img_yellow_king = 2131165451;
   public static final int img_yuan_red = 2131166123;
   public static final int img_yuanzhen = 2131165729;
   public static final int infos_list_dianzan_ll = 2131166076;
   public static final int inherit = 2131165244;
   public static final int insideInset = 2131165230;
   public static final int insideOverlay = 2131165229;
   public static final int intern_laytou = 2131165664;
   public static final int invisible = 2131165225;
   public static final int item_ablum_name = 2131166143;
   public static final int item_baoming = 2131166127;
   public static final int item_btn = 2131166096;
   public static final int item_club_content = 2131165316;
   public static final int item_club_new_list_belong_ll = 2131166106;
   public static final int item_club_tongzhi_content = 2131165488;
   public static final int item_club_tongzhi_img = 2131165486;
   public static final int item_club_tongzhi_name = 2131165400;
   public static final int item_club_tongzhi_time = 2131165310;
   public static final int item_huodong_name = 2131166125;
   public static final int item_iv_face = 2131166118;
   public static final int item_kehu_goodlist_checkbox = 2131166111;
   public static final int item_kehu_goodlist_ll = 2131166110;
   public static final int item_line_bottom = 2131166142;
   public static final int item_line_top = 2131166140;
   public static final int item_ll = 2131166154;
   public static final int item_photo = 2131166144;
   public static final int item_shoucang = 2131166126;
   public static final int item_time = 2131166124;
   public static final int item_title = 2131166145;
   public static final int item_user_img = 2131166141;
   public static final int item_user_name = 2131166051;
   public static final int item_zan_count = 2131166146;
   public static final int item_zixun = 2131166128;
   public static final int itemsIcon = 2131166050;
   public static final int itemsImage = 2131165376;
   /**
    * iv is a two-letter name; only its value, 2131165991, is known here.
    */
   public static final int iv = 2131165991;
   public static final int ivBottom = 2131165367;
   public static final int ivDepartment = 2131165502;
   public static final int ivDepartment1 = 2131165558;
   public static final int ivDepartment2 = 2131165561;
   public static final int ivDepartment3 = 2131165564;
   public static final int ivDepartment4 = 2131165567;
   public static final int ivGender = 2131165508;
   public static final int ivGrade = 2131165511;
   public static final int ivJob = 2131165505;
   public static final int ivSex = 2131165487;
   public static final int ivTop = 2131165364;
   public static final int iv_call_icon = 2131166230;
   public static final int iv_emoticons_checked = 2131165411;
   public static final int iv_emoticons_normal = 2131165410;
   public static final int iv_expression = 2131166203;
   public static final int iv_handsfree = 2131165804;
   public static final int iv_image = 2131165920;
   public static final int iv_introduce = 2131165568;
   public static final int iv_mute = 2131165803;
   public static final int iv_new_contact = 2131165985;
   public static final int iv_sendPicture = 2131166222;
   public static final int iv_shetuan = 2131165672;
   public static final int iv_unread_voice = 2131166233;
   public static final int iv_userhead = 2131166208;
   public static final int iv_voice = 2131166231;
   public static final int job = 2131165503;
   public static final int label = 2131166163;
   public static final int launch = 2131165574;
   public static final int layout03 = 2131165536;
   public static final int layout_bottom = 2131165527;
   public static final int left = 2131165238;
   public static final int left_btn = 2131165970;
   public static final int left_icon = 2131165291;
   public static final int like = 2131166149;
   public static final int line1 = 2131165309;
   public static final int line2 = 2131165312;
   public static final int line3 = 2131165317;
   public static final int line_bottom = 2131165447;
   public static final int line_club_title = 2131165437;
   public static final int line_create = 2131165522;
   public static final int line_header = 2131166068;
   public static final int line_intern_laytou = 2131165997;
   public static final int line_top = 2131165914;
   public static final int line_view = 2131165494;
   public static final int linearLayout1 = 2131165449;
   public static final int linear_layout = 2131165653;
   public static final int list = 2131165338;
   /**
    * listMode and tabMode are entries 1 and 2, and normal is entry 0. These are the lowest ids in
    * this class, so 2131165184 (0x7F070000) is the smallest value here.
    */
   public static final int listMode = 2131165185;
   public static final int list_item = 2131165281;
   public static final int list_item_layout = 2131166196;
   public static final int listview = 2131165722;
   public static final int ll_active_item = 2131165462;
   public static final int ll_active_layou = 2131165325;
   public static final int ll_active_time = 2131166082;
   public static final int ll_active_xueyuan = 2131166084;
   public static final int ll_add_active = 2131165711;
   public static final int ll_apply_chengyuan = 2131165709;
   public static final int ll_banji = 2131165782;
   public static final int ll_bianbian = 2131166060;
   public static final int ll_birthday = 2131165785;
   public static final int ll_bm_grade = 2131165546;
   public static final int ll_bm_phone = 2131165548;
   public static final int ll_bm_sex = 2131165544;
   public static final int ll_bottom = 2131166056;
   public static final int ll_bottom_container = 2131165801;
   public static final int ll_btn_container = 2131165417;
   public static final int ll_btns = 2131165793;
   public static final int ll_buttom = 2131165479;
   public static final int ll_chatcontent = 2131166217;
   public static final int ll_city = 2131165779;
   public static final int ll_click_area = 2131166224;
   public static final int ll_club_detail_bottom = 2131165483;
   public static final int ll_club_edit = 2131165713;
   public static final int ll_club_sera = 2131165556;
   public static final int ll_coming_call = 2131165806;
   public static final int ll_complete_detail = 2131165677;
   public static final int ll_content = 2131165748;
   public static final int ll_content1 = 2131166130;
   public static final int ll_content2 = 2131166133;
   public static final int ll_delete = 2131166100;
   public static final int ll_dianzan = 2131165745;
   public static final int ll_empty_view = 2131165981;
   public static final int ll_face_container = 2131165415;
   public static final int ll_facechoose = 2131165918;
   public static final int ll_feed_back = 2131165692;
   public static final int ll_file_container = 2131166210;
   public static final int ll_group = 2131166205;
   public static final int ll_his_huodong = 2131165631;
   public static final int ll_his_shetuan = 2131165628;
   public static final int ll_his_shetuan_bumen = 2131165622;
   public static final int ll_his_shetuan_weizhi = 2131165621;
   public static final int ll_his_shetuan_zhiwei = 2131165625;
   public static final int ll_item_dongtai = 2131166114;
   public static final int ll_join_active = 2131165683;
   public static final int ll_layout = 2131166219;
   public static final int ll_leixing = 2131165565;
   public static final int ll_line1 = 2131165459;
   public static final int ll_line2 = 2131165466;
   public static final int ll_line3 = 2131165474;
   public static final int ll_line4 = 2131165478;
   public static final int ll_loading = 2131165987;
   public static final int ll_location = 2131166237;
   public static final int ll_love = 2131166057;
   public static final int ll_message = 2131166099;
   public static final int ll_nicheng = 2131165773;
   public static final int ll_permeter = 2131165562;
   public static final int ll_phone = 2131165787;
   public static final int ll_photos = 2131165469;
   public static final int ll_photos_name = 2131165523;
   public static final int ll_pinlun = 2131166063;
   public static final int ll_plun_line = 2131166071;
   public static final int ll_plun_title = 2131166070;
   public static final int ll_post_active_baoming = 2131165442;
   public static final int ll_qq = 2131165776;
   public static final int ll_ruxuenianfen = 2131165591;
   public static final int ll_send_tongzhi = 2131165707;
   public static final int ll_sex = 2131165618;
   public static final int ll_shangwuhezuo = 2131165313;
   public static final int ll_share_active = 2131165686;
   public static final int ll_share_friend = 2131165680;
   public static final int ll_shetuan_img = 2131165375;
   public static final int ll_shetuan_intro = 2131165386;
   public static final int ll_shetuan_name = 2131165378;
   public static final int ll_shetuan_school = 2131165380;
   public static final int ll_shetuan_short_content = 2131165384;
   public static final int ll_shetuan_xueyuan = 2131165382;
   public static final int ll_shiming_renzheng = 2131165689;
   public static final int ll_short_phone = 2131165788;
   public static final int ll_surface_baseline = 2131165800;
   public static final int ll_tag_list = 2131165705;
   public static final int ll_top_container = 2131165794;
   public static final int ll_tuanduijieshao = 2131165311;
   public static final int ll_voice_control = 2131165802;
   public static final int ll_weixin = 2131165790;
   public static final int ll_write_come_in = 2131165674;
   /**
    * ll_xingming and tv_xingming hold the same number, 2131165784. A lookup with either constant
    * resolves to the same view, whichever one the searched hierarchy contains first.
    */
   public static final int ll_xingming = 2131165784;
   public static final int ll_xingxi_content = 2131165356;
   public static final int ll_xuexiao = 2131165559;
   public static final int ll_xueyuan = 2131165778;
   public static final int ll_zuzhijiagou = 2131165458;
   public static final int loading = 2131166264;
   public static final int loading_layout = 2131165739;
   public static final int loc_buxian = 2131166168;
   public static final int loc_same_city = 2131166170;
   public static final int loc_same_school = 2131166169;
   public static final int local_surface = 2131165799;
   public static final int locale = 2131165245;
   public static final int logoImageView = 2131166257;
   public static final int low = 2131165234;
   public static final int ltr = 2131165242;
   public static final int lvGroup = 2131165958;
   public static final int lvGroup1 = 2131166177;
   public static final int lvGroup2 = 2131166178;
   public static final int ly_info = 2131165550;
   public static final int mAbSlidingTabView = 2131165671;
   public static final int mBottomTabView = 2131165500;
   public static final int mGridView = 2131166054;
   public static final int mHeaderRelativeLayout = 2131165533;
   public static final int mListView = 2131165326;
   public static final int mPlayImage = 2131166080;
   public static final int mPullRefreshView = 2131165324;
   public static final int mVideoView = 2131166190;
   public static final int mWheelView = 2131165935;
   public static final int mainRelLayout = 2131166242;
   public static final int main_detail_include_club = 2131165630;
   public static final int main_detail_include_huodong = 2131165633;
   public static final int main_panel = 2131165957;
   public static final int man_check_xuexiao = 2131165612;
   public static final int man_check_xueyuan = 2131165614;
   public static final int man_detail_for_bumen = 2131165637;
   public static final int man_detail_for_zhiwu = 2131165639;
   public static final int manualOnly = 2131165215;
   public static final int me_ll_guanzhu = 2131165656;
   public static final int me_ll_kefu = 2131165662;
   public static final int me_ll_myshetuan = 2131165654;
   public static final int me_ll_renwu = 2131165658;
   public static final int me_ll_yijian = 2131165659;
   public static final int message = 2131166201;
   public static final int message_title = 2131165984;
   public static final int mic_image = 2131165429;
   public static final int middle = 2131165202;
   public static final int more = 2131165414;
   public static final int msg_state = 2131166200;
   public static final int msg_status = 2131166234;
   public static final int msg_tv = 2131165837;
   public static final int multipleChoice = 2131165264;
   public static final int multipleChoiceModal = 2131165265;
   public static final int myGrid = 2131165537;
   public static final int nameTextView = 2131166258;
   public static final int never = 2131165193;
   public static final int news_list = 2131166073;
   public static final int news_pic = 2131166074;
   public static final int news_time = 2131166075;
   public static final int news_title = 2131166079;
   public static final int no = 2131165255;
   public static final int no_active = 2131165634;
   public static final int none = 2131165200;
   /**
    * normal is 0x7F070000, entry 0 of the id type. Any value below 2131165184 or above 2131166304
    * does not belong to this class's id range for this build.
    */
   public static final int normal = 2131165184;
   public static final int notify_system_img = 2131166138;
   public static final int notify_system_time = 2131166136;
   public static final int notify_system_title = 2131166139;
   public static final int notify_system_user = 2131166137;
   public static final int off = 2131165210;
   public static final int okBtn = 2131165530;
   public static final int okImageView = 2131166256;
   public static final int on = 2131165208;
   public static final int onTouch = 2131165209;
   public static final int one_btn = 2131165972;
   public static final int one_btn_panel = 2131165971;
   public static final int opposite_surface = 2131165792;
   public static final int out_view = 2131166176;
   public static final int outsideInset = 2131165232;
   public static final int outsideOverlay = 2131165231;
   public static final int pb_load_local = 2131165738;
   public static final int pb_load_more = 2131165427;
   public static final int pb_sending = 2131166211;
   public static final int percentage = 2131166223;
   public static final int pinglun_count_tv = 2131166065;
   public static final int pinglun_text_img = 2131166087;
   public static final int pinglun_text_ll = 2131166086;
   public static final int pinglun_text_tv = 2131165982;
   public static final int progressBar = 2131165740;
   public static final int progressBar1 = 2131165439;
   public static final int progress_bar = 2131165812;
   public static final int progress_circular = 2131165294;
   public static final int progress_frame = 2131166262;
   public static final int progress_horizontal = 2131165295;
   public static final int promoter_frame = 2131166261;
   public static final int ptr_id_header = 2131166179;
   public static final int ptr_id_image = 2131166180;
   public static final int ptr_id_last_updated = 2131166184;
   public static final int ptr_id_spinner = 2131166181;
   public static final int ptr_id_text = 2131166183;
   public static final int ptr_id_textwrapper = 2131166182;
   public static final int pullDownFromTop = 2131165216;
   public static final int pullFromEnd = 2131165213;
   public static final int pullFromStart = 2131165212;
   public static final int pullUpFromBottom = 2131165217;
   public static final int pull_refresh_list = 2131165337;
   public static final int pull_to_refresh_image = 2131166186;
   public static final int pull_to_refresh_load_progress = 2131166161;
   public static final int pull_to_refresh_loadmore_text = 2131166162;
   public static final int pull_to_refresh_progress = 2131166187;
   public static final int pull_to_refresh_sub_text = 2131166189;
   public static final int pull_to_refresh_text = 2131166188;
   public static final int qingjia_msg = 2131166156;
   public static final int qingjia_tx = 2131166097;
   public static final int query = 2131166239;
   public static final int radio = 2131165287;
   public static final int recorder_start = 2131166192;
   public static final int recorder_stop = 2131166193;
   public static final int recording_container = 2131165428;
   public static final int recording_hint = 2131165430;
   public static final int red_point_active = 2131166083;
   public static final int red_point_club = 2131166109;
   public static final int red_point_header_club_huodong = 2131165856;
   public static final int red_point_header_club_jifen = 2131165864;
   public static final int red_point_header_club_photos = 2131165868;
   public static final int red_point_header_club_power_check = 2131165872;
   public static final int red_point_header_club_tongxun = 2131165852;
   public static final int red_point_header_club_tongzhi = 2131165848;
   public static final int red_point_item_shaixuan = 2131166153;
   public static final int red_point_me_active = 2131165657;
   public static final int red_point_me_club = 2131165655;
   /**
    * The red_point_* ids identify badge views. Code that toggles a badge must use the exact
    * constant for that screen, because the header and tool badges sit in different number ranges.
    * For example, red_point_header_club_huodong is 2131165856 and red_point_active is 2131166083.
    */
   public static final int red_point_me_feedback = 2131165661;
   public static final int red_point_me_kefu = 2131165663;
   public static final int red_point_tool1 = 2131165880;
   public static final int red_point_tool2 = 2131165884;
   public static final int red_point_tool3 = 2131165888;
   /**
    * No red_point_tool4 or red_point_tool7 constant exists. Code that builds these names by
    * looping over tool numbers with getIdentifier gets 0 for those two, and 0 never matches a
    * view.
    */
   public static final int red_point_tool5 = 2131165896;
   public static final int red_point_tool6 = 2131165900;
   /**
    * remove is 2131166304, entry 1120, the highest value in this class. That gives 1121 id entries
    * counting from 0, minus the numbers shared by more than one name.
    */
   public static final int remove = 2131166304;
   public static final int rg_location = 2131166167;
   public static final int rg_time = 2131166171;
   public static final int right = 2131165239;
   public static final int right_btn = 2131165963;
   public static final int right_container = 2131165292;
   public static final int right_icon = 2131165293;
   public static final int rimg_my_touxiang = 2131165609;
   public static final int rl_active_list_title = 2131165340;
   public static final int rl_bottom = 2131165404;
   public static final int rl_camera = 2131165770;
   public static final int rl_club_detail = 2131165606;
   public static final int rl_content = 2131165715;
   public static final int rl_create_content = 2131166105;
   public static final int rl_group = 2131166194;
   public static final int rl_input = 2131165915;
   public static final int rl_item = 2131165388;
   public static final int rl_item_active_pinlun = 2131166088;
   public static final int rl_item_dongtai_header = 2131166049;
   public static final int rl_list = 2131165986;
   public static final int rl_picture = 2131166238;
   public static final int rl_qq_dl = 2131165601;
   public static final int rl_qq_share = 2131165397;
   public static final int rl_shetuan = 2131165723;
   public static final int rl_title_bar = 2131165698;
   public static final int rl_top = 2131166040;
   public static final int rl_top_title = 2131165605;
   public static final int rl_toptitlebar = 2131166265;
   public static final int rl_weixin_dl = 2131165603;
   public static final int rl_weixin_share = 2131165396;
   public static final int rl_weixinfriend_share = 2131165395;
   public static final int rl_wodeshetuan_bg1 = 2131165993;
   public static final int root_layout = 2131165398;
   public static final int rotate = 2131165218;
   public static final int rotateLeft = 2131165531;
   public static final int rotateRight = 2131165528;
   public static final int roundImage_network = 2131165377;
   public static final int row_rec_location = 2131166215;
   public static final int row_recv_pic = 2131166221;
   /**
    * ltr, rtl, inherit, locale, firstStrong and anyRtl run from entries 58 to 63. Like the other
    * constants, these are opaque ints, and their order carries no layout direction logic.
    */
   public static final int rtl = 2131165243;
   public static final int sanjiao = 2131166102;
   public static final int scrapped_view = 2131165223;
   public static final int scrollView1 = 2131165355;
   public static final int scrolling = 2131165257;
   public static final int scrollview = 2131165222;
   public static final int scrollview_club = 2131165446;
   public static final int scrollview_sponsor = 2131165747;
   public static final int search_badge = 2131165298;
   public static final int search_bar = 2131165297;
   public static final int search_bar_view = 2131165989;
   public static final int search_btn = 2131165555;
   public static final int search_button = 2131165299;
   public static final int search_clear = 2131166240;
   public static final int search_close_btn = 2131165304;
   public static final int search_data = 2131165553;
   public static final int search_edit_frame = 2131165300;
   public static final int search_go_btn = 2131165306;
   public static final int search_mag_icon = 2131165301;
   public static final int search_plate = 2131165302;
   public static final int search_src_text = 2131165303;
   public static final int search_voice_btn = 2131165307;
   public static final int share = 2131165760;
   public static final int shetuan_count = 2131165392;
   public static final int shortcut = 2131165286;
   public static final int showCustom = 2131165191;
   public static final int showHome = 2131165188;
   public static final int showTitle = 2131165190;
   public static final int sidebar = 2131165572;
   public static final int sign = 2131166164;
   public static final int signature = 2131166202;
   public static final int singleChoice = 2131165263;
   public static final int sl_create_club = 2131165370;
   public static final int software = 2131165240;
   public static final int split_action_bar = 2131165270;
   public static final int sponsor = 2131165909;
   public static final int sponsor_zanzhu_detail = 2131165752;
   public static final int status_msg = 2131166263;
   public static final int sub = 2131165513;
   public static final int subBottom = 2131165368;
   public static final int subListView = 2131165514;
   public static final int subTop = 2131165365;
   public static final int subject = 2131165908;
   public static final int submit = 2131165761;
   public static final int submit_area = 2131165305;
   public static final int swing_card = 2131165811;
   public static final int swipe_container = 2131165434;
   public static final int switch_btn = 2131166191;
   public static final int system_ll_about = 2131165768;
   public static final int system_ll_changephone = 2131165763;
   public static final int system_ll_changepwd = 2131165762;
   public static final int system_ll_clean = 2131165767;
   public static final int system_ll_exit = 2131165769;
   public static final int system_ll_share = 2131165764;
   public static final int system_ll_update = 2131165765;
   public static final int tabMode = 2131165186;
   public static final int tasks = 2131166165;
   public static final int tasksnum = 2131166166;
   public static final int textCounterTextView = 2131166249;
   public static final int textEditText = 2131166247;
   public static final int textEnd = 2131165250;
   public static final int textStart = 2131165249;
   public static final int textView = 2131165741;
   public static final int textView1 = 2131165668;
   public static final int textView6 = 2131165758;
   public static final int thumbnail = 2131166148;
   public static final int time = 2131166199;
   public static final int time1_wheelView = 2131165936;
   public static final int time2_wheelView = 2131165937;
   public static final int time3_wheelView = 2131165938;
   public static final int time4_wheelView = 2131165939;
   public static final int time_month = 2131166175;
   public static final int time_today = 2131166172;
   public static final int time_tomrrow = 2131166173;
   public static final int time_tv = 2131165951;
   public static final int time_week = 2131166174;
   public static final int timestamp = 2131166207;
   public static final int tishi = 2131165964;
   /**
    * title is entry 99, the id given to a generic title view; tvTitle (2131166218) and
    * title_container (2131165290) are separate ids. Setting text through the wrong one finds a
    * different view or null.
    */
   public static final int title = 2131165283;
   public static final int titleEditText = 2131166244;
   public static final int titleLayout = 2131166243;
   public static final int title_container = 2131165290;
   public static final int titleview = 2131165361;
   public static final int top = 2131165363;
   public static final int topLayout = 2131165809;
   public static final int top_action_bar = 2131165272;
   public static final int top_back = 2131165636;
   public static final int top_bar = 2131165399;
   public static final int top_layout = 2131165645;
   public static final int top_title1 = 2131166267;
   public static final int toptitle_back_img = 2131166266;
   public static final int toptitle_back_img_infindclub = 2131165551;
   public static final int toptitle_back_text = 2131166270;
   public static final int toptitle_right_btn = 2131166268;
   public static final int toptitle_wenhao = 2131166271;
   public static final int tuijian_id = 2131165695;
   public static final int tv1 = 2131165734;
   public static final int tv2 = 2131165685;
   public static final int tvTitle = 2131166218;
   public static final int tv_ack = 2131166235;
   public static final int tv_active_address = 2131165996;
   public static final int tv_active_count = 2131165461;
   public static final int tv_active_name = 2131165464;
   public static final int tv_active_time = 2131165995;
   public static final int tv_active_title = 2131165318;
   public static final int tv_active_type = 2131165465;
   public static final int tv_active_xueyuan = 2131166085;
   public static final int tv_add_active = 2131165712;
   public static final int tv_add_time = 2131166091;
   public static final int tv_apply_bumen = 2131165638;
   public static final int tv_apply_chengyuan = 2131165710;
   public static final int tv_apply_yuanyin = 2131165642;
   public static final int tv_apply_zhiwu = 2131165640;
   public static final int tv_banji = 2131165594;
   public static final int tv_bianbian = 2131166062;
   public static final int tv_birthday = 2131165786;
   public static final int tv_call_state = 2131165795;
   public static final int tv_calling_duration = 2131165810;
   public static final int tv_chatcontent = 2131166220;
   public static final int tv_chouchou = 2131165967;
   public static final int tv_city = 2131165780;
   public static final int tv_close = 2131165966;
   public static final int tv_club_edit = 2131165714;
   public static final int tv_club_name = 2131165579;
   public static final int tv_club_sera = 2131165557;
   public static final int tv_club_tongzhi_tongji_qingjia = 2131165497;
   public static final int tv_club_tongzhi_tongji_weidu = 2131165496;
   public static final int tv_club_tongzhi_tongji_yishou = 2131165499;
   public static final int tv_club_version = 2131165766;
   public static final int tv_club_xueyuan = 2131165581;
   public static final int tv_complete_detail = 2131165678;
   public static final int tv_contact_details = 2131165699;
   public static final int tv_content = 2131166053;
   public static final int tv_content1 = 2131166129;
   public static final int tv_content2 = 2131166132;
   public static final int tv_content3 = 2131166135;
   public static final int tv_count = 2131165744;
   public static final int tv_delivered = 2131166236;
   public static final int tv_denglu = 2131165736;
   public static final int tv_dianzan = 2131165480;
   public static final int tv_fabu = 2131165922;
   public static final int tv_feach = 2131165667;
   public static final int tv_feed_back = 2131165693;
   public static final int tv_file_name = 2131166212;
   public static final int tv_file_size = 2131166213;
   public static final int tv_file_state = 2131166214;
   public static final int tv_ganhuo_title = 2131166069;
   public static final int tv_gender = 2131165545;
   public static final int tv_grade = 2131165616;
   public static final int tv_grand = 2131165547;
   public static final int tv_groupName = 2131166206;
   public static final int tv_huodong = 2131165731;
   public static final int tv_huodong_count = 2131165732;
   public static final int tv_huodong_more = 2131165632;
   public static final int tv_img_my_bg = 2131165608;
   public static final int tv_info = 2131165979;
   public static final int tv_is_p2p = 2131165797;
   public static final int tv_item_time = 2131166052;
   public static final int tv_jianjie = 2131165457;
   public static final int tv_jiezhi_left_time = 2131165755;
   public static final int tv_jiezhi_time = 2131165754;
   public static final int tv_join = 2131165481;
   public static final int tv_join_active = 2131165684;
   public static final int tv_join_birthday = 2131165586;
   public static final int tv_join_bumen = 2131165582;
   public static final int tv_join_phone = 2131165587;
   public static final int tv_join_zhiwei = 2131165583;
   public static final int tv_jubao = 2131165475;
   public static final int tv_jujue = 2131166104;
   public static final int tv_leixing = 2131165566;
   public static final int tv_length = 2131166232;
   public static final int tv_lingcun = 2131165743;
   public static final int tv_loaing = 2131165988;
   public static final int tv_location = 2131166216;
   public static final int tv_love = 2131166059;
   public static final int tv_love_status = 2131165620;
   public static final int tv_man_name = 2131165610;
   public static final int tv_me_top_myname = 2131165651;
   public static final int tv_me_xuexiao = 2131165652;
   public static final int tv_name = 2131165543;
   public static final int tv_nicheng = 2131165774;
   public static final int tv_nick = 2131165798;
   public static final int tv_noread_count = 2131166155;
   public static final int tv_permeter = 2131165563;
   public static final int tv_phone = 2131165549;
   public static final int tv_photo_count = 2131165468;
   public static final int tv_photos_name = 2131165524;
   public static final int tv_pinlun = 2131165482;
   public static final int tv_plun = 2131166064;
   public static final int tv_qq = 2131165777;
   public static final int tv_queding = 2131165925;
   public static final int tv_queren = 2131165976;
   public static final int tv_quxiao = 2131165924;
   public static final int tv_remark = 2131166101;
   public static final int tv_ruxuenianfen = 2131165781;
   public static final int tv_school_class = 2131165455;
   public static final int tv_school_name = 2131165613;
   public static final int tv_send_short_message = 2131165635;
   public static final int tv_send_tongzhi = 2131165708;
   public static final int tv_sex = 2131165619;
   public static final int tv_share = 2131165484;
   public static final int tv_share_active = 2131165687;
   public static final int tv_share_active_count = 2131165688;
   public static final int tv_share_friend = 2131165681;
   public static final int tv_shenqing_txt = 2131166098;
   public static final int tv_shetuan_bumen = 2131165623;
   public static final int tv_shetuan_intro = 2131165387;
   public static final int tv_shetuan_more = 2131165629;
   public static final int tv_shetuan_name = 2131165379;
   public static final int tv_shetuan_no = 2131165934;
   public static final int tv_shetuan_school = 2131165381;
   public static final int tv_shetuan_short_content = 2131165385;
   public static final int tv_shetuan_xueyuan = 2131165383;
   public static final int tv_shetuan_zhiwei = 2131165626;
   public static final int tv_shiming_renzheng = 2131165690;
   public static final int tv_short_phone = 2131165789;
   public static final int tv_sz_header = 2131165772;
   public static final int tv_tongyi = 2131166103;
   public static final int tv_top_title = 2131165438;
   public static final int tv_tuijian = 2131165696;
   public static final int tv_tuijian_count = 2131165697;
   public static final int tv_txlenght = 2131165716;
   public static final int tv_type = 2131165456;
   public static final int tv_user_count = 2131165737;
   public static final int tv_user_name = 2131166089;
   public static final int tv_userid = 2131166209;
   public static final int tv_wanshan = 2131165725;
   public static final int tv_weixin = 2131165791;
   public static final int tv_wodedingdan = 2131165315;
   /**
    * This value equals ll_xingming's. A findViewById with it returns whichever of the two views
    * the search reaches first in the given hierarchy.
    */
   public static final int tv_xingming = 2131165784;
   public static final int tv_xuexiao = 2131165560;
   public static final int tv_xueyuam = 2131165615;
   public static final int tv_xueyuan = 2131165593;
   public static final int tv_yuanzhen = 2131165728;
   public static final int tv_yulan = 2131165923;
   public static final int tv_zanzhu_add_time = 2131165750;
   public static final int tv_zanzhu_apply_count = 2131165751;
   public static final int tv_zanzhu_comp_name = 2131165756;
   public static final int tv_zanzhu_lianxiren = 2131165757;
   public static final int tv_zanzhu_title = 2131165749;
   public static final int tv_zanzhu_value = 2131165753;
   public static final int two_btn_panel = 2131165969;
   public static final int two_choices_layout = 2131165959;
   public static final int txGender = 2131165507;
   public static final int txGrade = 2131165510;
   public static final int txInformation = 2131166112;
   public static final int txJob = 2131165504;
   public static final int txPhone = 2131166113;
   public static final int txPosition = 2131165489;
   public static final int tx_baoming_count = 2131165577;
   public static final int tx_chyyq = 2131165351;
   public static final int tx_getpw = 2131165600;
   public static final int tx_jifen = 2131165673;
   public static final int tx_phone = 2131165432;
   public static final int tx_renshu = 2131165453;
   public static final int tx_style = 2131165393;
   public static final int tx_txt1 = 2131165431;
   public static final int tx_type = 2131165394;
   public static final int tx_visitor = 2131165599;
   public static final int tx_yellow_king = 2131165452;
   /**
    * The umeng_* ids form a contiguous block, 2131166272 to 2131166287. Library layouts that use
    * them must keep these names so that the values the library was built against match the ones in
    * the packaged table.
    */
   public static final int umeng_common_icon_view = 2131166272;
   public static final int umeng_common_notification = 2131166276;
   public static final int umeng_common_notification_controller = 2131166273;
   public static final int umeng_common_progress_bar = 2131166279;
   public static final int umeng_common_progress_text = 2131166278;
   public static final int umeng_common_rich_notification_cancel = 2131166275;
   public static final int umeng_common_rich_notification_continue = 2131166274;
   public static final int umeng_common_title = 2131166277;
   public static final int umeng_update_content = 2131166283;
   public static final int umeng_update_frame = 2131166280;
   public static final int umeng_update_id_cancel = 2131166286;
   public static final int umeng_update_id_check = 2131166284;
   public static final int umeng_update_id_close = 2131166282;
   public static final int umeng_update_id_ignore = 2131166287;
   public static final int umeng_update_id_ok = 2131166285;
   public static final int umeng_update_wifi_indicator = 2131166281;
   public static final int unread_msg_number = 2131166198;
   public static final int up = 2131165273;
   public static final int update_blacklist = 2131166300;
   public static final int update_contacts = 2131166299;
   public static final int update_groups = 2131166301;
   public static final int useLogo = 2131165187;
   public static final int user_state = 2131166204;
   public static final int vPager = 2131165416;
   public static final int vertical = 2131165228;
   public static final int video_data_area = 2131165834;
   public static final int video_icon = 2131165833;
   public static final int view1 = 2131166117;
   public static final int viewEnd = 2131165253;
   public static final int viewStart = 2131165252;
   public static final int view_arrow_bumen = 2131165624;
   public static final int view_arrow_zhiwei = 2131165627;
   public static final int view_bottom = 2131166121;
   public static final int view_dever = 2131166115;
   public static final int view_line1 = 2131166092;
   public static final int view_line_2 = 2131165580;
   public static final int view_line_sex = 2131165617;
   public static final int view_pager = 2131165742;
   public static final int view_top = 2131166120;
   public static final int visible = 2131165224;
   public static final int viwe = 2131165641;
   public static final int vp_contains = 2131165919;
   public static final int webView = 2131165813;
   public static final int webview = 2131165221;
   public static final int wenhao_close = 2131165814;
   public static final int wenhao_create_club = 2131165815;
   public static final int wenhao_h1_tool1 = 2131165816;
   public static final int wenhao_h2_tool1 = 2131165821;
   public static final int wenhao_ll_huodong = 2131165819;
   public static final int wenhao_ll_photos = 2131165822;
   public static final int wenhao_ll_power = 2131165823;
   public static final int wenhao_ll_tongxun = 2131165818;
   public static final int wenhao_ll_tongzhi = 2131165817;
   public static final int wenhao_ll_zanzhu = 2131165820;
   public static final int wheel1 = 2131165973;
   public static final int wheel2 = 2131165974;
   public static final int wheel3 = 2131165975;
   public static final int wheelView1 = 2131165968;
   public static final int withText = 2131165196;
   /**
    * The xlistview_footer_* and xlistview_header_* ids (2131166288–2131166296) come from the list
    * view's own layouts. Header and footer views are found by these exact numbers.
    */
   public static final int xlistview_footer_content = 2131166288;
   public static final int xlistview_footer_hint_textview = 2131166290;
   public static final int xlistview_footer_progressbar = 2131166289;
   public static final int xlistview_header_arrow = 2131166295;
   public static final int xlistview_header_content = 2131166291;
   public static final int xlistview_header_hint_textview = 2131166293;
   public static final int xlistview_header_progressbar = 2131166296;
   public static final int xlistview_header_text = 2131166292;
   public static final int xlistview_header_time = 2131166294;
   public static final int yes = 2131165254;
   public static final int yuanzhen_id = 2131165727;
   /**
    * This is the last name in sort order, not the largest value; 2131165647 is entry 463.
    */
   public static final int zy_fragment_bookstack_top_bar = 2131165647;

   /**
    * The class only holds constants, and the shown code never creates an instance. Creating one
    * has no effect, since every field is static.
    */
   public R$id() {
   }
}

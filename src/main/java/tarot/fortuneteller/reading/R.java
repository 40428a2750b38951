package tarot.fortuneteller.reading;

public final class R {

    public static final class anim {
        public static int pushupin = 2130772012;
        public static int pushupout = 2130772013;
        public static int slide_in_left = 2130772014;
        public static int slide_out_right = 2130772015;

        private anim() {
        }
    }

    public static final class array {
        public static int nav_drawer_labels = 2130903040;

        private array() {
        }
    }

    public static final class bool {
        public static int ga_autoActivityTracking = 2131034122;
        public static int ga_reportUncaughtExceptions = 2131034123;

        private bool() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131099699;
        public static int colorPrimary = 2131099700;
        public static int colorPrimaryDark = 2131099701;
        public static int darkpurple = 2131099713;
        public static int dateofbirth = 2131099714;
        public static int menuback = 2131100371;
        public static int menutext = 2131100372;
        public static int palletfive = 2131100431;
        public static int palletfour = 2131100432;
        public static int palletone = 2131100433;
        public static int palletthree = 2131100434;
        public static int pallettwo = 2131100435;
        public static int purple = 2131100444;
        public static int purpletwo = 2131100445;
        public static int tablight = 2131100458;
        public static int testing_color = 2131100459;
        public static int textColorPrimary = 2131100460;
        public static int textback = 2131100461;
        public static int textcolorask = 2131100462;
        public static int transparent = 2131100465;
        public static int yello = 2131100476;

        private color() {
        }
    }

    public static final class dimen {
        public static int aries_white_image_height = 2131165266;
        public static int aries_white_image_width = 2131165267;
        public static int button_text_size = 2131165270;
        public static int card_white_image_height = 2131165271;
        public static int card_white_image_width = 2131165272;
        public static int header_arrow_image_height = 2131165351;
        public static int header_arrow_image_width = 2131165352;
        public static int header_text = 2131165353;
        public static int home_text = 2131165361;
        public static int nav_drawer_width = 2131165988;
        public static int tabtext_size = 2131166008;
        public static int textview_fortarottext = 2131166009;
        public static int textview_large = 2131166010;
        public static int textview_small = 2131166011;
        public static int textview_verysmall = 2131166012;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int aquarius = 2131230842;
        public static int aquariusnewbackicon = 2131230843;
        public static int aquariussmallicon = 2131230844;
        public static int aquariuswhite = 2131230845;
        public static int ariesnewiconback = 2131230846;
        public static int ariessmallicon = 2131230847;
        public static int arieswhite = 2131230848;
        public static int arrow = 2131230849;
        public static int astrocardnew = 2131230850;
        public static int background = 2131230853;
        public static int bell = 2131230854;
        public static int button_bgad = 2131230863;
        public static int buttonbackcolor = 2131230864;
        public static int buttonbacklignht = 2131230865;
        public static int cancernewiconback = 2131230866;
        public static int cancersmallicon = 2131230867;
        public static int cancerwhite = 2131230868;
        public static int capricorninewbackicon = 2131230869;
        public static int capricornsmallicon = 2131230870;
        public static int capricornwhite = 2131230871;
        public static int card1 = 2131230872;
        public static int card10 = 2131230873;
        public static int card11 = 2131230874;
        public static int card12 = 2131230875;
        public static int card13 = 2131230876;
        public static int card14 = 2131230877;
        public static int card15 = 2131230878;
        public static int card16 = 2131230879;
        public static int card17 = 2131230880;
        public static int card18 = 2131230881;
        public static int card19 = 2131230882;
        public static int card2 = 2131230883;
        public static int card20 = 2131230884;
        public static int card21 = 2131230885;
        public static int card22 = 2131230886;
        public static int card23 = 2131230887;
        public static int card24 = 2131230888;
        public static int card25 = 2131230889;
        public static int card26 = 2131230890;
        public static int card27 = 2131230891;
        public static int card28 = 2131230892;
        public static int card29 = 2131230893;
        public static int card3 = 2131230894;
        public static int card30 = 2131230895;
        public static int card31 = 2131230896;
        public static int card32 = 2131230897;
        public static int card33 = 2131230898;
        public static int card34 = 2131230899;
        public static int card35 = 2131230900;
        public static int card36 = 2131230901;
        public static int card37 = 2131230902;
        public static int card38 = 2131230903;
        public static int card39 = 2131230904;
        public static int card4 = 2131230905;
        public static int card40 = 2131230906;
        public static int card41 = 2131230907;
        public static int card42 = 2131230908;
        public static int card43 = 2131230909;
        public static int card44 = 2131230910;
        public static int card5 = 2131230911;
        public static int card6 = 2131230912;
        public static int card7 = 2131230913;
        public static int card8 = 2131230914;
        public static int card9 = 2131230915;
        public static int checkicon = 2131230916;
        public static int close = 2131230917;
        public static int close_white = 2131230918;
        public static int exclamationsign = 2131230943;
        public static int fail = 2131230944;
        public static int feedback = 2131230945;
        public static int forwardbtn = 2131230946;
        public static int future = 2131230947;
        public static int gemininewiconback = 2131230948;
        public static int geminismallicon = 2131230949;
        public static int geminiwhite = 2131230950;
        public static int go_to_app_drawable = 2131230951;
        public static int horoscope = 2131230954;
        public static int horoscopeback = 2131230955;
        public static int ic_test = 2131230974;
        public static int imageview_bg = 2131230975;
        public static int internet_connection = 2131230977;
        public static int leaf = 2131230978;
        public static int leonewiconback = 2131230979;
        public static int leosmallicon = 2131230980;
        public static int leowhite = 2131230981;
        public static int libranewiconback = 2131230982;
        public static int librasmallicon = 2131230983;
        public static int librawhite = 2131230984;
        public static int lovecard = 2131230985;
        public static int middle = 2131231007;
        public static int monthly_tarot_reading = 2131231008;
        public static int monthlyicon = 2131231009;
        public static int monthlyreadingback = 2131231010;
        public static int native_border_background_drawable = 2131231048;
        public static int notification = 2131231050;
        public static int notification_no = 2131231059;
        public static int notification_yes = 2131231064;
        public static int outline = 2131231068;
        public static int past = 2131231069;
        public static int pencil = 2131231070;
        public static int piscesnewbackicon = 2131231071;
        public static int piscessmallicon = 2131231072;
        public static int pisceswhite = 2131231073;
        public static int planet = 2131231074;
        public static int present = 2131231075;
        public static int privacy_policy_gray = 2131231076;
        public static int progress = 2131231077;
        public static int purplewhiteoutline = 2131231078;
        public static int pushnotification = 2131231079;
        public static int question_mark = 2131231080;
        public static int questionmark = 2131231081;
        public static int ripple = 2131231082;
        public static int sagittariusnewiconback = 2131231083;
        public static int sagittariussmallicon = 2131231084;
        public static int sagittariuswhite = 2131231085;
        public static int scorpionewiconback = 2131231086;
        public static int scorpiosmallicon = 2131231087;
        public static int scorpiowhite = 2131231088;
        public static int settinghoroscope = 2131231089;
        public static int share = 2131231090;
        public static int share_white = 2131231091;
        public static int shareclick = 2131231092;
        public static int singlecard = 2131231093;
        public static int singlecardview = 2131231094;
        public static int stateofmind = 2131231095;
        public static int success = 2131231096;
        public static int tarot = 2131231097;
        public static int tarot_bg = 2131231098;
        public static int tarot_icon = 2131231099;
        public static int tarot_notification_bg = 2131231100;
        public static int tarot_notification_icon = 2131231101;
        public static int tarot_reading = 2131231102;
        public static int tarotreadingback = 2131231103;
        public static int tarotsplashnew = 2131231104;
        public static int taurusnewiconback = 2131231105;
        public static int taurussmallicon = 2131231106;
        public static int tauruswhite = 2131231107;
        public static int threecard = 2131231109;
        public static int threecardicon = 2131231110;
        public static int toggle_off = 2131231111;
        public static int toggle_on = 2131231112;
        public static int toggle_selector = 2131231113;
        public static int transparentback = 2131231116;
        public static int transparentbacknew = 2131231117;
        public static int virgonewiconback = 2131231118;
        public static int virgosmallicon = 2131231119;
        public static int virgowhite = 2131231120;
        public static int white_border = 2131231128;
        public static int whitecurve = 2131231129;
        public static int whiteoutline = 2131231130;
        public static int whiteoutlinenew = 2131231131;
        public static int yearly_tarot_reading = 2131231132;
        public static int yearlyreadingback = 2131231133;
        public static int yyyy = 2131231134;

        private drawable() {
        }
    }

    public static final class id {
        public static int adView = 2131296327;
        public static int ad_attribution = 2131296328;
        public static int ad_body = 2131296329;
        public static int ad_call_to_action = 2131296330;
        public static int ad_headline = 2131296331;
        public static int ad_icon = 2131296332;
        public static int ad_view = 2131296333;
        public static int add_reminder = 2131296335;
        public static int appi = 2131296347;
        public static int aquarius_imagebtn = 2131296348;
        public static int aries_imagebtn = 2131296350;
        public static int arrow_header_text = 2131296351;
        public static int back_menu = 2131296358;
        public static int backbutton = 2131296359;
        public static int backbutton_arrow = 2131296360;
        public static int bottom_layout = 2131296368;
        public static int bottom_ll = 2131296369;
        public static int btn_layout = 2131296379;
        public static int btn_next = 2131296380;
        public static int btn_overview = 2131296381;
        public static int btn_sharemypredictions = 2131296382;
        public static int btn_sharemypredictions_set = 2131296383;
        public static int btn_update_app = 2131296384;
        public static int btnnext = 2131296385;
        public static int btns_career = 2131296386;
        public static int btns_finance = 2131296387;
        public static int btns_health = 2131296388;
        public static int btns_love = 2131296389;
        public static int btns_overview = 2131296390;
        public static int button_ok = 2131296392;
        public static int cancel_button = 2131296396;
        public static int cancer_imagebtn = 2131296397;
        public static int capricorn_imagebtn = 2131296398;
        public static int card_image_linear = 2131296399;
        public static int card_textview = 2131296400;
        public static int card_viewer_name = 2131296401;
        public static int cardname_future = 2131296402;
        public static int cardname_past = 2131296403;
        public static int cardname_present = 2131296404;
        public static int close_btn = 2131296422;
        public static int close_linearlayout = 2131296423;
        public static int container_header_lyt = 2131296431;
        public static int continue_btn = 2131296435;
        public static int date_picker_widget = 2131296448;
        public static int dateofbirth_tv = 2131296449;
        public static int dheader = 2131296463;
        public static int display_horoscope_date = 2131296472;
        public static int display_horoscope_first_message_text = 2131296473;
        public static int display_horoscope_second_message_text = 2131296474;
        public static int display_horoscope_text = 2131296475;
        public static int donotknow_sign_text = 2131296476;
        public static int drawerList = 2131296485;
        public static int drawer_layout = 2131296486;
        public static int edit = 2131296493;
        public static int edit_notificationtime = 2131296494;
        public static int edit_sign = 2131296496;
        public static int first_ad_body = 2131296515;
        public static int first_ad_call_to_action = 2131296516;
        public static int first_ad_headline = 2131296517;
        public static int first_ad_icon = 2131296518;
        public static int first_ad_view = 2131296519;
        public static int fragment_navigation_drawer = 2131296530;
        public static int frame = 2131296531;
        public static int gemini_imagebtn = 2131296534;
        public static int header = 2131296543;
        public static int header_text = 2131296544;
        public static int header_text_relative = 2131296545;
        public static int headerlayout = 2131296547;
        public static int hi = 2131296548;
        public static int hn = 2131296551;
        public static int hnm = 2131296552;
        public static int horoscope_rl = 2131296557;
        public static int horoscope_rl_n = 2131296558;
        public static int horoscope_rl_r = 2131296559;
        public static int horoscope_status = 2131296560;
        public static int horoscope_tv = 2131296561;
        public static int how_ask_question_text = 2131296562;
        public static int howtoask_ques = 2131296563;
        public static int image = 2131296572;
        public static int image_futurecard = 2131296573;
        public static int image_head = 2131296574;
        public static int image_horoscope = 2131296575;
        public static int image_icon = 2131296576;
        public static int image_pastcard = 2131296577;
        public static int image_pastcard_one = 2131296578;
        public static int image_pastcard_two = 2131296579;
        public static int image_presentcard = 2131296580;
        public static int image_singlecard_select = 2131296581;
        public static int image_singlecard_selectview = 2131296582;
        public static int launch_to_app_text = 2131296602;
        public static int leave_btn = 2131296604;
        public static int leo_imagebtn = 2131296608;
        public static int libra_imagebtn = 2131296609;
        public static int linearlayout_pastcard_one = 2131296614;
        public static int linearlayout_pastcard_two = 2131296615;
        public static int ll1 = 2131296618;
        public static int ll2 = 2131296619;
        public static int ll_main = 2131296620;
        public static int llbtn = 2131296621;
        public static int lovetarot_reading = 2131296622;
        public static int lovetarot_readingll = 2131296623;
        public static int lovetarot_readingll_r = 2131296624;
        public static int lrelative = 2131296625;
        public static int main_header = 2131296627;
        public static int main_header_layout = 2131296628;
        public static int main_layout = 2131296629;
        public static int main_linear = 2131296630;
        public static int main_relative_layout = 2131296631;
        public static int main_text = 2131296632;
        public static int mainll1 = 2131296633;
        public static int material_edittext = 2131296647;
        public static int material_edittext_click = 2131296648;
        public static int monthly_rl = 2131296672;
        public static int monthly_rl_r = 2131296673;
        public static int monthly_tv = 2131296674;
        public static int nexttext = 2131296710;
        public static int nexttext_s = 2131296711;
        public static int no_internet_linear = 2131296714;
        public static int no_reminder = 2131296715;
        public static int noarrow_header_text = 2131296716;
        public static int nobtn = 2131296717;
        public static int notification_bell_image = 2131296722;
        public static int notification_linear = 2131296723;
        public static int notification_on_off_image = 2131296726;
        public static int ok_button = 2131296731;
        public static int pager = 2131296754;
        public static int picksign_text = 2131296765;
        public static int pisces_imagebtn = 2131296767;
        public static int point_five = 2131296769;
        public static int point_four = 2131296770;
        public static int point_one = 2131296771;
        public static int point_six = 2131296772;
        public static int point_three = 2131296773;
        public static int point_two = 2131296774;
        public static int policy = 2131296775;
        public static int progressBar1 = 2131296779;
        public static int progress_bar = 2131296780;
        public static int push_notification_header_layout = 2131296783;
        public static int pushnotification_status = 2131296784;
        public static int question_signid_imageview = 2131296785;
        public static int refresh_content_imageview = 2131296789;
        public static int reminder_text = 2131296790;
        public static int reminder_timeset = 2131296791;
        public static int rl = 2131296799;
        public static int saggitarius_imagebtn = 2131296802;
        public static int scorpio_imagebtn = 2131296807;
        public static int scroll = 2131296809;
        public static int scroll_view_id = 2131296813;
        public static int scrollview_1 = 2131296815;
        public static int second_ad_attribution = 2131296826;
        public static int second_ad_body = 2131296827;
        public static int second_ad_call_to_action = 2131296828;
        public static int second_ad_headline = 2131296829;
        public static int second_ad_icon = 2131296830;
        public static int second_ad_view = 2131296831;
        public static int selectedCard_view = 2131296834;
        public static int share_linearlayout = 2131296836;
        public static int share_text = 2131296837;
        public static int sharemyprediction_btn = 2131296840;
        public static int single_card_prediction_first = 2131296846;
        public static int single_card_prediction_second = 2131296847;
        public static int single_cardreading = 2131296848;
        public static int single_cardreading_ll = 2131296849;
        public static int single_cardreading_ll_r = 2131296850;
        public static int stateofmind_reading = 2131296875;
        public static int stateofmind_readingll = 2131296876;
        public static int stateofmind_readingll_r = 2131296877;
        public static int sure = 2131296886;
        public static int swipe = 2131296887;
        public static int swipe_next = 2131296888;
        public static int tab_layout = 2131296890;
        public static int tarot_icon = 2131296904;
        public static int tarot_revelation_btn = 2131296905;
        public static int tarot_revelation_btns = 2131296906;
        public static int tarotreadheader = 2131296907;
        public static int tarotreading_rl = 2131296908;
        public static int tarotreading_rl_r = 2131296909;
        public static int tarotreading_tv = 2131296910;
        public static int taurus_imagebtn = 2131296911;
        public static int text1 = 2131296913;
        public static int text2 = 2131296914;
        public static int text3 = 2131296915;
        public static int text_cardone = 2131296921;
        public static int text_cardthree = 2131296922;
        public static int text_cardtwo = 2131296923;
        public static int text_head = 2131296924;
        public static int text_head_set = 2131296925;
        public static int text_horocopereminder = 2131296926;
        public static int text_info = 2131296927;
        public static int text_layout = 2131296931;
        public static int textdate = 2131296932;
        public static int textexit = 2131296933;
        public static int texthowask = 2131296934;
        public static int texthowask_s = 2131296935;
        public static int textswipe = 2131296942;
        public static int textview = 2131296943;
        public static int three_cardreading = 2131296945;
        public static int three_cardreadingll = 2131296946;
        public static int three_cardreadingll_r = 2131296947;
        public static int title = 2131296949;
        public static int title_single = 2131296951;
        public static int toast_container = 2131296953;
        public static int toast_text = 2131296954;
        public static int toolbar = 2131296956;
        public static int tv_bottom_sheet_heading = 2131296971;
        public static int tv_btn_add_photo_camera = 2131296972;
        public static int virgo_imagebtn = 2131296987;
        public static int wellnesstarrot_reading = 2131296990;
        public static int wellnesstarrot_readingll = 2131296991;
        public static int wellnesstarrot_readingll_r = 2131296992;
        public static int yearly_rl = 2131297003;
        public static int yearly_rl_r = 2131297004;
        public static int yearly_tv = 2131297005;
        public static int yesbtn = 2131297006;
        public static int yourname = 2131297007;
        public static int yourquestion = 2131297008;
        public static int zodiac_information_linear = 2131297009;
        public static int zodiac_information_relative = 2131297010;
        public static int zodiac_sign_text = 2131297011;
        private id() {
        }
    }

    public static final class layout {
        public static int activity_main_n = 2131492892;
        public static int activity_push_notification_without_zodiac = 2131492893;
        public static int activity_splash = 2131492894;
        public static int alarm_main = 2131492896;
        public static int app_quit_dialog_layout = 2131492897;
        public static int arrow_header = 2131492898;
        public static int fragment_date_picker = 2131492917;
        public static int fragment_navigation_drawer = 2131492918;
        public static int fragment_update_bottom_sheet = 2131492919;
        public static int fragment_without_native_ad = 2131492920;
        public static int fragmentadview = 2131492921;
        public static int header_main = 2131492922;
        public static int horoscope_notification = 2131492923;
        public static int horoscope_reminder_no_notification = 2131492924;
        public static int horoscope_viewscreen = 2131492925;
        public static int how_askques = 2131492926;
        public static int love_tarot_fullview = 2131492929;
        public static int nav_drawer_row = 2131492981;
        public static int pick_date_dialog = 2131492998;
        public static int pick_sign_new_layout = 2131492999;
        public static int pick_your_sign = 2131493000;
        public static int privicypolicy = 2131493001;
        public static int progress_item = 2131493002;
        public static int progress_item_center = 2131493003;
        public static int push_notification_screen = 2131493004;
        public static int quit_dialog = 2131493005;
        public static int reminder_dialog = 2131493006;
        public static int sharemy_prediction_popup = 2131493010;
        public static int single_card_reading = 2131493011;
        public static int single_card_reading_fullview = 2131493012;
        public static int single_card_select = 2131493013;
        public static int single_card_select_view = 2131493014;
        public static int state_ofmind_fullview = 2131493015;
        public static int tarot_reading_n = 2131493017;
        public static int three_card_reading = 2131493018;
        public static int three_cardreading_result = 2131493019;
        public static int threecardreading_cardselect = 2131493020;
        public static int toast_layout = 2131493021;
        public static int toolbar = 2131493022;
        public static int wellness_tarot_fullview = 2131493023;
        public static int yearly_fullscreen = 2131493024;
        private layout() {
        }
    }

    public static final class string {
        public static int app_code = 2131755036;
        public static int app_name = 2131755037;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131755056;
        public static int default_web_client_id = 2131755076;
        public static int drawer_close = 2131755077;
        public static int drawer_open = 2131755078;
        public static int exit_message = 2131755081;
        public static int facebook_app_id = 2131755085;
        public static int firebase_database_url = 2131755090;
        public static int force_update = 2131755091;
        public static int ga_trackingId = 2131755092;
        public static int gcm_defaultSenderId = 2131755093;
        public static int google_api_key = 2131755094;
        public static int google_app_id = 2131755095;
        public static int google_crash_reporting_api_key = 2131755096;
        public static int google_maps_key = 2131755097;
        public static int google_storage_bucket = 2131755098;
        public static int hello_blank_fragment = 2131755099;
        public static int nav_item_friends = 2131755206;
        public static int nav_item_home = 2131755207;
        public static int nav_item_notifications = 2131755208;
        public static int nav_item_privacy = 2131755209;
        public static int nav_item_share = 2131755210;
        public static int project_id = 2131755227;
        public static int update_app_heading = 2131755242;
        public static int update_app_message = 2131755243;
        public static int update_now = 2131755244;
        public static int update_text = 2131755245;
        private string() {
        }
    }

    public static final class style {
        public static int AppTheme_Dialog = 2131820555;
        public static int MyCustomToolbarTheme = 2131820855;
        public static int MyMaterialTheme = 2131820856;
        public static int MyMaterialTheme_Base = 2131820857;
        public static int TimePickerTheme = 2131821300;
        public static int Transparent = 2131821301;
        public static int theme = 2131821689;
        private style() {
        }
    }

    public static final class xml {
        public static int app_tracker = 2131951616;
        public static int backup_descriptor = 2131951617;
        private xml() {
        }
    }

    private R() {
    }
}

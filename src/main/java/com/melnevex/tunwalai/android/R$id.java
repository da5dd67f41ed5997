package com.melnevex.tunwalai.android;

/**
 * View identifier constants from the generated resource class.
 */
public final class R$id {


    /**
     * Every value here packs three fields: the top byte is the package (0x7f), the next byte is
     * the resource type shared by every constant in this class (0x0a), and the low 16 bits are the
     * entry index. For example, 0x7f0a01a0 is package 0x7f, type 0x0a, entry 0x01a0 = 416. These
     * are compile-time constants, so javac copies the number into every class that reads them.
     * Changing a value here does nothing for classes compiled against the old number until they
     * are rebuilt.
     */
    public static final int btn_get_chapter = 0x7f0a01a0;

    /**
     * Entry indices rise by exactly one per constant, and the names run in plain character-code
     * order. So inserting a name anywhere shifts the value of every later constant. Code must
     * never store these numbers or compare them against a literal.
     */
    public static final int btn_go_to_my_story = 0x7f0a01a1;

    public static final int btn_go_to_novel = 0x7f0a01a2;

    /**
     * This id and button_hide are separate resources with different values. A view declared with
     * one cannot be found by asking for the other, and the lookup returns null.
     */
    public static final int btn_hide = 0x7f0a01a3;

    public static final int btn_history_cancel = 0x7f0a01a4;

    public static final int btn_history_delete = 0x7f0a01a5;

    public static final int btn_home = 0x7f0a01a6;

    public static final int btn_import_select_chapter = 0x7f0a01a7;

    public static final int btn_library_offline_cancel = 0x7f0a01a8;

    public static final int btn_library_offline_delete = 0x7f0a01a9;

    public static final int btn_list = 0x7f0a01aa;

    public static final int btn_menu_footer_ai_character = 0x7f0a01ab;

    public static final int btn_menu_footer_home = 0x7f0a01ac;

    public static final int btn_menu_footer_noti = 0x7f0a01ad;

    public static final int btn_menu_footer_product = 0x7f0a01ae;

    public static final int btn_menu_footer_ranking = 0x7f0a01af;

    public static final int btn_menu_footer_shelf = 0x7f0a01b0;

    public static final int btn_novel = 0x7f0a01b1;

    /**
     * btn_ok, buttonOk and button_ok are three unrelated ids (entries 0x01b2, 0x01e0 and 0x0238).
     * They are not aliases of one another.
     */
    public static final int btn_ok = 0x7f0a01b2;

    public static final int btn_pick = 0x7f0a01b3;

    public static final int btn_play_video = 0x7f0a01b4;

    public static final int btn_publish = 0x7f0a01b5;

    public static final int btn_register = 0x7f0a01b6;

    public static final int btn_report = 0x7f0a01b7;

    public static final int btn_request_claim = 0x7f0a01b8;

    public static final int btn_ru_ado = 0x7f0a01b9;

    public static final int btn_save = 0x7f0a01ba;

    public static final int btn_see_all = 0x7f0a01bb;

    public static final int btn_segment_group = 0x7f0a01bc;

    public static final int btn_set_discount = 0x7f0a01bd;

    public static final int btn_set_promotion = 0x7f0a01be;

    public static final int btn_share = 0x7f0a01bf;

    public static final int btn_spin = 0x7f0a01c0;

    public static final int btn_three_dots = 0x7f0a01c1;

    public static final int btn_toolbar_coin = 0x7f0a01c2;

    public static final int btn_topup = 0x7f0a01c3;

    public static final int btn_tunlist = 0x7f0a01c4;

    public static final int btn_update_ebook = 0x7f0a01c5;

    public static final int btn_use_coupon = 0x7f0a01c6;

    public static final int buffer = 0x7f0a01c7;

    public static final int butt = 0x7f0a01c8;

    public static final int button = 0x7f0a01c9;

    /**
     * Digits sort before capital letters here, so button1 (0x01ca) comes after button (0x01c9) and
     * before buttonAddChapter (0x01cb).
     */
    public static final int button1 = 0x7f0a01ca;

    /**
     * Capital letters sort before the underscore, and the underscore sorts before lowercase
     * letters. That is why the camel-case buttonX names all come before every button_x name.
     */
    public static final int buttonAddChapter = 0x7f0a01cb;

    public static final int buttonBack = 0x7f0a01cc;

    public static final int buttonChat = 0x7f0a01cd;

    public static final int buttonCloseDialog = 0x7f0a01ce;

    public static final int buttonComicRanking = 0x7f0a01cf;

    public static final int buttonEBookRanking = 0x7f0a01d0;

    public static final int buttonNavigationContactAds = 0x7f0a01d1;

    public static final int buttonNavigationContactTunwalai = 0x7f0a01d2;

    public static final int buttonNavigationGiveRating = 0x7f0a01d3;

    public static final int buttonNavigationInvite = 0x7f0a01d4;

    public static final int buttonNavigationLogout = 0x7f0a01d5;

    public static final int buttonNavigationPDPA = 0x7f0a01d6;

    public static final int buttonNavigationPrivacyPolicy = 0x7f0a01d7;

    public static final int buttonNavigationRevenueCalculation = 0x7f0a01d8;

    public static final int buttonNavigationSetting = 0x7f0a01d9;

    public static final int buttonNavigationStatistics = 0x7f0a01da;

    public static final int buttonNavigationTermsCondition = 0x7f0a01db;

    public static final int buttonNavigationTunWheel = 0x7f0a01dc;

    public static final int buttonNavigationUseCoupon = 0x7f0a01dd;

    public static final int buttonNext = 0x7f0a01de;

    public static final int buttonNovelRanking = 0x7f0a01df;

    /**
     * Its value differs from btn_ok and button_ok. Handlers that branch on a view id must list
     * each spelling they mean to handle.
     */
    public static final int buttonOk = 0x7f0a01e0;

    public static final int buttonPanel = 0x7f0a01e1;

    public static final int buttonProfileAbout = 0x7f0a01e2;

    public static final int buttonUnlockCoin = 0x7f0a01e3;

    public static final int buttonUnlockKey = 0x7f0a01e4;

    public static final int button_accept = 0x7f0a01e5;

    public static final int button_action = 0x7f0a01e6;

    public static final int button_add_character = 0x7f0a01e7;

    public static final int button_add_file = 0x7f0a01e8;

    public static final int button_add_story = 0x7f0a01e9;

    public static final int button_back = 0x7f0a01ea;

    public static final int button_back_to_story_detail = 0x7f0a01eb;

    public static final int button_buy = 0x7f0a01ec;

    public static final int button_buy_coin = 0x7f0a01ed;

    public static final int button_buy_vip = 0x7f0a01ee;

    public static final int button_cancel = 0x7f0a01ef;

    public static final int button_cancel_editting = 0x7f0a01f0;

    public static final int button_cancel_promotion = 0x7f0a01f1;

    public static final int button_change_cover = 0x7f0a01f2;

    public static final int button_choose_images = 0x7f0a01f3;

    public static final int button_claim_item = 0x7f0a01f4;

    public static final int button_claim_reward = 0x7f0a01f5;

    public static final int button_claim_special_reward = 0x7f0a01f6;

    public static final int button_clear_keyword = 0x7f0a01f7;

    public static final int button_close = 0x7f0a01f8;

    public static final int button_close_preview = 0x7f0a01f9;

    public static final int button_close_purchase = 0x7f0a01fa;

    public static final int button_comment = 0x7f0a01fb;

    public static final int button_confirm = 0x7f0a01fc;

    public static final int button_confirm_frame = 0x7f0a01fd;

    public static final int button_confirm_topup = 0x7f0a01fe;

    public static final int button_contact_email = 0x7f0a01ff;

    public static final int button_contact_facebook = 0x7f0a0200;

    public static final int button_contact_instagram = 0x7f0a0201;

    public static final int button_contact_line = 0x7f0a0202;

    public static final int button_contact_twitter = 0x7f0a0203;

    public static final int button_create_chapter = 0x7f0a0204;

    public static final int button_create_chapter_bottom = 0x7f0a0205;

    public static final int button_create_ebook = 0x7f0a0206;

    public static final int button_create_new_tunlist = 0x7f0a0207;

    public static final int button_create_promotion = 0x7f0a0208;

    public static final int button_decrease = 0x7f0a0209;

    public static final int button_delete = 0x7f0a020a;

    public static final int button_delete_account = 0x7f0a020b;

    public static final int button_delete_ebook = 0x7f0a020c;

    public static final int button_delete_novel = 0x7f0a020d;

    public static final int button_desc = 0x7f0a020e;

    public static final int button_discount = 0x7f0a020f;

    public static final int button_draft = 0x7f0a0210;

    public static final int button_edit = 0x7f0a0211;

    public static final int button_edit_default_reading_mode = 0x7f0a0212;

    public static final int button_edit_introduction = 0x7f0a0213;

    public static final int button_edit_pinto = 0x7f0a0214;

    public static final int button_edit_story_detail = 0x7f0a0215;

    public static final int button_edit_synopsis = 0x7f0a0216;

    public static final int button_edit_writer_note = 0x7f0a0217;

    public static final int button_end = 0x7f0a0218;

    public static final int button_end_filter = 0x7f0a0219;

    public static final int button_follow = 0x7f0a021a;

    public static final int button_fullscreen_close = 0x7f0a021b;

    public static final int button_fullscreen_close_small = 0x7f0a021c;

    public static final int button_fullscreen_skip = 0x7f0a021d;

    public static final int button_fullscreen_skip_small = 0x7f0a021e;

    public static final int button_get_free_key_instruction = 0x7f0a021f;

    public static final int button_get_key = 0x7f0a0220;

    public static final int button_go_to_inventory = 0x7f0a0221;

    public static final int button_go_to_level_page = 0x7f0a0222;

    public static final int button_go_to_sort_chapter = 0x7f0a0223;

    public static final int button_height_close = 0x7f0a0224;

    public static final int button_height_far = 0x7f0a0225;

    public static final int button_height_normal = 0x7f0a0226;

    /**
     * See btn_hide: same word, different id. A switch on view ids must name the exact constant the
     * layout used.
     */
    public static final int button_hide = 0x7f0a0227;

    public static final int button_import_ebook = 0x7f0a0228;

    public static final int button_increase = 0x7f0a0229;

    public static final int button_inventory = 0x7f0a022a;

    public static final int button_later = 0x7f0a022b;

    public static final int button_login = 0x7f0a022c;

    public static final int button_login_facebook = 0x7f0a022d;

    public static final int button_login_not_sign_in_button_text = 0x7f0a022e;

    public static final int button_login_sign_in_email_button_text = 0x7f0a022f;

    public static final int button_max = 0x7f0a0230;

    public static final int button_min = 0x7f0a0231;

    public static final int button_mission_detail = 0x7f0a0232;

    public static final int button_new_review = 0x7f0a0233;

    public static final int button_new_tunlist = 0x7f0a0234;

    public static final int button_not_end = 0x7f0a0235;

    public static final int button_novel = 0x7f0a0236;

    public static final int button_novel_tap = 0x7f0a0237;

    /**
     * See btn_ok. This spelling has its own entry, 0x0238.
     */
    public static final int button_ok = 0x7f0a0238;

    public static final int button_ordering = 0x7f0a0239;

    public static final int button_pay = 0x7f0a023a;

    public static final int button_preview = 0x7f0a023b;

    public static final int button_price = 0x7f0a023c;

    public static final int button_promote_template = 0x7f0a023d;

    public static final int button_purchase = 0x7f0a023e;

    public static final int button_read_novel = 0x7f0a023f;

    public static final int button_reclaim = 0x7f0a0240;

    public static final int button_register_confirm = 0x7f0a0241;

    public static final int button_request_otp = 0x7f0a0242;

    public static final int button_reset_password = 0x7f0a0243;

    public static final int button_retry = 0x7f0a0244;

    public static final int button_revenue_calculation_detail = 0x7f0a0245;

    public static final int button_save = 0x7f0a0246;

    public static final int button_save_image = 0x7f0a0247;

    public static final int button_see_all = 0x7f0a0248;

    public static final int button_select_all = 0x7f0a0249;

    public static final int button_send = 0x7f0a024a;

    public static final int button_send_review = 0x7f0a024b;

    public static final int button_set_coin_condition = 0x7f0a024c;

    public static final int button_setting = 0x7f0a024d;

    public static final int button_share = 0x7f0a024e;

    public static final int button_show = 0x7f0a024f;

    public static final int button_show_detail = 0x7f0a0250;

    public static final int button_sign_up = 0x7f0a0251;

    public static final int button_sorting = 0x7f0a0252;

    public static final int button_start_read = 0x7f0a0253;

    public static final int button_story_filter = 0x7f0a0254;

    public static final int button_toggle_sticker = 0x7f0a0255;

    public static final int button_topup = 0x7f0a0256;

    public static final int button_try_read = 0x7f0a0257;

    public static final int button_type = 0x7f0a0258;

    public static final int button_type_filter = 0x7f0a0259;

    public static final int button_unlock = 0x7f0a025a;

    public static final int button_update = 0x7f0a025b;

    public static final int button_upload_novel = 0x7f0a025c;

    public static final int button_watch_ads_get_key = 0x7f0a025d;

    public static final int button_write_review = 0x7f0a025e;

    public static final int cache_measures = 0x7f0a025f;

    public static final int calendar = 0x7f0a0260;

    public static final int callMeasure = 0x7f0a0261;

    public static final int call_to_action = 0x7f0a0262;

    public static final int cancel_action = 0x7f0a0263;

    public static final int cancel_button = 0x7f0a0264;

    /**
     * cardView, card_view and cardview are three distinct ids, at entries 0x0265, 0x026c and
     * 0x0270.
     */
    public static final int cardView = 0x7f0a0265;

    public static final int cardView2 = 0x7f0a0266;

    public static final int cardView3 = 0x7f0a0267;

    public static final int cardViewInformationButton = 0x7f0a0268;

    /**
     * The capital V sorts before the underscore, so cardView_daily (0x0269) lands ahead of
     * card_cover (0x026a).
     */
    public static final int cardView_daily = 0x7f0a0269;

    public static final int card_cover = 0x7f0a026a;

    public static final int card_main_exchange = 0x7f0a026b;

    /**
     * This id is separate from cardView and cardview, even though the names read alike.
     */
    public static final int card_view = 0x7f0a026c;

    public static final int card_view_book = 0x7f0a026d;

    public static final int card_view_cover = 0x7f0a026e;

    public static final int card_view_image = 0x7f0a026f;

    /**
     * This is the third spelling next to cardView and card_view. Each is a separate resource.
     */
    public static final int cardview = 0x7f0a0270;

    public static final int carryVelocity = 0x7f0a0271;

    public static final int category_pill_group = 0x7f0a0272;

    public static final int center = 0x7f0a0273;

    public static final int centerBottom = 0x7f0a0274;

    public static final int centerBottomCrop = 0x7f0a0275;

    public static final int centerCrop = 0x7f0a0276;

    public static final int centerInside = 0x7f0a0277;

    public static final int centerTop = 0x7f0a0278;

    public static final int centerTopCrop = 0x7f0a0279;

    public static final int centerTouchArea = 0x7f0a027a;

    public static final int center_horizontal = 0x7f0a027b;

    public static final int center_vertical = 0x7f0a027c;

    public static final int center_view = 0x7f0a027d;

    public static final int chain = 0x7f0a027e;

    public static final int chain2 = 0x7f0a027f;

    public static final int chains = 0x7f0a0280;

    public static final int chapterComment = 0x7f0a0281;

    public static final int chapterNameTextView = 0x7f0a0282;

    public static final int chapterUnlockerInfo = 0x7f0a0283;

    public static final int charCounter = 0x7f0a0284;

    public static final int chart = 0x7f0a0285;

    public static final int chart_writer_report = 0x7f0a0286;

    public static final int chat_count = 0x7f0a0287;

    public static final int check_box_ai_generated = 0x7f0a0288;

    public static final int check_box_allow_comment = 0x7f0a0289;

    public static final int check_box_allow_tip = 0x7f0a028a;

    public static final int check_box_coin = 0x7f0a028b;

    public static final int check_box_discount = 0x7f0a028c;

    public static final int check_box_key = 0x7f0a028d;

    public static final int check_box_term_and_condition = 0x7f0a028e;

    public static final int check_gray = 0x7f0a028f;

    public static final int check_gray_chat = 0x7f0a0290;

    public static final int check_image = 0x7f0a0291;

    public static final int check_image_chat = 0x7f0a0292;

    public static final int check_night = 0x7f0a0293;

    public static final int check_night_chat = 0x7f0a0294;

    public static final int check_normal = 0x7f0a0295;

    public static final int check_normal_chat = 0x7f0a0296;

    public static final int check_sepia = 0x7f0a0297;

    public static final int check_sepia_chat = 0x7f0a0298;

    public static final int checkbox = 0x7f0a0299;

    public static final int checkbox_enable_sound = 0x7f0a029a;

    public static final int checkbox_inappropriate_word = 0x7f0a029b;

    public static final int checkbox_nudity_graphic = 0x7f0a029c;

    public static final int checkbox_others = 0x7f0a029d;

    public static final int checkbox_report = 0x7f0a029e;

    public static final int checkbox_set_flashsale = 0x7f0a029f;

    public static final int checkbox_use_id_address = 0x7f0a02a0;

    public static final int checkbox_use_promotion = 0x7f0a02a1;

    public static final int checkbox_use_unlock = 0x7f0a02a2;

    public static final int checked = 0x7f0a02a3;

    public static final int chipGroup = 0x7f0a02a4;

    public static final int chip_fun_story = 0x7f0a02a5;

    public static final int chip_good_drawing = 0x7f0a02a6;

    public static final int chip_good_grammar = 0x7f0a02a7;

    public static final int chip_good_narration = 0x7f0a02a8;

    public static final int chip_group_content_warning = 0x7f0a02a9;

    public static final int chip_group_key_word = 0x7f0a02aa;

    public static final int chip_group_pleased = 0x7f0a02ab;

    public static final int chip_interesting_character = 0x7f0a02ac;

    public static final int chip_interesting_story = 0x7f0a02ad;

    public static final int chip_scroll_view = 0x7f0a02ae;

    public static final int chip_worth_reading = 0x7f0a02af;

    public static final int chk_18_up = 0x7f0a02b0;

    public static final int chronometer = 0x7f0a02b1;

    public static final int circleImageView_characterImage = 0x7f0a02b2;

    public static final int circleImageView_characterImage_characterImageViewHolder = 0x7f0a02b3;

    public static final int circleImage_characterImage_newCharacterDialog = 0x7f0a02b4;

    public static final int circle_center = 0x7f0a02b5;

    /**
     * clNativeAd and clShareQuoteTopBar come before every cl_ name because capital letters sort
     * below the underscore.
     */
    public static final int clNativeAd = 0x7f0a02b6;

    public static final int clShareQuoteTopBar = 0x7f0a02b7;

    public static final int cl_adjust = 0x7f0a02b8;

    public static final int cl_border = 0x7f0a02b9;

    public static final int cl_bottom = 0x7f0a02ba;

    public static final int cl_coin = 0x7f0a02bb;

    public static final int cl_comic_horizontal_left_right = 0x7f0a02bc;

    public static final int cl_comic_horizontal_right_left = 0x7f0a02bd;

    public static final int cl_comic_vertical = 0x7f0a02be;

    public static final int cl_comment = 0x7f0a02bf;

    public static final int cl_container = 0x7f0a02c0;

    public static final int cl_container_bg = 0x7f0a02c1;

    public static final int cl_container_content = 0x7f0a02c2;

    public static final int cl_container_tutorial = 0x7f0a02c3;

    public static final int cl_content = 0x7f0a02c4;

    public static final int cl_control = 0x7f0a02c5;

    public static final int cl_desc = 0x7f0a02c6;

    public static final int cl_discount = 0x7f0a02c7;

    public static final int cl_display = 0x7f0a02c8;

    public static final int cl_donate = 0x7f0a02c9;

    public static final int cl_duration = 0x7f0a02ca;

    public static final int cl_end_date = 0x7f0a02cb;

    public static final int cl_exclusive = 0x7f0a02cc;

    public static final int cl_filter = 0x7f0a02cd;

    public static final int cl_flash_sale = 0x7f0a02ce;

    public static final int cl_gift = 0x7f0a02cf;

    public static final int cl_have_review = 0x7f0a02d0;

    public static final int cl_header = 0x7f0a02d1;

    public static final int cl_imageview = 0x7f0a02d2;

    public static final int cl_key = 0x7f0a02d3;

    public static final int cl_left_section = 0x7f0a02d4;

    public static final int cl_logo = 0x7f0a02d5;

    public static final int cl_maomao = 0x7f0a02d6;

    public static final int cl_next = 0x7f0a02d7;

    public static final int cl_previous = 0x7f0a02d8;

    public static final int cl_promotion = 0x7f0a02d9;

    public static final int cl_promotion_forum = 0x7f0a02da;

    public static final int cl_rating_desc = 0x7f0a02db;

    public static final int cl_reward_container = 0x7f0a02dc;

    public static final int cl_right_section = 0x7f0a02dd;

    public static final int cl_selector = 0x7f0a02de;

    public static final int cl_sort = 0x7f0a02df;

    /**
     * The capital D does not move this name ahead of cl_sort. The sort already differs at "st"
     * versus "so", which decides the order.
     */
    public static final int cl_start_Date = 0x7f0a02e0;

    public static final int cl_tabbar = 0x7f0a02e1;

    public static final int cl_top = 0x7f0a02e2;

    public static final int cl_top_display = 0x7f0a02e3;

    public static final int cl_tun_circle = 0x7f0a02e4;

    public static final int cl_tun_video = 0x7f0a02e5;

    public static final int cl_tunmao = 0x7f0a02e6;

    public static final int cl_video = 0x7f0a02e7;

    public static final int cl_video_ticket = 0x7f0a02e8;

    public static final int cl_wheel = 0x7f0a02e9;

    public static final int clear_text = 0x7f0a02ea;

    public static final int click_gesture = 0x7f0a02eb;

    public static final int click_guide_container = 0x7f0a02ec;

    public static final int click_proxy = 0x7f0a02ed;

    public static final int click_ripple = 0x7f0a02ee;

    public static final int clip = 0x7f0a02ef;

    public static final int clip_horizontal = 0x7f0a02f0;

    public static final int clip_layout_profile = 0x7f0a02f1;

    public static final int clip_vertical = 0x7f0a02f2;

    public static final int clockwise = 0x7f0a02f3;

    public static final int close = 0x7f0a02f4;

    /**
     * closeBtn and close_btn are distinct ids (0x02f5 and 0x02f6). A lookup with one will not find
     * a view tagged with the other.
     */
    public static final int closeBtn = 0x7f0a02f5;

    /**
     * This is the underscore spelling beside closeBtn. The values differ by one only because the
     * names sort next to each other.
     */
    public static final int close_btn = 0x7f0a02f6;

    public static final int close_button_container = 0x7f0a02f7;

    public static final int close_text = 0x7f0a02f8;

    public static final int close_view = 0x7f0a02f9;

    public static final int closest = 0x7f0a02fa;

    public static final int coil_request_manager = 0x7f0a02fb;

    public static final int collapseActionView = 0x7f0a02fc;

    /**
     * collapsingToolbar and collapsing_toolbar are separate ids (0x02fd and 0x02fe). They only sit
     * side by side in sort order.
     */
    public static final int collapsingToolbar = 0x7f0a02fd;

    /**
     * See collapsingToolbar. This spelling is its own resource.
     */
    public static final int collapsing_toolbar = 0x7f0a02fe;

    public static final int column = 0x7f0a02ff;

    public static final int column_reverse = 0x7f0a0300;

    /**
     * All of the com_facebook_ names are ids like any other in this table. Their values follow the
     * same one-per-name sequence and move whenever an earlier name is added or removed.
     */
    public static final int com_facebook_body_frame = 0x7f0a0301;

    public static final int com_facebook_button_xout = 0x7f0a0302;

    public static final int com_facebook_device_auth_instructions = 0x7f0a0303;

    public static final int com_facebook_fragment_container = 0x7f0a0304;

    public static final int com_facebook_login_fragment_progress_bar = 0x7f0a0305;

    public static final int com_facebook_smart_instructions_0 = 0x7f0a0306;

    public static final int com_facebook_smart_instructions_or = 0x7f0a0307;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a0308;

    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a0309;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a030a;

    public static final int comment = 0x7f0a030b;

    public static final int comment_tab_layout = 0x7f0a030c;

    public static final int comment_view_pager = 0x7f0a030d;

    public static final int completedFields = 0x7f0a030e;

    public static final int compose_event = 0x7f0a030f;

    public static final int compose_prefetch_scheduler = 0x7f0a0310;

    public static final int compose_view_ai_image_badge = 0x7f0a0311;

    /**
     * Names ending in _tag sit in the same type and sequence as view ids. Their values carry no
     * marker that sets them apart.
     */
    public static final int compose_view_saveable_id_tag = 0x7f0a0312;

    public static final int compose_view_tags = 0x7f0a0313;

    public static final int compress = 0x7f0a0314;

    public static final int confirm_button = 0x7f0a0315;

    public static final int confirm_price_view = 0x7f0a0316;

    public static final int confirmation_code = 0x7f0a0317;

    public static final int constraint = 0x7f0a0318;

    /**
     * constraintLayout and constraintLayout2 to 4 are four unrelated ids. The number suffix means
     * nothing to the value beyond its sort position.
     */
    public static final int constraintLayout = 0x7f0a0319;

    public static final int constraintLayout2 = 0x7f0a031a;

    public static final int constraintLayout3 = 0x7f0a031b;

    public static final int constraintLayout4 = 0x7f0a031c;

    public static final int consume_window_insets_tag = 0x7f0a031d;

    public static final int contact_email = 0x7f0a031e;

    public static final int contact_facebook = 0x7f0a031f;

    public static final int contact_instagram = 0x7f0a0320;

    public static final int contact_line = 0x7f0a0321;

    public static final int contact_twitter = 0x7f0a0322;

    public static final int contact_writer_view = 0x7f0a0323;

    /**
     * container, container_root and content_container are distinct ids. A lookup must use the
     * constant the layout declared.
     */
    public static final int container = 0x7f0a0324;

    public static final int containerStartupModal = 0x7f0a0325;

    public static final int container_ads = 0x7f0a0326;

    public static final int container_click_progress = 0x7f0a0327;

    public static final int container_frame_layout = 0x7f0a0328;

    public static final int container_root = 0x7f0a0329;

    public static final int content = 0x7f0a032a;

    public static final int contentLayout = 0x7f0a032b;

    public static final int contentPanel = 0x7f0a032c;

    public static final int content_container = 0x7f0a032d;

    public static final int content_layout = 0x7f0a032e;

    public static final int content_main = 0x7f0a032f;

    public static final int content_warning = 0x7f0a0330;

    public static final int contiguous = 0x7f0a0331;

    public static final int continuousVelocity = 0x7f0a0332;

    public static final int controller = 0x7f0a0333;

    public static final int coordinator = 0x7f0a0334;

    public static final int coordinatorLayout = 0x7f0a0335;

    public static final int cos = 0x7f0a0336;

    public static final int counterclockwise = 0x7f0a0337;

    public static final int cover_chat_bottom_left = 0x7f0a0338;

    public static final int cover_chat_bottom_right = 0x7f0a0339;

    public static final int cover_chat_top_left = 0x7f0a033a;

    public static final int cover_chat_top_right = 0x7f0a033b;

    public static final int cover_jst = 0x7f0a033c;

    public static final int cradle = 0x7f0a033d;

    public static final int cropImageView = 0x7f0a033e;

    public static final int crop_image_menu_crop = 0x7f0a033f;

    public static final int cta = 0x7f0a0340;

    public static final int cta2 = 0x7f0a0341;

    public static final int cta_btn = 0x7f0a0342;

    public static final int currentField = 0x7f0a0343;

    public static final int currentQuality = 0x7f0a0344;

    public static final int currentState = 0x7f0a0345;

    public static final int custom = 0x7f0a0346;

    public static final int customPanel = 0x7f0a0347;

    public static final int cut = 0x7f0a0348;

    public static final int dailyCheckin = 0x7f0a0349;

    public static final int dark = 0x7f0a034a;

    public static final int date_picker = 0x7f0a034b;

    public static final int date_picker_actions = 0x7f0a034c;

    public static final int debug_panel_root = 0x7f0a034d;

    public static final int decelerate = 0x7f0a034e;

    public static final int decelerateAndComplete = 0x7f0a034f;

    public static final int decor_content_parent = 0x7f0a0350;

    public static final int decrease_txt_size = 0x7f0a0351;

    public static final int default_activity_button = 0x7f0a0352;

    public static final int deltaRelative = 0x7f0a0353;

    public static final int dependency_ordering = 0x7f0a0354;

    public static final int desc = 0x7f0a0355;

    public static final int description = 0x7f0a0356;

    public static final int description_coin_discount_ebook = 0x7f0a0357;

    public static final int description_ebook_unlock_chapter = 0x7f0a0358;

    public static final int description_warning = 0x7f0a0359;

    public static final int design_bottom_sheet = 0x7f0a035a;

    public static final int design_menu_item_action_area = 0x7f0a035b;

    public static final int design_menu_item_action_area_stub = 0x7f0a035c;

    public static final int design_menu_item_text = 0x7f0a035d;

    public static final int design_navigation_view = 0x7f0a035e;

    public static final int detailImageView = 0x7f0a035f;

    public static final int detail_web_view = 0x7f0a0360;

    public static final int determinate = 0x7f0a0361;

    public static final int dialogTitle = 0x7f0a0362;

    public static final int dialog_button = 0x7f0a0363;

    public static final int dimensions = 0x7f0a0364;

    public static final int direct = 0x7f0a0365;

    public static final int disableHome = 0x7f0a0366;

    /**
     * This is the last entry shown, 0x0367 = 871. Together with btn_get_chapter at 0x01a0 = 416,
     * that gives 456 ids, one per index from 416 to 871 with no gaps.
     */
    public static final int disableIntraAutoTransition = 0x7f0a0367;

}

/*
 * Declares R$id, a final class whose only members are public static final int fields, each set
 * from a hexadecimal literal, with no methods and no instance state. No constructor is written, so
 * Java supplies a public no-argument one, but nothing reads instance state because every field is
 * static. Each field is a constant variable, so javac copies its value into each class that names
 * it, and those readers never load this class just to get an id. Names are listed in
 * character-code order, and within each run the values rise by exactly one per declaration, so
 * name order and numeric order agree.
 */
package com.melnevex.tunwalai.android;

/**
 * View identifier constants from the generated resource class.
 */
public final class R$id {


    /**
     * btn_get_chapter opens the first consecutive run at 0x7f0a01a0, which is 2131362208 in
     * decimal (0x7f0a0000 is 2131361792, plus 0x1a0 = 416). The top byte 0x7f is below 0x80, so
     * this value and each later one is a positive int and keeps its order under signed comparison.
     */
    public static final int btn_get_chapter = 0x7f0a01a0;

    /**
     * This is one above btn_get_chapter: 0x7f0a01a0 + 1 = 0x7f0a01a1. Code compiled against this
     * field keeps its own copy of 0x7f0a01a1, so a new literal here reaches a reader only after
     * that reader is compiled again.
     */
    public static final int btn_go_to_my_story = 0x7f0a01a1;

    /**
     * btn_go_to_novel follows btn_go_to_my_story because, after the shared prefix btn_go_to_, 'n'
     * (0x6e) sorts above 'm' (0x6d); the values keep that order, 0x7f0a01a1 then 0x7f0a01a2.
     */
    public static final int btn_go_to_novel = 0x7f0a01a2;

    /**
     * btn_hide (0x7f0a01a3) and button_hide further down (0x7f0a0227) are two separate constants
     * 0x84, or 132, apart. A view found with one of them does not answer to the other, even though
     * the names read alike.
     */
    public static final int btn_hide = 0x7f0a01a3;

    /**
     * btn_history_cancel comes after btn_hide because, past the shared btn_hi, 'd' sorts below
     * 's'.
     */
    public static final int btn_history_cancel = 0x7f0a01a4;

    /**
     * btn_history_cancel and btn_history_delete sit on adjacent values, 0x7f0a01a4 and 0x7f0a01a5,
     * because no other name sorts between them.
     */
    public static final int btn_history_delete = 0x7f0a01a5;

    /**
     * btn_home comes after both btn_history_ names: past the shared btn_h, 'o' (0x6f) sorts above
     * 'i' (0x69).
     */
    public static final int btn_home = 0x7f0a01a6;

    public static final int btn_import_select_chapter = 0x7f0a01a7;

    /**
     * Every value in each run is distinct, so any mix of these fields can stand together as case
     * labels in one switch without a duplicate-label error. Each is a constant expression, which
     * is what a case label requires; a plain int variable holding the same number would be
     * rejected there.
     */
    public static final int btn_library_offline_cancel = 0x7f0a01a8;

    public static final int btn_library_offline_delete = 0x7f0a01a9;

    /**
     * btn_list at 0x7f0a01aa follows the two btn_library_offline_ names because, past btn_li, 'b'
     * sorts below 's'.
     */
    public static final int btn_list = 0x7f0a01aa;

    /**
     * The six btn_menu_footer_ constants fill the unbroken span 0x7f0a01ab to 0x7f0a01b0, ordered
     * by the suffix after the shared prefix: ai_character, home, noti, product, ranking, shelf.
     */
    public static final int btn_menu_footer_ai_character = 0x7f0a01ab;

    public static final int btn_menu_footer_home = 0x7f0a01ac;

    public static final int btn_menu_footer_noti = 0x7f0a01ad;

    public static final int btn_menu_footer_product = 0x7f0a01ae;

    public static final int btn_menu_footer_ranking = 0x7f0a01af;

    public static final int btn_menu_footer_shelf = 0x7f0a01b0;

    public static final int btn_novel = 0x7f0a01b1;

    /**
     * btn_ok equals 0x7f0a01b2, decimal 2131362226. It is neither buttonOk (0x7f0a01e0) nor
     * button_ok (0x7f0a0238); the three values are 46 and then 88 apart, so each is its own id.
     */
    public static final int btn_ok = 0x7f0a01b2;

    public static final int btn_pick = 0x7f0a01b3;

    /**
     * btn_play_video follows btn_pick because, past btn_p, 'i' sorts below 'l'.
     */
    public static final int btn_play_video = 0x7f0a01b4;

    public static final int btn_publish = 0x7f0a01b5;

    public static final int btn_register = 0x7f0a01b6;

    public static final int btn_report = 0x7f0a01b7;

    /**
     * btn_request_claim (0x7f0a01b8) follows btn_report (0x7f0a01b7) because, past btn_re, 'p'
     * (0x70) is one below 'q' (0x71).
     */
    public static final int btn_request_claim = 0x7f0a01b8;

    public static final int btn_ru_ado = 0x7f0a01b9;

    /**
     * btn_save is 0x7f0a01ba, while button_save is 0x7f0a0246, 140 higher; text_view_save and
     * textView_save hold further separate values, so the four similar names never share an id.
     */
    public static final int btn_save = 0x7f0a01ba;

    public static final int btn_see_all = 0x7f0a01bb;

    public static final int btn_segment_group = 0x7f0a01bc;

    /**
     * btn_set_discount and btn_set_promotion follow btn_segment_group because, past btn_se, 'g'
     * sorts below 't'.
     */
    public static final int btn_set_discount = 0x7f0a01bd;

    public static final int btn_set_promotion = 0x7f0a01be;

    /**
     * btn_share is 0x7f0a01bf; share (0x7f0a0d72) and button_share (0x7f0a024e) are separate
     * constants with their own values.
     */
    public static final int btn_share = 0x7f0a01bf;

    public static final int btn_spin = 0x7f0a01c0;

    public static final int btn_three_dots = 0x7f0a01c1;

    public static final int btn_toolbar_coin = 0x7f0a01c2;

    /**
     * btn_topup (0x7f0a01c3) and button_topup (0x7f0a0256) differ by 147, so choosing between the
     * two names changes which id is used.
     */
    public static final int btn_topup = 0x7f0a01c3;

    public static final int btn_tunlist = 0x7f0a01c4;

    public static final int btn_update_ebook = 0x7f0a01c5;

    public static final int btn_use_coupon = 0x7f0a01c6;

    /**
     * buffer at 0x7f0a01c7 is 39 above btn_get_chapter (0x1c7 − 0x1a0 = 0x27 = 39), one step per
     * declaration between them. It sorts after every btn_ name because the second letters compare
     * 't' (0x74) against 'u' (0x75).
     */
    public static final int buffer = 0x7f0a01c7;

    /**
     * butt sorts before button because a name that is a prefix of a longer one comes first, giving
     * 0x7f0a01c8 before 0x7f0a01c9.
     */
    public static final int butt = 0x7f0a01c8;

    public static final int button = 0x7f0a01c9;

    /**
     * button1 (0x7f0a01ca) sits ahead of buttonAddChapter because the digit '1' (0x31) is below
     * the uppercase 'A' (0x41).
     */
    public static final int button1 = 0x7f0a01ca;

    public static final int buttonAddChapter = 0x7f0a01cb;

    public static final int buttonBack = 0x7f0a01cc;

    public static final int buttonChat = 0x7f0a01cd;

    public static final int buttonCloseDialog = 0x7f0a01ce;

    /**
     * buttonComicRanking follows buttonCloseDialog because, past buttonC, 'l' sorts below 'o'.
     */
    public static final int buttonComicRanking = 0x7f0a01cf;

    public static final int buttonEBookRanking = 0x7f0a01d0;

    /**
     * The thirteen buttonNavigation constants fill 0x7f0a01d1 through 0x7f0a01dd: 0x1dd − 0x1d1 =
     * 12 steps for 13 names.
     */
    public static final int buttonNavigationContactAds = 0x7f0a01d1;

    public static final int buttonNavigationContactTunwalai = 0x7f0a01d2;

    public static final int buttonNavigationGiveRating = 0x7f0a01d3;

    public static final int buttonNavigationInvite = 0x7f0a01d4;

    public static final int buttonNavigationLogout = 0x7f0a01d5;

    /**
     * buttonNavigationPDPA precedes buttonNavigationPrivacyPolicy because, after the shared P,
     * uppercase 'D' (0x44) is below lowercase 'r' (0x72); case counts in this ordering.
     */
    public static final int buttonNavigationPDPA = 0x7f0a01d6;

    public static final int buttonNavigationPrivacyPolicy = 0x7f0a01d7;

    public static final int buttonNavigationRevenueCalculation = 0x7f0a01d8;

    public static final int buttonNavigationSetting = 0x7f0a01d9;

    public static final int buttonNavigationStatistics = 0x7f0a01da;

    public static final int buttonNavigationTermsCondition = 0x7f0a01db;

    public static final int buttonNavigationTunWheel = 0x7f0a01dc;

    public static final int buttonNavigationUseCoupon = 0x7f0a01dd;

    /**
     * buttonNext follows every buttonNavigation name because, past buttonN, 'e' (0x65) is above
     * 'a' (0x61).
     */
    public static final int buttonNext = 0x7f0a01de;

    public static final int buttonNovelRanking = 0x7f0a01df;

    /**
     * buttonOk is 0x7f0a01e0, decimal 2131362272 (2131361792 + 480).
     */
    public static final int buttonOk = 0x7f0a01e0;

    public static final int buttonPanel = 0x7f0a01e1;

    public static final int buttonProfileAbout = 0x7f0a01e2;

    public static final int buttonUnlockCoin = 0x7f0a01e3;

    public static final int buttonUnlockKey = 0x7f0a01e4;

    /**
     * button_accept at 0x7f0a01e5 comes right after buttonUnlockKey because '_' (0x5f) sorts above
     * every uppercase letter and below every lowercase one, so all camel-case button names here
     * precede the underscore ones.
     */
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

    /**
     * button_cancel, button_cancel_editting and button_cancel_promotion hold 0x7f0a01ef,
     * 0x7f0a01f0 and 0x7f0a01f1; the bare name is first as the shared prefix of the other two.
     */
    public static final int button_cancel = 0x7f0a01ef;

    public static final int button_cancel_editting = 0x7f0a01f0;

    public static final int button_cancel_promotion = 0x7f0a01f1;

    /**
     * button_change_cover sorts after the button_cancel names because, past button_c, 'a' is below
     * 'h'.
     */
    public static final int button_change_cover = 0x7f0a01f2;

    public static final int button_choose_images = 0x7f0a01f3;

    public static final int button_claim_item = 0x7f0a01f4;

    public static final int button_claim_reward = 0x7f0a01f5;

    public static final int button_claim_special_reward = 0x7f0a01f6;

    public static final int button_clear_keyword = 0x7f0a01f7;

    /**
     * button_close is 0x7f0a01f8. button_close_preview (0x7f0a01f9), close (0x7f0a02f4), closeBtn
     * (0x7f0a02f5) and close_btn (0x7f0a02f6) are each separate values.
     */
    public static final int button_close = 0x7f0a01f8;

    public static final int button_close_preview = 0x7f0a01f9;

    public static final int button_close_purchase = 0x7f0a01fa;

    public static final int button_comment = 0x7f0a01fb;

    public static final int button_confirm = 0x7f0a01fc;

    public static final int button_confirm_frame = 0x7f0a01fd;

    public static final int button_confirm_topup = 0x7f0a01fe;

    /**
     * The five button_contact_ constants run from 0x7f0a01ff to 0x7f0a0203; the step from 0x1ff to
     * 0x200 is an ordinary carry, so the run stays consecutive. The five contact_ names further
     * down carry the same suffixes, each 0x11f, or 287, higher.
     */
    public static final int button_contact_email = 0x7f0a01ff;

    public static final int button_contact_facebook = 0x7f0a0200;

    public static final int button_contact_instagram = 0x7f0a0201;

    public static final int button_contact_line = 0x7f0a0202;

    public static final int button_contact_twitter = 0x7f0a0203;

    public static final int button_create_chapter = 0x7f0a0204;

    /**
     * button_create_chapter_bottom sits one above button_create_chapter because the shorter name
     * is its prefix.
     */
    public static final int button_create_chapter_bottom = 0x7f0a0205;

    public static final int button_create_ebook = 0x7f0a0206;

    public static final int button_create_new_tunlist = 0x7f0a0207;

    public static final int button_create_promotion = 0x7f0a0208;

    /**
     * button_decrease (0x7f0a0209) and button_increase (0x7f0a0229) are 0x20, or 32, apart; their
     * values are linked only by where the names fall in sort order.
     */
    public static final int button_decrease = 0x7f0a0209;

    public static final int button_delete = 0x7f0a020a;

    public static final int button_delete_account = 0x7f0a020b;

    public static final int button_delete_ebook = 0x7f0a020c;

    /**
     * button_delete_account, button_delete_ebook and button_delete_novel follow button_delete in
     * suffix order, from 0x7f0a020b to 0x7f0a020d.
     */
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

    /**
     * button_end_filter comes directly after button_end as its prefix extension; button_not_end
     * further down is a separate value, 0x7f0a0235.
     */
    public static final int button_end_filter = 0x7f0a0219;

    public static final int button_follow = 0x7f0a021a;

    /**
     * The four button_fullscreen_ constants run from 0x7f0a021b to 0x7f0a021e, each plain name
     * followed by its _small form because the shorter name is a prefix of the longer.
     */
    public static final int button_fullscreen_close = 0x7f0a021b;

    public static final int button_fullscreen_close_small = 0x7f0a021c;

    public static final int button_fullscreen_skip = 0x7f0a021d;

    public static final int button_fullscreen_skip_small = 0x7f0a021e;

    public static final int button_get_free_key_instruction = 0x7f0a021f;

    public static final int button_get_key = 0x7f0a0220;

    public static final int button_go_to_inventory = 0x7f0a0221;

    public static final int button_go_to_level_page = 0x7f0a0222;

    public static final int button_go_to_sort_chapter = 0x7f0a0223;

    /**
     * button_height_close, button_height_far and button_height_normal take 0x7f0a0224, 0x7f0a0225
     * and 0x7f0a0226 by the spelling of the suffix; text_view_gap_close, _far and _normal follow
     * the same order at 0x7f0a0f83 to 0x7f0a0f85.
     */
    public static final int button_height_close = 0x7f0a0224;

    public static final int button_height_far = 0x7f0a0225;

    public static final int button_height_normal = 0x7f0a0226;

    public static final int button_hide = 0x7f0a0227;

    public static final int button_import_ebook = 0x7f0a0228;

    /**
     * button_import_ebook, button_increase and button_inventory take 0x7f0a0228 to 0x7f0a022a
     * because, past button_i, 'm' sorts below 'n', and then 'c' below 'v'.
     */
    public static final int button_increase = 0x7f0a0229;

    public static final int button_inventory = 0x7f0a022a;

    public static final int button_later = 0x7f0a022b;

    public static final int button_login = 0x7f0a022c;

    public static final int button_login_facebook = 0x7f0a022d;

    /**
     * button_login_not_sign_in_button_text precedes button_login_sign_in_email_button_text
     * because, past button_login_, 'n' sorts below 's'.
     */
    public static final int button_login_not_sign_in_button_text = 0x7f0a022e;

    public static final int button_login_sign_in_email_button_text = 0x7f0a022f;

    /**
     * button_max (0x7f0a0230) is smaller than button_min (0x7f0a0231) only because 'a' sorts below
     * 'i'; comparing the two ids says nothing about a minimum or maximum.
     */
    public static final int button_max = 0x7f0a0230;

    public static final int button_min = 0x7f0a0231;

    public static final int button_mission_detail = 0x7f0a0232;

    public static final int button_new_review = 0x7f0a0233;

    public static final int button_new_tunlist = 0x7f0a0234;

    public static final int button_not_end = 0x7f0a0235;

    public static final int button_novel = 0x7f0a0236;

    public static final int button_novel_tap = 0x7f0a0237;

    /**
     * button_ok is 0x7f0a0238, decimal 2131362360, which is 134 above btn_ok (0x238 − 0x1b2 = 568
     * − 434).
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

    /**
     * button_save holds 0x7f0a0246, and button_save_image follows at 0x7f0a0247 because the bare
     * name is its prefix.
     */
    public static final int button_save = 0x7f0a0246;

    public static final int button_save_image = 0x7f0a0247;

    public static final int button_see_all = 0x7f0a0248;

    public static final int button_select_all = 0x7f0a0249;

    public static final int button_send = 0x7f0a024a;

    public static final int button_send_review = 0x7f0a024b;

    public static final int button_set_coin_condition = 0x7f0a024c;

    /**
     * button_setting comes after button_set_coin_condition because, past button_set, '_' (0x5f) is
     * below 't' (0x74).
     */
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

    /**
     * button_write_review at 0x7f0a025e is the last button_ name; cache_measures takes the next
     * value, 0x7f0a025f.
     */
    public static final int button_write_review = 0x7f0a025e;

    public static final int cache_measures = 0x7f0a025f;

    public static final int calendar = 0x7f0a0260;

    /**
     * callMeasure precedes call_to_action because 'M' sorts below '_'.
     */
    public static final int callMeasure = 0x7f0a0261;

    public static final int call_to_action = 0x7f0a0262;

    public static final int cancel_action = 0x7f0a0263;

    public static final int cancel_button = 0x7f0a0264;

    /**
     * cardView, cardView2 and cardView3 hold 0x7f0a0265 to 0x7f0a0267, and they sort ahead of
     * cardViewInformationButton because the digits '2' and '3' are below 'I'.
     */
    public static final int cardView = 0x7f0a0265;

    public static final int cardView2 = 0x7f0a0266;

    public static final int cardView3 = 0x7f0a0267;

    public static final int cardViewInformationButton = 0x7f0a0268;

    /**
     * cardView_daily follows cardViewInformationButton because 'I' (0x49) is below '_' (0x5f).
     */
    public static final int cardView_daily = 0x7f0a0269;

    public static final int card_cover = 0x7f0a026a;

    public static final int card_main_exchange = 0x7f0a026b;

    public static final int card_view = 0x7f0a026c;

    public static final int card_view_book = 0x7f0a026d;

    public static final int card_view_cover = 0x7f0a026e;

    public static final int card_view_image = 0x7f0a026f;

    /**
     * cardview (0x7f0a0270) and cardView (0x7f0a0265) differ only in the case of one letter. Java
     * identifiers are case-sensitive, so these are two fields 11 apart, and a slip in case picks
     * the other id without any compile error.
     */
    public static final int cardview = 0x7f0a0270;

    public static final int carryVelocity = 0x7f0a0271;

    public static final int category_pill_group = 0x7f0a0272;

    /**
     * center through center_view take 0x7f0a0273 to 0x7f0a027d; camel-case forms such as
     * centerCrop come before center_horizontal because uppercase letters sort below '_'.
     */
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

    /**
     * chain (0x7f0a027e), chain2 (0x7f0a027f) and chains (0x7f0a0280) follow prefix-first order,
     * with the digit '2' below 's'.
     */
    public static final int chain = 0x7f0a027e;

    public static final int chain2 = 0x7f0a027f;

    public static final int chains = 0x7f0a0280;

    public static final int chapterComment = 0x7f0a0281;

    public static final int chapterNameTextView = 0x7f0a0282;

    public static final int chapterUnlockerInfo = 0x7f0a0283;

    /**
     * charCounter follows chapterUnlockerInfo because, past cha, 'p' sorts below 'r'.
     */
    public static final int charCounter = 0x7f0a0284;

    public static final int chart = 0x7f0a0285;

    public static final int chart_writer_report = 0x7f0a0286;

    /**
     * chat_count follows chart and chart_writer_report because, past cha, 'r' sorts below 't'.
     */
    public static final int chat_count = 0x7f0a0287;

    public static final int check_box_ai_generated = 0x7f0a0288;

    public static final int check_box_allow_comment = 0x7f0a0289;

    public static final int check_box_allow_tip = 0x7f0a028a;

    public static final int check_box_coin = 0x7f0a028b;

    public static final int check_box_discount = 0x7f0a028c;

    public static final int check_box_key = 0x7f0a028d;

    public static final int check_box_term_and_condition = 0x7f0a028e;

    /**
     * The ten check_ names run from 0x7f0a028f to 0x7f0a0298 in pairs, each plain name followed by
     * its _chat form, for gray, image, night, normal and sepia. The ten theme_ names near the end
     * keep the same pairing, so each theme_ value is its check_ partner plus 0xe17 (3607); that
     * offset comes only from the matching name lists.
     */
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

    /**
     * checkbox sorts after check_sepia_chat because, past check, 'b' (0x62) is above '_' (0x5f).
     */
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

    /**
     * checked at 0x7f0a02a3 follows every checkbox_ name because, past check, 'b' sorts below 'e'.
     */
    public static final int checked = 0x7f0a02a3;

    /**
     * chipGroup precedes chip_fun_story because 'G' sorts below '_'.
     */
    public static final int chipGroup = 0x7f0a02a4;

    public static final int chip_fun_story = 0x7f0a02a5;

    public static final int chip_good_drawing = 0x7f0a02a6;

    public static final int chip_good_grammar = 0x7f0a02a7;

    public static final int chip_good_narration = 0x7f0a02a8;

    /**
     * chip_group_content_warning follows chip_good_narration because, past chip_g, 'o' sorts below
     * 'r'.
     */
    public static final int chip_group_content_warning = 0x7f0a02a9;

    public static final int chip_group_key_word = 0x7f0a02aa;

    public static final int chip_group_pleased = 0x7f0a02ab;

    public static final int chip_interesting_character = 0x7f0a02ac;

    public static final int chip_interesting_story = 0x7f0a02ad;

    public static final int chip_scroll_view = 0x7f0a02ae;

    public static final int chip_worth_reading = 0x7f0a02af;

    /**
     * chk_18_up at 0x7f0a02b0 follows chip_worth_reading because, past ch, 'i' sorts below 'k';
     * chronometer is next because 'k' sorts below 'r'.
     */
    public static final int chk_18_up = 0x7f0a02b0;

    public static final int chronometer = 0x7f0a02b1;

    public static final int circleImageView_characterImage = 0x7f0a02b2;

    public static final int circleImageView_characterImage_characterImageViewHolder = 0x7f0a02b3;

    public static final int circleImage_characterImage_newCharacterDialog = 0x7f0a02b4;

    /**
     * circle_center follows both circleImage names because, past circle, 'I' sorts below '_'.
     */
    public static final int circle_center = 0x7f0a02b5;

    /**
     * clNativeAd and clShareQuoteTopBar (0x7f0a02b6, 0x7f0a02b7) precede every cl_ name because
     * their third characters are uppercase letters, which sort below '_'.
     */
    public static final int clNativeAd = 0x7f0a02b6;

    public static final int clShareQuoteTopBar = 0x7f0a02b7;

    public static final int cl_adjust = 0x7f0a02b8;

    public static final int cl_border = 0x7f0a02b9;

    public static final int cl_bottom = 0x7f0a02ba;

    public static final int cl_coin = 0x7f0a02bb;

    /**
     * The three cl_comic_ names run from 0x7f0a02bc to 0x7f0a02be; horizontal_left_right comes
     * before horizontal_right_left because 'l' sorts below 'r'.
     */
    public static final int cl_comic_horizontal_left_right = 0x7f0a02bc;

    public static final int cl_comic_horizontal_right_left = 0x7f0a02bd;

    public static final int cl_comic_vertical = 0x7f0a02be;

    public static final int cl_comment = 0x7f0a02bf;

    public static final int cl_container = 0x7f0a02c0;

    public static final int cl_container_bg = 0x7f0a02c1;

    public static final int cl_container_content = 0x7f0a02c2;

    public static final int cl_container_tutorial = 0x7f0a02c3;

    /**
     * cl_content follows the four cl_container names because, past cl_cont, 'a' sorts below 'e'.
     */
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
     * cl_start_Date keeps its uppercase D, so code must match that exact case; it sorts after
     * cl_sort because, past cl_s, 'o' is below 't'.
     */
    public static final int cl_start_Date = 0x7f0a02e0;

    public static final int cl_tabbar = 0x7f0a02e1;

    public static final int cl_top = 0x7f0a02e2;

    public static final int cl_top_display = 0x7f0a02e3;

    public static final int cl_tun_circle = 0x7f0a02e4;

    public static final int cl_tun_video = 0x7f0a02e5;

    /**
     * cl_tunmao comes after cl_tun_video because, past cl_tun, '_' sorts below 'm'.
     */
    public static final int cl_tunmao = 0x7f0a02e6;

    public static final int cl_video = 0x7f0a02e7;

    public static final int cl_video_ticket = 0x7f0a02e8;

    public static final int cl_wheel = 0x7f0a02e9;

    /**
     * clear_text (0x7f0a02ea) follows cl_wheel because, past cl, '_' sorts below 'e'.
     */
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

    public static final int closeBtn = 0x7f0a02f5;

    public static final int close_btn = 0x7f0a02f6;

    public static final int close_button_container = 0x7f0a02f7;

    public static final int close_text = 0x7f0a02f8;

    public static final int close_view = 0x7f0a02f9;

    /**
     * closest comes after close_view because, past close, '_' sorts below 's'; closeBtn, close_btn
     * and close_button_container are three more distinct values in the same span.
     */
    public static final int closest = 0x7f0a02fa;

    public static final int coil_request_manager = 0x7f0a02fb;

    public static final int collapseActionView = 0x7f0a02fc;

    /**
     * collapsingToolbar (0x7f0a02fd) and collapsing_toolbar (0x7f0a02fe) are neighbours in value
     * but separate ids.
     */
    public static final int collapsingToolbar = 0x7f0a02fd;

    public static final int collapsing_toolbar = 0x7f0a02fe;

    /**
     * column (0x7f0a02ff) and column_reverse (0x7f0a0300) straddle a carry in the low 16 bits,
     * 0x2ff to 0x300; row and row_reverse further down are 0x7f0a0d2a and 0x7f0a0d2c, with
     * row_index_key between them.
     */
    public static final int column = 0x7f0a02ff;

    public static final int column_reverse = 0x7f0a0300;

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

    /**
     * comment at 0x7f0a030b sorts after every com_ name because '_' (0x5f) is below 'm' (0x6d).
     */
    public static final int comment = 0x7f0a030b;

    public static final int comment_tab_layout = 0x7f0a030c;

    public static final int comment_view_pager = 0x7f0a030d;

    public static final int completedFields = 0x7f0a030e;

    public static final int compose_event = 0x7f0a030f;

    public static final int compose_prefetch_scheduler = 0x7f0a0310;

    public static final int compose_view_ai_image_badge = 0x7f0a0311;

    public static final int compose_view_saveable_id_tag = 0x7f0a0312;

    public static final int compose_view_tags = 0x7f0a0313;

    /**
     * compress follows the compose_ names because, past comp, 'o' sorts below 'r'.
     */
    public static final int compress = 0x7f0a0314;

    public static final int confirm_button = 0x7f0a0315;

    public static final int confirm_price_view = 0x7f0a0316;

    /**
     * confirmation_code follows confirm_price_view because, past confirm, '_' sorts below 'a'.
     */
    public static final int confirmation_code = 0x7f0a0317;

    public static final int constraint = 0x7f0a0318;

    /**
     * constraintLayout, constraintLayout2, constraintLayout3 and constraintLayout4 take 0x7f0a0319
     * to 0x7f0a031c, each numbered form after the bare name it extends.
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
     * container is 0x7f0a0324, decimal 2131362596 (2131361792 + 804).
     */
    public static final int container = 0x7f0a0324;

    public static final int containerStartupModal = 0x7f0a0325;

    public static final int container_ads = 0x7f0a0326;

    public static final int container_click_progress = 0x7f0a0327;

    public static final int container_frame_layout = 0x7f0a0328;

    public static final int container_root = 0x7f0a0329;

    /**
     * content (0x7f0a032a), contentLayout (0x7f0a032b) and content_layout (0x7f0a032e) are three
     * separate ids.
     */
    public static final int content = 0x7f0a032a;

    public static final int contentLayout = 0x7f0a032b;

    public static final int contentPanel = 0x7f0a032c;

    public static final int content_container = 0x7f0a032d;

    public static final int content_layout = 0x7f0a032e;

    public static final int content_main = 0x7f0a032f;

    public static final int content_warning = 0x7f0a0330;

    /**
     * contiguous follows content_warning because, past cont, 'e' sorts below 'i'.
     */
    public static final int contiguous = 0x7f0a0331;

    public static final int continuousVelocity = 0x7f0a0332;

    public static final int controller = 0x7f0a0333;

    public static final int coordinator = 0x7f0a0334;

    public static final int coordinatorLayout = 0x7f0a0335;

    public static final int cos = 0x7f0a0336;

    public static final int counterclockwise = 0x7f0a0337;

    /**
     * The four cover_chat_ corner names take 0x7f0a0338 to 0x7f0a033b in the order bottom_left,
     * bottom_right, top_left, top_right.
     */
    public static final int cover_chat_bottom_left = 0x7f0a0338;

    public static final int cover_chat_bottom_right = 0x7f0a0339;

    public static final int cover_chat_top_left = 0x7f0a033a;

    public static final int cover_chat_top_right = 0x7f0a033b;

    public static final int cover_jst = 0x7f0a033c;

    public static final int cradle = 0x7f0a033d;

    public static final int cropImageView = 0x7f0a033e;

    public static final int crop_image_menu_crop = 0x7f0a033f;

    /**
     * cta, cta2 and cta_btn take 0x7f0a0340 to 0x7f0a0342: the bare name first, then the digit
     * form, then the underscore form.
     */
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

    /**
     * date_picker and date_picker_actions are 0x7f0a034b and 0x7f0a034c; time_picker is a separate
     * value far below them in the list, 0x7f0a10b2.
     */
    public static final int date_picker = 0x7f0a034b;

    public static final int date_picker_actions = 0x7f0a034c;

    public static final int debug_panel_root = 0x7f0a034d;

    public static final int decelerate = 0x7f0a034e;

    public static final int decelerateAndComplete = 0x7f0a034f;

    public static final int decor_content_parent = 0x7f0a0350;

    /**
     * decrease_txt_size follows decor_content_parent because, past dec, 'o' sorts below 'r'.
     */
    public static final int decrease_txt_size = 0x7f0a0351;

    public static final int default_activity_button = 0x7f0a0352;

    public static final int deltaRelative = 0x7f0a0353;

    public static final int dependency_ordering = 0x7f0a0354;

    public static final int desc = 0x7f0a0355;

    public static final int description = 0x7f0a0356;

    public static final int description_coin_discount_ebook = 0x7f0a0357;

    public static final int description_ebook_unlock_chapter = 0x7f0a0358;

    public static final int description_warning = 0x7f0a0359;

    /**
     * design_bottom_sheet follows description_warning because, past des, 'c' sorts below 'i'.
     */
    public static final int design_bottom_sheet = 0x7f0a035a;

    public static final int design_menu_item_action_area = 0x7f0a035b;

    public static final int design_menu_item_action_area_stub = 0x7f0a035c;

    public static final int design_menu_item_text = 0x7f0a035d;

    public static final int design_navigation_view = 0x7f0a035e;

    public static final int detailImageView = 0x7f0a035f;

    public static final int detail_web_view = 0x7f0a0360;

    /**
     * determinate follows detail_web_view because, past det, 'a' sorts below 'e'.
     */
    public static final int determinate = 0x7f0a0361;

    public static final int dialogTitle = 0x7f0a0362;

    public static final int dialog_button = 0x7f0a0363;

    public static final int dimensions = 0x7f0a0364;

    public static final int direct = 0x7f0a0365;

    public static final int disableHome = 0x7f0a0366;

    /**
     * disableIntraAutoTransition closes the first run at 0x7f0a0367, decimal 2131362663; 0x367 −
     * 0x1a0 = 0x1c7 = 455, matching the 455 declarations that follow btn_get_chapter up to here.
     */
    public static final int disableIntraAutoTransition = 0x7f0a0367;

  /**
   * open_search_view_search_prefix is 0x7f0a0bcb, decimal 2131364811, and starts a second
   * consecutive run 0xbcb − 0x367 = 0x864, or 2148, above disableIntraAutoTransition. A single
   * first-to-last range test over both runs would also accept the 2147 values in between.
   */
  public static final int open_search_view_search_prefix = 0x7f0a0bcb;
  public static final int open_search_view_status_bar_spacer = 0x7f0a0bcc;
  public static final int open_search_view_toolbar = 0x7f0a0bcd;
  public static final int open_search_view_toolbar_container = 0x7f0a0bce;
  /**
   * outline, outward, oval, overflow_menu and overshoot take 0x7f0a0bcf to 0x7f0a0bd3;
   * overflow_menu precedes overshoot because, past over, 'f' sorts below 's'.
   */
  public static final int outline = 0x7f0a0bcf;
  public static final int outward = 0x7f0a0bd0;
  public static final int oval = 0x7f0a0bd1;
  public static final int overflow_menu = 0x7f0a0bd2;
  public static final int overshoot = 0x7f0a0bd3;
  public static final int packed = 0x7f0a0bd4;
  public static final int page = 0x7f0a0bd5;
  public static final int parallax = 0x7f0a0bd6;
  /**
   * parent, parentPanel, parentRelative and parent_matrix take 0x7f0a0bd7 to 0x7f0a0bda, with the
   * two camel-case forms before the underscore one.
   */
  public static final int parent = 0x7f0a0bd7;
  public static final int parentPanel = 0x7f0a0bd8;
  public static final int parentRelative = 0x7f0a0bd9;
  public static final int parent_matrix = 0x7f0a0bda;
  public static final int password_toggle = 0x7f0a0bdb;
  public static final int path = 0x7f0a0bdc;
  public static final int pathRelative = 0x7f0a0bdd;
  public static final int pause = 0x7f0a0bde;
  /**
   * The three paymentChannel names (0x7f0a0bdf to 0x7f0a0be1) precede paymentNameTextView because
   * 'C' sorts below 'N', and all four precede payment_gateway_confirm_fragment_container because
   * uppercase letters sort below '_'.
   */
  public static final int paymentChannelContainer = 0x7f0a0bdf;
  public static final int paymentChannelIconImageView = 0x7f0a0be0;
  public static final int paymentChannelTitleTextView = 0x7f0a0be1;
  public static final int paymentNameTextView = 0x7f0a0be2;
  public static final int payment_gateway_confirm_fragment_container = 0x7f0a0be3;
  public static final int payment_otp_fragment_container = 0x7f0a0be4;
  public static final int peekHeight = 0x7f0a0be5;
  public static final int pending = 0x7f0a0be6;
  public static final int percent = 0x7f0a0be7;
  public static final int photoView_showPhotoImage = 0x7f0a0be8;
  /**
   * pin, pinEditText, pinSetupEditText and pinto_section take 0x7f0a0be9 to 0x7f0a0bec; the two
   * camel-case names precede pinto_section because uppercase letters sort below 't'.
   */
  public static final int pin = 0x7f0a0be9;
  public static final int pinEditText = 0x7f0a0bea;
  public static final int pinSetupEditText = 0x7f0a0beb;
  public static final int pinto_section = 0x7f0a0bec;
  public static final int playerView = 0x7f0a0bed;
  public static final int plusButton = 0x7f0a0bee;
  /**
   * The 34 pob_ constants fill 0x7f0a0bef through 0x7f0a0c10 (0xc10 − 0xbef = 0x21 = 33 steps).
   * Within them the pob_cta_ names, from 0x7f0a0bf2 to 0x7f0a0bf8, form an unbroken block of
   * seven.
   */
  public static final int pob_ad_icon = 0x7f0a0bef;
  public static final int pob_ad_info_icon_btn = 0x7f0a0bf0;
  public static final int pob_close_btn = 0x7f0a0bf1;
  public static final int pob_cta_app_icon = 0x7f0a0bf2;
  public static final int pob_cta_button = 0x7f0a0bf3;
  public static final int pob_cta_description = 0x7f0a0bf4;
  public static final int pob_cta_header = 0x7f0a0bf5;
  public static final int pob_cta_overlay = 0x7f0a0bf6;
  public static final int pob_cta_text = 0x7f0a0bf7;
  public static final int pob_cta_title = 0x7f0a0bf8;
  public static final int pob_custom_product_close_btn = 0x7f0a0bf9;
  public static final int pob_description = 0x7f0a0bfa;
  public static final int pob_dialog_id = 0x7f0a0bfb;
  public static final int pob_forward_btn = 0x7f0a0bfc;
  public static final int pob_icon_image = 0x7f0a0bfd;
  public static final int pob_industry_icon_one = 0x7f0a0bfe;
  public static final int pob_install_btn = 0x7f0a0bff;
  public static final int pob_instl_modal_view = 0x7f0a0c00;
  public static final int pob_learn_more_btn = 0x7f0a0c01;
  public static final int pob_main_image = 0x7f0a0c02;
  public static final int pob_modal_view = 0x7f0a0c03;
  public static final int pob_monitor_close_btn = 0x7f0a0c04;
  public static final int pob_monitor_floating_btn = 0x7f0a0c05;
  public static final int pob_monitor_floating_frame = 0x7f0a0c06;
  public static final int pob_mute_btn = 0x7f0a0c07;
  public static final int pob_ow_adview = 0x7f0a0c08;
  public static final int pob_privacy_icon = 0x7f0a0c09;
  /**
   * The four pob_skip_alert_ names take 0x7f0a0c0a to 0x7f0a0c0d in suffix order close_btn,
   * msg_txt, resume_btn, title_txt.
   */
  public static final int pob_skip_alert_close_btn = 0x7f0a0c0a;
  public static final int pob_skip_alert_msg_txt = 0x7f0a0c0b;
  public static final int pob_skip_alert_resume_btn = 0x7f0a0c0c;
  public static final int pob_skip_alert_title_txt = 0x7f0a0c0d;
  public static final int pob_skip_duration_timer = 0x7f0a0c0e;
  public static final int pob_title = 0x7f0a0c0f;
  public static final int pob_watermark = 0x7f0a0c10;
  /**
   * pooling_container_listener_holder_tag follows pob_watermark because, past po, 'b' sorts below
   * 'o'.
   */
  public static final int pooling_container_listener_holder_tag = 0x7f0a0c11;
  public static final int pop_up_bottom_layout = 0x7f0a0c12;
  /**
   * popup_report follows pop_up_bottom_layout because, past pop, '_' sorts below 'u'.
   */
  public static final int popup_report = 0x7f0a0c13;
  public static final int popup_share = 0x7f0a0c14;
  public static final int position = 0x7f0a0c15;
  /**
   * postLayout (0x7f0a0c16) precedes post_button because 'L' sorts below '_'; staticPostLayout
   * further down is another value, 0x7f0a0dc3.
   */
  public static final int postLayout = 0x7f0a0c16;
  public static final int post_button = 0x7f0a0c17;
  public static final int pressed = 0x7f0a0c18;
  public static final int preview_ebook_novel_tap_reader_fragment_container = 0x7f0a0c19;
  public static final int preview_novel_tap_reader_fragment_container = 0x7f0a0c1a;
  /**
   * price (0x7f0a0c1b) comes before pricingBadge because, past pric, 'e' sorts below 'i'.
   */
  public static final int price = 0x7f0a0c1b;
  public static final int pricingBadge = 0x7f0a0c1c;
  public static final int primary = 0x7f0a0c1d;
  public static final int privacy_icon_button = 0x7f0a0c1e;
  public static final int profileAboutContainer = 0x7f0a0c1f;
  public static final int profileFrame = 0x7f0a0c20;
  public static final int profileHeaderCompose = 0x7f0a0c21;
  public static final int profileIncomeComicContainer = 0x7f0a0c22;
  public static final int profileIncomeEBookContainer = 0x7f0a0c23;
  public static final int profileIncomeNovelContainer = 0x7f0a0c24;
  public static final int profileTabCompose = 0x7f0a0c25;
  public static final int profileView = 0x7f0a0c26;
  public static final int profile_view = 0x7f0a0c27;
  /**
   * progress (0x7f0a0c28), progressBar (0x7f0a0c29), progress_bar (0x7f0a0c2c) and progressbar
   * (0x7f0a0c3f) are four ids for names that differ only in case and underscores; the last three
   * are 3 and then 19 apart.
   */
  public static final int progress = 0x7f0a0c28;
  public static final int progressBar = 0x7f0a0c29;
  public static final int progressSkipView = 0x7f0a0c2a;
  public static final int progress_all_download = 0x7f0a0c2b;
  public static final int progress_bar = 0x7f0a0c2c;
  public static final int progress_bar_content = 0x7f0a0c2d;
  public static final int progress_bar_layout_loading = 0x7f0a0c2e;
  public static final int progress_bar_loaded = 0x7f0a0c2f;
  public static final int progress_bar_loading = 0x7f0a0c30;
  public static final int progress_bar_loading_dialog_centered = 0x7f0a0c31;
  public static final int progress_bar_loading_permission = 0x7f0a0c32;
  public static final int progress_bar_sticker = 0x7f0a0c33;
  public static final int progress_bar_task = 0x7f0a0c34;
  public static final int progress_circular = 0x7f0a0c35;
  public static final int progress_container = 0x7f0a0c36;
  public static final int progress_content = 0x7f0a0c37;
  public static final int progress_follow = 0x7f0a0c38;
  public static final int progress_horizontal = 0x7f0a0c39;
  public static final int progress_loading = 0x7f0a0c3a;
  public static final int progress_loading_item = 0x7f0a0c3b;
  public static final int progress_read = 0x7f0a0c3c;
  public static final int progress_rl = 0x7f0a0c3d;
  public static final int progress_special_reward = 0x7f0a0c3e;
  /**
   * progressbar follows every progress_ name because, past progress, '_' (0x5f) sorts below 'b'
   * (0x62).
   */
  public static final int progressbar = 0x7f0a0c3f;
  public static final int progressbar_loading = 0x7f0a0c40;
  public static final int progressbar_loading_novel = 0x7f0a0c41;
  public static final int promotion_chapter_header = 0x7f0a0c42;
  public static final int qrcode_container = 0x7f0a0c43;
  public static final int qrcode_image = 0x7f0a0c44;
  public static final int qualitySelector = 0x7f0a0c45;
  public static final int query = 0x7f0a0c46;
  public static final int quoteContent = 0x7f0a0c47;
  /**
   * The eleven rab_native_ constants run from 0x7f0a0c48 to 0x7f0a0c52, 10 steps in all.
   */
  public static final int rab_native_action_btn = 0x7f0a0c48;
  public static final int rab_native_ad_choices_container = 0x7f0a0c49;
  public static final int rab_native_cover_info = 0x7f0a0c4a;
  public static final int rab_native_detail = 0x7f0a0c4b;
  public static final int rab_native_header_info = 0x7f0a0c4c;
  public static final int rab_native_icon = 0x7f0a0c4d;
  public static final int rab_native_image_cover = 0x7f0a0c4e;
  public static final int rab_native_media_cover = 0x7f0a0c4f;
  public static final int rab_native_social = 0x7f0a0c50;
  public static final int rab_native_sponsored_label = 0x7f0a0c51;
  public static final int rab_native_title = 0x7f0a0c52;
  /**
   * radio (0x7f0a0c53) leads, then radioBtn, then radioButtonAll: the bare name first, then 'Bt'
   * before 'Bu' because 't' sorts below 'u'.
   */
  public static final int radio = 0x7f0a0c53;
  public static final int radioBtn = 0x7f0a0c54;
  public static final int radioButtonAll = 0x7f0a0c55;
  /**
   * radioButtonAllTypeNovel comes directly after radioButtonAll because the shorter name is its
   * prefix.
   */
  public static final int radioButtonAllTypeNovel = 0x7f0a0c56;
  public static final int radioButtonComic = 0x7f0a0c57;
  /**
   * radioButtonCountCoin follows radioButtonComic because, past radioButtonCo, 'm' sorts below
   * 'u'.
   */
  public static final int radioButtonCountCoin = 0x7f0a0c58;
  public static final int radioButtonCountComment = 0x7f0a0c59;
  public static final int radioButtonCountLikes = 0x7f0a0c5a;
  public static final int radioButtonCountReader = 0x7f0a0c5b;
  public static final int radioButtonCountStar = 0x7f0a0c5c;
  public static final int radioButtonDownload = 0x7f0a0c5d;
  public static final int radioButtonEbook = 0x7f0a0c5e;
  public static final int radioButtonEnd = 0x7f0a0c5f;
  /**
   * radioButtonEndStatusAll, No and Yes take 0x7f0a0c60 to 0x7f0a0c62 by spelling;
   * radioButtonSupportStatusAll, No and Yes repeat that order at 0x7f0a0c76 to 0x7f0a0c78.
   */
  public static final int radioButtonEndStatusAll = 0x7f0a0c60;
  public static final int radioButtonEndStatusNo = 0x7f0a0c61;
  public static final int radioButtonEndStatusYes = 0x7f0a0c62;
  /**
   * radioButtonFive (0x7f0a0c63) and radioButtonFour (0x7f0a0c64) sort by spelling, as do
   * radioButtonSeven (0x7f0a0c73), radioButtonSix (0x7f0a0c74) and radioButtonThree (0x7f0a0c79).
   * So radioButtonThree is the largest of the five and radioButtonFive the smallest, and the ids
   * give no counting order.
   */
  public static final int radioButtonFive = 0x7f0a0c63;
  public static final int radioButtonFour = 0x7f0a0c64;
  /**
   * The seven radioButtonFrom names run from 0x7f0a0c65 to 0x7f0a0c6b in suffix order AddToLib,
   * Buy, Charactor, Download, Read, Update, Watch.
   */
  public static final int radioButtonFromAddToLib = 0x7f0a0c65;
  public static final int radioButtonFromBuy = 0x7f0a0c66;
  public static final int radioButtonFromCharactor = 0x7f0a0c67;
  public static final int radioButtonFromDownload = 0x7f0a0c68;
  public static final int radioButtonFromRead = 0x7f0a0c69;
  public static final int radioButtonFromUpdate = 0x7f0a0c6a;
  public static final int radioButtonFromWatch = 0x7f0a0c6b;
  public static final int radioButtonLatest = 0x7f0a0c6c;
  public static final int radioButtonOngoing = 0x7f0a0c6d;
  /**
   * The four radioButtonPeriod names take 0x7f0a0c6e to 0x7f0a0c71 as Daily, Forever, Monthly,
   * Weekly, which is the order of their spelling and not the length of any period.
   */
  public static final int radioButtonPeriodDaily = 0x7f0a0c6e;
  public static final int radioButtonPeriodForever = 0x7f0a0c6f;
  public static final int radioButtonPeriodMonthly = 0x7f0a0c70;
  public static final int radioButtonPeriodWeekly = 0x7f0a0c71;
  public static final int radioButtonRecommend = 0x7f0a0c72;
  public static final int radioButtonSeven = 0x7f0a0c73;
  public static final int radioButtonSix = 0x7f0a0c74;
  public static final int radioButtonStar = 0x7f0a0c75;
  public static final int radioButtonSupportStatusAll = 0x7f0a0c76;
  public static final int radioButtonSupportStatusNo = 0x7f0a0c77;
  public static final int radioButtonSupportStatusYes = 0x7f0a0c78;
  public static final int radioButtonThree = 0x7f0a0c79;
  public static final int radioButtonUpdate = 0x7f0a0c7a;
  public static final int radioButtonViewed = 0x7f0a0c7b;
  /**
   * The two radioButton_characterAlign names come after radioButtonViewed because '_' sorts above
   * every uppercase letter; Left precedes Right at 0x7f0a0c7c and 0x7f0a0c7d.
   */
  public static final int radioButton_characterAlignLeft_newCharacterDialog = 0x7f0a0c7c;
  public static final int radioButton_characterAlignRight_newCharacterDialog = 0x7f0a0c7d;
  /**
   * radioDiscount follows the radioButton names because, past radio, 'B' sorts below 'D'.
   */
  public static final int radioDiscount = 0x7f0a0c7e;
  public static final int radioFree = 0x7f0a0c7f;
  /**
   * The seven radioGroup names fill 0x7f0a0c80 to 0x7f0a0c86, with EndStatus first and Tab last.
   */
  public static final int radioGroupEndStatus = 0x7f0a0c80;
  public static final int radioGroupPeriodStatus = 0x7f0a0c81;
  public static final int radioGroupRankingTab = 0x7f0a0c82;
  public static final int radioGroupSort = 0x7f0a0c83;
  public static final int radioGroupSortStat = 0x7f0a0c84;
  public static final int radioGroupSupportStatus = 0x7f0a0c85;
  public static final int radioGroupTab = 0x7f0a0c86;
  /**
   * radioOne (0x7f0a0c87) and radioTwo (0x7f0a0c88) ascend in counting order only because 'O'
   * happens to sort below 'T'.
   */
  public static final int radioOne = 0x7f0a0c87;
  public static final int radioTwo = 0x7f0a0c88;
  /**
   * radio_button and radio_button_selection follow radioTwo because '_' sorts above every
   * uppercase letter.
   */
  public static final int radio_button = 0x7f0a0c89;
  public static final int radio_button_selection = 0x7f0a0c8a;
  public static final int radio_container_discount = 0x7f0a0c8b;
  public static final int radio_container_free = 0x7f0a0c8c;
  public static final int radio_container_purchase_with_coin = 0x7f0a0c8d;
  public static final int radio_free = 0x7f0a0c8e;
  public static final int radio_group_default_reading_mode = 0x7f0a0c8f;
  public static final int radio_group_fragment = 0x7f0a0c90;
  public static final int radio_group_promotion_type = 0x7f0a0c91;
  public static final int radio_group_purchase_type = 0x7f0a0c92;
  public static final int radio_group_ratio = 0x7f0a0c93;
  public static final int radio_group_reading_mode = 0x7f0a0c94;
  public static final int radio_group_theme = 0x7f0a0c95;
  public static final int radio_horizontal_scroll = 0x7f0a0c96;
  public static final int radio_purchase_with_coin = 0x7f0a0c97;
  /**
   * radio_ratio_horizontal, _square and _vertical take 0x7f0a0c98 to 0x7f0a0c9a;
   * radio_reversed_horizontal_scroll (0x7f0a0c9b) falls between radio_horizontal_scroll
   * (0x7f0a0c96) and radio_vertical_scroll (0x7f0a0c9c) by spelling.
   */
  public static final int radio_ratio_horizontal = 0x7f0a0c98;
  public static final int radio_ratio_square = 0x7f0a0c99;
  public static final int radio_ratio_vertical = 0x7f0a0c9a;
  public static final int radio_reversed_horizontal_scroll = 0x7f0a0c9b;
  public static final int radio_vertical_scroll = 0x7f0a0c9c;
  public static final int rankingClientErrorContainer = 0x7f0a0c9d;
  public static final int rankingError = 0x7f0a0c9e;
  public static final int rankingFilterIndicatorContainer = 0x7f0a0c9f;
  public static final int rankingNotFoundContainer = 0x7f0a0ca0;
  public static final int rankingServerErrorContainer = 0x7f0a0ca1;
  /**
   * rating, ratingBar, ratingBar2, ratingCount, ratingStar, rating_bar, rating_container and
   * rating_text take 0x7f0a0ca2 to 0x7f0a0ca9; ratingBar and rating_bar are 4 apart and are
   * different ids.
   */
  public static final int rating = 0x7f0a0ca2;
  public static final int ratingBar = 0x7f0a0ca3;
  public static final int ratingBar2 = 0x7f0a0ca4;
  public static final int ratingCount = 0x7f0a0ca5;
  public static final int ratingStar = 0x7f0a0ca6;
  public static final int rating_bar = 0x7f0a0ca7;
  public static final int rating_container = 0x7f0a0ca8;
  public static final int rating_text = 0x7f0a0ca9;
  /**
   * ratio follows rating_text because, past rati, 'n' sorts below 'o'.
   */
  public static final int ratio = 0x7f0a0caa;
  /**
   * recommend_see_all precedes rectangle because, past rec, 'o' sorts below 't'.
   */
  public static final int recommend_see_all = 0x7f0a0cab;
  public static final int rectangle = 0x7f0a0cac;
  public static final int rectangleHorizontalOnly = 0x7f0a0cad;
  public static final int rectangleVerticalOnly = 0x7f0a0cae;
  /**
   * rectangles comes after rectangleHorizontalOnly and rectangleVerticalOnly because uppercase
   * letters sort below 's'.
   */
  public static final int rectangles = 0x7f0a0caf;
  /**
   * recycle_view (0x7f0a0cb0), recyclerView (0x7f0a0cb9) and recycler_view (0x7f0a0cd2) are three
   * different ids. recycle_view and its suffixed forms come first because, past recycle, '_' sorts
   * below 'r'.
   */
  public static final int recycle_view = 0x7f0a0cb0;
  public static final int recycle_view_comment = 0x7f0a0cb1;
  public static final int recycle_view_favorite = 0x7f0a0cb2;
  public static final int recycle_view_my_coin = 0x7f0a0cb3;
  public static final int recycle_view_reply_comment = 0x7f0a0cb4;
  public static final int recycle_view_star = 0x7f0a0cb5;
  public static final int recycle_view_widget_category = 0x7f0a0cb6;
  public static final int recycle_view_widget_gallery = 0x7f0a0cb7;
  public static final int recycle_view_widget_recommend = 0x7f0a0cb8;
  /**
   * recyclerView leads the camel-case recyclerView names, which all precede recyclerView_ai_list
   * because uppercase letters sort below '_'.
   */
  public static final int recyclerView = 0x7f0a0cb9;
  public static final int recyclerViewAppInteresting = 0x7f0a0cba;
  public static final int recyclerViewBookPromotionList = 0x7f0a0cbb;
  public static final int recyclerViewChapterPreviewList = 0x7f0a0cbc;
  public static final int recyclerViewFanBoardChatList = 0x7f0a0cbd;
  public static final int recyclerViewFollowList = 0x7f0a0cbe;
  public static final int recyclerViewHeaderList = 0x7f0a0cbf;
  public static final int recyclerViewNotificationList = 0x7f0a0cc0;
  public static final int recyclerViewNovelRankingList = 0x7f0a0cc1;
  public static final int recyclerViewNovelReadHistoryList = 0x7f0a0cc2;
  public static final int recyclerViewQuoteBackgroundList = 0x7f0a0cc3;
  public static final int recyclerViewSearchItemList = 0x7f0a0cc4;
  public static final int recyclerViewTags = 0x7f0a0cc5;
  public static final int recyclerViewTopupType = 0x7f0a0cc6;
  public static final int recyclerViewUserBlockList = 0x7f0a0cc7;
  public static final int recyclerView_ai_list = 0x7f0a0cc8;
  public static final int recyclerView_book_list = 0x7f0a0cc9;
  public static final int recyclerView_characterList_addCharacterFragment = 0x7f0a0cca;
  public static final int recyclerView_characterList_newChapterActivity = 0x7f0a0ccb;
  public static final int recyclerView_home_hor_tabs = 0x7f0a0ccc;
  public static final int recyclerView_new_rank = 0x7f0a0ccd;
  public static final int recyclerView_read_cont = 0x7f0a0cce;
  public static final int recyclerView_rec_hori_tabs = 0x7f0a0ccf;
  public static final int recyclerView_stickerListView = 0x7f0a0cd0;
  public static final int recyclerView_view = 0x7f0a0cd1;
  /**
   * recycler_view (0x7f0a0cd2) and recycler_view2 (0x7f0a0cd3) precede recycler_view_all_review
   * because '2' sorts below '_'.
   */
  public static final int recycler_view = 0x7f0a0cd2;
  public static final int recycler_view2 = 0x7f0a0cd3;
  public static final int recycler_view_all_review = 0x7f0a0cd4;
  public static final int recycler_view_app = 0x7f0a0cd5;
  public static final int recycler_view_badge = 0x7f0a0cd6;
  public static final int recycler_view_blog = 0x7f0a0cd7;
  public static final int recycler_view_campagin = 0x7f0a0cd8;
  public static final int recycler_view_category = 0x7f0a0cd9;
  public static final int recycler_view_chapter = 0x7f0a0cda;
  public static final int recycler_view_chat = 0x7f0a0cdb;
  public static final int recycler_view_color = 0x7f0a0cdc;
  public static final int recycler_view_comment_highlight = 0x7f0a0cdd;
  public static final int recycler_view_component = 0x7f0a0cde;
  public static final int recycler_view_content_warning = 0x7f0a0cdf;
  public static final int recycler_view_ebook = 0x7f0a0ce0;
  public static final int recycler_view_events = 0x7f0a0ce1;
  public static final int recycler_view_fragment_redemption = 0x7f0a0ce2;
  public static final int recycler_view_golden_novel = 0x7f0a0ce3;
  public static final int recycler_view_golden_writer = 0x7f0a0ce4;
  public static final int recycler_view_house = 0x7f0a0ce5;
  public static final int recycler_view_indicator = 0x7f0a0ce6;
  public static final int recycler_view_info = 0x7f0a0ce7;
  public static final int recycler_view_key_word = 0x7f0a0ce8;
  public static final int recycler_view_main = 0x7f0a0ce9;
  public static final int recycler_view_mission = 0x7f0a0cea;
  public static final int recycler_view_my_items = 0x7f0a0ceb;
  public static final int recycler_view_nav_catalog = 0x7f0a0cec;
  public static final int recycler_view_option = 0x7f0a0ced;
  public static final int recycler_view_other_in_series = 0x7f0a0cee;
  public static final int recycler_view_pinto = 0x7f0a0cef;
  public static final int recycler_view_preview = 0x7f0a0cf0;
  public static final int recycler_view_price = 0x7f0a0cf1;
  public static final int recycler_view_purchase = 0x7f0a0cf2;
  public static final int recycler_view_recommend = 0x7f0a0cf3;
  public static final int recycler_view_social = 0x7f0a0cf4;
  public static final int recycler_view_special_reward = 0x7f0a0cf5;
  public static final int recycler_view_stat = 0x7f0a0cf6;
  public static final int recycler_view_tab = 0x7f0a0cf7;
  public static final int recycler_view_topup_type = 0x7f0a0cf8;
  public static final int recycler_view_tunlist = 0x7f0a0cf9;
  public static final int recycler_view_writer_story = 0x7f0a0cfa;
  /**
   * recyclerviewOption follows recycler_view_writer_story because, past recycler, '_' sorts below
   * 'v'.
   */
  public static final int recyclerviewOption = 0x7f0a0cfb;
  public static final int recyclerviewRatings = 0x7f0a0cfc;
  public static final int recyclerview_list_tag = 0x7f0a0cfd;
  public static final int register_support_writer_fragment_container = 0x7f0a0cfe;
  /**
   * relativeLayout (0x7f0a0cff), relativeLayout3 (0x7f0a0d00) and relativeLayout4 (0x7f0a0d01)
   * straddle a carry in the low bits, 0xcff to 0xd00, and stay consecutive.
   */
  public static final int relativeLayout = 0x7f0a0cff;
  public static final int relativeLayout3 = 0x7f0a0d00;
  public static final int relativeLayout4 = 0x7f0a0d01;
  public static final int reply_view = 0x7f0a0d02;
  public static final int report_ad_button = 0x7f0a0d03;
  public static final int report_drawn = 0x7f0a0d04;
  public static final int resolutionRecycler = 0x7f0a0d05;
  public static final int restart = 0x7f0a0d06;
  public static final int reverse = 0x7f0a0d07;
  public static final int reverseSawtooth = 0x7f0a0d08;
  /**
   * review_count follows reverseSawtooth because, past rev, 'e' sorts below 'i'.
   */
  public static final int review_count = 0x7f0a0d09;
  public static final int review_see_more = 0x7f0a0d0a;
  public static final int rewarded_control_button = 0x7f0a0d0b;
  public static final int rewarded_control_view = 0x7f0a0d0c;
  /**
   * right starts twelve right names at 0x7f0a0d0d that end with right_to_left at 0x7f0a0d18.
   * rightToLeft (0x7f0a0d12) and right_to_left are 6 apart and are separate ids.
   */
  public static final int right = 0x7f0a0d0d;
  public static final int rightBottom = 0x7f0a0d0e;
  public static final int rightBottomCrop = 0x7f0a0d0f;
  public static final int rightCenter = 0x7f0a0d10;
  public static final int rightCenterCrop = 0x7f0a0d11;
  /**
   * rightToLeft precedes rightTop because, past rightTo, 'L' sorts below 'p'.
   */
  public static final int rightToLeft = 0x7f0a0d12;
  public static final int rightTop = 0x7f0a0d13;
  public static final int rightTopCrop = 0x7f0a0d14;
  public static final int right_icon = 0x7f0a0d15;
  public static final int right_scroll_control_button = 0x7f0a0d16;
  public static final int right_side = 0x7f0a0d17;
  public static final int right_to_left = 0x7f0a0d18;
  public static final int rl_title = 0x7f0a0d19;
  /**
   * root (0x7f0a0d1a), rootLayout (0x7f0a0d1c), rootView (0x7f0a0d1d), root_layout (0x7f0a0d22)
   * and root_view (0x7f0a0d26) are five ids; rootLayout and root_layout are 6 apart, rootView and
   * root_view 9 apart.
   */
  public static final int root = 0x7f0a0d1a;
  public static final int rootFragmentContainer = 0x7f0a0d1b;
  public static final int rootLayout = 0x7f0a0d1c;
  public static final int rootView = 0x7f0a0d1d;
  public static final int root_bubble = 0x7f0a0d1e;
  public static final int root_content = 0x7f0a0d1f;
  public static final int root_content_2 = 0x7f0a0d20;
  public static final int root_content_fragment = 0x7f0a0d21;
  public static final int root_layout = 0x7f0a0d22;
  public static final int root_main_view = 0x7f0a0d23;
  public static final int root_noti = 0x7f0a0d24;
  public static final int root_profile = 0x7f0a0d25;
  public static final int root_view = 0x7f0a0d26;
  /**
   * root_view_progress_loading_dialog sits one above root_view because root_view is its prefix.
   */
  public static final int root_view_progress_loading_dialog = 0x7f0a0d27;
  public static final int round = 0x7f0a0d28;
  public static final int rounded = 0x7f0a0d29;
  /**
   * row, row_index_key, row_reverse and row_two take 0x7f0a0d2a to 0x7f0a0d2d in suffix order.
   */
  public static final int row = 0x7f0a0d2a;
  public static final int row_index_key = 0x7f0a0d2b;
  public static final int row_reverse = 0x7f0a0d2c;
  public static final int row_two = 0x7f0a0d2d;
  public static final int rt = 0x7f0a0d2e;
  public static final int rtl = 0x7f0a0d2f;
  /**
   * rvNotificationSettings follows rtl because, past r, 't' sorts below 'v'.
   */
  public static final int rvNotificationSettings = 0x7f0a0d30;
  public static final int save_non_transition_alpha = 0x7f0a0d31;
  public static final int save_overlay_view = 0x7f0a0d32;
  /**
   * sawtooth (0x7f0a0d33) and reverseSawtooth (0x7f0a0d08) are distinct ids 0x2b, or 43, apart.
   */
  public static final int sawtooth = 0x7f0a0d33;
  public static final int scale = 0x7f0a0d34;
  public static final int screen = 0x7f0a0d35;
  public static final int scroll = 0x7f0a0d36;
  public static final int scrollIndicatorDown = 0x7f0a0d37;
  public static final int scrollIndicatorUp = 0x7f0a0d38;
  /**
   * scrollView (0x7f0a0d39) and scrollview (0x7f0a0d41) differ only in the case of one letter and
   * are 8 apart, so a slip in case compiles and picks the other id.
   */
  public static final int scrollView = 0x7f0a0d39;
  public static final int scrollView1 = 0x7f0a0d3a;
  public static final int scroll_view_container = 0x7f0a0d3b;
  public static final int scroll_view_content = 0x7f0a0d3c;
  public static final int scroll_view_content_warning = 0x7f0a0d3d;
  public static final int scroll_view_content_webview = 0x7f0a0d3e;
  public static final int scroll_view_key_word = 0x7f0a0d3f;
  /**
   * scrollable follows the scroll_view_ names because, past scroll, '_' sorts below 'a'.
   */
  public static final int scrollable = 0x7f0a0d40;
  public static final int scrollview = 0x7f0a0d41;
  /**
   * The ten search_ constants fill 0x7f0a0d42 to 0x7f0a0d4b, from search_badge to
   * search_voice_btn.
   */
  public static final int search_badge = 0x7f0a0d42;
  public static final int search_bar = 0x7f0a0d43;
  public static final int search_button = 0x7f0a0d44;
  public static final int search_close_btn = 0x7f0a0d45;
  public static final int search_edit_frame = 0x7f0a0d46;
  public static final int search_go_btn = 0x7f0a0d47;
  public static final int search_mag_icon = 0x7f0a0d48;
  public static final int search_plate = 0x7f0a0d49;
  public static final int search_src_text = 0x7f0a0d4a;
  public static final int search_voice_btn = 0x7f0a0d4b;
  /**
   * second_endcard follows search_voice_btn because, past se, 'a' sorts below 'c'.
   */
  public static final int second_endcard = 0x7f0a0d4c;
  public static final int second_text = 0x7f0a0d4d;
  public static final int secondary = 0x7f0a0d4e;
  public static final int see_all = 0x7f0a0d4f;
  public static final int see_more = 0x7f0a0d50;
  public static final int see_more_detail = 0x7f0a0d51;
  /**
   * seekbar (0x7f0a0d52) is followed by five seekbar_ names up to 0x7f0a0d57, each extending the
   * bare name.
   */
  public static final int seekbar = 0x7f0a0d52;
  public static final int seekbar_brightness = 0x7f0a0d53;
  public static final int seekbar_font_size = 0x7f0a0d54;
  public static final int seekbar_progress = 0x7f0a0d55;
  public static final int seekbar_reading_speed = 0x7f0a0d56;
  public static final int seekbar_value = 0x7f0a0d57;
  /**
   * segment_fast, segment_fastest, segment_normal, segment_read_speed and segment_slow take
   * 0x7f0a0d58 to 0x7f0a0d5c by spelling, so segment_slow has the largest value and
   * segment_fastest sits between fast and normal.
   */
  public static final int segment_fast = 0x7f0a0d58;
  public static final int segment_fastest = 0x7f0a0d59;
  public static final int segment_normal = 0x7f0a0d5a;
  public static final int segment_read_speed = 0x7f0a0d5b;
  public static final int segment_slow = 0x7f0a0d5c;
  public static final int select_category = 0x7f0a0d5d;
  public static final int select_dialog_listview = 0x7f0a0d5e;
  /**
   * selected follows select_dialog_listview because, past select, '_' sorts below 'e';
   * selection_type comes next because 'e' sorts below 'i'.
   */
  public static final int selected = 0x7f0a0d5f;
  public static final int selection_type = 0x7f0a0d60;
  public static final int send_comment_view = 0x7f0a0d61;
  public static final int sentry_dialog_user_feedback_btn_cancel = 0x7f0a0d62;
  public static final int sentry_dialog_user_feedback_btn_send = 0x7f0a0d63;
  public static final int sentry_dialog_user_feedback_edt_description = 0x7f0a0d64;
  public static final int sentry_dialog_user_feedback_edt_email = 0x7f0a0d65;
  public static final int sentry_dialog_user_feedback_edt_name = 0x7f0a0d66;
  public static final int sentry_dialog_user_feedback_layout = 0x7f0a0d67;
  public static final int sentry_dialog_user_feedback_logo = 0x7f0a0d68;
  public static final int sentry_dialog_user_feedback_title = 0x7f0a0d69;
  public static final int sentry_dialog_user_feedback_txt_description = 0x7f0a0d6a;
  public static final int sentry_dialog_user_feedback_txt_email = 0x7f0a0d6b;
  public static final int sentry_dialog_user_feedback_txt_name = 0x7f0a0d6c;
  public static final int sentry_privacy = 0x7f0a0d6d;
  /**
   * server_error_layout, server_error_stub, server_error_stub_layout and server_error_view take
   * 0x7f0a0d6e to 0x7f0a0d71.
   */
  public static final int server_error_layout = 0x7f0a0d6e;
  public static final int server_error_stub = 0x7f0a0d6f;
  public static final int server_error_stub_layout = 0x7f0a0d70;
  public static final int server_error_view = 0x7f0a0d71;
  public static final int share = 0x7f0a0d72;
  public static final int share_facebook = 0x7f0a0d73;
  /**
   * sharedValueSet and sharedValueUnset follow the share_ name because, past share, '_' sorts
   * below 'd'.
   */
  public static final int sharedValueSet = 0x7f0a0d74;
  public static final int sharedValueUnset = 0x7f0a0d75;
  public static final int shortcut = 0x7f0a0d76;

    /**
     * showCustom is 0x7f0a0d77, one above shortcut, so the run goes on unbroken despite the change
     * in indentation.
     */
    public static final int showCustom = 0x7f0a0d77;
    public static final int showHome = 0x7f0a0d78;
    public static final int showTitle = 0x7f0a0d79;
    /**
     * show_mrec_button and show_native_button follow showTitle because uppercase letters sort
     * below '_'.
     */
    public static final int show_mrec_button = 0x7f0a0d7a;
    public static final int show_native_button = 0x7f0a0d7b;
    public static final int sin = 0x7f0a0d7c;
    public static final int single = 0x7f0a0d7d;
    /**
     * skip (0x7f0a0d7e) leads skipCollapsed, skipView, skipView_small, skip_click, skip_ll and
     * skip_ll_click, with camel-case forms before underscore forms.
     */
    public static final int skip = 0x7f0a0d7e;
    public static final int skipCollapsed = 0x7f0a0d7f;
    public static final int skipView = 0x7f0a0d80;
    public static final int skipView_small = 0x7f0a0d81;
    public static final int skip_click = 0x7f0a0d82;
    public static final int skip_ll = 0x7f0a0d83;
    public static final int skip_ll_click = 0x7f0a0d84;
    /**
     * skipped follows skip_ll_click because, past skip, '_' sorts below 'p'.
     */
    public static final int skipped = 0x7f0a0d85;
    public static final int slide = 0x7f0a0d86;
    public static final int slider_page = 0x7f0a0d87;
    public static final int sliding_page_current_container = 0x7f0a0d88;
    /**
     * sliding_page_layout falls between sliding_page_current_container and
     * sliding_page_next_container by spelling: 'c', 'l', 'n', then 'p' for previous.
     */
    public static final int sliding_page_layout = 0x7f0a0d89;
    public static final int sliding_page_next_container = 0x7f0a0d8a;
    public static final int sliding_page_previous_container = 0x7f0a0d8b;
    public static final int small = 0x7f0a0d8c;
    public static final int snackbar_action = 0x7f0a0d8d;
    public static final int snackbar_text = 0x7f0a0d8e;
    public static final int snap = 0x7f0a0d8f;
    public static final int snapMargins = 0x7f0a0d90;
    public static final int software = 0x7f0a0d91;
    public static final int south = 0x7f0a0d92;
    public static final int space_around = 0x7f0a0d93;
    public static final int space_between = 0x7f0a0d94;
    public static final int space_evenly = 0x7f0a0d95;
    /**
     * spacer follows space_evenly because, past space, '_' sorts below 'r'.
     */
    public static final int spacer = 0x7f0a0d96;
    public static final int special_effects_controller_view_tag = 0x7f0a0d97;
    public static final int speedIndicator = 0x7f0a0d98;
    public static final int spherical_gl_surface_view = 0x7f0a0d99;
    /**
     * spinner (0x7f0a0d9a) is followed by thirteen spinner_ names from 0x7f0a0d9b to 0x7f0a0da7,
     * 12 steps in all.
     */
    public static final int spinner = 0x7f0a0d9a;
    public static final int spinner_bank = 0x7f0a0d9b;
    public static final int spinner_category = 0x7f0a0d9c;
    public static final int spinner_chapter_price = 0x7f0a0d9d;
    public static final int spinner_discount_price = 0x7f0a0d9e;
    /**
     * spinner_hr (0x7f0a0d9f), spinner_min (0x7f0a0da0) and spinner_sec (0x7f0a0da2) are not
     * consecutive because spinner_number sorts between min and sec, at 0x7f0a0da1.
     */
    public static final int spinner_hr = 0x7f0a0d9f;
    public static final int spinner_min = 0x7f0a0da0;
    public static final int spinner_number = 0x7f0a0da1;
    public static final int spinner_sec = 0x7f0a0da2;
    public static final int spinner_sort = 0x7f0a0da3;
    public static final int spinner_sort_filter = 0x7f0a0da4;
    public static final int spinner_text = 0x7f0a0da5;
    public static final int spinner_time_promotion = 0x7f0a0da6;
    public static final int spinner_type = 0x7f0a0da7;
    /**
     * The four splash_ names take 0x7f0a0da8 to 0x7f0a0dab; splash_slide_hand follows splash_slide
     * as its extension.
     */
    public static final int splash_footer_bg = 0x7f0a0da8;
    public static final int splash_rating_star = 0x7f0a0da9;
    public static final int splash_slide = 0x7f0a0daa;
    public static final int splash_slide_hand = 0x7f0a0dab;
    public static final int spline = 0x7f0a0dac;
    public static final int split_action_bar = 0x7f0a0dad;
    public static final int sponsored = 0x7f0a0dae;
    public static final int sponsored_container = 0x7f0a0daf;
    public static final int sponsored_delimiter = 0x7f0a0db0;
    public static final int sponsored_image = 0x7f0a0db1;
    public static final int spread = 0x7f0a0db2;
    public static final int spread_inside = 0x7f0a0db3;
    /**
     * spring follows spread_inside because, past spr, 'e' sorts below 'i'.
     */
    public static final int spring = 0x7f0a0db4;
    public static final int square = 0x7f0a0db5;
    public static final int src_atop = 0x7f0a0db6;
    public static final int src_in = 0x7f0a0db7;
    public static final int src_over = 0x7f0a0db8;
    public static final int stamp_success = 0x7f0a0db9;
    public static final int standard = 0x7f0a0dba;
    /**
     * start (0x7f0a0dbb) leads four camel-case forms and then start_bottom and start_top, ending
     * at 0x7f0a0dc1.
     */
    public static final int start = 0x7f0a0dbb;
    public static final int startHorizontal = 0x7f0a0dbc;
    public static final int startInside = 0x7f0a0dbd;
    public static final int startToEnd = 0x7f0a0dbe;
    public static final int startVertical = 0x7f0a0dbf;
    public static final int start_bottom = 0x7f0a0dc0;
    public static final int start_top = 0x7f0a0dc1;
    public static final int staticLayout = 0x7f0a0dc2;
    public static final int staticPostLayout = 0x7f0a0dc3;
    public static final int status_bar_latest_event_content = 0x7f0a0dc4;
    public static final int status_textview = 0x7f0a0dc5;
    public static final int stickerView_showSticker = 0x7f0a0dc6;
    public static final int stop = 0x7f0a0dc7;
    /**
     * storyNotFoundContainer precedes story_interaction_settings because 'N' sorts below '_'.
     */
    public static final int storyNotFoundContainer = 0x7f0a0dc8;
    public static final int story_interaction_settings = 0x7f0a0dc9;
    public static final int story_popup = 0x7f0a0dca;
    public static final int stretch = 0x7f0a0dcb;
    public static final int stroke = 0x7f0a0dcc;
    public static final int submenuarrow = 0x7f0a0dcd;
    public static final int submit_area = 0x7f0a0dce;
    public static final int subtitleRecycler = 0x7f0a0dcf;
    public static final int supportScrollUp = 0x7f0a0dd0;
    public static final int surface_view = 0x7f0a0dd1;
    public static final int swipeLayout = 0x7f0a0dd2;
    /**
     * swipeRefreshLayout (0x7f0a0dd3) and swipe_refresh_layout (0x7f0a0dd4) are neighbours in
     * value but separate ids.
     */
    public static final int swipeRefreshLayout = 0x7f0a0dd3;
    public static final int swipe_refresh_layout = 0x7f0a0dd4;
    /**
     * Five camel-case switch names from 0x7f0a0dd5 to 0x7f0a0dd9 come before sixteen switch_ names
     * from 0x7f0a0dda to 0x7f0a0de9.
     */
    public static final int switchAllNotification = 0x7f0a0dd5;
    public static final int switchAutoPurchase = 0x7f0a0dd6;
    public static final int switchNotification = 0x7f0a0dd7;
    public static final int switchToggle = 0x7f0a0dd8;
    public static final int switchWidget = 0x7f0a0dd9;
    public static final int switch_age = 0x7f0a0dda;
    public static final int switch_ai_character_allowed = 0x7f0a0ddb;
    public static final int switch_ai_generated_cover = 0x7f0a0ddc;
    public static final int switch_chapter_reaction = 0x7f0a0ddd;
    public static final int switch_coin_only = 0x7f0a0dde;
    public static final int switch_comment = 0x7f0a0ddf;
    public static final int switch_item = 0x7f0a0de0;
    public static final int switch_lockapp = 0x7f0a0de1;
    public static final int switch_mode = 0x7f0a0de2;
    public static final int switch_night_mode = 0x7f0a0de3;
    public static final int switch_show_ai_content_allowed = 0x7f0a0de4;
    public static final int switch_show_fanboard = 0x7f0a0de5;
    public static final int switch_show_promotion = 0x7f0a0de6;
    public static final int switch_show_schedule_chapter = 0x7f0a0de7;
    public static final int switch_spoil = 0x7f0a0de8;
    public static final int switch_text = 0x7f0a0de9;
    /**
     * systemDefault follows switch_text because, past s, 'w' sorts below 'y'.
     */
    public static final int systemDefault = 0x7f0a0dea;
    /**
     * tabLayout (0x7f0a0deb), tab_layout (0x7f0a0df2) and tabsLayout (0x7f0a0df7) are three ids
     * for near-identical names.
     */
    public static final int tabLayout = 0x7f0a0deb;
    public static final int tabLayout_newRank = 0x7f0a0dec;
    public static final int tabLayout_writerLayout = 0x7f0a0ded;
    public static final int tabLayout_writerLayout_main = 0x7f0a0dee;
    /**
     * tabMode follows tabLayout_writerLayout_main because, past tab, 'L' sorts below 'M'.
     */
    public static final int tabMode = 0x7f0a0def;
    public static final int tab_height_cache = 0x7f0a0df0;
    public static final int tab_latest_update = 0x7f0a0df1;
    public static final int tab_layout = 0x7f0a0df2;
    public static final int tab_layout_top_story = 0x7f0a0df3;
    public static final int tab_most_support = 0x7f0a0df4;
    public static final int tab_most_view = 0x7f0a0df5;
    public static final int tab_sliding_oval_indicator = 0x7f0a0df6;
    /**
     * tabsLayout follows tab_sliding_oval_indicator because, past tab, '_' sorts below 's';
     * tabtitle is next because 's' sorts below 't'.
     */
    public static final int tabsLayout = 0x7f0a0df7;
    public static final int tabtitle = 0x7f0a0df8;
    /**
     * The fifteen tag_ constants fill 0x7f0a0df9 through 0x7f0a0e07, 14 steps in all.
     */
    public static final int tag_accessibility_actions = 0x7f0a0df9;
    public static final int tag_accessibility_clickable_spans = 0x7f0a0dfa;
    public static final int tag_accessibility_heading = 0x7f0a0dfb;
    public static final int tag_accessibility_pane_title = 0x7f0a0dfc;
    public static final int tag_compat_insets_dispatch = 0x7f0a0dfd;
    public static final int tag_on_apply_window_listener = 0x7f0a0dfe;
    public static final int tag_on_receive_content_listener = 0x7f0a0dff;
    public static final int tag_on_receive_content_mime_types = 0x7f0a0e00;
    public static final int tag_screen_reader_focusable = 0x7f0a0e01;
    public static final int tag_state_description = 0x7f0a0e02;
    public static final int tag_system_bar_state_monitor = 0x7f0a0e03;
    public static final int tag_transition_group = 0x7f0a0e04;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0e05;
    public static final int tag_unhandled_key_listeners = 0x7f0a0e06;
    public static final int tag_window_insets_animation_callback = 0x7f0a0e07;
    /**
     * taxMediaView (0x7f0a0e08) and tax_mediaview (0x7f0a0e0e) are distinct ids 6 apart;
     * taxMediaView comes first because 'M' sorts below '_'.
     */
    public static final int taxMediaView = 0x7f0a0e08;
    public static final int tax_imageview_close = 0x7f0a0e09;
    public static final int tax_imageview_close_click = 0x7f0a0e0a;
    public static final int tax_img_mute = 0x7f0a0e0b;
    public static final int tax_layout = 0x7f0a0e0c;
    public static final int tax_media_video_loading = 0x7f0a0e0d;
    public static final int tax_mediaview = 0x7f0a0e0e;
    public static final int tax_privacy_tips = 0x7f0a0e0f;
    public static final int tax_progress_root = 0x7f0a0e10;
    public static final int tax_skip = 0x7f0a0e11;
    public static final int tax_skip_click = 0x7f0a0e12;
    public static final int tax_textView_time = 0x7f0a0e13;
    /**
     * text is 0x7f0a0e14, decimal 2131365396 (2131361792 + 3604); Integer.toHexString on it gives
     * 7f0a0e14.
     */
    public static final int text = 0x7f0a0e14;
    public static final int text2 = 0x7f0a0e15;
    public static final int textEnd = 0x7f0a0e16;
    public static final int textSpacerNoButtons = 0x7f0a0e17;
    public static final int textSpacerNoTitle = 0x7f0a0e18;
    public static final int textStart = 0x7f0a0e19;
    public static final int textTop = 0x7f0a0e1a;
    /**
     * textView (0x7f0a0e1b) through textView9 (0x7f0a0e22) sort by character, so textView11
     * (0x7f0a0e1d) sits below textView2 (0x7f0a0e1e); the values follow spelling and not the
     * numbers in the names.
     */
    public static final int textView = 0x7f0a0e1b;
    public static final int textView1 = 0x7f0a0e1c;
    public static final int textView11 = 0x7f0a0e1d;
    public static final int textView2 = 0x7f0a0e1e;
    public static final int textView4 = 0x7f0a0e1f;
    public static final int textView5 = 0x7f0a0e20;
    public static final int textView7 = 0x7f0a0e21;
    public static final int textView9 = 0x7f0a0e22;
    /**
     * textViewAuthorName (0x7f0a0e23) follows textView9 because '9' (0x39) is below 'A' (0x41).
     */
    public static final int textViewAuthorName = 0x7f0a0e23;
    public static final int textViewCancelEdit = 0x7f0a0e24;
    public static final int textViewChapter = 0x7f0a0e25;
    public static final int textViewChapterName = 0x7f0a0e26;
    public static final int textViewCoinAmount = 0x7f0a0e27;
    public static final int textViewComicIncome = 0x7f0a0e28;
    public static final int textViewCount = 0x7f0a0e29;
    public static final int textViewCreatedTimeAgo = 0x7f0a0e2a;
    public static final int textViewDiscountSubTitle = 0x7f0a0e2b;
    public static final int textViewDiscountTitle = 0x7f0a0e2c;
    public static final int textViewDuration = 0x7f0a0e2d;
    public static final int textViewDurationTitle = 0x7f0a0e2e;
    public static final int textViewEBookIncome = 0x7f0a0e2f;
    public static final int textViewEbookName = 0x7f0a0e30;
    public static final int textViewEbookWriterName = 0x7f0a0e31;
    public static final int textViewEdit = 0x7f0a0e32;
    public static final int textViewEndDate = 0x7f0a0e33;
    public static final int textViewEndDateTitle = 0x7f0a0e34;
    public static final int textViewEndStatus = 0x7f0a0e35;
    public static final int textViewError = 0x7f0a0e36;
    public static final int textViewErrorDescription = 0x7f0a0e37;
    public static final int textViewErrorMessage = 0x7f0a0e38;
    public static final int textViewErrorTitle = 0x7f0a0e39;
    public static final int textViewFanBoardTopicCommentCount = 0x7f0a0e3a;
    public static final int textViewFanBoardTopicDate = 0x7f0a0e3b;
    public static final int textViewFanBoardTopicMessage = 0x7f0a0e3c;
    public static final int textViewFanBoardTopicName = 0x7f0a0e3d;
    public static final int textViewFilterStatus = 0x7f0a0e3e;
    public static final int textViewFollowerCount = 0x7f0a0e3f;
    public static final int textViewFollowerLabel = 0x7f0a0e40;
    public static final int textViewFollowingCount = 0x7f0a0e41;
    public static final int textViewFollowingLabel = 0x7f0a0e42;
    public static final int textViewFreeSubTitle = 0x7f0a0e43;
    public static final int textViewFreeTitle = 0x7f0a0e44;
    public static final int textViewIllustratorName = 0x7f0a0e45;
    public static final int textViewKeyAmount = 0x7f0a0e46;
    public static final int textViewKeyEarlyAccess = 0x7f0a0e47;
    public static final int textViewMessage = 0x7f0a0e48;
    public static final int textViewMonthlyIncome = 0x7f0a0e49;
    public static final int textViewName = 0x7f0a0e4a;
    public static final int textViewNext = 0x7f0a0e4b;
    public static final int textViewNovelAuthor = 0x7f0a0e4c;
    public static final int textViewNovelCommentCount = 0x7f0a0e4d;
    public static final int textViewNovelDate = 0x7f0a0e4e;
    public static final int textViewNovelIncome = 0x7f0a0e4f;
    public static final int textViewNovelLatestRead = 0x7f0a0e50;
    public static final int textViewNovelName = 0x7f0a0e51;
    public static final int textViewNovelTitle = 0x7f0a0e52;
    public static final int textViewNovelViewCount = 0x7f0a0e53;
    public static final int textViewNovelWriterName = 0x7f0a0e54;
    public static final int textViewOr = 0x7f0a0e55;
    public static final int textViewPeriodStatus = 0x7f0a0e56;
    public static final int textViewPinErrorMessage = 0x7f0a0e57;
    public static final int textViewPinPassCodeLabel = 0x7f0a0e58;
    public static final int textViewPrevious = 0x7f0a0e59;
    public static final int textViewProfileAboutDescription = 0x7f0a0e5a;
    public static final int textViewProfileItemSummary = 0x7f0a0e5b;
    public static final int textViewProfileItemTitle = 0x7f0a0e5c;
    public static final int textViewPromotion = 0x7f0a0e5d;
    public static final int textViewPromotionTitle = 0x7f0a0e5e;
    public static final int textViewRegistered = 0x7f0a0e5f;
    public static final int textViewRemarkTitle = 0x7f0a0e60;
    public static final int textViewSettingTitle = 0x7f0a0e61;
    public static final int textViewShareQuoteFromAuthor = 0x7f0a0e62;
    public static final int textViewShareQuoteFromStoryAndChapter = 0x7f0a0e63;
    public static final int textViewShareQuoteMessage = 0x7f0a0e64;
    public static final int textViewStartDate = 0x7f0a0e65;
    public static final int textViewStartDateTitle = 0x7f0a0e66;
    public static final int textViewStoryName = 0x7f0a0e67;
    public static final int textViewSubTitle = 0x7f0a0e68;
    public static final int textViewSupportStatus = 0x7f0a0e69;
    /**
     * textViewTitle (0x7f0a0e6a), textView_title (0x7f0a0ece), text_title (0x7f0a0ef2),
     * text_view_title (0x7f0a1041) and title (0x7f0a10b5) are five separate ids.
     */
    public static final int textViewTitle = 0x7f0a0e6a;
    public static final int textViewTotal = 0x7f0a0e6b;
    public static final int textViewUnhideFanboard = 0x7f0a0e6c;
    public static final int textViewUnlockCoinTitle = 0x7f0a0e6d;
    public static final int textViewUnlockTicketTitle = 0x7f0a0e6e;
    public static final int textViewUserFollowName = 0x7f0a0e6f;
    public static final int textViewWriterRegisterLabel = 0x7f0a0e70;
    public static final int textViewWriterRegisterStatus = 0x7f0a0e71;
    /**
     * textView_add_link starts the textView_ group after textViewWriterRegisterStatus because '_'
     * sorts above every uppercase letter.
     */
    public static final int textView_add_link = 0x7f0a0e72;
    public static final int textView_author = 0x7f0a0e73;
    public static final int textView_badge_new_rank_pos = 0x7f0a0e74;
    public static final int textView_block = 0x7f0a0e75;
    public static final int textView_book_date = 0x7f0a0e76;
    public static final int textView_book_name = 0x7f0a0e77;
    public static final int textView_bubbleMessage = 0x7f0a0e78;
    public static final int textView_bubbleName = 0x7f0a0e79;
    public static final int textView_bubbleNarrative = 0x7f0a0e7a;
    public static final int textView_buttonAddCharacter_newCharacterDialog = 0x7f0a0e7b;
    public static final int textView_category = 0x7f0a0e7c;
    public static final int textView_chapter = 0x7f0a0e7d;
    public static final int textView_chapterName_chatActivity = 0x7f0a0e7e;
    public static final int textView_chapter_count = 0x7f0a0e7f;
    public static final int textView_chapter_description = 0x7f0a0e80;
    public static final int textView_characterDescription = 0x7f0a0e81;
    public static final int textView_characterName = 0x7f0a0e82;
    public static final int textView_close_ads = 0x7f0a0e83;
    public static final int textView_coin = 0x7f0a0e84;
    public static final int textView_comment_count = 0x7f0a0e85;
    public static final int textView_compare = 0x7f0a0e86;
    public static final int textView_cont_story_chap = 0x7f0a0e87;
    public static final int textView_cont_story_creater_name = 0x7f0a0e88;
    public static final int textView_cont_story_name = 0x7f0a0e89;
    public static final int textView_cont_story_quote = 0x7f0a0e8a;
    public static final int textView_content_social = 0x7f0a0e8b;
    public static final int textView_copy_title = 0x7f0a0e8c;
    public static final int textView_count = 0x7f0a0e8d;
    public static final int textView_count_comment = 0x7f0a0e8e;
    public static final int textView_count_download = 0x7f0a0e8f;
    public static final int textView_count_like = 0x7f0a0e90;
    public static final int textView_count_view = 0x7f0a0e91;
    public static final int textView_countdown = 0x7f0a0e92;
    public static final int textView_cover_detail = 0x7f0a0e93;
    public static final int textView_date = 0x7f0a0e94;
    public static final int textView_date_expired = 0x7f0a0e95;
    public static final int textView_delete = 0x7f0a0e96;
    public static final int textView_desc = 0x7f0a0e97;
    public static final int textView_desc_detail = 0x7f0a0e98;
    public static final int textView_desc_link = 0x7f0a0e99;
    public static final int textView_discount = 0x7f0a0e9a;
    public static final int textView_discount_percent = 0x7f0a0e9b;
    public static final int textView_display = 0x7f0a0e9c;
    public static final int textView_download_count = 0x7f0a0e9d;
    public static final int textView_edit = 0x7f0a0e9e;
    public static final int textView_error_msg = 0x7f0a0e9f;
    public static final int textView_example = 0x7f0a0ea0;
    public static final int textView_example_link = 0x7f0a0ea1;
    public static final int textView_expire_date = 0x7f0a0ea2;
    public static final int textView_fb_status = 0x7f0a0ea3;
    public static final int textView_firstAlphabet = 0x7f0a0ea4;
    public static final int textView_header = 0x7f0a0ea5;
    public static final int textView_header_name = 0x7f0a0ea6;
    public static final int textView_history = 0x7f0a0ea7;
    public static final int textView_input = 0x7f0a0ea8;
    public static final int textView_item_count = 0x7f0a0ea9;
    public static final int textView_item_date = 0x7f0a0eaa;
    public static final int textView_item_type = 0x7f0a0eab;
    public static final int textView_length = 0x7f0a0eac;
    public static final int textView_month_name = 0x7f0a0ead;
    public static final int textView_name_social = 0x7f0a0eae;
    public static final int textView_new_catagory = 0x7f0a0eaf;
    /**
     * The eight textView_new_rank_ names fill 0x7f0a0eb0 to 0x7f0a0eb7 in suffix order, from
     * coin_count to view_count.
     */
    public static final int textView_new_rank_coin_count = 0x7f0a0eb0;
    public static final int textView_new_rank_comment_count = 0x7f0a0eb1;
    public static final int textView_new_rank_desc = 0x7f0a0eb2;
    public static final int textView_new_rank_key_count = 0x7f0a0eb3;
    public static final int textView_new_rank_point = 0x7f0a0eb4;
    public static final int textView_new_rank_title = 0x7f0a0eb5;
    public static final int textView_new_rank_tuntap_count = 0x7f0a0eb6;
    public static final int textView_new_rank_view_count = 0x7f0a0eb7;
    public static final int textView_percent = 0x7f0a0eb8;
    public static final int textView_promote = 0x7f0a0eb9;
    public static final int textView_promote_type = 0x7f0a0eba;
    public static final int textView_promote_type_flash_sale = 0x7f0a0ebb;
    public static final int textView_ps = 0x7f0a0ebc;
    public static final int textView_ps_detail = 0x7f0a0ebd;
    public static final int textView_read_cont_see_all = 0x7f0a0ebe;
    public static final int textView_read_cont_title = 0x7f0a0ebf;
    public static final int textView_recommend_see_all = 0x7f0a0ec0;
    public static final int textView_recommend_title = 0x7f0a0ec1;
    public static final int textView_rental_time = 0x7f0a0ec2;
    public static final int textView_review_count = 0x7f0a0ec3;
    public static final int textView_save = 0x7f0a0ec4;
    public static final int textView_saveStory = 0x7f0a0ec5;
    public static final int textView_saveStoryButton_addCharacterFragment = 0x7f0a0ec6;
    public static final int textView_selectImageText = 0x7f0a0ec7;
    public static final int textView_story_name = 0x7f0a0ec8;
    public static final int textView_subtitle = 0x7f0a0ec9;
    public static final int textView_super_vip = 0x7f0a0eca;
    public static final int textView_suspect = 0x7f0a0ecb;
    public static final int textView_tabText = 0x7f0a0ecc;
    public static final int textView_time_others = 0x7f0a0ecd;
    public static final int textView_title = 0x7f0a0ece;
    public static final int textView_title_toolbar = 0x7f0a0ecf;
    public static final int textView_toolbar_title = 0x7f0a0ed0;
    public static final int textView_twitter_status = 0x7f0a0ed1;
    public static final int textView_video = 0x7f0a0ed2;
    public static final int textView_view_count = 0x7f0a0ed3;
    public static final int textView_vip = 0x7f0a0ed4;
    public static final int textView_writer_name = 0x7f0a0ed5;
    public static final int textView_writer_point = 0x7f0a0ed6;
    /**
     * text_add_name (0x7f0a0ed7) follows textView_writer_point because, past text, 'V' sorts below
     * '_'.
     */
    public static final int text_add_name = 0x7f0a0ed7;
    public static final int text_call_download = 0x7f0a0ed8;
    /**
     * text_chat_1 and text_chat_2 are 0x7f0a0ed9 and 0x7f0a0eda; text_novel_1 and text_novel_2
     * follow the same pattern at 0x7f0a0ee8 and 0x7f0a0ee9.
     */
    public static final int text_chat_1 = 0x7f0a0ed9;
    public static final int text_chat_2 = 0x7f0a0eda;
    public static final int text_choose_character = 0x7f0a0edb;
    public static final int text_ex_hand_writing = 0x7f0a0edc;
    public static final int text_ex_lazy = 0x7f0a0edd;
    public static final int text_ex_normal = 0x7f0a0ede;
    public static final int text_ex_recommend = 0x7f0a0edf;
    public static final int text_ex_standard = 0x7f0a0ee0;
    public static final int text_hand_writing = 0x7f0a0ee1;
    /**
     * The three text_input_ icon names take 0x7f0a0ee2 to 0x7f0a0ee4 as end, error, start; the six
     * textinput_ names much further down are different ids.
     */
    public static final int text_input_end_icon = 0x7f0a0ee2;
    public static final int text_input_error_icon = 0x7f0a0ee3;
    public static final int text_input_start_icon = 0x7f0a0ee4;
    public static final int text_keyword = 0x7f0a0ee5;
    public static final int text_lazy = 0x7f0a0ee6;
    public static final int text_normal = 0x7f0a0ee7;
    public static final int text_novel_1 = 0x7f0a0ee8;
    public static final int text_novel_2 = 0x7f0a0ee9;
    public static final int text_other_in_series = 0x7f0a0eea;
    public static final int text_progress = 0x7f0a0eeb;
    public static final int text_read_free_description = 0x7f0a0eec;
    public static final int text_recommend = 0x7f0a0eed;
    public static final int text_review_count = 0x7f0a0eee;
    public static final int text_review_total = 0x7f0a0eef;
    public static final int text_standard = 0x7f0a0ef0;
    public static final int text_sub_title = 0x7f0a0ef1;
    public static final int text_title = 0x7f0a0ef2;
    public static final int text_title_ads = 0x7f0a0ef3;
    public static final int text_title_count = 0x7f0a0ef4;
    /**
     * text_view (0x7f0a0ef5), text_view1 (0x7f0a0ef6), text_view2 (0x7f0a0ef7) and text_view_0
     * (0x7f0a0ef8): text_view_0 comes last because '_' (0x5f) sorts above the digits '1' and '2'.
     */
    public static final int text_view = 0x7f0a0ef5;
    public static final int text_view1 = 0x7f0a0ef6;
    public static final int text_view2 = 0x7f0a0ef7;
    public static final int text_view_0 = 0x7f0a0ef8;
    /**
     * text_view_achievement_count opens the long text_view_ run at 0x7f0a0ef9, right after
     * text_view_0.
     */
    public static final int text_view_achievement_count = 0x7f0a0ef9;
    public static final int text_view_add = 0x7f0a0efa;
    public static final int text_view_add_image = 0x7f0a0efb;
    public static final int text_view_add_to_wishlist = 0x7f0a0efc;
    public static final int text_view_ai_generated_label = 0x7f0a0efd;
    public static final int text_view_ai_label = 0x7f0a0efe;
    public static final int text_view_ai_switch_status = 0x7f0a0eff;
    public static final int text_view_allow_comment_description = 0x7f0a0f00;
    public static final int text_view_allow_comment_title = 0x7f0a0f01;
    public static final int text_view_allow_tip_description = 0x7f0a0f02;
    public static final int text_view_allow_tip_title = 0x7f0a0f03;
    public static final int text_view_amount = 0x7f0a0f04;
    public static final int text_view_author_name = 0x7f0a0f05;
    public static final int text_view_avatar = 0x7f0a0f06;
    public static final int text_view_background = 0x7f0a0f07;
    public static final int text_view_background_black = 0x7f0a0f08;
    public static final int text_view_background_ratio_horizontal = 0x7f0a0f09;
    public static final int text_view_badge = 0x7f0a0f0a;
    public static final int text_view_bank_account = 0x7f0a0f0b;
    public static final int text_view_bank_account_description = 0x7f0a0f0c;
    public static final int text_view_book_date = 0x7f0a0f0d;
    public static final int text_view_book_name = 0x7f0a0f0e;
    public static final int text_view_book_title = 0x7f0a0f0f;
    /**
     * The four text_view_bookmark_ names take 0x7f0a0f10 to 0x7f0a0f13 as chapter_title, count,
     * see_all, title.
     */
    public static final int text_view_bookmark_chapter_title = 0x7f0a0f10;
    public static final int text_view_bookmark_count = 0x7f0a0f11;
    public static final int text_view_bookmark_see_all = 0x7f0a0f12;
    public static final int text_view_bookmark_title = 0x7f0a0f13;
    public static final int text_view_bubble_left = 0x7f0a0f14;
    public static final int text_view_bubble_right = 0x7f0a0f15;
    public static final int text_view_cancel_inserting = 0x7f0a0f16;
    public static final int text_view_cancel_schedule_post = 0x7f0a0f17;
    public static final int text_view_category = 0x7f0a0f18;
    public static final int text_view_category_comment_count = 0x7f0a0f19;
    public static final int text_view_category_key_count = 0x7f0a0f1a;
    public static final int text_view_category_story_author = 0x7f0a0f1b;
    public static final int text_view_category_story_name = 0x7f0a0f1c;
    public static final int text_view_category_update_date = 0x7f0a0f1d;
    public static final int text_view_category_view_count = 0x7f0a0f1e;
    public static final int text_view_change_image = 0x7f0a0f1f;
    /**
     * The three text_view_chapter_bottom_ names take 0x7f0a0f20 to 0x7f0a0f22 as adjust, comment,
     * donate.
     */
    public static final int text_view_chapter_bottom_adjust = 0x7f0a0f20;
    public static final int text_view_chapter_bottom_comment = 0x7f0a0f21;
    public static final int text_view_chapter_bottom_donate = 0x7f0a0f22;
    public static final int text_view_chapter_count = 0x7f0a0f23;
    public static final int text_view_chapter_index = 0x7f0a0f24;
    public static final int text_view_chapter_name = 0x7f0a0f25;
    public static final int text_view_chapter_publish_status = 0x7f0a0f26;
    public static final int text_view_chapter_reaction_description = 0x7f0a0f27;
    public static final int text_view_chapter_reaction_title = 0x7f0a0f28;
    public static final int text_view_chapter_status = 0x7f0a0f29;
    public static final int text_view_chapter_title = 0x7f0a0f2a;
    /**
     * text_view_chart_amount is 0x7f0a0f2b, and text_view_chart_amount_month just below is
     * 0x7f0a0f2c, so the run goes on through the block comment without a break.
     */
    public static final int text_view_chart_amount = 0x7f0a0f2b;

    /*
     * This file is an excerpt of the R.id class. It holds a run of the view id constants
     * (from text_view_chart_amount_month through touch) and uses no members from other parts.
     */
    public static final int text_view_chart_amount_month=0x7f0a0f2c;
    /**
     * text_view_chart_earning (0x7f0a0f2d) follows text_view_chart_amount_month because, past
     * text_view_chart_, 'a' sorts below 'e'.
     */
    public static final int text_view_chart_earning=0x7f0a0f2d;
    public static final int text_view_check_for_update=0x7f0a0f2e;
    public static final int text_view_close=0x7f0a0f2f;
    public static final int text_view_close_ads=0x7f0a0f30;
    public static final int text_view_coin=0x7f0a0f31;
    /**
     * text_view_coin_amount, _balance, _received and _value follow text_view_coin at 0x7f0a0f32 to
     * 0x7f0a0f35, each extending the shorter name.
     */
    public static final int text_view_coin_amount=0x7f0a0f32;
    public static final int text_view_coin_balance=0x7f0a0f33;
    public static final int text_view_coin_received=0x7f0a0f34;
    public static final int text_view_coin_value=0x7f0a0f35;
    /**
     * text_view_comment_count_footer (0x7f0a0f36) and text_view_footer_comment_count (0x7f0a0f7d)
     * use the same words in a different order and are 71 apart.
     */
    public static final int text_view_comment_count_footer=0x7f0a0f36;
    public static final int text_view_comment_send=0x7f0a0f37;
    public static final int text_view_comments=0x7f0a0f38;
    /**
     * text_view_comments (0x7f0a0f38) and text_view_comments_count (0x7f0a0f39) are separate from
     * text_view_comment_send and from each other.
     */
    public static final int text_view_comments_count=0x7f0a0f39;
    public static final int text_view_condition=0x7f0a0f3a;
    public static final int text_view_contact_information=0x7f0a0f3b;
    public static final int text_view_contact_tunya=0x7f0a0f3c;
    public static final int text_view_contact_writer=0x7f0a0f3d;
    public static final int text_view_content_warning=0x7f0a0f3e;
    public static final int text_view_content_warning_count=0x7f0a0f3f;
    public static final int text_view_content_warning_error=0x7f0a0f40;
    public static final int text_view_copy=0x7f0a0f41;
    public static final int text_view_copy_code=0x7f0a0f42;
    public static final int text_view_copy_id_card=0x7f0a0f43;
    public static final int text_view_cost=0x7f0a0f44;
    public static final int text_view_count=0x7f0a0f45;
    /**
     * text_view_countdown, _countdown_date and _countdown_time take 0x7f0a0f46 to 0x7f0a0f48;
     * textView_countdown is a separate id, 0x7f0a0e92.
     */
    public static final int text_view_countdown=0x7f0a0f46;
    public static final int text_view_countdown_date=0x7f0a0f47;
    public static final int text_view_countdown_time=0x7f0a0f48;
    public static final int text_view_custom_message_count=0x7f0a0f49;
    public static final int text_view_date=0x7f0a0f4a;
    public static final int text_view_date_time=0x7f0a0f4b;
    public static final int text_view_date_update=0x7f0a0f4c;
    public static final int text_view_day=0x7f0a0f4d;
    public static final int text_view_default_reading_mode=0x7f0a0f4e;
    public static final int text_view_delete=0x7f0a0f4f;
    /**
     * text_view_des (0x7f0a0f50) comes just before text_view_desc (0x7f0a0f51) because it is a
     * prefix of it; the two are separate ids.
     */
    public static final int text_view_des=0x7f0a0f50;
    public static final int text_view_desc=0x7f0a0f51;
    public static final int text_view_desc_count=0x7f0a0f52;
    public static final int text_view_description=0x7f0a0f53;
    /**
     * text_view_description_1, _2 and _3 take 0x7f0a0f54 to 0x7f0a0f56; with single digits,
     * character order and counting order agree, unlike textView11 and textView2.
     */
    public static final int text_view_description_1=0x7f0a0f54;
    public static final int text_view_description_2=0x7f0a0f55;
    public static final int text_view_description_3=0x7f0a0f56;
    public static final int text_view_discount=0x7f0a0f57;
    public static final int text_view_discount_percent=0x7f0a0f58;
    public static final int text_view_discounted_price=0x7f0a0f59;
    public static final int text_view_display_name=0x7f0a0f5a;
    public static final int text_view_display_title=0x7f0a0f5b;
    public static final int text_view_done=0x7f0a0f5c;
    public static final int text_view_download_count=0x7f0a0f5d;
    public static final int text_view_draft_chapter_count=0x7f0a0f5e;
    public static final int text_view_durations=0x7f0a0f5f;
    /**
     * The three text_view_early_access_ names take 0x7f0a0f60 to 0x7f0a0f62 as countdown_time,
     * time, title.
     */
    public static final int text_view_early_access_countdown_time=0x7f0a0f60;
    public static final int text_view_early_access_time=0x7f0a0f61;
    public static final int text_view_early_access_title=0x7f0a0f62;
    public static final int text_view_ebook_name=0x7f0a0f63;
    public static final int text_view_ebook_profit=0x7f0a0f64;
    public static final int text_view_ebook_this_month=0x7f0a0f65;
    public static final int text_view_edit=0x7f0a0f66;
    public static final int text_view_edit_character=0x7f0a0f67;
    public static final int text_view_edit_my_profile=0x7f0a0f68;
    public static final int text_view_editor_pick_title=0x7f0a0f69;
    public static final int text_view_editors_pick_see_all=0x7f0a0f6a;
    public static final int text_view_email=0x7f0a0f6b;
    public static final int text_view_empty_state=0x7f0a0f6c;
    public static final int text_view_end=0x7f0a0f6d;
    public static final int text_view_end_page=0x7f0a0f6e;
    public static final int text_view_episode=0x7f0a0f6f;
    public static final int text_view_equal=0x7f0a0f70;
    public static final int text_view_error=0x7f0a0f71;
    public static final int text_view_error_text=0x7f0a0f72;
    public static final int text_view_expandable=0x7f0a0f73;
    public static final int text_view_expiration=0x7f0a0f74;
    public static final int text_view_flash_sale=0x7f0a0f75;
    public static final int text_view_flash_sale_countdown=0x7f0a0f76;
    public static final int text_view_flash_sale_description=0x7f0a0f77;
    public static final int text_view_flash_sale_duration=0x7f0a0f78;
    public static final int text_view_flash_sale_promotion=0x7f0a0f79;
    /**
     * text_view_flashsale_discount follows text_view_flash_sale_promotion because, past
     * text_view_flash, '_' sorts below 's'.
     */
    public static final int text_view_flashsale_discount=0x7f0a0f7a;
    public static final int text_view_follower=0x7f0a0f7b;
    public static final int text_view_following=0x7f0a0f7c;
    public static final int text_view_footer_comment_count=0x7f0a0f7d;
    public static final int text_view_free=0x7f0a0f7e;
    public static final int text_view_free_description=0x7f0a0f7f;
    public static final int text_view_from_chapter=0x7f0a0f80;
    public static final int text_view_full_name=0x7f0a0f81;
    public static final int text_view_full_price=0x7f0a0f82;
    public static final int text_view_gap_close=0x7f0a0f83;
    public static final int text_view_gap_far=0x7f0a0f84;
    public static final int text_view_gap_normal=0x7f0a0f85;
    public static final int text_view_get_coin=0x7f0a0f86;
    public static final int text_view_get_key=0x7f0a0f87;
    public static final int text_view_give_star=0x7f0a0f88;
    public static final int text_view_golden_novel=0x7f0a0f89;
    public static final int text_view_golden_novel_see_all=0x7f0a0f8a;
    public static final int text_view_golden_writer=0x7f0a0f8b;
    public static final int text_view_golden_writer_see_all=0x7f0a0f8c;
    public static final int text_view_guide=0x7f0a0f8d;
    public static final int text_view_header=0x7f0a0f8e;
    /**
     * text_view_header_1 and text_view_header_2 follow text_view_header at 0x7f0a0f8f and
     * 0x7f0a0f90.
     */
    public static final int text_view_header_1=0x7f0a0f8f;
    public static final int text_view_header_2=0x7f0a0f90;
    public static final int text_view_highlight_header=0x7f0a0f91;
    public static final int text_view_house_category_description=0x7f0a0f92;
    public static final int text_view_house_category_selected=0x7f0a0f93;
    public static final int text_view_house_category_selected_category=0x7f0a0f94;
    public static final int text_view_house_category_title=0x7f0a0f95;
    public static final int text_view_how_to=0x7f0a0f96;
    public static final int text_view_id=0x7f0a0f97;
    public static final int text_view_id_card_description=0x7f0a0f98;
    public static final int text_view_illustrator_count=0x7f0a0f99;
    public static final int text_view_illustrator_name=0x7f0a0f9a;
    /**
     * text_view_import_date and text_view_import_status precede text_view_imported_from because,
     * past import, '_' sorts below 'e'.
     */
    public static final int text_view_import_date=0x7f0a0f9b;
    public static final int text_view_import_status=0x7f0a0f9c;
    public static final int text_view_imported_from=0x7f0a0f9d;
    public static final int text_view_imported_information=0x7f0a0f9e;
    public static final int text_view_in_progress=0x7f0a0f9f;
    public static final int text_view_in_promotion=0x7f0a0fa0;
    public static final int text_view_income=0x7f0a0fa1;
    public static final int text_view_indent=0x7f0a0fa2;
    public static final int text_view_index=0x7f0a0fa3;
    public static final int text_view_information=0x7f0a0fa4;
    public static final int text_view_information_description=0x7f0a0fa5;
    public static final int text_view_introduction=0x7f0a0fa6;
    public static final int text_view_inventory=0x7f0a0fa7;
    public static final int text_view_item=0x7f0a0fa8;
    public static final int text_view_item_count=0x7f0a0fa9;
    public static final int text_view_item_description=0x7f0a0faa;
    public static final int text_view_item_detail=0x7f0a0fab;
    public static final int text_view_item_title=0x7f0a0fac;
    /**
     * text_view_key, text_view_key_remaining_time and text_view_key_value take 0x7f0a0fad to
     * 0x7f0a0faf; text_view_keyword follows because, past key, '_' sorts below 'w'.
     */
    public static final int text_view_key=0x7f0a0fad;
    public static final int text_view_key_remaining_time=0x7f0a0fae;
    public static final int text_view_key_value=0x7f0a0faf;
    public static final int text_view_keyword=0x7f0a0fb0;
    public static final int text_view_keyword_count=0x7f0a0fb1;
    public static final int text_view_keyword_error=0x7f0a0fb2;
    public static final int text_view_last_page=0x7f0a0fb3;
    public static final int text_view_last_update=0x7f0a0fb4;
    public static final int text_view_later=0x7f0a0fb5;
    public static final int text_view_like_count=0x7f0a0fb6;
    public static final int text_view_like_count_footer=0x7f0a0fb7;
    /**
     * text_view_likes_count (0x7f0a0fb8) follows text_view_like_count_footer because, past like,
     * '_' sorts below 's'.
     */
    public static final int text_view_likes_count=0x7f0a0fb8;
    public static final int text_view_link=0x7f0a0fb9;
    public static final int text_view_loading=0x7f0a0fba;
    public static final int text_view_loading_text=0x7f0a0fbb;
    public static final int text_view_max_story=0x7f0a0fbc;
    public static final int text_view_message=0x7f0a0fbd;
    public static final int text_view_message_snack=0x7f0a0fbe;
    public static final int text_view_method=0x7f0a0fbf;
    public static final int text_view_money_amount=0x7f0a0fc0;
    /**
     * text_view_my_coin, my_key, my_key_time_remaining and my_star take 0x7f0a0fc1 to 0x7f0a0fc4.
     */
    public static final int text_view_my_coin=0x7f0a0fc1;
    public static final int text_view_my_key=0x7f0a0fc2;
    public static final int text_view_my_key_time_remaining=0x7f0a0fc3;
    public static final int text_view_my_star=0x7f0a0fc4;
    public static final int text_view_name=0x7f0a0fc5;
    public static final int text_view_name_count=0x7f0a0fc6;
    public static final int text_view_news=0x7f0a0fc7;
    /**
     * The text_view_no_ names, from no_data to no_tunlist_title, take 0x7f0a0fc8 to 0x7f0a0fcd.
     */
    public static final int text_view_no_data=0x7f0a0fc8;
    public static final int text_view_no_history=0x7f0a0fc9;
    public static final int text_view_no_history_description=0x7f0a0fca;
    public static final int text_view_no_result=0x7f0a0fcb;
    public static final int text_view_no_tunlist_description=0x7f0a0fcc;
    public static final int text_view_no_tunlist_title=0x7f0a0fcd;
    public static final int text_view_novel_chapter_count=0x7f0a0fce;
    public static final int text_view_novel_profit=0x7f0a0fcf;
    public static final int text_view_novel_this_month=0x7f0a0fd0;
    public static final int text_view_option=0x7f0a0fd1;
    public static final int text_view_or=0x7f0a0fd2;
    public static final int text_view_original_price=0x7f0a0fd3;
    public static final int text_view_owners_name=0x7f0a0fd4;
    public static final int text_view_page_index=0x7f0a0fd5;
    public static final int text_view_pages=0x7f0a0fd6;
    public static final int text_view_pay_plus_tutorial=0x7f0a0fd7;
    public static final int text_view_payment_gateway_fee=0x7f0a0fd8;
    public static final int text_view_pdpa=0x7f0a0fd9;
    public static final int text_view_percent=0x7f0a0fda;
    public static final int text_view_personal_information=0x7f0a0fdb;
    public static final int text_view_phone_no=0x7f0a0fdc;
    public static final int text_view_pinto=0x7f0a0fdd;
    public static final int text_view_pinto_count=0x7f0a0fde;
    public static final int text_view_pinto_link=0x7f0a0fdf;
    public static final int text_view_please_put_phone_no=0x7f0a0fe0;
    public static final int text_view_pleased=0x7f0a0fe1;
    public static final int text_view_position=0x7f0a0fe2;
    /**
     * text_view_price is 0x7f0a0fe3; price (0x7f0a0c1b) and button_price (0x7f0a023c) are other
     * ids.
     */
    public static final int text_view_price=0x7f0a0fe3;
    public static final int text_view_pricing_coin_only=0x7f0a0fe4;
    public static final int text_view_privacy_policy=0x7f0a0fe5;
    public static final int text_view_processing=0x7f0a0fe6;
    public static final int text_view_progress=0x7f0a0fe7;
    public static final int text_view_progress_count=0x7f0a0fe8;
    public static final int text_view_progress_page=0x7f0a0fe9;
    /**
     * The seven text_view_promotion names fill 0x7f0a0fea to 0x7f0a0ff0, the bare form first.
     */
    public static final int text_view_promotion=0x7f0a0fea;
    public static final int text_view_promotion_end_time=0x7f0a0feb;
    public static final int text_view_promotion_label=0x7f0a0fec;
    public static final int text_view_promotion_on_going=0x7f0a0fed;
    public static final int text_view_promotion_period=0x7f0a0fee;
    public static final int text_view_promotion_price=0x7f0a0fef;
    public static final int text_view_promotion_type=0x7f0a0ff0;
    public static final int text_view_publish_status=0x7f0a0ff1;
    public static final int text_view_publish_time=0x7f0a0ff2;
    /**
     * The text_view_purchase names run from 0x7f0a0ff3 to 0x7f0a0ff9, and text_view_purchased
     * (0x7f0a0ffa) follows them because '_' sorts below 'd'.
     */
    public static final int text_view_purchase_chapter_promotion_to_unlocked=0x7f0a0ff3;
    public static final int text_view_purchase_ebook_unlock_novel_chapter=0x7f0a0ff4;
    public static final int text_view_purchase_price=0x7f0a0ff5;
    public static final int text_view_purchase_status=0x7f0a0ff6;
    public static final int text_view_purchase_type=0x7f0a0ff7;
    public static final int text_view_purchase_with_coin=0x7f0a0ff8;
    public static final int text_view_purchase_with_coin_description=0x7f0a0ff9;
    public static final int text_view_purchased=0x7f0a0ffa;
    public static final int text_view_quote=0x7f0a0ffb;
    public static final int text_view_rank=0x7f0a0ffc;
    public static final int text_view_rating=0x7f0a0ffd;
    public static final int text_view_rating_count=0x7f0a0ffe;
    /**
     * text_view_ratio_square is 0x7f0a0fff (decimal 2131365887) and text_view_reaction_title is
     * 0x7f0a1000 (2131365888); the low 16 bits carry from 0x0fff to 0x1000 and the run stays
     * consecutive.
     */
    public static final int text_view_ratio_square=0x7f0a0fff;
    public static final int text_view_reaction_title=0x7f0a1000;
    public static final int text_view_read_count=0x7f0a1001;
    public static final int text_view_read_novel_header=0x7f0a1002;
    public static final int text_view_reader_point=0x7f0a1003;
    public static final int text_view_received_amount=0x7f0a1004;
    public static final int text_view_recommend_see_all=0x7f0a1005;
    public static final int text_view_recommend_title=0x7f0a1006;
    public static final int text_view_redeem_period=0x7f0a1007;
    public static final int text_view_reference_code=0x7f0a1008;
    public static final int text_view_remaining=0x7f0a1009;
    public static final int text_view_remarks=0x7f0a100a;
    public static final int text_view_reply=0x7f0a100b;
    public static final int text_view_reply_count=0x7f0a100c;
    /**
     * text_view_report and text_view_report_chapter are 0x7f0a100d and 0x7f0a100e;
     * text_view_request_otp_again follows because, past re, 'p' sorts below 'q'.
     */
    public static final int text_view_report=0x7f0a100d;
    public static final int text_view_report_chapter=0x7f0a100e;
    public static final int text_view_request_otp_again=0x7f0a100f;
    public static final int text_view_request_tax_invoice=0x7f0a1010;
    public static final int text_view_restart_read=0x7f0a1011;
    public static final int text_view_retry=0x7f0a1012;
    public static final int text_view_review_count=0x7f0a1013;
    public static final int text_view_reviewers_name=0x7f0a1014;
    public static final int text_view_reward=0x7f0a1015;
    public static final int text_view_sale_countdown=0x7f0a1016;
    public static final int text_view_save=0x7f0a1017;
    /**
     * The three text_view_schedule_ names take 0x7f0a1018 to 0x7f0a101a as chapter_count,
     * date_time, post_time.
     */
    public static final int text_view_schedule_chapter_count=0x7f0a1018;
    public static final int text_view_schedule_date_time=0x7f0a1019;
    public static final int text_view_schedule_post_time=0x7f0a101a;
    public static final int text_view_search_empty=0x7f0a101b;
    public static final int text_view_search_toolbar_enter=0x7f0a101c;
    public static final int text_view_see_all=0x7f0a101d;
    public static final int text_view_see_all_unlock_chapter=0x7f0a101e;
    public static final int text_view_see_discount_ratio=0x7f0a101f;
    public static final int text_view_see_more=0x7f0a1020;
    public static final int text_view_select=0x7f0a1021;
    public static final int text_view_selected_categories=0x7f0a1022;
    /**
     * text_view_set_cookie_web_dev and text_view_set_cookie_web_test are 0x7f0a1023 and
     * 0x7f0a1024; text_view_set_price follows because 'c' sorts below 'p'.
     */
    public static final int text_view_set_cookie_web_dev=0x7f0a1023;
    public static final int text_view_set_cookie_web_test=0x7f0a1024;
    public static final int text_view_set_price=0x7f0a1025;
    public static final int text_view_share_to=0x7f0a1026;
    public static final int text_view_show_free_chapter=0x7f0a1027;
    public static final int text_view_show_more=0x7f0a1028;
    public static final int text_view_show_schedule_chapter=0x7f0a1029;
    public static final int text_view_sign_in=0x7f0a102a;
    public static final int text_view_size=0x7f0a102b;
    public static final int text_view_slide_to_read_more=0x7f0a102c;
    public static final int text_view_sort_count=0x7f0a102d;
    public static final int text_view_sorting=0x7f0a102e;
    public static final int text_view_special_reward_count=0x7f0a102f;
    public static final int text_view_special_reward_vip=0x7f0a1030;
    public static final int text_view_spoil=0x7f0a1031;
    public static final int text_view_sponsored_by=0x7f0a1032;
    public static final int text_view_start_page=0x7f0a1033;
    public static final int text_view_start_sale_date=0x7f0a1034;
    public static final int text_view_stat_count=0x7f0a1035;
    public static final int text_view_status=0x7f0a1036;
    public static final int text_view_story_count=0x7f0a1037;
    public static final int text_view_story_name=0x7f0a1038;
    public static final int text_view_story_title=0x7f0a1039;
    public static final int text_view_sub_header=0x7f0a103a;
    public static final int text_view_subtitle=0x7f0a103b;
    public static final int text_view_synopsis=0x7f0a103c;
    public static final int text_view_tag=0x7f0a103d;
    public static final int text_view_task_title=0x7f0a103e;
    public static final int text_view_ticket_balance=0x7f0a103f;
    public static final int text_view_time=0x7f0a1040;
    /**
     * text_view_title (0x7f0a1041) is followed by seven text_view_title_ names up to 0x7f0a1048,
     * from comic to video.
     */
    public static final int text_view_title=0x7f0a1041;
    public static final int text_view_title_comic=0x7f0a1042;
    public static final int text_view_title_count=0x7f0a1043;
    public static final int text_view_title_ebook=0x7f0a1044;
    public static final int text_view_title_enable_sound=0x7f0a1045;
    public static final int text_view_title_story=0x7f0a1046;
    public static final int text_view_title_tunlist=0x7f0a1047;
    public static final int text_view_title_video=0x7f0a1048;
    public static final int text_view_toggle_spoil=0x7f0a1049;
    /**
     * text_view_tool_bar_search precedes text_view_toolbar because, past tool, '_' sorts below
     * 'b'; tool_bar and toolbar near the end follow the same rule.
     */
    public static final int text_view_tool_bar_search=0x7f0a104a;
    public static final int text_view_toolbar=0x7f0a104b;
    public static final int text_view_toolbar_title=0x7f0a104c;
    public static final int text_view_topup_type=0x7f0a104d;
    public static final int text_view_topup_type_title=0x7f0a104e;
    public static final int text_view_total=0x7f0a104f;
    public static final int text_view_total_coin_gain=0x7f0a1050;
    public static final int text_view_total_tap=0x7f0a1051;
    public static final int text_view_transaction_history=0x7f0a1052;
    public static final int text_view_tun_maomao=0x7f0a1053;
    public static final int text_view_tun_maomao_description=0x7f0a1054;
    public static final int text_view_tun_maomao_discount_percent=0x7f0a1055;
    public static final int text_view_tun_maomao_discount_price=0x7f0a1056;
    public static final int text_view_tun_maomao_full_price=0x7f0a1057;
    public static final int text_view_tunlist_comment=0x7f0a1058;
    public static final int text_view_tunlist_desc=0x7f0a1059;
    public static final int text_view_tunlist_name=0x7f0a105a;
    public static final int text_view_tunwalai_maintenance_fee=0x7f0a105b;
    public static final int text_view_type=0x7f0a105c;
    public static final int text_view_unit=0x7f0a105d;
    /**
     * The text_view_unlock_ names fill 0x7f0a105e to 0x7f0a1065, and text_view_unlocked follows at
     * 0x7f0a1066 because '_' sorts below 'e'.
     */
    public static final int text_view_unlock_all_chapter=0x7f0a105e;
    public static final int text_view_unlock_chapter_discount=0x7f0a105f;
    public static final int text_view_unlock_chapter_get_ebook_discount=0x7f0a1060;
    public static final int text_view_unlock_coin=0x7f0a1061;
    public static final int text_view_unlock_coin_full_price=0x7f0a1062;
    public static final int text_view_unlock_current_chapter=0x7f0a1063;
    public static final int text_view_unlock_key=0x7f0a1064;
    public static final int text_view_unlock_ticket=0x7f0a1065;
    public static final int text_view_unlocked=0x7f0a1066;
    public static final int text_view_update=0x7f0a1067;
    public static final int text_view_update_date=0x7f0a1068;
    public static final int text_view_updated_at=0x7f0a1069;
    public static final int text_view_user=0x7f0a106a;
    public static final int text_view_uuid=0x7f0a106b;
    public static final int text_view_value=0x7f0a106c;
    public static final int text_view_vat=0x7f0a106d;
    public static final int text_view_version=0x7f0a106e;
    /**
     * The twelve text_view_vh_ names run from 0x7f0a106f to 0x7f0a107a: three blog names, seven
     * comment names, then two star names.
     */
    public static final int text_view_vh_blog_see_all=0x7f0a106f;
    public static final int text_view_vh_blog_see_all_name=0x7f0a1070;
    public static final int text_view_vh_blog_see_all_published_date=0x7f0a1071;
    public static final int text_view_vh_comment_date=0x7f0a1072;
    public static final int text_view_vh_comment_from_chapter=0x7f0a1073;
    public static final int text_view_vh_comment_message=0x7f0a1074;
    public static final int text_view_vh_comment_reply_date=0x7f0a1075;
    public static final int text_view_vh_comment_reply_message=0x7f0a1076;
    public static final int text_view_vh_comment_reply_user=0x7f0a1077;
    public static final int text_view_vh_comment_user=0x7f0a1078;
    public static final int text_view_vh_star_coin=0x7f0a1079;
    public static final int text_view_vh_star_star=0x7f0a107a;
    public static final int text_view_video_ticket_value=0x7f0a107b;
    public static final int text_view_video_tickets=0x7f0a107c;
    public static final int text_view_view_count=0x7f0a107d;
    public static final int text_view_views=0x7f0a107e;
    public static final int text_view_vip=0x7f0a107f;
    public static final int text_view_vip_countdown=0x7f0a1080;
    public static final int text_view_vip_description=0x7f0a1081;
    public static final int text_view_wait_for_free=0x7f0a1082;
    public static final int text_view_warning=0x7f0a1083;
    public static final int text_view_what_new=0x7f0a1084;
    public static final int text_view_widget_author=0x7f0a1085;
    /**
     * text_view_widget_catagory (0x7f0a1086) and text_view_widget_category (0x7f0a108a) are
     * separate fields 4 apart, with the three catalog names between them by spelling.
     */
    public static final int text_view_widget_catagory=0x7f0a1086;
    public static final int text_view_widget_catalog_see_all=0x7f0a1087;
    public static final int text_view_widget_catalog_sub_ti=0x7f0a1088;
    public static final int text_view_widget_catalog_title=0x7f0a1089;
    public static final int text_view_widget_category=0x7f0a108a;
    public static final int text_view_widget_desc=0x7f0a108b;
    public static final int text_view_widget_syno=0x7f0a108c;
    public static final int text_view_widget_title=0x7f0a108d;
    public static final int text_view_write_novel=0x7f0a108e;
    public static final int text_view_writer_name=0x7f0a108f;
    public static final int text_view_writer_note=0x7f0a1090;
    public static final int text_view_writer_note_title=0x7f0a1091;
    public static final int text_view_writer_point=0x7f0a1092;
    public static final int text_view_writer_status=0x7f0a1093;
    public static final int text_view_writer_title=0x7f0a1094;
    public static final int text_view_x=0x7f0a1095;
    public static final int text_view_you_get=0x7f0a1096;
    /**
     * The six textinput_ constants take 0x7f0a1097 to 0x7f0a109c; they follow text_view_you_get
     * because, past text, '_' sorts below 'i'.
     */
    public static final int textinput_counter=0x7f0a1097;
    public static final int textinput_error=0x7f0a1098;
    public static final int textinput_helper_text=0x7f0a1099;
    public static final int textinput_placeholder=0x7f0a109a;
    public static final int textinput_prefix_text=0x7f0a109b;
    public static final int textinput_suffix_text=0x7f0a109c;
    /**
     * textureView (0x7f0a109d) and texture_view (0x7f0a109e) are adjacent but separate ids.
     */
    public static final int textureView=0x7f0a109d;
    public static final int texture_view=0x7f0a109e;
    /**
     * The seven textview_ names take 0x7f0a109f to 0x7f0a10a5; textview_gray (0x7f0a10a0) and
     * textview_image (0x7f0a10a2) are two apart because textview_header sorts between them.
     */
    public static final int textview_display=0x7f0a109f;
    public static final int textview_gray=0x7f0a10a0;
    public static final int textview_header=0x7f0a10a1;
    public static final int textview_image=0x7f0a10a2;
    public static final int textview_night=0x7f0a10a3;
    public static final int textview_normal=0x7f0a10a4;
    public static final int textview_sepia=0x7f0a10a5;
    /**
     * theme_gray at 0x7f0a10a6, decimal 2131366054, starts the five theme pairs, and
     * theme_sepia_chat closes them at 0x7f0a10af.
     */
    public static final int theme_gray=0x7f0a10a6;
    public static final int theme_gray_chat=0x7f0a10a7;
    public static final int theme_image=0x7f0a10a8;
    public static final int theme_image_chat=0x7f0a10a9;
    public static final int theme_night=0x7f0a10aa;
    public static final int theme_night_chat=0x7f0a10ab;
    public static final int theme_normal=0x7f0a10ac;
    public static final int theme_normal_chat=0x7f0a10ad;
    public static final int theme_sepia=0x7f0a10ae;
    public static final int theme_sepia_chat=0x7f0a10af;
    /**
     * thumbnailView follows theme_sepia_chat because, past th, 'e' sorts below 'u'.
     */
    public static final int thumbnailView=0x7f0a10b0;
    public static final int time=0x7f0a10b1;
    /**
     * time_picker (0x7f0a10b2) precedes timer_container and timer_value because, past time, '_'
     * sorts below 'r'.
     */
    public static final int time_picker=0x7f0a10b2;
    public static final int timer_container=0x7f0a10b3;
    public static final int timer_value=0x7f0a10b4;
    /**
     * title (0x7f0a10b5) leads five camel-case title names and then eight title_ names, ending
     * with title_warning at 0x7f0a10c0.
     */
    public static final int title=0x7f0a10b5;
    public static final int titleDividerNoCustom=0x7f0a10b6;
    public static final int titleMaintainHeader=0x7f0a10b7;
    public static final int titleModalHeader=0x7f0a10b8;
    public static final int titleResolution=0x7f0a10b9;
    public static final int titleSubtitle=0x7f0a10ba;
    public static final int title_app=0x7f0a10bb;
    public static final int title_chapter=0x7f0a10bc;
    public static final int title_layout=0x7f0a10bd;
    public static final int title_template=0x7f0a10be;
    public static final int title_text=0x7f0a10bf;
    public static final int title_warning=0x7f0a10c0;
    /**
     * to_left and to_right (0x7f0a10c1, 0x7f0a10c2) precede toggle because, past to, '_' sorts
     * below 'g'.
     */
    public static final int to_left=0x7f0a10c1;
    public static final int to_right=0x7f0a10c2;
    public static final int toggle=0x7f0a10c3;
    public static final int toggle_button=0x7f0a10c4;
    /**
     * tool_bar (0x7f0a10c5) and toolbar (0x7f0a10c6) are adjacent in value and differ by one
     * character, so swapping them compiles and picks the other id.
     */
    public static final int tool_bar=0x7f0a10c5;
    public static final int toolbar=0x7f0a10c6;
    public static final int toolbar_book_list=0x7f0a10c7;
    public static final int toolbar_navigation_button=0x7f0a10c8;
    public static final int toolbar_rec=0x7f0a10c9;
    public static final int toolbar_share_button=0x7f0a10ca;
    public static final int toolbar_title=0x7f0a10cb;
    public static final int top=0x7f0a10cc;
    public static final int topPanel=0x7f0a10cd;
    /**
     * topToBottom (0x7f0a10ce) and top_to_bottom (0x7f0a10d1) are separate ids 3 apart, with
     * top_bar and top_divider between them.
     */
    public static final int topToBottom=0x7f0a10ce;
    public static final int top_bar=0x7f0a10cf;
    public static final int top_divider=0x7f0a10d0;
    public static final int top_to_bottom=0x7f0a10d1;
    /**
     * touch at 0x7f0a10d2, decimal 2131366098, is the highest value listed; 0x10d2 − 0xbcb = 0x507
     * = 1287, matching the 1287 declarations after open_search_view_search_prefix.
     */
    public static final int touch=0x7f0a10d2;
}

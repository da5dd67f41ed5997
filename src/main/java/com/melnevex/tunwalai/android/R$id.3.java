package com.melnevex.tunwalai.android;

/**
 * Every constant here is an Android resource id in the 0xPPTTEEEE layout: the top byte 0x7f marks
 * the app's own package, the next byte 0x0a is the type shared by every field in this class, and
 * the low 16 bits are the entry index. The fields are static final ints, so javac copies each
 * literal into every class that reads it, and a class compiled against older values keeps them
 * until it is recompiled. The numbers only hold within one build, so they must not be stored in
 * files, preferences or databases and compared after an update.
 */
public final class R$id {
    /**
     * Worked example: 0x7f0a0d77 splits into package 0x7f, type 0x0a and entry 0x0d77, which is
     * 3447. Each following field is exactly one higher, in the order the names sort by ASCII code.
     * Uppercase letters sort before '_', so showTitle (0x0d79) comes before show_mrec_button
     * (0x0d7a). Adding or removing a name that sorts earlier shifts every later value by one.
     */
    public static final int showCustom = 0x7f0a0d77;
    /**
     * All values are positive, because the top byte 0x7f is below 0x80. So none can equal
     * View.NO_ID (-1) or 0. View.generateViewId() only hands out values below 0x01000000, so
     * runtime-generated ids never collide with these.
     */
    public static final int showHome = 0x7f0a0d78;
    public static final int showTitle = 0x7f0a0d79;
    public static final int show_mrec_button = 0x7f0a0d7a;
    public static final int show_native_button = 0x7f0a0d7b;
    public static final int sin = 0x7f0a0d7c;
    public static final int single = 0x7f0a0d7d;
    public static final int skip = 0x7f0a0d7e;
    public static final int skipCollapsed = 0x7f0a0d7f;
    public static final int skipView = 0x7f0a0d80;
    public static final int skipView_small = 0x7f0a0d81;
    public static final int skip_click = 0x7f0a0d82;
    public static final int skip_ll = 0x7f0a0d83;
    public static final int skip_ll_click = 0x7f0a0d84;
    public static final int skipped = 0x7f0a0d85;
    public static final int slide = 0x7f0a0d86;
    public static final int slider_page = 0x7f0a0d87;
    /**
     * The three sliding_page_*_container ids sort as current, next, previous by name. Their
     * numeric order (0x0d88, 0x0d8a, 0x0d8b) therefore says nothing about page order and must not
     * be used to step between pages.
     */
    public static final int sliding_page_current_container = 0x7f0a0d88;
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
    public static final int spacer = 0x7f0a0d96;
    public static final int special_effects_controller_view_tag = 0x7f0a0d97;
    public static final int speedIndicator = 0x7f0a0d98;
    public static final int spherical_gl_surface_view = 0x7f0a0d99;
    public static final int spinner = 0x7f0a0d9a;
    public static final int spinner_bank = 0x7f0a0d9b;
    public static final int spinner_category = 0x7f0a0d9c;
    public static final int spinner_chapter_price = 0x7f0a0d9d;
    public static final int spinner_discount_price = 0x7f0a0d9e;
    /**
     * spinner_hr, spinner_min and spinner_sec get 0x0d9f, 0x0da0 and 0x0da2 only because of
     * alphabetical placement; spinner_number sits between min and sec. Code must not derive one id
     * from another by adding an offset.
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
    public static final int spring = 0x7f0a0db4;
    public static final int square = 0x7f0a0db5;
    public static final int src_atop = 0x7f0a0db6;
    public static final int src_in = 0x7f0a0db7;
    public static final int src_over = 0x7f0a0db8;
    public static final int stamp_success = 0x7f0a0db9;
    public static final int standard = 0x7f0a0dba;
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
    /**
     * stickerView_showSticker keeps its mixed casing as the resource name. Views are looked up by
     * this exact constant, not by any reformatted spelling.
     */
    public static final int stickerView_showSticker = 0x7f0a0dc6;
    public static final int stop = 0x7f0a0dc7;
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
    /**
     * swipeLayout, swipeRefreshLayout and swipe_refresh_layout are three distinct ids (0x0dd2,
     * 0x0dd3, 0x0dd4). findViewById with one never returns a view declared under another. The
     * constant used in code must match the layout's android:id spelling exactly.
     */
    public static final int swipeLayout = 0x7f0a0dd2;
    public static final int swipeRefreshLayout = 0x7f0a0dd3;
    public static final int swipe_refresh_layout = 0x7f0a0dd4;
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
    public static final int systemDefault = 0x7f0a0dea;
    /**
     * tabLayout (0x0deb), tab_layout (0x0df2) and tabsLayout (0x0df7) are separate ids despite the
     * similar names. A lookup with the wrong one returns null rather than a nearby view.
     */
    public static final int tabLayout = 0x7f0a0deb;
    public static final int tabLayout_newRank = 0x7f0a0dec;
    public static final int tabLayout_writerLayout = 0x7f0a0ded;
    public static final int tabLayout_writerLayout_main = 0x7f0a0dee;
    public static final int tabMode = 0x7f0a0def;
    public static final int tab_height_cache = 0x7f0a0df0;
    public static final int tab_latest_update = 0x7f0a0df1;
    public static final int tab_layout = 0x7f0a0df2;
    public static final int tab_layout_top_story = 0x7f0a0df3;
    public static final int tab_most_support = 0x7f0a0df4;
    public static final int tab_most_view = 0x7f0a0df5;
    public static final int tab_sliding_oval_indicator = 0x7f0a0df6;
    public static final int tabsLayout = 0x7f0a0df7;
    public static final int tabtitle = 0x7f0a0df8;
    /**
     * The tag_ ids have top byte 0x7f. That satisfies View.setTag(int, Object), which throws
     * IllegalArgumentException for keys whose top byte is below 2. A plain small integer would
     * fail there where these succeed.
     */
    public static final int tag_accessibility_actions = 0x7f0a0df9;
    public static final int tag_accessibility_clickable_spans = 0x7f0a0dfa;
    public static final int tag_accessibility_heading = 0x7f0a0dfb;
    public static final int tag_accessibility_pane_title = 0x7f0a0dfc;
    public static final int tag_compat_insets_dispatch = 0x7f0a0dfd;
    public static final int tag_on_apply_window_listener = 0x7f0a0dfe;
    public static final int tag_on_receive_content_listener = 0x7f0a0dff;
    /**
     * The entry index is a 16-bit counter, so 0x0dff plus one carries into 0x0e00 (3583 to 3584)
     * without changing the type byte 0x0a. The entry is never reused as a bit field.
     */
    public static final int tag_on_receive_content_mime_types = 0x7f0a0e00;
    public static final int tag_screen_reader_focusable = 0x7f0a0e01;
    public static final int tag_state_description = 0x7f0a0e02;
    public static final int tag_system_bar_state_monitor = 0x7f0a0e03;
    public static final int tag_transition_group = 0x7f0a0e04;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0e05;
    public static final int tag_unhandled_key_listeners = 0x7f0a0e06;
    public static final int tag_window_insets_animation_callback = 0x7f0a0e07;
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
     * text, textView, text_view and textView1, text_view1 and similar pairs are all different ids.
     * Neither the casing nor the underscore is normalised, so each must be matched to the exact
     * layout name.
     */
    public static final int text = 0x7f0a0e14;
    public static final int text2 = 0x7f0a0e15;
    public static final int textEnd = 0x7f0a0e16;
    public static final int textSpacerNoButtons = 0x7f0a0e17;
    public static final int textSpacerNoTitle = 0x7f0a0e18;
    public static final int textStart = 0x7f0a0e19;
    public static final int textTop = 0x7f0a0e1a;
    public static final int textView = 0x7f0a0e1b;
    /**
     * textView1, textView11, textView2 sort as strings, so textView11 (0x0e1d) lies between
     * textView1 and textView2. The numeric suffix does not predict id order.
     */
    public static final int textView1 = 0x7f0a0e1c;
    public static final int textView11 = 0x7f0a0e1d;
    public static final int textView2 = 0x7f0a0e1e;
    public static final int textView4 = 0x7f0a0e1f;
    public static final int textView5 = 0x7f0a0e20;
    public static final int textView7 = 0x7f0a0e21;
    public static final int textView9 = 0x7f0a0e22;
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
     * textViewTitle (0x0e6a), textView_title (0x0ece), text_title (0x0ef2) and
     * text_view_chapter_title (0x0f2a) are unrelated ids. Renaming one in a layout without
     * updating the code leaves findViewById returning null at runtime, with no compile error.
     */
    public static final int textViewTitle = 0x7f0a0e6a;
    public static final int textViewTotal = 0x7f0a0e6b;
    public static final int textViewUnhideFanboard = 0x7f0a0e6c;
    public static final int textViewUnlockCoinTitle = 0x7f0a0e6d;
    public static final int textViewUnlockTicketTitle = 0x7f0a0e6e;
    public static final int textViewUserFollowName = 0x7f0a0e6f;
    public static final int textViewWriterRegisterLabel = 0x7f0a0e70;
    public static final int textViewWriterRegisterStatus = 0x7f0a0e71;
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
    public static final int text_add_name = 0x7f0a0ed7;
    public static final int text_call_download = 0x7f0a0ed8;
    /**
     * text_chat_1 and text_chat_2 (0x0ed9, 0x0eda) happen to be adjacent, as do text_novel_1 and
     * text_novel_2. Any name inserted between them in sort order would break that adjacency, so
     * neither pair can be treated as an indexable range.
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
    public static final int text_view = 0x7f0a0ef5;
    public static final int text_view1 = 0x7f0a0ef6;
    public static final int text_view2 = 0x7f0a0ef7;
    public static final int text_view_0 = 0x7f0a0ef8;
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
     * This is the highest entry here, 0x0f2b (3883). With showCustom at 3447, that makes 437
     * consecutive ids with no gaps and no duplicates between them.
     */
    public static final int text_view_chart_amount = 0x7f0a0f2b;
}

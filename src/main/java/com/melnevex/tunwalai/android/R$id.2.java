package com.melnevex.tunwalai.android;

/**
 * Each constant is an Android resource ID in the form 0xPPTTEEEE. The top byte is the package
 * (0x7f), the next byte is the resource type (0x0a, shared by every field in this class), and the
 * low 16 bits are the entry index. For example, 0x7f0a0bcb is entry 0x0bcb, which is 3019.
 */
public final class R$id {
  /**
   * These are static final ints with constant initializers, so the Java compiler copies the number
   * into every class that reads them. A class compiled against one build keeps the old number even
   * if this file later changes. The same property lets them serve as switch case labels, which
   * would stop compiling if the fields were not final.
   */
  public static final int open_search_view_search_prefix = 0x7f0a0bcb;
  public static final int open_search_view_status_bar_spacer = 0x7f0a0bcc;
  public static final int open_search_view_toolbar = 0x7f0a0bcd;
  public static final int open_search_view_toolbar_container = 0x7f0a0bce;
  public static final int outline = 0x7f0a0bcf;
  public static final int outward = 0x7f0a0bd0;
  public static final int oval = 0x7f0a0bd1;
  public static final int overflow_menu = 0x7f0a0bd2;
  public static final int overshoot = 0x7f0a0bd3;
  public static final int packed = 0x7f0a0bd4;
  public static final int page = 0x7f0a0bd5;
  public static final int parallax = 0x7f0a0bd6;
  public static final int parent = 0x7f0a0bd7;
  /**
   * The name order shows in parentPanel, parentRelative, parent_matrix. 'P' (0x50) and 'R' (0x52)
   * both sort before '_' (0x5F).
   */
  public static final int parentPanel = 0x7f0a0bd8;
  public static final int parentRelative = 0x7f0a0bd9;
  public static final int parent_matrix = 0x7f0a0bda;
  public static final int password_toggle = 0x7f0a0bdb;
  public static final int path = 0x7f0a0bdc;
  public static final int pathRelative = 0x7f0a0bdd;
  public static final int pause = 0x7f0a0bde;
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
  public static final int pin = 0x7f0a0be9;
  public static final int pinEditText = 0x7f0a0bea;
  public static final int pinSetupEditText = 0x7f0a0beb;
  public static final int pinto_section = 0x7f0a0bec;
  public static final int playerView = 0x7f0a0bed;
  public static final int plusButton = 0x7f0a0bee;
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
  /**
   * At the next field the index carries into the upper byte without a gap: 0x0bff is 3071 and
   * 0x0c00 is 3072.
   */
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
  public static final int pob_skip_alert_close_btn = 0x7f0a0c0a;
  public static final int pob_skip_alert_msg_txt = 0x7f0a0c0b;
  public static final int pob_skip_alert_resume_btn = 0x7f0a0c0c;
  public static final int pob_skip_alert_title_txt = 0x7f0a0c0d;
  public static final int pob_skip_duration_timer = 0x7f0a0c0e;
  public static final int pob_title = 0x7f0a0c0f;
  public static final int pob_watermark = 0x7f0a0c10;
  /**
   * Because this value is an app resource ID with top byte 0x7f, it meets View.setTag(int,
   * Object)'s requirement that tag keys come from resources. Literal small ints would be rejected
   * with IllegalArgumentException.
   */
  public static final int pooling_container_listener_holder_tag = 0x7f0a0c11;
  public static final int pop_up_bottom_layout = 0x7f0a0c12;
  public static final int popup_report = 0x7f0a0c13;
  public static final int popup_share = 0x7f0a0c14;
  public static final int position = 0x7f0a0c15;
  public static final int postLayout = 0x7f0a0c16;
  public static final int post_button = 0x7f0a0c17;
  public static final int pressed = 0x7f0a0c18;
  public static final int preview_ebook_novel_tap_reader_fragment_container = 0x7f0a0c19;
  public static final int preview_novel_tap_reader_fragment_container = 0x7f0a0c1a;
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
  /**
   * profile_view and profileView are two separate IDs. A lookup by one never finds a view declared
   * with the other.
   */
  public static final int profile_view = 0x7f0a0c27;
  public static final int progress = 0x7f0a0c28;
  /**
   * progressBar, progress_bar and progressbar are three unrelated values (0x0c29, 0x0c2c, 0x0c3f).
   * Matching a layout depends on spelling, not meaning.
   */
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
  public static final int progressbar = 0x7f0a0c3f;
  public static final int progressbar_loading = 0x7f0a0c40;
  public static final int progressbar_loading_novel = 0x7f0a0c41;
  public static final int promotion_chapter_header = 0x7f0a0c42;
  public static final int qrcode_container = 0x7f0a0c43;
  public static final int qrcode_image = 0x7f0a0c44;
  public static final int qualitySelector = 0x7f0a0c45;
  public static final int query = 0x7f0a0c46;
  public static final int quoteContent = 0x7f0a0c47;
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
  public static final int radio = 0x7f0a0c53;
  public static final int radioBtn = 0x7f0a0c54;
  public static final int radioButtonAll = 0x7f0a0c55;
  public static final int radioButtonAllTypeNovel = 0x7f0a0c56;
  public static final int radioButtonComic = 0x7f0a0c57;
  public static final int radioButtonCountCoin = 0x7f0a0c58;
  public static final int radioButtonCountComment = 0x7f0a0c59;
  public static final int radioButtonCountLikes = 0x7f0a0c5a;
  public static final int radioButtonCountReader = 0x7f0a0c5b;
  public static final int radioButtonCountStar = 0x7f0a0c5c;
  public static final int radioButtonDownload = 0x7f0a0c5d;
  public static final int radioButtonEbook = 0x7f0a0c5e;
  public static final int radioButtonEnd = 0x7f0a0c5f;
  public static final int radioButtonEndStatusAll = 0x7f0a0c60;
  public static final int radioButtonEndStatusNo = 0x7f0a0c61;
  public static final int radioButtonEndStatusYes = 0x7f0a0c62;
  public static final int radioButtonFive = 0x7f0a0c63;
  public static final int radioButtonFour = 0x7f0a0c64;
  public static final int radioButtonFromAddToLib = 0x7f0a0c65;
  public static final int radioButtonFromBuy = 0x7f0a0c66;
  public static final int radioButtonFromCharactor = 0x7f0a0c67;
  public static final int radioButtonFromDownload = 0x7f0a0c68;
  public static final int radioButtonFromRead = 0x7f0a0c69;
  public static final int radioButtonFromUpdate = 0x7f0a0c6a;
  public static final int radioButtonFromWatch = 0x7f0a0c6b;
  public static final int radioButtonLatest = 0x7f0a0c6c;
  public static final int radioButtonOngoing = 0x7f0a0c6d;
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
  public static final int radioButton_characterAlignLeft_newCharacterDialog = 0x7f0a0c7c;
  public static final int radioButton_characterAlignRight_newCharacterDialog = 0x7f0a0c7d;
  public static final int radioDiscount = 0x7f0a0c7e;
  public static final int radioFree = 0x7f0a0c7f;
  public static final int radioGroupEndStatus = 0x7f0a0c80;
  public static final int radioGroupPeriodStatus = 0x7f0a0c81;
  public static final int radioGroupRankingTab = 0x7f0a0c82;
  public static final int radioGroupSort = 0x7f0a0c83;
  public static final int radioGroupSortStat = 0x7f0a0c84;
  public static final int radioGroupSupportStatus = 0x7f0a0c85;
  public static final int radioGroupTab = 0x7f0a0c86;
  public static final int radioOne = 0x7f0a0c87;
  public static final int radioTwo = 0x7f0a0c88;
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
  public static final int rating = 0x7f0a0ca2;
  public static final int ratingBar = 0x7f0a0ca3;
  public static final int ratingBar2 = 0x7f0a0ca4;
  public static final int ratingCount = 0x7f0a0ca5;
  public static final int ratingStar = 0x7f0a0ca6;
  public static final int rating_bar = 0x7f0a0ca7;
  public static final int rating_container = 0x7f0a0ca8;
  public static final int rating_text = 0x7f0a0ca9;
  public static final int ratio = 0x7f0a0caa;
  public static final int recommend_see_all = 0x7f0a0cab;
  public static final int rectangle = 0x7f0a0cac;
  public static final int rectangleHorizontalOnly = 0x7f0a0cad;
  public static final int rectangleVerticalOnly = 0x7f0a0cae;
  public static final int rectangles = 0x7f0a0caf;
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
   * recyclerView and recycler_view get different numbers. Every recyclerView* name sorts before
   * recycler_view because 'V' (0x56) is lower than '_' (0x5F).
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
  /**
   * This field follows recyclerViewUserBlockList because '_' sorts after every uppercase letter
   * that can follow "recyclerView".
   */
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
   * recycler_view (0x0cd2) is distinct from recyclerView (0x0cb9). A view declared under one name
   * is invisible to lookups by the other.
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
   * recyclerviewOption comes after all recycler_view_* names because lowercase 'v' sorts after
   * '_'.
   */
  public static final int recyclerviewOption = 0x7f0a0cfb;
  public static final int recyclerviewRatings = 0x7f0a0cfc;
  public static final int recyclerview_list_tag = 0x7f0a0cfd;
  public static final int register_support_writer_fragment_container = 0x7f0a0cfe;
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
  public static final int review_count = 0x7f0a0d09;
  public static final int review_see_more = 0x7f0a0d0a;
  public static final int rewarded_control_button = 0x7f0a0d0b;
  public static final int rewarded_control_view = 0x7f0a0d0c;
  public static final int right = 0x7f0a0d0d;
  public static final int rightBottom = 0x7f0a0d0e;
  public static final int rightBottomCrop = 0x7f0a0d0f;
  public static final int rightCenter = 0x7f0a0d10;
  public static final int rightCenterCrop = 0x7f0a0d11;
  public static final int rightToLeft = 0x7f0a0d12;
  public static final int rightTop = 0x7f0a0d13;
  public static final int rightTopCrop = 0x7f0a0d14;
  public static final int right_icon = 0x7f0a0d15;
  public static final int right_scroll_control_button = 0x7f0a0d16;
  public static final int right_side = 0x7f0a0d17;
  public static final int right_to_left = 0x7f0a0d18;
  public static final int rl_title = 0x7f0a0d19;
  /**
   * root, rootView, root_view and root_layout are all separate IDs. Code and layouts must agree on
   * the exact spelling.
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
  /**
   * root_view (0x0d26) and rootView (0x0d1d) are different values, so they cannot be swapped in
   * lookups.
   */
  public static final int root_view = 0x7f0a0d26;
  public static final int root_view_progress_loading_dialog = 0x7f0a0d27;
  public static final int round = 0x7f0a0d28;
  public static final int rounded = 0x7f0a0d29;
  public static final int row = 0x7f0a0d2a;
  public static final int row_index_key = 0x7f0a0d2b;
  public static final int row_reverse = 0x7f0a0d2c;
  public static final int row_two = 0x7f0a0d2d;
  public static final int rt = 0x7f0a0d2e;
  public static final int rtl = 0x7f0a0d2f;
  public static final int rvNotificationSettings = 0x7f0a0d30;
  public static final int save_non_transition_alpha = 0x7f0a0d31;
  public static final int save_overlay_view = 0x7f0a0d32;
  public static final int sawtooth = 0x7f0a0d33;
  public static final int scale = 0x7f0a0d34;
  public static final int screen = 0x7f0a0d35;
  public static final int scroll = 0x7f0a0d36;
  public static final int scrollIndicatorDown = 0x7f0a0d37;
  public static final int scrollIndicatorUp = 0x7f0a0d38;
  /**
   * scrollView (0x0d39) and scrollview (0x0d41) differ only by case yet are unrelated IDs.
   * Case-sensitive sorting puts seven other names between them.
   */
  public static final int scrollView = 0x7f0a0d39;
  public static final int scrollView1 = 0x7f0a0d3a;
  public static final int scroll_view_container = 0x7f0a0d3b;
  public static final int scroll_view_content = 0x7f0a0d3c;
  public static final int scroll_view_content_warning = 0x7f0a0d3d;
  public static final int scroll_view_content_webview = 0x7f0a0d3e;
  public static final int scroll_view_key_word = 0x7f0a0d3f;
  public static final int scrollable = 0x7f0a0d40;
  public static final int scrollview = 0x7f0a0d41;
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
  public static final int second_endcard = 0x7f0a0d4c;
  public static final int second_text = 0x7f0a0d4d;
  public static final int secondary = 0x7f0a0d4e;
  public static final int see_all = 0x7f0a0d4f;
  public static final int see_more = 0x7f0a0d50;
  public static final int see_more_detail = 0x7f0a0d51;
  public static final int seekbar = 0x7f0a0d52;
  public static final int seekbar_brightness = 0x7f0a0d53;
  public static final int seekbar_font_size = 0x7f0a0d54;
  public static final int seekbar_progress = 0x7f0a0d55;
  public static final int seekbar_reading_speed = 0x7f0a0d56;
  public static final int seekbar_value = 0x7f0a0d57;
  public static final int segment_fast = 0x7f0a0d58;
  public static final int segment_fastest = 0x7f0a0d59;
  public static final int segment_normal = 0x7f0a0d5a;
  public static final int segment_read_speed = 0x7f0a0d5b;
  public static final int segment_slow = 0x7f0a0d5c;
  public static final int select_category = 0x7f0a0d5d;
  public static final int select_dialog_listview = 0x7f0a0d5e;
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
  public static final int server_error_layout = 0x7f0a0d6e;
  public static final int server_error_stub = 0x7f0a0d6f;
  public static final int server_error_stub_layout = 0x7f0a0d70;
  public static final int server_error_view = 0x7f0a0d71;
  public static final int share = 0x7f0a0d72;
  public static final int share_facebook = 0x7f0a0d73;
  public static final int sharedValueSet = 0x7f0a0d74;
  public static final int sharedValueUnset = 0x7f0a0d75;
  /**
   * This is the last entry shown, at index 0x0d76 = 3446. The fields run without gaps from 3019 to
   * 3446, which is 3446 − 3019 + 1 = 428 constants, one per declared name.
   */
  public static final int shortcut = 0x7f0a0d76;
}

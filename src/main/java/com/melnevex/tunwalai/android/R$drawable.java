/*
 * Declares one public static final int per drawable name, each an Android resource id laid out as
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x08, and a 16-bit entry index in the low half. The
 * class has no behaviour of its own. The values exist to be passed to Android resource lookups,
 * which resolve them against the resource table built with the app. Entry indices run without gaps
 * from 0x064b to 0x07d6, one per field, and rise in ASCII order of the field names, so the 396
 * fields occupy 396 consecutive indices.
 */
package com.melnevex.tunwalai.android;

// Drawable resource identifiers.
public final class R$drawable {
      /**
       * This is the lowest id in the run: 0x7f08064b splits into package 0x7f, type 0x08 and entry
       * 0x064b, which is 1611 in decimal. Because the top byte 0x7f is below 0x80, this value and
       * every value after it is a positive int.
       */
      public static final int ic_round_close_24 = 0x7f08064b;
      /**
       * ic_round_pink_chat sits one entry above ic_round_close_24 only because 'p' sorts after
       * 'c'. Ordering here comes purely from the name text, not from what the drawable shows or
       * where it is used.
       */
      public static final int ic_round_pink_chat = 0x7f08064c;
      public static final int ic_round_replay_24 = 0x7f08064d;
      public static final int ic_round_skip_next_24 = 0x7f08064e;
      /**
       * ic_round_volume_off_24 and ic_round_volume_up_24 are neighbours only by name order. Their
       * ids 0x7f08064f and 0x7f080650 differ by one, and the carry from entry 0x064f to 0x0650
       * stays inside the low 16 bits, so the type byte is untouched.
       */
      public static final int ic_round_volume_off_24 = 0x7f08064f;
      public static final int ic_round_volume_up_24 = 0x7f080650;
      /**
       * ic_save opens the ic_s names at entry 0x0651. Each field is a compile-time constant, so a
       * class that reads ic_save gets 0x7f080651 copied into itself when that class is compiled. A
       * changed value here reaches a reader only after the reader is recompiled.
       */
      public static final int ic_save = 0x7f080651;
      public static final int ic_schedule_post_clock = 0x7f080652;
      /**
       * The three search names sort as ic_search, ic_search_black_24, ic_search_grey. A name that
       * is a prefix of another sorts first, and 'b' precedes 'g', which gives entries 0x0653,
       * 0x0654 and 0x0655.
       */
      public static final int ic_search = 0x7f080653;
      public static final int ic_search_black_24 = 0x7f080654;
      public static final int ic_search_grey = 0x7f080655;
      public static final int ic_security_web = 0x7f080656;
      public static final int ic_selected_character = 0x7f080657;
      /**
       * ic_send and its siblings are constant expressions, so they may appear as case labels in a
       * switch over an int id. No two labels from this class can collide, since no value repeats
       * anywhere in the run.
       */
      public static final int ic_send = 0x7f080658;
      public static final int ic_set_purchase_coin = 0x7f080659;
      /**
       * The ten ic_share names take a contiguous run from 0x065a to 0x0663. The gap between any
       * two ids reflects only how many names sort between them, so arithmetic across the run
       * relies on name order alone.
       */
      public static final int ic_share = 0x7f08065a;
      public static final int ic_share_facebook = 0x7f08065b;
      public static final int ic_share_grey = 0x7f08065c;
      public static final int ic_share_ig = 0x7f08065d;
      public static final int ic_share_line = 0x7f08065e;
      public static final int ic_share_messenger = 0x7f08065f;
      public static final int ic_share_quote_pick_photo = 0x7f080660;
      public static final int ic_share_twitter = 0x7f080661;
      public static final int ic_share_url = 0x7f080662;
      public static final int ic_share_white = 0x7f080663;
      public static final int ic_silver = 0x7f080664;
      public static final int ic_social_bookmark = 0x7f080665;
      public static final int ic_social_comment = 0x7f080666;
      public static final int ic_social_email = 0x7f080667;
      /**
       * ic_social_heart and ic_social_heart_filled hold 0x7f080668 and 0x7f080669. Code that flips
       * between the empty and filled states chooses one of two separate ints; nothing here links
       * the pair beyond their adjacent names.
       */
      public static final int ic_social_heart = 0x7f080668;
      public static final int ic_social_heart_filled = 0x7f080669;
      public static final int ic_social_retweet = 0x7f08066a;
      public static final int ic_social_send = 0x7f08066b;
      public static final int ic_sort_chapter = 0x7f08066c;
      public static final int ic_splash_screen = 0x7f08066d;
      public static final int ic_star_stroke = 0x7f08066e;
      public static final int ic_start_reading = 0x7f08066f;
      public static final int ic_statistic = 0x7f080670;
      public static final int ic_storefront_discount = 0x7f080671;
      /**
       * The _fill name sorts before the _line name because 'f' comes before 'l', giving 0x0672 and
       * 0x0673. The same letter rule puts each fill name ahead of the line names within every
       * ic_tds_ size group below.
       */
      public static final int ic_story_detail_rating_heart_fill = 0x7f080672;
      public static final int ic_story_detail_rating_heart_line = 0x7f080673;
      public static final int ic_story_detail_stat_gift = 0x7f080674;
      public static final int ic_story_grey = 0x7f080675;
      public static final int ic_subtitle = 0x7f080676;
      public static final int ic_super_vip = 0x7f080677;
      public static final int ic_swap = 0x7f080678;
      public static final int ic_tag_outline = 0x7f080679;
      public static final int ic_talk_white = 0x7f08067a;
      public static final int ic_talking_chat = 0x7f08067b;
      /**
       * The ic_tds_ names group by the digits after the prefix, which sort as text: 12, 16, 20,
       * 24. The 12 group opens here at 0x7f08067c, entry 1660. Its bold names come first, then the
       * fill name, then the line names, by letter order.
       */
      public static final int ic_tds_12_bold_clock = 0x7f08067c;
      public static final int ic_tds_12_bold_play = 0x7f08067d;
      public static final int ic_tds_12_fill_heart = 0x7f08067e;
      public static final int ic_tds_12_line_calendar = 0x7f08067f;
      public static final int ic_tds_12_line_circle_plus = 0x7f080680;
      public static final int ic_tds_12_line_download = 0x7f080681;
      public static final int ic_tds_12_line_eye = 0x7f080682;
      public static final int ic_tds_12_line_file = 0x7f080683;
      public static final int ic_tds_12_line_file_text = 0x7f080684;
      public static final int ic_tds_12_line_heart = 0x7f080685;
      public static final int ic_tds_12_line_list = 0x7f080686;
      public static final int ic_tds_12_line_message_circle_more = 0x7f080687;
      public static final int ic_tds_12_line_star = 0x7f080688;
      public static final int ic_tds_12_line_tag = 0x7f080689;
      public static final int ic_tds_12_line_thumbs_up = 0x7f08068a;
      /**
       * The ic_tds_16 group starts at entry 0x068b, exactly 15 past 0x067c, which matches the
       * fifteen ic_tds_12 fields above. Each size group begins where the previous group's count
       * ends.
       */
      public static final int ic_tds_16_fill_heart = 0x7f08068b;
      public static final int ic_tds_16_line_astroid = 0x7f08068c;
      public static final int ic_tds_16_line_book_open = 0x7f08068d;
      public static final int ic_tds_16_line_check = 0x7f08068e;
      public static final int ic_tds_16_line_chevron_down = 0x7f08068f;
      public static final int ic_tds_16_line_download = 0x7f080690;
      public static final int ic_tds_16_line_eye = 0x7f080691;
      public static final int ic_tds_16_line_file_text = 0x7f080692;
      public static final int ic_tds_16_line_gift = 0x7f080693;
      public static final int ic_tds_16_line_heart = 0x7f080694;
      public static final int ic_tds_16_line_list = 0x7f080695;
      public static final int ic_tds_16_line_message_circle_more = 0x7f080696;
      public static final int ic_tds_16_line_message_square_text = 0x7f080697;
      public static final int ic_tds_16_line_square_arrow_out_up_right_temp = 0x7f080698;
      public static final int ic_tds_16_line_star = 0x7f080699;
      public static final int ic_tds_16_line_tag = 0x7f08069a;
      public static final int ic_tds_16_line_thumbs_up = 0x7f08069b;
      public static final int ic_tds_16_line_x = 0x7f08069c;
      /**
       * The ic_tds_20 group starts at 0x069d, which is 18 past 0x068b and matches the eighteen
       * ic_tds_16 fields. It is the largest group, with 52 fields running through 0x06d0.
       */
      public static final int ic_tds_20_fill_bell = 0x7f08069d;
      public static final int ic_tds_20_fill_book_marked = 0x7f08069e;
      public static final int ic_tds_20_fill_house = 0x7f08069f;
      public static final int ic_tds_20_fill_pencil = 0x7f0806a0;
      public static final int ic_tds_20_fill_play = 0x7f0806a1;
      public static final int ic_tds_20_fill_send_horizontal = 0x7f0806a2;
      public static final int ic_tds_20_fill_thumbs_up = 0x7f0806a3;
      public static final int ic_tds_20_fill_trophy = 0x7f0806a4;
      public static final int ic_tds_20_line_arrow_down_wide_narrow = 0x7f0806a5;
      public static final int ic_tds_20_line_arrow_right = 0x7f0806a6;
      public static final int ic_tds_20_line_bell = 0x7f0806a7;
      public static final int ic_tds_20_line_blocks_temp = 0x7f0806a8;
      public static final int ic_tds_20_line_book_marked = 0x7f0806a9;
      public static final int ic_tds_20_line_bookmark = 0x7f0806aa;
      /**
       * The four chevron directions run down, left, right, up, which is alphabetical order rather
       * than any rotation. The chevrons_ names follow all of them because '_' (0x5f) sorts below
       * 's' (0x73).
       */
      public static final int ic_tds_20_line_chevron_down = 0x7f0806ab;
      public static final int ic_tds_20_line_chevron_left = 0x7f0806ac;
      public static final int ic_tds_20_line_chevron_right = 0x7f0806ad;
      public static final int ic_tds_20_line_chevron_up = 0x7f0806ae;
      public static final int ic_tds_20_line_chevrons_left = 0x7f0806af;
      public static final int ic_tds_20_line_chevrons_right = 0x7f0806b0;
      public static final int ic_tds_20_line_download = 0x7f0806b1;
      public static final int ic_tds_20_line_eye = 0x7f0806b2;
      public static final int ic_tds_20_line_feather_plus = 0x7f0806b3;
      public static final int ic_tds_20_line_file_text = 0x7f0806b4;
      public static final int ic_tds_20_line_gift = 0x7f0806b5;
      public static final int ic_tds_20_line_house = 0x7f0806b6;
      public static final int ic_tds_20_line_layout_dashboard = 0x7f0806b7;
      public static final int ic_tds_20_line_list = 0x7f0806b8;
      public static final int ic_tds_20_line_message_circle_heart_temp = 0x7f0806b9;
      public static final int ic_tds_20_line_message_circle_more = 0x7f0806ba;
      public static final int ic_tds_20_line_messages_square = 0x7f0806bb;
      public static final int ic_tds_20_line_minus = 0x7f0806bc;
      public static final int ic_tds_20_line_moon = 0x7f0806bd;
      public static final int ic_tds_20_line_mouse_pointer_click = 0x7f0806be;
      public static final int ic_tds_20_line_pencil = 0x7f0806bf;
      public static final int ic_tds_20_line_play = 0x7f0806c0;
      public static final int ic_tds_20_line_plus = 0x7f0806c1;
      public static final int ic_tds_20_line_reply = 0x7f0806c2;
      public static final int ic_tds_20_line_search = 0x7f0806c3;
      public static final int ic_tds_20_line_send_horizontal = 0x7f0806c4;
      public static final int ic_tds_20_line_settings = 0x7f0806c5;
      public static final int ic_tds_20_line_shapes = 0x7f0806c6;
      public static final int ic_tds_20_line_sliders_horizontal_temp = 0x7f0806c7;
      public static final int ic_tds_20_line_smile_plus = 0x7f0806c8;
      public static final int ic_tds_20_line_square_arrow_out_up_right_temp = 0x7f0806c9;
      public static final int ic_tds_20_line_star = 0x7f0806ca;
      public static final int ic_tds_20_line_sun = 0x7f0806cb;
      public static final int ic_tds_20_line_thumbs_up = 0x7f0806cc;
      public static final int ic_tds_20_line_trophy = 0x7f0806cd;
      /**
       * The pictogram names close the 20 group after every line name because 'p' sorts after 'l'.
       * They occupy entries 0x06ce to 0x06d0.
       */
      public static final int ic_tds_20_pictogram_coin = 0x7f0806ce;
      public static final int ic_tds_20_pictogram_key = 0x7f0806cf;
      public static final int ic_tds_20_pictogram_tip = 0x7f0806d0;
      /**
       * The ic_tds_24 group begins at 0x06d1, which is 0x34 (52) past 0x069d and accounts for
       * every ic_tds_20 field.
       */
      public static final int ic_tds_24_fill_circle_alert = 0x7f0806d1;
      public static final int ic_tds_24_fill_circle_check = 0x7f0806d2;
      public static final int ic_tds_24_fill_circle_x = 0x7f0806d3;
      public static final int ic_tds_24_fill_facebook = 0x7f0806d4;
      public static final int ic_tds_24_fill_mail = 0x7f0806d5;
      public static final int ic_tds_24_line_a_large_small = 0x7f0806d6;
      public static final int ic_tds_24_line_app_x = 0x7f0806d7;
      /**
       * The off name sorts before the on name because 'f' comes before 'n', so off gets 0x06d8 and
       * on gets 0x06d9. This adjacency comes only from name order and is not a relation the fields
       * promise.
       */
      public static final int ic_tds_24_line_auto_purchase_off = 0x7f0806d8;
      public static final int ic_tds_24_line_auto_purchase_on = 0x7f0806d9;
      public static final int ic_tds_24_line_bookmark = 0x7f0806da;
      public static final int ic_tds_24_line_chevron_down = 0x7f0806db;
      public static final int ic_tds_24_line_chevron_left = 0x7f0806dc;
      public static final int ic_tds_24_line_chevron_right = 0x7f0806dd;
      public static final int ic_tds_24_line_chevron_up = 0x7f0806de;
      public static final int ic_tds_24_line_circle_alert = 0x7f0806df;
      public static final int ic_tds_24_line_circle_check = 0x7f0806e0;
      public static final int ic_tds_24_line_circle_x = 0x7f0806e1;
      public static final int ic_tds_24_line_ellipsis = 0x7f0806e2;
      public static final int ic_tds_24_line_ellipsis_vertical = 0x7f0806e3;
      public static final int ic_tds_24_line_file_text = 0x7f0806e4;
      public static final int ic_tds_24_line_gift = 0x7f0806e5;
      public static final int ic_tds_24_line_mail = 0x7f0806e6;
      public static final int ic_tds_24_line_message_circle_more = 0x7f0806e7;
      public static final int ic_tds_24_line_message_square_text = 0x7f0806e8;
      public static final int ic_tds_24_line_share_2 = 0x7f0806e9;
      public static final int ic_tds_24_line_star = 0x7f0806ea;
      public static final int ic_tds_24_line_x = 0x7f0806eb;
      /**
       * The three ic_tds_24_logo_ names follow every ic_tds_24_line_ name because 'i' sorts before
       * 'o', and they end the ic_tds_ run at 0x06ee. The 24 group therefore holds thirty fields
       * from 0x06d1.
       */
      public static final int ic_tds_24_logo_social_email = 0x7f0806ec;
      public static final int ic_tds_24_logo_social_facebook = 0x7f0806ed;
      public static final int ic_tds_24_logo_social_x = 0x7f0806ee;
      public static final int ic_text_flashsale = 0x7f0806ef;
      /**
       * The ids rise large, medium, small because that is the alphabetical order, not size order.
       * Code that maps a spacing setting to one of these three has to name each constant rather
       * than step from one id to the next.
       */
      public static final int ic_text_spcae_large = 0x7f0806f0;
      public static final int ic_text_spcae_medium = 0x7f0806f1;
      public static final int ic_text_spcae_small = 0x7f0806f2;
      public static final int ic_textbox = 0x7f0806f3;
      /**
       * The four three-dot names differ only by suffix. Since a prefix sorts first, ic_three_dot
       * precedes ic_three_dots, which precedes its _menu and _vertical forms, spanning 0x06f4 to
       * 0x06f7.
       */
      public static final int ic_three_dot = 0x7f0806f4;
      public static final int ic_three_dots = 0x7f0806f5;
      public static final int ic_three_dots_menu = 0x7f0806f6;
      public static final int ic_three_dots_vertical = 0x7f0806f7;
      public static final int ic_tick_green = 0x7f0806f8;
      /**
       * ic_tip_12_line_circle_plus lands after ic_tick_green rather than among the ic_tds_12
       * names. Grouping follows the whole name text: 'td' sorts below 'ti', and 'tic' sorts below
       * 'tip'.
       */
      public static final int ic_tip_12_line_circle_plus = 0x7f0806f9;
      public static final int ic_toc = 0x7f0806fa;
      public static final int ic_top_display = 0x7f0806fb;
      public static final int ic_trash = 0x7f0806fc;
      public static final int ic_trash_vector = 0x7f0806fd;
      public static final int ic_trash_white = 0x7f0806fe;
      public static final int ic_tun_exclusive_badge = 0x7f0806ff;
      public static final int ic_tun_wheel = 0x7f080700;
      public static final int ic_tunbook = 0x7f080701;
      public static final int ic_tunlist_bookmark = 0x7f080702;
      public static final int ic_tunlist_bookmark_count = 0x7f080703;
      public static final int ic_tunlist_bookmarked = 0x7f080704;
      public static final int ic_tunlist_like_count = 0x7f080705;
      public static final int ic_tunlist_read_count = 0x7f080706;
      public static final int ic_tunstagram = 0x7f080707;
      public static final int ic_tuntap = 0x7f080708;
      public static final int ic_tuntap_gray = 0x7f080709;
      public static final int ic_tuntube = 0x7f08070a;
      public static final int ic_tunwitter = 0x7f08070b;
      /**
       * ic_tunwitter2 (0x7f08070c) sorts before ic_tunwitter_2 (0x7f08070d) because '2' is 0x32,
       * lower than '_' at 0x5f. The two look alike but are distinct fields with distinct ids.
       */
      public static final int ic_tunwitter2 = 0x7f08070c;
      public static final int ic_tunwitter_2 = 0x7f08070d;
      public static final int ic_tunya_checkin_full_banner = 0x7f08070e;
      public static final int ic_tunya_daily_checkin = 0x7f08070f;
      public static final int ic_tunya_daily_checkin_banner = 0x7f080710;
      public static final int ic_tunya_empty_novel = 0x7f080711;
      public static final int ic_tunya_expiring_promotion_item = 0x7f080712;
      public static final int ic_tunya_no_content_zoom = 0x7f080713;
      public static final int ic_tunya_profile_placeholder = 0x7f080714;
      public static final int ic_twitter_circle = 0x7f080715;
      /**
       * The four ic_type_ names take 0x0716 to 0x0719 in alphabetical order of their last word.
       * Their ids follow no other ordering of content kinds.
       */
      public static final int ic_type_comic = 0x7f080716;
      public static final int ic_type_ebook = 0x7f080717;
      public static final int ic_type_novel = 0x7f080718;
      public static final int ic_type_video = 0x7f080719;
      public static final int ic_uncheck_daily_ck = 0x7f08071a;
      public static final int ic_unlock = 0x7f08071b;
      public static final int ic_unlock_chapter_discount_ebook = 0x7f08071c;
      public static final int ic_update = 0x7f08071d;
      public static final int ic_user_and_coin = 0x7f08071e;
      public static final int ic_user_fill = 0x7f08071f;
      public static final int ic_user_line = 0x7f080720;
      public static final int ic_user_role = 0x7f080721;
      public static final int ic_verify_email_reui = 0x7f080722;
      public static final int ic_vertical_reading_mode = 0x7f080723;
      public static final int ic_video_ticket = 0x7f080724;
      public static final int ic_view_d = 0x7f080725;
      public static final int ic_vip = 0x7f080726;
      /**
       * ic_vip_addcoin falls between ic_vip_active and ic_vip_inactive because 'ad' sorts between
       * 'ac' and 'in'. As a result, the active and inactive ids 0x0727 and 0x0729 are two apart,
       * not adjacent.
       */
      public static final int ic_vip_active = 0x7f080727;
      public static final int ic_vip_addcoin = 0x7f080728;
      public static final int ic_vip_inactive = 0x7f080729;
      public static final int ic_voice_call = 0x7f08072a;
      public static final int ic_voice_call_missed = 0x7f08072b;
      public static final int ic_wallet = 0x7f08072c;
      public static final int ic_watch_video = 0x7f08072d;
      public static final int ic_wheel_quota = 0x7f08072e;
      public static final int ic_white_plus = 0x7f08072f;
      public static final int ic_wink = 0x7f080730;
      public static final int ic_wishlist = 0x7f080731;
      public static final int ic_wishlist_ebook = 0x7f080732;
      public static final int ic_wishlist_ebook_activate = 0x7f080733;
      public static final int ic_writer_info = 0x7f080734;
      public static final int ic_writer_report_refresh = 0x7f080735;
      public static final int ic_youtube_chat = 0x7f080736;
      public static final int ic_youtube_logo = 0x7f080737;
      public static final int ic_youtube_play = 0x7f080738;
      /**
       * The icon_ names come after every ic_ name: past the shared 'ic', '_' (0x5f) sorts below
       * 'o' (0x6f). icon_18_plus follows ic_youtube_play at 0x7f080739, and its leading digit puts
       * it first among the icon_ names.
       */
      public static final int icon_18_plus = 0x7f080739;
      public static final int icon_add = 0x7f08073a;
      public static final int icon_change_profile_frame = 0x7f08073b;
      public static final int icon_change_profile_image = 0x7f08073c;
      public static final int icon_check = 0x7f08073d;
      public static final int icon_close = 0x7f08073e;
      public static final int icon_close_sticker = 0x7f08073f;
      public static final int icon_comment_keyboard = 0x7f080740;
      public static final int icon_comment_sticker = 0x7f080741;
      public static final int icon_content_type_video = 0x7f080742;
      public static final int icon_create_chat = 0x7f080743;
      public static final int icon_create_novel = 0x7f080744;
      public static final int icon_dream_chat = 0x7f080745;
      public static final int icon_ex_item = 0x7f080746;
      public static final int icon_fab_writer = 0x7f080747;
      public static final int icon_facebook = 0x7f080748;
      public static final int icon_gift_inventory_banner = 0x7f080749;
      public static final int icon_golden_writer_badge = 0x7f08074a;
      public static final int icon_line = 0x7f08074b;
      /**
       * Here the suffixes 1, 2 and 3 do match id order, 0x074c to 0x074e, because single digits
       * sort numerically as text. That would stop holding once a suffix has two digits, since "10"
       * sorts before "2".
       */
      public static final int icon_line_height_white_1 = 0x7f08074c;
      public static final int icon_line_height_white_2 = 0x7f08074d;
      public static final int icon_line_height_white_3 = 0x7f08074e;
      public static final int icon_official_character_ai = 0x7f08074f;
      public static final int icon_ok = 0x7f080750;
      /**
       * icon_password_toggle falls between the invisible and visible names (0x0751, 0x0752,
       * 0x0753) because 'i' < 't' < 'v'. The two state icons therefore end up two ids apart.
       */
      public static final int icon_password_invisible = 0x7f080751;
      public static final int icon_password_toggle = 0x7f080752;
      public static final int icon_password_visible = 0x7f080753;
      public static final int icon_pinned = 0x7f080754;
      public static final int icon_profile_contact_tun = 0x7f080755;
      public static final int icon_profile_frame_shop = 0x7f080756;
      public static final int icon_subtract_cherry = 0x7f080757;
      public static final int icon_tick_brown = 0x7f080758;
      public static final int icon_toggle_sticker = 0x7f080759;
      public static final int icon_tun_head_placeholder = 0x7f08075a;
      public static final int icon_tunlist_more = 0x7f08075b;
      /**
       * The six icon_tunwalai_ names run from 0x075c to 0x0761 in letter order: coin, key,
       * reader_point, trophy, vip, writer_point.
       */
      public static final int icon_tunwalai_coin = 0x7f08075c;
      public static final int icon_tunwalai_key = 0x7f08075d;
      public static final int icon_tunwalai_reader_point = 0x7f08075e;
      public static final int icon_tunwalai_trophy = 0x7f08075f;
      public static final int icon_tunwalai_vip = 0x7f080760;
      public static final int icon_tunwalai_writer_point = 0x7f080761;
      public static final int icon_twitter = 0x7f080762;
      public static final int icon_untick_brown = 0x7f080763;
      public static final int icon_video_duration = 0x7f080764;
      public static final int icon_video_episode_locked = 0x7f080765;
      public static final int icon_video_maskot = 0x7f080766;
      /**
       * The im_ names follow all icon_ names because 'm' sorts after 'c'. im_back opens the group
       * at 0x7f080767, entry 1895.
       */
      public static final int im_back = 0x7f080767;
      public static final int im_close_button = 0x7f080768;
      public static final int im_close_icon = 0x7f080769;
      public static final int im_close_transparent = 0x7f08076a;
      public static final int im_forward_active = 0x7f08076b;
      public static final int im_forward_inactive = 0x7f08076c;
      /**
       * im_mute and im_unmute are not neighbours, because im_refresh sorts between them. The three
       * get 0x076d, 0x076e and 0x076f.
       */
      public static final int im_mute = 0x7f08076d;
      public static final int im_refresh = 0x7f08076e;
      public static final int im_unmute = 0x7f08076f;
      /**
       * The image_ names follow the im_ names because '_' (0x5f) sorts below 'a' (0x61), so "im_"
       * precedes "ima".
       */
      public static final int image_badge_label_success = 0x7f080770;
      public static final int image_bg_test = 0x7f080771;
      public static final int image_circle = 0x7f080772;
      public static final int image_label_full = 0x7f080773;
      public static final int image_label_out_of_stock = 0x7f080774;
      public static final int image_profile_frame_not_selected = 0x7f080775;
      public static final int image_test = 0x7f080776;
      public static final int image_text_new_coin_policy = 0x7f080777;
      public static final int image_tunya_schedule_post_tutorial = 0x7f080778;
      /**
       * The img_ names follow the image_ names because 'g' sorts after 'a'. The twelve img_ fields
       * run from 0x0779 to 0x0784.
       */
      public static final int img_cover_18 = 0x7f080779;
      public static final int img_logo_18_up = 0x7f08077a;
      public static final int img_mock_iphone = 0x7f08077b;
      public static final int img_readed = 0x7f08077c;
      public static final int img_spin_wheel = 0x7f08077d;
      public static final int img_spin_wheel_diable = 0x7f08077e;
      public static final int img_super_key = 0x7f08077f;
      public static final int img_truemoney_card1 = 0x7f080780;
      public static final int img_truemoney_card2 = 0x7f080781;
      public static final int img_truemoney_cashcard = 0x7f080782;
      public static final int img_truemoney_header = 0x7f080783;
      public static final int img_truemoney_slip = 0x7f080784;
      public static final int indeterminate_static = 0x7f080785;
      public static final int info_badge = 0x7f080786;
      public static final int instream_skip = 0x7f080787;
      /**
       * intro_1 precedes intro_guide_banner because the digit '1' sorts below any letter.
       * intro_step_1 and intro_step_2 follow later at 0x078b and 0x078c.
       */
      public static final int intro_1 = 0x7f080788;
      public static final int intro_guide_banner = 0x7f080789;
      public static final int intro_new_feature = 0x7f08078a;
      public static final int intro_step_1 = 0x7f08078b;
      public static final int intro_step_2 = 0x7f08078c;
      public static final int intro_whats_new_3_banner = 0x7f08078d;
      public static final int intro_whats_new_3_icon = 0x7f08078e;
      /**
       * inven_background and inven_img1 sort ahead of every inventory_ name because, at the sixth
       * character, '_' sorts below 't'.
       */
      public static final int inven_background = 0x7f08078f;
      public static final int inven_img1 = 0x7f080790;
      public static final int inventory_background_left_section = 0x7f080791;
      public static final int inventory_background_right_section = 0x7f080792;
      public static final int inventory_item_bottom_section = 0x7f080793;
      public static final int inventory_item_stack = 0x7f080794;
      public static final int inventory_item_stack_count_background = 0x7f080795;
      public static final int inventory_item_top_section = 0x7f080796;
      public static final int item_daily_check_in = 0x7f080797;
      public static final int item_short_video = 0x7f080798;
      public static final int iv_direct_purchase = 0x7f080799;
      public static final int iv_download_v2 = 0x7f08079a;
      public static final int iv_novel_v2 = 0x7f08079b;
      public static final int iv_review_v2 = 0x7f08079c;
      public static final int iv_to_ebook = 0x7f08079d;
      public static final int iv_trash_v2 = 0x7f08079e;
      public static final int iv_update_v2 = 0x7f08079f;
      public static final int joy_ads_disable = 0x7f0807a0;
      public static final int joy_bye = 0x7f0807a1;
      public static final int key_star = 0x7f0807a2;
      public static final int key_to_coin_arrow_right = 0x7f0807a3;
      public static final int label_buy_ebook_unlock_novel = 0x7f0807a4;
      public static final int label_buy_novel_discount_ebook = 0x7f0807a5;
      public static final int label_mature_2 = 0x7f0807a6;
      public static final int latest_readed_bookmark = 0x7f0807a7;
      public static final int layout_border = 0x7f0807a8;
      public static final int layout_border_bg_white = 0x7f0807a9;
      public static final int lazada_banner = 0x7f0807aa;
      public static final int lead_time_header_bg = 0x7f0807ab;
      public static final int learn_more_background = 0x7f0807ac;
      public static final int library_video_empty_img = 0x7f0807ad;
      /**
       * line_dash_1, link and list_pngh share "li". The third letter puts "lis" last, and the
       * fourth letter puts "line" before "link", giving 0x07ae, 0x07af and 0x07b0.
       */
      public static final int line_dash_1 = 0x7f0807ae;
      public static final int link = 0x7f0807af;
      public static final int list_pngh = 0x7f0807b0;
      public static final int loading_dots_dot = 0x7f0807b1;
      /**
       * The twenty logo_ fields take 0x07b2 to 0x07c5; 0x07c5 minus 0x07b2 is 19, and counting
       * both ends gives twenty.
       */
      public static final int logo_airpay = 0x7f0807b2;
      public static final int logo_ais = 0x7f0807b3;
      public static final int logo_counter_service = 0x7f0807b4;
      public static final int logo_creditcard = 0x7f0807b5;
      public static final int logo_dream_chat = 0x7f0807b6;
      public static final int logo_dtac = 0x7f0807b7;
      public static final int logo_googleplay = 0x7f0807b8;
      public static final int logo_huawei = 0x7f0807b9;
      public static final int logo_intro_create_ai = 0x7f0807ba;
      public static final int logo_joystagram = 0x7f0807bb;
      public static final int logo_jwitter_chat = 0x7f0807bc;
      public static final int logo_key_to_coin = 0x7f0807bd;
      public static final int logo_kplus = 0x7f0807be;
      public static final int logo_over_counter = 0x7f0807bf;
      public static final int logo_payplus = 0x7f0807c0;
      public static final int logo_qrpayment = 0x7f0807c1;
      public static final int logo_super_vip_no_ads_banner = 0x7f0807c2;
      /**
       * This field and the one before it differ only by an underscore. The underscored name sorts
       * first because '_' is below 'm', and each name keeps its own id, 0x07c3 and 0x07c4.
       */
      public static final int logo_true_money = 0x7f0807c3;
      public static final int logo_truemoney = 0x7f0807c4;
      public static final int logo_truemove = 0x7f0807c5;
      /**
       * The m3_ names sort before mascot_ because the digit '3' (0x33) is below any letter. The
       * eleven m3_ fields take entries 0x07c6 through 0x07d0.
       */
      public static final int m3_avd_hide_password = 0x7f0807c6;
      public static final int m3_avd_show_password = 0x7f0807c7;
      public static final int m3_bottom_sheet_drag_handle = 0x7f0807c8;
      public static final int m3_password_eye = 0x7f0807c9;
      public static final int m3_popupmenu_background_overlay = 0x7f0807ca;
      public static final int m3_radiobutton_ripple = 0x7f0807cb;
      public static final int m3_selection_control_ripple = 0x7f0807cc;
      public static final int m3_tabs_background = 0x7f0807cd;
      public static final int m3_tabs_line_indicator = 0x7f0807ce;
      public static final int m3_tabs_rounded_line_indicator = 0x7f0807cf;
      public static final int m3_tabs_transparent_background = 0x7f0807d0;
      /**
       * mascot_main_12 at 0x07d1 sits between the m3_ and material_ names because "mas" sorts
       * below "mat".
       */
      public static final int mascot_main_12 = 0x7f0807d1;
      public static final int material_cursor_drawable = 0x7f0807d2;
      public static final int material_ic_calendar_black_24dp = 0x7f0807d3;
      public static final int material_ic_clear_black_24dp = 0x7f0807d4;
      public static final int material_ic_edit_black_24dp = 0x7f0807d5;
      /**
       * This is the highest id here, 0x7f0807d6, with entry 0x07d6 equal to 2006. Since 2006 minus
       * 1611, plus one, gives 396, matching the field count, no index in the run is skipped or
       * repeated.
       */
      public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0807d6;
}

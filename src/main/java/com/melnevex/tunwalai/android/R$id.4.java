package com.melnevex.tunwalai.android;

/*
 * This file is an excerpt of the R.id class. It holds a run of the view id constants
 * (from text_view_chart_amount_month through touch) and uses no members from other parts.
 */
public final class R$id {
    /**
     * Each constant is an Android resource id: the top byte 0x7f is the app's package, the next
     * byte 0x0a is the id type, and the low 16 bits are the entry index. Values here rise by
     * exactly one per line, in name order. They are static final ints, so they can be used as
     * switch case labels. The number depends on every other id in the resource table, so code
     * should refer to these by name and never store or compare against a literal value.
     */
    public static final int text_view_chart_amount_month=0x7f0a0f2c;
    public static final int text_view_chart_earning=0x7f0a0f2d;
    public static final int text_view_check_for_update=0x7f0a0f2e;
    public static final int text_view_close=0x7f0a0f2f;
    public static final int text_view_close_ads=0x7f0a0f30;
    /**
     * text_view_coin, text_view_coin_amount, text_view_coin_balance and text_view_my_coin are four
     * separate ids; a layout matches only the one it declares.
     */
    public static final int text_view_coin=0x7f0a0f31;
    public static final int text_view_coin_amount=0x7f0a0f32;
    public static final int text_view_coin_balance=0x7f0a0f33;
    public static final int text_view_coin_received=0x7f0a0f34;
    public static final int text_view_coin_value=0x7f0a0f35;
    /**
     * This id and text_view_footer_comment_count further down are different values despite naming
     * the same idea. A lookup with the one a layout does not declare finds no view.
     */
    public static final int text_view_comment_count_footer=0x7f0a0f36;
    public static final int text_view_comment_send=0x7f0a0f37;
    public static final int text_view_comments=0x7f0a0f38;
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
     * text_view_des and text_view_desc differ by one (0x0f50 and 0x0f51) and are unrelated ids.
     * Swapping them compiles but finds a different view or none.
     */
    public static final int text_view_des=0x7f0a0f50;
    public static final int text_view_desc=0x7f0a0f51;
    public static final int text_view_desc_count=0x7f0a0f52;
    public static final int text_view_description=0x7f0a0f53;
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
    /**
     * text_view_empty_state, text_view_no_data, text_view_no_result and text_view_search_empty are
     * distinct; each matches only the layout that declares it.
     */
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
    public static final int text_view_flashsale_discount=0x7f0a0f7a;
    public static final int text_view_follower=0x7f0a0f7b;
    public static final int text_view_following=0x7f0a0f7c;
    /**
     * See text_view_comment_count_footer; the two are not interchangeable.
     */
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
    public static final int text_view_key=0x7f0a0fad;
    public static final int text_view_key_remaining_time=0x7f0a0fae;
    public static final int text_view_key_value=0x7f0a0faf;
    public static final int text_view_keyword=0x7f0a0fb0;
    public static final int text_view_keyword_count=0x7f0a0fb1;
    public static final int text_view_keyword_error=0x7f0a0fb2;
    public static final int text_view_last_page=0x7f0a0fb3;
    public static final int text_view_last_update=0x7f0a0fb4;
    public static final int text_view_later=0x7f0a0fb5;
    /**
     * text_view_like_count, text_view_like_count_footer and text_view_likes_count are three
     * distinct ids (0x0fb6, 0x0fb7, 0x0fb8).
     */
    public static final int text_view_like_count=0x7f0a0fb6;
    public static final int text_view_like_count_footer=0x7f0a0fb7;
    public static final int text_view_likes_count=0x7f0a0fb8;
    public static final int text_view_link=0x7f0a0fb9;
    public static final int text_view_loading=0x7f0a0fba;
    public static final int text_view_loading_text=0x7f0a0fbb;
    public static final int text_view_max_story=0x7f0a0fbc;
    public static final int text_view_message=0x7f0a0fbd;
    public static final int text_view_message_snack=0x7f0a0fbe;
    public static final int text_view_method=0x7f0a0fbf;
    public static final int text_view_money_amount=0x7f0a0fc0;
    public static final int text_view_my_coin=0x7f0a0fc1;
    public static final int text_view_my_key=0x7f0a0fc2;
    public static final int text_view_my_key_time_remaining=0x7f0a0fc3;
    public static final int text_view_my_star=0x7f0a0fc4;
    /**
     * text_view_name is a different id from text_view_display_name, text_view_full_name and the
     * other *_name entries.
     */
    public static final int text_view_name=0x7f0a0fc5;
    public static final int text_view_name_count=0x7f0a0fc6;
    public static final int text_view_news=0x7f0a0fc7;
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
    public static final int text_view_price=0x7f0a0fe3;
    public static final int text_view_pricing_coin_only=0x7f0a0fe4;
    public static final int text_view_privacy_policy=0x7f0a0fe5;
    public static final int text_view_processing=0x7f0a0fe6;
    public static final int text_view_progress=0x7f0a0fe7;
    public static final int text_view_progress_count=0x7f0a0fe8;
    public static final int text_view_progress_page=0x7f0a0fe9;
    public static final int text_view_promotion=0x7f0a0fea;
    public static final int text_view_promotion_end_time=0x7f0a0feb;
    public static final int text_view_promotion_label=0x7f0a0fec;
    public static final int text_view_promotion_on_going=0x7f0a0fed;
    public static final int text_view_promotion_period=0x7f0a0fee;
    public static final int text_view_promotion_price=0x7f0a0fef;
    public static final int text_view_promotion_type=0x7f0a0ff0;
    public static final int text_view_publish_status=0x7f0a0ff1;
    public static final int text_view_publish_time=0x7f0a0ff2;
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
     * The entry index goes from 0x0fff here to 0x1000 on the next line. This is an ordinary carry
     * inside the low 16 bits, so the package and type bytes stay 0x7f and 0x0a and the sequence
     * has no gap.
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
     * text_view_title and the plain title id further down are separate values; a view tagged with
     * one is not found through the other.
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
    public static final int text_view_tool_bar_search=0x7f0a104a;
    public static final int text_view_toolbar=0x7f0a104b;
    public static final int text_view_toolbar_title=0x7f0a104c;
    public static final int text_view_topup_type=0x7f0a104d;
    public static final int text_view_topup_type_title=0x7f0a104e;
    public static final int text_view_total=0x7f0a104f;
    /**
     * text_view_total and text_view_total_coin_gain are separate ids.
     */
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
    /**
     * text_view_x is the last text_view_* entry. The textinput_* names sort after it because the
     * order compares character codes: '_' (0x5f) comes before 'i' (0x69), so "text_view_x"
     * precedes "textinput_counter".
     */
    public static final int text_view_x=0x7f0a1095;
    public static final int text_view_you_get=0x7f0a1096;
    /**
     * The textinput_* ids run from 0x1097 to 0x109c, one per name, continuing the same sequence
     * without a gap.
     */
    public static final int textinput_counter=0x7f0a1097;
    public static final int textinput_error=0x7f0a1098;
    public static final int textinput_helper_text=0x7f0a1099;
    public static final int textinput_placeholder=0x7f0a109a;
    public static final int textinput_prefix_text=0x7f0a109b;
    public static final int textinput_suffix_text=0x7f0a109c;
    /**
     * textureView and texture_view are two ids, 0x109d and 0x109e. Uppercase 'V' (0x56) sorts
     * before '_' (0x5f), which puts the camel-case name first. A view declared with one is not
     * reachable through the other.
     */
    public static final int textureView=0x7f0a109d;
    public static final int texture_view=0x7f0a109e;
    /**
     * textview_* (no underscore after "text") is a separate family from text_view_*. For example,
     * textview_header and text_view_header are different values.
     */
    public static final int textview_display=0x7f0a109f;
    public static final int textview_gray=0x7f0a10a0;
    public static final int textview_header=0x7f0a10a1;
    public static final int textview_image=0x7f0a10a2;
    public static final int textview_night=0x7f0a10a3;
    public static final int textview_normal=0x7f0a10a4;
    public static final int textview_sepia=0x7f0a10a5;
    /**
     * Each theme_* id has a *_chat counterpart with its own value; the plain and chat forms never
     * share an id.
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
     * thumbnailView sorts after the theme_* names because 'h' follows 'e' at the third character.
     */
    public static final int thumbnailView=0x7f0a10b0;
    public static final int time=0x7f0a10b1;
    public static final int time_picker=0x7f0a10b2;
    public static final int timer_container=0x7f0a10b3;
    public static final int timer_value=0x7f0a10b4;
    /**
     * title is a bare name with its own id. It is unrelated to toolbar_title, title_text and
     * text_view_title.
     */
    public static final int title=0x7f0a10b5;
    /**
     * The camel-case title* names precede title_app because the uppercase letters D, M, R and S
     * all have lower character codes than '_'.
     */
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
     * to_left and to_right are adjacent ids (0x10c1 and 0x10c2). Code that picks one by direction
     * must use the names, never add or subtract from either value.
     */
    public static final int to_left=0x7f0a10c1;
    public static final int to_right=0x7f0a10c2;
    public static final int toggle=0x7f0a10c3;
    public static final int toggle_button=0x7f0a10c4;
    /**
     * tool_bar and toolbar are distinct ids, 0x10c5 and 0x10c6. A lookup with the wrong one
     * returns a different view or none.
     */
    public static final int tool_bar=0x7f0a10c5;
    public static final int toolbar=0x7f0a10c6;
    public static final int toolbar_book_list=0x7f0a10c7;
    public static final int toolbar_navigation_button=0x7f0a10c8;
    public static final int toolbar_rec=0x7f0a10c9;
    public static final int toolbar_share_button=0x7f0a10ca;
    /**
     * toolbar_title is distinct from text_view_toolbar_title and from text_view_tool_bar_search;
     * each only matches its own layout.
     */
    public static final int toolbar_title=0x7f0a10cb;
    public static final int top=0x7f0a10cc;
    /**
     * topPanel and topToBottom sort before top_bar because 'P' and 'T' have lower character codes
     * than '_'.
     */
    public static final int topPanel=0x7f0a10cd;
    /**
     * topToBottom and top_to_bottom are two separate ids, 0x10ce and 0x10d1. Anything keyed on one
     * does not match the other.
     */
    public static final int topToBottom=0x7f0a10ce;
    public static final int top_bar=0x7f0a10cf;
    public static final int top_divider=0x7f0a10d0;
    public static final int top_to_bottom=0x7f0a10d1;
    /**
     * touch closes this run. From text_view_chart_amount_month (0x0f2c) through touch (0x10d2)
     * there are 0x10d2 - 0x0f2c + 1 = 423 consecutive ids, one per constant.
     */
    public static final int touch=0x7f0a10d2;
}

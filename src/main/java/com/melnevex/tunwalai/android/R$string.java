/*
 * Holds compile-time int constants, one per string resource, for Android lookups such as
 * Resources.getString(int) to turn into text. The class has no methods or mutable state. Each
 * value follows the platform's 0xPPTTEEEE id layout: package byte 0x7f, type byte 0x14 (shared by
 * every field here), and a 16-bit entry index. Indices run from 0x0000 with no gaps, in ASCII
 * order of the field names, so uppercase names come before lowercase ones and digits before
 * letters.
 */
package com.melnevex.tunwalai.android;

/**
 * String resource ids.
 */
public final class R$string {
    /**
     * Entry index 0x0000. The name starts with an uppercase C, which sorts before every lowercase
     * letter in ASCII, so it comes ahead of all the abc_ names below.
     */
    public static final int CronetProviderClassName = 0x7f140000;
    /**
     * Opens a run of 27 abc_ fields with consecutive ids 0x7f140001 through 0x7f14001b. Within the
     * run, names sort character by character, so abc_action_bar_home precedes abc_action_bar_up
     * because 'h' comes before 'u'.
     */
    public static final int abc_action_bar_home_description = 0x7f140001;
    public static final int abc_action_bar_up_description = 0x7f140002;
    public static final int abc_action_menu_overflow_description = 0x7f140003;
    /**
     * Each field is static final and set from a constant expression, so javac copies the number
     * into every class that reads it. If a value here changes, the readers must be recompiled too,
     * or they keep the old number.
     */
    public static final int abc_action_mode_done = 0x7f140004;
    public static final int abc_activity_chooser_view_see_all = 0x7f140005;
    public static final int abc_activitychooserview_choose_application = 0x7f140006;
    public static final int abc_capital_off = 0x7f140007;
    public static final int abc_capital_on = 0x7f140008;
    public static final int abc_menu_alt_shortcut_label = 0x7f140009;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f14000a;
    public static final int abc_menu_delete_shortcut_label = 0x7f14000b;
    public static final int abc_menu_enter_shortcut_label = 0x7f14000c;
    public static final int abc_menu_function_shortcut_label = 0x7f14000d;
    public static final int abc_menu_meta_shortcut_label = 0x7f14000e;
    public static final int abc_menu_shift_shortcut_label = 0x7f14000f;
    public static final int abc_menu_space_shortcut_label = 0x7f140010;
    public static final int abc_menu_sym_shortcut_label = 0x7f140011;
    public static final int abc_prepend_shortcut_label = 0x7f140012;
    public static final int abc_search_hint = 0x7f140013;
    public static final int abc_searchview_description_clear = 0x7f140014;
    public static final int abc_searchview_description_query = 0x7f140015;
    public static final int abc_searchview_description_search = 0x7f140016;
    public static final int abc_searchview_description_submit = 0x7f140017;
    public static final int abc_searchview_description_voice = 0x7f140018;
    public static final int abc_shareactionprovider_share_with = 0x7f140019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f14001a;
    public static final int abc_toolbar_collapse_description = 0x7f14001b;
    /**
     * Index 0x001c (decimal 28), one past the last abc_ entry at 0x001b. In "about", 'o' sorts
     * after the 'b' of "abc".
     */
    public static final int about_me = 0x7f14001c;
    public static final int about_us = 0x7f14001d;
    /**
     * The action_ fields fill 0x001e to 0x002d and group by their next word: buy, delete, ebook,
     * goto. action_buy_ebook and action_ebook_buy are separate fields with separate ids, 0x001e
     * and 0x0024, so swapping the words selects a different resource.
     */
    public static final int action_buy_ebook = 0x7f14001e;
    public static final int action_delete_from_fav = 0x7f14001f;
    public static final int action_delete_from_fav_comic = 0x7f140020;
    public static final int action_delete_from_history = 0x7f140021;
    public static final int action_delete_from_history_video = 0x7f140022;
    public static final int action_delete_from_offline = 0x7f140023;
    public static final int action_ebook_buy = 0x7f140024;
    public static final int action_ebook_exist_new = 0x7f140025;
    public static final int action_ebook_new = 0x7f140026;
    public static final int action_ebook_read_sample = 0x7f140027;
    public static final int action_ebook_remove = 0x7f140028;
    public static final int action_ebook_remove_wishlish = 0x7f140029;
    public static final int action_ebook_review = 0x7f14002a;
    public static final int action_ebook_same_category = 0x7f14002b;
    public static final int action_goto_ebook = 0x7f14002c;
    public static final int action_goto_story = 0x7f14002d;
    /**
     * In ASCII, '_' (0x5F) sorts before 'd' (0x64). So ad_mob_ad_badge and ad_units take 0x002e
     * and 0x002f, ahead of add at 0x0030.
     */
    public static final int ad_mob_ad_badge = 0x7f14002e;
    public static final int ad_units = 0x7f14002f;
    /**
     * A name sorts before any longer name it is a prefix of. So add (0x0030, decimal 48) comes
     * right before add_chapter at 0x0031.
     */
    public static final int add = 0x7f140030;
    public static final int add_chapter = 0x7f140031;
    /**
     * add_chapter_campaign and add_chapter_campign are distinct fields with ids 0x0032 and 0x0033.
     * After "camp" the names differ: 'a' sorts before 'i'. Code that reads one of these fields
     * does not reach the other.
     */
    public static final int add_chapter_campaign = 0x7f140032;
    public static final int add_chapter_campign = 0x7f140033;
    public static final int add_character = 0x7f140034;
    public static final int add_character_at_least_one = 0x7f140035;
    public static final int add_new_character = 0x7f140036;
    /**
     * After add_, the ordering continues with ads_ and then advertisement_, since 'd' < 's' < 'v'
     * at the third character. That gives 0x0037 and 0x0038 for the two ads_ fields and 0x0039 for
     * the last one.
     */
    public static final int ads_banner_novel_title = 0x7f140037;
    public static final int ads_sdk_version = 0x7f140038;
    public static final int advertisement_network_settings = 0x7f140039;
    /**
     * Starts a block of 23 agc_ fields, indices 0x003a (58) through 0x0050 (80). Each has a
     * 64-character hexadecimal suffix, and the suffixes are ordered as plain text. Digits sort
     * before uppercase letters, so suffixes beginning with 0 to 9 come before those beginning with
     * A to F.
     */
    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f14003a;
    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f14003b;
    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f14003c;
    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f14003d;
    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f14003e;
    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f14003f;
    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f140040;
    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f140041;
    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f140042;
    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f140043;
    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f140044;
    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f140045;
    public static final int agc_6C6B3B93A39A541F47CB95B8F08281F4958C96852C1DF3FBF88375A342464B0F = 0x7f140046;
    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f140047;
    public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f140048;
    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f140049;
    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f14004a;
    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f14004b;
    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f14004c;
    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f14004d;
    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f14004e;
    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f14004f;
    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f140050;
    /**
     * agc_plugin_ sorts after every agc_ hex suffix because 'p' follows both digits and uppercase
     * letters in ASCII. This block of 21 fields therefore begins at 0x0051, right after 0x0050,
     * and ends at 0x0065. Nineteen of its 21 suffixes also appear in the agc_ block. Each field
     * still has its own id, so a suffix alone does not pick out a single resource.
     */
    public static final int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f140051;
    public static final int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f140052;
    public static final int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 0x7f140053;
    public static final int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f140054;
    public static final int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f140055;
    public static final int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f140056;
    public static final int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f140057;
    public static final int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f140058;
    public static final int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f140059;
    public static final int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f14005a;
    public static final int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f14005b;
    public static final int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f14005c;
    public static final int agc_plugin_6C6B3B93A39A541F47CB95B8F08281F4958C96852C1DF3FBF88375A342464B0F = 0x7f14005d;
    public static final int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f14005e;
    public static final int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f14005f;
    public static final int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f140060;
    public static final int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f140061;
    public static final int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f140062;
    public static final int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f140063;
    public static final int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f140064;
    public static final int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 0x7f140065;
    /**
     * "age" sorts after "agc" because 'e' follows 'c', so this field lands after both agc_ blocks
     * at 0x0066 (decimal 102).
     */
    public static final int age_restricted_user = 0x7f140066;
    /**
     * Opens the ai_character_ run, which fills 0x0067 (103) through 0x0115 (277): 277 - 103 + 1 =
     * 175 consecutive fields. Sub-prefixes such as additional_memory_, chat_, dashboard_, delete_
     * and forbidden_words_ cluster together because they share leading text.
     */
    public static final int ai_character_add_action = 0x7f140067;
    /**
     * The additional_memory_ group takes 25 ids, 0x0068 to 0x0080. Its suffixes are ordered add_,
     * cancel_, character_, count_, delete_, description, edit_, empty_, limit_, load_, section_,
     * title, update_.
     */
    public static final int ai_character_additional_memory_add_action = 0x7f140068;
    public static final int ai_character_additional_memory_add_button = 0x7f140069;
    public static final int ai_character_additional_memory_add_dialog_placeholder = 0x7f14006a;
    public static final int ai_character_additional_memory_add_dialog_subtitle = 0x7f14006b;
    public static final int ai_character_additional_memory_add_dialog_title = 0x7f14006c;
    public static final int ai_character_additional_memory_add_failed = 0x7f14006d;
    public static final int ai_character_additional_memory_add_success = 0x7f14006e;
    public static final int ai_character_additional_memory_cancel_button = 0x7f14006f;
    public static final int ai_character_additional_memory_character_count = 0x7f140070;
    public static final int ai_character_additional_memory_count_format = 0x7f140071;
    public static final int ai_character_additional_memory_delete_confirm_button = 0x7f140072;
    public static final int ai_character_additional_memory_delete_failed = 0x7f140073;
    public static final int ai_character_additional_memory_delete_message = 0x7f140074;
    public static final int ai_character_additional_memory_delete_success = 0x7f140075;
    public static final int ai_character_additional_memory_delete_title = 0x7f140076;
    public static final int ai_character_additional_memory_description = 0x7f140077;
    public static final int ai_character_additional_memory_edit_dialog_title = 0x7f140078;
    public static final int ai_character_additional_memory_empty_message = 0x7f140079;
    public static final int ai_character_additional_memory_limit_reached = 0x7f14007a;
    public static final int ai_character_additional_memory_load_failed = 0x7f14007b;
    public static final int ai_character_additional_memory_section_title = 0x7f14007c;
    public static final int ai_character_additional_memory_title = 0x7f14007d;
    public static final int ai_character_additional_memory_update_action = 0x7f14007e;
    public static final int ai_character_additional_memory_update_failed = 0x7f14007f;
    public static final int ai_character_additional_memory_update_success = 0x7f140080;
    /**
     * cancel sorts after the whole additional_memory_ group because 'c' follows 'a'. It sorts
     * before chat because, at the second letter, 'a' comes before 'h'.
     */
    public static final int ai_character_cancel = 0x7f140081;
    /**
     * The chat_ fields span 0x0082 to 0x00bf. Nested words such as balance_, delete_message_,
     * recreate_, share_ and spending_ order the fields inside that span.
     */
    public static final int ai_character_chat_ai_models_failed = 0x7f140082;
    public static final int ai_character_chat_background_blur = 0x7f140083;
    public static final int ai_character_chat_background_no_blur = 0x7f140084;
    public static final int ai_character_chat_background_original = 0x7f140085;
    public static final int ai_character_chat_balance_insufficient_cta = 0x7f140086;
    public static final int ai_character_chat_balance_insufficient_description = 0x7f140087;
    public static final int ai_character_chat_balance_insufficient_title = 0x7f140088;
    public static final int ai_character_chat_balance_load_failed = 0x7f140089;
    public static final int ai_character_chat_cancel_regenerated_message_failed = 0x7f14008a;
    public static final int ai_character_chat_change_background = 0x7f14008b;
    public static final int ai_character_chat_character_info_error = 0x7f14008c;
    public static final int ai_character_chat_character_info_title = 0x7f14008d;
    public static final int ai_character_chat_comment_suggestion_description_line1 = 0x7f14008e;
    public static final int ai_character_chat_comment_suggestion_placeholder = 0x7f14008f;
    public static final int ai_character_chat_comment_suggestion_send = 0x7f140090;
    public static final int ai_character_chat_comment_suggestion_title = 0x7f140091;
    /**
     * title2 follows title at the next index, 0x0092 after 0x0091, because a name sorts right
     * after any shorter name it begins with.
     */
    public static final int ai_character_chat_comment_suggestion_title2 = 0x7f140092;
    public static final int ai_character_chat_continue_button_content_description = 0x7f140093;
    public static final int ai_character_chat_create_chat_failed = 0x7f140094;
    public static final int ai_character_chat_customize_background_title = 0x7f140095;
    public static final int ai_character_chat_delete_message_cancel = 0x7f140096;
    public static final int ai_character_chat_delete_message_confirm = 0x7f140097;
    public static final int ai_character_chat_delete_message_description = 0x7f140098;
    public static final int ai_character_chat_delete_message_failed = 0x7f140099;
    public static final int ai_character_chat_delete_message_title = 0x7f14009a;
    public static final int ai_character_chat_detail_failed = 0x7f14009b;
    public static final int ai_character_chat_edit_message_failed = 0x7f14009c;
    public static final int ai_character_chat_edit_message_success = 0x7f14009d;
    public static final int ai_character_chat_edit_message_title = 0x7f14009e;
    public static final int ai_character_chat_history_delete_failed = 0x7f14009f;
    public static final int ai_character_chat_history_delete_success = 0x7f1400a0;
    public static final int ai_character_chat_load_messages_failed = 0x7f1400a1;
    public static final int ai_character_chat_recreate_message_event = 0x7f1400a2;
    public static final int ai_character_chat_recreate_message_note_placeholder = 0x7f1400a3;
    public static final int ai_character_chat_recreate_message_title = 0x7f1400a4;
    /**
     * The six recreate_reason_ fields, 0x00a5 to 0x00aa, are numbered by name order alone:
     * improve, incorrect, no, off, other, sensitive.
     */
    public static final int ai_character_chat_recreate_reason_improve_response = 0x7f1400a5;
    public static final int ai_character_chat_recreate_reason_incorrect_context = 0x7f1400a6;
    public static final int ai_character_chat_recreate_reason_no_response = 0x7f1400a7;
    public static final int ai_character_chat_recreate_reason_off_topic = 0x7f1400a8;
    public static final int ai_character_chat_recreate_reason_other = 0x7f1400a9;
    public static final int ai_character_chat_recreate_reason_sensitive_content = 0x7f1400aa;
    public static final int ai_character_chat_regenerate_message_failed = 0x7f1400ab;
    public static final int ai_character_chat_send_message_failed = 0x7f1400ac;
    public static final int ai_character_chat_share_cancel = 0x7f1400ad;
    public static final int ai_character_chat_share_confirm = 0x7f1400ae;
    public static final int ai_character_chat_share_confirm_action = 0x7f1400af;
    public static final int ai_character_chat_share_helper = 0x7f1400b0;
    public static final int ai_character_chat_share_selection_limit_message = 0x7f1400b1;
    public static final int ai_character_chat_share_title = 0x7f1400b2;
    public static final int ai_character_chat_spending_info_annotation = 0x7f1400b3;
    public static final int ai_character_chat_spending_info_description = 0x7f1400b4;
    public static final int ai_character_chat_spending_info_read_more = 0x7f1400b5;
    public static final int ai_character_chat_spending_info_title = 0x7f1400b6;
    public static final int ai_character_chat_spending_option_coin_subtitle = 0x7f1400b7;
    public static final int ai_character_chat_spending_option_free_label = 0x7f1400b8;
    public static final int ai_character_chat_spending_selection_description = 0x7f1400b9;
    public static final int ai_character_chat_spending_selection_title = 0x7f1400ba;
    public static final int ai_character_chat_spending_terms_confirm = 0x7f1400bb;
    public static final int ai_character_chat_spending_terms_subtitle = 0x7f1400bc;
    public static final int ai_character_chat_suggested_replies_failed = 0x7f1400bd;
    public static final int ai_character_chat_use_new_message = 0x7f1400be;
    public static final int ai_character_chat_use_original_message = 0x7f1400bf;
    /**
     * In "confirm", 'o' sorts after the 'h' of "chat", so this field comes after every chat_
     * field, at 0x00c0.
     */
    public static final int ai_character_confirm = 0x7f1400c0;
    /**
     * The dashboard_ fields span 0x00c1 (193) through 0x00eb (235), 43 entries in all. Digits
     * inside names, as in progress_90_days, sort by character like any other text.
     */
    public static final int ai_character_dashboard_character_criteria_sheet_description = 0x7f1400c1;
    public static final int ai_character_dashboard_character_criteria_sheet_period_format = 0x7f1400c2;
    public static final int ai_character_dashboard_character_criteria_sheet_title = 0x7f1400c3;
    public static final int ai_character_dashboard_character_criteria_title = 0x7f1400c4;
    public static final int ai_character_dashboard_character_empty_description = 0x7f1400c5;
    public static final int ai_character_dashboard_character_empty_title = 0x7f1400c6;
    public static final int ai_character_dashboard_created_at_format = 0x7f1400c7;
    public static final int ai_character_dashboard_creator_program_locked_supporting = 0x7f1400c8;
    public static final int ai_character_dashboard_creator_program_unlocked_supporting = 0x7f1400c9;
    public static final int ai_character_dashboard_creator_program_view_stats_button = 0x7f1400ca;
    public static final int ai_character_dashboard_message_count_with_unit = 0x7f1400cb;
    public static final int ai_character_dashboard_message_criteria_label = 0x7f1400cc;
    public static final int ai_character_dashboard_message_progress_90_days = 0x7f1400cd;
    public static final int ai_character_dashboard_remaining_format = 0x7f1400ce;
    public static final int ai_character_dashboard_requirement_action_create_character = 0x7f1400cf;
    public static final int ai_character_dashboard_requirement_action_verify_identity = 0x7f1400d0;
    public static final int ai_character_dashboard_requirement_action_view_criteria = 0x7f1400d1;
    public static final int ai_character_dashboard_requirement_step_format = 0x7f1400d2;
    public static final int ai_character_dashboard_requirement_title_create_character = 0x7f1400d3;
    public static final int ai_character_dashboard_requirement_title_verify_identity = 0x7f1400d4;
    public static final int ai_character_dashboard_requirement_title_view_criteria = 0x7f1400d5;
    public static final int ai_character_dashboard_requirements_title = 0x7f1400d6;
    public static final int ai_character_dashboard_revenue_status_eligible = 0x7f1400d7;
    public static final int ai_character_dashboard_revenue_status_not_eligible = 0x7f1400d8;
    public static final int ai_character_dashboard_revenue_status_sheet_description_format = 0x7f1400d9;
    public static final int ai_character_dashboard_revenue_status_sheet_title = 0x7f1400da;
    public static final int ai_character_dashboard_stats_banner_action = 0x7f1400db;
    public static final int ai_character_dashboard_stats_characters_title = 0x7f1400dc;
    public static final int ai_character_dashboard_stats_metric_character = 0x7f1400dd;
    public static final int ai_character_dashboard_stats_metric_message = 0x7f1400de;
    public static final int ai_character_dashboard_stats_metric_revenue = 0x7f1400df;
    public static final int ai_character_dashboard_stats_metric_user = 0x7f1400e0;
    public static final int ai_character_dashboard_stats_overlay_action = 0x7f1400e1;
    public static final int ai_character_dashboard_stats_overlay_description = 0x7f1400e2;
    public static final int ai_character_dashboard_stats_overlay_title = 0x7f1400e3;
    public static final int ai_character_dashboard_stats_transfer_report = 0x7f1400e4;
    public static final int ai_character_dashboard_status_not_passed = 0x7f1400e5;
    public static final int ai_character_dashboard_status_passed = 0x7f1400e6;
    public static final int ai_character_dashboard_unit_message = 0x7f1400e7;
    public static final int ai_character_dashboard_unit_person = 0x7f1400e8;
    public static final int ai_character_dashboard_user_count_with_unit = 0x7f1400e9;
    public static final int ai_character_dashboard_user_criteria_label = 0x7f1400ea;
    public static final int ai_character_dashboard_user_progress_90_days = 0x7f1400eb;
    /**
     * The delete_ fields split by their next word into character_, confirmation_ and warning_, in
     * that order since 'h' < 'o' < 'w'. They cover 0x00ec, then 0x00ed to 0x00f2, then 0x00f3 to
     * 0x00f7.
     */
    public static final int ai_character_delete_character_action_text = 0x7f1400ec;
    public static final int ai_character_delete_confirmation_cancel = 0x7f1400ed;
    public static final int ai_character_delete_confirmation_delete_action = 0x7f1400ee;
    public static final int ai_character_delete_confirmation_hint = 0x7f1400ef;
    public static final int ai_character_delete_confirmation_loading = 0x7f1400f0;
    public static final int ai_character_delete_confirmation_required_text = 0x7f1400f1;
    public static final int ai_character_delete_confirmation_title = 0x7f1400f2;
    public static final int ai_character_delete_warning_cancel = 0x7f1400f3;
    public static final int ai_character_delete_warning_character_name_placeholder = 0x7f1400f4;
    public static final int ai_character_delete_warning_confirm = 0x7f1400f5;
    public static final int ai_character_delete_warning_message_format = 0x7f1400f6;
    public static final int ai_character_delete_warning_title = 0x7f1400f7;
    public static final int ai_character_detail_report_detail_placeholder = 0x7f1400f8;
    /**
     * "others" sorts before "reason_" because 'o' precedes 'r'. So this field takes 0x00f9 ahead
     * of the four numbered reasons.
     */
    public static final int ai_character_detail_report_others = 0x7f1400f9;
    /**
     * reason_1 through reason_4 take 0x00fa to 0x00fd by their last character. Because ordering is
     * textual, a two-digit reason_10 would sort between reason_1 and reason_2, not after reason_4.
     */
    public static final int ai_character_detail_report_reason_1 = 0x7f1400fa;
    public static final int ai_character_detail_report_reason_2 = 0x7f1400fb;
    public static final int ai_character_detail_report_reason_3 = 0x7f1400fc;
    public static final int ai_character_detail_report_reason_4 = 0x7f1400fd;
    public static final int ai_character_detail_report_submit = 0x7f1400fe;
    public static final int ai_character_detail_report_submit_failed = 0x7f1400ff;
    public static final int ai_character_detail_report_submit_success = 0x7f140100;
    public static final int ai_character_detail_report_title = 0x7f140101;
    public static final int ai_character_entry_count_format = 0x7f140102;
    public static final int ai_character_feed_ai_image_badge = 0x7f140103;
    public static final int ai_character_feed_official_badge = 0x7f140104;
    public static final int ai_character_feed_story_label = 0x7f140105;
    /**
     * Opens the forbidden_words_ group. Its 16 suffixes, from add_action through description,
     * match the first 16 suffixes of the additional_memory_ group in the same order. The ids
     * differ, so each group must be read through its own fields.
     */
    public static final int ai_character_forbidden_words_add_action = 0x7f140106;
    public static final int ai_character_forbidden_words_add_button = 0x7f140107;
    public static final int ai_character_forbidden_words_add_dialog_placeholder = 0x7f140108;
    public static final int ai_character_forbidden_words_add_dialog_subtitle = 0x7f140109;
    public static final int ai_character_forbidden_words_add_dialog_title = 0x7f14010a;
    public static final int ai_character_forbidden_words_add_failed = 0x7f14010b;
    public static final int ai_character_forbidden_words_add_success = 0x7f14010c;
    public static final int ai_character_forbidden_words_cancel_button = 0x7f14010d;
    public static final int ai_character_forbidden_words_character_count = 0x7f14010e;
    public static final int ai_character_forbidden_words_count_format = 0x7f14010f;
    public static final int ai_character_forbidden_words_delete_confirm_button = 0x7f140110;
    public static final int ai_character_forbidden_words_delete_failed = 0x7f140111;
    public static final int ai_character_forbidden_words_delete_message = 0x7f140112;
    public static final int ai_character_forbidden_words_delete_success = 0x7f140113;
    public static final int ai_character_forbidden_words_delete_title = 0x7f140114;
    /**
     * Last and highest id, 0x7f140115. Its index 0x0115 = 277 equals the 278 fields in this class
     * minus one, because indices start at 0x0000 and have no gaps.
     */
    public static final int ai_character_forbidden_words_description = 0x7f140115;
}

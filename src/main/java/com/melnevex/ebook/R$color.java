/*
 * Declares 1240 public static final int fields that give each color name a fixed identifier, from
 * 2131099651 at the top to 2131101346 at the bottom. The class holds no methods and no mutable
 * state, so the numbers are its whole content. Fields are listed in the byte order of their names,
 * and their values rise in that same order, so no two fields share a value. Each field is a
 * compile-time constant, so Java copies the number itself into any class that reads it instead of
 * looking it up here at run time.
 */
package com.melnevex.ebook;

/**
 * The class is final and declares no constructor, so only the implicit public one exists. Since
 * every field is a static final int with a literal initializer, a changed value here reaches other
 * classes only after they are recompiled, while a renamed or removed field breaks them at compile
 * time. The values span 2131101346 - 2131099651 = 1695, which gives room for 1696 numbers, and
 * 1240 fields use them, so 456 numbers in the span are held by no field. All of them stay below
 * Integer.MAX_VALUE, with 2147483647 - 2131101346 = 16382301 to spare.
 */
public final class R$color {
    /**
     * The abc_ run takes the 25 consecutive values 2131099651 through 2131099675. Where a name
     * comes in _dark and _light forms, the two sit side by side with dark first, because the names
     * agree up to that suffix and 'd' sorts before 'l'. The same dark-before-light placement
     * recurs for the suffix pairs further down, such as accent_material, background_material and
     * ripple_material.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099651;
    public static final int abc_background_cache_hint_selector_material_light = 2131099652;
    public static final int abc_btn_colored_borderless_text_material = 2131099653;
    public static final int abc_btn_colored_text_material = 2131099654;
    public static final int abc_color_highlight_material = 2131099655;
    public static final int abc_decor_view_status_guard = 2131099656;
    public static final int abc_decor_view_status_guard_light = 2131099657;
    public static final int abc_hint_foreground_material_dark = 2131099658;
    public static final int abc_hint_foreground_material_light = 2131099659;
    public static final int abc_primary_text_disable_only_material_dark = 2131099660;
    public static final int abc_primary_text_disable_only_material_light = 2131099661;
    public static final int abc_primary_text_material_dark = 2131099662;
    public static final int abc_primary_text_material_light = 2131099663;
    /**
     * The bare abc_search_url_text name sorts ahead of its longer forms because a string that is a
     * prefix of another compares as smaller. So it takes 2131099664, and _normal, _pressed and
     * _selected follow at 665, 666 and 667 in the order 'n' < 'p' < 's'.
     */
    public static final int abc_search_url_text = 2131099664;
    public static final int abc_search_url_text_normal = 2131099665;
    public static final int abc_search_url_text_pressed = 2131099666;
    public static final int abc_search_url_text_selected = 2131099667;
    public static final int abc_secondary_text_material_dark = 2131099668;
    public static final int abc_secondary_text_material_light = 2131099669;
    public static final int abc_tint_btn_checkable = 2131099670;
    public static final int abc_tint_default = 2131099671;
    public static final int abc_tint_edittext = 2131099672;
    public static final int abc_tint_seek_thumb = 2131099673;
    public static final int abc_tint_spinner = 2131099674;
    public static final int abc_tint_switch_track = 2131099675;
    /**
     * The accent pair takes 2131099676 and 2131099677, directly after abc_tint_switch_track at
     * 675. The next field, androidx_core_ripple_material_light, jumps to 2131099689, so the 11
     * numbers 2131099678 through 2131099688 belong to no field in this class.
     */
    public static final int accent_material_dark = 2131099676;
    public static final int accent_material_light = 2131099677;
    /**
     * Both androidx_core entries sort after accent_ because 'n' sorts after 'c' at the second
     * letter. They hold 2131099689 and 2131099690. After them the values jump to 2131099719, so
     * the 28 numbers 691 through 718 in that range are held by no field here.
     */
    public static final int androidx_core_ripple_material_light = 2131099689;
    public static final int androidx_core_secondary_text_default_material_light = 2131099690;
    /**
     * The four background_ names take 2131099719 to 2131099722. The floating forms come first
     * because "f" sorts before "m", and each form keeps dark before light, which gives the order
     * floating dark, floating light, material dark, material light.
     */
    public static final int background_floating_material_dark = 2131099719;
    public static final int background_floating_material_light = 2131099720;
    public static final int background_material_dark = 2131099721;
    public static final int background_material_light = 2131099722;
    /**
     * The bright_foreground_ run starts at 2131099738 after a jump of 16 from 722, so the 15
     * numbers 723 through 737 are held by no field. Inside the run the order disabled, inverse,
     * material follows 'd' < 'i' < 'm' on the first differing letter, and each keeps its
     * dark/light pair, giving six fields up to 2131099743.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099738;
    public static final int bright_foreground_disabled_material_light = 2131099739;
    public static final int bright_foreground_inverse_material_dark = 2131099740;
    public static final int bright_foreground_inverse_material_light = 2131099741;
    public static final int bright_foreground_material_dark = 2131099742;
    public static final int bright_foreground_material_light = 2131099743;
    /**
     * browser_actions_ continues straight on from 2131099743 with no gap, holding 744 to 747. It
     * sorts after bright_ because the names split at the third letter, 'i' against 'o'. Inside it,
     * bg_grey, divider_color, text_color and title_color follow 'b' < 'd' < 't', and text before
     * title because 'e' sorts before 'i'.
     */
    public static final int browser_actions_bg_grey = 2131099744;
    public static final int browser_actions_divider_color = 2131099745;
    public static final int browser_actions_text_color = 2131099746;
    public static final int browser_actions_title_color = 2131099747;
    /**
     * button_, call_notification_ and cardview_ fill 2131099748 to 2131099755 without a gap.
     * button_ comes after browser_ because 'r' sorts before 'u'. Among the cardview_ entries,
     * shadow_end_color takes 754 ahead of shadow_start_color at 755 since 'e' sorts before 's',
     * not because of any order of use.
     */
    public static final int button_material_dark = 2131099748;
    public static final int button_material_light = 2131099749;
    public static final int call_notification_answer_color = 2131099750;
    public static final int call_notification_decline_color = 2131099751;
    public static final int cardview_dark_background = 2131099752;
    public static final int cardview_light_background = 2131099753;
    public static final int cardview_shadow_end_color = 2131099754;
    public static final int cardview_shadow_start_color = 2131099755;
    /**
     * The camel-case color names begin here at 2131099758, so 756 and 757 are held by no field.
     * "cardview" sorts before "colorAccent" at the second letter, 'a' < 'o'. colorBackButtonTint
     * at 759 comes before colorBackgroundBottomSheet at 760 because uppercase 'B' (66) sorts
     * before lowercase 'g' (103) in byte order, even though "Background" looks like the longer
     * word.
     */
    public static final int colorAccent = 2131099758;
    public static final int colorBackButtonTint = 2131099759;
    public static final int colorBackgroundBottomSheet = 2131099760;
    /**
     * The values jump from 2131099760 to 2131099781 here, so the 20 numbers 761 through 780 belong
     * to no field in this class. colorBlack, which is a prefix of colorBlackDayNight, takes the
     * lower value 781, and the DayNight form follows at 782.
     */
    public static final int colorBlack = 2131099781;
    public static final int colorBlackDayNight = 2131099782;
    /**
     * The Blond scale takes nine consecutive values for tones 100 to 900, so a tone maps to
     * 2131099783 + (tone / 100 - 1); for example colorBlond500 is 2131099783 + 4 = 2131099787.
     * colorBlondPrimary follows at 792 because the digit '1' (49) sorts before 'P' (80). The same
     * shape repeats for Cherry, Coffee, Mint, Salmon and Tunwalai below, each with its own start
     * value.
     */
    public static final int colorBlond100 = 2131099783;
    public static final int colorBlond200 = 2131099784;
    public static final int colorBlond300 = 2131099785;
    public static final int colorBlond400 = 2131099786;
    public static final int colorBlond500 = 2131099787;
    public static final int colorBlond600 = 2131099788;
    public static final int colorBlond700 = 2131099789;
    public static final int colorBlond800 = 2131099790;
    public static final int colorBlond900 = 2131099791;
    public static final int colorBlondPrimary = 2131099792;
    /**
     * colorBoxCurrency at 2131099793 sits between Blond and Brightness because "Bl" < "Bo" < "Br"
     * at the second letter after "color". The two Brightness entries, Bright at 794 and Dim at
     * 795, follow on without a gap since their names differ at "Bri" against "Dim".
     */
    public static final int colorBoxCurrency = 2131099793;
    public static final int colorBrightnessBright = 2131099794;
    public static final int colorBrightnessDim = 2131099795;
    /**
     * The Cherry scale starts at 2131099804 after a jump from 795, so 796 through 803 are held by
     * no field. Tones 100 to 900 take 804 to 812, but colorCherryPrimary is at 814, not 813.
     * colorCherryVideo at 815 precedes colorCherryVideoDark at 816 because it is a prefix of that
     * longer name.
     */
    public static final int colorCherry100 = 2131099804;
    public static final int colorCherry200 = 2131099805;
    public static final int colorCherry300 = 2131099806;
    public static final int colorCherry400 = 2131099807;
    public static final int colorCherry500 = 2131099808;
    public static final int colorCherry600 = 2131099809;
    public static final int colorCherry700 = 2131099810;
    public static final int colorCherry800 = 2131099811;
    public static final int colorCherry900 = 2131099812;
    public static final int colorCherryPrimary = 2131099814;
    public static final int colorCherryVideo = 2131099815;
    public static final int colorCherryVideoDark = 2131099816;
    /**
     * The Coffee scale starts at 2131099819, leaving 817 and 818 held by no field. It sorts after
     * Cherry because "Ch" < "Co". Tones 100 to 900 take 819 to 827 and colorCoffeePrimary takes
     * 828, so unlike Cherry the primary entry directly follows the 900 tone.
     */
    public static final int colorCoffee100 = 2131099819;
    public static final int colorCoffee200 = 2131099820;
    public static final int colorCoffee300 = 2131099821;
    public static final int colorCoffee400 = 2131099822;
    public static final int colorCoffee500 = 2131099823;
    public static final int colorCoffee600 = 2131099824;
    public static final int colorCoffee700 = 2131099825;
    public static final int colorCoffee800 = 2131099826;
    public static final int colorCoffee900 = 2131099827;
    public static final int colorCoffeePrimary = 2131099828;
    /**
     * The Divider trio takes 2131099833 to 835 after 829 to 832, which belong to no field. The
     * bare colorDivider comes first as the prefix of the other two, then Dark before Light since
     * 'D' sorts before 'L'.
     */
    public static final int colorDivider = 2131099833;
    public static final int colorDividerDark = 2131099834;
    public static final int colorDividerLight = 2131099835;
    /**
     * colorDrawableTint at 836 sorts after colorDivider because "Di" < "Dr". The
     * EditNovelBackground trio that follows starts at 839, so 838 is held by no field, and again
     * the bare name comes before its Dark and Light forms at 840 and 841.
     */
    public static final int colorDrawableTint = 2131099836;
    public static final int colorDrawableTintBrown = 2131099837;
    public static final int colorEditNovelBackground = 2131099839;
    public static final int colorEditNovelBackgroundDark = 2131099840;
    public static final int colorEditNovelBackgroundLight = 2131099841;
    /**
     * The Gray scale runs from 2131099847 and mixes in two Dark forms. colorGray300 at 849 is a
     * prefix of colorGray300Dark, so that variant takes 850 and pushes colorGray400 to 851;
     * colorGray600Dark at 854 does the same. colorGray800 is 856 but colorGray900 is 858, leaving
     * 857 held by no field, and colorGrayDisabled lands at 861 because digits sort before 'D'.
     */
    public static final int colorGray100 = 2131099847;
    public static final int colorGray200 = 2131099848;
    public static final int colorGray300 = 2131099849;
    public static final int colorGray300Dark = 2131099850;
    public static final int colorGray400 = 2131099851;
    public static final int colorGray500 = 2131099852;
    public static final int colorGray600 = 2131099853;
    public static final int colorGray600Dark = 2131099854;
    public static final int colorGray700 = 2131099855;
    public static final int colorGray800 = 2131099856;
    public static final int colorGray900 = 2131099858;
    public static final int colorGrayDisabled = 2131099861;
    /**
     * Every Grey name sorts after every Gray name because the two spellings split at the fifth
     * letter, 'a' (97) < 'e' (101). colorGrey takes 863 as the shortest, colorGreyBackground and
     * its Transparent form follow at 864 and 865, then Light at 866 and Search at 867 in the order
     * 'B' < 'L' < 'S'.
     */
    public static final int colorGrey = 2131099863;
    public static final int colorGreyBackground = 2131099864;
    public static final int colorGreyBackgroundTransparent = 2131099865;
    public static final int colorGreyLight = 2131099866;
    public static final int colorGreySearch = 2131099867;
    /**
     * colorLime at 2131099874 comes before colorLine at 875 because "Lim" and "Lin" split at 'm' <
     * 'n', which is one letter, not alphabetical sense of the words. colorLineDark follows at 876
     * as the longer form of colorLine, and the MainScreen pair starts at 880, leaving 877 to 879
     * held by no field.
     */
    public static final int colorLime = 2131099874;
    public static final int colorLine = 2131099875;
    public static final int colorLineDark = 2131099876;
    public static final int colorMainScreen = 2131099880;
    public static final int colorMainScreenNight = 2131099881;
    /**
     * The Mint scale takes 2131099883 to 891 for tones 100 to 900, then Primary at 892 and
     * Translucent at 893, in that order because 'P' sorts before 'T'. The value before the scale,
     * colorMainScreenNight at 881, leaves 882 held by no field.
     */
    public static final int colorMint100 = 2131099883;
    public static final int colorMint200 = 2131099884;
    public static final int colorMint300 = 2131099885;
    public static final int colorMint400 = 2131099886;
    public static final int colorMint500 = 2131099887;
    public static final int colorMint600 = 2131099888;
    public static final int colorMint700 = 2131099889;
    public static final int colorMint800 = 2131099890;
    public static final int colorMint900 = 2131099891;
    public static final int colorMintPrimary = 2131099892;
    public static final int colorMintTranslucent = 2131099893;
    /**
     * colorPink700 lands at 2131099910 after a jump from 893, so the 16 numbers 894 to 909 belong
     * to no field. The P names order as Pink, PopupReaderSetting, Primary because "Pi" < "Po" <
     * "Pr", so colorPrimary is 912 and colorPrimaryDark is 913.
     */
    public static final int colorPink700 = 2131099910;
    public static final int colorPopupReaderSetting = 2131099911;
    public static final int colorPrimary = 2131099912;
    public static final int colorPrimaryDark = 2131099913;
    /**
     * colorReaderBackgroundDark stands alone at 2131099924 with no plain or Light form listed. The
     * values 914 to 923 before it and 925 to 930 after it are held by no field.
     */
    public static final int colorReaderBackgroundDark = 2131099924;
    /**
     * The Salmon scale takes 2131099931 to 939 for tones 100 to 900 and places colorSalmonPrimary
     * at 940. It sorts ahead of the Select and Setting names because "Sa" < "Se".
     */
    public static final int colorSalmon100 = 2131099931;
    public static final int colorSalmon200 = 2131099932;
    public static final int colorSalmon300 = 2131099933;
    public static final int colorSalmon400 = 2131099934;
    public static final int colorSalmon500 = 2131099935;
    public static final int colorSalmon600 = 2131099936;
    public static final int colorSalmon700 = 2131099937;
    public static final int colorSalmon800 = 2131099938;
    public static final int colorSalmon900 = 2131099939;
    public static final int colorSalmonPrimary = 2131099940;
    /**
     * colorSelectSocialImage at 942 sorts ahead of the two Setting names because "Sel" < "Set".
     * Between those two, FontStyleNormal at 943 precedes ScrollingSpeed at 944 since 'F' < 'S'.
     * The number 941 belongs to no field.
     */
    public static final int colorSelectSocialImage = 2131099942;
    public static final int colorSettingFontStyleNormal = 2131099943;
    public static final int colorSettingScrollingSpeed = 2131099944;
    /**
     * colorSoftGrey is at 2131099949, leaving 945 to 948 held by no field, and the Surface pair is
     * at 952 and 953, leaving 950 and 951 held by none. colorSurface precedes colorSurfaceNight as
     * its prefix.
     */
    public static final int colorSoftGrey = 2131099949;
    public static final int colorSurface = 2131099952;
    public static final int colorSurfaceNight = 2131099953;
    /**
     * The colorText group spans 2131099956 to 2131099985 with gaps. Black and BlackDayNight take
     * 956 and 957, Blue 958, then Brown 959, BrownAlpha 960, BrownDayNight 962 and BrownDisabled
     * 963, so 961 is held by no field. "Bla" < "Blu" < "Br", "BrownA" < "BrownD", and "BrownDa" <
     * "BrownDi" set this order.
     */
    public static final int colorTextBlack = 2131099956;
    public static final int colorTextBlackDayNight = 2131099957;
    public static final int colorTextBlue = 2131099958;
    public static final int colorTextBrown = 2131099959;
    public static final int colorTextBrownAlpha = 2131099960;
    public static final int colorTextBrownDayNight = 2131099962;
    public static final int colorTextBrownDisabled = 2131099963;
    /**
     * colorTextCoffee sits at 965, leaving 964 held by no field. The Gray and Green entries
     * interleave as Gray 968, GrayDayNight 970, GrayLight 971, Green 972, GreenDisabled 973
     * because "Gra" < "Gre"; 966, 967 and 969 belong to no field. colorTextHint follows at 974.
     */
    public static final int colorTextCoffee = 2131099965;
    public static final int colorTextGray = 2131099968;
    public static final int colorTextGrayDayNight = 2131099970;
    public static final int colorTextGrayLight = 2131099971;
    public static final int colorTextGreen = 2131099972;
    public static final int colorTextGreenDisabled = 2131099973;
    public static final int colorTextHint = 2131099974;
    /**
     * The Red family takes 978 to 981 in the order bare name, Alpha, DayNight, Light, following
     * 'A' < 'D' < 'L' after the shared prefix. The White pair that follows sits at 984 and 985, so
     * 975 to 977 and 982 and 983 are held by no field.
     */
    public static final int colorTextRed = 2131099978;
    public static final int colorTextRedAlpha = 2131099979;
    public static final int colorTextRedDayNight = 2131099980;
    public static final int colorTextRedLight = 2131099981;
    public static final int colorTextWhite = 2131099984;
    public static final int colorTextWhiteDayNight = 2131099985;
    /**
     * The ToggleImageView trio Active, Disabled, Unchecked runs 2131099986 to 988 in letter order.
     * The Toolbar pair at 989 and 990 sorts after Toggle because "Tog" < "Too", and
     * colorTransparent at 991 follows because "To" < "Tr".
     */
    public static final int colorToggleImageViewActive = 2131099986;
    public static final int colorToggleImageViewDisabled = 2131099987;
    public static final int colorToggleImageViewUnchecked = 2131099988;
    public static final int colorToolbar = 2131099989;
    public static final int colorToolbarDark = 2131099990;
    public static final int colorTransparent = 2131099991;
    /**
     * colorTransparent sorts before the Tunwalai names because "Tr" < "Tu". The Tunwalai scale
     * takes 2131099992 for tone 100 through 2131100000 for tone 900; crossing that round decimal
     * number has no effect on ordering, since the values are compared as plain ints.
     */
    public static final int colorTunwalai100 = 2131099992;
    public static final int colorTunwalai200 = 2131099993;
    public static final int colorTunwalai300 = 2131099994;
    public static final int colorTunwalai400 = 2131099995;
    public static final int colorTunwalai500 = 2131099996;
    public static final int colorTunwalai600 = 2131099997;
    public static final int colorTunwalai700 = 2131099998;
    public static final int colorTunwalai800 = 2131099999;
    public static final int colorTunwalai900 = 2131100000;
    /**
     * colorTunwalaiBrown at 2131100001 follows the 900 tone because digits sort before 'B'. The
     * primary pair then starts at 003, not 002, so 2131100002 belongs to no field, and
     * colorTunwalaiPrimaryDark takes 004.
     */
    public static final int colorTunwalaiBrown = 2131100001;
    public static final int colorTunwalaiPrimary = 2131100003;
    public static final int colorTunwalaiPrimaryDark = 2131100004;
    /**
     * The 19 Tunwalai transparency steps, 5 to 95 in steps of 5, take the consecutive values
     * 2131100005 to 2131100023, but in name order, not numeric order. The suffixes compare as
     * text, so "45" < "5" < "50" and the 5 entry falls between them: Transparent45 is 2131100012,
     * Transparent5 is 013 and Transparent50 is 014. A loop that steps through these values
     * therefore does not see the percentages in rising order.
     */
    public static final int colorTunwalaiTransparent10 = 2131100005;
    public static final int colorTunwalaiTransparent15 = 2131100006;
    public static final int colorTunwalaiTransparent20 = 2131100007;
    public static final int colorTunwalaiTransparent25 = 2131100008;
    public static final int colorTunwalaiTransparent30 = 2131100009;
    public static final int colorTunwalaiTransparent35 = 2131100010;
    public static final int colorTunwalaiTransparent40 = 2131100011;
    public static final int colorTunwalaiTransparent45 = 2131100012;
    public static final int colorTunwalaiTransparent5 = 2131100013;
    public static final int colorTunwalaiTransparent50 = 2131100014;
    public static final int colorTunwalaiTransparent55 = 2131100015;
    public static final int colorTunwalaiTransparent60 = 2131100016;
    public static final int colorTunwalaiTransparent65 = 2131100017;
    public static final int colorTunwalaiTransparent70 = 2131100018;
    public static final int colorTunwalaiTransparent75 = 2131100019;
    public static final int colorTunwalaiTransparent80 = 2131100020;
    public static final int colorTunwalaiTransparent85 = 2131100021;
    public static final int colorTunwalaiTransparent90 = 2131100022;
    public static final int colorTunwalaiTransparent95 = 2131100023;
    /**
     * The White and Window names take 2131100026 to 034, after 024 and 025 which belong to no
     * field. WhiteAlpha80 precedes WhiteDayNight since 'A' < 'D', and "Wh" < "Wi" puts every White
     * name first; the plain WindowBackground at 030 leads its Dark, Dialog, Light and Secondary
     * forms, with Dark before Dialog because 'a' < 'i'.
     */
    public static final int colorWhite = 2131100026;
    public static final int colorWhiteAlpha80 = 2131100027;
    public static final int colorWhiteDayNight = 2131100028;
    public static final int colorWindowBackground = 2131100030;
    public static final int colorWindowBackgroundDark = 2131100031;
    public static final int colorWindowBackgroundDialog = 2131100032;
    public static final int colorWindowBackgroundLight = 2131100033;
    public static final int colorWindowBackgroundSecondary = 2131100034;
    /**
     * The snake-case color_ tokens come after every camel-case color name because the byte after
     * "color" is '_' (95), which is larger than any uppercase letter such as 'W' (87). The brand
     * backgrounds take 2131100039 to 045, after 035 to 038 which belong to no field, and subtle
     * precedes subtle_active as its prefix.
     */
    public static final int color_background_brand_active = 2131100039;
    public static final int color_background_brand_default = 2131100040;
    public static final int color_background_brand_disabled = 2131100041;
    public static final int color_background_brand_hover = 2131100042;
    public static final int color_background_brand_secondary = 2131100043;
    public static final int color_background_brand_subtle = 2131100044;
    public static final int color_background_brand_subtle_active = 2131100045;
    /**
     * The remaining background tokens keep the category order danger, neutral, success, warning.
     * danger takes 046 and 047, neutral 053 to 055, success 057 and 058, warning 059 and 060, so
     * 048 to 052 and 056 belong to no field. The neutral ones order primary, secondary, tertiary
     * by letters 'p' < 's' < 't'.
     */
    public static final int color_background_danger_default = 2131100046;
    public static final int color_background_danger_subtle = 2131100047;
    public static final int color_background_neutral_primary = 2131100053;
    public static final int color_background_neutral_secondary = 2131100054;
    public static final int color_background_neutral_tertiary = 2131100055;
    public static final int color_background_success_default = 2131100057;
    public static final int color_background_success_subtle = 2131100058;
    public static final int color_background_warning_default = 2131100059;
    public static final int color_background_warning_subtle = 2131100060;
    /**
     * color_base_ sorts after color_background_ because "bac" < "bas" at the third letter. Its
     * five entries take 2131100062 to 066 with 061 held by no field: bg_base, bg_raised,
     * border_raised, inverse, on_color, which is letter order, not any layering order.
     */
    public static final int color_base_bg_base = 2131100062;
    public static final int color_base_bg_raised = 2131100063;
    public static final int color_base_border_raised = 2131100064;
    public static final int color_base_inverse = 2131100065;
    public static final int color_base_on_color = 2131100066;
    /**
     * The border tokens fill 2131100067 to 076 in one run. The brand states follow letter order
     * active, default, disabled, focus, hover, so default precedes disabled because 'e' < 'i', and
     * the danger, gold, neutral and warning borders then follow by category name.
     */
    public static final int color_border_brand_active = 2131100067;
    public static final int color_border_brand_default = 2131100068;
    public static final int color_border_brand_disabled = 2131100069;
    public static final int color_border_brand_focus = 2131100070;
    public static final int color_border_brand_hover = 2131100071;
    public static final int color_border_danger_default = 2131100072;
    public static final int color_border_gold_default = 2131100073;
    public static final int color_border_neutral_default = 2131100074;
    public static final int color_border_neutral_subtle = 2131100075;
    public static final int color_border_warning_subtle = 2131100076;
    /**
     * The brand tone scale takes ten consecutive values from 2131100079, with 077 and 078 held by
     * no field. Because "400" < "50" < "500" as text, tone 50 lands at 083 between tone 400 at 082
     * and tone 500 at 084. So the values follow the names, not the lightness: the lightest tone is
     * not the lowest number.
     */
    public static final int color_brand_100 = 2131100079;
    public static final int color_brand_200 = 2131100080;
    public static final int color_brand_300 = 2131100081;
    public static final int color_brand_400 = 2131100082;
    public static final int color_brand_50 = 2131100083;
    public static final int color_brand_500 = 2131100084;
    public static final int color_brand_600 = 2131100085;
    public static final int color_brand_700 = 2131100086;
    public static final int color_brand_800 = 2131100087;
    public static final int color_brand_900 = 2131100088;
    /**
     * The danger scale takes 2131100098 to 107 and repeats the brand layout, with tone 50 at 102
     * between 400 at 101 and 500 at 103. The nine numbers 089 to 097 between the two scales are
     * held by no field.
     */
    public static final int color_danger_100 = 2131100098;
    public static final int color_danger_200 = 2131100099;
    public static final int color_danger_300 = 2131100100;
    public static final int color_danger_400 = 2131100101;
    public static final int color_danger_50 = 2131100102;
    public static final int color_danger_500 = 2131100103;
    public static final int color_danger_600 = 2131100104;
    public static final int color_danger_700 = 2131100105;
    public static final int color_danger_800 = 2131100106;
    public static final int color_danger_900 = 2131100107;
    /**
     * The icon tokens start at 2131100121, so the 13 numbers 108 to 120 belong to no field. Brand
     * icons take 121 to 126, danger 127, and the neutral ones start at 129, leaving 128 held by no
     * field; success and warning close the run at 134 and 135.
     */
    public static final int color_icon_brand_active = 2131100121;
    public static final int color_icon_brand_default = 2131100122;
    public static final int color_icon_brand_disabled = 2131100123;
    public static final int color_icon_brand_hover = 2131100124;
    public static final int color_icon_brand_on_brand_disabled = 2131100125;
    public static final int color_icon_brand_visited = 2131100126;
    public static final int color_icon_danger_default = 2131100127;
    public static final int color_icon_neutral_disabled = 2131100129;
    public static final int color_icon_neutral_placeholder = 2131100130;
    public static final int color_icon_neutral_primary = 2131100131;
    public static final int color_icon_neutral_secondary = 2131100132;
    public static final int color_icon_neutral_tertiary = 2131100133;
    public static final int color_icon_success_default = 2131100134;
    public static final int color_icon_warning_default = 2131100135;
    /**
     * The neutral scale takes 2131100141 to 150 with tone 50 at 145 between 400 and 500, the same
     * text-order shape as brand and danger. The five numbers 136 to 140 before it belong to no
     * field.
     */
    public static final int color_neutral_100 = 2131100141;
    public static final int color_neutral_200 = 2131100142;
    public static final int color_neutral_300 = 2131100143;
    public static final int color_neutral_400 = 2131100144;
    public static final int color_neutral_50 = 2131100145;
    public static final int color_neutral_500 = 2131100146;
    public static final int color_neutral_600 = 2131100147;
    public static final int color_neutral_700 = 2131100148;
    public static final int color_neutral_800 = 2131100149;
    public static final int color_neutral_900 = 2131100150;
    /**
     * Five opacity families, base, base_inverse, black, brand and white, each hold 11 steps and
     * fill the 55 consecutive values 2131100151 to 205. Within a family the steps run 0, 10, 20,
     * 30, 40, 5, 50, 60, 70, 80, 90, because "40" < "5" < "50" as text; for base, step 5 is 156
     * and step 50 is 157. base precedes base_inverse since it is the shorter prefix.
     */
    public static final int color_opacity_base_0 = 2131100151;
    public static final int color_opacity_base_10 = 2131100152;
    public static final int color_opacity_base_20 = 2131100153;
    public static final int color_opacity_base_30 = 2131100154;
    public static final int color_opacity_base_40 = 2131100155;
    public static final int color_opacity_base_5 = 2131100156;
    public static final int color_opacity_base_50 = 2131100157;
    public static final int color_opacity_base_60 = 2131100158;
    public static final int color_opacity_base_70 = 2131100159;
    public static final int color_opacity_base_80 = 2131100160;
    public static final int color_opacity_base_90 = 2131100161;
    public static final int color_opacity_base_inverse_0 = 2131100162;
    public static final int color_opacity_base_inverse_10 = 2131100163;
    public static final int color_opacity_base_inverse_20 = 2131100164;
    public static final int color_opacity_base_inverse_30 = 2131100165;
    public static final int color_opacity_base_inverse_40 = 2131100166;
    public static final int color_opacity_base_inverse_5 = 2131100167;
    public static final int color_opacity_base_inverse_50 = 2131100168;
    public static final int color_opacity_base_inverse_60 = 2131100169;
    public static final int color_opacity_base_inverse_70 = 2131100170;
    public static final int color_opacity_base_inverse_80 = 2131100171;
    public static final int color_opacity_base_inverse_90 = 2131100172;
    public static final int color_opacity_black_0 = 2131100173;
    public static final int color_opacity_black_10 = 2131100174;
    public static final int color_opacity_black_20 = 2131100175;
    public static final int color_opacity_black_30 = 2131100176;
    public static final int color_opacity_black_40 = 2131100177;
    public static final int color_opacity_black_5 = 2131100178;
    public static final int color_opacity_black_50 = 2131100179;
    public static final int color_opacity_black_60 = 2131100180;
    public static final int color_opacity_black_70 = 2131100181;
    public static final int color_opacity_black_80 = 2131100182;
    public static final int color_opacity_black_90 = 2131100183;
    public static final int color_opacity_brand_0 = 2131100184;
    public static final int color_opacity_brand_10 = 2131100185;
    public static final int color_opacity_brand_20 = 2131100186;
    public static final int color_opacity_brand_30 = 2131100187;
    public static final int color_opacity_brand_40 = 2131100188;
    public static final int color_opacity_brand_5 = 2131100189;
    public static final int color_opacity_brand_50 = 2131100190;
    public static final int color_opacity_brand_60 = 2131100191;
    public static final int color_opacity_brand_70 = 2131100192;
    public static final int color_opacity_brand_80 = 2131100193;
    public static final int color_opacity_brand_90 = 2131100194;
    public static final int color_opacity_white_0 = 2131100195;
    public static final int color_opacity_white_10 = 2131100196;
    public static final int color_opacity_white_20 = 2131100197;
    public static final int color_opacity_white_30 = 2131100198;
    public static final int color_opacity_white_40 = 2131100199;
    public static final int color_opacity_white_5 = 2131100200;
    public static final int color_opacity_white_50 = 2131100201;
    public static final int color_opacity_white_60 = 2131100202;
    public static final int color_opacity_white_70 = 2131100203;
    public static final int color_opacity_white_80 = 2131100204;
    public static final int color_opacity_white_90 = 2131100205;
    /**
     * These three fields sit apart from the scales: setting_novel_mode at 2131100211, then
     * static_base black at 212 and white at 213. The numbers 206 to 210 belong to no field.
     * "setting" < "static" < "success" places them between opacity and success.
     */
    public static final int color_setting_novel_mode = 2131100211;
    public static final int color_static_base_black = 2131100212;
    public static final int color_static_base_white = 2131100213;
    /**
     * The success scale fills 2131100214 to 223 in the same order as brand and danger, with tone
     * 50 at 218 between 400 at 217 and 500 at 219. It follows static_base_white at 213 with no
     * gap.
     */
    public static final int color_success_100 = 2131100214;
    public static final int color_success_200 = 2131100215;
    public static final int color_success_300 = 2131100216;
    public static final int color_success_400 = 2131100217;
    public static final int color_success_50 = 2131100218;
    public static final int color_success_500 = 2131100219;
    public static final int color_success_600 = 2131100220;
    public static final int color_success_700 = 2131100221;
    public static final int color_success_800 = 2131100222;
    public static final int color_success_900 = 2131100223;
    /**
     * Text tokens run from 2131100226 to 244, leaving 224 and 225 held by no field before them and
     * 232 held by none between brand_visited at 231 and danger_default at 233. The neutral ones
     * order disabled, placeholder, primary, secondary, tertiary by first letter, and static_white
     * sits between neutral and success because "st" < "su".
     */
    public static final int color_text_brand_active = 2131100226;
    public static final int color_text_brand_default = 2131100227;
    public static final int color_text_brand_disabled = 2131100228;
    public static final int color_text_brand_hover = 2131100229;
    public static final int color_text_brand_on_brand_disabled = 2131100230;
    public static final int color_text_brand_visited = 2131100231;
    public static final int color_text_danger_default = 2131100233;
    public static final int color_text_danger_secondary = 2131100234;
    public static final int color_text_neutral_disabled = 2131100235;
    public static final int color_text_neutral_placeholder = 2131100236;
    public static final int color_text_neutral_primary = 2131100237;
    public static final int color_text_neutral_secondary = 2131100238;
    public static final int color_text_neutral_tertiary = 2131100239;
    public static final int color_text_static_white = 2131100240;
    public static final int color_text_success_default = 2131100241;
    public static final int color_text_success_secondary = 2131100242;
    public static final int color_text_warning_default = 2131100243;
    public static final int color_text_warning_secondary = 2131100244;
    /**
     * The warning scale closes the color_ tokens at 2131100248 to 257, with tone 50 at 252. The
     * numbers 245 to 247 before it belong to no field.
     */
    public static final int color_warning_100 = 2131100248;
    public static final int color_warning_200 = 2131100249;
    public static final int color_warning_300 = 2131100250;
    public static final int color_warning_400 = 2131100251;
    public static final int color_warning_50 = 2131100252;
    public static final int color_warning_500 = 2131100253;
    public static final int color_warning_600 = 2131100254;
    public static final int color_warning_700 = 2131100255;
    public static final int color_warning_800 = 2131100256;
    public static final int color_warning_900 = 2131100257;
    /**
     * The com_facebook_ names follow color_warning_900 at 257 with no gap, because "col" < "com"
     * at the third letter. Their 16 fields take 2131100258 to 273. A bare name comes before its
     * longer forms, so button_background_color at 259 precedes its _disabled and _pressed forms at
     * 260 and 261.
     */
    public static final int com_facebook_blue = 2131100258;
    public static final int com_facebook_button_background_color = 2131100259;
    public static final int com_facebook_button_background_color_disabled = 2131100260;
    public static final int com_facebook_button_background_color_pressed = 2131100261;
    public static final int com_facebook_button_send_background_color = 2131100262;
    public static final int com_facebook_button_send_background_color_pressed = 2131100263;
    public static final int com_facebook_button_text_color = 2131100264;
    public static final int com_facebook_device_auth_text = 2131100265;
    public static final int com_facebook_likeboxcountview_border_color = 2131100266;
    public static final int com_facebook_likeboxcountview_text_color = 2131100267;
    public static final int com_facebook_likeview_text_color = 2131100268;
    public static final int com_facebook_messenger_blue = 2131100269;
    public static final int com_facebook_primary_button_disabled_text_color = 2131100270;
    public static final int com_facebook_primary_button_pressed_text_color = 2131100271;
    public static final int com_facebook_primary_button_text_color = 2131100272;
    public static final int com_facebook_send_button_text_color = 2131100273;
    /**
     * com_smart_login_code at 2131100274 follows the com_facebook_ names because "com_f" <
     * "com_s", and it precedes the common_ names because the underscore after "com" (95) sorts
     * before 'm' (109).
     */
    public static final int com_smart_login_code = 2131100274;
    /**
     * The 11 common_google_signin entries take 2131100275 to 285. The dark group, bare name then
     * default, disabled, focused, pressed, fills 275 to 279, the light group fills 280 to 284 in
     * the same order, and btn_tint comes last at 285 because "te" < "ti".
     */
    public static final int common_google_signin_btn_text_dark = 2131100275;
    public static final int common_google_signin_btn_text_dark_default = 2131100276;
    public static final int common_google_signin_btn_text_dark_disabled = 2131100277;
    public static final int common_google_signin_btn_text_dark_focused = 2131100278;
    public static final int common_google_signin_btn_text_dark_pressed = 2131100279;
    public static final int common_google_signin_btn_text_light = 2131100280;
    public static final int common_google_signin_btn_text_light_default = 2131100281;
    public static final int common_google_signin_btn_text_light_disabled = 2131100282;
    public static final int common_google_signin_btn_text_light_focused = 2131100283;
    public static final int common_google_signin_btn_text_light_pressed = 2131100284;
    public static final int common_google_signin_btn_tint = 2131100285;
    /**
     * The design_ entries resume at 2131100296 after 286 to 295, which belong to no field, and run
     * unbroken to 333. The dark_default_color_ names precede default_color_ since "da" < "de", so
     * each dark token has a lower number than its default counterpart; for example dark primary is
     * 305 and default primary is 318.
     */
    public static final int design_bottom_navigation_shadow_color = 2131100296;
    public static final int design_box_stroke_color = 2131100297;
    public static final int design_dark_default_color_background = 2131100298;
    public static final int design_dark_default_color_error = 2131100299;
    public static final int design_dark_default_color_on_background = 2131100300;
    public static final int design_dark_default_color_on_error = 2131100301;
    public static final int design_dark_default_color_on_primary = 2131100302;
    public static final int design_dark_default_color_on_secondary = 2131100303;
    public static final int design_dark_default_color_on_surface = 2131100304;
    public static final int design_dark_default_color_primary = 2131100305;
    public static final int design_dark_default_color_primary_dark = 2131100306;
    public static final int design_dark_default_color_primary_variant = 2131100307;
    public static final int design_dark_default_color_secondary = 2131100308;
    public static final int design_dark_default_color_secondary_variant = 2131100309;
    public static final int design_dark_default_color_surface = 2131100310;
    public static final int design_default_color_background = 2131100311;
    public static final int design_default_color_error = 2131100312;
    public static final int design_default_color_on_background = 2131100313;
    public static final int design_default_color_on_error = 2131100314;
    public static final int design_default_color_on_primary = 2131100315;
    public static final int design_default_color_on_secondary = 2131100316;
    public static final int design_default_color_on_surface = 2131100317;
    public static final int design_default_color_primary = 2131100318;
    public static final int design_default_color_primary_dark = 2131100319;
    public static final int design_default_color_primary_variant = 2131100320;
    public static final int design_default_color_secondary = 2131100321;
    public static final int design_default_color_secondary_variant = 2131100322;
    public static final int design_default_color_surface = 2131100323;
    /**
     * design_error at 324 follows the default_color_ names because "def" < "err" at the first
     * letter after "design_". The seven fab_ entries take 325 to 331, shadow end, mid, start and
     * then the four stroke ones, with end before top in the stroke names since 'e' < 't'.
     */
    public static final int design_error = 2131100324;
    public static final int design_fab_shadow_end_color = 2131100325;
    public static final int design_fab_shadow_mid_color = 2131100326;
    public static final int design_fab_shadow_start_color = 2131100327;
    public static final int design_fab_stroke_end_inner_color = 2131100328;
    public static final int design_fab_stroke_end_outer_color = 2131100329;
    public static final int design_fab_stroke_top_inner_color = 2131100330;
    public static final int design_fab_stroke_top_outer_color = 2131100331;
    public static final int design_icon_tint = 2131100332;
    public static final int design_snackbar_background_color = 2131100333;
    /**
     * The dim_foreground_ quartet takes 2131100334 to 337 right after
     * design_snackbar_background_color at 333, since "des" < "dim". Disabled precedes the plain
     * material form because "di" < "ma", and each keeps dark before light.
     */
    public static final int dim_foreground_disabled_material_dark = 2131100334;
    public static final int dim_foreground_disabled_material_light = 2131100335;
    public static final int dim_foreground_material_dark = 2131100336;
    public static final int dim_foreground_material_light = 2131100337;
    /**
     * error_color_material jumps to 2131100350, so the 12 numbers 338 to 349 belong to no field.
     * Its dark and light forms take 350 and 351, and the following exo_ names continue the run
     * because "er" < "ex".
     */
    public static final int error_color_material_dark = 2131100350;
    public static final int error_color_material_light = 2131100351;
    /**
     * The seven exo_ entries take 2131100352 to 358. The black_opacity pair and white_opacity_70
     * follow their color word, and exo_white at 357 precedes exo_white_opacity_70 at 358 as its
     * prefix.
     */
    public static final int exo_black_opacity_60 = 2131100352;
    public static final int exo_black_opacity_70 = 2131100353;
    public static final int exo_bottom_bar_background = 2131100354;
    public static final int exo_edit_mode_background_color = 2131100355;
    public static final int exo_styled_error_message_background = 2131100356;
    public static final int exo_white = 2131100357;
    public static final int exo_white_opacity_70 = 2131100358;
    /**
     * The foreground_material pair at 359 and 360 and the ten gnt_ entries at 361 to 370 continue
     * without a gap. gnt_test_background_color at 368 precedes gnt_test_background_color_2 at 369
     * because a name that is a prefix of another sorts first.
     */
    public static final int foreground_material_dark = 2131100359;
    public static final int foreground_material_light = 2131100360;
    public static final int gnt_ad_green = 2131100361;
    public static final int gnt_black = 2131100362;
    public static final int gnt_blue = 2131100363;
    public static final int gnt_gray = 2131100364;
    public static final int gnt_green = 2131100365;
    public static final int gnt_outline = 2131100366;
    public static final int gnt_red = 2131100367;
    public static final int gnt_test_background_color = 2131100368;
    public static final int gnt_test_background_color_2 = 2131100369;
    public static final int gnt_white = 2131100370;
    /**
     * highlighted_text_material takes 371 and 372, and then the values jump to 2131100402 for the
     * first m3_ name, so the 29 numbers 373 to 401 belong to no field.
     */
    public static final int highlighted_text_material_dark = 2131100371;
    public static final int highlighted_text_material_light = 2131100372;
    /**
     * The m3_ names run without a single gap from 2131100402 to 836: 435 fields on 435 consecutive
     * values. They sort before material_ because '3' (51) is smaller than 'a' (97). Inside,
     * selector and non-selector forms of a name are separate fields; m3_button_ripple_color at 409
     * precedes m3_button_ripple_color_selector at 410 as its prefix.
     */
    public static final int m3_appbar_overlay_color = 2131100402;
    public static final int m3_assist_chip_icon_tint_color = 2131100403;
    public static final int m3_assist_chip_stroke_color = 2131100404;
    public static final int m3_bottom_sheet_drag_handle_color = 2131100405;
    public static final int m3_button_background_color_selector = 2131100406;
    public static final int m3_button_foreground_color_selector = 2131100407;
    public static final int m3_button_outline_color_selector = 2131100408;
    public static final int m3_button_ripple_color = 2131100409;
    public static final int m3_button_ripple_color_selector = 2131100410;
    public static final int m3_calendar_item_disabled_text = 2131100411;
    public static final int m3_calendar_item_stroke_color = 2131100412;
    public static final int m3_card_foreground_color = 2131100413;
    public static final int m3_card_ripple_color = 2131100414;
    public static final int m3_card_stroke_color = 2131100415;
    public static final int m3_checkbox_button_icon_tint = 2131100416;
    public static final int m3_checkbox_button_tint = 2131100417;
    public static final int m3_chip_assist_text_color = 2131100418;
    public static final int m3_chip_background_color = 2131100419;
    public static final int m3_chip_ripple_color = 2131100420;
    public static final int m3_chip_stroke_color = 2131100421;
    public static final int m3_chip_text_color = 2131100422;
    /**
     * The m3_ text colors come in three families that sort as dark, default, dynamic, because "da"
     * < "de" < "dy". Each dynamic dark name sorts before dynamic default, so
     * m3_dynamic_dark_default_color_primary_text is 430 while
     * m3_dynamic_default_color_primary_text is 435.
     */
    public static final int m3_dark_default_color_primary_text = 2131100423;
    public static final int m3_dark_default_color_secondary_text = 2131100424;
    public static final int m3_dark_highlighted_text = 2131100425;
    public static final int m3_dark_hint_foreground = 2131100426;
    public static final int m3_dark_primary_text_disable_only = 2131100427;
    public static final int m3_default_color_primary_text = 2131100428;
    public static final int m3_default_color_secondary_text = 2131100429;
    public static final int m3_dynamic_dark_default_color_primary_text = 2131100430;
    public static final int m3_dynamic_dark_default_color_secondary_text = 2131100431;
    public static final int m3_dynamic_dark_highlighted_text = 2131100432;
    public static final int m3_dynamic_dark_hint_foreground = 2131100433;
    public static final int m3_dynamic_dark_primary_text_disable_only = 2131100434;
    public static final int m3_dynamic_default_color_primary_text = 2131100435;
    public static final int m3_dynamic_default_color_secondary_text = 2131100436;
    public static final int m3_dynamic_highlighted_text = 2131100437;
    public static final int m3_dynamic_hint_foreground = 2131100438;
    public static final int m3_dynamic_primary_text_disable_only = 2131100439;
    public static final int m3_efab_ripple_color_selector = 2131100440;
    public static final int m3_elevated_chip_background_color = 2131100441;
    public static final int m3_fab_efab_background_color_selector = 2131100442;
    public static final int m3_fab_efab_foreground_color_selector = 2131100443;
    public static final int m3_fab_ripple_color_selector = 2131100444;
    public static final int m3_filled_icon_button_container_color_selector = 2131100445;
    public static final int m3_highlighted_text = 2131100446;
    public static final int m3_hint_foreground = 2131100447;
    public static final int m3_icon_button_icon_color_selector = 2131100448;
    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131100449;
    public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131100450;
    public static final int m3_navigation_bar_ripple_color_selector = 2131100451;
    public static final int m3_navigation_item_background_color = 2131100452;
    public static final int m3_navigation_item_icon_tint = 2131100453;
    public static final int m3_navigation_item_ripple_color = 2131100454;
    public static final int m3_navigation_item_text_color = 2131100455;
    public static final int m3_navigation_rail_item_with_indicator_icon_tint = 2131100456;
    public static final int m3_navigation_rail_item_with_indicator_label_tint = 2131100457;
    public static final int m3_navigation_rail_ripple_color_selector = 2131100458;
    public static final int m3_popupmenu_overlay_color = 2131100459;
    public static final int m3_primary_text_disable_only = 2131100460;
    public static final int m3_radiobutton_button_tint = 2131100461;
    public static final int m3_radiobutton_ripple_tint = 2131100462;
    /**
     * The reference palette starts with m3_ref_palette_black at 2131100463. The dynamic neutral
     * palette then holds 24 tones at 464 to 487, ordered as text: 0, 10, 100, 12, 17, 20, 22, 24,
     * 30, 4, 40, 50, 6, 60 and so on. So neutral4 lands at 473, between neutral30 at 472 and
     * neutral40 at 474, and neutral100 at 466 sits just after neutral10.
     */
    public static final int m3_ref_palette_black = 2131100463;
    public static final int m3_ref_palette_dynamic_neutral0 = 2131100464;
    public static final int m3_ref_palette_dynamic_neutral10 = 2131100465;
    public static final int m3_ref_palette_dynamic_neutral100 = 2131100466;
    public static final int m3_ref_palette_dynamic_neutral12 = 2131100467;
    public static final int m3_ref_palette_dynamic_neutral17 = 2131100468;
    public static final int m3_ref_palette_dynamic_neutral20 = 2131100469;
    public static final int m3_ref_palette_dynamic_neutral22 = 2131100470;
    public static final int m3_ref_palette_dynamic_neutral24 = 2131100471;
    public static final int m3_ref_palette_dynamic_neutral30 = 2131100472;
    public static final int m3_ref_palette_dynamic_neutral4 = 2131100473;
    public static final int m3_ref_palette_dynamic_neutral40 = 2131100474;
    public static final int m3_ref_palette_dynamic_neutral50 = 2131100475;
    public static final int m3_ref_palette_dynamic_neutral6 = 2131100476;
    public static final int m3_ref_palette_dynamic_neutral60 = 2131100477;
    public static final int m3_ref_palette_dynamic_neutral70 = 2131100478;
    public static final int m3_ref_palette_dynamic_neutral80 = 2131100479;
    public static final int m3_ref_palette_dynamic_neutral87 = 2131100480;
    public static final int m3_ref_palette_dynamic_neutral90 = 2131100481;
    public static final int m3_ref_palette_dynamic_neutral92 = 2131100482;
    public static final int m3_ref_palette_dynamic_neutral94 = 2131100483;
    public static final int m3_ref_palette_dynamic_neutral95 = 2131100484;
    public static final int m3_ref_palette_dynamic_neutral96 = 2131100485;
    public static final int m3_ref_palette_dynamic_neutral98 = 2131100486;
    public static final int m3_ref_palette_dynamic_neutral99 = 2131100487;
    /**
     * The dynamic neutral_variant palette follows the dynamic neutral one because '9' (57) in
     * "neutral99" sorts before '_' (95) in "neutral_". It repeats the 24-tone text order, taking
     * 2131100488 to 511, so variant4 is at 497.
     */
    public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131100488;
    public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131100489;
    public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131100490;
    public static final int m3_ref_palette_dynamic_neutral_variant12 = 2131100491;
    public static final int m3_ref_palette_dynamic_neutral_variant17 = 2131100492;
    public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131100493;
    public static final int m3_ref_palette_dynamic_neutral_variant22 = 2131100494;
    public static final int m3_ref_palette_dynamic_neutral_variant24 = 2131100495;
    public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131100496;
    public static final int m3_ref_palette_dynamic_neutral_variant4 = 2131100497;
    public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131100498;
    public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131100499;
    public static final int m3_ref_palette_dynamic_neutral_variant6 = 2131100500;
    public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131100501;
    public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131100502;
    public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131100503;
    public static final int m3_ref_palette_dynamic_neutral_variant87 = 2131100504;
    public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131100505;
    public static final int m3_ref_palette_dynamic_neutral_variant92 = 2131100506;
    public static final int m3_ref_palette_dynamic_neutral_variant94 = 2131100507;
    public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131100508;
    public static final int m3_ref_palette_dynamic_neutral_variant96 = 2131100509;
    public static final int m3_ref_palette_dynamic_neutral_variant98 = 2131100510;
    public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131100511;
    /**
     * The dynamic primary, secondary and tertiary palettes each hold 13 tones, 0, 10, 100, 20
     * through 90, 95, 99, and together fill 2131100512 to 550 in three blocks of 13. Tone 100
     * always comes third, at 514, 527 and 540, because "10" is a prefix of "100".
     */
    public static final int m3_ref_palette_dynamic_primary0 = 2131100512;
    public static final int m3_ref_palette_dynamic_primary10 = 2131100513;
    public static final int m3_ref_palette_dynamic_primary100 = 2131100514;
    public static final int m3_ref_palette_dynamic_primary20 = 2131100515;
    public static final int m3_ref_palette_dynamic_primary30 = 2131100516;
    public static final int m3_ref_palette_dynamic_primary40 = 2131100517;
    public static final int m3_ref_palette_dynamic_primary50 = 2131100518;
    public static final int m3_ref_palette_dynamic_primary60 = 2131100519;
    public static final int m3_ref_palette_dynamic_primary70 = 2131100520;
    public static final int m3_ref_palette_dynamic_primary80 = 2131100521;
    public static final int m3_ref_palette_dynamic_primary90 = 2131100522;
    public static final int m3_ref_palette_dynamic_primary95 = 2131100523;
    public static final int m3_ref_palette_dynamic_primary99 = 2131100524;
    public static final int m3_ref_palette_dynamic_secondary0 = 2131100525;
    public static final int m3_ref_palette_dynamic_secondary10 = 2131100526;
    public static final int m3_ref_palette_dynamic_secondary100 = 2131100527;
    public static final int m3_ref_palette_dynamic_secondary20 = 2131100528;
    public static final int m3_ref_palette_dynamic_secondary30 = 2131100529;
    public static final int m3_ref_palette_dynamic_secondary40 = 2131100530;
    public static final int m3_ref_palette_dynamic_secondary50 = 2131100531;
    public static final int m3_ref_palette_dynamic_secondary60 = 2131100532;
    public static final int m3_ref_palette_dynamic_secondary70 = 2131100533;
    public static final int m3_ref_palette_dynamic_secondary80 = 2131100534;
    public static final int m3_ref_palette_dynamic_secondary90 = 2131100535;
    public static final int m3_ref_palette_dynamic_secondary95 = 2131100536;
    public static final int m3_ref_palette_dynamic_secondary99 = 2131100537;
    public static final int m3_ref_palette_dynamic_tertiary0 = 2131100538;
    public static final int m3_ref_palette_dynamic_tertiary10 = 2131100539;
    public static final int m3_ref_palette_dynamic_tertiary100 = 2131100540;
    public static final int m3_ref_palette_dynamic_tertiary20 = 2131100541;
    public static final int m3_ref_palette_dynamic_tertiary30 = 2131100542;
    public static final int m3_ref_palette_dynamic_tertiary40 = 2131100543;
    public static final int m3_ref_palette_dynamic_tertiary50 = 2131100544;
    public static final int m3_ref_palette_dynamic_tertiary60 = 2131100545;
    public static final int m3_ref_palette_dynamic_tertiary70 = 2131100546;
    public static final int m3_ref_palette_dynamic_tertiary80 = 2131100547;
    public static final int m3_ref_palette_dynamic_tertiary90 = 2131100548;
    public static final int m3_ref_palette_dynamic_tertiary95 = 2131100549;
    public static final int m3_ref_palette_dynamic_tertiary99 = 2131100550;
    /**
     * The non-dynamic palettes follow the dynamic ones since "dy" < "er". The error palette takes
     * 13 tones at 551 to 563, and the neutral palette at 564 to 587 repeats the 24-tone text order
     * of its dynamic counterpart, so neutral4 is at 573.
     */
    public static final int m3_ref_palette_error0 = 2131100551;
    public static final int m3_ref_palette_error10 = 2131100552;
    public static final int m3_ref_palette_error100 = 2131100553;
    public static final int m3_ref_palette_error20 = 2131100554;
    public static final int m3_ref_palette_error30 = 2131100555;
    public static final int m3_ref_palette_error40 = 2131100556;
    public static final int m3_ref_palette_error50 = 2131100557;
    public static final int m3_ref_palette_error60 = 2131100558;
    public static final int m3_ref_palette_error70 = 2131100559;
    public static final int m3_ref_palette_error80 = 2131100560;
    public static final int m3_ref_palette_error90 = 2131100561;
    public static final int m3_ref_palette_error95 = 2131100562;
    public static final int m3_ref_palette_error99 = 2131100563;
    public static final int m3_ref_palette_neutral0 = 2131100564;
    public static final int m3_ref_palette_neutral10 = 2131100565;
    public static final int m3_ref_palette_neutral100 = 2131100566;
    public static final int m3_ref_palette_neutral12 = 2131100567;
    public static final int m3_ref_palette_neutral17 = 2131100568;
    public static final int m3_ref_palette_neutral20 = 2131100569;
    public static final int m3_ref_palette_neutral22 = 2131100570;
    public static final int m3_ref_palette_neutral24 = 2131100571;
    public static final int m3_ref_palette_neutral30 = 2131100572;
    public static final int m3_ref_palette_neutral4 = 2131100573;
    public static final int m3_ref_palette_neutral40 = 2131100574;
    public static final int m3_ref_palette_neutral50 = 2131100575;
    public static final int m3_ref_palette_neutral6 = 2131100576;
    public static final int m3_ref_palette_neutral60 = 2131100577;
    public static final int m3_ref_palette_neutral70 = 2131100578;
    public static final int m3_ref_palette_neutral80 = 2131100579;
    public static final int m3_ref_palette_neutral87 = 2131100580;
    public static final int m3_ref_palette_neutral90 = 2131100581;
    public static final int m3_ref_palette_neutral92 = 2131100582;
    public static final int m3_ref_palette_neutral94 = 2131100583;
    public static final int m3_ref_palette_neutral95 = 2131100584;
    public static final int m3_ref_palette_neutral96 = 2131100585;
    public static final int m3_ref_palette_neutral98 = 2131100586;
    public static final int m3_ref_palette_neutral99 = 2131100587;
    /**
     * The non-dynamic neutral_variant palette has 13 tones, not 24, and takes 588 to 600. Primary,
     * secondary and tertiary then take 13 each at 601 to 613, 614 to 626 and 627 to 639, and
     * m3_ref_palette_white closes the palette at 640 because 't' < 'w'.
     */
    public static final int m3_ref_palette_neutral_variant0 = 2131100588;
    public static final int m3_ref_palette_neutral_variant10 = 2131100589;
    public static final int m3_ref_palette_neutral_variant100 = 2131100590;
    public static final int m3_ref_palette_neutral_variant20 = 2131100591;
    public static final int m3_ref_palette_neutral_variant30 = 2131100592;
    public static final int m3_ref_palette_neutral_variant40 = 2131100593;
    public static final int m3_ref_palette_neutral_variant50 = 2131100594;
    public static final int m3_ref_palette_neutral_variant60 = 2131100595;
    public static final int m3_ref_palette_neutral_variant70 = 2131100596;
    public static final int m3_ref_palette_neutral_variant80 = 2131100597;
    public static final int m3_ref_palette_neutral_variant90 = 2131100598;
    public static final int m3_ref_palette_neutral_variant95 = 2131100599;
    public static final int m3_ref_palette_neutral_variant99 = 2131100600;
    public static final int m3_ref_palette_primary0 = 2131100601;
    public static final int m3_ref_palette_primary10 = 2131100602;
    public static final int m3_ref_palette_primary100 = 2131100603;
    public static final int m3_ref_palette_primary20 = 2131100604;
    public static final int m3_ref_palette_primary30 = 2131100605;
    public static final int m3_ref_palette_primary40 = 2131100606;
    public static final int m3_ref_palette_primary50 = 2131100607;
    public static final int m3_ref_palette_primary60 = 2131100608;
    public static final int m3_ref_palette_primary70 = 2131100609;
    public static final int m3_ref_palette_primary80 = 2131100610;
    public static final int m3_ref_palette_primary90 = 2131100611;
    public static final int m3_ref_palette_primary95 = 2131100612;
    public static final int m3_ref_palette_primary99 = 2131100613;
    public static final int m3_ref_palette_secondary0 = 2131100614;
    public static final int m3_ref_palette_secondary10 = 2131100615;
    public static final int m3_ref_palette_secondary100 = 2131100616;
    public static final int m3_ref_palette_secondary20 = 2131100617;
    public static final int m3_ref_palette_secondary30 = 2131100618;
    public static final int m3_ref_palette_secondary40 = 2131100619;
    public static final int m3_ref_palette_secondary50 = 2131100620;
    public static final int m3_ref_palette_secondary60 = 2131100621;
    public static final int m3_ref_palette_secondary70 = 2131100622;
    public static final int m3_ref_palette_secondary80 = 2131100623;
    public static final int m3_ref_palette_secondary90 = 2131100624;
    public static final int m3_ref_palette_secondary95 = 2131100625;
    public static final int m3_ref_palette_secondary99 = 2131100626;
    public static final int m3_ref_palette_tertiary0 = 2131100627;
    public static final int m3_ref_palette_tertiary10 = 2131100628;
    public static final int m3_ref_palette_tertiary100 = 2131100629;
    public static final int m3_ref_palette_tertiary20 = 2131100630;
    public static final int m3_ref_palette_tertiary30 = 2131100631;
    public static final int m3_ref_palette_tertiary40 = 2131100632;
    public static final int m3_ref_palette_tertiary50 = 2131100633;
    public static final int m3_ref_palette_tertiary60 = 2131100634;
    public static final int m3_ref_palette_tertiary70 = 2131100635;
    public static final int m3_ref_palette_tertiary80 = 2131100636;
    public static final int m3_ref_palette_tertiary90 = 2131100637;
    public static final int m3_ref_palette_tertiary95 = 2131100638;
    public static final int m3_ref_palette_tertiary99 = 2131100639;
    public static final int m3_ref_palette_white = 2131100640;
    /**
     * The selection, slider and switch entries take 641 to 651 in one run. Each slider name with a
     * _legacy form sits directly before it, for example active_track_color at 643 and
     * active_track_color_legacy at 644, while halo has only a legacy form at 645.
     */
    public static final int m3_selection_control_ripple_color_selector = 2131100641;
    public static final int m3_simple_item_ripple_color = 2131100642;
    public static final int m3_slider_active_track_color = 2131100643;
    public static final int m3_slider_active_track_color_legacy = 2131100644;
    public static final int m3_slider_halo_color_legacy = 2131100645;
    public static final int m3_slider_inactive_track_color = 2131100646;
    public static final int m3_slider_inactive_track_color_legacy = 2131100647;
    public static final int m3_slider_thumb_color = 2131100648;
    public static final int m3_slider_thumb_color_legacy = 2131100649;
    public static final int m3_switch_thumb_tint = 2131100650;
    public static final int m3_switch_track_tint = 2131100651;
    /**
     * The m3_sys_color_ block lays out six families in name order: dark at 652 to 685,
     * dynamic_dark at 686 to 719, dynamic_light at 720 to 753, dynamic fixed at 754 to 765, light
     * at 766 to 799 and plain fixed at 800 to 811. Each dark, dynamic_dark, dynamic_light and
     * light family holds the same 34 names in the same order, so a token sits 34 higher in the
     * next family; dark primary is 671 and dynamic_dark primary is 705.
     */
    public static final int m3_sys_color_dark_background = 2131100652;
    public static final int m3_sys_color_dark_error = 2131100653;
    public static final int m3_sys_color_dark_error_container = 2131100654;
    public static final int m3_sys_color_dark_inverse_on_surface = 2131100655;
    public static final int m3_sys_color_dark_inverse_primary = 2131100656;
    public static final int m3_sys_color_dark_inverse_surface = 2131100657;
    public static final int m3_sys_color_dark_on_background = 2131100658;
    public static final int m3_sys_color_dark_on_error = 2131100659;
    public static final int m3_sys_color_dark_on_error_container = 2131100660;
    public static final int m3_sys_color_dark_on_primary = 2131100661;
    public static final int m3_sys_color_dark_on_primary_container = 2131100662;
    public static final int m3_sys_color_dark_on_secondary = 2131100663;
    public static final int m3_sys_color_dark_on_secondary_container = 2131100664;
    public static final int m3_sys_color_dark_on_surface = 2131100665;
    public static final int m3_sys_color_dark_on_surface_variant = 2131100666;
    public static final int m3_sys_color_dark_on_tertiary = 2131100667;
    public static final int m3_sys_color_dark_on_tertiary_container = 2131100668;
    public static final int m3_sys_color_dark_outline = 2131100669;
    public static final int m3_sys_color_dark_outline_variant = 2131100670;
    public static final int m3_sys_color_dark_primary = 2131100671;
    public static final int m3_sys_color_dark_primary_container = 2131100672;
    public static final int m3_sys_color_dark_secondary = 2131100673;
    public static final int m3_sys_color_dark_secondary_container = 2131100674;
    public static final int m3_sys_color_dark_surface = 2131100675;
    public static final int m3_sys_color_dark_surface_bright = 2131100676;
    public static final int m3_sys_color_dark_surface_container = 2131100677;
    public static final int m3_sys_color_dark_surface_container_high = 2131100678;
    public static final int m3_sys_color_dark_surface_container_highest = 2131100679;
    public static final int m3_sys_color_dark_surface_container_low = 2131100680;
    public static final int m3_sys_color_dark_surface_container_lowest = 2131100681;
    public static final int m3_sys_color_dark_surface_dim = 2131100682;
    public static final int m3_sys_color_dark_surface_variant = 2131100683;
    public static final int m3_sys_color_dark_tertiary = 2131100684;
    public static final int m3_sys_color_dark_tertiary_container = 2131100685;
    public static final int m3_sys_color_dynamic_dark_background = 2131100686;
    public static final int m3_sys_color_dynamic_dark_error = 2131100687;
    public static final int m3_sys_color_dynamic_dark_error_container = 2131100688;
    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100689;
    public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131100690;
    public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131100691;
    public static final int m3_sys_color_dynamic_dark_on_background = 2131100692;
    public static final int m3_sys_color_dynamic_dark_on_error = 2131100693;
    public static final int m3_sys_color_dynamic_dark_on_error_container = 2131100694;
    public static final int m3_sys_color_dynamic_dark_on_primary = 2131100695;
    public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131100696;
    public static final int m3_sys_color_dynamic_dark_on_secondary = 2131100697;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131100698;
    public static final int m3_sys_color_dynamic_dark_on_surface = 2131100699;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131100700;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131100701;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100702;
    public static final int m3_sys_color_dynamic_dark_outline = 2131100703;
    public static final int m3_sys_color_dynamic_dark_outline_variant = 2131100704;
    public static final int m3_sys_color_dynamic_dark_primary = 2131100705;
    public static final int m3_sys_color_dynamic_dark_primary_container = 2131100706;
    public static final int m3_sys_color_dynamic_dark_secondary = 2131100707;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 2131100708;
    public static final int m3_sys_color_dynamic_dark_surface = 2131100709;
    public static final int m3_sys_color_dynamic_dark_surface_bright = 2131100710;
    public static final int m3_sys_color_dynamic_dark_surface_container = 2131100711;
    public static final int m3_sys_color_dynamic_dark_surface_container_high = 2131100712;
    public static final int m3_sys_color_dynamic_dark_surface_container_highest = 2131100713;
    public static final int m3_sys_color_dynamic_dark_surface_container_low = 2131100714;
    public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 2131100715;
    public static final int m3_sys_color_dynamic_dark_surface_dim = 2131100716;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 2131100717;
    public static final int m3_sys_color_dynamic_dark_tertiary = 2131100718;
    public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131100719;
    public static final int m3_sys_color_dynamic_light_background = 2131100720;
    public static final int m3_sys_color_dynamic_light_error = 2131100721;
    public static final int m3_sys_color_dynamic_light_error_container = 2131100722;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131100723;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 2131100724;
    public static final int m3_sys_color_dynamic_light_inverse_surface = 2131100725;
    public static final int m3_sys_color_dynamic_light_on_background = 2131100726;
    public static final int m3_sys_color_dynamic_light_on_error = 2131100727;
    public static final int m3_sys_color_dynamic_light_on_error_container = 2131100728;
    public static final int m3_sys_color_dynamic_light_on_primary = 2131100729;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 2131100730;
    public static final int m3_sys_color_dynamic_light_on_secondary = 2131100731;
    public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131100732;
    public static final int m3_sys_color_dynamic_light_on_surface = 2131100733;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131100734;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 2131100735;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131100736;
    public static final int m3_sys_color_dynamic_light_outline = 2131100737;
    public static final int m3_sys_color_dynamic_light_outline_variant = 2131100738;
    public static final int m3_sys_color_dynamic_light_primary = 2131100739;
    public static final int m3_sys_color_dynamic_light_primary_container = 2131100740;
    public static final int m3_sys_color_dynamic_light_secondary = 2131100741;
    public static final int m3_sys_color_dynamic_light_secondary_container = 2131100742;
    public static final int m3_sys_color_dynamic_light_surface = 2131100743;
    public static final int m3_sys_color_dynamic_light_surface_bright = 2131100744;
    public static final int m3_sys_color_dynamic_light_surface_container = 2131100745;
    public static final int m3_sys_color_dynamic_light_surface_container_high = 2131100746;
    public static final int m3_sys_color_dynamic_light_surface_container_highest = 2131100747;
    public static final int m3_sys_color_dynamic_light_surface_container_low = 2131100748;
    public static final int m3_sys_color_dynamic_light_surface_container_lowest = 2131100749;
    public static final int m3_sys_color_dynamic_light_surface_dim = 2131100750;
    public static final int m3_sys_color_dynamic_light_surface_variant = 2131100751;
    public static final int m3_sys_color_dynamic_light_tertiary = 2131100752;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 2131100753;
    /**
     * The 12 dynamic fixed tokens land after the dynamic_light family because "dynamic_o" and
     * "dynamic_p" sort after "dynamic_l". on_ forms come first, at 754 to 759, then primary,
     * secondary and tertiary fixed with their _dim forms at 760 to 765.
     */
    public static final int m3_sys_color_dynamic_on_primary_fixed = 2131100754;
    public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 2131100755;
    public static final int m3_sys_color_dynamic_on_secondary_fixed = 2131100756;
    public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 2131100757;
    public static final int m3_sys_color_dynamic_on_tertiary_fixed = 2131100758;
    public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2131100759;
    public static final int m3_sys_color_dynamic_primary_fixed = 2131100760;
    public static final int m3_sys_color_dynamic_primary_fixed_dim = 2131100761;
    public static final int m3_sys_color_dynamic_secondary_fixed = 2131100762;
    public static final int m3_sys_color_dynamic_secondary_fixed_dim = 2131100763;
    public static final int m3_sys_color_dynamic_tertiary_fixed = 2131100764;
    public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 2131100765;
    public static final int m3_sys_color_light_background = 2131100766;
    public static final int m3_sys_color_light_error = 2131100767;
    public static final int m3_sys_color_light_error_container = 2131100768;
    public static final int m3_sys_color_light_inverse_on_surface = 2131100769;
    public static final int m3_sys_color_light_inverse_primary = 2131100770;
    public static final int m3_sys_color_light_inverse_surface = 2131100771;
    public static final int m3_sys_color_light_on_background = 2131100772;
    public static final int m3_sys_color_light_on_error = 2131100773;
    public static final int m3_sys_color_light_on_error_container = 2131100774;
    public static final int m3_sys_color_light_on_primary = 2131100775;
    public static final int m3_sys_color_light_on_primary_container = 2131100776;
    public static final int m3_sys_color_light_on_secondary = 2131100777;
    public static final int m3_sys_color_light_on_secondary_container = 2131100778;
    public static final int m3_sys_color_light_on_surface = 2131100779;
    public static final int m3_sys_color_light_on_surface_variant = 2131100780;
    public static final int m3_sys_color_light_on_tertiary = 2131100781;
    public static final int m3_sys_color_light_on_tertiary_container = 2131100782;
    public static final int m3_sys_color_light_outline = 2131100783;
    public static final int m3_sys_color_light_outline_variant = 2131100784;
    public static final int m3_sys_color_light_primary = 2131100785;
    public static final int m3_sys_color_light_primary_container = 2131100786;
    public static final int m3_sys_color_light_secondary = 2131100787;
    public static final int m3_sys_color_light_secondary_container = 2131100788;
    public static final int m3_sys_color_light_surface = 2131100789;
    public static final int m3_sys_color_light_surface_bright = 2131100790;
    public static final int m3_sys_color_light_surface_container = 2131100791;
    public static final int m3_sys_color_light_surface_container_high = 2131100792;
    public static final int m3_sys_color_light_surface_container_highest = 2131100793;
    public static final int m3_sys_color_light_surface_container_low = 2131100794;
    public static final int m3_sys_color_light_surface_container_lowest = 2131100795;
    public static final int m3_sys_color_light_surface_dim = 2131100796;
    public static final int m3_sys_color_light_surface_variant = 2131100797;
    public static final int m3_sys_color_light_tertiary = 2131100798;
    public static final int m3_sys_color_light_tertiary_container = 2131100799;
    /**
     * The plain fixed tokens take 800 to 811 after the whole light family, because "on_" sorts
     * after "light_". They follow the same 12-name order as the dynamic fixed set at 754 to 765,
     * so each one is exactly 46 higher; for example on_primary_fixed is 754 in the dynamic set and
     * 800 here.
     */
    public static final int m3_sys_color_on_primary_fixed = 2131100800;
    public static final int m3_sys_color_on_primary_fixed_variant = 2131100801;
    public static final int m3_sys_color_on_secondary_fixed = 2131100802;
    public static final int m3_sys_color_on_secondary_fixed_variant = 2131100803;
    public static final int m3_sys_color_on_tertiary_fixed = 2131100804;
    public static final int m3_sys_color_on_tertiary_fixed_variant = 2131100805;
    public static final int m3_sys_color_primary_fixed = 2131100806;
    public static final int m3_sys_color_primary_fixed_dim = 2131100807;
    public static final int m3_sys_color_secondary_fixed = 2131100808;
    public static final int m3_sys_color_secondary_fixed_dim = 2131100809;
    public static final int m3_sys_color_tertiary_fixed = 2131100810;
    public static final int m3_sys_color_tertiary_fixed_dim = 2131100811;
    /**
     * The last m3_ names, tabs, text_button, textfield, timepicker and tonal, take 812 to 836.
     * Each tabs name is followed by its _secondary form, for example icon_color at 812 and
     * icon_color_secondary at 813. text_button precedes textfield because '_' (95) sorts before
     * 'f' (102).
     */
    public static final int m3_tabs_icon_color = 2131100812;
    public static final int m3_tabs_icon_color_secondary = 2131100813;
    public static final int m3_tabs_ripple_color = 2131100814;
    public static final int m3_tabs_ripple_color_secondary = 2131100815;
    public static final int m3_tabs_text_color = 2131100816;
    public static final int m3_tabs_text_color_secondary = 2131100817;
    public static final int m3_text_button_background_color_selector = 2131100818;
    public static final int m3_text_button_foreground_color_selector = 2131100819;
    public static final int m3_text_button_ripple_color_selector = 2131100820;
    public static final int m3_textfield_filled_background_color = 2131100821;
    public static final int m3_textfield_indicator_text_color = 2131100822;
    public static final int m3_textfield_input_text_color = 2131100823;
    public static final int m3_textfield_label_color = 2131100824;
    public static final int m3_textfield_stroke_color = 2131100825;
    public static final int m3_timepicker_button_background_color = 2131100826;
    public static final int m3_timepicker_button_ripple_color = 2131100827;
    public static final int m3_timepicker_button_text_color = 2131100828;
    public static final int m3_timepicker_clock_text_color = 2131100829;
    public static final int m3_timepicker_display_background_color = 2131100830;
    public static final int m3_timepicker_display_ripple_color = 2131100831;
    public static final int m3_timepicker_display_text_color = 2131100832;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 2131100833;
    public static final int m3_timepicker_secondary_text_button_text_color = 2131100834;
    public static final int m3_timepicker_time_input_stroke_color = 2131100835;
    public static final int m3_tonal_button_ripple_color_selector = 2131100836;
    /**
     * The material_ run starts at 2131100837, straight after the last m3_ value, and runs unbroken
     * to 2131101000. The blue_grey tones 800, 900, 950 take 837 to 839, and deep_teal 200 and 500
     * take 841 and 842, with cursor and divider fitting between by letter order.
     */
    public static final int material_blue_grey_800 = 2131100837;
    public static final int material_blue_grey_900 = 2131100838;
    public static final int material_blue_grey_950 = 2131100839;
    public static final int material_cursor_color = 2131100840;
    public static final int material_deep_teal_200 = 2131100841;
    public static final int material_deep_teal_500 = 2131100842;
    public static final int material_divider_color = 2131100843;
    /**
     * The dynamic_color_ error tokens take 844 to 851, four dark then four light, and sort before
     * the dynamic palettes because "dynamic_c" < "dynamic_n". Each group orders error,
     * error_container, on_error, on_error_container.
     */
    public static final int material_dynamic_color_dark_error = 2131100844;
    public static final int material_dynamic_color_dark_error_container = 2131100845;
    public static final int material_dynamic_color_dark_on_error = 2131100846;
    public static final int material_dynamic_color_dark_on_error_container = 2131100847;
    public static final int material_dynamic_color_light_error = 2131100848;
    public static final int material_dynamic_color_light_error_container = 2131100849;
    public static final int material_dynamic_color_light_on_error = 2131100850;
    public static final int material_dynamic_color_light_on_error_container = 2131100851;
    /**
     * Five material_dynamic_ palettes, neutral, neutral_variant, primary, secondary and tertiary,
     * each hold the same 13 tones and fill 2131100852 to 916 in blocks of 13. So the same tone is
     * 13 higher in each next palette: primary40 is 883 and secondary40 is 896. These palettes use
     * the 13-tone set even for neutral, unlike the 24-tone m3_ dynamic neutral palette.
     */
    public static final int material_dynamic_neutral0 = 2131100852;
    public static final int material_dynamic_neutral10 = 2131100853;
    public static final int material_dynamic_neutral100 = 2131100854;
    public static final int material_dynamic_neutral20 = 2131100855;
    public static final int material_dynamic_neutral30 = 2131100856;
    public static final int material_dynamic_neutral40 = 2131100857;
    public static final int material_dynamic_neutral50 = 2131100858;
    public static final int material_dynamic_neutral60 = 2131100859;
    public static final int material_dynamic_neutral70 = 2131100860;
    public static final int material_dynamic_neutral80 = 2131100861;
    public static final int material_dynamic_neutral90 = 2131100862;
    public static final int material_dynamic_neutral95 = 2131100863;
    public static final int material_dynamic_neutral99 = 2131100864;
    public static final int material_dynamic_neutral_variant0 = 2131100865;
    public static final int material_dynamic_neutral_variant10 = 2131100866;
    public static final int material_dynamic_neutral_variant100 = 2131100867;
    public static final int material_dynamic_neutral_variant20 = 2131100868;
    public static final int material_dynamic_neutral_variant30 = 2131100869;
    public static final int material_dynamic_neutral_variant40 = 2131100870;
    public static final int material_dynamic_neutral_variant50 = 2131100871;
    public static final int material_dynamic_neutral_variant60 = 2131100872;
    public static final int material_dynamic_neutral_variant70 = 2131100873;
    public static final int material_dynamic_neutral_variant80 = 2131100874;
    public static final int material_dynamic_neutral_variant90 = 2131100875;
    public static final int material_dynamic_neutral_variant95 = 2131100876;
    public static final int material_dynamic_neutral_variant99 = 2131100877;
    public static final int material_dynamic_primary0 = 2131100878;
    public static final int material_dynamic_primary10 = 2131100879;
    public static final int material_dynamic_primary100 = 2131100880;
    public static final int material_dynamic_primary20 = 2131100881;
    public static final int material_dynamic_primary30 = 2131100882;
    public static final int material_dynamic_primary40 = 2131100883;
    public static final int material_dynamic_primary50 = 2131100884;
    public static final int material_dynamic_primary60 = 2131100885;
    public static final int material_dynamic_primary70 = 2131100886;
    public static final int material_dynamic_primary80 = 2131100887;
    public static final int material_dynamic_primary90 = 2131100888;
    public static final int material_dynamic_primary95 = 2131100889;
    public static final int material_dynamic_primary99 = 2131100890;
    public static final int material_dynamic_secondary0 = 2131100891;
    public static final int material_dynamic_secondary10 = 2131100892;
    public static final int material_dynamic_secondary100 = 2131100893;
    public static final int material_dynamic_secondary20 = 2131100894;
    public static final int material_dynamic_secondary30 = 2131100895;
    public static final int material_dynamic_secondary40 = 2131100896;
    public static final int material_dynamic_secondary50 = 2131100897;
    public static final int material_dynamic_secondary60 = 2131100898;
    public static final int material_dynamic_secondary70 = 2131100899;
    public static final int material_dynamic_secondary80 = 2131100900;
    public static final int material_dynamic_secondary90 = 2131100901;
    public static final int material_dynamic_secondary95 = 2131100902;
    public static final int material_dynamic_secondary99 = 2131100903;
    public static final int material_dynamic_tertiary0 = 2131100904;
    public static final int material_dynamic_tertiary10 = 2131100905;
    public static final int material_dynamic_tertiary100 = 2131100906;
    public static final int material_dynamic_tertiary20 = 2131100907;
    public static final int material_dynamic_tertiary30 = 2131100908;
    public static final int material_dynamic_tertiary40 = 2131100909;
    public static final int material_dynamic_tertiary50 = 2131100910;
    public static final int material_dynamic_tertiary60 = 2131100911;
    public static final int material_dynamic_tertiary70 = 2131100912;
    public static final int material_dynamic_tertiary80 = 2131100913;
    public static final int material_dynamic_tertiary90 = 2131100914;
    public static final int material_dynamic_tertiary95 = 2131100915;
    public static final int material_dynamic_tertiary99 = 2131100916;
    /**
     * The material_grey_ tones 100, 300, 50, 600, 800, 850, 900 take 917 to 923 in that text
     * order, so grey_50 sits at 919 between grey_300 at 918 and grey_600 at 920.
     */
    public static final int material_grey_100 = 2131100917;
    public static final int material_grey_300 = 2131100918;
    public static final int material_grey_50 = 2131100919;
    public static final int material_grey_600 = 2131100920;
    public static final int material_grey_800 = 2131100921;
    public static final int material_grey_850 = 2131100922;
    public static final int material_grey_900 = 2131100923;
    /**
     * The harmonized error quartet at 924 to 927 keeps the error, container, on_error,
     * on_error_container order. The on_background, on_primary and on_surface entries at 928 to 937
     * each order disabled, emphasis_high_type, emphasis_medium by letter, and on_surface_stroke at
     * 937 ends the run because 's' sorts last.
     */
    public static final int material_harmonized_color_error = 2131100924;
    public static final int material_harmonized_color_error_container = 2131100925;
    public static final int material_harmonized_color_on_error = 2131100926;
    public static final int material_harmonized_color_on_error_container = 2131100927;
    public static final int material_on_background_disabled = 2131100928;
    public static final int material_on_background_emphasis_high_type = 2131100929;
    public static final int material_on_background_emphasis_medium = 2131100930;
    public static final int material_on_primary_disabled = 2131100931;
    public static final int material_on_primary_emphasis_high_type = 2131100932;
    public static final int material_on_primary_emphasis_medium = 2131100933;
    public static final int material_on_surface_disabled = 2131100934;
    public static final int material_on_surface_emphasis_high_type = 2131100935;
    public static final int material_on_surface_emphasis_medium = 2131100936;
    public static final int material_on_surface_stroke = 2131100937;
    /**
     * The personalized__ names with a double underscore sort before personalized_color_ because
     * the second underscore (95) is smaller than 'c' (99). So highlighted_text and its _inverse
     * form take 938 and 939, and the personalized_color_ tokens then run from 940 through 985.
     */
    public static final int material_personalized__highlighted_text = 2131100938;
    public static final int material_personalized__highlighted_text_inverse = 2131100939;
    public static final int material_personalized_color_background = 2131100940;
    public static final int material_personalized_color_control_activated = 2131100941;
    public static final int material_personalized_color_control_highlight = 2131100942;
    public static final int material_personalized_color_control_normal = 2131100943;
    public static final int material_personalized_color_error = 2131100944;
    public static final int material_personalized_color_error_container = 2131100945;
    public static final int material_personalized_color_on_background = 2131100946;
    public static final int material_personalized_color_on_error = 2131100947;
    public static final int material_personalized_color_on_error_container = 2131100948;
    public static final int material_personalized_color_on_primary = 2131100949;
    public static final int material_personalized_color_on_primary_container = 2131100950;
    public static final int material_personalized_color_on_secondary = 2131100951;
    public static final int material_personalized_color_on_secondary_container = 2131100952;
    public static final int material_personalized_color_on_surface = 2131100953;
    public static final int material_personalized_color_on_surface_inverse = 2131100954;
    public static final int material_personalized_color_on_surface_variant = 2131100955;
    public static final int material_personalized_color_on_tertiary = 2131100956;
    public static final int material_personalized_color_on_tertiary_container = 2131100957;
    public static final int material_personalized_color_outline = 2131100958;
    public static final int material_personalized_color_outline_variant = 2131100959;
    public static final int material_personalized_color_primary = 2131100960;
    public static final int material_personalized_color_primary_container = 2131100961;
    public static final int material_personalized_color_primary_inverse = 2131100962;
    public static final int material_personalized_color_primary_text = 2131100963;
    public static final int material_personalized_color_primary_text_inverse = 2131100964;
    public static final int material_personalized_color_secondary = 2131100965;
    public static final int material_personalized_color_secondary_container = 2131100966;
    public static final int material_personalized_color_secondary_text = 2131100967;
    public static final int material_personalized_color_secondary_text_inverse = 2131100968;
    public static final int material_personalized_color_surface = 2131100969;
    public static final int material_personalized_color_surface_bright = 2131100970;
    public static final int material_personalized_color_surface_container = 2131100971;
    public static final int material_personalized_color_surface_container_high = 2131100972;
    public static final int material_personalized_color_surface_container_highest = 2131100973;
    public static final int material_personalized_color_surface_container_low = 2131100974;
    public static final int material_personalized_color_surface_container_lowest = 2131100975;
    public static final int material_personalized_color_surface_dim = 2131100976;
    public static final int material_personalized_color_surface_inverse = 2131100977;
    public static final int material_personalized_color_surface_variant = 2131100978;
    public static final int material_personalized_color_tertiary = 2131100979;
    public static final int material_personalized_color_tertiary_container = 2131100980;
    public static final int material_personalized_color_text_hint_foreground_inverse = 2131100981;
    public static final int material_personalized_color_text_primary_inverse = 2131100982;
    public static final int material_personalized_color_text_primary_inverse_disable_only = 2131100983;
    public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 2131100984;
    public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 2131100985;
    /**
     * The personalized hint and disable-only text entries at 986 to 989 sort after the
     * personalized_color_ tokens because 'h' and 'p' come after 'c'. The primary_inverse_text form
     * at 988 precedes primary_text at 989 because "primary_i" < "primary_t".
     */
    public static final int material_personalized_hint_foreground = 2131100986;
    public static final int material_personalized_hint_foreground_inverse = 2131100987;
    public static final int material_personalized_primary_inverse_text_disable_only = 2131100988;
    public static final int material_personalized_primary_text_disable_only = 2131100989;
    /**
     * The slider entries at 990 to 995 and the timepicker entries at 996 to 1000 close the
     * material_ run. After timepicker_modebutton_tint at 2131101000 the values jump to 2131101098,
     * so the 97 numbers 1001 to 1097 belong to no field.
     */
    public static final int material_slider_active_tick_marks_color = 2131100990;
    public static final int material_slider_active_track_color = 2131100991;
    public static final int material_slider_halo_color = 2131100992;
    public static final int material_slider_inactive_tick_marks_color = 2131100993;
    public static final int material_slider_inactive_track_color = 2131100994;
    public static final int material_slider_thumb_color = 2131100995;
    public static final int material_timepicker_button_background = 2131100996;
    public static final int material_timepicker_button_stroke = 2131100997;
    public static final int material_timepicker_clock_text_color = 2131100998;
    public static final int material_timepicker_clockface = 2131100999;
    public static final int material_timepicker_modebutton_tint = 2131101000;
    /**
     * The mtrl_ names run unbroken from 2131101098 to 1152. They sort after material_ because "ma"
     * < "mt". mtrl_btn_text_btn_ entries precede mtrl_btn_text_color_ since "text_b" < "text_c",
     * and mtrl_btn_transparent_bg_color at 1105 follows both because "te" < "tr".
     */
    public static final int mtrl_btn_bg_color_selector = 2131101098;
    public static final int mtrl_btn_ripple_color = 2131101099;
    public static final int mtrl_btn_stroke_color_selector = 2131101100;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131101101;
    public static final int mtrl_btn_text_btn_ripple_color = 2131101102;
    public static final int mtrl_btn_text_color_disabled = 2131101103;
    public static final int mtrl_btn_text_color_selector = 2131101104;
    public static final int mtrl_btn_transparent_bg_color = 2131101105;
    public static final int mtrl_calendar_item_stroke_color = 2131101106;
    public static final int mtrl_calendar_selected_range = 2131101107;
    public static final int mtrl_card_view_foreground = 2131101108;
    public static final int mtrl_card_view_ripple = 2131101109;
    public static final int mtrl_chip_background_color = 2131101110;
    public static final int mtrl_chip_close_icon_tint = 2131101111;
    public static final int mtrl_chip_surface_color = 2131101112;
    public static final int mtrl_chip_text_color = 2131101113;
    public static final int mtrl_choice_chip_background_color = 2131101114;
    public static final int mtrl_choice_chip_ripple_color = 2131101115;
    public static final int mtrl_choice_chip_text_color = 2131101116;
    public static final int mtrl_error = 2131101117;
    public static final int mtrl_fab_bg_color_selector = 2131101118;
    public static final int mtrl_fab_icon_text_color_selector = 2131101119;
    public static final int mtrl_fab_ripple_color = 2131101120;
    public static final int mtrl_filled_background_color = 2131101121;
    public static final int mtrl_filled_icon_tint = 2131101122;
    public static final int mtrl_filled_stroke_color = 2131101123;
    public static final int mtrl_indicator_text_color = 2131101124;
    public static final int mtrl_navigation_bar_colored_item_tint = 2131101125;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131101126;
    public static final int mtrl_navigation_bar_item_tint = 2131101127;
    public static final int mtrl_navigation_bar_ripple_color = 2131101128;
    public static final int mtrl_navigation_item_background_color = 2131101129;
    public static final int mtrl_navigation_item_icon_tint = 2131101130;
    public static final int mtrl_navigation_item_text_color = 2131101131;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131101132;
    public static final int mtrl_on_surface_ripple_color = 2131101133;
    public static final int mtrl_outlined_icon_tint = 2131101134;
    public static final int mtrl_outlined_stroke_color = 2131101135;
    public static final int mtrl_popupmenu_overlay_color = 2131101136;
    public static final int mtrl_scrim_color = 2131101137;
    public static final int mtrl_switch_thumb_icon_tint = 2131101138;
    public static final int mtrl_switch_thumb_tint = 2131101139;
    public static final int mtrl_switch_track_decoration_tint = 2131101140;
    public static final int mtrl_switch_track_tint = 2131101141;
    public static final int mtrl_tabs_colored_ripple_color = 2131101142;
    public static final int mtrl_tabs_icon_color_selector = 2131101143;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131101144;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131101145;
    public static final int mtrl_tabs_ripple_color = 2131101146;
    public static final int mtrl_text_btn_text_color_selector = 2131101147;
    public static final int mtrl_textinput_default_box_stroke_color = 2131101148;
    public static final int mtrl_textinput_disabled_color = 2131101149;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131101150;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131101151;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131101152;
    /**
     * The three notification_ entries take 1153 to 1155, continuing straight on from
     * mtrl_textinput_hovered_box_stroke_color at 1152. The values then jump to 2131101168 for the
     * first primary_ name, so 1156 to 1167 are held by no field.
     */
    public static final int notification_action_color_filter = 2131101153;
    public static final int notification_icon_bg_color = 2131101154;
    public static final int notification_material_background_media_default_color = 2131101155;
    /**
     * The eight primary_ entries fill 1168 to 1175. primary_dark_material precedes
     * primary_material because 'd' < 'm', and the text entries order default before disabled
     * because "de" < "di".
     */
    public static final int primary_dark_material_dark = 2131101168;
    public static final int primary_dark_material_light = 2131101169;
    public static final int primary_material_dark = 2131101170;
    public static final int primary_material_light = 2131101171;
    public static final int primary_text_default_material_dark = 2131101172;
    public static final int primary_text_default_material_light = 2131101173;
    public static final int primary_text_disabled_material_dark = 2131101174;
    public static final int primary_text_disabled_material_light = 2131101175;
    /**
     * The ripple pair at 1192 and 1193 comes after 1176 to 1191, which belong to no field. The
     * secondary_text quartet follows directly at 1194 to 1197 with the same default, disabled and
     * dark, light order as the primary_text entries.
     */
    public static final int ripple_material_dark = 2131101192;
    public static final int ripple_material_light = 2131101193;
    public static final int secondary_text_default_material_dark = 2131101194;
    public static final int secondary_text_default_material_light = 2131101195;
    public static final int secondary_text_disabled_material_dark = 2131101196;
    public static final int secondary_text_disabled_material_light = 2131101197;
    /**
     * selector_text_brown stands alone at 2131101216, after 1198 to 1215, which are held by no
     * field. It sorts after secondary_ because "sec" < "sel".
     */
    public static final int selector_text_brown = 2131101216;
    /**
     * The switch_thumb entries resume at 1226, leaving 1217 to 1225 held by no field, and order
     * disabled, material, normal by letter, with each dark before light, up to 1231.
     */
    public static final int switch_thumb_disabled_material_dark = 2131101226;
    public static final int switch_thumb_disabled_material_light = 2131101227;
    public static final int switch_thumb_material_dark = 2131101228;
    public static final int switch_thumb_material_light = 2131101229;
    public static final int switch_thumb_normal_material_dark = 2131101230;
    public static final int switch_thumb_normal_material_light = 2131101231;
    /**
     * The tooltip pair takes 1243 and 1244, after 1232 to 1242, which belong to no field. 1245 is
     * also held by no field before the transparent_ names begin.
     */
    public static final int tooltip_background_dark = 2131101243;
    public static final int tooltip_background_light = 2131101244;
    /**
     * Four transparent_ families, black_daynight, black_percent, white_daynight and white_percent,
     * each hold 19 steps and fill the 76 consecutive values 2131101246 to 1321. daynight sorts
     * before percent since 'd' < 'p', and within a family "45" < "5" < "50" places step 5 ninth,
     * for example black_daynight_percent_5 at 1254.
     */
    public static final int transparent_black_daynight_percent_10 = 2131101246;
    public static final int transparent_black_daynight_percent_15 = 2131101247;
    public static final int transparent_black_daynight_percent_20 = 2131101248;
    public static final int transparent_black_daynight_percent_25 = 2131101249;
    public static final int transparent_black_daynight_percent_30 = 2131101250;
    public static final int transparent_black_daynight_percent_35 = 2131101251;
    public static final int transparent_black_daynight_percent_40 = 2131101252;
    public static final int transparent_black_daynight_percent_45 = 2131101253;
    public static final int transparent_black_daynight_percent_5 = 2131101254;
    public static final int transparent_black_daynight_percent_50 = 2131101255;
    public static final int transparent_black_daynight_percent_55 = 2131101256;
    public static final int transparent_black_daynight_percent_60 = 2131101257;
    public static final int transparent_black_daynight_percent_65 = 2131101258;
    public static final int transparent_black_daynight_percent_70 = 2131101259;
    public static final int transparent_black_daynight_percent_75 = 2131101260;
    public static final int transparent_black_daynight_percent_80 = 2131101261;
    public static final int transparent_black_daynight_percent_85 = 2131101262;
    public static final int transparent_black_daynight_percent_90 = 2131101263;
    public static final int transparent_black_daynight_percent_95 = 2131101264;
    /**
     * The black_percent family takes 1265 to 1283, exactly 19 above the matching black_daynight
     * step, so black_percent_50 is 1274 against 1255 for black_daynight_percent_50.
     */
    public static final int transparent_black_percent_10 = 2131101265;
    public static final int transparent_black_percent_15 = 2131101266;
    public static final int transparent_black_percent_20 = 2131101267;
    public static final int transparent_black_percent_25 = 2131101268;
    public static final int transparent_black_percent_30 = 2131101269;
    public static final int transparent_black_percent_35 = 2131101270;
    public static final int transparent_black_percent_40 = 2131101271;
    public static final int transparent_black_percent_45 = 2131101272;
    public static final int transparent_black_percent_5 = 2131101273;
    public static final int transparent_black_percent_50 = 2131101274;
    public static final int transparent_black_percent_55 = 2131101275;
    public static final int transparent_black_percent_60 = 2131101276;
    public static final int transparent_black_percent_65 = 2131101277;
    public static final int transparent_black_percent_70 = 2131101278;
    public static final int transparent_black_percent_75 = 2131101279;
    public static final int transparent_black_percent_80 = 2131101280;
    public static final int transparent_black_percent_85 = 2131101281;
    public static final int transparent_black_percent_90 = 2131101282;
    public static final int transparent_black_percent_95 = 2131101283;
    /**
     * The white daynight family takes 1284 to 1302, and its step 5 falls at 1292 between 45 at
     * 1291 and 50 at 1293, the same text-order placement as in the black families.
     */
    public static final int transparent_white_daynight_percent_10 = 2131101284;
    public static final int transparent_white_daynight_percent_15 = 2131101285;
    public static final int transparent_white_daynight_percent_20 = 2131101286;
    public static final int transparent_white_daynight_percent_25 = 2131101287;
    public static final int transparent_white_daynight_percent_30 = 2131101288;
    public static final int transparent_white_daynight_percent_35 = 2131101289;
    public static final int transparent_white_daynight_percent_40 = 2131101290;
    public static final int transparent_white_daynight_percent_45 = 2131101291;
    public static final int transparent_white_daynight_percent_5 = 2131101292;
    public static final int transparent_white_daynight_percent_50 = 2131101293;
    public static final int transparent_white_daynight_percent_55 = 2131101294;
    public static final int transparent_white_daynight_percent_60 = 2131101295;
    public static final int transparent_white_daynight_percent_65 = 2131101296;
    public static final int transparent_white_daynight_percent_70 = 2131101297;
    public static final int transparent_white_daynight_percent_75 = 2131101298;
    public static final int transparent_white_daynight_percent_80 = 2131101299;
    public static final int transparent_white_daynight_percent_85 = 2131101300;
    public static final int transparent_white_daynight_percent_90 = 2131101301;
    public static final int transparent_white_daynight_percent_95 = 2131101302;
    /**
     * The white_percent family takes 1303 to 1321, again 19 above the matching white_daynight
     * step; white_percent_5 is 1311 and white_daynight_percent_5 is 1292.
     */
    public static final int transparent_white_percent_10 = 2131101303;
    public static final int transparent_white_percent_15 = 2131101304;
    public static final int transparent_white_percent_20 = 2131101305;
    public static final int transparent_white_percent_25 = 2131101306;
    public static final int transparent_white_percent_30 = 2131101307;
    public static final int transparent_white_percent_35 = 2131101308;
    public static final int transparent_white_percent_40 = 2131101309;
    public static final int transparent_white_percent_45 = 2131101310;
    public static final int transparent_white_percent_5 = 2131101311;
    public static final int transparent_white_percent_50 = 2131101312;
    public static final int transparent_white_percent_55 = 2131101313;
    public static final int transparent_white_percent_60 = 2131101314;
    public static final int transparent_white_percent_65 = 2131101315;
    public static final int transparent_white_percent_70 = 2131101316;
    public static final int transparent_white_percent_75 = 2131101317;
    public static final int transparent_white_percent_80 = 2131101318;
    public static final int transparent_white_percent_85 = 2131101319;
    public static final int transparent_white_percent_90 = 2131101320;
    public static final int transparent_white_percent_95 = 2131101321;
    /**
     * The values jump from 1321 to 2131101345 here, so the 23 numbers 1322 to 1344 belong to no
     * field. These two white_opacity_ entries end the class, and 2131101346 is the largest value
     * it holds.
     */
    public static final int white_opacity_50 = 2131101345;
    public static final int white_opacity_70 = 2131101346;
}

/*
 * Gives typed access to the views of the R.layout.bottom_sheet_reader_adjust layout: inflate
 * builds the view tree, then bind looks up each required child by id and passes the results to the
 * constructor, which stores them in final fields. Lookups run in a fixed order and stop at the
 * first id that is not found. In that case bind throws a NullPointerException naming that id, so
 * no half-filled instance is ever returned. Instances hold no mutable state: every reference is
 * set once and getRoot returns the view that bind was given.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds one final reference per required view plus the root. When built through bind, every field
 * is non-null, because bind throws before reaching the constructor if any lookup fails.
 */
public final class BottomSheetReaderAdjustBinding implements ViewBinding {
    /**
     * Like the other LinearLayout fields, bind casts this to LinearLayout, so a view of another
     * class carrying this id fails with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final LinearLayout buttonNovel;
    @NonNull
    public final LinearLayout buttonNovelTap;
    /**
     * Declared as plain View, so bind applies no cast to it. Whatever view class carries this id
     * is accepted; the same holds for the other nine check fields that follow.
     */
    @NonNull
    public final View checkGray;
    @NonNull
    public final View checkGrayChat;
    @NonNull
    public final View checkImage;
    @NonNull
    public final View checkImageChat;
    @NonNull
    public final View checkNight;
    @NonNull
    public final View checkNightChat;
    @NonNull
    public final View checkNormal;
    @NonNull
    public final View checkNormalChat;
    @NonNull
    public final View checkSepia;
    @NonNull
    public final View checkSepiaChat;
    /**
     * Typed as SwitchMaterial. bind casts the found view to it, so the layout must declare that
     * class or a subclass under this id.
     */
    @NonNull
    public final SwitchMaterial checkboxEnableSound;
    /**
     * The three cl fields are ConstraintLayout instances separate from rootView. Each is found by
     * its own id and is not assumed to be the root.
     */
    @NonNull
    public final ConstraintLayout clComicHorizontalLeftRight;
    @NonNull
    public final ConstraintLayout clComicHorizontalRightLeft;
    @NonNull
    public final ConstraintLayout clComicVertical;
    @NonNull
    public final RelativeLayout fontHandWriting;
    @NonNull
    public final RelativeLayout fontLazy;
    @NonNull
    public final RelativeLayout fontNormal;
    @NonNull
    public final RelativeLayout fontRecommend;
    @NonNull
    public final RelativeLayout fontStandard;
    /**
     * A ConstraintLayout Group is a helper object in the hierarchy rather than a visible
     * container. bind finds it by id like any other view, and setting its visibility applies to
     * the views it references.
     */
    @NonNull
    public final Group groupChatSetting;
    @NonNull
    public final Group groupNovelSetting;
    /**
     * The two HorizontalScrollView fields are found independently. bind does not check how they
     * nest relative to the views they contain.
     */
    @NonNull
    public final HorizontalScrollView hsvChatBg;
    @NonNull
    public final HorizontalScrollView hsvDefaultBg;
    /**
     * The ImageView fields below are cast individually. A missing one stops bind at that id, and
     * the later lookups are never attempted.
     */
    @NonNull
    public final ImageView imageViewBackground;
    @NonNull
    public final ImageView imageViewBackgroundChat;
    @NonNull
    public final ImageView imageViewGapClose;
    @NonNull
    public final ImageView imageViewGapFar;
    @NonNull
    public final ImageView imageViewGapNormal;
    @NonNull
    public final LinearLayout layoutBrightness;
    @NonNull
    public final LinearLayout layoutComicReadingFormat;
    @NonNull
    public final ConstraintLayout layoutEnableSound;
    @NonNull
    public final LinearLayout layoutFontFamily;
    @NonNull
    public final LinearLayout layoutFontSize;
    @NonNull
    public final LinearLayout layoutFontSpacing;
    @NonNull
    public final LinearLayout layoutNovelMode;
    @NonNull
    public final LinearLayout layoutReadSpeed;
    @NonNull
    public final LinearLayout layoutReadingFormat;
    /**
     * A second ConstraintLayout distinct from rootView. Code that needs the root should use
     * getRoot, not this field.
     */
    @NonNull
    public final ConstraintLayout layoutSetting;
    @NonNull
    public final LinearLayout layoutTheme;
    @NonNull
    public final LinearLayout lnBrightness;
    @NonNull
    public final LinearLayout lnComicFormatReading;
    @NonNull
    public final LinearLayout lnFontSize;
    @NonNull
    public final LinearLayout lnHorizontal;
    @NonNull
    public final LinearLayout lnHorizontalComicLeftRight;
    @NonNull
    public final LinearLayout lnHorizontalComicRightLeft;
    @NonNull
    public final LinearLayout lnNovelFormatReading;
    @NonNull
    public final LinearLayout lnReadingSpeed;
    @NonNull
    public final LinearLayout lnSpacing;
    @NonNull
    public final LinearLayout lnVertical;
    @NonNull
    public final LinearLayout lnVerticalComic;
    /**
     * The same object that was passed to bind, cast to ConstraintLayout. It sits here in
     * alphabetical order but is the first constructor parameter, and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A NestedScrollView, not a plain ScrollView, so bind's cast needs the layout to declare that
     * class (or a subclass) under this id.
     */
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * The three seekbar fields are Material Slider instances, not android.widget.SeekBar. Values
     * and listeners go through Slider's float-based API.
     */
    @NonNull
    public final Slider seekbarBrightness;
    @NonNull
    public final Slider seekbarFontSize;
    @NonNull
    public final Slider seekbarReadingSpeed;
    /**
     * The five text fields from here on are typed AppCompatTextView, a narrower type than the
     * TextView used for the title and textview fields further down. A view with one of these ids
     * that is a TextView but not an AppCompatTextView passes a TextView cast but fails this one.
     */
    @NonNull
    public final AppCompatTextView textHandWriting;
    @NonNull
    public final AppCompatTextView textLazy;
    @NonNull
    public final AppCompatTextView textNormal;
    @NonNull
    public final AppCompatTextView textRecommend;
    @NonNull
    public final AppCompatTextView textStandard;
    /**
     * Typed as TextView, so any TextView subclass found under this id is accepted.
     */
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final TextView textViewTitleEnableSound;
    @NonNull
    public final TextView textviewGray;
    @NonNull
    public final TextView textviewImage;
    @NonNull
    public final TextView textviewNight;
    @NonNull
    public final TextView textviewNormal;
    @NonNull
    public final TextView textviewSepia;
    /**
     * Most theme fields are RelativeLayout. themeImage and themeImageChat are FrameLayout, so
     * changing a container's class in the layout means changing the matching field type and the
     * cast in bind.
     */
    @NonNull
    public final RelativeLayout themeGray;
    @NonNull
    public final RelativeLayout themeGrayChat;
    @NonNull
    public final FrameLayout themeImage;
    @NonNull
    public final FrameLayout themeImageChat;
    @NonNull
    public final RelativeLayout themeNight;
    @NonNull
    public final RelativeLayout themeNightChat;
    @NonNull
    public final RelativeLayout themeNormal;
    @NonNull
    public final RelativeLayout themeNormalChat;
    @NonNull
    public final RelativeLayout themeSepia;
    @NonNull
    public final RelativeLayout themeSepiaChat;

    public BottomSheetReaderAdjustBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonNovel, @NonNull LinearLayout buttonNovelTap, @NonNull View checkGray, @NonNull View checkGrayChat, @NonNull View checkImage, @NonNull View checkImageChat, @NonNull View checkNight, @NonNull View checkNightChat, @NonNull View checkNormal, @NonNull View checkNormalChat, @NonNull View checkSepia, @NonNull View checkSepiaChat, @NonNull SwitchMaterial checkboxEnableSound, @NonNull ConstraintLayout clComicHorizontalLeftRight, @NonNull ConstraintLayout clComicHorizontalRightLeft, @NonNull ConstraintLayout clComicVertical, @NonNull RelativeLayout fontHandWriting, @NonNull RelativeLayout fontLazy, @NonNull RelativeLayout fontNormal, @NonNull RelativeLayout fontRecommend, @NonNull RelativeLayout fontStandard, @NonNull Group groupChatSetting, @NonNull Group groupNovelSetting, @NonNull HorizontalScrollView hsvChatBg, @NonNull HorizontalScrollView hsvDefaultBg, @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewBackgroundChat, @NonNull ImageView imageViewGapClose, @NonNull ImageView imageViewGapFar, @NonNull ImageView imageViewGapNormal, @NonNull LinearLayout layoutBrightness, @NonNull LinearLayout layoutComicReadingFormat, @NonNull ConstraintLayout layoutEnableSound, @NonNull LinearLayout layoutFontFamily, @NonNull LinearLayout layoutFontSize, @NonNull LinearLayout layoutFontSpacing, @NonNull LinearLayout layoutNovelMode, @NonNull LinearLayout layoutReadSpeed, @NonNull LinearLayout layoutReadingFormat, @NonNull ConstraintLayout layoutSetting, @NonNull LinearLayout layoutTheme, @NonNull LinearLayout lnBrightness, @NonNull LinearLayout lnComicFormatReading, @NonNull LinearLayout lnFontSize, @NonNull LinearLayout lnHorizontal, @NonNull LinearLayout lnHorizontalComicLeftRight, @NonNull LinearLayout lnHorizontalComicRightLeft, @NonNull LinearLayout lnNovelFormatReading, @NonNull LinearLayout lnReadingSpeed, @NonNull LinearLayout lnSpacing, @NonNull LinearLayout lnVertical, @NonNull LinearLayout lnVerticalComic, @NonNull NestedScrollView scrollView, @NonNull Slider seekbarBrightness, @NonNull Slider seekbarFontSize, @NonNull Slider seekbarReadingSpeed, @NonNull AppCompatTextView textHandWriting, @NonNull AppCompatTextView textLazy, @NonNull AppCompatTextView textNormal, @NonNull AppCompatTextView textRecommend, @NonNull AppCompatTextView textStandard, @NonNull TextView textViewTitle, @NonNull TextView textViewTitleEnableSound, @NonNull TextView textviewGray, @NonNull TextView textviewImage, @NonNull TextView textviewNight, @NonNull TextView textviewNormal, @NonNull TextView textviewSepia, @NonNull RelativeLayout themeGray, @NonNull RelativeLayout themeGrayChat, @NonNull FrameLayout themeImage, @NonNull FrameLayout themeImageChat, @NonNull RelativeLayout themeNight, @NonNull RelativeLayout themeNightChat, @NonNull RelativeLayout themeNormal, @NonNull RelativeLayout themeNormalChat, @NonNull RelativeLayout themeSepia, @NonNull RelativeLayout themeSepiaChat) {
        this.rootView = rootView;
        this.buttonNovel = buttonNovel;
        this.buttonNovelTap = buttonNovelTap;
        this.checkGray = checkGray;
        this.checkGrayChat = checkGrayChat;
        this.checkImage = checkImage;
        this.checkImageChat = checkImageChat;
        this.checkNight = checkNight;
        this.checkNightChat = checkNightChat;
        this.checkNormal = checkNormal;
        this.checkNormalChat = checkNormalChat;
        this.checkSepia = checkSepia;
        this.checkSepiaChat = checkSepiaChat;
        this.checkboxEnableSound = checkboxEnableSound;
        this.clComicHorizontalLeftRight = clComicHorizontalLeftRight;
        this.clComicHorizontalRightLeft = clComicHorizontalRightLeft;
        this.clComicVertical = clComicVertical;
        this.fontHandWriting = fontHandWriting;
        this.fontLazy = fontLazy;
        this.fontNormal = fontNormal;
        this.fontRecommend = fontRecommend;
        this.fontStandard = fontStandard;
        this.groupChatSetting = groupChatSetting;
        this.groupNovelSetting = groupNovelSetting;
        this.hsvChatBg = hsvChatBg;
        this.hsvDefaultBg = hsvDefaultBg;
        this.imageViewBackground = imageViewBackground;
        this.imageViewBackgroundChat = imageViewBackgroundChat;
        this.imageViewGapClose = imageViewGapClose;
        this.imageViewGapFar = imageViewGapFar;
        this.imageViewGapNormal = imageViewGapNormal;
        this.layoutBrightness = layoutBrightness;
        this.layoutComicReadingFormat = layoutComicReadingFormat;
        this.layoutEnableSound = layoutEnableSound;
        this.layoutFontFamily = layoutFontFamily;
        this.layoutFontSize = layoutFontSize;
        this.layoutFontSpacing = layoutFontSpacing;
        this.layoutNovelMode = layoutNovelMode;
        this.layoutReadSpeed = layoutReadSpeed;
        this.layoutReadingFormat = layoutReadingFormat;
        this.layoutSetting = layoutSetting;
        this.layoutTheme = layoutTheme;
        this.lnBrightness = lnBrightness;
        this.lnComicFormatReading = lnComicFormatReading;
        this.lnFontSize = lnFontSize;
        this.lnHorizontal = lnHorizontal;
        this.lnHorizontalComicLeftRight = lnHorizontalComicLeftRight;
        this.lnHorizontalComicRightLeft = lnHorizontalComicRightLeft;
        this.lnNovelFormatReading = lnNovelFormatReading;
        this.lnReadingSpeed = lnReadingSpeed;
        this.lnSpacing = lnSpacing;
        this.lnVertical = lnVertical;
        this.lnVerticalComic = lnVerticalComic;
        this.scrollView = scrollView;
        this.seekbarBrightness = seekbarBrightness;
        this.seekbarFontSize = seekbarFontSize;
        this.seekbarReadingSpeed = seekbarReadingSpeed;
        this.textHandWriting = textHandWriting;
        this.textLazy = textLazy;
        this.textNormal = textNormal;
        this.textRecommend = textRecommend;
        this.textStandard = textStandard;
        this.textViewTitle = textViewTitle;
        this.textViewTitleEnableSound = textViewTitleEnableSound;
        this.textviewGray = textviewGray;
        this.textviewImage = textviewImage;
        this.textviewNight = textviewNight;
        this.textviewNormal = textviewNormal;
        this.textviewSepia = textviewSepia;
        this.themeGray = themeGray;
        this.themeGrayChat = themeGrayChat;
        this.themeImage = themeImage;
        this.themeImageChat = themeImageChat;
        this.themeNight = themeNight;
        this.themeNightChat = themeNightChat;
        this.themeNormal = themeNormal;
        this.themeNormalChat = themeNormalChat;
        this.themeSepia = themeSepia;
        this.themeSepiaChat = themeSepiaChat;
    }

    /**
     * Returns rootView, the top of the bound tree, which is the view a fragment or dialog would
     * display. The return type is narrowed from View to ConstraintLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the layout and binds it in one call. When attachToParent is true, viewGroup must be
     * non-null, because it is dereferenced to add the new view. When it is false, viewGroup may be
     * null and serves only as the parent for inflation.
     */
    @NonNull
    public static BottomSheetReaderAdjustBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot set to false even when viewGroup is given. The parent is then
        // used only to create fitting layout params, and the inflater returns the layout's own
        // root instead of the parent, which is the view bind needs.
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_reader_adjust, viewGroup, false);
        // Attaches the root only when asked, after inflation. The returned binding therefore
        // always wraps the inflated root, whichever way attachToParent is set.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind can still throw here if the inflated layout lacks a required id, so a failed
        // inflate may already have added its view to viewGroup.
        return bind(inflate);
    }

    /**
     * Binds an already inflated tree, for example one created elsewhere from the same layout. view
     * must be the layout's root and must be a ConstraintLayout. Every lookup searches view's
     * descendants by id, and the first id that yields null ends the method with an exception.
     */
    @NonNull
    public static BottomSheetReaderAdjustBinding bind(@NonNull View view) {
        // These locals get no value at declaration. Each is assigned inside the chained condition
        // below, and Java's definite-assignment rules let them be used in the constructor call
        // only because that call is reached solely when the whole && chain was true.
        LinearLayout buttonNovelTap;
        View checkGray;
        View checkGrayChat;
        View checkImage;
        View checkImageChat;
        View checkNight;
        View checkNightChat;
        View checkNormal;
        View checkNormalChat;
        View checkSepia;
        View checkSepiaChat;
        SwitchMaterial checkboxEnableSound;
        ConstraintLayout clComicHorizontalLeftRight;
        ConstraintLayout clComicHorizontalRightLeft;
        ConstraintLayout clComicVertical;
        RelativeLayout fontHandWriting;
        RelativeLayout fontLazy;
        RelativeLayout fontNormal;
        RelativeLayout fontRecommend;
        RelativeLayout fontStandard;
        Group groupChatSetting;
        Group groupNovelSetting;
        HorizontalScrollView hsvChatBg;
        HorizontalScrollView hsvDefaultBg;
        ImageView imageViewBackground;
        ImageView imageViewBackgroundChat;
        ImageView imageViewGapClose;
        ImageView imageViewGapFar;
        ImageView imageViewGapNormal;
        LinearLayout layoutBrightness;
        LinearLayout layoutComicReadingFormat;
        ConstraintLayout layoutEnableSound;
        LinearLayout layoutFontFamily;
        LinearLayout layoutFontSize;
        LinearLayout layoutFontSpacing;
        LinearLayout layoutNovelMode;
        LinearLayout layoutReadSpeed;
        LinearLayout layoutReadingFormat;
        ConstraintLayout layoutSetting;
        LinearLayout layoutTheme;
        LinearLayout lnBrightness;
        LinearLayout lnComicFormatReading;
        LinearLayout lnFontSize;
        LinearLayout lnHorizontal;
        LinearLayout lnHorizontalComicLeftRight;
        LinearLayout lnHorizontalComicRightLeft;
        LinearLayout lnNovelFormatReading;
        LinearLayout lnReadingSpeed;
        LinearLayout lnSpacing;
        // i always holds the id of the view being looked up, for the error message
        int i = R.id.button_novel;
        // The first lookup happens outside the chain. Its id was stored in i just before, so a
        // missing first view is reported by name like the rest.
        LinearLayout buttonNovel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.button_novel);
        // Each clause first assigns the next id to i, then looks the view up and compares the
        // result with null. Because && short-circuits, the chain stops at the first null and i
        // still holds that view's id. For example, if check_gray is absent, the three earlier
        // lookups succeed, i becomes R.id.check_gray, the clause is false, and the message names
        // check_gray. Ids written as integer literals are looked up and reported in exactly the
        // same way as the named R.id constants.
        if (buttonNovel != null && (buttonNovelTap = (LinearLayout) ViewBindings.findChildViewById(view, (i = R.id.button_novel_tap))) != null && (checkGray = ViewBindings.findChildViewById(view, (i = R.id.check_gray))) != null && (checkGrayChat = ViewBindings.findChildViewById(view, (i = R.id.check_gray_chat))) != null && (checkImage = ViewBindings.findChildViewById(view, (i = R.id.check_image))) != null && (checkImageChat = ViewBindings.findChildViewById(view, (i = R.id.check_image_chat))) != null && (checkNight = ViewBindings.findChildViewById(view, (i = R.id.check_night))) != null && (checkNightChat = ViewBindings.findChildViewById(view, (i = R.id.check_night_chat))) != null && (checkNormal = ViewBindings.findChildViewById(view, (i = R.id.check_normal))) != null && (checkNormalChat = ViewBindings.findChildViewById(view, (i = R.id.check_normal_chat))) != null && (checkSepia = ViewBindings.findChildViewById(view, (i = R.id.check_sepia))) != null && (checkSepiaChat = ViewBindings.findChildViewById(view, (i = R.id.check_sepia_chat))) != null && (checkboxEnableSound = (SwitchMaterial) ViewBindings.findChildViewById(view, (i = R.id.checkbox_enable_sound))) != null && (clComicHorizontalLeftRight = (ConstraintLayout) ViewBindings.findChildViewById(view, (i = R.id.cl_comic_horizontal_left_right))) != null && (clComicHorizontalRightLeft = (ConstraintLayout) ViewBindings.findChildViewById(view, (i = R.id.cl_comic_horizontal_right_left))) != null && (clComicVertical = (ConstraintLayout) ViewBindings.findChildViewById(view, (i = R.id.cl_comic_vertical))) != null && (fontHandWriting = (RelativeLayout) ViewBindings.findChildViewById(view, (i = 2131362933))) != null && (fontLazy = (RelativeLayout) ViewBindings.findChildViewById(view, (i = 2131362934))) != null && (fontNormal = (RelativeLayout) ViewBindings.findChildViewById(view, (i = 2131362935))) != null && (fontRecommend = (RelativeLayout) ViewBindings.findChildViewById(view, (i = 2131362936))) != null && (fontStandard = (RelativeLayout) ViewBindings.findChildViewById(view, (i = 2131362937))) != null && (groupChatSetting = (Group) ViewBindings.findChildViewById(view, (i = 2131362980))) != null && (groupNovelSetting = (Group) ViewBindings.findChildViewById(view, (i = 2131362999))) != null && (hsvChatBg = (HorizontalScrollView) ViewBindings.findChildViewById(view, (i = 2131363058))) != null && (hsvDefaultBg = (HorizontalScrollView) ViewBindings.findChildViewById(view, (i = 2131363059))) != null && (imageViewBackground = (ImageView) ViewBindings.findChildViewById(view, (i = R.id.image_view_background))) != null && (imageViewBackgroundChat = (ImageView) ViewBindings.findChildViewById(view, (i = 2131363324))) != null && (imageViewGapClose = (ImageView) ViewBindings.findChildViewById(view, (i = 2131363378))) != null && (imageViewGapFar = (ImageView) ViewBindings.findChildViewById(view, (i = 2131363379))) != null && (imageViewGapNormal = (ImageView) ViewBindings.findChildViewById(view, (i = 2131363380))) != null && (layoutBrightness = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131363983))) != null && (layoutComicReadingFormat = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364012))) != null && (layoutEnableSound = (ConstraintLayout) ViewBindings.findChildViewById(view, (i = 2131364052))) != null && (layoutFontFamily = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364070))) != null && (layoutFontSize = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364071))) != null && (layoutFontSpacing = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364072))) != null && (layoutNovelMode = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364130))) != null && (layoutReadSpeed = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364164))) != null && (layoutReadingFormat = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364166))) != null && (layoutSetting = (ConstraintLayout) ViewBindings.findChildViewById(view, (i = 2131364195))) != null && (layoutTheme = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364217))) != null && (lnBrightness = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364348))) != null && (lnComicFormatReading = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364351))) != null && (lnFontSize = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364362))) != null && (lnHorizontal = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364364))) != null && (lnHorizontalComicLeftRight = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364365))) != null && (lnHorizontalComicRightLeft = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364366))) != null && (lnNovelFormatReading = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364371))) != null && (lnReadingSpeed = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364375))) != null && (lnSpacing = (LinearLayout) ViewBindings.findChildViewById(view, (i = 2131364377))) != null) {
            // From here each lookup is a nested if rather than part of the chain. The rule is the
            // same: set i, look up, then continue only if the result is non-null.
            i = R.id.lnVertical;
            LinearLayout lnVertical = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lnVertical);
            if (lnVertical != null) {
                i = R.id.lnVerticalComic;
                LinearLayout lnVerticalComic = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lnVerticalComic);
                if (lnVerticalComic != null) {
                    // As for the others, i is set first so that a missing scroll view is reported by its
                    // resource name.
                    i = R.id.scrollView;
                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                    if (scrollView != null) {
                        // The three Slider lookups run in order brightness, font size, reading
                        // speed. Only the first one found missing is ever reported.
                        i = R.id.seekbar_brightness;
                        Slider seekbarBrightness = (Slider) ViewBindings.findChildViewById(view, R.id.seekbar_brightness);
                        if (seekbarBrightness != null) {
                            i = R.id.seekbar_font_size;
                            Slider seekbarFontSize = (Slider) ViewBindings.findChildViewById(view, R.id.seekbar_font_size);
                            if (seekbarFontSize != null) {
                                i = R.id.seekbar_reading_speed;
                                Slider seekbarReadingSpeed = (Slider) ViewBindings.findChildViewById(view, R.id.seekbar_reading_speed);
                                if (seekbarReadingSpeed != null) {
                                    // Each AppCompatTextView cast is applied before the null
                                    // check. A view of the wrong class therefore throws
                                    // ClassCastException here, not the missing-view exception at
                                    // the end.
                                    i = R.id.text_hand_writing;
                                    AppCompatTextView textHandWriting = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_hand_writing);
                                    if (textHandWriting != null) {
                                        i = R.id.text_lazy;
                                        AppCompatTextView textLazy = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_lazy);
                                        if (textLazy != null) {
                                            i = R.id.text_normal;
                                            AppCompatTextView textNormal = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_normal);
                                            if (textNormal != null) {
                                                i = R.id.text_recommend;
                                                AppCompatTextView textRecommend = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_recommend);
                                                if (textRecommend != null) {
                                                    i = R.id.text_standard;
                                                    AppCompatTextView textStandard = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_standard);
                                                    if (textStandard != null) {
                                                        // The title views are cast to TextView, which
                                                        // accepts AppCompatTextView and other subclasses as
                                                        // well.
                                                        i = R.id.text_view_title;
                                                        TextView textViewTitle = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_title);
                                                        if (textViewTitle != null) {
                                                            i = R.id.text_view_title_enable_sound;
                                                            TextView textViewTitleEnableSound = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_title_enable_sound);
                                                            if (textViewTitleEnableSound != null) {
                                                                // The five textview lookups follow the same pattern.
                                                                // Reordering them only changes which missing id gets
                                                                // reported first, not the result when all are
                                                                // present.
                                                                i = R.id.textview_gray;
                                                                TextView textviewGray = (TextView) ViewBindings.findChildViewById(view, R.id.textview_gray);
                                                                if (textviewGray != null) {
                                                                    i = R.id.textview_image;
                                                                    TextView textviewImage = (TextView) ViewBindings.findChildViewById(view, R.id.textview_image);
                                                                    if (textviewImage != null) {
                                                                        i = R.id.textview_night;
                                                                        TextView textviewNight = (TextView) ViewBindings.findChildViewById(view, R.id.textview_night);
                                                                        if (textviewNight != null) {
                                                                            i = R.id.textview_normal;
                                                                            TextView textviewNormal = (TextView) ViewBindings.findChildViewById(view, R.id.textview_normal);
                                                                            if (textviewNormal != null) {
                                                                                i = R.id.textview_sepia;
                                                                                TextView textviewSepia = (TextView) ViewBindings.findChildViewById(view, R.id.textview_sepia);
                                                                                if (textviewSepia != null) {
                                                                                    // Theme containers come last. A failure here means
                                                                                    // every earlier view was found and cast without
                                                                                    // error.
                                                                                    i = R.id.theme_gray;
                                                                                    RelativeLayout themeGray = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.theme_gray);
                                                                                    if (themeGray != null) {
                                                                                        i = R.id.theme_gray_chat;
                                                                                        RelativeLayout themeGrayChat = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.theme_gray_chat);
                                                                                        if (themeGrayChat != null) {
                                                                                            // Cast to FrameLayout, unlike the RelativeLayout
                                                                                            // theme lookups around it. The layout must use a
                                                                                            // FrameLayout, or a subclass of it, for this id.
                                                                                            i = R.id.theme_image;
                                                                                            FrameLayout themeImage = (FrameLayout) ViewBindings.findChildViewById(view, R.id.theme_image);
                                                                                            if (themeImage != null) {
                                                                                                i = R.id.theme_image_chat;
                                                                                                FrameLayout themeImageChat = (FrameLayout) ViewBindings.findChildViewById(view, R.id.theme_image_chat);
                                                                                                if (themeImageChat != null) {
                                                                                                    i = R.id.theme_night;
                                                                                                    RelativeLayout themeNight = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.theme_night);
                                                                                                    if (themeNight != null) {
                                                                                                        i = R.id.theme_night_chat;
                                                                                                        RelativeLayout themeNightChat = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.theme_night_chat);
                                                                                                        if (themeNightChat != null) {
                                                                                                            i = R.id.theme_normal;
                                                                                                            RelativeLayout themeNormal = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.theme_normal);
                                                                                                            if (themeNormal != null) {
                                                                                                                i = R.id.theme_normal_chat;
                                                                                                                RelativeLayout themeNormalChat = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.theme_normal_chat);
                                                                                                                if (themeNormalChat != null) {
                                                                                                                    i = R.id.theme_sepia;
                                                                                                                    RelativeLayout themeSepia = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.theme_sepia);
                                                                                                                    if (themeSepia != null) {
                                                                                                                        i = R.id.theme_sepia_chat;
                                                                                                                        RelativeLayout themeSepiaChat = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.theme_sepia_chat);
                                                                                                                        if (themeSepiaChat != null) {
                                                                                                                            // Reached only when all 78 child lookups returned
                                                                                                                            // non-null. view itself is cast to ConstraintLayout
                                                                                                                            // here, so a root of another class throws
                                                                                                                            // ClassCastException even when every child exists.
                                                                                                                            return new BottomSheetReaderAdjustBinding((ConstraintLayout) view, buttonNovel, buttonNovelTap, checkGray, checkGrayChat, checkImage, checkImageChat, checkNight, checkNightChat, checkNormal, checkNormalChat, checkSepia, checkSepiaChat, checkboxEnableSound, clComicHorizontalLeftRight, clComicHorizontalRightLeft, clComicVertical, fontHandWriting, fontLazy, fontNormal, fontRecommend, fontStandard, groupChatSetting, groupNovelSetting, hsvChatBg, hsvDefaultBg, imageViewBackground, imageViewBackgroundChat, imageViewGapClose, imageViewGapFar, imageViewGapNormal, layoutBrightness, layoutComicReadingFormat, layoutEnableSound, layoutFontFamily, layoutFontSize, layoutFontSpacing, layoutNovelMode, layoutReadSpeed, layoutReadingFormat, layoutSetting, layoutTheme, lnBrightness, lnComicFormatReading, lnFontSize, lnHorizontal, lnHorizontalComicLeftRight, lnHorizontalComicRightLeft, lnNovelFormatReading, lnReadingSpeed, lnSpacing, lnVertical, lnVerticalComic, scrollView, seekbarBrightness, seekbarFontSize, seekbarReadingSpeed, textHandWriting, textLazy, textNormal, textRecommend, textStandard, textViewTitle, textViewTitleEnableSound, textviewGray, textviewImage, textviewNight, textviewNormal, textviewSepia, themeGray, themeGrayChat, themeImage, themeImageChat, themeNight, themeNightChat, themeNormal, themeNormalChat, themeSepia, themeSepiaChat);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns i into a
        // "package:id/entry" string. For example, if theme_sepia_chat alone is missing, every
        // other lookup succeeds, i is R.id.theme_sepia_chat, and the message ends with
        // ":id/theme_sepia_chat". If i is not a known resource id, getResourceName itself throws
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

/*
 * Holds typed references to the views of the activity_menu_list layout, so callers can reach each
 * child without their own findViewById calls. A caller either inflates the layout through one of
 * the two inflate methods or passes an already inflated root to bind. Both paths end in bind,
 * which looks up each required child by its resource id and then builds the object through the
 * constructor. Five divider children are wrapped in their own PartialDividerBinding rather than
 * kept as plain views. Lookup stops at the first absent child and throws, so a returned instance
 * has every field filled, and no field is reassigned afterwards.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.MenuListItemView;
import com.melnevex.tunwalai.android.view.ProfileFrameView;
import com.melnevex.tunwalai.android.widget.VideoWalletContainerView;
import com.melnevex.tunwalai.android.widget.WalletContainerView;

/**
 * Implements ViewBinding, so code written against that interface can take this binding and call
 * getRoot. All state is the public final view fields, which the constructor sets once. One
 * instance therefore stays tied to the single view tree it was built from, and binding the same
 * tree again produces a separate instance.
 */
public final class ActivityMenuListBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns. bind fills it by casting the view it was
   * given, and that cast runs after all child lookups have succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by its own id. The button, icon, title and subtitle fields near it
   * are looked up separately, each directly under the root, not through this container.
   */
  @NonNull
  public final ConstraintLayout bannerConvertKeyToCoin;

  /**
   * Typed as the AppCompat button, so the view found under btn_exchange_now must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatButton btnExchangeNow;

  @NonNull
  public final ImageView imageViewArowRight;

  @NonNull
  public final ImageView ivBannerIcon;

  @NonNull
  public final TextView labelAboutUs;

  @NonNull
  public final TextView labelAboutWriter;

  @NonNull
  public final TextView labelActivity;

  @NonNull
  public final TextView labelContactTunwalai;

  @NonNull
  public final TextView labelIntroducedTunwalai;

  @NonNull
  public final TextView labelTrademark;

  @NonNull
  public final TextView labelUsage;

  /**
   * Container found by id like every other field. Its presence is checked on its own; bind does
   * not check that the profile-related fields lie inside it.
   */
  @NonNull
  public final ConstraintLayout layoutProfile;

  @NonNull
  public final LinearLayout layoutWriterIncome;

  /**
   * Held as a PartialDividerBinding, not as a View. bind first finds the divider view by id and
   * then passes it to PartialDividerBinding.bind, so this field carries whatever that binding
   * exposes rather than the bare view.
   */
  @NonNull
  public final PartialDividerBinding line1;

  @NonNull
  public final PartialDividerBinding line2;

  @NonNull
  public final PartialDividerBinding line3;

  /**
   * Divider fields follow their view ids one for one. Adding a divider to the layout that callers
   * need means adding a field, a constructor parameter and a lookup in bind, all in matching
   * positions.
   */
  @NonNull
  public final PartialDividerBinding line5;

  @NonNull
  public final PartialDividerBinding line6;

  /**
   * Kept as a plain View even though it is named like the dividers. bind passes it through
   * unwrapped, so only View members are available on it.
   */
  @NonNull
  public final View lineFollow;

  /**
   * First of the MenuListItemView rows. Every menu field shares that custom type except
   * menuLogout.
   */
  @NonNull
  public final MenuListItemView menuBlockedUser;

  @NonNull
  public final MenuListItemView menuContactEmail;

  @NonNull
  public final MenuListItemView menuContactFacebook;

  @NonNull
  public final MenuListItemView menuContactTwitter;

  @NonNull
  public final MenuListItemView menuContactUs;

  @NonNull
  public final MenuListItemView menuContentReportingAndModeration;

  @NonNull
  public final MenuListItemView menuGiveRating;

  @NonNull
  public final MenuListItemView menuInventory;

  @NonNull
  public final MenuListItemView menuInvite;

  /**
   * Typed as TextView, unlike the other menu fields, so only TextView members are reachable
   * through it without a cast.
   */
  @NonNull
  public final TextView menuLogout;

  @NonNull
  public final MenuListItemView menuOpenSourceLicense;

  @NonNull
  public final MenuListItemView menuPrivacyPolicy;

  @NonNull
  public final MenuListItemView menuPurchaseHistory;

  @NonNull
  public final MenuListItemView menuPurchasedItem;

  @NonNull
  public final MenuListItemView menuRegisterWriter;

  @NonNull
  public final MenuListItemView menuReportStatistic;

  @NonNull
  public final MenuListItemView menuRevenueCalculation;

  @NonNull
  public final MenuListItemView menuSetting;

  @NonNull
  public final MenuListItemView menuShortVideo;

  @NonNull
  public final MenuListItemView menuTermAndCondition;

  @NonNull
  public final MenuListItemView menuTipMe;

  @NonNull
  public final MenuListItemView menuWriterTermAndCondition;

  /**
   * Scroll container found by id like the rest. Whether the other fields lie inside it is set by
   * the layout, not checked here.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * One of three LinearLayout income containers, for comic, e-book and novel. Each has a matching
   * TextView field, such as textViewComicIncome, that is bound by its own lookup.
   */
  @NonNull
  public final LinearLayout profileIncomeComicContainer;

  @NonNull
  public final LinearLayout profileIncomeEBookContainer;

  @NonNull
  public final LinearLayout profileIncomeNovelContainer;

  /**
   * Custom ProfileFrameView type, so the view under profile_view must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProfileFrameView profileView;

  /**
   * AppCompatTextView rather than plain TextView, like textViewMonthlyIncome. The declared type
   * here decides the cast that bind applies to the found view.
   */
  @NonNull
  public final AppCompatTextView textViewCheckForUpdate;

  @NonNull
  public final TextView textViewComicIncome;

  @NonNull
  public final TextView textViewDisplayName;

  @NonNull
  public final TextView textViewEBookIncome;

  /**
   * DrawableTextView, a custom type. Callers can use its own members directly because the field
   * already carries that type.
   */
  @NonNull
  public final DrawableTextView textViewEditMyProfile;

  @NonNull
  public final TextView textViewFollower;

  @NonNull
  public final TextView textViewFollowing;

  @NonNull
  public final AppCompatTextView textViewMonthlyIncome;

  @NonNull
  public final TextView textViewNovelIncome;

  @NonNull
  public final TextView textViewSetCookieWebDev;

  @NonNull
  public final TextView textViewSetCookieWebTest;

  @NonNull
  public final TextView textViewUuid;

  @NonNull
  public final TextView textViewVersion;

  /**
   * The androidx.appcompat Toolbar from the imports, not the framework android.widget.Toolbar. A
   * framework toolbar under this id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBannerSubtitle;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Three of the four wallet fields share WalletContainerView. walletVideoTicket alone uses
   * VideoWalletContainerView.
   */
  @NonNull
  public final WalletContainerView walletCoin;

  @NonNull
  public final WalletContainerView walletKey;

  @NonNull
  public final VideoWalletContainerView walletVideoTicket;

  @NonNull
  public final WalletContainerView walletVip;

  public ActivityMenuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerConvertKeyToCoin, @NonNull AppCompatButton btnExchangeNow,
      @NonNull ImageView imageViewArowRight, @NonNull ImageView ivBannerIcon,
      @NonNull TextView labelAboutUs, @NonNull TextView labelAboutWriter,
      @NonNull TextView labelActivity, @NonNull TextView labelContactTunwalai,
      @NonNull TextView labelIntroducedTunwalai, @NonNull TextView labelTrademark,
      @NonNull TextView labelUsage, @NonNull ConstraintLayout layoutProfile,
      @NonNull LinearLayout layoutWriterIncome, @NonNull PartialDividerBinding line1,
      @NonNull PartialDividerBinding line2, @NonNull PartialDividerBinding line3,
      @NonNull PartialDividerBinding line5, @NonNull PartialDividerBinding line6,
      @NonNull View lineFollow, @NonNull MenuListItemView menuBlockedUser,
      @NonNull MenuListItemView menuContactEmail, @NonNull MenuListItemView menuContactFacebook,
      @NonNull MenuListItemView menuContactTwitter, @NonNull MenuListItemView menuContactUs,
      @NonNull MenuListItemView menuContentReportingAndModeration,
      @NonNull MenuListItemView menuGiveRating, @NonNull MenuListItemView menuInventory,
      @NonNull MenuListItemView menuInvite, @NonNull TextView menuLogout,
      @NonNull MenuListItemView menuOpenSourceLicense, @NonNull MenuListItemView menuPrivacyPolicy,
      @NonNull MenuListItemView menuPurchaseHistory, @NonNull MenuListItemView menuPurchasedItem,
      @NonNull MenuListItemView menuRegisterWriter, @NonNull MenuListItemView menuReportStatistic,
      @NonNull MenuListItemView menuRevenueCalculation, @NonNull MenuListItemView menuSetting,
      @NonNull MenuListItemView menuShortVideo, @NonNull MenuListItemView menuTermAndCondition,
      @NonNull MenuListItemView menuTipMe, @NonNull MenuListItemView menuWriterTermAndCondition,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout profileIncomeComicContainer,
      @NonNull LinearLayout profileIncomeEBookContainer,
      @NonNull LinearLayout profileIncomeNovelContainer, @NonNull ProfileFrameView profileView,
      @NonNull AppCompatTextView textViewCheckForUpdate, @NonNull TextView textViewComicIncome,
      @NonNull TextView textViewDisplayName, @NonNull TextView textViewEBookIncome,
      @NonNull DrawableTextView textViewEditMyProfile, @NonNull TextView textViewFollower,
      @NonNull TextView textViewFollowing, @NonNull AppCompatTextView textViewMonthlyIncome,
      @NonNull TextView textViewNovelIncome, @NonNull TextView textViewSetCookieWebDev,
      @NonNull TextView textViewSetCookieWebTest, @NonNull TextView textViewUuid,
      @NonNull TextView textViewVersion, @NonNull Toolbar toolbar,
      @NonNull TextView tvBannerSubtitle, @NonNull TextView tvBannerTitle,
      @NonNull TextView tvCountdown, @NonNull WalletContainerView walletCoin,
      @NonNull WalletContainerView walletKey, @NonNull VideoWalletContainerView walletVideoTicket,
      @NonNull WalletContainerView walletVip) {
    // Assignments follow the field order. No assignment reads another field, so their order has no
    // effect.
    this.rootView = rootView;
    this.bannerConvertKeyToCoin = bannerConvertKeyToCoin;
    this.btnExchangeNow = btnExchangeNow;
    this.imageViewArowRight = imageViewArowRight;
    this.ivBannerIcon = ivBannerIcon;
    this.labelAboutUs = labelAboutUs;
    this.labelAboutWriter = labelAboutWriter;
    this.labelActivity = labelActivity;
    this.labelContactTunwalai = labelContactTunwalai;
    this.labelIntroducedTunwalai = labelIntroducedTunwalai;
    this.labelTrademark = labelTrademark;
    this.labelUsage = labelUsage;
    this.layoutProfile = layoutProfile;
    this.layoutWriterIncome = layoutWriterIncome;
    // Stores the divider binding objects built in bind, not the raw views that bind found for
    // them.
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line5 = line5;
    this.line6 = line6;
    this.lineFollow = lineFollow;
    this.menuBlockedUser = menuBlockedUser;
    this.menuContactEmail = menuContactEmail;
    this.menuContactFacebook = menuContactFacebook;
    this.menuContactTwitter = menuContactTwitter;
    this.menuContactUs = menuContactUs;
    this.menuContentReportingAndModeration = menuContentReportingAndModeration;
    this.menuGiveRating = menuGiveRating;
    this.menuInventory = menuInventory;
    this.menuInvite = menuInvite;
    this.menuLogout = menuLogout;
    this.menuOpenSourceLicense = menuOpenSourceLicense;
    this.menuPrivacyPolicy = menuPrivacyPolicy;
    this.menuPurchaseHistory = menuPurchaseHistory;
    this.menuPurchasedItem = menuPurchasedItem;
    this.menuRegisterWriter = menuRegisterWriter;
    this.menuReportStatistic = menuReportStatistic;
    this.menuRevenueCalculation = menuRevenueCalculation;
    this.menuSetting = menuSetting;
    this.menuShortVideo = menuShortVideo;
    this.menuTermAndCondition = menuTermAndCondition;
    this.menuTipMe = menuTipMe;
    this.menuWriterTermAndCondition = menuWriterTermAndCondition;
    this.nestedScrollView = nestedScrollView;
    this.profileIncomeComicContainer = profileIncomeComicContainer;
    this.profileIncomeEBookContainer = profileIncomeEBookContainer;
    this.profileIncomeNovelContainer = profileIncomeNovelContainer;
    this.profileView = profileView;
    this.textViewCheckForUpdate = textViewCheckForUpdate;
    this.textViewComicIncome = textViewComicIncome;
    this.textViewDisplayName = textViewDisplayName;
    this.textViewEBookIncome = textViewEBookIncome;
    this.textViewEditMyProfile = textViewEditMyProfile;
    this.textViewFollower = textViewFollower;
    this.textViewFollowing = textViewFollowing;
    this.textViewMonthlyIncome = textViewMonthlyIncome;
    this.textViewNovelIncome = textViewNovelIncome;
    this.textViewSetCookieWebDev = textViewSetCookieWebDev;
    this.textViewSetCookieWebTest = textViewSetCookieWebTest;
    this.textViewUuid = textViewUuid;
    this.textViewVersion = textViewVersion;
    this.toolbar = toolbar;
    this.tvBannerSubtitle = tvBannerSubtitle;
    this.tvBannerTitle = tvBannerTitle;
    this.tvCountdown = tvCountdown;
    this.walletCoin = walletCoin;
    this.walletKey = walletKey;
    this.walletVideoTicket = walletVideoTicket;
    this.walletVip = walletVip;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the
   * concrete layout without casting. The result is the same view object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. The root is therefore created without
   * parent LayoutParams and is not attached anywhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. With true, the inflater would return the
    // parent instead of the new layout root, and bind must receive the layout root. A non-null
    // parent still lets the inflater build LayoutParams for the root from its layout attributes.
    View root = inflater.inflate(R.layout.activity_menu_list, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView,
    // because parent is not checked first.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. If a required child is missing, bind still throws, but by
    // then the root has already been added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from a root the caller inflated itself. It neither inflates nor attaches
   * anything; it only reads the tree and passes the found views to the constructor.
   */
  @NonNull
  public static ActivityMenuListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is assigned before each lookup, it still
    // names the missing view when a lookup fails and control jumps to the throw after the block.
    int id;
    // Labeled block used as a jump target. Any null lookup breaks out of it to the code below,
    // which skips the remaining lookups and the constructor. The throw is avoided only by reaching
    // the return at the end of the block.
    missingId: {
      id = R.id.banner_convert_key_to_coin;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // nothing matches. The result is cast to the variable's type, so a view of another class
      // under this id throws ClassCastException here instead of reaching the missing-id message.
      ConstraintLayout bannerConvertKeyToCoin = ViewBindings.findChildViewById(rootView, id);
      if (bannerConvertKeyToCoin == null) {
        break missingId;
      }

      id = R.id.btn_exchange_now;
      AppCompatButton btnExchangeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeNow == null) {
        break missingId;
      }

      id = R.id.imageView_arow_right;
      ImageView imageViewArowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArowRight == null) {
        break missingId;
      }

      id = R.id.iv_banner_icon;
      ImageView ivBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerIcon == null) {
        break missingId;
      }

      id = R.id.label_about_us;
      TextView labelAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (labelAboutUs == null) {
        break missingId;
      }

      id = R.id.label_about_writer;
      TextView labelAboutWriter = ViewBindings.findChildViewById(rootView, id);
      if (labelAboutWriter == null) {
        break missingId;
      }

      id = R.id.label_activity;
      TextView labelActivity = ViewBindings.findChildViewById(rootView, id);
      if (labelActivity == null) {
        break missingId;
      }

      id = R.id.label_contact_tunwalai;
      TextView labelContactTunwalai = ViewBindings.findChildViewById(rootView, id);
      if (labelContactTunwalai == null) {
        break missingId;
      }

      id = R.id.label_introduced_tunwalai;
      TextView labelIntroducedTunwalai = ViewBindings.findChildViewById(rootView, id);
      if (labelIntroducedTunwalai == null) {
        break missingId;
      }

      id = R.id.label_trademark;
      TextView labelTrademark = ViewBindings.findChildViewById(rootView, id);
      if (labelTrademark == null) {
        break missingId;
      }

      id = R.id.label_usage;
      TextView labelUsage = ViewBindings.findChildViewById(rootView, id);
      if (labelUsage == null) {
        break missingId;
      }

      id = R.id.layout_profile;
      ConstraintLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.layout_writer_income;
      LinearLayout layoutWriterIncome = ViewBindings.findChildViewById(rootView, id);
      if (layoutWriterIncome == null) {
        break missingId;
      }

      // Divider lookups use the plain View type because the found view is only handed on to
      // PartialDividerBinding.bind.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so PartialDividerBinding.bind never receives
      // null. Only binding_line1, not line1, reaches the constructor.
      PartialDividerBinding binding_line1 = PartialDividerBinding.bind(line1);

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }
      // Same find, check and wrap sequence as line1. The later dividers repeat it in turn.
      PartialDividerBinding binding_line2 = PartialDividerBinding.bind(line2);

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }
      PartialDividerBinding binding_line3 = PartialDividerBinding.bind(line3);

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }
      PartialDividerBinding binding_line5 = PartialDividerBinding.bind(line5);

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }
      PartialDividerBinding binding_line6 = PartialDividerBinding.bind(line6);

      // Passed on as found, with no wrapping, to match its View field.
      id = R.id.line_follow;
      View lineFollow = ViewBindings.findChildViewById(rootView, id);
      if (lineFollow == null) {
        break missingId;
      }

      id = R.id.menu_blocked_user;
      MenuListItemView menuBlockedUser = ViewBindings.findChildViewById(rootView, id);
      if (menuBlockedUser == null) {
        break missingId;
      }

      id = R.id.menu_contact_email;
      MenuListItemView menuContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (menuContactEmail == null) {
        break missingId;
      }

      id = R.id.menu_contact_facebook;
      MenuListItemView menuContactFacebook = ViewBindings.findChildViewById(rootView, id);
      if (menuContactFacebook == null) {
        break missingId;
      }

      id = R.id.menu_contact_twitter;
      MenuListItemView menuContactTwitter = ViewBindings.findChildViewById(rootView, id);
      if (menuContactTwitter == null) {
        break missingId;
      }

      id = R.id.menu_contact_us;
      MenuListItemView menuContactUs = ViewBindings.findChildViewById(rootView, id);
      if (menuContactUs == null) {
        break missingId;
      }

      id = R.id.menu_content_reporting_and_moderation;
      MenuListItemView menuContentReportingAndModeration = ViewBindings.findChildViewById(rootView, id);
      if (menuContentReportingAndModeration == null) {
        break missingId;
      }

      id = R.id.menu_give_rating;
      MenuListItemView menuGiveRating = ViewBindings.findChildViewById(rootView, id);
      if (menuGiveRating == null) {
        break missingId;
      }

      id = R.id.menu_inventory;
      MenuListItemView menuInventory = ViewBindings.findChildViewById(rootView, id);
      if (menuInventory == null) {
        break missingId;
      }

      id = R.id.menu_invite;
      MenuListItemView menuInvite = ViewBindings.findChildViewById(rootView, id);
      if (menuInvite == null) {
        break missingId;
      }

      // Read as a TextView to match its field. Any TextView subclass under this id passes the
      // cast.
      id = R.id.menu_logout;
      TextView menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_open_source_license;
      MenuListItemView menuOpenSourceLicense = ViewBindings.findChildViewById(rootView, id);
      if (menuOpenSourceLicense == null) {
        break missingId;
      }

      id = R.id.menu_privacy_policy;
      MenuListItemView menuPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (menuPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.menu_purchase_history;
      MenuListItemView menuPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (menuPurchaseHistory == null) {
        break missingId;
      }

      id = R.id.menu_purchased_item;
      MenuListItemView menuPurchasedItem = ViewBindings.findChildViewById(rootView, id);
      if (menuPurchasedItem == null) {
        break missingId;
      }

      id = R.id.menu_register_writer;
      MenuListItemView menuRegisterWriter = ViewBindings.findChildViewById(rootView, id);
      if (menuRegisterWriter == null) {
        break missingId;
      }

      id = R.id.menu_report_statistic;
      MenuListItemView menuReportStatistic = ViewBindings.findChildViewById(rootView, id);
      if (menuReportStatistic == null) {
        break missingId;
      }

      id = R.id.menu_revenue_calculation;
      MenuListItemView menuRevenueCalculation = ViewBindings.findChildViewById(rootView, id);
      if (menuRevenueCalculation == null) {
        break missingId;
      }

      id = R.id.menu_setting;
      MenuListItemView menuSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuSetting == null) {
        break missingId;
      }

      id = R.id.menu_short_video;
      MenuListItemView menuShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (menuShortVideo == null) {
        break missingId;
      }

      id = R.id.menu_term_and_condition;
      MenuListItemView menuTermAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (menuTermAndCondition == null) {
        break missingId;
      }

      id = R.id.menu_tip_me;
      MenuListItemView menuTipMe = ViewBindings.findChildViewById(rootView, id);
      if (menuTipMe == null) {
        break missingId;
      }

      id = R.id.menu_writer_term_and_condition;
      MenuListItemView menuWriterTermAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (menuWriterTermAndCondition == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.profile_income_comic_container;
      LinearLayout profileIncomeComicContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileIncomeComicContainer == null) {
        break missingId;
      }

      id = R.id.profile_income_eBook_container;
      LinearLayout profileIncomeEBookContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileIncomeEBookContainer == null) {
        break missingId;
      }

      id = R.id.profile_income_novel_container;
      LinearLayout profileIncomeNovelContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileIncomeNovelContainer == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.textView_check_for_update;
      AppCompatTextView textViewCheckForUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckForUpdate == null) {
        break missingId;
      }

      id = R.id.textView_comic_income;
      TextView textViewComicIncome = ViewBindings.findChildViewById(rootView, id);
      if (textViewComicIncome == null) {
        break missingId;
      }

      id = R.id.textView_display_name;
      TextView textViewDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplayName == null) {
        break missingId;
      }

      id = R.id.textView_eBook_income;
      TextView textViewEBookIncome = ViewBindings.findChildViewById(rootView, id);
      if (textViewEBookIncome == null) {
        break missingId;
      }

      id = R.id.textView_edit_my_profile;
      DrawableTextView textViewEditMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditMyProfile == null) {
        break missingId;
      }

      id = R.id.textView_follower;
      TextView textViewFollower = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollower == null) {
        break missingId;
      }

      id = R.id.textView_following;
      TextView textViewFollowing = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollowing == null) {
        break missingId;
      }

      id = R.id.textView_monthly_income;
      AppCompatTextView textViewMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonthlyIncome == null) {
        break missingId;
      }

      id = R.id.textView_novel_income;
      TextView textViewNovelIncome = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelIncome == null) {
        break missingId;
      }

      id = R.id.textView_set_cookie_web_dev;
      TextView textViewSetCookieWebDev = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetCookieWebDev == null) {
        break missingId;
      }

      id = R.id.textView_set_cookie_web_test;
      TextView textViewSetCookieWebTest = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetCookieWebTest == null) {
        break missingId;
      }

      id = R.id.textView_uuid;
      TextView textViewUuid = ViewBindings.findChildViewById(rootView, id);
      if (textViewUuid == null) {
        break missingId;
      }

      id = R.id.textView_version;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      // Cast to the androidx.appcompat Toolbar, so the view under this id must be that class or a
      // subclass.
      id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_banner_subtitle;
      TextView tvBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.walletCoin;
      WalletContainerView walletCoin = ViewBindings.findChildViewById(rootView, id);
      if (walletCoin == null) {
        break missingId;
      }

      id = R.id.walletKey;
      WalletContainerView walletKey = ViewBindings.findChildViewById(rootView, id);
      if (walletKey == null) {
        break missingId;
      }

      // Expects VideoWalletContainerView here, where the other three wallet lookups expect
      // WalletContainerView.
      id = R.id.walletVideoTicket;
      VideoWalletContainerView walletVideoTicket = ViewBindings.findChildViewById(rootView, id);
      if (walletVideoTicket == null) {
        break missingId;
      }

      // Last lookup. Getting past its check means every required child was found.
      id = R.id.walletVip;
      WalletContainerView walletVip = ViewBindings.findChildViewById(rootView, id);
      if (walletVip == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all children are found. A root of
      // another type therefore fails with ClassCastException rather than the missing-view message.
      // The arguments must line up with the constructor's parameter order.
      return new ActivityMenuListBinding((ConstraintLayout) rootView, bannerConvertKeyToCoin,
          btnExchangeNow, imageViewArowRight, ivBannerIcon, labelAboutUs, labelAboutWriter,
          labelActivity, labelContactTunwalai, labelIntroducedTunwalai, labelTrademark, labelUsage,
          layoutProfile, layoutWriterIncome, binding_line1, binding_line2, binding_line3,
          binding_line5, binding_line6, lineFollow, menuBlockedUser, menuContactEmail,
          menuContactFacebook, menuContactTwitter, menuContactUs, menuContentReportingAndModeration,
          menuGiveRating, menuInventory, menuInvite, menuLogout, menuOpenSourceLicense,
          menuPrivacyPolicy, menuPurchaseHistory, menuPurchasedItem, menuRegisterWriter,
          menuReportStatistic, menuRevenueCalculation, menuSetting, menuShortVideo,
          menuTermAndCondition, menuTipMe, menuWriterTermAndCondition, nestedScrollView,
          profileIncomeComicContainer, profileIncomeEBookContainer, profileIncomeNovelContainer,
          profileView, textViewCheckForUpdate, textViewComicIncome, textViewDisplayName,
          textViewEBookIncome, textViewEditMyProfile, textViewFollower, textViewFollowing,
          textViewMonthlyIncome, textViewNovelIncome, textViewSetCookieWebDev,
          textViewSetCookieWebTest, textViewUuid, textViewVersion, toolbar, tvBannerSubtitle,
          tvBannerTitle, tvCountdown, walletCoin, walletKey, walletVideoTicket, walletVip);
    }
    // Reached only through a break. For example, if textView_uuid were absent, id would hold
    // R.id.textView_uuid and every lookup before it would already have passed. getResourceName
    // would then return a name of the form package:id/textView_uuid, which becomes the end of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and of both inflate methods never get a
    // partly filled binding. Only the first missing id is reported; lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

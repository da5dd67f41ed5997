/*
 * Holds typed references to the views of the activity_edit_ebook_details layout, so callers can
 * reach each one without their own findViewById calls. Both inflate methods build that layout and
 * pass its root to bind. bind looks up each required child by id, wraps three included sub-layouts
 * in their own binding objects, and hands everything to the constructor. If a child is absent,
 * bind stops at the first missing id and throws a NullPointerException naming that id's resource.
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.shared.models.R;

/**
 * Implements ViewBinding so generic code can get the layout's top view through getRoot without
 * knowing the concrete field set.
 */
public final class ActivityEditEbookDetailsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind fills it by casting the view it is
   * given, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateNewChapter;

  @NonNull
  public final Button btnEditCover;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final TextView btnSetPromotion;

  @NonNull
  public final Button btnUpdateEbook;

  @NonNull
  public final TextView buttonPreview;

  @NonNull
  public final ImageView buttonPromoteTemplate;

  @NonNull
  public final ConstraintLayout clExclusive;

  /**
   * Not looked up by id: bind casts rootView and passes it both here and as rootView, so the two
   * fields always refer to the same object.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final CardView imgCover;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final TextView labelKeyWord;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final LinearLayout layoutDraft;

  /**
   * A nested binding rather than a plain view. bind finds the included layout's top view and
   * passes it to LayoutExclusiveBannerBinding.bind, so that layout's children are reached through
   * this object.
   */
  @NonNull
  public final LayoutExclusiveBannerBinding layoutExclusive;

  @NonNull
  public final LayoutLeadTimeBannerBinding layoutLeadTime;

  @NonNull
  public final PintoEbookItemviewBinding layoutPintoSection;

  @NonNull
  public final View lineIntro;

  @NonNull
  public final View lineKeyword;

  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * One of four RecyclerViews held here. The binding only stores them; adapters and layout
   * managers must be attached by the caller.
   */
  @NonNull
  public final RecyclerView listChapter;

  @NonNull
  public final RecyclerView listDraftChapter;

  @NonNull
  public final LinearLayout lnBtnControl;

  @NonNull
  public final LinearLayout lnHeader;

  @NonNull
  public final RecyclerView recyclerViewContentWarning;

  @NonNull
  public final RecyclerView recyclerViewKeyWord;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCategoryHeader;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvWarningEdit;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtChapterContentCount;

  @NonNull
  public final TextView txtChapterDraftCount;

  @NonNull
  public final TextView txtEbookIntro;

  @NonNull
  public final TextView txtEbookTitle;

  @NonNull
  public final TextView txtSortChapter;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vLineToolbar;

  @NonNull
  public final View vSpacePinto;

  @NonNull
  public final View vSpaceWarningEdit;

  /**
   * Last view in the constructor's parameter list. The order of the parameters must match the
   * argument order in bind, because many parameters share a type and the compiler cannot catch a
   * swap between them.
   */
  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Takes every view already resolved and only stores it. All checks for missing views happen in
   * bind before this is called, so the constructor itself never fails on absent children.
   */
  public ActivityEditEbookDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateNewChapter, @NonNull Button btnEditCover,
      @NonNull LinearLayout btnSave, @NonNull TextView btnSetPromotion,
      @NonNull Button btnUpdateEbook, @NonNull TextView buttonPreview,
      @NonNull ImageView buttonPromoteTemplate, @NonNull ConstraintLayout clExclusive,
      @NonNull ConstraintLayout containerRoot, @NonNull ImageView imageCover,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewBack,
      @NonNull CardView imgCover, @NonNull ImageView imvInfo, @NonNull TextView labelKeyWord,
      @NonNull FrameLayout layoutCover, @NonNull LinearLayout layoutDraft,
      @NonNull LayoutExclusiveBannerBinding layoutExclusive,
      @NonNull LayoutLeadTimeBannerBinding layoutLeadTime,
      @NonNull PintoEbookItemviewBinding layoutPintoSection, @NonNull View lineIntro,
      @NonNull View lineKeyword, @NonNull ConstraintLayout linearLayout,
      @NonNull RecyclerView listChapter, @NonNull RecyclerView listDraftChapter,
      @NonNull LinearLayout lnBtnControl, @NonNull LinearLayout lnHeader,
      @NonNull RecyclerView recyclerViewContentWarning, @NonNull RecyclerView recyclerViewKeyWord,
      @NonNull TextView textViewHeader, @NonNull Toolbar toolbar,
      @NonNull TextView tvCategoryHeader, @NonNull TextView tvIntro, @NonNull TextView tvWarningEdit,
      @NonNull TextView txtCategory, @NonNull TextView txtChapterContentCount,
      @NonNull TextView txtChapterDraftCount, @NonNull TextView txtEbookIntro,
      @NonNull TextView txtEbookTitle, @NonNull TextView txtSortChapter, @NonNull View vDivider,
      @NonNull View vLineToolbar, @NonNull View vSpacePinto, @NonNull View vSpaceWarningEdit,
      @NonNull ViewSwitcher viewSwitcher) {
    // Plain field copies with no null checks. The @NonNull annotations document the contract that
    // bind has already verified each argument.
    this.rootView = rootView;
    this.btnCreateNewChapter = btnCreateNewChapter;
    this.btnEditCover = btnEditCover;
    this.btnSave = btnSave;
    this.btnSetPromotion = btnSetPromotion;
    this.btnUpdateEbook = btnUpdateEbook;
    this.buttonPreview = buttonPreview;
    this.buttonPromoteTemplate = buttonPromoteTemplate;
    this.clExclusive = clExclusive;
    this.containerRoot = containerRoot;
    this.imageCover = imageCover;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewBack = imageViewBack;
    this.imgCover = imgCover;
    this.imvInfo = imvInfo;
    this.labelKeyWord = labelKeyWord;
    this.layoutCover = layoutCover;
    this.layoutDraft = layoutDraft;
    this.layoutExclusive = layoutExclusive;
    this.layoutLeadTime = layoutLeadTime;
    this.layoutPintoSection = layoutPintoSection;
    this.lineIntro = lineIntro;
    this.lineKeyword = lineKeyword;
    this.linearLayout = linearLayout;
    this.listChapter = listChapter;
    this.listDraftChapter = listDraftChapter;
    this.lnBtnControl = lnBtnControl;
    this.lnHeader = lnHeader;
    this.recyclerViewContentWarning = recyclerViewContentWarning;
    this.recyclerViewKeyWord = recyclerViewKeyWord;
    this.textViewHeader = textViewHeader;
    this.toolbar = toolbar;
    this.tvCategoryHeader = tvCategoryHeader;
    this.tvIntro = tvIntro;
    this.tvWarningEdit = tvWarningEdit;
    this.txtCategory = txtCategory;
    this.txtChapterContentCount = txtChapterContentCount;
    this.txtChapterDraftCount = txtChapterDraftCount;
    this.txtEbookIntro = txtEbookIntro;
    this.txtEbookTitle = txtEbookTitle;
    this.txtSortChapter = txtSortChapter;
    this.vDivider = vDivider;
    this.vLineToolbar = vLineToolbar;
    this.vSpacePinto = vSpacePinto;
    this.vSpaceWarningEdit = vSpaceWarningEdit;
    this.viewSwitcher = viewSwitcher;
  }

  /**
   * Returns the same object passed as the constructor's first argument, typed as ConstraintLayout
   * rather than View, so callers get ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for an activity's setContentView flow. It passes a null parent and false, so
   * the view is built without parent layout params and is attached nowhere.
   */
  @NonNull
  public static ActivityEditEbookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null but attachToParent is false, the inflater still uses parent to create
   * the root's layout params, but does not add the root to it. If attachToParent is true, parent
   * must not be null, because addView is then called on it.
   */
  @NonNull
  public static ActivityEditEbookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_edit_ebook_details, parent, false);
    // The attach is done by hand after inflation, so root is still the layout's own top view when
    // it reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the missing-view check in bind also covers freshly inflated
    // layouts.
    return bind(root);
  }

  /**
   * Can also be called on a view that was already inflated elsewhere, for example one passed to a
   * fragment or an adapter. The same lookups and the same failure rules apply either way.
   */
  @NonNull
  public static ActivityEditEbookDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A labelled block stands in for a long chain of nested ifs. The normal path ends with the
    // return at the bottom of the block, so only a break reaches the code after it.
    missingId: {
      // The id is stored in the shared variable before the lookup. After a break, id still holds
      // the one that failed, and the error message can name it.
      id = R.id.btnCreateNewChapter;
      // findChildViewById returns null rather than throwing when no view has this id. The result
      // is cast to the declared type by the generic return, so a view of a different class under
      // this id would fail with a ClassCastException.
      Button btnCreateNewChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNewChapter == null) {
        break missingId;
      }

      id = R.id.btnEditCover;
      Button btnEditCover = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCover == null) {
        break missingId;
      }

      id = R.id.btnSave;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSetPromotion;
      TextView btnSetPromotion = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPromotion == null) {
        break missingId;
      }

      id = R.id.btnUpdateEbook;
      Button btnUpdateEbook = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateEbook == null) {
        break missingId;
      }

      id = R.id.buttonPreview;
      TextView buttonPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreview == null) {
        break missingId;
      }

      id = R.id.buttonPromoteTemplate;
      ImageView buttonPromoteTemplate = ViewBindings.findChildViewById(rootView, id);
      if (buttonPromoteTemplate == null) {
        break missingId;
      }

      id = R.id.clExclusive;
      ConstraintLayout clExclusive = ViewBindings.findChildViewById(rootView, id);
      if (clExclusive == null) {
        break missingId;
      }

      // Taken from rootView itself rather than by id. This cast runs only after the first eight
      // lookups succeed, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException, not with the missing-view error.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = R.id.imageCover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverBadge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imgCover;
      CardView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imvInfo;
      ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
      if (imvInfo == null) {
        break missingId;
      }

      id = R.id.labelKeyWord;
      TextView labelKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (labelKeyWord == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layoutDraft;
      LinearLayout layoutDraft = ViewBindings.findChildViewById(rootView, id);
      if (layoutDraft == null) {
        break missingId;
      }

      // Fetched as a plain View because only its id is checked here. Its concrete type and its own
      // children are handled by the nested bind on the next step.
      id = R.id.layoutExclusive;
      View layoutExclusive = ViewBindings.findChildViewById(rootView, id);
      if (layoutExclusive == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives a real view.
      // Any failure inside it comes from that binding's own lookups, not from this method's
      // missingId block.
      LayoutExclusiveBannerBinding binding_layoutExclusive = LayoutExclusiveBannerBinding.bind(layoutExclusive);

      id = R.id.layoutLeadTime;
      View layoutLeadTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeadTime == null) {
        break missingId;
      }
      // Same pattern as the exclusive banner: look up the included layout's top view, stop if it
      // is absent, then wrap it in its own binding.
      LayoutLeadTimeBannerBinding binding_layoutLeadTime = LayoutLeadTimeBannerBinding.bind(layoutLeadTime);

      id = R.id.layoutPintoSection;
      View layoutPintoSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutPintoSection == null) {
        break missingId;
      }
      // The third and last nested binding. Any checks it performs on its children run here, before
      // any view after it in this method is looked up.
      PintoEbookItemviewBinding binding_layoutPintoSection = PintoEbookItemviewBinding.bind(layoutPintoSection);

      id = R.id.lineIntro;
      View lineIntro = ViewBindings.findChildViewById(rootView, id);
      if (lineIntro == null) {
        break missingId;
      }

      id = R.id.lineKeyword;
      View lineKeyword = ViewBindings.findChildViewById(rootView, id);
      if (lineKeyword == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.listChapter;
      RecyclerView listChapter = ViewBindings.findChildViewById(rootView, id);
      if (listChapter == null) {
        break missingId;
      }

      id = R.id.listDraftChapter;
      RecyclerView listDraftChapter = ViewBindings.findChildViewById(rootView, id);
      if (listDraftChapter == null) {
        break missingId;
      }

      id = R.id.ln_btn_control;
      LinearLayout lnBtnControl = ViewBindings.findChildViewById(rootView, id);
      if (lnBtnControl == null) {
        break missingId;
      }

      id = R.id.lnHeader;
      LinearLayout lnHeader = ViewBindings.findChildViewById(rootView, id);
      if (lnHeader == null) {
        break missingId;
      }

      id = R.id.recyclerViewContentWarning;
      RecyclerView recyclerViewContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContentWarning == null) {
        break missingId;
      }

      id = R.id.recyclerViewKeyWord;
      RecyclerView recyclerViewKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewKeyWord == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // This id is read from a different R class than the other lookups. The lookup still works
      // only if that field holds the same id value the layout assigns to the toolbar.
      id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCategoryHeader;
      TextView tvCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHeader == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvWarningEdit;
      TextView tvWarningEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningEdit == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtChapterContentCount;
      TextView txtChapterContentCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChapterContentCount == null) {
        break missingId;
      }

      id = R.id.txtChapterDraftCount;
      TextView txtChapterDraftCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChapterDraftCount == null) {
        break missingId;
      }

      id = R.id.txtEbookIntro;
      TextView txtEbookIntro = ViewBindings.findChildViewById(rootView, id);
      if (txtEbookIntro == null) {
        break missingId;
      }

      id = R.id.txtEbookTitle;
      TextView txtEbookTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEbookTitle == null) {
        break missingId;
      }

      id = R.id.txtSortChapter;
      TextView txtSortChapter = ViewBindings.findChildViewById(rootView, id);
      if (txtSortChapter == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vLineToolbar;
      View vLineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vLineToolbar == null) {
        break missingId;
      }

      id = R.id.vSpacePinto;
      View vSpacePinto = ViewBindings.findChildViewById(rootView, id);
      if (vSpacePinto == null) {
        break missingId;
      }

      id = R.id.vSpaceWarningEdit;
      View vSpaceWarningEdit = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceWarningEdit == null) {
        break missingId;
      }

      // Last required child. All views declared in this class have been found once execution
      // passes this check.
      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded. The arguments must follow the constructor's
      // parameter order, and the three nested bindings are passed in place of the raw views found
      // for them.
      return new ActivityEditEbookDetailsBinding((ConstraintLayout) rootView, btnCreateNewChapter,
          btnEditCover, btnSave, btnSetPromotion, btnUpdateEbook, buttonPreview,
          buttonPromoteTemplate, clExclusive, containerRoot, imageCover, imageViewAiCoverBadge,
          imageViewBack, imgCover, imvInfo, labelKeyWord, layoutCover, layoutDraft,
          binding_layoutExclusive, binding_layoutLeadTime, binding_layoutPintoSection, lineIntro,
          lineKeyword, linearLayout, listChapter, listDraftChapter, lnBtnControl, lnHeader,
          recyclerViewContentWarning, recyclerViewKeyWord, textViewHeader, toolbar,
          tvCategoryHeader, tvIntro, tvWarningEdit, txtCategory, txtChapterContentCount,
          txtChapterDraftCount, txtEbookIntro, txtEbookTitle, txtSortChapter, vDivider, vLineToolbar,
          vSpacePinto, vSpaceWarningEdit, viewSwitcher);
    }
    // Turns the numeric id left by the last break into its resource name. For example, if
    // btnCreateNewChapter is found but btnEditCover is not, id holds R.id.btnEditCover and the
    // name ends in id/btnEditCover.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, matching the non-null contract of the fields. Callers get
    // a message naming the first missing view, not a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the widgets of the activity_change_cover_ebook_detail layout, so
 * screen code reaches each one through a field instead of repeated findViewById calls. Either
 * inflate method builds the view tree from that layout and hands its root to bind. Bind looks up
 * every required child by ID in a fixed order and passes them all to the constructor. The
 * constructor only stores references, and all checking happens in bind, which throws a
 * NullPointerException naming the first ID it could not find. Every field is final and points into
 * the one tree whose root getRoot returns.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.melnevex.shared.models.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * Implements ViewBinding, so code that only knows the interface can still get the root through
 * getRoot. Instances are meant to come from inflate or bind, which guarantee that every field
 * belongs to the same inflated tree.
 */
public final class ActivityChangeCoverEbookDetailBinding implements ViewBinding {
  /**
   * The root of the inflated layout and the value getRoot returns. It is the same object as
   * containerRoot, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final TextView buttonDeleteEbook;

  @NonNull
  public final AppCompatCheckBox checkBoxAiGenerated;

  @NonNull
  public final ChipGroup chipGroupContentWarning;

  @NonNull
  public final ChipGroup chipGroupKeyWord;

  /**
   * Not looked up by ID. Bind fills it with the root view itself, so it duplicates rootView under
   * a second name.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  @NonNull
  public final AppCompatEditText editTextKeyword;

  @NonNull
  public final EditText edtEbookTitle;

  @NonNull
  public final AppCompatEditText edtEbookWarning;

  @NonNull
  public final EditText edtIllustratorName;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * Typed as a CardView, so it is the card that wraps the cover rather than an ImageView; the
   * image itself is imageCover.
   */
  @NonNull
  public final CardView imgCover;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final TextView labelKeyWord;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final ConstraintLayout layoutHouseCategorySelection;

  @NonNull
  public final View lineKeyword;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ScrollView scrollViewContainer;

  @NonNull
  public final HorizontalScrollView scrollViewContentWarning;

  @NonNull
  public final HorizontalScrollView scrollViewKeyWord;

  @NonNull
  public final TextView textViewAiGeneratedLabel;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewHouseCategorySelected;

  @NonNull
  public final TextView textViewIllustratorCount;

  @NonNull
  public final TextView textViewKeywordCount;

  @NonNull
  public final TextView textViewKeywordError;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvEbookIntro;

  @NonNull
  public final TextView tvEbookName;

  @NonNull
  public final TextView tvIllustratorName;

  @NonNull
  public final TextView tvImageCoverDesc;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final DrawableTextView tvIntroAdd;

  @NonNull
  public final TextView tvSave;

  /**
   * Declared as an ImageView, so text setters from TextView are not available on it despite the tv
   * prefix.
   */
  @NonNull
  public final ImageView tvTextAddNew;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView tvWarningError;

  @NonNull
  public final TextView tvWarningResult;

  @NonNull
  public final View vLineToolbar;

  @NonNull
  public final View vSpaceCategory;

  @NonNull
  public final View vSpaceIllustrator;

  @NonNull
  public final View vSpaceIntro;

  @NonNull
  public final View vSpaceTitle;

  @NonNull
  public final View vSpaceWarning;

  public ActivityChangeCoverEbookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSave, @NonNull TextView buttonDeleteEbook,
      @NonNull AppCompatCheckBox checkBoxAiGenerated, @NonNull ChipGroup chipGroupContentWarning,
      @NonNull ChipGroup chipGroupKeyWord, @NonNull ConstraintLayout containerRoot,
      @NonNull AppCompatEditText editTextKeyword, @NonNull EditText edtEbookTitle,
      @NonNull AppCompatEditText edtEbookWarning, @NonNull EditText edtIllustratorName,
      @NonNull ImageView imageCover, @NonNull ImageView imageViewAiCoverBadge,
      @NonNull ImageView imageViewBack, @NonNull CardView imgCover, @NonNull ImageView imvInfo,
      @NonNull TextView labelKeyWord, @NonNull FrameLayout layoutCover,
      @NonNull ConstraintLayout layoutHouseCategorySelection, @NonNull View lineKeyword,
      @NonNull ConstraintLayout linearLayout, @NonNull ScrollView scrollViewContainer,
      @NonNull HorizontalScrollView scrollViewContentWarning,
      @NonNull HorizontalScrollView scrollViewKeyWord, @NonNull TextView textViewAiGeneratedLabel,
      @NonNull TextView textViewHeader, @NonNull TextView textViewHouseCategorySelected,
      @NonNull TextView textViewIllustratorCount, @NonNull TextView textViewKeywordCount,
      @NonNull TextView textViewKeywordError, @NonNull Toolbar toolbar, @NonNull TextView tvCategory,
      @NonNull TextView tvEbookIntro, @NonNull TextView tvEbookName,
      @NonNull TextView tvIllustratorName, @NonNull TextView tvImageCoverDesc,
      @NonNull TextView tvIntro, @NonNull DrawableTextView tvIntroAdd, @NonNull TextView tvSave,
      @NonNull ImageView tvTextAddNew, @NonNull TextView tvWarning,
      @NonNull TextView tvWarningError, @NonNull TextView tvWarningResult,
      @NonNull View vLineToolbar, @NonNull View vSpaceCategory, @NonNull View vSpaceIllustrator,
      @NonNull View vSpaceIntro, @NonNull View vSpaceTitle, @NonNull View vSpaceWarning) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.buttonDeleteEbook = buttonDeleteEbook;
    this.checkBoxAiGenerated = checkBoxAiGenerated;
    this.chipGroupContentWarning = chipGroupContentWarning;
    this.chipGroupKeyWord = chipGroupKeyWord;
    this.containerRoot = containerRoot;
    this.editTextKeyword = editTextKeyword;
    this.edtEbookTitle = edtEbookTitle;
    this.edtEbookWarning = edtEbookWarning;
    this.edtIllustratorName = edtIllustratorName;
    this.imageCover = imageCover;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewBack = imageViewBack;
    this.imgCover = imgCover;
    this.imvInfo = imvInfo;
    this.labelKeyWord = labelKeyWord;
    this.layoutCover = layoutCover;
    this.layoutHouseCategorySelection = layoutHouseCategorySelection;
    this.lineKeyword = lineKeyword;
    this.linearLayout = linearLayout;
    this.scrollViewContainer = scrollViewContainer;
    this.scrollViewContentWarning = scrollViewContentWarning;
    this.scrollViewKeyWord = scrollViewKeyWord;
    this.textViewAiGeneratedLabel = textViewAiGeneratedLabel;
    this.textViewHeader = textViewHeader;
    this.textViewHouseCategorySelected = textViewHouseCategorySelected;
    this.textViewIllustratorCount = textViewIllustratorCount;
    this.textViewKeywordCount = textViewKeywordCount;
    this.textViewKeywordError = textViewKeywordError;
    this.toolbar = toolbar;
    this.tvCategory = tvCategory;
    this.tvEbookIntro = tvEbookIntro;
    this.tvEbookName = tvEbookName;
    this.tvIllustratorName = tvIllustratorName;
    this.tvImageCoverDesc = tvImageCoverDesc;
    this.tvIntro = tvIntro;
    this.tvIntroAdd = tvIntroAdd;
    this.tvSave = tvSave;
    this.tvTextAddNew = tvTextAddNew;
    this.tvWarning = tvWarning;
    this.tvWarningError = tvWarningError;
    this.tvWarningResult = tvWarningResult;
    this.vLineToolbar = vLineToolbar;
    this.vSpaceCategory = vSpaceCategory;
    this.vSpaceIllustrator = vSpaceIllustrator;
    this.vSpaceIntro = vSpaceIntro;
    this.vSpaceTitle = vSpaceTitle;
    this.vSpaceWarning = vSpaceWarning;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout, so callers get the concrete root type without
   * casting. This is the view to attach or set as content; the other fields are descendants of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. Without a parent, the root's layout_*
   * attributes have no parent LayoutParams to go into when it is inflated.
   */
  @NonNull
  public static ActivityChangeCoverEbookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it, then binds. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityChangeCoverEbookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachment is requested. Passing parent
    // still lets the inflater build LayoutParams from the parent's type. With false, the inflater
    // returns the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_change_cover_ebook_detail, parent, false);
    if (attachToParent) {
      // Attachment is done here by hand, after inflation, so the root is added exactly once and
      // the value passed to bind stays the layout root.
      parent.addView(root);
    }
    // Runs the full lookup on the fresh tree. A layout missing any required ID makes inflate throw
    // instead of returning a partial binding.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root. Each lookup goes through
   * ViewBindings.findChildViewById, which searches the children of rootView and their descendants
   * for the ID. Views are checked in field order, and the first miss stops the search. The
   * assignment from the generic lookup inserts a cast, so a view with the right ID but an
   * incompatible class raises ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityChangeCoverEbookDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path below, with
    // id still holding the ID that failed. Only a full pass through every lookup reaches the
    // constructor call.
    missingId: {
      // Each step sets id before the lookup so that a break always reports the current ID. For
      // example, if btnSave is found but buttonDeleteEbook is not, id holds R.id.buttonDeleteEbook
      // when control leaves the block.
      id = R.id.btnSave;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.buttonDeleteEbook;
      TextView buttonDeleteEbook = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteEbook == null) {
        break missingId;
      }

      id = R.id.checkBoxAiGenerated;
      AppCompatCheckBox checkBoxAiGenerated = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAiGenerated == null) {
        break missingId;
      }

      id = R.id.chipGroupContentWarning;
      ChipGroup chipGroupContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupContentWarning == null) {
        break missingId;
      }

      id = R.id.chipGroupKeyWord;
      ChipGroup chipGroupKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupKeyWord == null) {
        break missingId;
      }

      // A plain cast with no lookup, so it only holds when the root of the inflated layout is a
      // ConstraintLayout; any other root type throws ClassCastException here. It runs after the
      // first five lookups, so a missing btnSave, for instance, is reported before the root type
      // is checked.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      // From here the pattern repeats unchanged for every remaining required view; none of them is
      // optional, so adding a view to the binding means adding a step here, a field and a
      // constructor parameter in matching order.
      id = R.id.editTextKeyword;
      AppCompatEditText editTextKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeyword == null) {
        break missingId;
      }

      id = R.id.edtEbookTitle;
      EditText edtEbookTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtEbookTitle == null) {
        break missingId;
      }

      id = R.id.edtEbookWarning;
      AppCompatEditText edtEbookWarning = ViewBindings.findChildViewById(rootView, id);
      if (edtEbookWarning == null) {
        break missingId;
      }

      id = R.id.edtIllustratorName;
      EditText edtIllustratorName = ViewBindings.findChildViewById(rootView, id);
      if (edtIllustratorName == null) {
        break missingId;
      }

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

      id = R.id.layoutHouseCategorySelection;
      ConstraintLayout layoutHouseCategorySelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutHouseCategorySelection == null) {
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

      id = R.id.scrollViewContainer;
      ScrollView scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.scrollViewContentWarning;
      HorizontalScrollView scrollViewContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContentWarning == null) {
        break missingId;
      }

      id = R.id.scrollViewKeyWord;
      HorizontalScrollView scrollViewKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewKeyWord == null) {
        break missingId;
      }

      id = R.id.textViewAiGeneratedLabel;
      TextView textViewAiGeneratedLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAiGeneratedLabel == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewHouseCategorySelected;
      TextView textViewHouseCategorySelected = ViewBindings.findChildViewById(rootView, id);
      if (textViewHouseCategorySelected == null) {
        break missingId;
      }

      id = R.id.textViewIllustratorCount;
      TextView textViewIllustratorCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewIllustratorCount == null) {
        break missingId;
      }

      id = R.id.textViewKeywordCount;
      TextView textViewKeywordCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewKeywordCount == null) {
        break missingId;
      }

      id = R.id.textViewKeywordError;
      TextView textViewKeywordError = ViewBindings.findChildViewById(rootView, id);
      if (textViewKeywordError == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvEbookIntro;
      TextView tvEbookIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvEbookIntro == null) {
        break missingId;
      }

      id = R.id.tvEbookName;
      TextView tvEbookName = ViewBindings.findChildViewById(rootView, id);
      if (tvEbookName == null) {
        break missingId;
      }

      id = R.id.tvIllustratorName;
      TextView tvIllustratorName = ViewBindings.findChildViewById(rootView, id);
      if (tvIllustratorName == null) {
        break missingId;
      }

      id = R.id.tvImageCoverDesc;
      TextView tvImageCoverDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCoverDesc == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvIntroAdd;
      DrawableTextView tvIntroAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroAdd == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTextAddNew;
      ImageView tvTextAddNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAddNew == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.tvWarningError;
      TextView tvWarningError = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningError == null) {
        break missingId;
      }

      id = R.id.tvWarningResult;
      TextView tvWarningResult = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningResult == null) {
        break missingId;
      }

      id = R.id.vLineToolbar;
      View vLineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vLineToolbar == null) {
        break missingId;
      }

      id = R.id.vSpaceCategory;
      View vSpaceCategory = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceCategory == null) {
        break missingId;
      }

      id = R.id.vSpaceIllustrator;
      View vSpaceIllustrator = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceIllustrator == null) {
        break missingId;
      }

      id = R.id.vSpaceIntro;
      View vSpaceIntro = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceIntro == null) {
        break missingId;
      }

      id = R.id.vSpaceTitle;
      View vSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceTitle == null) {
        break missingId;
      }

      // Last required lookup; once it succeeds, every local below is non-null.
      id = R.id.vSpaceWarning;
      View vSpaceWarning = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceWarning == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast to ConstraintLayout again for
      // the rootView parameter, and the same object goes in as containerRoot. Argument order must
      // match the constructor's parameter order exactly, since many parameters share a type and a
      // swap would compile but wire the wrong views.
      return new ActivityChangeCoverEbookDetailBinding((ConstraintLayout) rootView, btnSave,
          buttonDeleteEbook, checkBoxAiGenerated, chipGroupContentWarning, chipGroupKeyWord,
          containerRoot, editTextKeyword, edtEbookTitle, edtEbookWarning, edtIllustratorName,
          imageCover, imageViewAiCoverBadge, imageViewBack, imgCover, imvInfo, labelKeyWord,
          layoutCover, layoutHouseCategorySelection, lineKeyword, linearLayout, scrollViewContainer,
          scrollViewContentWarning, scrollViewKeyWord, textViewAiGeneratedLabel, textViewHeader,
          textViewHouseCategorySelected, textViewIllustratorCount, textViewKeywordCount,
          textViewKeywordError, toolbar, tvCategory, tvEbookIntro, tvEbookName, tvIllustratorName,
          tvImageCoverDesc, tvIntro, tvIntroAdd, tvSave, tvTextAddNew, tvWarning, tvWarningError,
          tvWarningResult, vLineToolbar, vSpaceCategory, vSpaceIllustrator, vSpaceIntro,
          vSpaceTitle, vSpaceWarning);
    }
    // Turns the numeric ID into its full resource name so the message names the view instead of
    // showing an integer. Resources.getResourceName returns the package:type/entry form, such as a
    // name ending in id/buttonDeleteEbook for the earlier example. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a view the binding requires. Only the first missing ID appears
    // in the message, so after adding that view a second run may report the next one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

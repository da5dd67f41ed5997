/*
 * Holds typed references to the views of one layout resource, so callers reach each view through a
 * final field instead of looking it up by id. inflate turns the layout into a view tree, can add
 * it to a parent, and hands the root to bind. bind walks the tree once for each field in a fixed
 * order and stops at the first id it cannot find. It calls the constructor only when every lookup
 * has succeeded. The rootView and containerRoot fields hold the same ConstraintLayout object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * Every view is a public final field set once, so a binding stays tied to the tree it was built
 * from; instances built by bind always have every field non-null.
 */
public final class ActivityCreateEbookBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; bind fills it with the very object it
   * receives, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxAiGenerated;

  @NonNull
  public final ChipGroup chipGroupContentWarning;

  @NonNull
  public final ChipGroup chipGroupKeyWord;

  /**
   * Same object as rootView: bind assigns it from the cast root rather than from a lookup, so
   * changes made through either field reach one view.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  @NonNull
  public final AppCompatEditText editTextKeyword;

  /**
   * A plain EditText, while edtEbookWarning and editTextKeyword are AppCompatEditText; each
   * element in the layout must match its field's declared type for bind to succeed.
   */
  @NonNull
  public final EditText edtEbookTitle;

  @NonNull
  public final AppCompatEditText edtEbookWarning;

  @NonNull
  public final EditText edtIllustratorName;

  @NonNull
  public final ImageView imageCover;

  /**
   * A CardView, unlike imageCover, which is an ImageView; the two fields refer to different views
   * with different ids.
   */
  @NonNull
  public final CardView imgCover;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final ConstraintLayout layoutHouseCategorySelection;

  @NonNull
  public final View lineKeyword;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollV;

  @NonNull
  public final HorizontalScrollView scrollViewContentWarning;

  @NonNull
  public final HorizontalScrollView scrollViewKeyWord;

  @NonNull
  public final TextView textViewAiGeneratedLabel;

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

  /**
   * Typed as the app's DrawableTextView, so the view with this id in the layout must be that class
   * or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvIntroAdd;

  @NonNull
  public final TextView tvKeyWord;

  @NonNull
  public final DrawableTextView tvTextAddNew;

  @NonNull
  public final TextView tvTextChangeCover;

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

  /**
   * Does no null checks of its own; the non-null guarantee comes from bind, which tests every
   * lookup before calling this.
   */
  public ActivityCreateEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBoxAiGenerated, @NonNull ChipGroup chipGroupContentWarning,
      @NonNull ChipGroup chipGroupKeyWord, @NonNull ConstraintLayout containerRoot,
      @NonNull AppCompatEditText editTextKeyword, @NonNull EditText edtEbookTitle,
      @NonNull AppCompatEditText edtEbookWarning, @NonNull EditText edtIllustratorName,
      @NonNull ImageView imageCover, @NonNull CardView imgCover, @NonNull ImageView imvInfo,
      @NonNull FrameLayout layoutCover, @NonNull ConstraintLayout layoutHouseCategorySelection,
      @NonNull View lineKeyword, @NonNull ConstraintLayout linearLayout,
      @NonNull NestedScrollView nestedScrollV, @NonNull HorizontalScrollView scrollViewContentWarning,
      @NonNull HorizontalScrollView scrollViewKeyWord, @NonNull TextView textViewAiGeneratedLabel,
      @NonNull TextView textViewHouseCategorySelected, @NonNull TextView textViewIllustratorCount,
      @NonNull TextView textViewKeywordCount, @NonNull TextView textViewKeywordError,
      @NonNull Toolbar toolbar, @NonNull TextView tvCategory, @NonNull TextView tvEbookIntro,
      @NonNull TextView tvEbookName, @NonNull TextView tvIllustratorName,
      @NonNull TextView tvImageCoverDesc, @NonNull TextView tvIntro,
      @NonNull DrawableTextView tvIntroAdd, @NonNull TextView tvKeyWord,
      @NonNull DrawableTextView tvTextAddNew, @NonNull TextView tvTextChangeCover,
      @NonNull TextView tvWarning, @NonNull TextView tvWarningError,
      @NonNull TextView tvWarningResult, @NonNull View vLineToolbar,
      @NonNull View vSpaceCategory, @NonNull View vSpaceIllustrator, @NonNull View vSpaceIntro,
      @NonNull View vSpaceTitle, @NonNull View vSpaceWarning) {
    this.rootView = rootView;
    this.checkBoxAiGenerated = checkBoxAiGenerated;
    this.chipGroupContentWarning = chipGroupContentWarning;
    this.chipGroupKeyWord = chipGroupKeyWord;
    this.containerRoot = containerRoot;
    this.editTextKeyword = editTextKeyword;
    this.edtEbookTitle = edtEbookTitle;
    this.edtEbookWarning = edtEbookWarning;
    this.edtIllustratorName = edtIllustratorName;
    this.imageCover = imageCover;
    this.imgCover = imgCover;
    this.imvInfo = imvInfo;
    this.layoutCover = layoutCover;
    this.layoutHouseCategorySelection = layoutHouseCategorySelection;
    this.lineKeyword = lineKeyword;
    this.linearLayout = linearLayout;
    this.nestedScrollV = nestedScrollV;
    this.scrollViewContentWarning = scrollViewContentWarning;
    this.scrollViewKeyWord = scrollViewKeyWord;
    this.textViewAiGeneratedLabel = textViewAiGeneratedLabel;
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
    this.tvKeyWord = tvKeyWord;
    this.tvTextAddNew = tvTextAddNew;
    this.tvTextChangeCover = tvTextChangeCover;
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
   * Returns the top view of the tree, the one a caller attaches, for example through
   * setContentView; it is the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no container: the root is not attached anywhere, so the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityCreateEbookBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent together with false skips the attach branch, so the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly; when it is false, parent may be null.
   */
  @NonNull
  public static ActivityCreateEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent;
    // passing parent still lets the root's layout_ attributes become params suited to that parent
    // type.
    View root = inflater.inflate(R.layout.activity_create_ebook, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view, which
    // bind needs in order to cast it to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws here, but a tree already added to parent above stays
    // attached.
    return bind(root);
  }

  /**
   * Looks up each field's view by id under rootView and builds the binding only when all are
   * found; rootView must be the layout's ConstraintLayout root, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityCreateEbookBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out to the code after it, which turns the last
    // stored id into a readable name; reaching the return inside the block means nothing was
    // missing.
    missingId: {
      id = R.id.checkBoxAiGenerated;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic result is cast on assignment, so a view with this id but another class throws
      // ClassCastException here instead of the missing-view error.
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

      // Not looked up: the root itself is used as containerRoot, so this cast throws
      // ClassCastException if rootView is not a ConstraintLayout, after the three lookups above
      // have already succeeded.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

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

      // The layout id is img_cover while the field is imgCover, so search the layout by the id,
      // not by the field name.
      id = R.id.img_cover;
      CardView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imv_info;
      ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
      if (imvInfo == null) {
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

      // This id comes from a different R class than the rest; the lookup uses only its value,
      // which must equal the id the layout gives this ConstraintLayout.
      id = com.melnevex.shared.models.R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollV;
      NestedScrollView nestedScrollV = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollV == null) {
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

      // Another id from a separate package's R class; the lookup succeeds only if that value
      // matches the id on the Toolbar in this layout.
      id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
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

      id = R.id.tvKeyWord;
      TextView tvKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyWord == null) {
        break missingId;
      }

      id = R.id.tvTextAddNew;
      DrawableTextView tvTextAddNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAddNew == null) {
        break missingId;
      }

      id = R.id.tvTextChangeCover;
      TextView tvTextChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (tvTextChangeCover == null) {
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

      // Last lookup: if it fails, id still holds R.id.vSpaceWarning and the error names that view;
      // any earlier failure ends the walk before this point, so only the first missing view is
      // ever reported.
      id = R.id.vSpaceWarning;
      View vSpaceWarning = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceWarning == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; rootView is cast again for the rootView
      // field, giving the same object as containerRoot.
      return new ActivityCreateEbookBinding((ConstraintLayout) rootView, checkBoxAiGenerated,
          chipGroupContentWarning, chipGroupKeyWord, containerRoot, editTextKeyword, edtEbookTitle,
          edtEbookWarning, edtIllustratorName, imageCover, imgCover, imvInfo, layoutCover,
          layoutHouseCategorySelection, lineKeyword, linearLayout, nestedScrollV,
          scrollViewContentWarning, scrollViewKeyWord, textViewAiGeneratedLabel,
          textViewHouseCategorySelected, textViewIllustratorCount, textViewKeywordCount,
          textViewKeywordError, toolbar, tvCategory, tvEbookIntro, tvEbookName, tvIllustratorName,
          tvImageCoverDesc, tvIntro, tvIntroAdd, tvKeyWord, tvTextAddNew, tvTextChangeCover,
          tvWarning, tvWarningError, tvWarningResult, vLineToolbar, vSpaceCategory,
          vSpaceIllustrator, vSpaceIntro, vSpaceTitle, vSpaceWarning);
    }
    // id holds the first id that failed; getResourceName gives the full name in package:type/entry
    // form, so a missing edtEbookTitle yields a string ending in :id/edtEbookTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with an empty field;
    // the message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

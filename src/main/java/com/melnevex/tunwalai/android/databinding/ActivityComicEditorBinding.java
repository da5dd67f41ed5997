/*
 * Holds typed references to the views of the comic editor layout, so callers reach each one
 * through a final field instead of searching the view tree. inflate builds
 * R.layout.activity_comic_editor, optionally adds the root to a parent, and then passes the root
 * to bind. bind looks up each required view by id in a fixed order. It stops at the first view it
 * cannot find and reports that view by resource name; otherwise it hands every reference to the
 * constructor in one call. The included view under storyInteractionSettings is wrapped in its own
 * binding rather than exposed as a plain View, and the root itself fills both rootView and
 * layoutRoot.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class ActivityComicEditorBinding implements ViewBinding {
  /**
   * Returned by getRoot. When the binding comes from bind, this is the same object as layoutRoot,
   * since both are the cast root view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView buttonChangeCover;

  @NonNull
  public final Button buttonDeleteNovel;

  /**
   * Declared as a plain TextView, not a Button, so only TextView methods are available on it
   * without a cast. The typed lookup in bind fails with a ClassCastException if the layout puts an
   * incompatible view under this id.
   */
  @NonNull
  public final TextView buttonEditDefaultReadingMode;

  /**
   * Typed as the project's DrawableTextView, as are buttonEditSynopsis and textViewAddImage.
   * Changing the layout tag for any of them to another class breaks the typed lookup in bind.
   */
  @NonNull
  public final DrawableTextView buttonEditIntroduction;

  @NonNull
  public final DrawableTextView buttonEditSynopsis;

  /**
   * An AppCompatCheckBox rather than the platform CheckBox, so the layout must supply an
   * AppCompatCheckBox or a subclass of it under this id.
   */
  @NonNull
  public final AppCompatCheckBox checkBoxAiGenerated;

  @NonNull
  public final ChipGroup chipGroupContentWarning;

  @NonNull
  public final ChipGroup chipGroupKeyWord;

  @NonNull
  public final EditText editTextComicTitle;

  /**
   * This field and editTextKeyword are typed as AppCompatEditText, unlike editTextComicTitle and
   * editTextIllustratorName, which are plain EditText. A plain EditText cannot be passed where
   * these two are expected.
   */
  @NonNull
  public final AppCompatEditText editTextContentWarning;

  @NonNull
  public final EditText editTextIllustratorName;

  @NonNull
  public final AppCompatEditText editTextKeyword;

  @NonNull
  public final ImageView iconContentWarningInfo;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewReadMore;

  @NonNull
  public final TextView labelCategory;

  @NonNull
  public final TextView labelComicTitle;

  @NonNull
  public final TextView labelContentWarning;

  @NonNull
  public final TextView labelDefaultReadingMode;

  @NonNull
  public final TextView labelIllustratorName;

  @NonNull
  public final TextView labelIntro;

  @NonNull
  public final TextView labelKeyWord;

  @NonNull
  public final TextView labelSynopsis;

  /**
   * Typed as CardView, so only CardView and its supertypes' methods are available on it without a
   * cast.
   */
  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final ConstraintLayout layoutHouseCategorySelection;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutReadMore;

  /**
   * Not found by id: bind fills it by casting the root, so it is the same ConstraintLayout as
   * rootView and has no entry in the lookup chain.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Typed as plain View, like the other line fields, so any view class in the layout satisfies the
   * lookup, and only View methods apply without a cast.
   */
  @NonNull
  public final View lineCategory;

  @NonNull
  public final View lineContentWarning;

  @NonNull
  public final View lineIllustratorName;

  @NonNull
  public final View lineKeyword;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final HorizontalScrollView scrollViewContentWarning;

  @NonNull
  public final HorizontalScrollView scrollViewKeyWord;

  /**
   * A nested binding, not a View. bind finds the view with id storyInteractionSettings and passes
   * it to ViewStoryInteractionSettingsBinding.bind, so the included views are reached through that
   * object's fields.
   */
  @NonNull
  public final ViewStoryInteractionSettingsBinding storyInteractionSettings;

  @NonNull
  public final DrawableTextView textViewAddImage;

  @NonNull
  public final TextView textViewAiGeneratedLabel;

  @NonNull
  public final TextView textViewContentWarningCount;

  @NonNull
  public final TextView textViewContentWarningError;

  @NonNull
  public final TextView textViewDefaultReadingMode;

  @NonNull
  public final TextView textViewHouseCategorySelected;

  @NonNull
  public final TextView textViewIllustratorCount;

  @NonNull
  public final TextView textViewKeywordCount;

  @NonNull
  public final TextView textViewKeywordError;

  @NonNull
  public final TextView textViewSeeMore;

  @NonNull
  public final TextView textViewSynopsis;

  /**
   * The androidx AppCompat Toolbar, not android.widget.Toolbar, so the layout must use that class
   * for the typed lookup to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * webView and webViewContainer are found independently under the root. bind checks only that
   * each one exists, not how they are nested.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Only stores its arguments and checks nothing. The non-null guarantee of the fields therefore
   * rests on bind, which calls this only after every lookup has returned a view.
   */
  public ActivityComicEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView buttonChangeCover,
      @NonNull Button buttonDeleteNovel, @NonNull TextView buttonEditDefaultReadingMode,
      @NonNull DrawableTextView buttonEditIntroduction, @NonNull DrawableTextView buttonEditSynopsis,
      @NonNull AppCompatCheckBox checkBoxAiGenerated, @NonNull ChipGroup chipGroupContentWarning,
      @NonNull ChipGroup chipGroupKeyWord, @NonNull EditText editTextComicTitle,
      @NonNull AppCompatEditText editTextContentWarning, @NonNull EditText editTextIllustratorName,
      @NonNull AppCompatEditText editTextKeyword, @NonNull ImageView iconContentWarningInfo,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewCover,
      @NonNull ImageView imageViewReadMore, @NonNull TextView labelCategory,
      @NonNull TextView labelComicTitle, @NonNull TextView labelContentWarning,
      @NonNull TextView labelDefaultReadingMode, @NonNull TextView labelIllustratorName,
      @NonNull TextView labelIntro, @NonNull TextView labelKeyWord,
      @NonNull TextView labelSynopsis, @NonNull CardView layoutCover,
      @NonNull ConstraintLayout layoutHouseCategorySelection, @NonNull ConstraintLayout layoutInfo,
      @NonNull ConstraintLayout layoutReadMore, @NonNull ConstraintLayout layoutRoot,
      @NonNull View lineCategory, @NonNull View lineContentWarning,
      @NonNull View lineIllustratorName, @NonNull View lineKeyword,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull HorizontalScrollView scrollViewContentWarning,
      @NonNull HorizontalScrollView scrollViewKeyWord,
      @NonNull ViewStoryInteractionSettingsBinding storyInteractionSettings,
      @NonNull DrawableTextView textViewAddImage, @NonNull TextView textViewAiGeneratedLabel,
      @NonNull TextView textViewContentWarningCount,
      @NonNull TextView textViewContentWarningError,
      @NonNull TextView textViewDefaultReadingMode,
      @NonNull TextView textViewHouseCategorySelected, @NonNull TextView textViewIllustratorCount,
      @NonNull TextView textViewKeywordCount, @NonNull TextView textViewKeywordError,
      @NonNull TextView textViewSeeMore, @NonNull TextView textViewSynopsis,
      @NonNull Toolbar toolbar, @NonNull WebView webView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonChangeCover = buttonChangeCover;
    this.buttonDeleteNovel = buttonDeleteNovel;
    this.buttonEditDefaultReadingMode = buttonEditDefaultReadingMode;
    this.buttonEditIntroduction = buttonEditIntroduction;
    this.buttonEditSynopsis = buttonEditSynopsis;
    this.checkBoxAiGenerated = checkBoxAiGenerated;
    this.chipGroupContentWarning = chipGroupContentWarning;
    this.chipGroupKeyWord = chipGroupKeyWord;
    this.editTextComicTitle = editTextComicTitle;
    this.editTextContentWarning = editTextContentWarning;
    this.editTextIllustratorName = editTextIllustratorName;
    this.editTextKeyword = editTextKeyword;
    this.iconContentWarningInfo = iconContentWarningInfo;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewCover = imageViewCover;
    this.imageViewReadMore = imageViewReadMore;
    this.labelCategory = labelCategory;
    this.labelComicTitle = labelComicTitle;
    this.labelContentWarning = labelContentWarning;
    this.labelDefaultReadingMode = labelDefaultReadingMode;
    this.labelIllustratorName = labelIllustratorName;
    this.labelIntro = labelIntro;
    this.labelKeyWord = labelKeyWord;
    this.labelSynopsis = labelSynopsis;
    this.layoutCover = layoutCover;
    this.layoutHouseCategorySelection = layoutHouseCategorySelection;
    this.layoutInfo = layoutInfo;
    this.layoutReadMore = layoutReadMore;
    this.layoutRoot = layoutRoot;
    this.lineCategory = lineCategory;
    this.lineContentWarning = lineContentWarning;
    this.lineIllustratorName = lineIllustratorName;
    this.lineKeyword = lineKeyword;
    this.nestedScrollView = nestedScrollView;
    this.scrollViewContentWarning = scrollViewContentWarning;
    this.scrollViewKeyWord = scrollViewKeyWord;
    this.storyInteractionSettings = storyInteractionSettings;
    this.textViewAddImage = textViewAddImage;
    this.textViewAiGeneratedLabel = textViewAiGeneratedLabel;
    this.textViewContentWarningCount = textViewContentWarningCount;
    this.textViewContentWarningError = textViewContentWarningError;
    this.textViewDefaultReadingMode = textViewDefaultReadingMode;
    this.textViewHouseCategorySelected = textViewHouseCategorySelected;
    this.textViewIllustratorCount = textViewIllustratorCount;
    this.textViewKeywordCount = textViewKeywordCount;
    this.textViewKeywordError = textViewKeywordError;
    this.textViewSeeMore = textViewSeeMore;
    this.textViewSynopsis = textViewSynopsis;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  /**
   * Gives back the root exactly as bind received it. After inflate, this is the inflated layout
   * root, never the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent and no attach. The root is left detached, and no parent turns
   * its layout_ attributes into LayoutParams.
   */
  @NonNull
  public static ActivityComicEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComicEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to produce LayoutParams for the root. Attaching is never left
    // to the inflater, because inflate with attach set returns the parent instead of the layout
    // root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_comic_editor, parent, false);
    // attachToParent set to true requires a non-null parent. With a null parent, addView throws a
    // NullPointerException before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root is added, so if bind throws for a missing view, the root
    // stays attached to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding all the ids below, including a
   * tree inflated elsewhere. A view of the wrong class under a known id fails at its typed
   * assignment with a ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static ActivityComicEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Any break leaves this block past the return, so control reaches the error report below with
    // id still holding the failed lookup. Lookups run in the written order, so only the first
    // absent view is named. For example, if both toolbar and webView are missing, toolbar is
    // reported because it is checked first.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById returns null rather than throwing when no view under the root has the
      // id, and each null check below relies on that.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonChangeCover;
      ImageView buttonChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeCover == null) {
        break missingId;
      }

      id = R.id.buttonDeleteNovel;
      Button buttonDeleteNovel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteNovel == null) {
        break missingId;
      }

      id = R.id.buttonEditDefaultReadingMode;
      TextView buttonEditDefaultReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditDefaultReadingMode == null) {
        break missingId;
      }

      id = R.id.buttonEditIntroduction;
      DrawableTextView buttonEditIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditIntroduction == null) {
        break missingId;
      }

      id = R.id.buttonEditSynopsis;
      DrawableTextView buttonEditSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditSynopsis == null) {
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

      id = R.id.editTextComicTitle;
      EditText editTextComicTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextComicTitle == null) {
        break missingId;
      }

      id = R.id.editTextContentWarning;
      AppCompatEditText editTextContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (editTextContentWarning == null) {
        break missingId;
      }

      id = R.id.editTextIllustratorName;
      EditText editTextIllustratorName = ViewBindings.findChildViewById(rootView, id);
      if (editTextIllustratorName == null) {
        break missingId;
      }

      id = R.id.editTextKeyword;
      AppCompatEditText editTextKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeyword == null) {
        break missingId;
      }

      id = R.id.iconContentWarningInfo;
      ImageView iconContentWarningInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconContentWarningInfo == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverBadge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewReadMore;
      ImageView imageViewReadMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReadMore == null) {
        break missingId;
      }

      id = R.id.labelCategory;
      TextView labelCategory = ViewBindings.findChildViewById(rootView, id);
      if (labelCategory == null) {
        break missingId;
      }

      id = R.id.labelComicTitle;
      TextView labelComicTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelComicTitle == null) {
        break missingId;
      }

      id = R.id.labelContentWarning;
      TextView labelContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (labelContentWarning == null) {
        break missingId;
      }

      id = R.id.labelDefaultReadingMode;
      TextView labelDefaultReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (labelDefaultReadingMode == null) {
        break missingId;
      }

      id = R.id.labelIllustratorName;
      TextView labelIllustratorName = ViewBindings.findChildViewById(rootView, id);
      if (labelIllustratorName == null) {
        break missingId;
      }

      id = R.id.labelIntro;
      TextView labelIntro = ViewBindings.findChildViewById(rootView, id);
      if (labelIntro == null) {
        break missingId;
      }

      id = R.id.labelKeyWord;
      TextView labelKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (labelKeyWord == null) {
        break missingId;
      }

      id = R.id.labelSynopsis;
      TextView labelSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (labelSynopsis == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layoutHouseCategorySelection;
      ConstraintLayout layoutHouseCategorySelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutHouseCategorySelection == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutReadMore;
      ConstraintLayout layoutReadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMore == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookup chain. A root that is not a ConstraintLayout
      // throws a ClassCastException here, after the earlier lookups have succeeded, and without
      // the missing-view message.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.lineCategory;
      View lineCategory = ViewBindings.findChildViewById(rootView, id);
      if (lineCategory == null) {
        break missingId;
      }

      id = R.id.lineContentWarning;
      View lineContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (lineContentWarning == null) {
        break missingId;
      }

      id = R.id.lineIllustratorName;
      View lineIllustratorName = ViewBindings.findChildViewById(rootView, id);
      if (lineIllustratorName == null) {
        break missingId;
      }

      id = R.id.lineKeyword;
      View lineKeyword = ViewBindings.findChildViewById(rootView, id);
      if (lineKeyword == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      // Only the included layout's root is checked here, by its id. The views inside it are left
      // to the nested binding.
      id = R.id.storyInteractionSettings;
      View storyInteractionSettings = ViewBindings.findChildViewById(rootView, id);
      if (storyInteractionSettings == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Anything it throws leaves this method directly, because
      // it is not on the break path.
      ViewStoryInteractionSettingsBinding binding_storyInteractionSettings = ViewStoryInteractionSettingsBinding.bind(storyInteractionSettings);

      id = R.id.textViewAddImage;
      DrawableTextView textViewAddImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddImage == null) {
        break missingId;
      }

      id = R.id.textViewAiGeneratedLabel;
      TextView textViewAiGeneratedLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAiGeneratedLabel == null) {
        break missingId;
      }

      id = R.id.textViewContentWarningCount;
      TextView textViewContentWarningCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewContentWarningCount == null) {
        break missingId;
      }

      id = R.id.textViewContentWarningError;
      TextView textViewContentWarningError = ViewBindings.findChildViewById(rootView, id);
      if (textViewContentWarningError == null) {
        break missingId;
      }

      id = R.id.textViewDefaultReadingMode;
      TextView textViewDefaultReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewDefaultReadingMode == null) {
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

      id = R.id.textViewSeeMore;
      TextView textViewSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeMore == null) {
        break missingId;
      }

      id = R.id.textViewSynopsis;
      TextView textViewSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsis == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This is the last lookup. A view added to this class needs a field, a constructor parameter
      // and assignment, a lookup here before the return, and an argument in the matching position.
      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order exactly. Many
      // are TextView, so swapping two of them still compiles but puts the wrong view in a field.
      // The root appears twice: cast for rootView, and as layoutRoot.
      return new ActivityComicEditorBinding((ConstraintLayout) rootView, appBarLayout,
          buttonChangeCover, buttonDeleteNovel, buttonEditDefaultReadingMode,
          buttonEditIntroduction, buttonEditSynopsis, checkBoxAiGenerated, chipGroupContentWarning,
          chipGroupKeyWord, editTextComicTitle, editTextContentWarning, editTextIllustratorName,
          editTextKeyword, iconContentWarningInfo, imageViewAiCoverBadge, imageViewCover,
          imageViewReadMore, labelCategory, labelComicTitle, labelContentWarning,
          labelDefaultReadingMode, labelIllustratorName, labelIntro, labelKeyWord, labelSynopsis,
          layoutCover, layoutHouseCategorySelection, layoutInfo, layoutReadMore, layoutRoot,
          lineCategory, lineContentWarning, lineIllustratorName, lineKeyword, nestedScrollView,
          scrollViewContentWarning, scrollViewKeyWord, binding_storyInteractionSettings,
          textViewAddImage, textViewAiGeneratedLabel, textViewContentWarningCount,
          textViewContentWarningError, textViewDefaultReadingMode, textViewHouseCategorySelected,
          textViewIllustratorCount, textViewKeywordCount, textViewKeywordError, textViewSeeMore,
          textViewSynopsis, toolbar, webView, webViewContainer);
    }
    // This is reached only after a break. getResourceName gives the full "package:type/entry"
    // form. For example, an absent toolbar yields "Missing required view with ID:
    // com.melnevex.tunwalai.android:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the view's name even though no null was
    // dereferenced. Code that catches it must read the message to learn which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_edit_cover_novel layout to typed, final fields so callers reach
 * each widget without their own findViewById calls. Callers start from one of the two inflate
 * methods, or from bind when they already hold an inflated view, and both inflate methods end in
 * bind. bind looks up every child by resource id in a fixed order and stops at the first one that
 * is absent, throwing with that id's resource name. So an instance only exists once every view was
 * found. The root must be a ConstraintLayout, and one included section is wrapped in its own
 * nested binding instead of being exposed as a plain view.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * Holds one reference per bound view, each set once in the constructor and never reassigned. Every
 * field points into the inflated tree, so keeping an instance reachable keeps that whole tree
 * reachable too.
 */
public final class ActivityEditCoverNovelBinding implements ViewBinding {

   /**
    * Root of the inflated tree and the value getRoot returns. bind fills it by casting the view it
    * was given, so it is the same object as layoutRoot.
    */
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final AppBarLayout appBarLayout;

   @NonNull
   public final Button buttonDeleteNovel;

   /**
    * DrawableTextView is a project view class, and bind requires the view under this id to be that
    * class or a subclass of it.
    */
   @NonNull
   public final DrawableTextView buttonEditIntroduction;

   @NonNull
   public final DrawableTextView buttonEditSynopsis;

   @NonNull
   public final AppCompatCheckBox checkBoxAiGenerated;

   @NonNull
   public final ChipGroup chipGroupContentWarning;

   @NonNull
   public final ChipGroup chipGroupKeyWord;

   @NonNull
   public final AppCompatEditText editTextContentWarning;

   @NonNull
   public final EditText editTextIllustratorName;

   @NonNull
   public final AppCompatEditText editTextKeyword;

   @NonNull
   public final EditText editTextStoryTitle;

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
   public final TextView labelContentWarning;

   @NonNull
   public final TextView labelIllustratorName;

   @NonNull
   public final TextView labelIntro;

   @NonNull
   public final TextView labelKeyWord;

   @NonNull
   public final TextView labelStoryTitle;

   @NonNull
   public final TextView labelSynopsis;

   @NonNull
   public final ConstraintLayout layoutChapterReaction;

   @NonNull
   public final CardView layoutCover;

   @NonNull
   public final ConstraintLayout layoutHouseCategorySelection;

   @NonNull
   public final ConstraintLayout layoutInfo;

   @NonNull
   public final ConstraintLayout layoutReadMore;

   /**
    * Not a separate child: bind assigns the same root view here that it assigns to rootView, so
    * changes made through either field affect one view.
    */
   @NonNull
   public final ConstraintLayout layoutRoot;

   @NonNull
   public final View lineCategory;

   @NonNull
   public final View lineChapterReaction;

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
    * A nested binding, not a View. bind finds the included view by id and hands it to
    * ViewStoryInteractionSettingsBinding.bind, so the included section's own views are reached
    * through this object's fields.
    */
   @NonNull
   public final ViewStoryInteractionSettingsBinding storyInteractionSettings;

   @NonNull
   public final SwitchMaterial switchChapterReaction;

   @NonNull
   public final DrawableTextView textViewAddImage;

   @NonNull
   public final TextView textViewAiGeneratedLabel;

   /**
    * Typed ImageView, so bind requires the view under this id to be an ImageView or a subclass of
    * it.
    */
   @NonNull
   public final ImageView textViewChangeImage;

   @NonNull
   public final TextView textViewChapterReactionDescription;

   @NonNull
   public final TextView textViewChapterReactionTitle;

   @NonNull
   public final TextView textViewContentWarningCount;

   @NonNull
   public final TextView textViewContentWarningError;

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

   @NonNull
   public final Toolbar toolbar;

   @NonNull
   public final WebView webView;

   @NonNull
   public final FrameLayout webViewContainer;

   public ActivityEditCoverNovelBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppBarLayout appBarLayout, @NonNull Button buttonDeleteNovel,
       @NonNull DrawableTextView buttonEditIntroduction,
       @NonNull DrawableTextView buttonEditSynopsis,
       @NonNull AppCompatCheckBox checkBoxAiGenerated,
       @NonNull ChipGroup chipGroupContentWarning, @NonNull ChipGroup chipGroupKeyWord,
       @NonNull AppCompatEditText editTextContentWarning, @NonNull EditText editTextIllustratorName,
       @NonNull AppCompatEditText editTextKeyword, @NonNull EditText editTextStoryTitle,
       @NonNull ImageView iconContentWarningInfo, @NonNull ImageView imageViewAiCoverBadge,
       @NonNull ImageView imageViewCover, @NonNull ImageView imageViewReadMore,
       @NonNull TextView labelCategory, @NonNull TextView labelContentWarning,
       @NonNull TextView labelIllustratorName, @NonNull TextView labelIntro,
       @NonNull TextView labelKeyWord, @NonNull TextView labelStoryTitle,
       @NonNull TextView labelSynopsis, @NonNull ConstraintLayout layoutChapterReaction,
       @NonNull CardView layoutCover, @NonNull ConstraintLayout layoutHouseCategorySelection,
       @NonNull ConstraintLayout layoutInfo, @NonNull ConstraintLayout layoutReadMore,
       @NonNull ConstraintLayout layoutRoot, @NonNull View lineCategory,
       @NonNull View lineChapterReaction, @NonNull View lineContentWarning,
       @NonNull View lineIllustratorName, @NonNull View lineKeyword,
       @NonNull NestedScrollView nestedScrollView,
       @NonNull HorizontalScrollView scrollViewContentWarning,
       @NonNull HorizontalScrollView scrollViewKeyWord,
       @NonNull ViewStoryInteractionSettingsBinding storyInteractionSettings,
       @NonNull SwitchMaterial switchChapterReaction, @NonNull DrawableTextView textViewAddImage,
       @NonNull TextView textViewAiGeneratedLabel, @NonNull ImageView textViewChangeImage,
       @NonNull TextView textViewChapterReactionDescription,
       @NonNull TextView textViewChapterReactionTitle,
       @NonNull TextView textViewContentWarningCount,
       @NonNull TextView textViewContentWarningError,
       @NonNull TextView textViewHouseCategorySelected,
       @NonNull TextView textViewIllustratorCount, @NonNull TextView textViewKeywordCount,
       @NonNull TextView textViewKeywordError, @NonNull TextView textViewSeeMore,
       @NonNull TextView textViewSynopsis, @NonNull Toolbar toolbar, @NonNull WebView webView,
       @NonNull FrameLayout webViewContainer) {
    // Each parameter goes to the field of the same name. storyInteractionSettings below receives
    // the nested binding, not the included view.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonDeleteNovel = buttonDeleteNovel;
    this.buttonEditIntroduction = buttonEditIntroduction;
    this.buttonEditSynopsis = buttonEditSynopsis;
    this.checkBoxAiGenerated = checkBoxAiGenerated;
    this.chipGroupContentWarning = chipGroupContentWarning;
    this.chipGroupKeyWord = chipGroupKeyWord;
    this.editTextContentWarning = editTextContentWarning;
    this.editTextIllustratorName = editTextIllustratorName;
    this.editTextKeyword = editTextKeyword;
    this.editTextStoryTitle = editTextStoryTitle;
    this.iconContentWarningInfo = iconContentWarningInfo;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewCover = imageViewCover;
    this.imageViewReadMore = imageViewReadMore;
    this.labelCategory = labelCategory;
    this.labelContentWarning = labelContentWarning;
    this.labelIllustratorName = labelIllustratorName;
    this.labelIntro = labelIntro;
    this.labelKeyWord = labelKeyWord;
    this.labelStoryTitle = labelStoryTitle;
    this.labelSynopsis = labelSynopsis;
    this.layoutChapterReaction = layoutChapterReaction;
    this.layoutCover = layoutCover;
    this.layoutHouseCategorySelection = layoutHouseCategorySelection;
    this.layoutInfo = layoutInfo;
    this.layoutReadMore = layoutReadMore;
    this.layoutRoot = layoutRoot;
    this.lineCategory = lineCategory;
    this.lineChapterReaction = lineChapterReaction;
    this.lineContentWarning = lineContentWarning;
    this.lineIllustratorName = lineIllustratorName;
    this.lineKeyword = lineKeyword;
    this.nestedScrollView = nestedScrollView;
    this.scrollViewContentWarning = scrollViewContentWarning;
    this.scrollViewKeyWord = scrollViewKeyWord;
    this.storyInteractionSettings = storyInteractionSettings;
    this.switchChapterReaction = switchChapterReaction;
    this.textViewAddImage = textViewAddImage;
    this.textViewAiGeneratedLabel = textViewAiGeneratedLabel;
    this.textViewChangeImage = textViewChangeImage;
    this.textViewChapterReactionDescription = textViewChapterReactionDescription;
    this.textViewChapterReactionTitle = textViewChapterReactionTitle;
    this.textViewContentWarningCount = textViewContentWarningCount;
    this.textViewContentWarningError = textViewContentWarningError;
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
   * Satisfies ViewBinding by returning the layout's root, the view to hand to setContentView or to
   * add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as layoutRoot, since bind passes one view for both.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attach. The root's layout attributes then have no
   * parent to build layout params from, and the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityEditCoverNovelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false avoids the addView step, so the null parent is never touched.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. With a null parent and
   * false, the result matches the one-argument inflate.
   */
  @NonNull
  public static ActivityEditCoverNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. A given parent is
    // still used to build the root's layout params. With false, inflate returns the inflated root
    // itself instead of the parent, and that root is the view bind needs.
    View root = inflater.inflate(R.layout.activity_edit_cover_novel, parent, false);
    // Attaching is done here by hand instead. If attachToParent is true and parent is null,
    // addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. So if a view is missing, the exception is thrown only after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Returns a binding only if every required child is found, else throws NullPointerException
   * naming the first absent id. Each child must also have its declared type. findChildViewById is
   * generic, so a view of another type surfaces as ClassCastException at that assignment, not as
   * the missing-id error.
   */
  @NonNull
  public static ActivityEditCoverNovelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step sets it before searching, so when a search
    // fails and breaks out, it names exactly the view that was not found.
    int id;
    // Labeled block used as the single exit for every failure. Each break skips the remaining
    // lookups and the return, landing at the error code after the block. The block ends in a
    // return, so the code after it runs only after a break.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the children of rootView and skips rootView itself, so an id
      // set on the root would not be found by these lookups.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Lookup order decides which failure is reported. Example: if both appBarLayout and toolbar
      // are absent, the first break happens above with id set to R.id.appBarLayout. The error
      // names appBarLayout, and toolbar is never searched.
      id = R.id.buttonDeleteNovel;
      Button buttonDeleteNovel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteNovel == null) {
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

      id = R.id.editTextStoryTitle;
      EditText editTextStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextStoryTitle == null) {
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

      id = R.id.labelContentWarning;
      TextView labelContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (labelContentWarning == null) {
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

      id = R.id.labelStoryTitle;
      TextView labelStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelStoryTitle == null) {
        break missingId;
      }

      id = R.id.labelSynopsis;
      TextView labelSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (labelSynopsis == null) {
        break missingId;
      }

      id = R.id.layoutChapterReaction;
      ConstraintLayout layoutChapterReaction = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterReaction == null) {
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

      // The root is taken by a cast, not a lookup, because the searches skip the view they start
      // from. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // earlier lookups have already succeeded.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.lineCategory;
      View lineCategory = ViewBindings.findChildViewById(rootView, id);
      if (lineCategory == null) {
        break missingId;
      }

      id = R.id.lineChapterReaction;
      View lineChapterReaction = ViewBindings.findChildViewById(rootView, id);
      if (lineChapterReaction == null) {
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

      id = R.id.storyInteractionSettings;
      // Found as a plain View, since the nested binding only needs a view to bind from. Its
      // concrete type is not checked at this step.
      View storyInteractionSettings = ViewBindings.findChildViewById(rootView, id);
      if (storyInteractionSettings == null) {
        break missingId;
      }
      // The nested bind runs outside the labeled-block failure path. Any exception it raises
      // propagates unchanged and is not turned into this method's missing-id message. Its result,
      // not the raw view, is what the constructor receives.
      ViewStoryInteractionSettingsBinding binding_storyInteractionSettings = ViewStoryInteractionSettingsBinding.bind(storyInteractionSettings);

      id = R.id.switchChapterReaction;
      SwitchMaterial switchChapterReaction = ViewBindings.findChildViewById(rootView, id);
      if (switchChapterReaction == null) {
        break missingId;
      }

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

      id = R.id.textViewChangeImage;
      ImageView textViewChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangeImage == null) {
        break missingId;
      }

      id = R.id.textViewChapterReactionDescription;
      TextView textViewChapterReactionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterReactionDescription == null) {
        break missingId;
      }

      id = R.id.textViewChapterReactionTitle;
      TextView textViewChapterReactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterReactionTitle == null) {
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

      // Must be the androidx Toolbar this class imports. A framework android.widget.Toolbar under
      // this id would fail the cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The WebView and its container are each found by their own id from the root. bind does not
      // require one to contain the other.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Reached only when all 53 id lookups succeeded. rootView is cast again for the first
      // argument, and layoutRoot passes that same object, so both fields point at one view. The
      // argument order follows the constructor's parameter list.
      return new ActivityEditCoverNovelBinding((ConstraintLayout) rootView, appBarLayout,
          buttonDeleteNovel, buttonEditIntroduction, buttonEditSynopsis, checkBoxAiGenerated,
          chipGroupContentWarning, chipGroupKeyWord, editTextContentWarning,
          editTextIllustratorName, editTextKeyword, editTextStoryTitle, iconContentWarningInfo,
          imageViewAiCoverBadge, imageViewCover, imageViewReadMore, labelCategory,
          labelContentWarning, labelIllustratorName, labelIntro, labelKeyWord, labelStoryTitle,
          labelSynopsis, layoutChapterReaction, layoutCover, layoutHouseCategorySelection,
          layoutInfo, layoutReadMore, layoutRoot, lineCategory, lineChapterReaction,
          lineContentWarning, lineIllustratorName, lineKeyword, nestedScrollView,
          scrollViewContentWarning, scrollViewKeyWord, binding_storyInteractionSettings,
          switchChapterReaction, textViewAddImage, textViewAiGeneratedLabel, textViewChangeImage,
          textViewChapterReactionDescription, textViewChapterReactionTitle,
          textViewContentWarningCount, textViewContentWarningError, textViewHouseCategorySelected,
          textViewIllustratorCount, textViewKeywordCount, textViewKeywordError, textViewSeeMore,
          textViewSynopsis, toolbar, webView, webViewContainer);
    }
    // Runs only after a break. It turns the numeric id into its resource name in
    // package:type/entry form, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it. It propagates out
    // of both inflate methods as well as bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

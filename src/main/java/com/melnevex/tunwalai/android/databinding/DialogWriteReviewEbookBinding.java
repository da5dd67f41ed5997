/*
 * Holds direct references to the views of a review-writing dialog layout so callers can use them
 * without their own id lookups. Apart from the public constructor, bind is the only way to create
 * it. bind takes an already inflated root and looks up 23 child views by id in a fixed order. It
 * then passes them, with the root cast to ConstraintLayout, into the constructor. There is no
 * inflate method here, so the caller must inflate the matching layout first. A lookup that finds
 * nothing ends the search with a NullPointerException naming that resource, so bind never returns
 * a partly built binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.view.ProfileFrameView;
import com.willy.ratingbar.ScaleRatingBar;

import sg.bigo.ads.R;

/**
 * Every field is public final and set once in the constructor. A binding therefore stays tied to
 * the one view tree it was made for, and a new tree needs a new instance.
 */
public final class DialogWriteReviewEbookBinding implements ViewBinding {
  /**
   * The view passed to bind, kept under its ConstraintLayout type. getRoot hands back this same
   * object, so the root is reachable both through this field and through the ViewBinding
   * interface.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSendReview;

  @NonNull
  public final Chip chipFunStory;

  @NonNull
  public final Chip chipGoodDrawing;

  @NonNull
  public final Chip chipGoodGrammar;

  @NonNull
  public final Chip chipGoodNarration;

  /**
   * The binding keeps no link between this group and the seven Chip fields. Each of them is its
   * own lookup, so nothing here tells which chips sit inside the group.
   */
  @NonNull
  public final ChipGroup chipGroupPleased;

  @NonNull
  public final Chip chipInterestingCharacter;

  @NonNull
  public final Chip chipInterestingStory;

  @NonNull
  public final Chip chipWorthReading;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView labelRating;

  @NonNull
  public final TextView labelWriteReview;

  /**
   * Typed only as View, so any widget-specific call on it needs a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ProfileFrameView profileView;

  /**
   * Its id comes from the shared-models module's R class, not the R class the other ids use.
   * Renaming the id there changes this lookup.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final SwitchMaterial switchSpoil;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPleased;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textViewSpoil;

  @NonNull
  public final TextView txtCountLength;

  public DialogWriteReviewEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSendReview, @NonNull Chip chipFunStory, @NonNull Chip chipGoodDrawing,
      @NonNull Chip chipGoodGrammar, @NonNull Chip chipGoodNarration,
      @NonNull ChipGroup chipGroupPleased, @NonNull Chip chipInterestingCharacter,
      @NonNull Chip chipInterestingStory, @NonNull Chip chipWorthReading,
      @NonNull EditText editTextDescription, @NonNull ImageView imageViewClose,
      @NonNull TextView labelRating, @NonNull TextView labelWriteReview, @NonNull View line,
      @NonNull ProfileFrameView profileView, @NonNull ScaleRatingBar ratingBar,
      @NonNull SwitchMaterial switchSpoil, @NonNull TextView textViewHeader,
      @NonNull TextView textViewName, @NonNull TextView textViewPleased,
      @NonNull TextView textViewRating, @NonNull TextView textViewSpoil,
      @NonNull TextView txtCountLength) {
    this.rootView = rootView;
    this.buttonSendReview = buttonSendReview;
    this.chipFunStory = chipFunStory;
    this.chipGoodDrawing = chipGoodDrawing;
    this.chipGoodGrammar = chipGoodGrammar;
    this.chipGoodNarration = chipGoodNarration;
    this.chipGroupPleased = chipGroupPleased;
    this.chipInterestingCharacter = chipInterestingCharacter;
    this.chipInterestingStory = chipInterestingStory;
    this.chipWorthReading = chipWorthReading;
    this.editTextDescription = editTextDescription;
    this.imageViewClose = imageViewClose;
    this.labelRating = labelRating;
    this.labelWriteReview = labelWriteReview;
    this.line = line;
    this.profileView = profileView;
    this.ratingBar = ratingBar;
    this.switchSpoil = switchSpoil;
    this.textViewHeader = textViewHeader;
    this.textViewName = textViewName;
    this.textViewPleased = textViewPleased;
    this.textViewRating = textViewRating;
    this.textViewSpoil = textViewSpoil;
    this.txtCountLength = txtCountLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, or the cast before construction throws
   * ClassCastException. Each found view must also match its declared field type, because the
   * generic lookup result is cast when it is assigned.
   */
  @NonNull
  public static DialogWriteReviewEbookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The block can only be left by returning or by a break, so the code after it runs only when
    // some lookup failed.
    missingId: {
      // Lookup order decides which id gets reported. If both button_send_review and text_view_name
      // were missing, the exception would name button_send_review, because the first break skips
      // every later lookup.
      id = R.id.button_send_review;
      Button buttonSendReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendReview == null) {
        break missingId;
      }

      id = R.id.chip_fun_story;
      Chip chipFunStory = ViewBindings.findChildViewById(rootView, id);
      if (chipFunStory == null) {
        break missingId;
      }

      id = R.id.chip_good_drawing;
      Chip chipGoodDrawing = ViewBindings.findChildViewById(rootView, id);
      if (chipGoodDrawing == null) {
        break missingId;
      }

      id = R.id.chip_good_grammar;
      Chip chipGoodGrammar = ViewBindings.findChildViewById(rootView, id);
      if (chipGoodGrammar == null) {
        break missingId;
      }

      id = R.id.chip_good_narration;
      Chip chipGoodNarration = ViewBindings.findChildViewById(rootView, id);
      if (chipGoodNarration == null) {
        break missingId;
      }

      id = R.id.chip_group_pleased;
      ChipGroup chipGroupPleased = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPleased == null) {
        break missingId;
      }

      id = R.id.chip_interesting_character;
      Chip chipInterestingCharacter = ViewBindings.findChildViewById(rootView, id);
      if (chipInterestingCharacter == null) {
        break missingId;
      }

      id = R.id.chip_interesting_story;
      Chip chipInterestingStory = ViewBindings.findChildViewById(rootView, id);
      if (chipInterestingStory == null) {
        break missingId;
      }

      id = R.id.chip_worth_reading;
      Chip chipWorthReading = ViewBindings.findChildViewById(rootView, id);
      if (chipWorthReading == null) {
        break missingId;
      }

      id = R.id.edit_text_description;
      EditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.label_rating;
      TextView labelRating = ViewBindings.findChildViewById(rootView, id);
      if (labelRating == null) {
        break missingId;
      }

      id = R.id.label_write_review;
      TextView labelWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (labelWriteReview == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      // This is the one lookup in this method that reads its id from a different R class than the
      // imported one.
      id = com.melnevex.shared.models.R.id.rating_bar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.switch_spoil;
      SwitchMaterial switchSpoil = ViewBindings.findChildViewById(rootView, id);
      if (switchSpoil == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.text_view_pleased;
      TextView textViewPleased = ViewBindings.findChildViewById(rootView, id);
      if (textViewPleased == null) {
        break missingId;
      }

      id = R.id.text_view_rating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.text_view_spoil;
      TextView textViewSpoil = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpoil == null) {
        break missingId;
      }

      id = R.id.txt_count_length;
      TextView txtCountLength = ViewBindings.findChildViewById(rootView, id);
      if (txtCountLength == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The root is cast rather than looked up because
      // it is the view that was passed in.
      return new DialogWriteReviewEbookBinding((ConstraintLayout) rootView, buttonSendReview,
          chipFunStory, chipGoodDrawing, chipGoodGrammar, chipGoodNarration, chipGroupPleased,
          chipInterestingCharacter, chipInterestingStory, chipWorthReading, editTextDescription,
          imageViewClose, labelRating, labelWriteReview, line, profileView, ratingBar, switchSpoil,
          textViewHeader, textViewName, textViewPleased, textViewRating, textViewSpoil,
          txtCountLength);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view by its resource name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws here instead of returning null, so any caller that gets a binding back has
    // all of its fields filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

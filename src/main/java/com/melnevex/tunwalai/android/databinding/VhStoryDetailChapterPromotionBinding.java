/*
 * Binds the chapter promotion block of a story detail screen: a ConstraintLayout root with a
 * barrier, a buy button, an image, and four text views for the countdown, description, free
 * chapter and title. inflate creates the tree unattached, adds it to the parent if asked, and
 * delegates to bind. bind checks seven children in a fixed order; the first one missing stops the
 * search and leads to an exception naming it. A returned binding therefore holds every view, each
 * typed as in the fields.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhStoryDetailChapterPromotionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Barrier is bound like the other views, so the layout must contain it under its id or bind
   * fails.
   */
  @NonNull
  public final Barrier barrierButton;

  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final ImageView imageViewTunya;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewShowFreeChapter;

  @NonNull
  public final AppCompatTextView textViewTitle;

  public VhStoryDetailChapterPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButton, @NonNull Button buttonBuy, @NonNull ImageView imageViewTunya,
      @NonNull TextView textViewCountdown, @NonNull TextView textViewDescription,
      @NonNull TextView textViewShowFreeChapter, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.barrierButton = barrierButton;
    this.buttonBuy = buttonBuy;
    this.imageViewTunya = imageViewTunya;
    this.textViewCountdown = textViewCountdown;
    this.textViewDescription = textViewDescription;
    this.textViewShowFreeChapter = textViewShowFreeChapter;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhStoryDetailChapterPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false gives the root the parent's layout
    // parameters. Adding it to the parent is done below.
    View root = inflater.inflate(2131559823, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhStoryDetailChapterPromotionBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is overwritten with the id being searched, so after a break it names
    // the missing view. For example, if the button and the image were both absent, the button is
    // reported, since it is checked first.
    missingId: {
      id = 2131362041;
      Barrier barrierButton = ViewBindings.findChildViewById(rootView, id);
      if (barrierButton == null) {
        break missingId;
      }

      id = R.id.button_buy;
      Button buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = 2131363446;
      ImageView imageViewTunya = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTunya == null) {
        break missingId;
      }

      id = R.id.text_view_countdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_show_free_chapter;
      TextView textViewShowFreeChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowFreeChapter == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      // Declared as AppCompatTextView, unlike the other text views, so the title view in the
      // layout must be of that type or a subtype.
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new VhStoryDetailChapterPromotionBinding((ConstraintLayout) rootView, barrierButton,
          buttonBuy, imageViewTunya, textViewCountdown, textViewDescription,
          textViewShowFreeChapter, textViewTitle);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

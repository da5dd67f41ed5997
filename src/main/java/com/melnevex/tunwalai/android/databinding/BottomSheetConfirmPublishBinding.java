/*
 * Binds a publish-confirmation bottom sheet: cancel and confirm buttons, a ConfirmPriceView, a
 * cover image, story and chapter titles, label and value pairs for price, publish status and
 * early-access time, a divider and a ConstraintLayout Group. bind looks up each child by ID in the
 * same order the fields are declared. It returns a populated instance only if every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first missing ID. Nothing here
 * sets text, images or visibility; the class only gathers references for the caller.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.widget.ConfirmPriceView;

/**
 * The fields are public and final, so callers read the views directly and cannot swap them after
 * bind.
 */
public final class BottomSheetConfirmPublishBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final ConfirmPriceView confirmPriceView;

  /**
   * A ConstraintLayout Group is a helper rather than a container. Changing its visibility or
   * elevation applies to every view it references, and those references come from the layout.
   */
  @NonNull
  public final Group groupEarlyAccess;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final TextView labelChapterPrice;

  @NonNull
  public final TextView labelChapterPublishStatus;

  @NonNull
  public final TextView labelEarlyAccessTime;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewChapterPublishStatus;

  @NonNull
  public final TextView textViewChapterTitle;

  @NonNull
  public final TextView textViewEarlyAccessTime;

  @NonNull
  public final TextView textViewStoryTitle;

  /**
   * Assigns each argument to its matching field in order. No lookups or checks happen here; bind
   * has already done them.
   */
  public BottomSheetConfirmPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm,
      @NonNull ConfirmPriceView confirmPriceView, @NonNull Group groupEarlyAccess,
      @NonNull ImageView imageViewCover, @NonNull TextView labelChapterPrice,
      @NonNull TextView labelChapterPublishStatus, @NonNull TextView labelEarlyAccessTime,
      @NonNull View line, @NonNull TextView textViewChapterPublishStatus,
      @NonNull TextView textViewChapterTitle, @NonNull TextView textViewEarlyAccessTime,
      @NonNull TextView textViewStoryTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.confirmPriceView = confirmPriceView;
    this.groupEarlyAccess = groupEarlyAccess;
    this.imageViewCover = imageViewCover;
    this.labelChapterPrice = labelChapterPrice;
    this.labelChapterPublishStatus = labelChapterPublishStatus;
    this.labelEarlyAccessTime = labelEarlyAccessTime;
    this.line = line;
    this.textViewChapterPublishStatus = textViewChapterPublishStatus;
    this.textViewChapterTitle = textViewChapterTitle;
    this.textViewEarlyAccessTime = textViewEarlyAccessTime;
    this.textViewStoryTitle = textViewStoryTitle;
  }

  /**
   * Returns the ConstraintLayout root, the view the hosting dialog or fragment puts on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetConfirmPublishBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it is the ID that was not found.
    int id;
    missingId: {
      // button_cancel and button_confirm are the same ID constants the clear-schedule sheet uses.
      // Each lookup is confined to its own root, so sharing them causes no conflict.
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.confirmPriceView;
      // ConfirmPriceView is looked up and cast like a platform view. Its contents are filled by
      // whoever uses the binding.
      ConfirmPriceView confirmPriceView = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceView == null) {
        break missingId;
      }

      id = R.id.groupEarlyAccess;
      // The Group lookup works like the others because ConstraintLayout helpers are themselves
      // View subclasses present in the hierarchy.
      Group groupEarlyAccess = ViewBindings.findChildViewById(rootView, id);
      if (groupEarlyAccess == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.labelChapterPrice;
      TextView labelChapterPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelChapterPrice == null) {
        break missingId;
      }

      id = R.id.labelChapterPublishStatus;
      TextView labelChapterPublishStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelChapterPublishStatus == null) {
        break missingId;
      }

      id = R.id.labelEarlyAccessTime;
      TextView labelEarlyAccessTime = ViewBindings.findChildViewById(rootView, id);
      if (labelEarlyAccessTime == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The publish-status label and value are separate views. A missing value view is reported
      // even when its label was found.
      id = R.id.textViewChapterPublishStatus;
      TextView textViewChapterPublishStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterPublishStatus == null) {
        break missingId;
      }

      id = R.id.textViewChapterTitle;
      TextView textViewChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterTitle == null) {
        break missingId;
      }

      id = R.id.textViewEarlyAccessTime;
      TextView textViewEarlyAccessTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarlyAccessTime == null) {
        break missingId;
      }

      id = R.id.textViewStoryTitle;
      TextView textViewStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException instead of returning.
      return new BottomSheetConfirmPublishBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, confirmPriceView, groupEarlyAccess, imageViewCover, labelChapterPrice,
          labelChapterPublishStatus, labelEarlyAccessTime, line, textViewChapterPublishStatus,
          textViewChapterTitle, textViewEarlyAccessTime, textViewStoryTitle);
    }
    // This is reached only by a break. The message carries the resource name of the first view
    // that the sequence above failed to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the vh_import_transaction_item layout, exposing its title, chapter count, date, status
 * text, status container, icons and a barrier as typed fields. inflate creates the tree and calls
 * bind. bind checks eight children one after another and throws on the first missing one. A
 * binding is returned only when all eight are found, and only when the root is a ConstraintLayout.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhImportTransactionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier only positions other views inside the ConstraintLayout, yet it is required like the
   * rest, so a layout without barrier1 fails bind.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ImageView iconPopupInfo;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final LinearLayout layoutImportStatus;

  @NonNull
  public final TextView textViewChapterCount;

  @NonNull
  public final TextView textViewImportDate;

  @NonNull
  public final TextView textViewImportStatus;

  @NonNull
  public final TextView textViewTitle;

  public VhImportTransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull ImageView iconPopupInfo,
      @NonNull ImageView imageViewContentType, @NonNull LinearLayout layoutImportStatus,
      @NonNull TextView textViewChapterCount, @NonNull TextView textViewImportDate,
      @NonNull TextView textViewImportStatus, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.iconPopupInfo = iconPopupInfo;
    this.imageViewContentType = imageViewContentType;
    this.layoutImportStatus = layoutImportStatus;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewImportDate = textViewImportDate;
    this.textViewImportStatus = textViewImportStatus;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhImportTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The manual addView below then attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_import_transaction_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhImportTransactionItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each lookup assigns id first, so a break leaves id at the first child in this order that is
    // missing. For example, if textView_importDate and textView_title are both absent, the message
    // names textView_importDate because it is checked earlier.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.icon_popup_info;
      ImageView iconPopupInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconPopupInfo == null) {
        break missingId;
      }

      id = R.id.imageView_contentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.layout_import_status;
      LinearLayout layoutImportStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutImportStatus == null) {
        break missingId;
      }

      id = R.id.textView_chapterCount;
      TextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.textView_importDate;
      TextView textViewImportDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewImportDate == null) {
        break missingId;
      }

      id = R.id.textView_importStatus;
      TextView textViewImportStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewImportStatus == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. Casting the root throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new VhImportTransactionItemBinding((ConstraintLayout) rootView, barrier1,
          iconPopupInfo, imageViewContentType, layoutImportStatus, textViewChapterCount,
          textViewImportDate, textViewImportStatus, textViewTitle);
    }
    // Turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

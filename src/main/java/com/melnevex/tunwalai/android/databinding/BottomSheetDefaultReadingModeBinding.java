/*
 * Holds typed references to the views of the default reading mode sheet: a label, a radio group,
 * three radio containers and three checkable images, whose IDs name horizontal, reversed
 * horizontal and vertical modes. bind looks up all eight children by ID in a fixed order and
 * throws on the first one it cannot find. Only when every one is present does it build the
 * instance. The fields are final, so a binding keeps the views it was built with for its whole
 * life.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.CheckableImageView;
import com.melnevex.tunwalai.android.view.ConstraintRadioContainer;
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup;

public final class BottomSheetDefaultReadingModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckableImageView imageViewHorizontalReadingMode;

  @NonNull
  public final CheckableImageView imageViewReversedHorizontalReadingMode;

  @NonNull
  public final CheckableImageView imageViewVerticalReadingMode;

  @NonNull
  public final TextView labelDefaultReadingMode;

  @NonNull
  public final ConstraintRadioGroup radioGroupDefaultReadingMode;

  @NonNull
  public final ConstraintRadioContainer radioHorizontalScroll;

  @NonNull
  public final ConstraintRadioContainer radioReversedHorizontalScroll;

  @NonNull
  public final ConstraintRadioContainer radioVerticalScroll;

  public BottomSheetDefaultReadingModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView imageViewHorizontalReadingMode,
      @NonNull CheckableImageView imageViewReversedHorizontalReadingMode,
      @NonNull CheckableImageView imageViewVerticalReadingMode,
      @NonNull TextView labelDefaultReadingMode,
      @NonNull ConstraintRadioGroup radioGroupDefaultReadingMode,
      @NonNull ConstraintRadioContainer radioHorizontalScroll,
      @NonNull ConstraintRadioContainer radioReversedHorizontalScroll,
      @NonNull ConstraintRadioContainer radioVerticalScroll) {
    this.rootView = rootView;
    this.imageViewHorizontalReadingMode = imageViewHorizontalReadingMode;
    this.imageViewReversedHorizontalReadingMode = imageViewReversedHorizontalReadingMode;
    this.imageViewVerticalReadingMode = imageViewVerticalReadingMode;
    this.labelDefaultReadingMode = labelDefaultReadingMode;
    this.radioGroupDefaultReadingMode = radioGroupDefaultReadingMode;
    this.radioHorizontalScroll = radioHorizontalScroll;
    this.radioReversedHorizontalScroll = radioReversedHorizontalScroll;
    this.radioVerticalScroll = radioVerticalScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDefaultReadingModeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still holds the ID that was not
    // found, which the error path below resolves to a name.
    int id;
    missingId: {
      id = R.id.image_view_horizontal_reading_mode;
      // The result takes its type from the assignment target. If the view with this ID is not a
      // CheckableImageView, this line throws ClassCastException rather than reaching the
      // missing-view path.
      CheckableImageView imageViewHorizontalReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHorizontalReadingMode == null) {
        break missingId;
      }

      id = R.id.image_view_reversed_horizontal_reading_mode;
      CheckableImageView imageViewReversedHorizontalReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReversedHorizontalReadingMode == null) {
        break missingId;
      }

      id = R.id.image_view_vertical_reading_mode;
      CheckableImageView imageViewVerticalReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVerticalReadingMode == null) {
        break missingId;
      }

      id = R.id.label_default_reading_mode;
      TextView labelDefaultReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (labelDefaultReadingMode == null) {
        break missingId;
      }

      id = R.id.radio_group_default_reading_mode;
      ConstraintRadioGroup radioGroupDefaultReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDefaultReadingMode == null) {
        break missingId;
      }

      id = R.id.radio_horizontal_scroll;
      ConstraintRadioContainer radioHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (radioHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.radio_reversed_horizontal_scroll;
      ConstraintRadioContainer radioReversedHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (radioReversedHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.radio_vertical_scroll;
      ConstraintRadioContainer radioVerticalScroll = ViewBindings.findChildViewById(rootView, id);
      if (radioVerticalScroll == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast assumes the layout's
      // top-level view is a ConstraintLayout.
      return new BottomSheetDefaultReadingModeBinding((ConstraintLayout) rootView,
          imageViewHorizontalReadingMode, imageViewReversedHorizontalReadingMode,
          imageViewVerticalReadingMode, labelDefaultReadingMode, radioGroupDefaultReadingMode,
          radioHorizontalScroll, radioReversedHorizontalScroll, radioVerticalScroll);
    }
    // Example: with the three image views and the label present but
    // radio_group_default_reading_mode missing, id stays at that group's ID and the thrown message
    // names it. Later IDs such as radio_vertical_scroll are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

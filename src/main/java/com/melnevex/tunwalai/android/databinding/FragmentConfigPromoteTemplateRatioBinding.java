/*
 * Binds a ConstraintLayout-rooted layout built around a ConstraintRadioGroup and several
 * ConstraintRadioContainer, CheckableImageView and CheckedTextView children, exposing all thirteen
 * children as final public fields. bind looks them up one by one in field order. It stops at the
 * first child that cannot be found and throws a NullPointerException with that id's resource name;
 * only a complete set reaches the constructor. The binding sets no checked state and attaches no
 * listeners.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.CheckableImageView;
import com.melnevex.tunwalai.android.view.ConstraintRadioContainer;
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup;

public final class FragmentConfigPromoteTemplateRatioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckableImageView imageViewBackgroundRatioHorizontal;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final CheckableImageView imageViewRatioSquare;

  @NonNull
  public final CheckableImageView imageViewRatioVertical;

  @NonNull
  public final View line;

  /**
   * The group and the three containers are bound as independent fields; nothing in this class
   * links the containers to the group.
   */
  @NonNull
  public final ConstraintRadioGroup radioGroupRatio;

  @NonNull
  public final ConstraintRadioContainer radioRatioHorizontal;

  @NonNull
  public final ConstraintRadioContainer radioRatioSquare;

  @NonNull
  public final ConstraintRadioContainer radioRatioVertical;

  @NonNull
  public final CheckedTextView textViewBackgroundBlack;

  @NonNull
  public final CheckedTextView textViewBackgroundRatioHorizontal;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final CheckedTextView textViewRatioSquare;

  /**
   * Parameters are positional and several share a type: three CheckableImageView, three
   * ConstraintRadioContainer and three CheckedTextView. Passing two of the same type in the wrong
   * order still compiles and silently swaps which field holds which view, so callers must follow
   * the declared order exactly.
   */
  public FragmentConfigPromoteTemplateRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView imageViewBackgroundRatioHorizontal,
      @NonNull ImageView imageViewClose, @NonNull CheckableImageView imageViewRatioSquare,
      @NonNull CheckableImageView imageViewRatioVertical, @NonNull View line,
      @NonNull ConstraintRadioGroup radioGroupRatio,
      @NonNull ConstraintRadioContainer radioRatioHorizontal,
      @NonNull ConstraintRadioContainer radioRatioSquare,
      @NonNull ConstraintRadioContainer radioRatioVertical,
      @NonNull CheckedTextView textViewBackgroundBlack,
      @NonNull CheckedTextView textViewBackgroundRatioHorizontal, @NonNull TextView textViewHeader,
      @NonNull CheckedTextView textViewRatioSquare) {
    this.rootView = rootView;
    this.imageViewBackgroundRatioHorizontal = imageViewBackgroundRatioHorizontal;
    this.imageViewClose = imageViewClose;
    this.imageViewRatioSquare = imageViewRatioSquare;
    this.imageViewRatioVertical = imageViewRatioVertical;
    this.line = line;
    this.radioGroupRatio = radioGroupRatio;
    this.radioRatioHorizontal = radioRatioHorizontal;
    this.radioRatioSquare = radioRatioSquare;
    this.radioRatioVertical = radioRatioVertical;
    this.textViewBackgroundBlack = textViewBackgroundBlack;
    this.textViewBackgroundRatioHorizontal = textViewBackgroundRatioHorizontal;
    this.textViewHeader = textViewHeader;
    this.textViewRatioSquare = textViewRatioSquare;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * the root without a cast; it is the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigPromoteTemplateRatioBinding bind(@NonNull View rootView) {
    int id;
    // Each findChildViewById call takes its return type from the variable it is assigned to. A
    // view with the right id but an incompatible class fails with ClassCastException at the
    // assignment, not through the missing-id path.
    missingId: {
      id = R.id.imageViewBackgroundRatioHorizontal;
      CheckableImageView imageViewBackgroundRatioHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgroundRatioHorizontal == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewRatioSquare;
      CheckableImageView imageViewRatioSquare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRatioSquare == null) {
        break missingId;
      }

      id = R.id.imageViewRatioVertical;
      CheckableImageView imageViewRatioVertical = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRatioVertical == null) {
        break missingId;
      }

      id = sg.bigo.ads.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.radioGroupRatio;
      ConstraintRadioGroup radioGroupRatio = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRatio == null) {
        break missingId;
      }

      id = R.id.radioRatioHorizontal;
      ConstraintRadioContainer radioRatioHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (radioRatioHorizontal == null) {
        break missingId;
      }

      id = R.id.radioRatioSquare;
      ConstraintRadioContainer radioRatioSquare = ViewBindings.findChildViewById(rootView, id);
      if (radioRatioSquare == null) {
        break missingId;
      }

      id = R.id.radioRatioVertical;
      ConstraintRadioContainer radioRatioVertical = ViewBindings.findChildViewById(rootView, id);
      if (radioRatioVertical == null) {
        break missingId;
      }

      id = R.id.textViewBackgroundBlack;
      CheckedTextView textViewBackgroundBlack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackgroundBlack == null) {
        break missingId;
      }

      id = R.id.textViewBackgroundRatioHorizontal;
      CheckedTextView textViewBackgroundRatioHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackgroundRatioHorizontal == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewRatioSquare;
      CheckedTextView textViewRatioSquare = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatioSquare == null) {
        break missingId;
      }

      // This is reached only after all thirteen lookups succeed, so every argument here is
      // non-null, matching the @NonNull annotations on the fields.
      return new FragmentConfigPromoteTemplateRatioBinding((ConstraintLayout) rootView,
          imageViewBackgroundRatioHorizontal, imageViewClose, imageViewRatioSquare,
          imageViewRatioVertical, line, radioGroupRatio, radioRatioHorizontal, radioRatioSquare,
          radioRatioVertical, textViewBackgroundBlack, textViewBackgroundRatioHorizontal,
          textViewHeader, textViewRatioSquare);
    }
    // With thirteen lookups, a layout missing several views reports only the first in search
    // order. If radioRatioSquare and textViewHeader were both absent, the message would name
    // radioRatioSquare, and only after that was fixed would textViewHeader be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one scheduled chapter row, which holds a clock icon, a line view, and chapter name and
 * publish time text. inflate builds the row from its layout and passes it to bind. bind finds each
 * child by id in a fixed order, reuses the root as layoutRoot, and returns an immutable holder.
 * The first child it cannot find ends binding with a NullPointerException that names the missing
 * resource.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ItemChapterPreviewScheduledBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClock;

  /**
   * Refers to the same object as rootView; bind casts the root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final TextView textViewPublishTime;

  public ItemChapterPreviewScheduledBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClock, @NonNull ConstraintLayout layoutRoot, @NonNull View line,
      @NonNull TextView textViewChapterName, @NonNull TextView textViewPublishTime) {
    this.rootView = rootView;
    this.imageViewClock = imageViewClock;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.textViewChapterName = textViewChapterName;
    this.textViewPublishTime = textViewPublishTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterPreviewScheduledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row itself, not parent, while still using parent for layout
    // parameters.
    View root = inflater.inflate(R.layout.item_chapter_preview_scheduled, parent, false);
    // If attachToParent is true, parent must be non-null; otherwise this line throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterPreviewScheduledBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return. id keeps the lookup that failed, which
    // is reported below.
    missingId: {
      id = R.id.image_view_clock;
      ImageView imageViewClock = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClock == null) {
        break missingId;
      }

      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // The line id comes from another package's R class. The lookup matches only the integer
      // value.
      id = sg.bigo.ads.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_name;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.text_view_publish_time;
      TextView textViewPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPublishTime == null) {
        break missingId;
      }

      return new ItemChapterPreviewScheduledBinding((ConstraintLayout) rootView, imageViewClock,
          layoutRoot, line, textViewChapterName, textViewPublishTime);
    }
    // getResourceName needs the id to exist in the view's resources. Otherwise it throws
    // Resources.NotFoundException instead of producing this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the vh_detail_story_chapter_coming_soon layout. inflate creates the views, and bind
 * gathers a clock image, a divider and two text views by id into final fields. If any of them is
 * missing, bind throws with the resource name of the first one it cannot find. The root appears
 * twice, as rootView and as layoutRootPreview, and both hold the same ConstraintLayout.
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

import sg.bigo.ads.R;

public final class VhDetailStoryChapterComingSoonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClock;

  @NonNull
  public final ConstraintLayout layoutRootPreview;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final TextView textViewPublishTime;

  public VhDetailStoryChapterComingSoonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClock, @NonNull ConstraintLayout layoutRootPreview,
      @NonNull View line, @NonNull TextView textViewChapterName,
      @NonNull TextView textViewPublishTime) {
    this.rootView = rootView;
    this.imageViewClock = imageViewClock;
    this.layoutRootPreview = layoutRootPreview;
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
  public static VhDetailStoryChapterComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent shape the layout params without adding the
    // view twice; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.vh_detail_story_chapter_coming_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhDetailStoryChapterComingSoonBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.image_view_clock;
      ImageView imageViewClock = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClock == null) {
        break missingId;
      }

      // layoutRootPreview is the root itself, and ViewBindings.findChildViewById searches only
      // below the root, so it is taken by cast instead of a lookup and can never trigger the
      // missing-view error.
      ConstraintLayout layoutRootPreview = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if both text views are absent the message names only
      // text_view_chapter_name.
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

      return new VhDetailStoryChapterComingSoonBinding((ConstraintLayout) rootView, imageViewClock,
          layoutRootPreview, line, textViewChapterName, textViewPublishTime);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so when the
    // divider is absent the name ends in id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose ConstraintLayout root holds a clock ImageView, two plain Views and four
 * TextViews for chapter index, chapter name, description and publish time. inflate builds the tree
 * detached, attaches it only when asked and calls bind. bind searches the root's descendants for
 * seven children in order and exposes the root a second time as layoutReaderPreview. If any child
 * is absent, it throws with that id's resource name.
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

public final class TooltipSchedulePostComingSoonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconClock;

  /**
   * Same object as rootView, filled from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout layoutReaderPreview;

  /**
   * Typed as View, so the lookup accepts any widget carrying the id.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView textViewChapterIndex;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewPublishTime;

  public TooltipSchedulePostComingSoonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconClock, @NonNull ConstraintLayout layoutReaderPreview,
      @NonNull View line1, @NonNull View line2, @NonNull TextView textViewChapterIndex,
      @NonNull TextView textViewChapterName, @NonNull TextView textViewDescription,
      @NonNull TextView textViewPublishTime) {
    this.rootView = rootView;
    this.iconClock = iconClock;
    this.layoutReaderPreview = layoutReaderPreview;
    this.line1 = line1;
    this.line2 = line2;
    this.textViewChapterIndex = textViewChapterIndex;
    this.textViewChapterName = textViewChapterName;
    this.textViewDescription = textViewDescription;
    this.textViewPublishTime = textViewPublishTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipSchedulePostComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the new ConstraintLayout rather than parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.tooltip_schedule_post_coming_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipSchedulePostComingSoonBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up so a missing one can be reported
    int id;
    // Each assignment to id comes before its search, so a break always reports the latest lookup:
    // with icon_clock present but line2 absent, id is left at line2.
    missingId: {
      id = R.id.icon_clock;
      ImageView iconClock = ViewBindings.findChildViewById(rootView, id);
      if (iconClock == null) {
        break missingId;
      }

      // The root is excluded from child searches, so layoutReaderPreview is taken by casting
      // rootView; a root that is not a ConstraintLayout throws ClassCastException here, before
      // line1 is searched.
      ConstraintLayout layoutReaderPreview = (ConstraintLayout) rootView;

      // line1's and line2's ids are read from the imported sg.bigo.ads R class. Each
      // must match the id on its child for the lookup to succeed.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_index;
      TextView textViewChapterIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterIndex == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_name;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_publish_time;
      // This is the seventh and last lookup; a child with this id that is not a TextView fails
      // with ClassCastException on assignment rather than with the missing-view message.
      TextView textViewPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPublishTime == null) {
        break missingId;
      }

      return new TooltipSchedulePostComingSoonBinding((ConstraintLayout) rootView, iconClock,
          layoutReaderPreview, line1, line2, textViewChapterIndex, textViewChapterName,
          textViewDescription, textViewPublishTime);
    }
    // getResourceName renders the id as package:type/entry, so the message names the view; an id
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

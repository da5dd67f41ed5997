/*
 * Binds the header layout vh_offline_detail_story_chapter_header, which has a divider, a TabLayout
 * and a sort-count text. inflate builds it detached and may attach it to a parent, and bind looks
 * up the three children by id in that order, throwing with the resource name of the first one it
 * cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.R;

public final class VhOfflineDetailStoryChapterHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line2;

  /**
   * This is a Material TabLayout; it must be of that class or a subclass, because the lookup
   * result is assigned to this type.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewSortCount;

  public VhOfflineDetailStoryChapterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line2, @NonNull TabLayout tabLayout, @NonNull TextView textViewSortCount) {
    this.rootView = rootView;
    this.line2 = line2;
    this.tabLayout = tabLayout;
    this.textViewSortCount = textViewSortCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhOfflineDetailStoryChapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so that inflate returns the header root itself; attaching, when
    // asked for, is done by the addView that follows.
    View root = inflater.inflate(R.layout.vh_offline_detail_story_chapter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhOfflineDetailStoryChapterHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the error path. Only the first missing id is reported.
    missingId: {
      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textViewSortCount;
      TextView textViewSortCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSortCount == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a root of the wrong type
      // fails with ClassCastException.
      return new VhOfflineDetailStoryChapterHeaderBinding((ConstraintLayout) rootView, line2,
          tabLayout, textViewSortCount);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the publish-time chapter layout, whose root is a LinearLayout, and nests a
 * binding for the chapter bottom bar. inflate builds the tree from the resource, optionally
 * attaches it to a parent, and passes it to bind. bind checks each required child in order and
 * builds the binding only when all of them are present. The bottom bar is found as a plain View
 * and handed to LayoutChapterBottomBarBinding.bind, which leaves resolving what is inside it to
 * that class. The root is exposed twice, as rootView and as rootLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Layout-specific ViewBinding for {@code R.layout.layout_set_publish_time_chapter_view}.
 *
 * <p><b>Purpose:</b> Defines typed Android ViewBinding access for View references required by
 * {@code layout/layout_set_publish_time_chapter_view.xml}.
 */
public final class LayoutSetPublishTimeChapterViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot. rootLayout below holds the very same object, taken from the same
   * cast in bind.
   */
  @NonNull public final LinearLayout rootView;

  @NonNull public final Button buttonAction;

  @NonNull public final ImageView iconCountdown;

  /**
   * Holds a nested binding rather than a view. Its root is the child found by the
   * layout_chapter_bottom_bar id.
   */
  @NonNull public final LayoutChapterBottomBarBinding layoutChapterBottomBar;

  @NonNull public final LinearLayout rootLayout;

  @NonNull public final TextView textViewChapterName;

  @NonNull public final TextView textViewCountdownDate;

  @NonNull public final TextView textViewCountdownTime;

  @NonNull public final TextView textViewScheduleDateTime;

  public LayoutSetPublishTimeChapterViewBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button buttonAction,
      @NonNull ImageView iconCountdown,
      @NonNull LayoutChapterBottomBarBinding layoutChapterBottomBar,
      @NonNull LinearLayout rootLayout,
      @NonNull TextView textViewChapterName,
      @NonNull TextView textViewCountdownDate,
      @NonNull TextView textViewCountdownTime,
      @NonNull TextView textViewScheduleDateTime) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.iconCountdown = iconCountdown;
    this.layoutChapterBottomBar = layoutChapterBottomBar;
    this.rootLayout = rootLayout;
    this.textViewChapterName = textViewChapterName;
    this.textViewCountdownDate = textViewCountdownDate;
    this.textViewCountdownTime = textViewCountdownTime;
    this.textViewScheduleDateTime = textViewScheduleDateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, so the root gets no layout parameters
   * from a parent at this point.
   */
  @NonNull
  public static LayoutSetPublishTimeChapterViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetPublishTimeChapterViewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as this layout's root instead of the parent. Attachment
    // happens separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_set_publish_time_chapter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetPublishTimeChapterViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The resource id is btn_action while the field is buttonAction, so an error for this view
      // quotes btn_action.
      id = R.id.btn_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.icon_countdown;
      ImageView iconCountdown = ViewBindings.findChildViewById(rootView, id);
      if (iconCountdown == null) {
        break missingId;
      }

      id = R.id.layout_chapter_bottom_bar;
      // Typed as a plain View because only its presence is checked here. The nested bind call that
      // follows receives it and runs before any text view is looked up, so anything it throws
      // comes ahead of a missing-id report for those views.
      View layoutChapterBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterBottomBar == null) {
        break missingId;
      }
      LayoutChapterBottomBarBinding binding_layoutChapterBottomBar = LayoutChapterBottomBarBinding.bind(layoutChapterBottomBar);

      // No lookup is needed because rootLayout is the root itself. If the root is not a
      // LinearLayout, the ClassCastException is raised here, before the remaining text views are
      // searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.textView_chapter_name;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.textView_countdown_date;
      TextView textViewCountdownDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdownDate == null) {
        break missingId;
      }

      id = R.id.textView_countdown_time;
      TextView textViewCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdownTime == null) {
        break missingId;
      }

      id = R.id.textView_schedule_date_time;
      TextView textViewScheduleDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewScheduleDateTime == null) {
        break missingId;
      }

      return new LayoutSetPublishTimeChapterViewBinding((LinearLayout) rootView, buttonAction,
          iconCountdown, binding_layoutChapterBottomBar, rootLayout, textViewChapterName,
          textViewCountdownDate, textViewCountdownTime, textViewScheduleDateTime);
    }
    // For example, if every view up to textView_countdown_date is found and
    // textView_countdown_time is missing, id holds R.id.textView_countdown_time and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

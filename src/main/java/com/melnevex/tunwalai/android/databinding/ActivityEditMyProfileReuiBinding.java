/*
 * Wraps the edit-profile layout, whose root is a ConstraintLayout, and gives callers a typed
 * reference to each named view in it. Callers get an instance from inflate, which builds the view
 * tree and passes its root to bind, or they call bind on a tree that already exists. bind finds
 * each child by id in a fixed order and builds the object only when every one is present;
 * otherwise it throws, naming the first id that was not found. All fields are final and set once
 * in the constructor, so the references never change afterwards.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.view.ProfileFrameView;
import com.melnevex.tunwalai.android.view.WidgetInputRightAlignment;

import sg.bigo.ads.R;

public final class ActivityEditMyProfileReuiBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns; bind fills it and rootLayout from the same cast, so
   * both point at one object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundProfileView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView imageViewChangeCover;

  @NonNull
  public final ImageView imageViewGradient;

  @NonNull
  public final ImageView imageViewProfileCover;

  @NonNull
  public final ProfileFrameView imageViewProfileDetail;

  @NonNull
  public final ConstraintLayout layoutInformation;

  @NonNull
  public final View line1;

  @NonNull
  public final View lineFollow;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Not found by id: bind fills it by casting the root view itself, so it is the same
   * ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textViewContactInformation;

  @NonNull
  public final TextView textViewDisplayName;

  @NonNull
  public final TextView textViewFollower;

  @NonNull
  public final TextView textViewFollowing;

  @NonNull
  public final TextView textViewPersonalInformation;

  @NonNull
  public final WidgetInputRightAlignment widgetDisplayName;

  @NonNull
  public final WidgetInputRightAlignment widgetEmail;

  @NonNull
  public final WidgetInputRightAlignment widgetEmailSocial;

  @NonNull
  public final WidgetInputRightAlignment widgetFaceBook;

  @NonNull
  public final WidgetInputRightAlignment widgetGender;

  @NonNull
  public final WidgetInputRightAlignment widgetInstagram;

  @NonNull
  public final WidgetInputRightAlignment widgetLine;

  @NonNull
  public final WidgetInputRightAlignment widgetTwitter;

  /**
   * Stores each argument as given, with no checks; only bind guarantees that none is null, so
   * direct callers must supply every view themselves.
   */
  public ActivityEditMyProfileReuiBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundProfileView, @NonNull ImageView buttonBack,
      @NonNull ImageView imageViewChangeCover, @NonNull ImageView imageViewGradient,
      @NonNull ImageView imageViewProfileCover, @NonNull ProfileFrameView imageViewProfileDetail,
      @NonNull ConstraintLayout layoutInformation, @NonNull View line1, @NonNull View lineFollow,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textViewContactInformation, @NonNull TextView textViewDisplayName,
      @NonNull TextView textViewFollower, @NonNull TextView textViewFollowing,
      @NonNull TextView textViewPersonalInformation,
      @NonNull WidgetInputRightAlignment widgetDisplayName,
      @NonNull WidgetInputRightAlignment widgetEmail,
      @NonNull WidgetInputRightAlignment widgetEmailSocial,
      @NonNull WidgetInputRightAlignment widgetFaceBook,
      @NonNull WidgetInputRightAlignment widgetGender,
      @NonNull WidgetInputRightAlignment widgetInstagram,
      @NonNull WidgetInputRightAlignment widgetLine,
      @NonNull WidgetInputRightAlignment widgetTwitter) {
    this.rootView = rootView;
    this.backgroundProfileView = backgroundProfileView;
    this.buttonBack = buttonBack;
    this.imageViewChangeCover = imageViewChangeCover;
    this.imageViewGradient = imageViewGradient;
    this.imageViewProfileCover = imageViewProfileCover;
    this.imageViewProfileDetail = imageViewProfileDetail;
    this.layoutInformation = layoutInformation;
    this.line1 = line1;
    this.lineFollow = lineFollow;
    this.nestedScrollView = nestedScrollView;
    this.rootLayout = rootLayout;
    this.textViewContactInformation = textViewContactInformation;
    this.textViewDisplayName = textViewDisplayName;
    this.textViewFollower = textViewFollower;
    this.textViewFollowing = textViewFollowing;
    this.textViewPersonalInformation = textViewPersonalInformation;
    this.widgetDisplayName = widgetDisplayName;
    this.widgetEmail = widgetEmail;
    this.widgetEmailSocial = widgetEmailSocial;
    this.widgetFaceBook = widgetFaceBook;
    this.widgetGender = widgetGender;
    this.widgetInstagram = widgetInstagram;
    this.widgetLine = widgetLine;
    this.widgetTwitter = widgetTwitter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityEditMyProfileReuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityEditMyProfileReuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout's own root rather than the parent, while
    // the parent still supplies the root's layout params; attaching is done by hand below so that
    // bind receives the root.
    View root = inflater.inflate(R.layout.activity_edit_my_profile_reui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because it is cast partway through the lookups; a root of
   * another type throws ClassCastException instead of the missing-view error once the earlier
   * views are found.
   */
  @NonNull
  public static ActivityEditMyProfileReuiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before it searches, so when a check breaks out of this block, id still
    // holds the id that was not found; a lookup that succeeds is simply overwritten by the next
    // one.
    missingId: {
      id = R.id.background_profile_view;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast to the variable's type, so a view with this id but another class throws
      // ClassCastException rather than being reported as missing.
      View backgroundProfileView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProfileView == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.image_view_change_cover;
      ImageView imageViewChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChangeCover == null) {
        break missingId;
      }

      id = R.id.image_view_gradient;
      ImageView imageViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGradient == null) {
        break missingId;
      }

      id = R.id.image_view_profile_cover;
      ImageView imageViewProfileCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfileCover == null) {
        break missingId;
      }

      id = R.id.image_view_profile_detail;
      ProfileFrameView imageViewProfileDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfileDetail == null) {
        break missingId;
      }

      id = R.id.layout_information;
      ConstraintLayout layoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformation == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_follow;
      View lineFollow = ViewBindings.findChildViewById(rootView, id);
      if (lineFollow == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, which is why no id check guards this step.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_view_contact_information;
      TextView textViewContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactInformation == null) {
        break missingId;
      }

      id = R.id.text_view_display_name;
      TextView textViewDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplayName == null) {
        break missingId;
      }

      id = R.id.text_view_follower;
      TextView textViewFollower = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollower == null) {
        break missingId;
      }

      id = R.id.text_view_following;
      TextView textViewFollowing = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollowing == null) {
        break missingId;
      }

      id = R.id.text_view_personal_information;
      TextView textViewPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalInformation == null) {
        break missingId;
      }

      id = R.id.widget_display_name;
      WidgetInputRightAlignment widgetDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (widgetDisplayName == null) {
        break missingId;
      }

      id = R.id.widget_email;
      WidgetInputRightAlignment widgetEmail = ViewBindings.findChildViewById(rootView, id);
      if (widgetEmail == null) {
        break missingId;
      }

      id = R.id.widget_email_social;
      WidgetInputRightAlignment widgetEmailSocial = ViewBindings.findChildViewById(rootView, id);
      if (widgetEmailSocial == null) {
        break missingId;
      }

      id = R.id.widget_face_book;
      WidgetInputRightAlignment widgetFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (widgetFaceBook == null) {
        break missingId;
      }

      id = R.id.widget_gender;
      WidgetInputRightAlignment widgetGender = ViewBindings.findChildViewById(rootView, id);
      if (widgetGender == null) {
        break missingId;
      }

      id = R.id.widget_instagram;
      WidgetInputRightAlignment widgetInstagram = ViewBindings.findChildViewById(rootView, id);
      if (widgetInstagram == null) {
        break missingId;
      }

      id = R.id.widget_line;
      WidgetInputRightAlignment widgetLine = ViewBindings.findChildViewById(rootView, id);
      if (widgetLine == null) {
        break missingId;
      }

      id = R.id.widget_twitter;
      WidgetInputRightAlignment widgetTwitter = ViewBindings.findChildViewById(rootView, id);
      if (widgetTwitter == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view; casting the root again for the first
      // argument makes rootView and rootLayout the same object.
      return new ActivityEditMyProfileReuiBinding((ConstraintLayout) rootView,
          backgroundProfileView, buttonBack, imageViewChangeCover, imageViewGradient,
          imageViewProfileCover, imageViewProfileDetail, layoutInformation, line1, lineFollow,
          nestedScrollView, rootLayout, textViewContactInformation, textViewDisplayName,
          textViewFollower, textViewFollowing, textViewPersonalInformation, widgetDisplayName,
          widgetEmail, widgetEmailSocial, widgetFaceBook, widgetGender, widgetInstagram, widgetLine,
          widgetTwitter);
    }
    // Example: if widget_gender is absent, every earlier check passes, id is left at
    // R.id.widget_gender, and the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

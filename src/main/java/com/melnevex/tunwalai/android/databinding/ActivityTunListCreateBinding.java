/*
 * Connects the views of the activity_tun_list_create layout to typed final fields, so callers can
 * reach them without their own lookups. Callers either pass an already inflated tree to bind, or
 * call an inflate method, which inflates R.layout.activity_tun_list_create and hands the result to
 * bind. bind resolves every field by ID under the root and passes them all to the constructor. If
 * any ID has no match, it throws rather than return a partial object. Once built, the object only
 * holds references, and getRoot returns the top ConstraintLayout without looking anything up
 * again.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the tree it
 * was built from, even if views are later added to or replaced in that tree.
 */
public final class ActivityTunListCreateBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts whatever root it is given to ConstraintLayout, so a
   * layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final EditText editTextTunlistDesc;

  @NonNull
  public final EditText editTextTunlistName;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final SwitchMaterial switchComment;

  @NonNull
  public final TextView textViewDescCount;

  @NonNull
  public final TextView textViewDisplayTitle;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewNameCount;

  @NonNull
  public final TextView textViewTunlistComment;

  @NonNull
  public final TextView textViewTunlistDesc;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final TextView textviewDisplay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vDisplay;

  @NonNull
  public final View vLineToolbar;

  @NonNull
  public final View vSpaceDesc;

  @NonNull
  public final View vSpaceName;

  public ActivityTunListCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSave, @NonNull EditText editTextTunlistDesc,
      @NonNull EditText editTextTunlistName, @NonNull ImageView imageViewBack,
      @NonNull SwitchMaterial switchComment, @NonNull TextView textViewDescCount,
      @NonNull TextView textViewDisplayTitle, @NonNull TextView textViewHeader,
      @NonNull TextView textViewNameCount, @NonNull TextView textViewTunlistComment,
      @NonNull TextView textViewTunlistDesc, @NonNull TextView textViewTunlistName,
      @NonNull TextView textviewDisplay, @NonNull Toolbar toolbar, @NonNull View vDisplay,
      @NonNull View vLineToolbar, @NonNull View vSpaceDesc, @NonNull View vSpaceName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editTextTunlistDesc = editTextTunlistDesc;
    this.editTextTunlistName = editTextTunlistName;
    this.imageViewBack = imageViewBack;
    this.switchComment = switchComment;
    this.textViewDescCount = textViewDescCount;
    this.textViewDisplayTitle = textViewDisplayTitle;
    this.textViewHeader = textViewHeader;
    this.textViewNameCount = textViewNameCount;
    this.textViewTunlistComment = textViewTunlistComment;
    this.textViewTunlistDesc = textViewTunlistDesc;
    this.textViewTunlistName = textViewTunlistName;
    this.textviewDisplay = textviewDisplay;
    this.toolbar = toolbar;
    this.vDisplay = vDisplay;
    this.vLineToolbar = vLineToolbar;
    this.vSpaceDesc = vSpaceDesc;
    this.vSpaceName = vSpaceName;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no LayoutParams from a parent and
   * stays detached for the caller to place.
   */
  @NonNull
  public static ActivityTunListCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTunListCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the new layout root rather than the
    // parent, and that root is what bind needs. A given parent still supplies LayoutParams for the
    // root.
    View root = inflater.inflate(R.layout.activity_tun_list_create, parent, false);
    // Precondition: attachToParent true requires a non-null parent, otherwise addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTunListCreateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // The ID is stored before each lookup, so after a break id still names the view that failed.
      // The lookups run in a fixed order, so when several views are absent only the first in this
      // sequence is reported.
      id = R.id.btnSave;
      // findChildViewById searches the descendants of rootView and is generic, so its result is
      // cast to LinearLayout on assignment. A view with this ID but a different type raises
      // ClassCastException instead of taking the missing-view path.
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editText_tunlist_desc;
      EditText editTextTunlistDesc = ViewBindings.findChildViewById(rootView, id);
      if (editTextTunlistDesc == null) {
        break missingId;
      }

      id = R.id.editText_tunlist_name;
      EditText editTextTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (editTextTunlistName == null) {
        break missingId;
      }

      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.switch_comment;
      SwitchMaterial switchComment = ViewBindings.findChildViewById(rootView, id);
      if (switchComment == null) {
        break missingId;
      }

      id = R.id.textView_desc_count;
      TextView textViewDescCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescCount == null) {
        break missingId;
      }

      id = R.id.textView_display_title;
      TextView textViewDisplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplayTitle == null) {
        break missingId;
      }

      id = R.id.textView_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textView_name_count;
      TextView textViewNameCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameCount == null) {
        break missingId;
      }

      id = R.id.textView_tunlist_comment;
      TextView textViewTunlistComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistComment == null) {
        break missingId;
      }

      id = R.id.textView_tunlist_desc;
      TextView textViewTunlistDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistDesc == null) {
        break missingId;
      }

      id = R.id.textView_tunlist_name;
      TextView textViewTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistName == null) {
        break missingId;
      }

      id = R.id.textview_display;
      TextView textviewDisplay = ViewBindings.findChildViewById(rootView, id);
      if (textviewDisplay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_display;
      View vDisplay = ViewBindings.findChildViewById(rootView, id);
      if (vDisplay == null) {
        break missingId;
      }

      id = R.id.v_line_toolbar;
      View vLineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vLineToolbar == null) {
        break missingId;
      }

      id = R.id.v_space_desc;
      View vSpaceDesc = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceDesc == null) {
        break missingId;
      }

      id = R.id.v_space_name;
      View vSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null here.
      return new ActivityTunListCreateBinding((ConstraintLayout) rootView, btnSave,
          editTextTunlistDesc, editTextTunlistName, imageViewBack, switchComment,
          textViewDescCount, textViewDisplayTitle, textViewHeader, textViewNameCount,
          textViewTunlistComment, textViewTunlistDesc, textViewTunlistName, textviewDisplay,
          toolbar, vDisplay, vLineToolbar, vSpaceDesc, vSpaceName);
    }
    // Turns the numeric ID left by the failed lookup into its resource name. For example, if
    // btnSave was found but the description field was not, the name is
    // package:id/editText_tunlist_desc, so the message names the view instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the startup modal dialog layout: a FrameLayout root containing a FrameLayout container and
 * two AppCompat image views. inflate creates the tree and passes it to bind. bind finds the three
 * views by ID and builds the binding, or throws naming the first view missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogAiCharacterStartupModalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under the ID container_startup_modal; the field name is its camel-case form, so a
   * missing container is reported by the snake-case name.
   */
  @NonNull
  public final FrameLayout containerStartupModal;

  @NonNull
  public final AppCompatImageView imageViewCloseStartupModal;

  @NonNull
  public final AppCompatImageView imageViewStartupModal;

  public DialogAiCharacterStartupModalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerStartupModal,
      @NonNull AppCompatImageView imageViewCloseStartupModal,
      @NonNull AppCompatImageView imageViewStartupModal) {
    this.rootView = rootView;
    this.containerStartupModal = containerStartupModal;
    this.imageViewCloseStartupModal = imageViewCloseStartupModal;
    this.imageViewStartupModal = imageViewStartupModal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiCharacterStartupModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_ai_character_startup_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiCharacterStartupModalBinding bind(@NonNull View rootView) {
    int id;
    // The order is container, close image, modal image. id holds the ID of the current lookup, so
    // the break reports the first view missing and skips the rest.
    missingId: {
      id = R.id.container_startup_modal;
      FrameLayout containerStartupModal = ViewBindings.findChildViewById(rootView, id);
      if (containerStartupModal == null) {
        break missingId;
      }

      id = R.id.imageViewCloseStartupModal;
      // Declared as AppCompatImageView, so a view of another class under this ID fails the cast
      // before the null check.
      AppCompatImageView imageViewCloseStartupModal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseStartupModal == null) {
        break missingId;
      }

      id = R.id.imageViewStartupModal;
      AppCompatImageView imageViewStartupModal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStartupModal == null) {
        break missingId;
      }

      // The root must be a FrameLayout, matching the type getRoot declares.
      return new DialogAiCharacterStartupModalBinding((FrameLayout) rootView, containerStartupModal,
          imageViewCloseStartupModal, imageViewStartupModal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * A view binding for the chapter description dialog layout, with a LinearLayout root and six child
 * views; the field named textViewChapterDescription is an EditText. Only the three-argument
 * inflate exists, and it hands the detached view to bind. bind requires every ID and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class ChapterInputDescriotionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewLogoOthers;

  @NonNull
  public final EditText textViewChapterDescription;

  @NonNull
  public final TextView textViewTimeOthers;

  @NonNull
  public final TextView txtHintCharacterCount;

  public ChapterInputDescriotionDialogBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button buttonSend, @NonNull final ImageView imageViewClose,
      @NonNull final ImageView imageViewLogoOthers,
      @NonNull final EditText textViewChapterDescription, @NonNull final TextView textViewTimeOthers,
      @NonNull final TextView txtHintCharacterCount) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.imageViewClose = imageViewClose;
    this.imageViewLogoOthers = imageViewLogoOthers;
    this.textViewChapterDescription = textViewChapterDescription;
    this.textViewTimeOthers = textViewTimeOthers;
    this.txtHintCharacterCount = txtHintCharacterCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterInputDescriotionDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching and then adds the view only if asked, so parent is needed only
    // when attachToParent is true.
    final View root = inflater.inflate(R.layout.chapter_input_descriotion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterInputDescriotionDialogBinding bind(@NonNull final View rootView) {
    // Holds the ID currently being checked, which the exception after the block reports.
    int id;
    // Breaking out of this block on any missing view bypasses the return.
    missingId: {
      id = R.id.button_send;
      final Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      // Lookups continue only while each previous view was found, so a missing button_send means
      // no other ID is checked.
      id = R.id.imageView_close;
      final ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageView_logo_others;
      final ImageView imageViewLogoOthers = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoOthers == null) {
        break missingId;
      }

      id = R.id.textView_chapter_description;
      // Declared as EditText to match the field type; a plain TextView under this ID would throw
      // ClassCastException.
      final EditText textViewChapterDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterDescription == null) {
        break missingId;
      }

      id = R.id.textView_time_others;
      final TextView textViewTimeOthers = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeOthers == null) {
        break missingId;
      }

      id = R.id.txt_hint_character_count;
      final TextView txtHintCharacterCount = ViewBindings.findChildViewById(rootView, id);
      if (txtHintCharacterCount == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root.
      return new ChapterInputDescriotionDialogBinding((LinearLayout) rootView, buttonSend, imageViewClose, imageViewLogoOthers, textViewChapterDescription, textViewTimeOthers, txtHintCharacterCount);
    }
    // The full resource name, such as the package-qualified name of txt_hint_character_count, is
    // appended to the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

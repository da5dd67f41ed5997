/*
 * Wraps vh_writer_note_bubble, whose root view is itself a WriterNoteReaderView. bind makes no
 * child lookups: it checks for null and casts the root. The binding's two fields therefore always
 * refer to the same object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.widget.WriterNoteReaderView;

public final class VhWriterNoteBubbleBinding implements ViewBinding {
  @NonNull
  public final WriterNoteReaderView rootView;

  /**
   * The same object as rootView, set from a cast of the root.
   */
  @NonNull
  public final WriterNoteReaderView writerNoteView;

  public VhWriterNoteBubbleBinding(@NonNull WriterNoteReaderView rootView,
      @NonNull WriterNoteReaderView writerNoteView) {
    this.rootView = rootView;
    this.writerNoteView = writerNoteView;
  }

  @Override
  @NonNull
  public WriterNoteReaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhWriterNoteBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_writer_note_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhWriterNoteBubbleBinding bind(@NonNull View rootView) {
    // There is no child lookup that would fail on a missing view, so only null is rejected here. A
    // root of another class throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    WriterNoteReaderView writerNoteView = (WriterNoteReaderView) rootView;

    return new VhWriterNoteBubbleBinding((WriterNoteReaderView) rootView, writerNoteView);
  }
}

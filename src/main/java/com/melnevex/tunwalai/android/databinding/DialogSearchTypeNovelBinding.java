/*
 * Binds the views of a layout whose ConstraintLayout root holds four guidelines, a radio group,
 * three radio buttons and a text view. inflate builds the layout from its resource, then delegates
 * to bind. bind finds the nine children by id in a fixed order. It either constructs the instance
 * with all of them or throws, naming the first id it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * rootView is what getRoot returns; when built by bind, all other fields were found beneath it.
 */
public final class DialogSearchTypeNovelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatRadioButton radioButtonAllTypeNovel;

  @NonNull
  public final AppCompatRadioButton radioButtonComic;

  @NonNull
  public final AppCompatRadioButton radioButtonEbook;

  @NonNull
  public final RadioGroup radioGroupSortStat;

  @NonNull
  public final AppCompatTextView textViewEndStatus;

  public DialogSearchTypeNovelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull AppCompatRadioButton radioButtonAllTypeNovel,
      @NonNull AppCompatRadioButton radioButtonComic,
      @NonNull AppCompatRadioButton radioButtonEbook, @NonNull RadioGroup radioGroupSortStat,
      @NonNull AppCompatTextView textViewEndStatus) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.radioButtonAllTypeNovel = radioButtonAllTypeNovel;
    this.radioButtonComic = radioButtonComic;
    this.radioButtonEbook = radioButtonEbook;
    this.radioGroupSortStat = radioGroupSortStat;
    this.textViewEndStatus = textViewEndStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to inflate keeps the layout root as the returned view, with parent supplying
   * layout parameters; the addView call then attaches it, needing a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static DialogSearchTypeNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_search_type_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root; the cast is done last, so missing children are
   * reported before a wrong root type.
   */
  @NonNull
  public static DialogSearchTypeNovelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving this block through break always leads to the throw below; the only normal exit is
    // the return at its end.
    missingId: {
      // R.id values are shared across layouts, but each lookup searches only beneath rootView, so
      // ids also used in the search-stat layout resolve to this layout's own views.
      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // If radioButtonAllTypeNovel and radioButtonEbook are both missing, the error names
      // radioButtonAllTypeNovel, the earlier of the two.
      id = R.id.radioButtonAllTypeNovel;
      AppCompatRadioButton radioButtonAllTypeNovel = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAllTypeNovel == null) {
        break missingId;
      }

      id = R.id.radioButtonComic;
      AppCompatRadioButton radioButtonComic = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonComic == null) {
        break missingId;
      }

      id = R.id.radioButtonEbook;
      AppCompatRadioButton radioButtonEbook = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEbook == null) {
        break missingId;
      }

      id = R.id.radioGroupSortStat;
      RadioGroup radioGroupSortStat = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSortStat == null) {
        break missingId;
      }

      id = R.id.textViewEndStatus;
      AppCompatTextView textViewEndStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndStatus == null) {
        break missingId;
      }

      // Every lookup has succeeded, so the constructor gets nine non-null children plus the cast
      // root.
      return new DialogSearchTypeNovelBinding((ConstraintLayout) rootView, guidelineBottom,
          guidelineEnd, guidelineStart, guidelineTop, radioButtonAllTypeNovel, radioButtonComic,
          radioButtonEbook, radioGroupSortStat, textViewEndStatus);
    }
    // The failing lookup's id is still in id, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a search screen's layout to typed view references, where some views must exist and others
 * may be absent. Both inflate methods inflate the layout and pass the result to bind. bind walks
 * the ids in field order. A missing required view breaks out and throws with that view's resource
 * name, while the optional views are looked up without any check and stored as null when absent.
 * Any code reading a @Nullable field must therefore check it before use.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Fields are final and set once, so the binding describes exactly one view tree; rebinding means
 * building a new instance.
 */
public final class ActivitySearchEbookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView buttonSetting;

  @Nullable
  public final AppCompatTextView buttonStoryFilter;

  @Nullable
  public final AppCompatTextView buttonType;

  @NonNull
  public final EditText editTextToolBarSearch;

  @NonNull
  public final FrameLayout flSearchFrame;

  @Nullable
  public final ImageView imageViewCategoryArrow;

  @Nullable
  public final ImageView imageViewSortArrow;

  @NonNull
  public final ImageView imageViewToolBarSearch;

  @Nullable
  public final ImageView imageViewTypeArrow;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final LinearLayout linearlayout;

  @Nullable
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerViewSearchItemList;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final LinearLayout rootContent;

  @NonNull
  public final LinearLayout selectCategory;

  @Nullable
  public final Spinner spinnerCategory;

  @Nullable
  public final Spinner spinnerSortFilter;

  @Nullable
  public final Spinner spinnerType;

  @Nullable
  public final AppCompatTextView textViewCategory;

  @Nullable
  public final TextView textViewSearchToolbarEnter;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Typed only as View, so bind accepts any view with this id, and callers get only the base View
   * methods without a cast.
   */
  @NonNull
  public final View view6;

  public ActivitySearchEbookBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageView btnClear, @NonNull ImageView buttonSetting,
      @Nullable AppCompatTextView buttonStoryFilter, @Nullable AppCompatTextView buttonType,
      @NonNull EditText editTextToolBarSearch, @NonNull FrameLayout flSearchFrame,
      @Nullable ImageView imageViewCategoryArrow, @Nullable ImageView imageViewSortArrow,
      @NonNull ImageView imageViewToolBarSearch, @Nullable ImageView imageViewTypeArrow,
      @NonNull LinearLayout linearLayout15, @NonNull LinearLayout linearlayout,
      @Nullable ProgressBar progressbarLoading, @NonNull RecyclerView recyclerViewSearchItemList,
      @NonNull LinearLayout rootContent, @NonNull LinearLayout selectCategory,
      @Nullable Spinner spinnerCategory, @Nullable Spinner spinnerSortFilter,
      @Nullable Spinner spinnerType, @Nullable AppCompatTextView textViewCategory,
      @Nullable TextView textViewSearchToolbarEnter, @NonNull LinearLayout toolbar,
      @NonNull View view6) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.buttonSetting = buttonSetting;
    this.buttonStoryFilter = buttonStoryFilter;
    this.buttonType = buttonType;
    this.editTextToolBarSearch = editTextToolBarSearch;
    this.flSearchFrame = flSearchFrame;
    this.imageViewCategoryArrow = imageViewCategoryArrow;
    this.imageViewSortArrow = imageViewSortArrow;
    this.imageViewToolBarSearch = imageViewToolBarSearch;
    this.imageViewTypeArrow = imageViewTypeArrow;
    this.linearLayout15 = linearLayout15;
    this.linearlayout = linearlayout;
    this.progressbarLoading = progressbarLoading;
    this.recyclerViewSearchItemList = recyclerViewSearchItemList;
    this.rootContent = rootContent;
    this.selectCategory = selectCategory;
    this.spinnerCategory = spinnerCategory;
    this.spinnerSortFilter = spinnerSortFilter;
    this.spinnerType = spinnerType;
    this.textViewCategory = textViewCategory;
    this.textViewSearchToolbarEnter = textViewSearchToolbarEnter;
    this.toolbar = toolbar;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchEbookBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from that parent
    // without adding it; the optional add follows.
    View root = inflater.inflate(R.layout.activity_search_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchEbookBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set; optional views may be null.
    int id;
    // A break leaves id set to the required view that was not found. Optional lookups never change
    // id, so they cannot be blamed in the error.
    missingId: {
      // Required ids are checked in field order, and only the first miss is reported. For example,
      // with both btn_clear and toolbar absent, the break happens at btn_clear and the message
      // names only btn_clear.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.button_setting;
      ImageView buttonSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting == null) {
        break missingId;
      }

      // Optional lookup: there is no break, so a null result is simply passed on to the
      // constructor.
      AppCompatTextView buttonStoryFilter = ViewBindings.findChildViewById(rootView, R.id.button_storyFilter);

      AppCompatTextView buttonType = ViewBindings.findChildViewById(rootView, R.id.buttonType);

      id = R.id.editTextToolBarSearch;
      EditText editTextToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextToolBarSearch == null) {
        break missingId;
      }

      id = R.id.fl_search_frame;
      FrameLayout flSearchFrame = ViewBindings.findChildViewById(rootView, id);
      if (flSearchFrame == null) {
        break missingId;
      }

      ImageView imageViewCategoryArrow = ViewBindings.findChildViewById(rootView, R.id.imageView_category_arrow);

      ImageView imageViewSortArrow = ViewBindings.findChildViewById(rootView, R.id.imageView_sort_arrow);

      id = R.id.imageView_toolBar_search;
      ImageView imageViewToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolBarSearch == null) {
        break missingId;
      }

      ImageView imageViewTypeArrow = ViewBindings.findChildViewById(rootView, R.id.imageView_type_arrow);

      id = R.id.linearLayout_15;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      // Found the same way as the other optional views, so a tree without progressbar_loading
      // still binds and this stays null.
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, R.id.progressbar_loading);

      id = R.id.recycler_view_searchItemList;
      RecyclerView recyclerViewSearchItemList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchItemList == null) {
        break missingId;
      }

      // Not looked up, so it cannot cause the missing-view error; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rootContent = (LinearLayout) rootView;

      id = R.id.selectCategory;
      LinearLayout selectCategory = ViewBindings.findChildViewById(rootView, id);
      if (selectCategory == null) {
        break missingId;
      }

      // The three spinners are all optional, and each is null on its own when its id is missing;
      // one being present says nothing about the others.
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, R.id.sp_category);

      Spinner spinnerSortFilter = ViewBindings.findChildViewById(rootView, R.id.sp_sortFilter);

      Spinner spinnerType = ViewBindings.findChildViewById(rootView, R.id.sp_type);

      AppCompatTextView textViewCategory = ViewBindings.findChildViewById(rootView, R.id.textView_category);

      TextView textViewSearchToolbarEnter = ViewBindings.findChildViewById(rootView, R.id.textView_search_toolBar_enter);

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Required arguments are non-null here, while each @Nullable argument may still be null.
      return new ActivitySearchEbookBinding((LinearLayout) rootView, btnCancel, btnClear,
          buttonSetting, buttonStoryFilter, buttonType, editTextToolBarSearch, flSearchFrame,
          imageViewCategoryArrow, imageViewSortArrow, imageViewToolBarSearch, imageViewTypeArrow,
          linearLayout15, linearlayout, progressbarLoading, recyclerViewSearchItemList, rootContent,
          selectCategory, spinnerCategory, spinnerSortFilter, spinnerType, textViewCategory,
          textViewSearchToolbarEnter, toolbar, view6);
    }
    // Turns the failing id into its package:type/entry name for the message. getResourceName
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

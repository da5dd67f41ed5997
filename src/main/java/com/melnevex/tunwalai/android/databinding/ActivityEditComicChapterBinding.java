/*
 * Holds typed references to the required views of the activity_edit_comic_chapter layout, so
 * callers can reach them without doing their own lookups. A caller either inflates the layout
 * through one of the inflate methods, both of which end in bind, or passes an already inflated
 * root straight to bind. bind resolves each child ID beneath the root and wraps the included
 * key-coin section in its own LayoutEditStoryKeyCoinBinding. Only after that does it build the
 * instance, so a binding returned by bind holds no null view. If a required view is absent, bind
 * stops at the first one and throws instead of returning a partial binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.widget.WriterNoteEditorView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Every field is final
 * and set once in the constructor, so no reference can be reassigned after construction.
 */
public final class ActivityEditComicChapterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind gets it by casting the view it was
   * given, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAddFile;

  @NonNull
  public final MaterialButton buttonChooseImages;

  @NonNull
  public final TextView buttonShowDetail;

  @NonNull
  public final EditText editTextChapterTitle;

  @NonNull
  public final FloatingActionButton fabAddFile;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
   * views can be toggled together through this one field.
   */
  @NonNull
  public final Group groupData;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final ImageView imageViewEmptyNoom;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final TextView labelEmptyDesc1;

  @NonNull
  public final TextView labelEmptyDesc2;

  @NonNull
  public final TextView labelUploadImages;

  @NonNull
  public final ConstraintLayout layoutChapterDescription;

  /**
   * This is the nested binding for the included key-coin section, not a View. bind creates it from
   * the included root, so that section's own children are already resolved.
   */
  @NonNull
  public final LayoutEditStoryKeyCoinBinding layoutEditStoryKeyCoin;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineKeyCoin;

  @NonNull
  public final View lineTop;

  @NonNull
  public final ImageView menuContent;

  @NonNull
  public final TextView menuPublish;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewDefaultReadingMode;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final TextView textViewEdit;

  @NonNull
  public final TextView textViewSorting;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WriterNoteEditorView writerNoteView;

  public ActivityEditComicChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAddFile, @NonNull MaterialButton buttonChooseImages,
      @NonNull TextView buttonShowDetail, @NonNull EditText editTextChapterTitle,
      @NonNull FloatingActionButton fabAddFile, @NonNull Group groupData,
      @NonNull AppCompatImageView imageViewBack, @NonNull ImageView imageViewEmptyNoom,
      @NonNull ImageView imgSave, @NonNull TextView labelEmptyDesc1,
      @NonNull TextView labelEmptyDesc2, @NonNull TextView labelUploadImages,
      @NonNull ConstraintLayout layoutChapterDescription,
      @NonNull LayoutEditStoryKeyCoinBinding layoutEditStoryKeyCoin,
      @NonNull ConstraintLayout layoutEmpty, @NonNull View lineBottom, @NonNull View lineKeyCoin,
      @NonNull View lineTop, @NonNull ImageView menuContent, @NonNull TextView menuPublish,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewCount, @NonNull TextView textViewDefaultReadingMode,
      @NonNull TextView textViewDescription1, @NonNull TextView textViewDescription2,
      @NonNull TextView textViewEdit, @NonNull TextView textViewSorting,
      @NonNull Toolbar toolbar, @NonNull WriterNoteEditorView writerNoteView) {
    this.rootView = rootView;
    this.buttonAddFile = buttonAddFile;
    this.buttonChooseImages = buttonChooseImages;
    this.buttonShowDetail = buttonShowDetail;
    this.editTextChapterTitle = editTextChapterTitle;
    this.fabAddFile = fabAddFile;
    this.groupData = groupData;
    this.imageViewBack = imageViewBack;
    this.imageViewEmptyNoom = imageViewEmptyNoom;
    this.imgSave = imgSave;
    this.labelEmptyDesc1 = labelEmptyDesc1;
    this.labelEmptyDesc2 = labelEmptyDesc2;
    this.labelUploadImages = labelUploadImages;
    this.layoutChapterDescription = layoutChapterDescription;
    this.layoutEditStoryKeyCoin = layoutEditStoryKeyCoin;
    this.layoutEmpty = layoutEmpty;
    this.lineBottom = lineBottom;
    this.lineKeyCoin = lineKeyCoin;
    this.lineTop = lineTop;
    this.menuContent = menuContent;
    this.menuPublish = menuPublish;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.textViewCount = textViewCount;
    this.textViewDefaultReadingMode = textViewDefaultReadingMode;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.textViewEdit = textViewEdit;
    this.textViewSorting = textViewSorting;
    this.toolbar = toolbar;
    this.writerNoteView = writerNoteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that bind cast from its argument, so it is the top of the inflated hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityEditComicChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditComicChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root, not parent. bind needs that root as its
    // starting view.
    View root = inflater.inflate(R.layout.activity_edit_comic_chapter, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The view is added only after inflation so that root, not parent, is
    // what reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only when every lookup below succeeds. The fixed order of the lookups
   * decides which ID is reported when several are absent. rootView must be the layout's
   * ConstraintLayout root, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static ActivityEditComicChapterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // Reaching the return at its end is the only successful exit. For example, if buttonAddFile
    // and buttonChooseImages are found but buttonShowDetail is not, control skips the return with
    // id equal to R.id.buttonShowDetail.
    missingId: {
      id = R.id.buttonAddFile;
      // findChildViewById searches below rootView and returns null when the ID is absent, rather
      // than throwing. Its generic result is assigned to the declared type, so a view of another
      // class under this ID fails here with ClassCastException.
      MaterialButton buttonAddFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddFile == null) {
        break missingId;
      }

      id = R.id.buttonChooseImages;
      MaterialButton buttonChooseImages = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseImages == null) {
        break missingId;
      }

      id = R.id.buttonShowDetail;
      TextView buttonShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowDetail == null) {
        break missingId;
      }

      id = R.id.editTextChapterTitle;
      EditText editTextChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextChapterTitle == null) {
        break missingId;
      }

      id = R.id.fabAddFile;
      FloatingActionButton fabAddFile = ViewBindings.findChildViewById(rootView, id);
      if (fabAddFile == null) {
        break missingId;
      }

      id = R.id.groupData;
      Group groupData = ViewBindings.findChildViewById(rootView, id);
      if (groupData == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewEmptyNoom;
      ImageView imageViewEmptyNoom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmptyNoom == null) {
        break missingId;
      }

      id = R.id.imgSave;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.labelEmptyDesc1;
      TextView labelEmptyDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (labelEmptyDesc1 == null) {
        break missingId;
      }

      id = R.id.labelEmptyDesc2;
      TextView labelEmptyDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (labelEmptyDesc2 == null) {
        break missingId;
      }

      id = R.id.labelUploadImages;
      TextView labelUploadImages = ViewBindings.findChildViewById(rootView, id);
      if (labelUploadImages == null) {
        break missingId;
      }

      id = R.id.layoutChapterDescription;
      ConstraintLayout layoutChapterDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterDescription == null) {
        break missingId;
      }

      id = R.id.layoutEditStoryKeyCoin;
      // The included section is fetched as a plain View because the field holds its binding, not
      // the view itself.
      View layoutEditStoryKeyCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditStoryKeyCoin == null) {
        break missingId;
      }
      // Binding the included section before moving on means any check its own bind makes on its
      // children runs before the remaining lookups here.
      LayoutEditStoryKeyCoinBinding binding_layoutEditStoryKeyCoin = LayoutEditStoryKeyCoinBinding.bind(layoutEditStoryKeyCoin);

      id = R.id.layoutEmpty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineKeyCoin;
      View lineKeyCoin = ViewBindings.findChildViewById(rootView, id);
      if (lineKeyCoin == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      // The IDs menu_content and menu_publish, like recycler_view below, use underscores while the
      // fields do not. Only the R.id names govern the lookup, so renaming an ID in the layout
      // means changing these references.
      id = R.id.menu_content;
      ImageView menuContent = ViewBindings.findChildViewById(rootView, id);
      if (menuContent == null) {
        break missingId;
      }

      id = R.id.menu_publish;
      TextView menuPublish = ViewBindings.findChildViewById(rootView, id);
      if (menuPublish == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewDefaultReadingMode;
      TextView textViewDefaultReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewDefaultReadingMode == null) {
        break missingId;
      }

      id = R.id.textViewDescription1;
      TextView textViewDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription1 == null) {
        break missingId;
      }

      id = R.id.textViewDescription2;
      TextView textViewDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription2 == null) {
        break missingId;
      }

      id = R.id.textViewEdit;
      TextView textViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewEdit == null) {
        break missingId;
      }

      id = R.id.textViewSorting;
      TextView textViewSorting = ViewBindings.findChildViewById(rootView, id);
      if (textViewSorting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.writerNoteView;
      WriterNoteEditorView writerNoteView = ViewBindings.findChildViewById(rootView, id);
      if (writerNoteView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      return new ActivityEditComicChapterBinding((ConstraintLayout) rootView, buttonAddFile,
          buttonChooseImages, buttonShowDetail, editTextChapterTitle, fabAddFile, groupData,
          imageViewBack, imageViewEmptyNoom, imgSave, labelEmptyDesc1, labelEmptyDesc2,
          labelUploadImages, layoutChapterDescription, binding_layoutEditStoryKeyCoin, layoutEmpty,
          lineBottom, lineKeyCoin, lineTop, menuContent, menuPublish, nestedScrollView, recyclerView,
          textViewCount, textViewDefaultReadingMode, textViewDescription1, textViewDescription2,
          textViewEdit, textViewSorting, toolbar, writerNoteView);
    }
    // getResourceName turns the numeric ID left by the failed lookup into its full
    // package:type/entry name, so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with an absent required view is ever returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

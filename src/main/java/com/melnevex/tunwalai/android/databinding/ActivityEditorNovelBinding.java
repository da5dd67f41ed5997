/*
 * Turns the novel-editor screen layout into an object whose final fields point at its views, so
 * callers reach each widget without repeated lookups. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated root to bind
 * directly. bind looks up every required view in a fixed order and wraps the two included
 * sub-layouts in their own binding classes. It builds the instance only when every lookup
 * succeeds; otherwise it throws, naming the first missing id. Once built, the instance holds no
 * further state and its references never change.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.ebook.databinding.SocialAddComponentBinding;
import com.melnevex.library.writer.novel.editor.WriterEditText;
import com.melnevex.library.writer.novel.editor.WriterToolbarView;
import com.melnevex.library.writer.novel.widget.WidgetScrollView;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.widget.WriterNoteEditorView;

/**
 * Each field is assigned once in the constructor and never reassigned, so the references stay tied
 * to the view tree that was bound.
 */
public final class ActivityEditorNovelBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind supplies this same object for
   * layoutRoot as well.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WriterEditText editText;

  @NonNull
  public final EditText editTextChapterTitle;

  @NonNull
  public final WriterToolbarView editorToolbar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout frameShadow;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final ImageView imgSave;

  /**
   * Holds the included add-component layout as a nested binding rather than a plain view, so its
   * children are reached through that binding's own fields.
   */
  @NonNull
  public final SocialAddComponentBinding layoutAddComponent;

  @NonNull
  public final LinearLayout layoutContainer;

  /**
   * Nested binding for the included key-coin layout, built by that class's bind from the view
   * found under this root.
   */
  @NonNull
  public final LayoutEditStoryKeyCoinBinding layoutEditStoryKeyCoin;

  @NonNull
  public final LinearLayout layoutFunction;

  /**
   * Same LinearLayout instance as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final View line;

  @NonNull
  public final View lineTop;

  @NonNull
  public final ImageView menuContent;

  @NonNull
  public final TextView menuPublish;

  @NonNull
  public final WidgetScrollView scrollview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final WriterNoteEditorView writerNoteView;

  /**
   * Stores the given references as they are without checking them; bind is the path that confirms
   * none of them is null before calling this.
   */
  public ActivityEditorNovelBinding(@NonNull LinearLayout rootView, @NonNull WriterEditText editText,
      @NonNull EditText editTextChapterTitle, @NonNull WriterToolbarView editorToolbar,
      @NonNull FrameLayout frameContainer, @NonNull FrameLayout frameShadow,
      @NonNull AppCompatImageView imageViewBack, @NonNull ImageView imgSave,
      @NonNull SocialAddComponentBinding layoutAddComponent, @NonNull LinearLayout layoutContainer,
      @NonNull LayoutEditStoryKeyCoinBinding layoutEditStoryKeyCoin,
      @NonNull LinearLayout layoutFunction, @NonNull LinearLayout layoutRoot, @NonNull View line,
      @NonNull View lineTop, @NonNull ImageView menuContent, @NonNull TextView menuPublish,
      @NonNull WidgetScrollView scrollview, @NonNull Toolbar toolbar, @NonNull TextView txtCount,
      @NonNull WriterNoteEditorView writerNoteView) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextChapterTitle = editTextChapterTitle;
    this.editorToolbar = editorToolbar;
    this.frameContainer = frameContainer;
    this.frameShadow = frameShadow;
    this.imageViewBack = imageViewBack;
    this.imgSave = imgSave;
    this.layoutAddComponent = layoutAddComponent;
    this.layoutContainer = layoutContainer;
    this.layoutEditStoryKeyCoin = layoutEditStoryKeyCoin;
    this.layoutFunction = layoutFunction;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.lineTop = lineTop;
    this.menuContent = menuContent;
    this.menuPublish = menuPublish;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
    this.txtCount = txtCount;
    this.writerNoteView = writerNoteView;
  }

  /**
   * Returns the stored rootView with its LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to place the returned root
   * itself.
   */
  @NonNull
  public static ActivityEditorNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static ActivityEditorNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the inflater uses parent only for layout
    // parameters and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_editor_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the LinearLayout root of this layout, since it is cast to that type;
   * once the earlier lookups succeed, a root of another type fails with a ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static ActivityEditorNovelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView by id and stops at the first null, so
      // views later in this order go unchecked once an earlier one fails.
      id = R.id.editText;
      WriterEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextChapterTitle;
      EditText editTextChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextChapterTitle == null) {
        break missingId;
      }

      id = R.id.editor_toolbar;
      WriterToolbarView editorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbar == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.frame_shadow;
      FrameLayout frameShadow = ViewBindings.findChildViewById(rootView, id);
      if (frameShadow == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.layout_add_component;
      View layoutAddComponent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddComponent == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here before the later lookups run.
      SocialAddComponentBinding binding_layoutAddComponent = SocialAddComponentBinding.bind(layoutAddComponent);

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_edit_story_key_coin;
      View layoutEditStoryKeyCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditStoryKeyCoin == null) {
        break missingId;
      }
      LayoutEditStoryKeyCoinBinding binding_layoutEditStoryKeyCoin = LayoutEditStoryKeyCoinBinding.bind(layoutEditStoryKeyCoin);

      id = R.id.layout_function;
      LinearLayout layoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunction == null) {
        break missingId;
      }

      // layoutRoot needs no lookup because it is the root view itself, cast to its known type.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      // This id is read from another package's R class; the lookup still searches only this tree,
      // matching whichever view carries that integer id.
      id = sg.bigo.ads.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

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

      id = R.id.scrollview;
      WidgetScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // As with line, the toolbar id is taken from another package's R class rather than the app's
      // own.
      id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.writerNoteView;
      WriterNoteEditorView writerNoteView = ViewBindings.findChildViewById(rootView, id);
      if (writerNoteView == null) {
        break missingId;
      }

      // Passes the cast root twice, as rootView and as layoutRoot, so both fields refer to one
      // view.
      return new ActivityEditorNovelBinding((LinearLayout) rootView, editText, editTextChapterTitle,
          editorToolbar, frameContainer, frameShadow, imageViewBack, imgSave,
          binding_layoutAddComponent, layoutContainer, binding_layoutEditStoryKeyCoin,
          layoutFunction, layoutRoot, line, lineTop, menuContent, menuPublish, scrollview, toolbar,
          txtCount, writerNoteView);
    }
    // Reached only through a break, so id holds the first id whose view was missing. For example,
    // if editText and editTextChapterTitle are found but editor_toolbar is not, id is
    // R.id.editor_toolbar and getResourceName returns its full "package:id/editor_toolbar" form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing with the resource name lets the failure point at the exact view absent from the
    // inflated layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_manage_promotion layout to typed public fields, so callers can
 * reach them without their own findViewById calls. Either inflate overload builds the layout's
 * view tree and passes its top view to bind. bind looks up thirty-four views by id in a fixed
 * order and then builds the instance through the constructor. If any lookup finds nothing, bind
 * throws a NullPointerException naming that id, and no instance is made. After construction the
 * object only holds references, and getRoot hands back the top view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Every field is public, final and set once in the constructor, so the references never change
 * after bind returns. The object does no further lookups, and it sees a view removed from the tree
 * later only as a stale reference.
 */
public final class ActivityManagePromotionBinding implements ViewBinding {
  /**
   * The layout's top view, typed ConstraintLayout because bind casts the root it is given to that
   * type. getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button buttonAddChapter;

  @NonNull
  public final Button buttonDiscount;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDuration;

  @NonNull
  public final ConstraintLayout clEndDate;

  @NonNull
  public final ConstraintLayout clPromotionForum;

  @NonNull
  public final ConstraintLayout clSelector;

  @NonNull
  public final ConstraintLayout clStartDate;

  @NonNull
  public final CalendarView datePicker;

  @NonNull
  public final ImageView imageViewInf;

  @NonNull
  public final LinearLayout lnDuration;

  @NonNull
  public final LinearLayout lnImportChapters;

  /**
   * Typed ConstraintLayout, unlike the LinearLayout fields around it. bind's typed lookup of
   * ln_promotion_chapter must produce a ConstraintLayout, or the assignment there throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout lnPromotionChapter;

  @NonNull
  public final LinearLayout lnPromotionForum;

  @NonNull
  public final LinearLayout lnTitle;

  @NonNull
  public final LinearLayout promotionChapterHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewChapter;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewDurationTitle;

  @NonNull
  public final TextView textViewEdit;

  @NonNull
  public final TextView textViewEndDate;

  @NonNull
  public final TextView textViewEndDateTitle;

  @NonNull
  public final TextView textViewPromotion;

  @NonNull
  public final TextView textViewPromotionTitle;

  @NonNull
  public final TextView textViewRemarkTitle;

  @NonNull
  public final TextView textViewStartDate;

  @NonNull
  public final TextView textViewStartDateTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCountSelection;

  @NonNull
  public final TextView txtSelectAll;

  /**
   * Held as a plain View, so bind's lookup of vLine accepts a view of any class with that id; the
   * same holds for vLineToolbar.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineToolbar;

  public ActivityManagePromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Button buttonAddChapter, @NonNull Button buttonDiscount,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clDuration,
      @NonNull ConstraintLayout clEndDate, @NonNull ConstraintLayout clPromotionForum,
      @NonNull ConstraintLayout clSelector, @NonNull ConstraintLayout clStartDate,
      @NonNull CalendarView datePicker, @NonNull ImageView imageViewInf,
      @NonNull LinearLayout lnDuration, @NonNull LinearLayout lnImportChapters,
      @NonNull ConstraintLayout lnPromotionChapter, @NonNull LinearLayout lnPromotionForum,
      @NonNull LinearLayout lnTitle, @NonNull LinearLayout promotionChapterHeader,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewChapter,
      @NonNull TextView textViewDuration, @NonNull TextView textViewDurationTitle,
      @NonNull TextView textViewEdit, @NonNull TextView textViewEndDate,
      @NonNull TextView textViewEndDateTitle, @NonNull TextView textViewPromotion,
      @NonNull TextView textViewPromotionTitle, @NonNull TextView textViewRemarkTitle,
      @NonNull TextView textViewStartDate, @NonNull TextView textViewStartDateTitle,
      @NonNull Toolbar toolbar, @NonNull TextView txtCountSelection, @NonNull TextView txtSelectAll,
      @NonNull View vLine, @NonNull View vLineToolbar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonAddChapter = buttonAddChapter;
    this.buttonDiscount = buttonDiscount;
    this.clContent = clContent;
    this.clDuration = clDuration;
    this.clEndDate = clEndDate;
    this.clPromotionForum = clPromotionForum;
    this.clSelector = clSelector;
    this.clStartDate = clStartDate;
    this.datePicker = datePicker;
    this.imageViewInf = imageViewInf;
    this.lnDuration = lnDuration;
    this.lnImportChapters = lnImportChapters;
    this.lnPromotionChapter = lnPromotionChapter;
    this.lnPromotionForum = lnPromotionForum;
    this.lnTitle = lnTitle;
    this.promotionChapterHeader = promotionChapterHeader;
    this.recyclerView = recyclerView;
    this.textViewChapter = textViewChapter;
    this.textViewDuration = textViewDuration;
    this.textViewDurationTitle = textViewDurationTitle;
    this.textViewEdit = textViewEdit;
    this.textViewEndDate = textViewEndDate;
    this.textViewEndDateTitle = textViewEndDateTitle;
    this.textViewPromotion = textViewPromotion;
    this.textViewPromotionTitle = textViewPromotionTitle;
    this.textViewRemarkTitle = textViewRemarkTitle;
    this.textViewStartDate = textViewStartDate;
    this.textViewStartDateTitle = textViewStartDateTitle;
    this.toolbar = toolbar;
    this.txtCountSelection = txtCountSelection;
    this.txtSelectAll = txtSelectAll;
    this.vLine = vLine;
    this.vLineToolbar = vLineToolbar;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout, so callers can use the root's layout type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout parameters are therefore not
   * resolved against any container, and the result stands alone until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityManagePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root's layout attributes be turned into layout
   * parameters suited to that parent. Attaching is still left to this method.
   */
  @NonNull
  public static ActivityManagePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the inflated top view, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_manage_promotion, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Runs each lookup in turn and returns inside the labeled block only when all thirty-four
   * succeed. Any null lookup leaves the block early and reaches the throwing code below it.
   */
  @NonNull
  public static ActivityManagePromotionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this label skips the return and lands on the error path, with id still holding
    // the id of the lookup that failed.
    missingId: {
      // Lookups run in field order, so only the first missing view is reported. For example, if
      // barrier is found but button_add_chapter is absent, id equals R.id.button_add_chapter when
      // the break runs, and no later id is checked.
      id = R.id.barrier;
      // findChildViewById returns a generic type, so the assignment to Barrier casts the result. A
      // view with this id but of another class throws ClassCastException rather than taking the
      // missing-view path.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button_add_chapter;
      Button buttonAddChapter = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddChapter == null) {
        break missingId;
      }

      id = R.id.button_discount;
      Button buttonDiscount = ViewBindings.findChildViewById(rootView, id);
      if (buttonDiscount == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_duration;
      ConstraintLayout clDuration = ViewBindings.findChildViewById(rootView, id);
      if (clDuration == null) {
        break missingId;
      }

      id = R.id.cl_end_date;
      ConstraintLayout clEndDate = ViewBindings.findChildViewById(rootView, id);
      if (clEndDate == null) {
        break missingId;
      }

      id = R.id.cl_promotion_forum;
      ConstraintLayout clPromotionForum = ViewBindings.findChildViewById(rootView, id);
      if (clPromotionForum == null) {
        break missingId;
      }

      id = R.id.cl_selector;
      ConstraintLayout clSelector = ViewBindings.findChildViewById(rootView, id);
      if (clSelector == null) {
        break missingId;
      }

      id = R.id.cl_start_date;
      ConstraintLayout clStartDate = ViewBindings.findChildViewById(rootView, id);
      if (clStartDate == null) {
        break missingId;
      }

      id = R.id.date_picker;
      // The same typed-lookup rule applies here: the view with id date_picker must be a
      // CalendarView.
      CalendarView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.image_view_inf;
      ImageView imageViewInf = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInf == null) {
        break missingId;
      }

      id = R.id.ln_duration;
      LinearLayout lnDuration = ViewBindings.findChildViewById(rootView, id);
      if (lnDuration == null) {
        break missingId;
      }

      id = R.id.ln_import_chapters;
      LinearLayout lnImportChapters = ViewBindings.findChildViewById(rootView, id);
      if (lnImportChapters == null) {
        break missingId;
      }

      id = R.id.ln_promotion_chapter;
      ConstraintLayout lnPromotionChapter = ViewBindings.findChildViewById(rootView, id);
      if (lnPromotionChapter == null) {
        break missingId;
      }

      id = R.id.ln_promotion_forum;
      LinearLayout lnPromotionForum = ViewBindings.findChildViewById(rootView, id);
      if (lnPromotionForum == null) {
        break missingId;
      }

      id = R.id.ln_title;
      LinearLayout lnTitle = ViewBindings.findChildViewById(rootView, id);
      if (lnTitle == null) {
        break missingId;
      }

      id = R.id.promotion_chapter_header;
      LinearLayout promotionChapterHeader = ViewBindings.findChildViewById(rootView, id);
      if (promotionChapterHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_chapter;
      TextView textViewChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapter == null) {
        break missingId;
      }

      id = R.id.text_view_duration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.text_view_duration_title;
      TextView textViewDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationTitle == null) {
        break missingId;
      }

      id = R.id.text_view_edit;
      TextView textViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewEdit == null) {
        break missingId;
      }

      id = R.id.text_view_end_date;
      TextView textViewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndDate == null) {
        break missingId;
      }

      id = R.id.text_view_end_date_title;
      TextView textViewEndDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndDateTitle == null) {
        break missingId;
      }

      id = R.id.text_view_promotion;
      TextView textViewPromotion = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromotion == null) {
        break missingId;
      }

      id = R.id.text_view_promotion_title;
      TextView textViewPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromotionTitle == null) {
        break missingId;
      }

      id = R.id.text_view_remark_title;
      TextView textViewRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemarkTitle == null) {
        break missingId;
      }

      id = R.id.text_view_start_date;
      TextView textViewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartDate == null) {
        break missingId;
      }

      id = R.id.text_view_start_date_title;
      TextView textViewStartDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartDateTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_count_selection;
      TextView txtCountSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtCountSelection == null) {
        break missingId;
      }

      id = R.id.txt_select_all;
      TextView txtSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAll == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Looked up as a plain View, so this check fails only when no view with the id exists, never
      // because of its class.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLineToolbar;
      View vLineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vLineToolbar == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every lookup has succeeded. A
      // root of another type throws ClassCastException here, not the missing-view exception.
      return new ActivityManagePromotionBinding((ConstraintLayout) rootView, barrier,
          buttonAddChapter, buttonDiscount, clContent, clDuration, clEndDate, clPromotionForum,
          clSelector, clStartDate, datePicker, imageViewInf, lnDuration, lnImportChapters,
          lnPromotionChapter, lnPromotionForum, lnTitle, promotionChapterHeader, recyclerView,
          textViewChapter, textViewDuration, textViewDurationTitle, textViewEdit, textViewEndDate,
          textViewEndDateTitle, textViewPromotion, textViewPromotionTitle, textViewRemarkTitle,
          textViewStartDate, textViewStartDateTitle, toolbar, txtCountSelection, txtSelectAll, vLine,
          vLineToolbar);
    }
    // id holds the value set just before the failing break. getResourceName turns it into the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException with the resolved name appended to a fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

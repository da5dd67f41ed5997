/*
 * Holds references to the views of the vh_recommend_list layout, whose root is a LinearLayout,
 * plus a nested LayoutPromoteBinding for a sub-layout. inflate builds the view tree and passes its
 * root to bind, and bind can also be called on an existing view. bind finds each required child by
 * id in field order and wraps the promote sub-layout in its own binding. It takes llContent from
 * the root itself rather than by lookup. Either every reference is filled and the binding is
 * returned, or the first absent id ends the search with a NullPointerException naming it.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;

public final class VhRecommendListBinding implements ViewBinding {
  /**
   * Root of the layout; the same object is also exposed as llContent, because bind uses the root
   * view for both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewPlus;

  @NonNull
  public final AppCompatImageView imageViewViewCount;

  @NonNull
  public final AppCompatImageView imageViewWidget;

  @NonNull
  public final CardView layoutCover;

  /**
   * Not a view but a binding for the sub-layout found under R.id.layoutPromote; that sub-layout's
   * views are reached through this object's fields.
   */
  @NonNull
  public final LayoutPromoteBinding layoutPromote;

  @NonNull
  public final LinearLayout llCommentCount;

  /**
   * Same instance as rootView, since bind assigns the cast root instead of searching for a child
   * with this name.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final AppCompatTextView textViewCommentCount;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final AppCompatTextView textViewViewCount;

  @NonNull
  public final DrawableTextView textViewWidgetDesc;

  @NonNull
  public final LeadingIconTextView textViewWidgetTitle;

  @NonNull
  public final TextView tvAddToLib;

  /**
   * Assigns the references without checks; bind is the path that makes sure each one was found.
   */
  public VhRecommendListBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeExclusive,
      @NonNull ImageView imageViewEndStat, @NonNull AppCompatImageView imageViewPlus,
      @NonNull AppCompatImageView imageViewViewCount, @NonNull AppCompatImageView imageViewWidget,
      @NonNull CardView layoutCover, @NonNull LayoutPromoteBinding layoutPromote,
      @NonNull LinearLayout llCommentCount, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llViewCount, @NonNull AppCompatTextView textViewCommentCount,
      @NonNull TextView textViewCountdown, @NonNull AppCompatTextView textViewViewCount,
      @NonNull DrawableTextView textViewWidgetDesc,
      @NonNull LeadingIconTextView textViewWidgetTitle, @NonNull TextView tvAddToLib) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewPlus = imageViewPlus;
    this.imageViewViewCount = imageViewViewCount;
    this.imageViewWidget = imageViewWidget;
    this.layoutCover = layoutCover;
    this.layoutPromote = layoutPromote;
    this.llCommentCount = llCommentCount;
    this.llContent = llContent;
    this.llViewCount = llViewCount;
    this.textViewCommentCount = textViewCommentCount;
    this.textViewCountdown = textViewCountdown;
    this.textViewViewCount = textViewViewCount;
    this.textViewWidgetDesc = textViewWidgetDesc;
    this.textViewWidgetTitle = textViewWidgetTitle;
    this.tvAddToLib = tvAddToLib;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, so bind
    // receives the LinearLayout it casts to.
    View root = inflater.inflate(R.layout.vh_recommend_list, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhRecommendListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run top to bottom and the first missing view decides the message. If badgeExclusive,
    // imageViewEndStat and imageViewPlus exist but imageViewViewCount does not, the block exits
    // with id set to R.id.imageViewViewCount and no later view is searched.
    missingId: {
      id = R.id.badgeExclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.imageViewEndStat;
      ImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.imageViewPlus;
      AppCompatImageView imageViewPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlus == null) {
        break missingId;
      }

      id = R.id.imageViewViewCount;
      AppCompatImageView imageViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewCount == null) {
        break missingId;
      }

      id = R.id.imageViewWidget;
      AppCompatImageView imageViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidget == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layoutPromote;
      // Found as a plain View because only its presence is checked here; its inner views are
      // resolved by LayoutPromoteBinding.bind on the next line.
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      // This call cannot change the local id, which still holds R.id.layoutPromote, so the nested
      // binding's own lookups do not feed this method's error message.
      LayoutPromoteBinding binding_layoutPromote = LayoutPromoteBinding.bind(layoutPromote);

      id = R.id.llCommentCount;
      LinearLayout llCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (llCommentCount == null) {
        break missingId;
      }

      // No lookup and no break here: the root itself is used as llContent, so a root that is not a
      // LinearLayout throws ClassCastException at this cast before the remaining lookups run.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.llViewCount;
      LinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.textViewCommentCount;
      AppCompatTextView textViewCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommentCount == null) {
        break missingId;
      }

      id = R.id.textViewCountdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewViewCount;
      AppCompatTextView textViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewCount == null) {
        break missingId;
      }

      id = R.id.textViewWidgetDesc;
      DrawableTextView textViewWidgetDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetDesc == null) {
        break missingId;
      }

      id = R.id.textViewWidgetTitle;
      LeadingIconTextView textViewWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetTitle == null) {
        break missingId;
      }

      id = R.id.tvAddToLib;
      TextView tvAddToLib = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToLib == null) {
        break missingId;
      }

      // Reached only after every lookup passed; rootView is cast again and passed as both rootView
      // and llContent.
      return new VhRecommendListBinding((LinearLayout) rootView, badgeExclusive, imageViewEndStat,
          imageViewPlus, imageViewViewCount, imageViewWidget, layoutCover, binding_layoutPromote,
          llCommentCount, llContent, llViewCount, textViewCommentCount, textViewCountdown,
          textViewViewCount, textViewWidgetDesc, textViewWidgetTitle, tvAddToLib);
    }
    // Turns the int id into a name like ...:id/imageViewViewCount so the exception text identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the coin top-up screen layout: a description ConstraintLayout, an info ImageView, a
 * ProgressBar, a RecyclerView and nine TextViews, held as final fields over a ConstraintLayout
 * root. inflate creates the view tree from the fragment_coin_topup layout without attaching it,
 * adds it to a parent if asked, and calls bind. bind resolves each child by id in field order and
 * builds the object. If an id is not found, it throws a NullPointerException naming the first such
 * id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class FragmentCoinTopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final ImageView iconPopupInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewDescLink;

  @NonNull
  public final TextView textViewHistory;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTopupType;

  @NonNull
  public final TextView textViewTopupTypeTitle;

  @NonNull
  public final TextView textViewTransactionHistory;

  @NonNull
  public final TextView textViewWarning;

  /**
   * Assigns the arguments as given; no checks happen here, so all checking of the view tree is
   * left to bind.
   */
  public FragmentCoinTopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDesc, @NonNull ImageView iconPopupInfo,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewDesc, @NonNull TextView textViewDescLink,
      @NonNull TextView textViewHistory, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle, @NonNull TextView textViewTopupType,
      @NonNull TextView textViewTopupTypeTitle, @NonNull TextView textViewTransactionHistory,
      @NonNull TextView textViewWarning) {
    this.rootView = rootView;
    this.clDesc = clDesc;
    this.iconPopupInfo = iconPopupInfo;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textViewDesc = textViewDesc;
    this.textViewDescLink = textViewDescLink;
    this.textViewHistory = textViewHistory;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.textViewTopupType = textViewTopupType;
    this.textViewTopupTypeTitle = textViewTopupTypeTitle;
    this.textViewTransactionHistory = textViewTransactionHistory;
    this.textViewWarning = textViewWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes are not resolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent;
    // attaching, if requested, happens separately below.
    View root = inflater.inflate(com.melnevex.tunwalai.android.R.layout.fragment_coin_topup, parent,
        false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // binding is attempted.
      parent.addView(root);
    }
    // bind looks up every child again in the tree just created, so a layout that lacks a required
    // id fails at this call rather than later in the caller.
    return bind(root);
  }

  @NonNull
  public static FragmentCoinTopupBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so a failed step leaves it set for the error message
    // after the block.
    int id;
    // A null lookup breaks out of this labeled block and skips the constructor, so with several
    // views missing only the earliest in this order is reported.
    missingId: {
      id = com.melnevex.tunwalai.android.R.id.cl_desc;
      // The generic result of findChildViewById is cast to the variable's type, so a view with
      // this id but another class throws ClassCastException rather than returning null.
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.icon_popup_info;
      ImageView iconPopupInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconPopupInfo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_desc_link;
      TextView textViewDescLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescLink == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_history;
      TextView textViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistory == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_subtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_topup_type;
      TextView textViewTopupType = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopupType == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_topup_type_title;
      TextView textViewTopupTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopupTypeTitle == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_transaction_history;
      TextView textViewTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionHistory == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_warning;
      TextView textViewWarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarning == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new FragmentCoinTopupBinding((ConstraintLayout) rootView, clDesc, iconPopupInfo,
          progressBar, recyclerView, textViewDesc, textViewDescLink, textViewHistory,
          textViewSubtitle, textViewTitle, textViewTopupType, textViewTopupTypeTitle,
          textViewTransactionHistory, textViewWarning);
    }
    // Reached only through a break; the id left by the failed step becomes its resource name, so
    // if only the warning text is absent, the message ends in id/text_view_warning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

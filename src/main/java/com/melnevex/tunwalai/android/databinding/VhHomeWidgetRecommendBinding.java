/*
 * Wraps the vh_home_widget_recommend layout with typed fields for its arrow image, list, title and
 * see-all text. inflate builds the tree and passes it to bind. bind looks up each required child
 * in a fixed order, throws naming the first id it cannot find, and otherwise returns the filled
 * binding. The root must be a LinearLayout, because it is cast to one both for rootView and for
 * llReadCont.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhHomeWidgetRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final LinearLayout llReadCont;

  @NonNull
  public final RecyclerView recycleViewWidgetRecommend;

  @NonNull
  public final TextView textViewRecommendSeeAll;

  @NonNull
  public final TextView textViewRecommendTitle;

  public VhHomeWidgetRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewArrowRight, @NonNull LinearLayout llReadCont,
      @NonNull RecyclerView recycleViewWidgetRecommend, @NonNull TextView textViewRecommendSeeAll,
      @NonNull TextView textViewRecommendTitle) {
    this.rootView = rootView;
    this.imageViewArrowRight = imageViewArrowRight;
    this.llReadCont = llReadCont;
    this.recycleViewWidgetRecommend = recycleViewWidgetRecommend;
    this.textViewRecommendSeeAll = textViewRecommendSeeAll;
    this.textViewRecommendTitle = textViewRecommendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhHomeWidgetRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is used only to derive layout params. Attaching is done by the check below, which
    // requires a non-null parent when attachToRoot is true.
    View root = inflater.inflate(R.layout.vh_home_widget_recommend, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhHomeWidgetRecommendBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, and id is set before each one, so the exception names the
    // first missing child. For example, if the arrow image and the title are both absent, the
    // arrow's id is reported because it is checked first.
    missingId: {
      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      // The root is its own llReadCont, so no lookup is done and id stays at the arrow's value. A
      // root of another type throws ClassCastException here.
      LinearLayout llReadCont = (LinearLayout) rootView;

      id = R.id.recycle_view_widget_recommend;
      RecyclerView recycleViewWidgetRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewWidgetRecommend == null) {
        break missingId;
      }

      id = R.id.textView_recommend_see_all;
      TextView textViewRecommendSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecommendSeeAll == null) {
        break missingId;
      }

      id = R.id.textView_recommend_title;
      TextView textViewRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecommendTitle == null) {
        break missingId;
      }

      return new VhHomeWidgetRecommendBinding((LinearLayout) rootView, imageViewArrowRight,
          llReadCont, recycleViewWidgetRecommend, textViewRecommendSeeAll, textViewRecommendTitle);
    }
    // The full resource name of the failed id makes the message point at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

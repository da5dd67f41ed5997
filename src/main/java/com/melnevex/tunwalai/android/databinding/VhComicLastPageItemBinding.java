/*
 * Binds the vh_comic_last_page_item layout, a LinearLayout root. It carries the ad views (barrier,
 * native ad container, preview image, MREC view, sponsor text), a writer note view, chapter
 * controls and an included give-star section. inflate builds the tree and passes it to bind, which
 * looks up each child in order and throws naming the first one absent. The included section is
 * bound through ViewGiveStarBinding, so its own children are reached through layoutGiveStar.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.library.ads.view.ObMRECView;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.widget.WriterNoteReaderView;

public final class VhComicLastPageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Barrier barrierAdsTop;

  @NonNull
  public final ConstraintLayout clNativeAd;

  @NonNull
  public final ImageView imvAdPreview;

  /**
   * Holds a nested binding object rather than a View, built from the child with id
   * layout_give_star.
   */
  @NonNull
  public final ViewGiveStarBinding layoutGiveStar;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout layoutLastPage;

  @NonNull
  public final LinearLayout lnControlChapterHorizontal;

  @NonNull
  public final ObMRECView obMrecView;

  @NonNull
  public final TextView textViewSponsoredBy;

  @NonNull
  public final WriterNoteReaderView writerNoteView;

  public VhComicLastPageItemBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierAdsTop, @NonNull ConstraintLayout clNativeAd,
      @NonNull ImageView imvAdPreview, @NonNull ViewGiveStarBinding layoutGiveStar,
      @NonNull LinearLayout layoutLastPage, @NonNull LinearLayout lnControlChapterHorizontal,
      @NonNull ObMRECView obMrecView, @NonNull TextView textViewSponsoredBy,
      @NonNull WriterNoteReaderView writerNoteView) {
    this.rootView = rootView;
    this.barrierAdsTop = barrierAdsTop;
    this.clNativeAd = clNativeAd;
    this.imvAdPreview = imvAdPreview;
    this.layoutGiveStar = layoutGiveStar;
    this.layoutLastPage = layoutLastPage;
    this.lnControlChapterHorizontal = lnControlChapterHorizontal;
    this.obMrecView = obMrecView;
    this.textViewSponsoredBy = textViewSponsoredBy;
    this.writerNoteView = writerNoteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhComicLastPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent lending only layout parameters. parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.vh_comic_last_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhComicLastPageItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.barrierAdsTop;
      Barrier barrierAdsTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierAdsTop == null) {
        break missingId;
      }

      id = R.id.clNativeAd;
      ConstraintLayout clNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (clNativeAd == null) {
        break missingId;
      }

      id = R.id.imvAdPreview;
      ImageView imvAdPreview = ViewBindings.findChildViewById(rootView, id);
      if (imvAdPreview == null) {
        break missingId;
      }

      // The found view is kept as a plain View and handed to ViewGiveStarBinding.bind to build the
      // nested binding. If this id is absent, it is reported like any other missing child.
      id = R.id.layout_give_star;
      View layoutGiveStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiveStar == null) {
        break missingId;
      }
      ViewGiveStarBinding binding_layoutGiveStar = ViewGiveStarBinding.bind(layoutGiveStar);

      // Not looked up by id: the root itself serves as layoutLastPage, and this cast throws
      // ClassCastException if the root is not a LinearLayout. id is left unchanged here, but no
      // break follows this step.
      LinearLayout layoutLastPage = (LinearLayout) rootView;

      id = R.id.lnControlChapterHorizontal;
      LinearLayout lnControlChapterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lnControlChapterHorizontal == null) {
        break missingId;
      }

      id = R.id.obMrecView;
      ObMRECView obMrecView = ViewBindings.findChildViewById(rootView, id);
      if (obMrecView == null) {
        break missingId;
      }

      id = R.id.textViewSponsoredBy;
      TextView textViewSponsoredBy = ViewBindings.findChildViewById(rootView, id);
      if (textViewSponsoredBy == null) {
        break missingId;
      }

      id = R.id.writerNoteView;
      WriterNoteReaderView writerNoteView = ViewBindings.findChildViewById(rootView, id);
      if (writerNoteView == null) {
        break missingId;
      }

      // Reached only after all eight id lookups succeed. For example, if obMrecView is missing,
      // the block exits with id set to R.id.obMrecView, and the give-star binding already built is
      // dropped.
      return new VhComicLastPageItemBinding((LinearLayout) rootView, barrierAdsTop, clNativeAd,
          imvAdPreview, binding_layoutGiveStar, layoutLastPage, lnControlChapterHorizontal,
          obMrecView, textViewSponsoredBy, writerNoteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Shows a character's name, description and image in a dialog built on BaseFragment. setInfo
 * stores the three values before the dialog is shown. onCreateView inflates the layout and finds
 * the views, and onStart then fills them. The values go into the instance-state bundle and are
 * read back from it, so they survive recreation. When an image path is present, the image is
 * loaded twice, as a circle-cropped avatar and as a blurred cover; without a path, a placeholder
 * drawable is used for both.
 */
package com.melnevex.lib.chatnovel.customview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension;
import com.melnevex.lib.chatnovel.fragments.BaseFragment;
import utils.NumberFormatUtils;
import com.melnevex.lib.chatnovel.utils.Utils;
import com.melnevex.shared.models.CharacterInfo;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ChatProfileDialog extends BaseFragment {

  public String mName;
  public String mDescription;
  public TextView mCharacterName;
  public TextView mCharacterDescription;
  public ImageView mCircleCharacterImage;
  public RoundedTopImageView mCharacterCoverImage;
  public String mDisplayImagePath;
  public View mRootView;

  public void setInfo(@NonNull CharacterInfo characterInfo) {
    mName = characterInfo.getName();
    mDescription = characterInfo.getDescription();
    mDisplayImagePath = characterInfo.getDisplayImagePath();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflates against a throwaway LinearLayout with attachToRoot false, so the root gets
    // LinearLayout params without being attached; the container argument is not used.
    mRootView = LayoutInflater.from(getContext()).inflate(R.layout.chat_profile_dialog, new LinearLayout(getContext()), false);
    initView();
    return mRootView;
  }

  @Override public void initView() {
    mCircleCharacterImage = mRootView.findViewById(R.id.circleImageView_characterImage);
    mCharacterCoverImage = mRootView.findViewById(R.id.imageView_characterImageBackground);
    mCharacterName = mRootView.findViewById(R.id.textView_characterName);
    mCharacterDescription = mRootView.findViewById(R.id.textView_characterDescription);
  }

  /**
   * State is restored here, which runs before onStart, so initValue sees the restored values.
   */
  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if (savedInstanceState != null) {
      mName = savedInstanceState.getString("name");
      mDescription = savedInstanceState.getString("description");
      mDisplayImagePath = savedInstanceState.getString("displayImagePath");
    }

  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("name", mName);
    outState.putString("description", mDescription);
    outState.putString("displayImagePath", mDisplayImagePath);
  }

  /**
   * initValue runs on every start, so the image loads and click listeners are set again each time
   * the dialog returns to the foreground.
   */
  @Override public void onStart() {
    super.onStart();
    initValue();

  }

  @Override public int getStyle() {
    return R.style.DialogTheme;
  }

  @Override public int getAnimation() {
    return R.style.MyDialogSlideAnimation;
  }

  @Override public int getTheme() {
    return R.style.DialogTheme;
  }

  @Override public void initValue() {

    // A corner radius of 6 dp, converted to pixels.
    mCharacterCoverImage.setCornerRound(NumberFormatUtils.INSTANCE.toDp(getContext(), 6));
    mCircleCharacterImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Tapping the avatar opens the image at full size from the stored path.
        Utils.showFullSizeImage(getActivity(), mDisplayImagePath);
      }
    });
    mRootView.findViewById(R.id.imageView_close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });

    if(!TextUtils.isEmpty(mDisplayImagePath)) {
      // The pixel sizes for 65 dp and 250 dp go to the loader as the target sizes for the avatar
      // and the cover.
      int characterCircleSize = NumberFormatUtils.INSTANCE.toDp(getContext(), 65);
      int characterCoverSize = NumberFormatUtils.INSTANCE.toDp(getContext(), 250);
      ImageLoaderExtension.Companion.loadWithMetaSize(getContext(), mDisplayImagePath, characterCircleSize)
          .apply(RequestOptions.circleCropTransform()).into(mCircleCharacterImage);
      ImageLoaderExtension.Companion.loadWithMetaSize(getContext(), mDisplayImagePath, characterCoverSize)
          .apply(RequestOptions.bitmapTransform(new BlurTransformation(15)).placeholder(R.drawable.profile_men_default))
          .into(mCharacterCoverImage);
    }else {
      // With no path, both views get the same placeholder; the avatar is circle-cropped and the
      // cover is blurred with radius 15.
      ImageLoaderExtension.Companion.loadWithMetaSize(getContext(), R.drawable.placeholder_chat_avatar)
          .apply(RequestOptions.circleCropTransform()).into(mCircleCharacterImage);
      ImageLoaderExtension.Companion.loadWithMetaSize(getContext(), R.drawable.placeholder_chat_avatar)
          .apply(RequestOptions.bitmapTransform(new BlurTransformation(15))).into(mCharacterCoverImage);
    }


    // An empty name or description leaves whatever text the layout already has.
    if(!TextUtils.isEmpty(mName)) {
      mCharacterName.setText(mName);
    }
    if(!TextUtils.isEmpty(mDescription)) {
      mCharacterDescription.setText(mDescription);
    }

  }



}

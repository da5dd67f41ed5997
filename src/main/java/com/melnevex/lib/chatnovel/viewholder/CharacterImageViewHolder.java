/*
 * Binds a CharacterInfo to a row that shows a circular avatar and a name. The constructor inflates
 * the layout and looks up the two views. setInfo stores the info, loads the avatar through
 * ImageLoaderExtension and sets the name; one circular placeholder is used both while the image
 * loads and when loading fails. The click listener reads the stored info when the tap happens, so
 * each tap carries whatever the last setInfo call supplied.
 */
package com.melnevex.lib.chatnovel.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import utils.NumberFormatUtils;
import com.melnevex.shared.models.CharacterInfo;

public class CharacterImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView mImage;
    public TextView textName;
    /**
     * Field initializers run after super() returns, so itemView is already set when
     * createAvatarPlaceHolder reads its resources.
     */
    public Drawable avatarPlaceholder = createAvatarPlaceHolder();
    public CharacterInfo mInfo;


    public CharacterImageViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.character_image_layout, parent, false));
        initView();
    }

    private void initView() {
        mImage = itemView.findViewById(R.id.circleImageView_characterImage_characterImageViewHolder);
        textName = itemView.findViewById(R.id.text_add_name);
    }

    /**
     * Decodes the placeholder bitmap and wraps it as a circular RoundedBitmapDrawable, so the
     * placeholder has the same shape as images drawn with circleCrop.
     */
    public final Drawable createAvatarPlaceHolder() {
        Bitmap avatarBitmap = BitmapFactory.decodeResource(itemView.getResources(), R.drawable.placeholder_chat_avatar);
        RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(itemView.getResources(), avatarBitmap);
        rounded.setCircular(true);
        return rounded;
    }

    /**
     * When info is null, only mInfo is replaced; the image and name views keep what they last
     * showed.
     */
    public void setInfo(CharacterInfo info) {
        this.mInfo = info;
        if (info != null) {
            int dp = NumberFormatUtils.INSTANCE.toDp(itemView.getContext(), 65);
            // A null image path is replaced with the empty string before it reaches the loader.
            String displayImagePath = "";
            if (mInfo.getDisplayImagePath() != null) {
                displayImagePath = mInfo.getDisplayImagePath();
            }
            // The field is public, so it is rebuilt here if it has been set to null.
            if (avatarPlaceholder == null) {
                avatarPlaceholder = createAvatarPlaceHolder();
            }
            ImageLoaderExtension.Companion.loadWithMetaSize(itemView.getContext(), displayImagePath, dp).
                    apply(RequestOptions.centerCropTransform().circleCrop().placeholder(avatarPlaceholder).error(avatarPlaceholder)).
                    into(mImage);
            textName.setText(mInfo.getName());
        }

    }

    public void setOnItemClickListener(final OnItemClickListener<CharacterInfo> callback) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mInfo is read when the tap happens and is null if the last setInfo call received
                // null.
                callback.onClicked(mInfo, getAdapterPosition());
            }
        });
    }
}

/*
 * Shows one image full screen in a dialog with a zoomable PhotoView. The image is loaded from a
 * URL once the view has been measured. When a callback is given, a share button hands the
 * displayed bitmap to that callback. The constructor builds the view tree at once, so setImageUrl
 * can be called before the dialog is shown. onStart then installs that tree as the window content.
 * mPosition goes to the callback along with the bitmap, and setString resets it to 0.
 */
package com.melnevex.lib.chatnovel.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.github.chrisbanes.photoview.PhotoView;
import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;

public class FullscreenPhotoViewDialog extends Dialog {

    public View mRootView;
    public PhotoView mPhotoView;

    public ImageView mShareImage;
    public OnItemClickListener<Bitmap> mCallback;
    public String mString = null;
    public int mPosition =  0;
    public Activity activity;
    public String fileName;

    public FullscreenPhotoViewDialog(@NonNull Context context, OnItemClickListener<Bitmap> callback) {
        // The platform's fullscreen black no-title theme makes the dialog cover the whole screen
        // with no title bar.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.mCallback = callback;
        // This runs after mCallback is assigned because onCreateView decides the share button's
        // visibility from that field. Assigning mCallback later does not change the button's
        // visibility.
        onCreateView();
    }

    public void setImageUrl(final String imageUrl) {
        if(imageUrl != null) {
            // fileName is the URL's last path segment, so ".../images/cat.png" gives "cat.png".
            fileName = Uri.parse(imageUrl).getLastPathSegment();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // Posting waits until the PhotoView has been measured, so getMeasuredWidth passes its
            // real width to loadWithMetaSize rather than 0.
            mPhotoView.post(new Runnable() {
                @Override
                public void run() {
                    ImageLoaderExtension.Companion.loadWithMetaSize(getContext(), imageUrl, mPhotoView.getMeasuredWidth()).into(mPhotoView);
                }
            });
        }
    }

    public void setString(String string) {
        mString = string;
        mPosition = 0;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void onCreateView() {
        // Inflating into a new LinearLayout with attachToRoot true returns that LinearLayout, so
        // mRootView is the wrapper that onStart places in the window.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.popup_image_fullscreen_layout, new LinearLayout(getContext()), true);
        mPhotoView = mRootView.findViewById(R.id.photoView_showPhotoImage);
        mShareImage = mRootView.findViewById(R.id.imageView_shareImage);
        if (mCallback != null) {
            mShareImage.setVisibility(View.VISIBLE);
            mShareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) mPhotoView.getDrawable();
                    // A null drawable means no image has loaded yet. In that case the user gets a
                    // message and the dialog closes, and the callback is not called.
                    if (bitmapDrawable == null) {
                        // The message text comes from activity, so setActivity must have been
                        // called before the button can be tapped while no image is loaded.
                        Toast.makeText(getContext(), activity.getString(R.string.txt_image_not_ready), Toast.LENGTH_LONG).show();
                        dismiss();
                        return;
                    }
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    mCallback.onClicked(bitmap, mPosition);
                }
            });
        } else {
            mShareImage.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getWindow() != null) {
            // Each time the dialog starts, this sets the prebuilt root view as match-parent window
            // content on a black background drawable.
            getWindow().setContentView(mRootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.black_bg));
        }
    }
}

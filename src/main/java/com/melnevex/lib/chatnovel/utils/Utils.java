/*
 * Static UI helpers: short toasts, opening a URL in an external app, showing an image fullscreen
 * with a share action, and converting dp to pixels from system display metrics.
 */
package com.melnevex.lib.chatnovel.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.melnevex.lib.chatnovel.customview.FullscreenPhotoViewDialog;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.shared.utils.ShareUtils;

public class Utils {

    public static void showToast(final Context context, final String message) {
        // A NullPointerException while building or showing the toast is swallowed, and nothing is
        // shown.
        try {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
        } catch (NullPointerException e) {
            // Ignored.
        }
    }

    public static void openBrowser(Context context, String url) {
        // Null or empty URLs are skipped. If no app handles ACTION_VIEW, the exception is logged
        // and nothing opens.
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(browserIntent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void showFullSizeImage(Activity activity, String imageUrl) {
        // A click in the dialog shares the bitmap it supplies through ShareUtils, using the same
        // activity.
        FullscreenPhotoViewDialog FullscreenPhotoViewDialog = new FullscreenPhotoViewDialog(activity, new OnItemClickListener<Bitmap>() {
            @Override
            public void onClicked(Bitmap item, int position) {
                ShareUtils.INSTANCE.shareImage(activity, item);
            }
        });
        FullscreenPhotoViewDialog.setActivity(activity);
        FullscreenPhotoViewDialog.setImageUrl(imageUrl);
        FullscreenPhotoViewDialog.setString(imageUrl);
        FullscreenPhotoViewDialog.show();
    }

    public static float dpToPx(float dp) {
        // Scales by densityDpi over the 160 dpi baseline and then rounds. For example, 8 dp at 480
        // dpi gives 8 × 3 = 24 px. Using system metrics means no Context is needed.
        return (float) Math.round(dp * ((float) Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

}

/*
 * Glide transformation that centre-crops the image to a square and draws it as an anti-aliased
 * circle on a transparent ARGB_8888 canvas. The pool and the requested output size are not used,
 * so the result's side always equals the input's shorter side.
 */
package com.melnevex.tunwalai.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        return getCircularBitmapImage(bitmap);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }


    private synchronized static Bitmap getCircularBitmapImage(Bitmap bitmap) {
        int diameter = Math.min(bitmap.getWidth(), bitmap.getHeight());

        //Crop image to a square shape
        Bitmap source = bitmap;
        // Centres the crop. Example: 300x200 gives a diameter of 200, an x offset of 50 and a y
        // offset of 0.
        bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - diameter) / 2, (bitmap.getHeight() - diameter) / 2, diameter, diameter);

        //Create new image with same shape and transparent background
        Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        //Create a shader and apply it to a paint
        Paint paint = new Paint();
        // CLAMP only matters at the edges, because the circle stays inside the cropped square.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        //Draw circular shape
        float halfDiameter = diameter / 2f;
        canvas.drawCircle(halfDiameter, halfDiameter, halfDiameter, paint);
        // When the crop covers the whole input, createBitmap can hand back the source itself;
        // recycling only a distinct copy leaves the input bitmap intact for its owner.
        if (bitmap != source) {
            bitmap.recycle();
        }
        return output;
    }
}

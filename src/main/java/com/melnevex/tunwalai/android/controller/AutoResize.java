/*
 * Shrinks a queue of image files one at a time until each is at most requestSize kilobytes,
 * rewriting each file in place as JPEG. start begins the chain, and next resizes the head of the
 * list on the io scheduler. On success it removes that entry and calls itself again from the main
 * scheduler, so files are handled strictly in order. The listener gets onComplete once the list is
 * empty, or onFail at the first file that cannot be shrunk, which ends the chain.
 */
package com.melnevex.tunwalai.android.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AutoResize {
    /**
     * The constructor replaces this with the caller's own list, so removing processed entries also
     * empties the caller's list.
     */
    public List<String> list = new ArrayList<>();
    public int requestSize = 256;
    public int widthDefault = 300;
    public int heightDefault = 300;
    public boolean isStarted;
    public OnResizeListener listener;
    public Context context;

    public AutoResize(Context context, List<String> fileList, int size, boolean isResize) {
        this.context = context;
        this.list = fileList;
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.listener = listener;
    }

    /**
     * The listener must be set before this call, because next calls it without a null check. With
     * an empty list, onComplete arrives before start returns.
     */
    public void start() {
        if (isStarted) {
            throw new IllegalArgumentException("must be start multiple time");
        } else {
            isStarted = true;
            next();
        }
    }

    private void next() {
        if (list.isEmpty()) {
            listener.onComplete();
            return;
        }

        String path = list.get(0);

        final File file = new File(path);
        try {
            // scaleDownImage runs on the io scheduler; its result is delivered on the main scheduler.
            Observable.fromCallable(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            return scaleDownImage(file);
                        }
                    })
                    .subscribeOn(TunwalaiScheduler.INSTANCE.ioScheduler())
                    .observeOn(TunwalaiScheduler.INSTANCE.mainScheduler())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // The head is removed only after a success, so next moves on to
                                // the following file. On failure the head stays in the list.
                                list.remove(0);
                                next();
                            } else {
                                listener.onFail("Scale Image Error");
                            }
                        }
                    });

        } catch (Exception e) {
            listener.onFail("Scale Image Error");
        }

    }

    /**
     * The size test uses integer division, so a file of 262,000 bytes counts as 255 KB and ends
     * the loop. Each pass re-reads the file written by the previous pass, and any exception
     * returns false.
     */
    public boolean scaleDownImage(File file) throws FileNotFoundException {
        // Recompress in place until the file is no larger than requestSize KB
        while (file.length() / 1024 > requestSize) {
            try {
                BitmapFactory.Options bm_options = new BitmapFactory.Options();
                // The first decode reads only the image bounds, so a sample size can be chosen
                // without allocating the full bitmap.
                bm_options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), bm_options);
                bm_options.inSampleSize = calculateInSampleSize(bm_options, widthDefault, heightDefault);
                bm_options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), bm_options);
                OutputStream fOut = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                } finally {
                    fOut.close();
                }
            } catch (Exception e) {
                return false;
            }
        }

        return true;
    }

    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Example: a 1200 by 900 image with a 300 by 300 request halves to 600 by 450. Both
            // are at least 300, so the size doubles to 2. Then 300 and 225 fail the check, giving
            // 2, a power of two that keeps both sides at or above the request.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public interface OnResizeListener {
        void onComplete();

        void onFail(String message);
    }
}

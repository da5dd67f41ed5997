package com.melnevex.tunwalai.android.manager;

import android.os.Handler;
import android.os.Looper;

import com.melnevex.shared.models.WheelThemeInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a wheel theme's images into a folder, one file per URL, and points each asset field of
 * the theme at its local file. A URL that fails to download keeps its remote address. The listener
 * hears on the main thread once every URL has been tried.
 */
public class WheelDownloadResourceManager {

    private final WheelThemeInfo info;
    private final List<String> urls;
    private final String folderPath;
    private DownloadResouceListener listener;

    public WheelDownloadResourceManager(WheelThemeInfo info, List<String> urls, String folderPath) {
        this.info = info;
        this.urls = urls;
        this.folderPath = folderPath;
    }

    public void setListener(DownloadResouceListener listener) {
        this.listener = listener;
    }

    public void start() {
        new Thread(() -> {
            OkHttpClient client = new OkHttpClient();
            for (String url : urls) {
                File file = new File(folderPath, Integer.toHexString(url.hashCode()));
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) continue;
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
                    }
                    info.getAssetsUrl().setUrl(url, file.getPath());
                } catch (Exception ignored) {
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onComplete(info);
            });
        }).start();
    }

    public interface DownloadResouceListener {
        void onComplete(WheelThemeInfo info);
    }
}

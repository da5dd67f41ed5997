/*
 * Downloads one URL into a file under a given directory. It works either asynchronously, through
 * an AsyncTask that reports to the listener, or by blocking through startSynconize, which returns
 * the saved path or null. The constructor creates the directory if it is absent and deletes any
 * existing file with the target name.
 */
package com.melnevex.tunwalai.android.controller;

import android.os.AsyncTask;
import android.webkit.URLUtil;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.FileUtils;

public class FileDownloader {
    public URL url;
    public File destination;
    public String sourceUrl;
    public OnFileDownloadListener listener;

    public FileDownloader(String urlString, String directory) {
        // Derives the file name from the URL with URLUtil, passing no content disposition or MIME
        // type.
        this(urlString, directory, URLUtil.guessFileName(urlString, null, null));
    }

    public FileDownloader(String urlString, String directory, String filename) {
        this.sourceUrl = urlString;
        try {
            this.url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        File file = new File(directory);

        if (!file.exists()) {
            file.mkdirs();
        }

        destination = new File(directory, filename);
        if (destination.exists()) {
            destination.delete();
        }
    }

    public void setListener(OnFileDownloadListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (url == null) {
            // Reports the failure synchronously, so the listener must already be set.
            listener.onFail();
        } else {
            new DownloadAsync().execute(url);
        }

    }

    public String startSynconize() {
        if (url == null) {
            return null;
        }
        try {
            FileUtils.copyURLToFile(url, destination);
            return destination.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface OnFileDownloadListener {
        void onSuccess(String sourceUrl, String storagePath);

        void onFail();
    }

    public class DownloadAsync extends AsyncTask<URL, Void, String> {

        @Override
        public String doInBackground(URL... url) {
            try {
                // Copies from the outer url field into destination on a background thread. An
                // IOException yields null, which onPostExecute turns into onFail.
                FileUtils.copyURLToFile(FileDownloader.this.url, destination);
                return destination.getPath();

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String filePath) {

            if (listener == null) return;

            if (filePath != null) {
                listener.onSuccess(sourceUrl, destination.getPath());
            } else {
                listener.onFail();
            }

        }
    }
}

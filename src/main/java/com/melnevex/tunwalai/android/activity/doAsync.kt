/*
 * Downloads an image from the first URL passed to execute and decodes it into a bitmap off the
 * main thread, then hands it to the handler.
 */
package com.melnevex.tunwalai.android.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import java.net.URL

class doAsync(val handler: (Bitmap) -> Unit) : AsyncTask<String, Void, Void>() {

    public override  fun doInBackground(vararg params: String): Void? {
        try {
            val urlConnection = URL(params[0]).openConnection().inputStream
            val bitmap = urlConnection.use { BitmapFactory.decodeStream(it) }
            // The handler runs on the background thread, and only when no exception was thrown. On
            // failure the stack trace is printed and the handler is never called.
            handler(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    public override fun onPreExecute() {
        super.onPreExecute()
    }

}

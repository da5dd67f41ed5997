package utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.DisplayMetrics

object Utils {

    /**
     * Converts dp to pixels with the system display metrics, rounded to a whole number: 10dp at
     * 480 dpi gives 30px.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float {
        return Math.round(dp * (Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toFloat()
    }

    /**
     * Opens the mail app with a new message to the address. An empty address, or no mail app,
     * does nothing.
     */
    @JvmStatic
    fun sendMail(context: Context?, email: String?) {
        if (context == null || email.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the Play Store page of an app, in the store app when there is one and in the browser
     * otherwise.
     */
    @JvmStatic
    fun openAppPlaystore(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            } catch (e2: ActivityNotFoundException) {
                e2.printStackTrace()
            }
        }
    }
}

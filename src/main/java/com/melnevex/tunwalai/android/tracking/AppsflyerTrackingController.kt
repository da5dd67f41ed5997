package com.melnevex.tunwalai.android.tracking

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.appsflyer.AppsFlyerLib

/**
 * In-app events for AppsFlyer attribution.
 */
object AppsflyerTrackingController {

    /**
     * Logs [eventName] with its values; entries with a null value are left out. Nothing without a
     * context.
     */
    fun trackEvent(context: Context?, eventName: String, eventValues: Map<String, Any?>?) {
        if (context == null) return
        val values = HashMap<String, Any>()
        eventValues?.forEach { (key, value) ->
            if (value != null) values[key] = value
        }
        AppsFlyerLib.getInstance().logEvent(context, eventName, values)
    }

    /**
     * The kind of content an event is about; [type] is the value sent as its content type. It is
     * Parcelable, written by name.
     */
    enum class ContentType(val type: String) : Parcelable {
        NOVEL("novel"),
        CHAT("chat"),
        COMIC("comic"),
        EBOOK("ebook"),
        VOLUME("volume");

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ContentType> {
                override fun createFromParcel(parcel: Parcel): ContentType =
                    valueOf(parcel.readString() ?: NOVEL.name)

                override fun newArray(size: Int): Array<ContentType?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * What was bought, sent as the content type of a purchase.
     */
    enum class ProductType(val type: String) {
        COIN("coin"),
        EBOOK("ebook"),
        TICKET("ticket")
    }
}

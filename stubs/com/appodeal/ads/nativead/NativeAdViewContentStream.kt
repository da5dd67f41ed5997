// Stand-in for the Appodeal SDK's NativeAdViewContentStream (not served): an empty FrameLayout;
// with no ads loaded there is never anything to register or show.
package com.appodeal.ads.nativead

import android.content.Context
import android.widget.FrameLayout
import com.appodeal.ads.NativeAd

class NativeAdViewContentStream(context: Context) : FrameLayout(context) {
    fun registerView(nativeAd: NativeAd) {}
}

package com.melnevex.tunwalai.android.flow.reader.comic

import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.tunwalai.android.kotlin.invisible

/**
 * Ad listener of the last-page holder's MREC view: once an ad is displayed the preview image in
 * front of it is hidden, as in the comic reader's own MREC. Clicks on the preview are handled by
 * the holder itself, so the other callbacks need no action here.
 */
internal class AdListener(
    private val holder: ComicLastPageAdapter.ComicLastPageViewHolder
) : ObAdListener {

    override fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo) {
        holder.binding.imvAdPreview.invisible()
    }

    override fun onAdsClick() {
    }

    override fun noAdsAvaliable() {
    }

    override fun currentAds(adInfo: ObAdsInfo?) {
    }

    override fun onClickPlaceHolder() {
    }
}

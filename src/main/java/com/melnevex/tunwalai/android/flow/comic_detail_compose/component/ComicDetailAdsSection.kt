/*
 * Shows a placeholder image and an MREC ad view from one inflated layout inside Compose. The
 * factory builds the view once, routes placeholder taps to the latest callback and attaches the ad
 * listener. It then sets the ad group id and starts the request, so the listener is already in
 * place when the ad view reports back.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.tunwalai.android.R

// Comic detail ads section: an MREC ad view with a placeholder image that
// is hidden once an ad is displayed.
@Composable
fun ComicDetailAdsSection(
    onPlaceholderClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keeps the factory's click listener pointing at the latest callback.
    val currentOnPlaceholderClick by rememberUpdatedState(onPlaceholderClick)

    // There is no update block, so the ad group id is read and the request started only when the
    // view is created; later callback changes arrive through the updated state instead.
    AndroidView(
        modifier = modifier,
        factory = { ctx ->
            val root = LayoutInflater.from(ctx)
                .inflate(R.layout.layout_ads_comic_novel_detail_2, null, false)

            val thumbImageView = root.findViewById<ImageView>(R.id.imageView)!!
            val obMrecView     = root.findViewById<ObMRECView>(R.id.com_mec)!!

            thumbImageView.setOnClickListener { currentOnPlaceholderClick() }

            obMrecView.listener = object : ObAdListener {
                override fun onAdsDisplay(
                    groupInfo: ObAdsGroupInfo,
                    selectAdUnit: ObAdGroupUnitInfo,
                ) {
                    // GONE, unlike INVISIBLE, frees the placeholder's space, so the displayed ad
                    // takes over the layout.
                    thumbImageView.visibility = View.GONE
                }

                override fun onClickPlaceHolder() {}

                // With no ad, the placeholder image simply stays visible and clickable.
                override fun noAdsAvaliable() {}

                override fun currentAds(adInfo: ObAdsInfo?) {}
                override fun onAdsClick() {}
            }

            obMrecView.obAdGroupId = PositionAdsCheckInfo.getObAdsChapterListId(ctx)
            obMrecView.startRequestAds()

            root
        },
    )
}

/*
 * Shows an inflated ad layout inside Compose, with a placeholder image over an MREC ad view. The
 * placeholder forwards clicks to the caller's callback until an ad is displayed, and then it is
 * hidden. The ad group id is set before the request starts, and both happen once inside the view
 * factory.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.component

import android.content.Context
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

@Composable
fun StoryDetailAdsSection(
    onPlaceholderClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The view is created once, so the click listener reads the latest callback through state
    val currentOnPlaceholderClick by rememberUpdatedState(onPlaceholderClick)
    // The factory runs only when the view is created, and there is no update block, so
    // recomposition neither re-inflates the layout nor starts a second ad request.
    AndroidView(
        factory = { context: Context ->
            val view = LayoutInflater.from(context).inflate(R.layout.ob_ad_title_story_detail_view, null, false)
            val ivPlaceholder = view.findViewById<ImageView>(R.id.iv_placeholder)!!
            val obMRECView = view.findViewById<ObMRECView>(R.id.obMRECView)!!
            
            ivPlaceholder.setOnClickListener { currentOnPlaceholderClick() }
            obMRECView.listener = object : ObAdListener {
                override fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo) {
                    // GONE removes the placeholder from layout, so its click handler can no longer
                    // fire once an ad shows.
                    ivPlaceholder.visibility = View.GONE
                }
                // These callbacks leave the placeholder alone, so when no ad is available it stays
                // visible and clickable.
                override fun currentAds(adInfo: ObAdsInfo?) {}
                override fun noAdsAvaliable() {}
                override fun onAdsClick() {}
                override fun onClickPlaceHolder() {}
            }
            obMRECView.obAdGroupId = PositionAdsCheckInfo.getObAdsChapterListId(context)
            obMRECView.startRequestAds()
            view
        },
        modifier = modifier
    )
}

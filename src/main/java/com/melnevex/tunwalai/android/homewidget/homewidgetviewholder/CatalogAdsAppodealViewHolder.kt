/*
 * Shows an MREC ad in a catalog widget row, with a preview image that opens the top-up store until
 * an ad is displayed. The ad view's listener and the preview's click are wired once in init. Each
 * bind then sets the ad group id from the context and starts a new ad request.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryAdsAppodealBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class CatalogAdsAppodealViewHolder(val binding: VhCategoryAdsAppodealBinding, var fm: FragmentManager) : CatalogWidgetViewHolder(binding.root) {
    private val imvAdPreview : ImageView = binding.imvAdPreview
    private val obMrecView : ObMRECView = binding.obMrecView
    override fun bind(model: CategoryWidgetModel) {
        // The group id must be set before startRequestAds, which runs right after. Every bind,
        // including a rebind of a recycled holder, starts a fresh request, and the model is not
        // read.
        obMrecView.obAdGroupId = PositionAdsCheckInfo.getObAdsMRecRecommendId(itemView.context)
        obMrecView.startRequestAds()
        }

    init{
        obMrecView.listener = (object : ObAdListener {
            override fun noAdsAvaliable() {

            }

            override fun onClickPlaceHolder() {

            }

            override fun currentAds(adInfo: ObAdsInfo?) {

            }

            // Only this callback changes the preview's visibility, and nothing here makes it
            // visible again, so after the first displayed ad the preview stays gone for this
            // holder.
            override fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo) {
                imvAdPreview.visibility = View.GONE
            }

            override fun onAdsClick() {

            }
        })
        // A GONE view gets no clicks, so this navigation can only fire while the preview is still
        // showing.
        imvAdPreview.setOnClickListener { ActivityNavigate.getInstance().onOpenPaymentTopUpStore(fm) }
    }
}

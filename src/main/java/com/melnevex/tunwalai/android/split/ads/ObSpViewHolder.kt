package com.melnevex.tunwalai.android.split.ads

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

@SuppressLint("SetJavaScriptEnabled")
class ObSpViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    private var preivewImage: ImageView? = null
    private var obMrecView: ObMRECView? = null

    init {
        preivewImage = containerView.findViewById(R.id.imgPreview)
        obMrecView = containerView.findViewById(R.id.obMrecView) as ObMRECView?

        obMrecView?.listener = object : ObAdListener {
            override fun onClickPlaceHolder() {

            }

            override fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo) {
                // This class only ever hides the preview and never shows it again, so a recycled
                // holder keeps it hidden.
                preivewImage?.visibility = View.GONE
            }

            override fun onAdsClick() {

            }

            override fun noAdsAvaliable() {

            }

            override fun currentAds(adInfo: ObAdsInfo?) {

            }

        }
    }

    fun bind(fm: FragmentManager) {

        preivewImage?.setOnClickListener {

            EventTrackingController.trackEventToFirebase(
                    itemView.context,
                    "ads_story_banner_click",
                    "banner",
                    "banner",
                    "banner"
            )

            // A null userInfoModel is taken as "not logged in", so the login sheet is shown
            // instead of the store.
            if (AppConfig.instance?.userInfoModel == null) {
                val loginBottomSheet = LoginBottomSheet()
                loginBottomSheet.listener = BindLoginListener(this@ObSpViewHolder)
                val context = itemView.context
                // The sheet needs the activity's fragment manager. For any other context type, the
                // tap only logs the event.
                if (context is FragmentActivity) {
                    loginBottomSheet.show(context.supportFragmentManager, "LoginBottomSheet")
                }
            } else {
                // The store opens with the fm passed to bind, not the activity's manager.
                ActivityNavigate.getInstance().onOpenPaymentTopUpStore(fm)
            }

        }

        //load ob mrec view
        obMrecView?.obAdGroupId = PositionAdsCheckInfo.getObAdsChapterListId(itemView.getContext())
        // This runs on every bind, so each rebind issues a fresh ad request.
        obMrecView?.startRequestAds()
    }
}

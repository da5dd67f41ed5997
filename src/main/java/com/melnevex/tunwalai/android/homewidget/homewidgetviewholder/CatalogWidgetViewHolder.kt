/*
 * Base class for home catalog widget holders. `bind` and `onViewRecycled` do nothing unless a
 * subclass overrides them. `trackImpressionUrl` fires one ping for each non-null impression URL on
 * the model, either the widget's own URL or a third-party URL.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import io.reactivex.Observable

abstract class CatalogWidgetViewHolder(private val binding: View) :
    RecyclerView.ViewHolder(binding) {
    /**
     * Subclasses override this hook to fill their views from the model.
     */
    open fun bind(model: CategoryWidgetModel) {
        // do nothing
    }

    open fun onViewRecycled() {
        // do nothing
    }

    // Sends the impression pings in the background; results and errors are ignored.
    fun trackImpressionUrl(model: CategoryWidgetModel) {
        // Each call reads the URLs fresh from the model, so calling again for the same model sends
        // the pings again. The call runs on the IO scheduler with empty handlers, so the caller
        // never waits for it.
        var impressionUrl: String? = model.impressionUrl
        impressionUrl?.apply {
            Observable.fromCallable {
                TrackerThirdPartyAPI.getSendData(this)
                impressionUrl = null
            }.subscribeOn(TunwalaiScheduler.ioScheduler()).subscribe({ }, { })
            impressionUrl = null
        }

        // The third-party URL is handled on its own, so a null value here does not block the first
        // ping.
        var thirdPartyImpressionUrl: String? = model.thirdPartyImpressionUrl
        thirdPartyImpressionUrl?.apply {
            Observable.fromCallable {
                TrackerThirdPartyAPI.getSendData(this)
                thirdPartyImpressionUrl = null
            }.subscribeOn(TunwalaiScheduler.ioScheduler()).subscribe({ }, { })
            thirdPartyImpressionUrl = null
        }
    }
}

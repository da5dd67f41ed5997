/*
 * Catalog fragment for home categories that turns off layout ads, answers the active request with
 * an empty widget model and loads inactive widgets from CatalogV2API.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import com.melnevex.shared.models.CoreCategoryWidgetModel
import com.melnevex.shared.models.CoreInactiveHomeWidgetModel
import com.melnevex.shared.models.ListCategoryWidgetModel
import com.melnevex.tunwalai.android.api.CatalogV2API
import io.reactivex.Single

class HomeCategoryFragment : MainCatalogFragment() {
    var type = 0
    var titleTab = ""

    override fun showLayoutAds(): Boolean {
        return false
    }

    /**
     * The adRequest argument is ignored, and the Single emits at once a model holding an empty
     * string and an empty ListCategoryWidgetModel.
     */
    override fun getRequest(adRequest: String): Single<CoreCategoryWidgetModel> {
        return Single.just(
            CoreCategoryWidgetModel(
                "",
                ListCategoryWidgetModel()
            )
        )
    }
    override fun getRequestInactive(): Single<CoreInactiveHomeWidgetModel> {
        return CatalogV2API.apiService.getWidgetCategoryInActive()
    }
    companion object {
        /**
         * Puts shouldShowToolbar into the arguments Bundle under that same key, so the value is
         * kept when the system re-creates the fragment.
         */
        fun newInstance(
            shouldShowToolbar: Boolean,
        ): HomeCategoryFragment {
            return HomeCategoryFragment().apply {
                val buble = Bundle().apply {
                    putBoolean("shouldShowToolbar", shouldShowToolbar)
                }
                arguments = buble
            }
        }
    }
}

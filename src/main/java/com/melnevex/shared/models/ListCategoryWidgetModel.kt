package com.melnevex.shared.models

import androidx.annotation.Keep

/**
 * Keeps the shrinker from removing or renaming this class and its members.
 */
@Keep
data class ListCategoryWidgetModel(
    val items: MutableList<CategoryWidgetModel> = ArrayList()
) {

    /**
     * Widget type id ของ Ads Widget
     */
    private val adsList: MutableList<Int> = mutableListOf(9, 16, 14, 15, 21)

    /**
     * Pairs bundle widgets with story widgets, attaches the filter widget to the
     * recommended widget and removes ads widgets when [isVip] is true.
     */
    fun migrateList(isVip: Boolean) {
        val cateStory = ArrayList<CategoryWidgetModel>()
        val cateBundle = ArrayList<CategoryWidgetModel>()
        val cateAds = ArrayList<CategoryWidgetModel>()
        var hasFilterWidget: CategoryWidgetModel? = null
        // The first matching branch wins, so types 5 and 6 are never treated as ads. Ads are
        // collected only for VIP users, so non-VIP lists keep them. If there are several type-10
        // widgets, the last one is used.
        for (item in items) {
            when {
                item.widgetTypeId == 5 -> {
                    cateStory.add(item)
                }
                item.widgetTypeId == 6 -> {
                    cateBundle.add(item)
                }
                adsList.contains(item.widgetTypeId) -> {
                    if (isVip) {
                        cateAds.add(item)
                    }
                }
                item.widgetTypeId == 10 -> {
                    hasFilterWidget = item
                }
            }
        }

        //Add Bundle Widget+ into Normal Widget+
        for (position in cateBundle.indices) {
            // Bundles pair with stories by order, so the first bundle goes to the first story.
            // Bundles beyond the number of stories stay unpaired and remain in items.
            if (position >= cateStory.size) {
                break
            }
            cateStory[position].bundleWidget = cateBundle[position]
        }

        //Check position of Recommended Widget+  position
        var recommendedWidgetPosition = -1
        // Only the first type-11 widget receives the filter widget.
        for (position in items.indices) {
            val item = items[position]
            if (item.widgetTypeId == 11) {
                recommendedWidgetPosition = position
                break
            }
        }

        //Attach filter widget to Recommended Widget+
        if (hasFilterWidget != null && recommendedWidgetPosition != -1) {
            items[recommendedWidgetPosition].bundleWidget = hasFilterWidget
            items.remove(hasFilterWidget)
        }

        // Paired bundles are taken out of the top-level list so each one appears only inside its
        // story widget.
        for (category in cateStory) {
            if (category.hasBundle()) {
                items.remove(category.bundleWidget)
            }
        }

        //Force Remove AdsWidget
        for (category in cateAds) {
            items.remove(category)
        }
    }
}

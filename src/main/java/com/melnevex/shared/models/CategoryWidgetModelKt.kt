/*
 * Rebuilds a widget list by grouping widgets by type id. It attaches bundles to banners, and the
 * type-10 widget to the first type-11 widget. It then drops the attached bundles and, for VIP
 * users, the types in ignoreTypeId, and numbers what is left.
 */
@file:JvmName("CategoryWidgetModelKt")

package com.melnevex.shared.models

fun List<CategoryWidgetModel>.migrateList(isVip:Boolean): List<CategoryWidgetModel> {
    var bundleWidget: CategoryWidgetModel? = null
    var listWidget = this.toMutableList()
    val bannerList = mutableListOf<CategoryWidgetModel>()
    val bundleList = mutableListOf<CategoryWidgetModel>()
    val blackList = mutableListOf<CategoryWidgetModel>()
    val ignoreTypeId = mutableListOf(9,16,14,15,21)
    for (item in listWidget) {
        when {
            item.widgetTypeId == 5 -> bannerList.add(item)
            item.widgetTypeId == 6 -> bundleList.add(item)
            ignoreTypeId.contains(item.widgetTypeId)-> if(isVip) blackList.add(item)
            // If several type-10 widgets exist, only the last one is kept.
            item.widgetTypeId == 10 -> bundleWidget = item
        }
    }
    //map bundle to banner
    for(index in 0 until bundleList.size.coerceAtMost(bannerList.size)){
        bannerList[index].bundleWidget = bundleList[index]
    }
    //set insert index of bundle
    var index = listWidget.indexOfFirst { it.widgetTypeId == 11 }
    if (index != -1 && bundleWidget != null) {
        listWidget[index].bundleWidget = bundleWidget
        listWidget.remove(bundleWidget)
    }

    for (item in bannerList) {
        if (item.hasBundle()) {
            listWidget.remove(item.bundleWidget)
        }
    }

    for (item in blackList){
        listWidget.remove(item)
    }

    // number only widgets outside the excluded type ids, starting at 1
    var sequenceNumber = 1
    return listWidget.map {
        if(it.widgetTypeId !in listOf(1, 555, 0, 999, 9, 14, 15, 16, 21))
            // The sequence is set on the original objects, so excluded widgets keep whatever
            // sequence they already had.
            it.sequence = sequenceNumber++
        it
    }
}

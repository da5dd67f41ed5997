/*
 * Turns category models into list entities, one Content per category, keeping their order. Only an
 * empty input with appendEmptyContent set gives a single Empty entity instead. Any other empty
 * input gives an empty list.
 */
package com.melnevex.tunwalai.android.adapter.ebookcategory

import com.melnevex.shared.models.ebook.EbookCategoryInfo

object EBookCategoryMapper {
    fun map(items: List<EbookCategoryInfo>, appendEmptyContent: Boolean = false): List<EBookCategoryItemEntity> {
        val list = mutableListOf<EBookCategoryItemEntity>()
        if (items.isEmpty() && appendEmptyContent) {
            list.add(EBookCategoryItemEntity.Empty())
        } else {
            list.addAll(items.map { EBookCategoryItemEntity.Content(it) })
        }
        return list
    }
}

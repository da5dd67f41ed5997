package com.melnevex.tunwalai.android.adapter.ebookcategory

import com.melnevex.shared.models.ebook.EbookCategoryInfo

/**
 * One row of the ebook category list: a category, or the single empty-result row. type is the
 * row's view type (its ordinal).
 */
sealed class EBookCategoryItemEntity(val type: Type) {

    enum class Type {
        CONTENT,
        EMPTY
    }

    class Content(val item: EbookCategoryInfo) : EBookCategoryItemEntity(Type.CONTENT)

    class Empty : EBookCategoryItemEntity(Type.EMPTY)
}

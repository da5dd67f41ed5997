package com.melnevex.tunwalai.android.flow.review

/**
 * Which kind of product the reviews belong to. Ebook reviews come from the ebook service; novel
 * and comic reviews both come from the catalog's story reviews. Enums are Serializable, so a value
 * travels in an intent extra or a fragment argument as it is.
 */
enum class ReviewType {
    Ebook,
    Novel,
    Comic,
}

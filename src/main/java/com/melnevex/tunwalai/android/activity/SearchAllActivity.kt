package com.melnevex.tunwalai.android.activity

/**
 * Search now opens in SearchComposeActivity (see ActivityNavigate.onOpenSearchAllActivity); this
 * class keeps the kind of content a search starts on, which the callers pass along.
 */
class SearchAllActivity {

    enum class SearchType {
        NOVEL_ALL,
        COMIC,
        EBOOK
    }
}

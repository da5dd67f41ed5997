package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

/**
 * The sections of the ebook detail list below the header, in the order they are listed. The
 * constant names double as the keys an "extra_section" value is matched against.
 */
enum class EbookDetailSection {
    Intro,
    DetailContent,
    RelatedNovel,
    Promotion,
    Metadata,
    Review,
    Series,
    Pinto,
}

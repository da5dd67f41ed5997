/*
 * Marker interface with no members; the wrapper classes in this package implement it to share one
 * element type.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

interface ComicDetailPackedItemUiModel

/*
 * Event that carries a category id and a name; the name is private, so outside code can read only
 * the id.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

/**
 * As a constructor property, the private name still counts in equals, hashCode and toString.
 */
data class ComicDetailNavigateToCategoryEvent(val categoryId: Int,private val categoryName: String) :
  ComicDetailEvent

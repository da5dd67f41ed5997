/*
 * Payload-free singleton comic detail event; being a data object, it has a readable toString.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

data object ComicDetailShowReadBeforeReviewEvent : ComicDetailEvent

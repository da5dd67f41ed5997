package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailChapterPromotionType
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class ChapterPromotionClickReference(receiver: Any) : FunctionReferenceImpl(
  2,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onChapterPromotionClick",
  "onChapterPromotionClick(Lcom/melnevex/tunwalai/android/flow/comic_detail_compose/promotion/ComicDetailChapterPromotionType;I)V",
  0,
), Function2<ComicDetailChapterPromotionType, Int, Any?> {
  /**
   * Arguments are forwarded in the same order, promotion type first, so callers must pass them as
   * the descriptor lists them.
   */
  override fun invoke(promotionType: ComicDetailChapterPromotionType, chapterOrder: Int) {
    (receiver as ComicDetailComposeViewModel).onChapterPromotionClick(promotionType, chapterOrder)
  }
}

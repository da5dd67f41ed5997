/*
 * Binds onEbookClick as a two-String callback where only the second, source, may be null; link and
 * source are forwarded in that order to the view model.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class EbookClickReference(receiver: Any) : FunctionReferenceImpl(
  2,
  receiver,
  ComicDetailComposeViewModel::class.java,
  "onEbookClick",
  "onEbookClick(Ljava/lang/String;Ljava/lang/String;)V",
  0,
), Function2<String, String?, Any?> {
  override fun invoke(link: String, source: String?) {
    (receiver as ComicDetailComposeViewModel).onEbookClick(link, source)
  }
}

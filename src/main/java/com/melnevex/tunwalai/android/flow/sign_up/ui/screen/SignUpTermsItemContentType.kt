/*
 * Turns a per-item content type function into a lookup by index over a fixed item list.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.screen

internal class SignUpTermsItemContentType(
  private val contentType: (Any) -> Any?,
  private val items: List<Any>,
) : (Int) -> Any? {

  override fun invoke(index: Int): Any? = contentType(items[index])
}

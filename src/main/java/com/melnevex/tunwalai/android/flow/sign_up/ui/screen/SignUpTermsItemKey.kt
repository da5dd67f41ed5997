/*
 * Maps a list index to the key of the item there, using the given function.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.screen

private class SignUpTermsItemKey(
  private val key: (Any) -> Any,
  private val items: List<Any>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(items[index])
}

package com.melnevex.tunwalai.android.flow.sign_up.ui.screen

/**
 * A content type function that returns null for every item.
 */
internal object SignUpTermsNullContentType : (Any?) -> Nothing? {
  override fun invoke(item: Any?): Nothing? = null
}

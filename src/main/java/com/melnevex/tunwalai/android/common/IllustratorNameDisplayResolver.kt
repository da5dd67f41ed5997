/*
 * Returns the illustrator name for display only when it is non-blank and the image is not AI
 * generated; otherwise it returns null.
 */
package com.melnevex.tunwalai.android.common

object IllustratorNameDisplayResolver {
    fun resolve(illustratorName: String?, isImageAiGenerated: Boolean): String? {
        return if (illustratorName != null && !isImageAiGenerated && illustratorName.isNotBlank()) {
            illustratorName
        } else {
            null
        }
    }
}

/*
 * Wraps the ebook detail content in a Material Surface, which supplies its background and content
 * colours.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun EbookDetailComposeSurface(activity: EbookDetailComposeActivity) {
    Surface {
        EbookDetailComposeContent(activity)
    }
}

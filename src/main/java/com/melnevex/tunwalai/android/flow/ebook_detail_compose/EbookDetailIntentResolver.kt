package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import android.content.Intent
import android.net.Uri

object EbookDetailIntentResolver {
    /**
     * A null URI yields false through the safe calls.
     */
    fun isPaymentUri(uri: Uri?): Boolean =
        uri?.scheme == "tunwalaiebookpayment" && uri?.host == "ebook"

    fun resolveEbookId(intent: Intent): String? {
        // A missing extra reads as 0, so it and any non-positive id fall through to the URI.
        val ebookIdFromExtra = intent.getLongExtra("id", 0L).takeIf { it > 0L }?.toString()
        if (ebookIdFromExtra != null) return ebookIdFromExtra

        // Payment deep links carry the id as the last path segment; otherwise fall back to the "id" query parameter.
        val uri = intent.data?.takeIf(::isPaymentUri) ?: return intent.data?.getQueryParameter("id")
        // A payment link with no path segments still falls back to the query parameter.
        return uri.lastPathSegment ?: uri.getQueryParameter("id")
    }
}

/*
 * Strips common indentation, then Base64-encodes the UTF-8 bytes without '=' padding, with line
 * wrapping still on.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.util.Base64

import kotlin.text.trimIndent

class Base64Encoder : StringEncoder{
    override fun encodeBase64(content: String): String{
        val contentBytes = content.trimIndent().toByteArray(Charsets.UTF_8)
        return Base64.encodeToString(contentBytes, Base64.NO_PADDING)
    }
}

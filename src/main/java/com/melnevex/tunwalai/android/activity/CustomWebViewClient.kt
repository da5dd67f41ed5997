/*
 * Handles two WebView events: when a page's certificate fails validation, it shows a dialog built
 * from the view's context with a message chosen from the error's primary code, and the user either
 * proceeds with or cancels the load through the SslErrorHandler. Every link navigation is loaded
 * again into the same WebView.
 */
package com.melnevex.tunwalai.android.activity

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import com.melnevex.tunwalai.android.R

class CustomWebViewClient : WebViewClient() {
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        val message = getSslErrorMessage(error)
        val builder = AlertDialog.Builder(view.context)

        // The handler waits until one of the two buttons is tapped; proceed continues the load and
        // cancel stops it.
        builder.setMessage(message)
            .setPositiveButton(R.string.alert_sslError_positive_btn) { dialog, which -> handler.proceed() }
            .setNegativeButton(R.string.alert_sslError_negative_btn) { dialog, which -> handler.cancel() }

        val dialog = builder.create()
        dialog.show()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning true tells the WebView this client handled the navigation, and loadUrl keeps
        // it in the same view; a null request turns into the string "null".
        view?.loadUrl(request?.url.toString())
        return true
    }

    private fun getSslErrorMessage(error: SslError): String {
        // Only the primary error is mapped, so codes other than the six listed get the generic
        // message.
        return when (error.primaryError) {
            SslError.SSL_DATE_INVALID -> "The certificate date is invalid."
            SslError.SSL_EXPIRED -> "The certificate has expired."
            SslError.SSL_IDMISMATCH -> "The certificate hostname mismatch."
            SslError.SSL_INVALID -> "The certificate is invalid."
            SslError.SSL_NOTYETVALID -> "The certificate is not yet valid"
            SslError.SSL_UNTRUSTED -> "The certificate is untrusted."
            else -> "SSL Certificate error."
        }
    }
}

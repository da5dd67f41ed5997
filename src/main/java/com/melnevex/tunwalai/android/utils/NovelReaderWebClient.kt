package com.melnevex.tunwalai.android.utils

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import activity.BaseNovelActivity
import com.melnevex.shared.models.services.model.ContentSocial

/**
 * The web client of a novel reader page: it reports when the page has finished loading and when
 * its content first becomes visible, and sends every tapped link to the reader's checkLink (which
 * opens external links and previews the social posts of the page) instead of navigating the web
 * view.
 */
class NovelReaderWebClient(
    private val onPageFinished: () -> Unit,
    private val onPageCommitVisible: () -> Unit,
) : WebViewClient() {

    private var reader: BaseNovelActivity? = null

    /**
     * Attaches this client to the reader's web view. The social posts are the ones the page was
     * built with, so the reader previews a tapped social link from this same map.
     */
    fun setDelegate(reader: BaseNovelActivity, webView: WebView, mapSocial: HashMap<String, ContentSocial>) {
        this.reader = reader
        reader.mapSocial = mapSocial
        webView.webViewClient = this
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageFinished()
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        onPageCommitVisible()
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return openLink(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return openLink(request?.url?.toString())
    }

    /**
     * Without a reader attached, the web view loads the link itself.
     */
    private fun openLink(url: String?): Boolean {
        val reader = reader ?: return false
        reader.checkLink(
            url ?: "",
            reader.unzipFolder?.let { Uri.fromFile(it).toString() },
            reader.prefix
        )
        return true
    }
}

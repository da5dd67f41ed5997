/*
 * Shows a draft ebook chapter as a preview inside the tap-reader UI. When the view is created it
 * switches off ads and the end view in the base reader, builds a hidden VerticalWebView and
 * observes the "preview" chapter data. On each emission, image URLs are rewritten through a cached
 * ImagePathMatcher. The segments are then rendered as HTML in the WebView and, after a Gson round
 * trip, handed to the base reader through setData. Reading progress goes to the activity-scoped
 * view model both from onRendered and from saveLastRead.
 */
package com.melnevex.tunwalai.android.ebook

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.webview.VerticalWebView
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.tunwalai.android.converter.GodSegmentConverter
import com.melnevex.tunwalai.android.ebook.controller.ImagePathMatcher
import com.melnevex.tunwalai.android.ebook.viewmodel.EbookNovelTapViewModel
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo
import com.melnevex.tunwalai.android.interface_class.EbookTapReaderInterface
import com.melnevex.tunwalai.android.noveltap.adapter.TapEndChapterViewHolder
import com.melnevex.tunwalai.android.noveltap.fragment.BaseNovelTapReaderFragment
import com.melnevex.tunwalai.android.parser.FileObjectParser
import com.melnevex.tunwalai.android.utils.UrlUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.orElse
import com.melnevex.tunwalai.android.utils.orFalse
import com.melnevex.tunwalai.android.utils.orZero
import com.melnevex.tunwalai.android.viewmodel.PreviewChapterEbookViewModel
import parser.HtmlParser

class PreviewEbookNovelTapReaderFragment : BaseNovelTapReaderFragment(), EbookTapReaderInterface,
    VerticalWebView.OnRenderWebViewListener {

    /**
     * The fragment-scoped model supplies the chapter data, while the activity-scoped one carries
     * the title, toolbar state and progress shared with the hosting activity.
     */
    private val mViewModel by viewModels<PreviewChapterEbookViewModel>()
    val mActivityViewModel by activityViewModels<EbookNovelTapViewModel>()

    private var mChapterName: String? = null
    private var mapImage: ImagePathMatcher? = null
    private var scrollExtent: Int? = null

    private var webView: VerticalWebView? = null

    companion object {

        fun newInstance(ebookOnlineImageUrl: String): Fragment {
            val fragment = PreviewEbookNovelTapReaderFragment()
            val bundle = Bundle()
            bundle.putString("key_ebook_online_image_url", ebookOnlineImageUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Falls back to an empty string when no arguments or no value are present, so callers never
     * receive null.
     */
    private fun getEbookOnlineImageUrl(): String {
        return arguments?.getString("key_ebook_online_image_url") ?: ""
    }

    private fun getEbookFilePath(): String {
        return arguments?.getString("key_ebook_file_path") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base reader flags are set before the theme refresh and content load so that the
        // preview never inserts ads or an end-of-chapter view.
        novelTapControl.isDisableAds = true
        novelTapControl.isDisableEndView = true
        refreshViewTheme()
        this.setDisableEndView(true)

        // The WebView starts invisible with wrap-content height; it only gets a parent later, in
        // setWebViewData, and reports back through onRendered.
        webView = VerticalWebView(requireContext()).apply {
            visibility = View.INVISIBLE
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setOnRenderWebViewListener(this@PreviewEbookNovelTapReaderFragment)
        }

        // Must run after the WebView exists, since the observer's setWebViewData call works on it.
        getEbook()
    }

    override fun onDestroyView() {
        // Destroying and clearing the WebView here releases it with the view; a later observer
        // call would then find no WebView to load.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun initialParser() {
        super.initialParser()
        // Points the inherited parser at the ebook folder taken from the arguments, or at an empty
        // path when none was given.
        parser.setFolderPath(getEbookFilePath())
    }

    private fun getEbook() {
        // If the cached matcher cannot be read, mapImage is null and every lookup below yields
        // null.
        mapImage = FileObjectParser.fileToObject(FileObjectParser.getCacheMatchFile(requireContext()), ImagePathMatcher::class.java)
        mViewModel.getEbookChapterData("preview").observe(
            viewLifecycleOwner
        ) { ebookChapterInfo: DraftEbookContentInfo ->
            mActivityViewModel.mChapterTitle.value = ebookChapterInfo.title
            mChapterName = ebookChapterInfo.title

            val listSegmentInfo = ListSegmentInfo()
            listSegmentInfo.addAll(ebookChapterInfo.content ?: arrayListOf())
            listSegmentInfo.forEach {
                if (it is SegmentImage) {
                    val imageUrl = it.imageUrl
                    if (imageUrl != null) {
                        // The URL is replaced by the matched server URL; with no match or no
                        // matcher, imageUrl becomes null rather than keeping the local path.
                        val mapImageKey = mapImage?.getServerUrlPath(imageUrl)
                        it.imageUrl = mapImageKey?.url
                    }
                } else if (it is BaseSegmentSocial) {
                    val userImageUrl = it.contentSocial?.userImageUrl
                    if (userImageUrl != null) {
                        val mapImageKey = mapImage?.getServerUrlPath(userImageUrl)
                        it.contentSocial?.userImageUrl = mapImageKey?.url
                    }

                    val contentImageUrl = it.contentSocial?.contentImageUrl
                    if (contentImageUrl != null) {
                        val mapImageKey =
                            mapImage?.getServerUrlPath(contentImageUrl)
                        it.contentSocial?.contentImageUrl = mapImageKey?.url
                    }
                }
            }
            // The chapter title is passed as the writer name that the HTML builder shows.
            setWebViewData(listSegmentInfo, ebookChapterInfo.title ?: "")

            // setData
            val json = Gson().toJson(listSegmentInfo)
            val listSegment = GodSegmentConverter().stringToObjectList(json)
            setData(listSegment)
        }
    }

    fun setWebViewData(
        listSegmentInfo: ListSegmentInfo,
        writerName: String
    ) {
        val htmlParser =
            HtmlParser(listSegmentInfo, hashMapOf(), null)
        htmlParser.setWriterName(requireContext(), writerName)
        this.webView?.let {
            it.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // Clearing isProgressUpdated just before the load lets the next onRendered callback
            // report progress for the freshly loaded content.
            UrlUtils.getDisplayableHtml(requireContext(), htmlParser.buildToHtml(requireContext())) { htmlHeader ->
                mActivityViewModel.isProgressUpdated = false
                it.loadDataWithBaseURL("http://localhost/", htmlHeader, "text/html", "utf-8", null)
            }
        }
        // Index 0 places the WebView beneath the other children of the root view.
        binding.rootView.addView(webView, 0)
        scrollExtent = webView?.getScrollExtent()
    }

    override fun onContentReady() {
        restoreLastPosition()
    }

    private fun restoreLastPosition() {
        // The preview always starts at the beginning, position 0.0, and does not restore a saved
        // offset.
        novelTapControl.onStartContent(0.0)
    }

    override fun refreshViewTheme() {
        refreshViewTheme(mConfig)
    }

    override fun getChapterName(): String {
        return mChapterName.orEmpty()
    }

    override fun getWriterName(): String {
        return UserStorage.displayName ?: ""
    }

    override fun showToolbar() {
        mActivityViewModel.setToolbarStatus(true)
    }

    override fun hideToolbar() {
        mActivityViewModel.setToolbarStatus(false)
    }

    fun getPercentOfAllRead(): Double {
        // The control reports a percentage, which is scaled to a fraction: 45 becomes 0.45. At the
        // end of the content the end-aware variant is used.
        return (if (novelTapControl.isEndContent()) novelTapControl.getPercentOfAllRead(true) else novelTapControl.getPercentOfAllRead()) / 100
    }

    override fun saveLastRead(isEndChapter: Boolean) {
        // Progress is only saved once the WebView has rendered, so the scroll range it reads is
        // meaningful.
        if (this.webView?.isContentRendered.orFalse()) {
            val percentRead = getPercentOfAllRead()
            val scrollY = this.webView?.getScrollRange()?.orZero() ?: 0
            // A height of 1 is used when the view is gone, which keeps a non-zero divisor
            // available downstream.
            mActivityViewModel.updateProgress(percentRead, scrollY, view?.height.orElse(1))
        }
    }

    override fun canReadNovelTap(): Boolean = true

    override fun onRendered() {
        // Progress is skipped when it has already been reported since the last load.
        if (mActivityViewModel.isProgressUpdated.not()) {
            val percentOfAllRead = getPercentOfAllRead()
            val scrollY = webView?.getScrollRange()?.orZero() ?: 0
            mActivityViewModel.updateProgress(
                percentOfAllRead,
                scrollY,
                view?.height.orElse(1)
            )
        }
    }

    /**
     * The story image comes from the URL given to newInstance.
     */
    override fun getStoryImageUrl(): String = getEbookOnlineImageUrl()
    /**
     * The preview turns off long-press handling and fling navigation, and supplies no ads, tooltip
     * or end-chapter holder.
     */
    override fun onLongPressed() {}
    override fun flingPrevious() {}
    override fun flingNext() {}
    override fun generateAds(): View? = null
    override fun generateToolTip(): View? = null
    override fun setUpEndChapterView(): TapEndChapterViewHolder? = null
}

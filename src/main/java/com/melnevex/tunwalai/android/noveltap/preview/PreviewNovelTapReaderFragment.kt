/*
 * A preview reader for a single chapter, built on the shared tap-reader base class. It watches the
 * activity-scoped view model for the chapter body, converts its segments into the reader's segment
 * type and passes them to setData. When convertDataToNovelFormat runs, it parses listAllContent
 * off the main thread, can append one writer-note event, and stores the events in novelTapControl.
 * Once that is done, reading starts at position zero. Ads, tooltips, the end-chapter view, long
 * press and last-read saving are switched off by overrides that return null or do nothing.
 */
package com.melnevex.tunwalai.android.noveltap.preview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.services.model.ContentInfo
import com.melnevex.tunwalai.android.interface_class.EbookTapReaderInterface
import com.melnevex.tunwalai.android.noveltap.adapter.TapEndChapterViewHolder
import com.melnevex.tunwalai.android.noveltap.fragment.BaseNovelTapReaderFragment
import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.PreviewChapterNovelViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Writer Dashboard's Preview-Only NovelTap Viewer
 *
 * Shows the chapter provided by PreviewChapterNovelViewModel.
 *
 * Overridden:
 * - No ads, no tooltips, no end-chapter view, no long-press, no save-last-read
 * - convertDataToNovelFormat(): parses the loaded content and appends the Writer Note
 * - Writer Note displayed as bubble if present
 */
class PreviewNovelTapReaderFragment : BaseNovelTapReaderFragment(), EbookTapReaderInterface {

    private val mViewModel: PreviewChapterNovelViewModel by activityViewModels()
    /**
     * Falls back to an empty id when no arguments exist; the key must match the one written by
     * newInstance.
     */
    private val mChapterId: String get() = arguments?.getString("key_chapter_id") ?: ""

    /**
     * Filled by the chapter observer and read later during parsing; null or empty means no bubble
     * is added.
     */
    var mWriterNote: String? = null

    /**
     * Returned by getChapterName, so it becomes the title passed to the parser.
     */
    var mChapterName: String = ""

    // ── Lifecycle ────────────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide reader-only features irrelevant in preview
        novelTapControl.isDisableAds = true
        // These flags are set before the observer is registered, so content built from the first
        // chapter body already sees them.
        novelTapControl.isDisableEndView = true
        refreshViewTheme()
        setDisableEndView(true)

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; a null body
        // leaves the current content untouched.
        mViewModel.getChapterLiveData(mChapterId).observe(viewLifecycleOwner) { body ->
            if (body == null) return@observe
            mChapterName = body.subject ?: ""
            // Publishes the name through the activity-scoped view model, which other components of
            // the same activity can read.
            mViewModel.mChapterTitle.value = mChapterName
            mWriterNote = body.writerNote

            // Segments are round-tripped through JSON to get GodSegmentInfo objects
            val jsonString = com.google.gson.Gson().toJson(body.segments)
            val converter = com.melnevex.tunwalai.android.converter.GodSegmentConverter()
            val godSegmentList = converter.stringToObjectList(jsonString)

            // The theme is refreshed after the new segments are set.
            setData(godSegmentList)
            refreshViewTheme()
        }
    }

    override fun convertDataToNovelFormat() {
        // If listAllContent is null, nothing is parsed and onContentReady is never called.
        listAllContent?.let {
            // Failures inside go to coroutineExceptionHandler, which also skips onContentReady
            // below.
            lifecycleScope.launch(coroutineExceptionHandler) {
                withContext(Dispatchers.IO) {
                    parser.setFontText(typeFace)
                    // The byline is "by : " plus the display name, or just "by : " when no name is
                    // stored.
                    val contentEvents = parser.parseForOnlineContent(it, getChapterName(), "by : " + getWriterName())
                        .toMutableList()

                    // Inject Writer Note as a bubble if not empty
                    if (!mWriterNote.isNullOrEmpty()) {
                        val bubbleEvent = NovelTapContentEvent().apply {
                            type = "writer_note"
                            val contentInfo = ContentInfo()
                            contentInfo.type = "writer_note"
                            contentInfo.text = mWriterNote!!
                            content = contentInfo
                            // Equals the event count before the add; with 12 parsed events, the
                            // note gets index 12, which is its position once appended.
                            bubbleIndex = contentEvents.size  // Place at end
                        }
                        contentEvents.add(bubbleEvent)
                    }

                    // Runs on the IO dispatcher, inside withContext.
                    novelTapControl.setAllContentEvent(contentEvents)
                }
                // Runs only after withContext returns, back on the lifecycleScope context, so the
                // position is set once the events exist.
                onContentReady()
            }
        }
    }

    // ── Chat Content ─────────────────────────────────────────────────────────

    override fun generateChatView(contentEvent: NovelTapContentEvent): View? {
        // Only events typed "writer_note" get the custom bubble; every other type goes to the base
        // class.
        return when (contentEvent.type) {
            "writer_note" -> setupWriterNoteView(contentEvent)
            else -> super.generateChatView(contentEvent)
        }
    }

    /** Renders the Writer Note using the common VhWriterNoteBubbleBinding UI */
    private fun setupWriterNoteView(contentEvent: NovelTapContentEvent): com.melnevex.tunwalai.android.fragment.chat.WriterNoteViewHolder {
        val binding = com.melnevex.tunwalai.android.databinding.VhWriterNoteBubbleBinding.inflate(
            android.view.LayoutInflater.from(activity), null, false
        )
        binding.root.layoutParams = android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val holder = com.melnevex.tunwalai.android.fragment.chat.WriterNoteViewHolder(
            requireContext(), binding, mConfig
        )

        // Bind segment data
        holder.setInfo(contentEvent, null, false)

        // Fetch writer info from profile to show Avatar and UserName
        val profile = UserStorage.getProfile()
        // Without a stored profile, the avatar and name are not bound; the two callbacks passed to
        // bind are empty.
        if (profile != null) {
            val writerProfileDetail = com.melnevex.shared.models.WriterProfileDetailModel()
            writerProfileDetail.profile = profile
            holder.bind(writerProfileDetail, {}, {})
        }
        return holder
    }

    // ── Position Restore ─────────────────────────────────────────────────────

    override fun onContentReady() {
        restoreLastPosition()
    }

    private fun restoreLastPosition() {
        // Always starts at offset 0.0, because the preview keeps no reading position.
        novelTapControl.onStartContent(0.0)
    }

    // ── Disabled Features ────────────────────────────────────────────────────

    override fun setUpEndChapterView(): TapEndChapterViewHolder? = null
    override fun generateAds(): View? = null
    override fun generateToolTip(): View? = null
    override fun onLongPressed() {}

    override fun getChapterName(): String = mChapterName
    /**
     * A missing display name gives an empty writer name.
     */
    override fun getWriterName(): String = UserStorage.displayName ?: ""

    // Methods from EbookTapReaderInterface
    override fun showToolbar() {
        (activity as? PreviewNovelTapReaderActivity)?.showToolbar()
    }

    /**
     * With a safe cast, both toolbar calls do nothing if the host is not
     * PreviewNovelTapReaderActivity.
     */
    override fun hideToolbar() {
        (activity as? PreviewNovelTapReaderActivity)?.hideToolbar()
    }

    /**
     * There is no story image in preview.
     */
    override fun getStoryImageUrl(): String = ""

    override fun refreshViewTheme() {
        refreshViewTheme(mConfig)
    }
    /**
     * This is a no-op, so nothing is persisted in preview.
     */
    override fun saveLastRead(isEndChapter: Boolean) {}
    override fun canReadNovelTap(): Boolean {
        return true
    }

    // ── Companion Factory ─────────────────────────────────────────────────────

    companion object {
        /**
         * Stores the id under the key that mChapterId reads back.
         */
        fun newInstance(chapterId: String): Fragment = PreviewNovelTapReaderFragment().apply {
            arguments = Bundle().apply {
                putString("key_chapter_id", chapterId)
            }
        }
    }
}

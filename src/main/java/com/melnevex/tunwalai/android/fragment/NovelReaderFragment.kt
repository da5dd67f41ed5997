/*
 * Works as one page of a pager that shares an activity-scoped NovelReaderViewModel with its
 * sibling pages. onCreate picks this page's chapter and story from that view model by position.
 * onViewCreated wires the views, sets up the subscriptions in initInstance and then starts the
 * load in fetchChapterDetail. A loaded chapter goes through the readerContent setter into
 * showContent, which fills the views, maps paragraphs to text ranges, pushes true into
 * setContentSubject and restores the scroll position. That signal, together with the pager's
 * current position, decides mIsCurrentPage, and mIsCurrentPage together with canReadChapter
 * decides when scrolling, sliding away or pausing writes progress back to the shared view model.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.reader.ChapterDetailRepository
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionDisplayMode
import com.melnevex.tunwalai.android.flow.reader.emoji.loadParagraphReactionImage
import com.melnevex.tunwalai.android.ui.ReaderThemeControllerProvider
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Cache
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import kotlinx.coroutines.launch

import org.jsoup.Jsoup
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One chapter page of the paged novel reader: loads the chapter's content through
 * ChapterDetailRepository (cached file first, then the member API), shows it as text, restores
 * and keeps the reading position, and tells the shared NovelReaderViewModel its progress while it
 * is the page on screen. A long press on a paragraph offers the paragraph reactions (emoji) of
 * NovelViewModel.
 */
open class NovelReaderFragment : Fragment() {

    companion object {
        /**
         * Keys of the bundle built by newInstance. onCreate reads KEY_POSITION back, and a missing
         * bundle gives position 0.
         */
        private const val KEY_POSITION = "key_position"
        private const val KEY_COUNT_ADS = "count_ads"

        /** position indexes the activity's chapter list (NovelReaderViewModel.chapterModelList). */
        fun newInstance(position: Int, countAds: Boolean): Fragment =
            NovelReaderFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_POSITION, position)
                    putBoolean(KEY_COUNT_ADS, countAds)
                }
            }
    }

    /**
     * The same instance serves the activity and every sibling page, so position, chapter list,
     * progress and toolbar requests are shared between them.
     */
    val mViewModel: NovelReaderViewModel by activityViewModels()

    /** The chapter's paragraph reactions (emoji): a long press on a paragraph offers them. */
    val mNovelViewModel: NovelViewModel<ChapterDetailModel> by viewModel(
        parameters = { parametersOf(mStoryDetailModel?.id.orEmpty(), mCurrentChapterModel?.id.orEmpty()) }
    )

    /**
     * Cleared, not disposed, in onDestroyView, so the same container can take new subscriptions
     * when the view is built again.
     */
    val compositeDisposable = CompositeDisposable()

    /** Emits true once the chapter content is shown, false when it could not be. */
    val setContentSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Compared with the pager's currentPosition in both combineLatest streams of initInstance to
     * tell whether this page is the one on screen.
     */
    var mSelectedPosition: Int = 0
    /**
     * Set by the first stream of initInstance. It gates progress writes from the scroll listener
     * and from onPause, so pages off screen never overwrite the shared progress.
     */
    var mIsCurrentPage: Boolean = false
    /**
     * Together with the next two fields, a snapshot taken in onCreate. mListReadedInfo is
     * refreshed after each save.
     */
    var mCurrentChapterModel: ChapterModel? = null
    var mStoryDetailModel: StoryDetailModel? = null
    var mListReadedInfo: ListReadedInfo? = null
    /**
     * Null when the activity is not a ReaderThemeControllerProvider. In that case the EXPANDED
     * branch skips the refresh.
     */
    var readerThemeController: ReaderThemeUIThemeController? = null

    /**
     * Set in onViewCreated and nulled in onDestroyView. Every use goes through ?., so calls made
     * after the view is gone do nothing.
     */
    var nestedScrollView: NestedScrollView? = null
    var horizontalScrollView: HorizontalScrollView? = null
    var textViewVip: TextView? = null
    private var textViewTitle: TextView? = null
    private var textViewContent: TextView? = null
    private var textViewWriterNote: TextView? = null
    private var progressBarLoading: ProgressBar? = null

    /** True once the reader may read the chapter (its content came). */
    var canReadChapter: Boolean = false

    /** The chapter's content; setting it shows it. */
    var readerContent: ChapterDetailModel? = null
        set(value) {
            // Assigning null keeps the views as they are. Only a non-null value is shown.
            field = value
            if (value != null) showContent(value)
        }

    /**
     * Filled from AppConfig in initInstance. Subclasses can override isVip and setVip.
     */
    private var vipMode: Boolean = false

    /** Each paragraph's pid (its data-pid) and the range of its text in the content view. */
    private var paragraphRanges: List<Pair<String, IntRange>> = emptyList()
    /**
     * Recorded on ACTION_DOWN. The long press uses Y to find the paragraph and both values to
     * place the reaction popup.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /** The reactions offered for the paragraph last pressed, while shown. */
    var reactionPopup: PopupWindow? = null

    open fun isVip(): Boolean = vipMode

    open fun setVip(isVip: Boolean) {
        vipMode = isVip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSelectedPosition = arguments?.getInt(KEY_POSITION) ?: 0
        // getOrNull gives a null chapter for a position outside the list. fetchChapterDetail then
        // reports false instead of loading.
        mCurrentChapterModel = mViewModel.chapterModelList.getOrNull(mSelectedPosition)
        mStoryDetailModel = mViewModel.storyDetailModel.value
        mListReadedInfo = mViewModel.listReadInfo.value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_novel_reader, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nestedScrollView = view.findViewById(R.id.cl_vertical_reader)
        textViewTitle = view.findViewById(R.id.textViewChapterTitle)
        textViewContent = view.findViewById(R.id.textViewDescription)
        textViewWriterNote = view.findViewById(R.id.textViewWriterNote)
        textViewVip = view.findViewById(R.id.textViewVip)
        progressBarLoading = view.findViewById(R.id.progressBarLoading)

        // The chapter list's name is shown until the detail arrives. showContent prefers
        // detail.name.
        textViewTitle?.text = mCurrentChapterModel?.name.orEmpty()
        textViewContent?.setOnClickListener {
            mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
        }
        // Returns false so the click and long-click listeners still receive the same touch.
        textViewContent?.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                lastTouchX = event.x
                lastTouchY = event.y
            }
            false
        }
        // Returning false when no paragraph lies under the touch leaves the long press unhandled.
        textViewContent?.setOnLongClickListener {
            val pid = paragraphAt(lastTouchY) ?: return@setOnLongClickListener false
            onReactionParagraphAnchorClick(pid)
            true
        }
        // Fires for every scroll step. Only the current, readable page reports, so locked chapters
        // and neighbours never change progress.
        nestedScrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            if (mIsCurrentPage && canReadChapter) mViewModel.updateReadProgress(currentReadInfo())
        })

        // The subscriptions, the VIP flag and the text sizes are in place before the load starts.
        initInstance()
        fetchChapterDetail(mCurrentChapterModel)
    }

    /**
     * Follows the pager: the page becomes current when the pager is on its position and its
     * content is set; it saves its position when pulled away; and it answers the go-to-top
     * requests of the menu.
     */
    open fun initInstance() {
        setVip(AppConfig.getInstance().userInfoModel?.isVipMode == true)
        // combineLatest emits only after both sources have emitted once. For example, on page 3
        // with currentPosition 3 and content true, onCurrentPage runs and then mIsCurrentPage
        // becomes true. Moving to position 4 gives false. The empty error handler lets a failure
        // end the stream quietly.
        compositeDisposable.add(
            Observable.combineLatest(
                mViewModel.currentPosition,
                setContentSubject,
                { currentPosition: Int, isContentSet: Boolean -> currentPosition == mSelectedPosition && isContentSet }
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ enable ->
                    if (enable) onCurrentPage()
                    // Updated after onCurrentPage, so onCurrentPage runs on each true emission,
                    // even when the page was already current.
                    mIsCurrentPage = enable
                }, { })
        )
        // Pairs the pager position with the sliding layout's state. Events for other positions are
        // ignored below.
        compositeDisposable.add(
            Observable.combineLatest(
                mViewModel.currentPosition,
                mViewModel.slidingPageLayoutState,
                { currentPosition: Int, state: SlidingPageLayout.STATE -> currentPosition to state }
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (currentPosition, state) ->
                    if (currentPosition != mSelectedPosition) return@subscribe
                    // The page was slid away to either side, so its position is saved before
                    // another page takes over.
                    if (state == SlidingPageLayout.STATE.COLLAPSED_NEXT || state == SlidingPageLayout.STATE.COLLAPSED_PREVIOUS) {
                        saveReadPosition()
                    } else if (state == SlidingPageLayout.STATE.EXPANDED) {
                        // The page is fully shown again: settings are offered only for a readable
                        // chapter, and the theme controls are refreshed.
                        mViewModel.shouldShowSettingSubject.onNext(canReadChapter)
                        readerThemeController?.refreshModeController()
                    }
                }, { })
        )
        // Only a resumed page reacts, so the shared request scrolls just the page in front.
        compositeDisposable.add(
            mViewModel.scrollToTopSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (isResumed) nestedScrollView?.smoothScrollTo(0, 0) }, { })
        )
        compositeDisposable.add(
            mViewModel.scrollToFirstPageSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Resets both scroll directions, again only for the resumed page.
                    if (isResumed) {
                        horizontalScrollView?.smoothScrollTo(0, 0)
                        nestedScrollView?.smoothScrollTo(0, 0)
                    }
                }, { })
        )
        // Created after the subscriptions. Until then, EXPANDED events skip the refresh through
        // ?..
        readerThemeController = (activity as? ReaderThemeControllerProvider)?.createReaderThemeController()
        // Applies the saved text settings before any content arrives.
        refreshReader()
    }

    /** This page is now the one on screen: its progress becomes the reader's. */
    open fun onCurrentPage() {
        mViewModel.shouldShowSettingSubject.onNext(canReadChapter)
        if (canReadChapter) {
            mViewModel.updateReadProgress(currentReadInfo())
        } else {
            // A locked chapter leaves no progress in the shared view model while it is on screen.
            mViewModel.clearReadProgress()
        }
    }

    /** Applies the reader's text size and line height. */
    fun refreshReader() {
        // Returns when the fragment is detached, since the preferences need a context.
        val context = context ?: return
        textViewContent?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, SharePrefNovelUtils.getReaderTextSize(context).toFloat())
            // Maps the line-height preference to a spacing multiplier: 1 gives 1.2, 3 gives 1.8,
            // and any other value, 2 included, gives 1.5.
            val extra = when (SharePrefNovelUtils.getReaderLineHeight(context)) {
                1 -> 1.2f
                3 -> 1.8f
                else -> 1.5f
            }
            // No extra spacing is added; only the multiplier applies.
            setLineSpacing(0f, extra)
        }
        // The title is always 4 sp above the body size, for example 22 sp for an 18 sp body.
        textViewTitle?.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            SharePrefNovelUtils.getReaderTextSize(context).toFloat() + 4f
        )
    }

    fun showLoading(isShow: Boolean) {
        progressBarLoading?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /** "storyId|chapterId", the key of this chapter's progress. */
    fun getKeyOfData(): String = "${mStoryDetailModel?.id.orEmpty()}|${mCurrentChapterModel?.id.orEmpty()}"

    /**
     * Loads the chapter's content. A chapter not bought shows the unlock label instead.
     */
    open fun fetchChapterDetail(currentChapterModel: ChapterModel?) {
        val chapterId = currentChapterModel?.id
        val storyId = mStoryDetailModel?.id
        // Without both ids nothing is requested. false tells the first stream that this page has
        // no content, so it never becomes current.
        if (chapterId.isNullOrEmpty() || storyId.isNullOrEmpty()) {
            setContentSubject.onNext(false)
            return
        }
        // A signed-out user sends an empty id.
        val melnevexId = UserStorage.getMelnevexId().orEmpty()
        // Koin builds a new repository for this story and chapter on every call.
        val repository: ChapterDetailRepository = get { parametersOf(storyId, chapterId) }
        showLoading(true)
        // Loads on the io scheduler and delivers on the main thread, where the views are touched.
        compositeDisposable.add(
            repository.execute(melnevexId, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ detail ->
                    canReadChapter = true
                    // canReadChapter is already true when showContent pushes true, so
                    // onCurrentPage and the scroll listener treat the page as readable.
                    readerContent = detail
                }, { error ->
                    canReadChapter = false
                    showLoading(false)
                    // A chapter that was not bought shows the unlock label. Any other error puts
                    // its message in the content view.
                    if (error is TunwalaiReaderNotPurchaseException) {
                        textViewVip?.text = getString(R.string.label_unlock)
                        textViewVip?.visibility = View.VISIBLE
                    } else {
                        textViewContent?.text = error.message.orEmpty()
                    }
                    // Reports failure so the first stream marks this page as not current.
                    setContentSubject.onNext(false)
                })
        )
    }

    private fun showContent(detail: ChapterDetailModel) {
        showLoading(false)
        textViewVip?.visibility = View.GONE
        textViewTitle?.text = detail.name ?: mCurrentChapterModel?.name.orEmpty()
        // Legacy mode renders block elements with blank lines between them. The text measured next
        // is the text as rendered.
        textViewContent?.text = HtmlCompat.fromHtml(detail.htmlContent.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Computed from the rendered string, so the ranges match character offsets in the content
        // view's layout.
        paragraphRanges = paragraphRanges(detail.htmlContent.orEmpty(), textViewContent?.text?.toString().orEmpty())
        // Reactions are fetched again every time content is shown.
        mNovelViewModel.fetchChapterReactions(mCurrentChapterModel?.id, UserStorage.getMelnevexId())
        val note = detail.writerNote
        textViewWriterNote?.visibility = if (note.isNullOrBlank()) View.GONE else View.VISIBLE
        textViewWriterNote?.text = HtmlCompat.fromHtml(note.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Sent only after every view is filled, so onCurrentPage reads the final layout state.
        setContentSubject.onNext(true)
        // If the view is already gone, the LiveData value is null and no position is restored.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            restoreReadProgress { info ->
                nestedScrollView?.post {
                    val scroll = nestedScrollView ?: return@post
                    // A saved fraction becomes pixels. For example, 0.5 of a 2000 px range scrolls
                    // to 1000.
                    scroll.scrollTo(0, (info.scrollPercent * scrollRange(scroll)).toInt())
                }
            }
        }
    }

    private fun scrollRange(scroll: NestedScrollView): Int {
        // For example, a 3000 px child in a 1000 px viewport gives 2000. Content shorter than the
        // viewport gives 0.
        val child = scroll.getChildAt(0) ?: return 0
        return (child.height - scroll.height).coerceAtLeast(0)
    }

    /** The reading position of this page as it is now. */
    private fun currentReadInfo(): ReadedInfo {
        // The stored progress for this chapter's key; its fields are overwritten below.
        val info = mViewModel.getLatestReadProgress(getKeyOfData())
        val scroll = nestedScrollView ?: return info
        val child = scroll.getChildAt(0)
        val range = scrollRange(scroll)
        info.markScroll = 0
        // Content that fits without scrolling counts as fully read (1.0). Otherwise, a scrollY of
        // 500 in a 2000 px range gives 0.25.
        info.scrollPercent = if (range == 0) 1.0 else scroll.scrollY.toDouble() / range
        // How far the bottom edge of the viewport has reached. For example, (500 + 1000) / 3000
        // gives 0.5, capped at 1.0.
        info.scrollPercentPlusView = if (child == null || child.height == 0) 1.0
        else ((scroll.scrollY + scroll.height).toDouble() / child.height).coerceAtMost(1.0)
        return info
    }

    /** Keeps the position of this page in the story's progress and saves it. */
    fun saveReadPosition() {
        // Locked or failed chapters never write progress.
        if (!canReadChapter) return
        mViewModel.updateReadProgress(currentReadInfo())
        // Persists the list only while a context is available.
        context?.let { mViewModel.saveListReadedBook(it) }
        mListReadedInfo = mViewModel.listReadInfo.value
    }

    /** The paragraphs of [html] that carry a data-pid, found in order in the [shown] text. */
    private fun paragraphRanges(html: String, shown: String): List<Pair<String, IntRange>> {
        // from only moves forward, so repeated paragraph texts map to successive occurrences
        // rather than all to the first.
        var from = 0
        return Jsoup.parse(html).select("[data-pid]").mapNotNull { paragraph ->
            val text = paragraph.text().trim()
            // Paragraphs with empty text, or not found after from, are dropped and cannot be
            // long-pressed.
            val start = if (text.isEmpty()) -1 else shown.indexOf(text, from)
            if (start < 0) return@mapNotNull null
            from = start + text.length
            // The range end is exclusive. For example, "Hello" found at 10 gives 10..14, and the
            // next search starts at 15.
            paragraph.attr("data-pid") to (start until from)
        }
    }

    /** The pid of the paragraph whose lines hold height [y] of the content view, or null. */
    private fun paragraphAt(y: Float): String? {
        val text = textViewContent ?: return null
        val layout = text.layout ?: return null
        // Turns the touch's Y into a layout line: the padding above the text is removed and the
        // view's own scroll is added.
        val line = layout.getLineForVertical((y - text.totalPaddingTop + text.scrollY).toInt())
        // A paragraph matches when the line lies between the lines of its first and last
        // characters. The first match wins.
        return paragraphRanges.firstOrNull { (_, range) ->
            line in layout.getLineForOffset(range.first)..layout.getLineForOffset(range.last)
        }?.first
    }

    /**
     * Offers the reactions (by seq) for paragraph [pid] where it was pressed; choosing one turns
     * it on, or off when it is already the user's. Only the display mode that allows adding offers
     * them.
     */
    fun onReactionParagraphAnchorClick(pid: String) {
        // The reactions menu opens only in the display mode that allows adding.
        if (Cache.paragraphReactionDisplayMode != ParagraphReactionDisplayMode.SHOW_EMOJI_AND_ADD) return
        val anchor = textViewContent ?: return
        val state = mNovelViewModel.paragraphReactionState.value ?: return
        val menu = state.menuList.sortedWith(ParagraphReactionSeqComparator())
        if (menu.isEmpty()) return
        // 36 dp in pixels. For example, a density of 2.0 gives 72 px for each image and web view.
        val size = (36 * resources.displayMetrics.density).toInt()
        val row = LinearLayout(anchor.context).apply { orientation = LinearLayout.HORIZONTAL }
        menu.forEach { reaction ->
            val image = ImageView(anchor.context).apply { contentDescription = reaction.title }
            // A hidden web view the same size as the image is handed to the image request's
            // listener along with the image.
            val fallback = WebView(anchor.context).apply { visibility = View.GONE }
            row.addView(FrameLayout(anchor.context).apply {
                addView(image, size, size)
                addView(fallback, size, size)
                // Marks a reaction as selected when the pressed paragraph's active set holds its
                // id.
                isSelected = state.activeMap[pid]?.contains(reaction.reactionId) == true
                // Closes the menu before toggling, so one tap makes one change.
                setOnClickListener {
                    reactionPopup?.dismiss()
                    mNovelViewModel.toggleParagraphReaction(
                        UserStorage.getMelnevexId(), mCurrentChapterModel?.id, pid, reaction.reactionId
                    )
                }
            })
            Glide.with(this).loadParagraphReactionImage(reaction.imageUrl, size)
                .listener(ReactionImageRequestListener(reaction, reaction.imageUrl, image, fallback, this))
                .into(image)
        }
        // Only one popup is open at a time; the one before is closed.
        reactionPopup?.dismiss()
        reactionPopup = PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            val location = IntArray(2).also { anchor.getLocationInWindow(it) }
            // Places the popup's top-left corner at the touch point: the content view's window
            // location plus the touch offset inside it.
            showAtLocation(anchor, Gravity.TOP or Gravity.START, location[0] + lastTouchX.toInt(), location[1] + lastTouchY.toInt())
        }
    }

    /** Shows a reaction image the image loader could not show, as a page of the web view. */
    fun loadReactionImageHtml(webView: WebView, imageUrl: String) {
        // htmlEncode escapes the URL, so quotes in it cannot end the src attribute.
        val html = "<html><body style=\"margin:0;padding:0;background:transparent\">" +
            "<img src=\"${TextUtils.htmlEncode(imageUrl)}\" style=\"width:100%;height:auto\"/>" +
            "</body></html>"
        // A colour of 0 is fully transparent, so the page's background shows through.
        webView.setBackgroundColor(0)
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    override fun onPause() {
        // Only the current page saves its position on pause.
        if (mIsCurrentPage) saveReadPosition()
        super.onPause()
    }

    override fun onDestroyView() {
        // Ends the load and the pager subscriptions, and closes the popup so it does not outlive
        // the view.
        compositeDisposable.clear()
        reactionPopup?.dismiss()
        reactionPopup = null
        nestedScrollView = null
        horizontalScrollView = null
        textViewVip = null
        textViewTitle = null
        textViewContent = null
        textViewWriterNote = null
        progressBarLoading = null
        super.onDestroyView()
    }
}

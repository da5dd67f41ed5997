/*
 * Shows one chapter of a tap-style novel as a reader page, picked by its position in the chapter
 * list held in the activity-wide view model. A chapter load goes through mNovelViewModel's state.
 * On success the chapter's prepared segments are used, or segments are built from its HTML with
 * Jsoup, and the result is passed to setData. On failure the exception decides between the unlock
 * or auto-purchase flow, the schedule sheet and a retryable server error view. Two combineLatest
 * pipelines hold back page-start work and toolbar and settings updates until content is ready and
 * the fragment is resumed. A long press enters quote selection, driven by events from
 * mNovelViewModel. Purchases fetch a price, compare key and coin balances, buy automatically,
 * report to the tracking controllers and then fetch the chapter again.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import com.amplitude.api.Amplitude
import com.amplitude.api.Revenue
import com.google.android.material.snackbar.Snackbar
import com.melnevex.lib.chatnovel.databinding.ChatViewGiveStarBinding
import com.melnevex.lib.chatnovel.model.CurrentChapterInfo
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.model.SegmentStyleFlag
import com.melnevex.library.writer.novel.model.SegmentType
import com.melnevex.library.writer.novel.model.TextNodeInfo
import com.melnevex.library.writer.novel.model.TextNodeStyleFlag
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.PurchasePriceInfo
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.activity.qoute.ShareQuoteActivity
import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import kotlin.jvm.internal.Ref
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.VhWriterNoteBubbleBinding
import com.melnevex.tunwalai.android.databinding.ViewServerErrorBinding
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionManager
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockerBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import com.melnevex.tunwalai.android.fragment.chat.WriterNoteViewHolder
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.noveltap.adapter.TapAdsViewHolder
import com.melnevex.tunwalai.android.noveltap.adapter.TapEndChapterViewHolder
import com.melnevex.tunwalai.android.noveltap.model.NodeInfo
import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import com.melnevex.tunwalai.android.noveltap.model.isMessageType
import com.melnevex.tunwalai.android.noveltap.model.isNarrativeType
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.ui.StarDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.KeyUserInfos
import com.melnevex.tunwalai.android.utils.NonNullObserver
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.createVibratorOneShot
import com.melnevex.tunwalai.android.utils.getDimension
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import com.melnevex.tunwalai.android.widget.FixedFontTextView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

/**
 * Reader page for a single chapter. Base-class hooks (setData, generateChatView, generateAds,
 * saveLastRead and others) are overridden to supply chapter content, extra bubble views and save
 * behaviour.
 */
open class NovelTapReaderFragment : BaseNovelTapReaderFragment(), NovelReaderInterface,
    View.OnClickListener, UnlockChapterDialogFragment.OnPurchaseListener {

    companion object {
        /**
         * The position and the ad-count flag are stored as arguments, so they survive recreation.
         * mSelectedPosition and isCountAds read them back.
         */
        fun newInstance(selectedPosition: Int, countAds: Boolean): Fragment {
            val args = Bundle()
            val fragment = NovelTapReaderFragment()
            args.putInt("key_position", selectedPosition)
            args.putBoolean("count_ads", countAds)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Starts as Default. It becomes Success once chapter detail is applied and Error when loading
     * fails. getContentState and setCurrentDisplayChapterId both branch on it.
     */
    private var mContentState: State<Boolean> = State.Default()
    /**
     * A single pending listener that waits for the content state. It is cleared after it is called
     * once, so each registered callback fires at most one time.
     */
    private var mCallback: ((state: State<Boolean>) -> Unit)? = null
    internal var mChapterDetail: ChapterDetailModel? = null
    /**
     * The src of the last image met while parsing HTML. It is reset to empty before each block
     * element is walked.
     */
    private var mImageUrl: String = ""
    private var imgAdsPreview: AppCompatImageView? = null
    /**
     * A BehaviorSubject keeps the latest true, so a later onResume still pairs with a
     * content-ready signal that was emitted earlier.
     */
    private val contentReadySubject = BehaviorSubject.create<Boolean>()
    /**
     * A PublishSubject: only resume and pause changes after subscription reach the pipelines in
     * initValue.
     */
    private val resumeSubject = PublishSubject.create<Boolean>()
    private var endChapterViewHolder: TapEndChapterViewHolder? = null
    /**
     * Read live on each access, so a change to the user's ad setting is seen on the next check. It
     * is false when no user info is loaded.
     */
    private val isDisableAds: Boolean
        get() {
            return AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
        }

    /**
     * A new controller is built on every access, and each one is bound to the current activity.
     */
    private val readerThemeController: ReaderThemeUIThemeController
        get() = ReaderThemeUIThemeController(requireActivity())

    /**
     * Falls back to 0 when arguments are missing. The shared view model uses it as the page key in
     * its scroll-lock pairs.
     */
    private val mSelectedPosition: Int
        get() = arguments?.getInt("key_position", 0) ?: 0

    // The flag is read once; later calls fall back to the default
    private fun isCountAds(): Boolean {
        val bool = arguments?.getBoolean("count_ads", true) ?: true
        arguments?.remove("count_ads")
        return bool
    }

    private var obMrecView: ObMRECView? = null

    /**
     * Shared by every page of the activity. For that reason the scroll-lock values carry
     * mSelectedPosition, which tells which page they refer to.
     */
    internal val mViewModel: NovelReaderViewModel by activityViewModels()

    /**
     * Looked up in the shared chapter list on every access rather than cached, so it reflects the
     * list's current entry at this position.
     */
    open val mCurrentChapter: ChapterModel
        get() = mViewModel.chapterModelList[mSelectedPosition]

    val mStoryDetailModel: StoryDetailModel?
        get() = mViewModel.storyDetailModel.value

    /**
     * Koin parameters (story id and chapter id) are read when the view model is first created. The
     * story detail and the chapter list must already be set by then.
     */
    val mNovelViewModel: NovelViewModel<ChapterDetailModel> by viewModel(
        parameters = { parametersOf(mStoryDetailModel?.id, mCurrentChapter.id) }
    )
    /**
     * Lazy because it needs a context. It is first read in onViewCreated, when the fragment is
     * attached.
     */
    private val adsGroupId by lazy {
        PositionAdsCheckInfo.getObAdsVideoChapterUnlockId(requireContext())
    }
    private val interstitialCaller: TunwalaiInterstitialCaller by inject()
    private val vipViewModel: VIPViewModel by viewModel()
    private val promotionSuggestionManager by inject<PromotionSuggestionManager>()
    private var scheduleChapterDialog: ScheduleChapterBottomSheetDialogFragment? = null
    private var serverErrorView: View? = null
    private var serverErrorBinding: ViewServerErrorBinding? = null
    private var unlockChapterDialog: UnlockerBottomSheetDialogFragment? = null
    private val memberApi: MemberApiService by inject()

    /**
     * Scratch lists for HTML parsing. mNodeList is cleared per block, and mTextNodeList also
     * collects every text run of the current block.
     */
    private val mTextNodeList = mutableListOf<TextNodeInfo>()
    private val mNodeList = mutableListOf<NodeInfo>()
    /**
     * Emits true when content is ready and false on a load error. It feeds the toolbar and
     * settings pipeline.
     */
    private val setContentSubject = PublishSubject.create<Boolean>()

    /**
     * Applies a successful load. It first marks the state Success and fires any pending callback
     * once, then hides the error and schedule UI, marks the chapter purchased and builds the
     * segment list for setData.
     */
    private fun setChapterDetailModel(chapterDetail: ChapterDetailModel?) {
        mContentState = State.Success(true)
        mCallback?.invoke(mContentState)
        mCallback = null
        refreshViewTheme()
        serverErrorView?.isVisible = false
        scheduleChapterDialog?.dismiss()
        mCurrentChapter.isPurchased = true
        mChapterDetail = chapterDetail
        // Prepared segments win. The HTML path runs only when the detail or its segments are null.
        listAllContent = if (chapterDetail != null && chapterDetail.segments != null) {
            chapterDetail.segments
        } else {
            // No prepared segments: build them from the chapter's HTML
            val contentDocument = Jsoup.parse(mChapterDetail?.htmlContent.orEmpty())
            // Unwrapping every div lifts its children to body level. Example: <div><p>a</p></div>
            // becomes <p>a</p> as a direct child of body, so the loop below sees the paragraph.
            contentDocument.body().getElementsByTag("div").unwrap()
            val childNodes = contentDocument.body().childNodes()
            // Each top-level node adds zero or more segments to segmentList, in document order.
            childNodes.forEachIndexed { index, node ->
                val contentList = mutableListOf<TextNodeInfo>()
                val nodeList = mutableListOf<NodeInfo>()
                if (node is Element) {
                    val godSegmentInfo = GodSegmentInfo()
                    // A block element is flattened. Every image inside it becomes its own Image
                    // segment, and all of its text runs are gathered into one text entry added
                    // last. Example: <p>Hi <img src="x"> there</p> gives nodeList [IMAGE x, TEXT
                    // [Hi, there]], which yields an Image segment followed by one Paragraph
                    // segment.
                    if (node.isBlock) {
                        val segmentType = SegmentType.Paragraph

                        // The scratch state is shared across blocks, so it must be cleared before
                        // each walk. Otherwise text or an image url from the previous block would
                        // carry over.
                        mNodeList.clear()
                        mTextNodeList.clear()
                        mImageUrl = ""
                        getNodeFromNodeList(node.childNodes(), contentList, nodeList)
                        // Always appended, even when contentList is empty. A block holding only an
                        // image therefore yields the image segment and then a paragraph segment
                        // with no text runs.
                        nodeList.add(NodeInfo().apply {
                            type = NodeInfo.NodeType.TEXT
                            text = contentList
                        })
                        nodeList.forEachIndexed { nodeIndex, nodeInfo ->
                            if (nodeInfo.type == NodeInfo.NodeType.IMAGE) {
                                val godSegmentImageInfo = GodSegmentInfo()
                                // Images inherit the enclosing block's header flags and alignment,
                                // the same as its text.
                                generateSegment(
                                    godSegmentImageInfo,
                                    SegmentType.Image,
                                    imageUrl = nodeInfo.imageUrl,
                                    styleFlag = getTextStyleFlagFromHtmlNode(node),
                                    alignment = getAlignmentFromHtmlNode(node)
                                )
                                segmentList.add(godSegmentImageInfo)
                            } else {
                                val godSegmentTextInfo = GodSegmentInfo()
                                generateSegment(
                                    godSegmentTextInfo,
                                    segmentType,
                                    nodeInfo.text,
                                    styleFlag = getTextStyleFlagFromHtmlNode(node),
                                    alignment = getAlignmentFromHtmlNode(node)
                                )
                                segmentList.add(godSegmentTextInfo)
                            }
                        }
                    } else {
                        when {
                            // Among non-block elements, only img adds a segment, with the src
                            // taken directly. Other inline elements at body level add nothing.
                            node.tagName() == "img" -> {
                                mImageUrl = addImageSegment(node)
                                godSegmentInfo.type = SegmentType.Image
                                godSegmentInfo.imageUrl = mImageUrl
                                segmentList.add(godSegmentInfo)
                            }
                            node is TextNode -> {
                                val godSegmentTextInfo = GodSegmentInfo()
                                val segmentType = SegmentType.Paragraph
                                generateSegment(
                                    godSegmentTextInfo,
                                    segmentType,
                                    mutableListOf(addTextSegment(node)),
                                    styleFlag = listOf(),
                                    alignment = ParagraphAlignment.Left.value
                                )
                                segmentList.add(godSegmentTextInfo)
                            }
                        }
                    }
                } else {
                    // Bare text directly under body becomes a left-aligned paragraph with one text
                    // run and no style flags.
                    if (node is TextNode) {
                        val godSegmentTextInfo = GodSegmentInfo()
                        val segmentType = SegmentType.Paragraph
                        generateSegment(
                            godSegmentTextInfo,
                            segmentType,
                            mutableListOf(addTextSegment(node)),
                            styleFlag = listOf(),
                            alignment = ParagraphAlignment.Left.value
                        )
                        segmentList.add(godSegmentTextInfo)
                    }
                }
            }
            // Returned as listAllContent. The HTML path builds into segmentList.
            segmentList
        }
        setData(listAllContent)
    }

    /**
     * Returns early when no content is set. Conversion runs on the IO dispatcher, and
     * onContentReady runs back on the lifecycle scope afterwards. An exception goes to
     * coroutineExceptionHandler and skips onContentReady, so no ready signal is emitted.
     */
    override fun convertDataToNovelFormat() {
        val content = listAllContent ?: return
        lifecycleScope.launch(coroutineExceptionHandler) {
            withContext(Dispatchers.IO) {
                convertDataToNovelFormatContent(content, this@NovelTapReaderFragment)
            }
            this@NovelTapReaderFragment.onContentReady()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bottom ads are turned off for coin chapters, for users with ads disabled, or when the
        // bottom novel ad position is not enabled.
        novelTapControl.isDisableAds =
            mCurrentChapter.isCoin || isDisableAds || PositionAdsCheckInfo.isEnableObAdsBottomNovelPosition(
                requireContext()
            ).not()
        bindListener()
        // Starts the chapter load. The result arrives through the state observer registered in
        // initValue.
        fetchChapterDetail()
        // The interstitial is preloaded now so it can be shown later by checkShowAds or after a
        // key unlock. An empty id is passed when no user id is stored.
        interstitialCaller.preload(
            requireActivity(),
            UserStorage.melnevexIdOrNull ?: "",
            adsGroupId,
            TunwalaiInterstitialCaller.InterstitialTrigger.READ_CHAPTER
        )
    }

    override fun onResume() {
        super.onResume()
        // A resume signal. Both pipelines only act while the latest value here is true.
        resumeSubject.onNext(true)
    }

    override fun onPause() {
        super.onPause()
        // Pausing emits false, which stops both pipelines from acting until the next resume.
        resumeSubject.onNext(false)
    }

    /**
     * Quote-sharing setup runs after the base view setup. Each step observes view-model LiveData
     * with viewLifecycleOwner.
     */
    override fun initView() {
        super.initView()
        setupShareQuoteTopBar()
        setupShareQuote()
        setupSelectQuote()
        setupNavigateToShareQuote()
    }

    private fun bindListener() {
        binding.tvShare.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initValue() {
        super.initValue()

        checkCurrentPageDisposable()
        checkContentAvailableForToolbarVisibilityDisposable()

        mNovelViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is State.Loading -> {
                    binding.layoutLoading.root.isVisible = true
                    serverErrorView?.isVisible = false
                    mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                    mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, true)
                }
                is State.Success -> {
                    // A Success state may carry null data. setChapterDetailModel then falls back
                    // to parsing the (empty) HTML of a null detail.
                    setChapterDetailModel(state.data as ChapterDetailModel?)
                }
                is State.Error -> {
                    mContentState = State.Error(state.exception)
                    mCallback?.invoke(mContentState)
                    mCallback = null
                    binding.layoutLoading.root.isVisible = false
                    binding.imageViewBackground?.isVisible = false
                    binding.rootView?.setBackgroundColor(Color.TRANSPARENT)
                    handleContentThrowable(state.exception)
                    // The schedule sheet stays open only when the error is itself a schedule
                    // error. For any other error it is dismissed.
                    if (state.exception !is TunwalaiReaderSchedulePostException) {
                        scheduleChapterDialog?.dismiss()
                    }
                    setContentSubject.onNext(false)
                }
                is State.Default -> {}
            }
        })
    }

    /**
     * Open so subclasses can route errors differently. Purchase and schedule errors are left to
     * setCurrentDisplayChapterId. Every other throwable shows the server error view.
     */
    open fun handleContentThrowable(throwable: Throwable) {
        if (throwable !is TunwalaiReaderNotPurchaseException && throwable !is TunwalaiReaderSchedulePostException) {
            showServerErrorView()
        }
    }

    /**
     * Restored history means the content was readable, so the chapter is marked purchased after
     * the base class restores it.
     */
    override fun restoreReadingHistory(listContentEvent: List<NovelTapContentEvent>?) {
        super.restoreReadingHistory(listContentEvent)
        mCurrentChapter.isPurchased = true
    }

    /**
     * Builds the read event from the story and chapter. Missing ids become "0". The coin-purchased
     * flag needs the chapter to be both a coin chapter and already purchased.
     */
    private fun trackReadEvent() {
        val storyId = mStoryDetailModel?.id ?: "0"
        val writerId = mStoryDetailModel?.writer?.melnevexNumericId ?: "0"
        val readEventModel = NovelReaderViewModel.ReadEventModel(
            novelId = storyId,
            writerId = writerId,
            bookType = "NOVEL".lowercase(Locale.getDefault()),
            groupId = mStoryDetailModel?.groupId?.toInt() ?: 0,
            isBookCompleted = mStoryDetailModel?.isEnd ?: false,
            isChapterOnlyCoin = mCurrentChapter.isOnlyCoin,
            isChapterCoinPurchased = mCurrentChapter.isCoin && mCurrentChapter.isPurchased,
            postId = mCurrentChapter.id ?: "0",
            chapterIndex = mSelectedPosition
        )
        mViewModel.trackReadEvent(readEventModel)
    }

    /**
     * Pairs the text of a run with the bold and italic flags of all its ancestors. Example: "x"
     * inside <b><i>x</i></b> gets {Bold, Italic}.
     */
    private fun addTextSegment(node: TextNode): TextNodeInfo {
        val textNodeInfo = TextNodeInfo()
        val styleSet: MutableSet<TextNodeStyleFlag> = mutableSetOf()
        node.getTextStyle(styleSet)
        textNodeInfo.styleFlags = styleSet
        textNodeInfo.text = node.text()
        return textNodeInfo
    }

    // Collects bold/italic flags from all ancestor elements
    private fun Node.getTextStyle(styleSet: MutableSet<TextNodeStyleFlag>) {
        if (!this.hasParent()) {
            return
        }

        val parentNode = this.parentNode()

        if (parentNode is Element) {
            when (parentNode.tagName()) {
                "strong", "b" -> styleSet.add(TextNodeStyleFlag.Bold)
                "em", "i" -> styleSet.add(TextNodeStyleFlag.Italic)
            }

            parentNode.getTextStyle(styleSet)
        }
    }

    private fun addImageSegment(it: Element): String {
        return it.attr("src")
    }

    /**
     * A depth-first walk that keeps document order. Text runs go to both text lists. An img
     * becomes an IMAGE entry in nodeList and updates mImageUrl. Any other element is descended
     * into, which drops inline wrappers such as <span> or <b>, while their style is kept by
     * getTextStyle.
     */
    private fun getNodeFromNodeList(
        nodes: List<Node>,
        textNodeList: MutableList<TextNodeInfo>,
        nodeList: MutableList<NodeInfo>
    ) {
        nodes.forEachIndexed { index, it ->
            when (it) {
                is TextNode -> {
                    mTextNodeList.add(addTextSegment(it))
                    textNodeList.add(addTextSegment(it))
                }
                is Element -> {
                    if (it.tagName() == "img") {
                        val nodeInfo = NodeInfo()
                        nodeInfo.type = NodeInfo.NodeType.IMAGE
                        nodeInfo.imageUrl = addImageSegment(it)
                        nodeList.add(nodeInfo)
                        mImageUrl = addImageSegment(it)
                    } else {
                        val nodeInElement = it.childNodes()
                        getNodeFromNodeList(nodeInElement, textNodeList, nodeList)
                    }
                }
            }
        }
    }

    /**
     * Parses an inline style attribute into a map. Entries are split on ";", blank entries are
     * skipped, and keys and values are trimmed. Example: "text-align: center; color:red" gives
     * {text-align=center, color=red}. A repeated key keeps its last value.
     */
    private fun Element.getStyleMap(): Map<String, String> {
        val styleMap = mutableMapOf<String, String>()
        if (this.hasAttr("style")) {
            val styleStr = this.attr("style")
            val styleStrList = styleStr.split(";")
            styleStrList.forEach {
                if (it.isBlank()) {
                    return@forEach
                }

                val styleKeyValue = it.split(":").map { styleElement ->
                    styleElement.trim()
                }

                styleMap[styleKeyValue.first()] = styleKeyValue.last()
            }
        }
        return styleMap
    }

    /**
     * Precedence: class names first, then the align attribute, then inline text-align. Unknown
     * values and the no-hint case both give Indent. Example: <p style="text-align:justify">
     * returns Indent, and <p class="text-right" align="center"> returns Right.
     */
    private fun getAlignmentFromHtmlNode(node: Element): String {
        return when {
            node.classNames().contains("text-center") -> ParagraphAlignment.Center.value
            node.classNames().contains("text-right") -> ParagraphAlignment.Right.value
            node.classNames().contains("text-left") -> ParagraphAlignment.Left.value
            node.hasAttr("align") -> {
                when {
                    node.attr("align") == "center" -> ParagraphAlignment.Center.value
                    node.attr("align") == "right" -> ParagraphAlignment.Right.value
                    node.attr("align") == "left" -> ParagraphAlignment.Left.value
                    else -> ParagraphAlignment.Indent.value
                }
            }
            else -> {
                val styleMap = node.getStyleMap()
                when {
                    styleMap.containsKey("text-align") -> {
                        when {
                            styleMap["text-align"] == "center" -> ParagraphAlignment.Center.value
                            styleMap["text-align"] == "right" -> ParagraphAlignment.Right.value
                            styleMap["text-align"] == "left" -> ParagraphAlignment.Left.value
                            else -> ParagraphAlignment.Indent.value
                        }
                    }

                    else -> ParagraphAlignment.Indent.value
                }
            }
        }
    }

    /**
     * Only h1 and h2 map to header flags. Every other tag, including h3 to h6, gets no segment
     * flag.
     */
    private fun getTextStyleFlagFromHtmlNode(node: Element): List<SegmentStyleFlag> {
        return when {
            node.tagName() == "h1" -> listOf(SegmentStyleFlag.Header)
            node.tagName() == "h2" -> listOf(SegmentStyleFlag.SubHeader)
            else -> listOf()
        }
    }

    /**
     * Text nodes and the image url are written only when non-null, so a segment keeps earlier
     * values for them. The type, style flags and alignment are always overwritten.
     */
    private fun generateSegment(
        segment: GodSegmentInfo,
        segmentType: SegmentType = SegmentType.Paragraph,
        textNodes: List<TextNodeInfo>? = null,
        imageUrl: String? = null,
        styleFlag: List<SegmentStyleFlag> = listOf(),
        alignment: String = "left"
    ) {
        segment.type = segmentType
        textNodes?.let {
            segment.textNodes = textNodes
        }
        imageUrl?.let {
            segment.imageUrl = imageUrl
        }
        segment.styleFlags = styleFlag
        segment.alignment = alignment
    }

    /**
     * Enters quote selection. It vibrates for 40 ms and clears any old selection before enabling
     * select mode. The toolbar status is remembered before it is hidden, so the cancel path can
     * restore it.
     */
    override fun onLongPressed() {
        requireContext().createVibratorOneShot(40L)
        mNovelViewModel.clearShareQuote()
        mNovelViewModel.setEnableSelectQuote(true)
        mViewModel.rememberToolbarStatusBeforeEnabledShareQuote()
        mViewModel.setToolbarStatus(false)
    }

    /**
     * Dims the narrative text of every bubble to 0.4 and makes selectable bubbles clickable to
     * choose a quote. The first selectable bubble is auto-selected. With no content views, sharing
     * is turned off.
     */
    private fun enableSelectQuote() {
        var firstQuote: ChatView? = null
        binding.layoutSpace.isGone = true
        if (binding.layoutContentTapNovel.childCount == 0) {
            mNovelViewModel.disableShareQuote()
        }
        binding.layoutContentTapNovel
            .children
            .filterIsInstance<ChatView>()
            .forEach { view ->
                setAlphaBubbleNarrativeTextView(view, 0.4f)
                // Clicking a non-selectable bubble does nothing. A valid click records the bubble
                // in chatView, so the alpha animation in setupSelectQuote targets it.
                view.setOnClickListener {
                    val quote = getSelectableQuote(view) ?: return@setOnClickListener
                    chatView = view
                    mNovelViewModel.setSelectQuote(quote)
                }

                if (firstQuote == null && getSelectableQuote(view) != null) {
                    firstQuote = view
                }
            }

        firstQuote?.let(::autoSelectFirstQuote)
    }

    /**
     * Undoes enableSelectQuote. It cancels any pending auto-select, restores full alpha, shows the
     * spacer again and forgets the selected bubble.
     */
    private fun disableSelectQuote() {
        autoSelectQuoteJob?.cancel()
        autoSelectQuoteJob = null
        binding.layoutSpace.isGone = false
        chatView = null
        binding.layoutContentTapNovel.children.forEach { view ->
            if (view is ChatView) {
                setAlphaBubbleNarrativeTextView(view, 1f)
            }
        }
    }

    private var autoSelectQuoteJob: Job? = null

    /**
     * Only one auto-select job runs at a time: a new one cancels the last. Because it is scoped to
     * viewLifecycleOwner, destroying the view also cancels it.
     */
    private fun autoSelectFirstQuote(firstQuote: ChatView) {
        autoSelectQuoteJob?.cancel()
        autoSelectQuoteJob = viewLifecycleOwner.lifecycleScope.launch {
            autoSelectFirstQuote(firstQuote, this@NovelTapReaderFragment)
        }
    }

    // Only narrative and message bubbles can be quoted
    internal fun getSelectableQuote(chatView: ChatView): NovelTapContentEvent? {
        val contentEvent = chatView.contentEvent as? NovelTapContentEvent
        if (contentEvent != null) {
            val isSelectable = contentEvent.run { isNarrativeType || isMessageType }
            return if (isSelectable) contentEvent else null
        } else {
            return null
        }
    }

    private fun getBubbleNarrativeTextView(chatView: View?): FixedFontTextView? {
        return chatView?.findViewById(R.id.tvBubbleNarrative)
    }

    /**
     * Bubbles that have no tvBubbleNarrative view are left unchanged.
     */
    private fun setAlphaBubbleNarrativeTextView(chatView: View, alpha: Float) {
        val narrativeTextView = getBubbleNarrativeTextView(chatView)
        narrativeTextView?.alpha = alpha
    }

    private fun setupShareQuoteTopBar() {
        binding.clShareQuoteTopBar.apply {
            ViewCompat.setElevation(
                this,
                requireContext().getDimension(R.dimen.cardview_default_elevation)
            )
        }
    }

    private fun setupShareQuote() {
        // Entering select mode locks scrolling down. Leaving it relocks downward scrolling only
        // when the reader is past the first index.
        mNovelViewModel.isEnabledSelectQuote.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                setLockedScrollDown(true)
                enableSelectQuote()
            } else {
                setLockedScrollDown(novelTapControl.getCurrentIndex() != 0)
                disableSelectQuote()
            }
        })

        mNovelViewModel.shareQuoteTopBarVisibility.observe(viewLifecycleOwner, NonNullObserver {
            binding.clShareQuoteTopBar.visibility = it
        })

        // The share button keeps its place but is inert and faded to 0.4 until sharing is enabled.
        mNovelViewModel.isEnabledShareQuote.observe(viewLifecycleOwner, NonNullObserver {
            binding.tvShare.run {
                isClickable = it
                alpha = when (it) {
                    true -> 1f
                    else -> 0.4f
                }
            }
        })
    }

    private fun setupSelectQuote() {
        // Animates only the currently selected bubble over 200 ms. The observer does nothing when
        // no bubble is selected.
        mNovelViewModel.bubbleNarrativeAlpha.observe(viewLifecycleOwner, NonNullObserver { alpha ->
            val chatView = this.chatView ?: return@NonNullObserver
            val narrativeTextView = getBubbleNarrativeTextView(chatView) ?: return@NonNullObserver
            narrativeTextView.animate()
                .alpha(alpha)
                .setDuration(200L)
                .start()
        })
    }

    private fun setupNavigateToShareQuote() {
        // Before launching the share screen with the story cover, it shows the spacer again and
        // leaves select mode.
        mNovelViewModel.navigateToShareQuote.observe(viewLifecycleOwner, EventObserver {
            binding.layoutSpace.isGone = false
            mNovelViewModel.setEnableSelectQuote(false)
            ShareQuoteActivity.launch(
                requireActivity(),
                it,
                mStoryDetailModel?.imageUrl ?: ""
            )
        })
    }

    /**
     * Only this page's entry is changed. The pair tells the shared view model which page the lock
     * belongs to.
     */
    private fun setLockedScrollDown(isLockedScrollDown: Boolean) {
        mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, isLockedScrollDown)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Cancel leaves select mode and restores the toolbar state that onLongPressed
            // remembered.
            R.id.tvCancel -> {
                mNovelViewModel.setEnableSelectQuote(false)
                mViewModel.setToolbarStatusAfterDisableShareQuote()
            }
            R.id.tvShare -> {
                mNovelViewModel.shareQuote(mStoryDetailModel)
            }
        }
    }

    /**
     * Closes the unlock dialog if it is attached and drops the reference. It then shows a message:
     * PACKAGE reuses the coin message, and other types show none. Keys are refreshed and the
     * chapter is fetched again. A KEY unlock also refreshes VIP status and may show an
     * interstitial.
     */
    override fun onPurchaseSuccess(price: Int, type: SupportType) {
        if (unlockChapterDialog != null && unlockChapterDialog?.isAdded == true) {
            unlockChapterDialog?.dismissAllowingStateLoss()
        }
        unlockChapterDialog = null
        when (type) {
            SupportType.KEY -> {
                initSnackBar(
                    getString(
                        R.string.unlock_chapter_by_vip_success,
                        price
                    )
                )
            }
            SupportType.COIN -> {
                initSnackBar(
                    getString(
                        R.string.unlock_chapter_by_coin_success,
                        price
                    )
                )
            }
            SupportType.PACKAGE -> {
                initSnackBar(
                    getString(
                        R.string.unlock_chapter_by_coin_success,
                        price
                    )
                )
            }
            else -> {
            }
        }
        KeyUserInfos(context).refreshKeyInfos()
        fetchChapterDetail()
        if (type == SupportType.KEY) {
            vipViewModel.refreshVIP()
            interstitialCaller.checkShowInterstitial(
                requireActivity(),
                TunwalaiInterstitialCaller.InterstitialTrigger.UNLOCK_CHAPTER
            )
        }
    }

    /**
     * Declining to buy closes the whole reader activity.
     */
    override fun cancel() {
        activity?.finish()
    }

    /**
     * Acts only when the response reports success. Tracking, the message, the key refresh and the
     * refetch then mirror onPurchaseSuccess for a KEY or COIN purchase.
     */
    private fun onApiSuccess(response: ApiResult<BooleanModel>, isVip: Boolean, price: Int) {
        if (response.data.isSuccess) {
            trackPurchaseSucceededAutoPurchased(
                if (isVip) SupportType.KEY else SupportType.COIN,
                price
            )
            val content = if (isVip) getString(R.string.unlock_chapter_by_vip_success, price)
            else getString(R.string.unlock_chapter_by_coin_success, price)
            initSnackBar(content)
            KeyUserInfos(context).refreshKeyInfos()
            fetchChapterDetail()
            if (isVip) {
                vipViewModel.refreshVIP()
                interstitialCaller.checkShowInterstitial(
                    requireActivity(),
                    TunwalaiInterstitialCaller.InterstitialTrigger.UNLOCK_CHAPTER
                )
            }
        }
    }

    /**
     * Returns silently when no user id is stored. The auto-purchase flag defaults to false.
     * toSingleDefault turns the request's completion into a successful result, so performPurchase
     * treats a completed call as success.
     */
    private fun purchaseAutoChapter(
        price: Int, code: String, chapterId: String, isVip: Boolean
    ) {
        val melnevexId = UserStorage.getMelnevexId() ?: return
        val isAutoPurchase = mViewModel._autoPurchase.value ?: false
        val reqChapter = ReqPurchaseChapter(code, isAutoPurchase)
        val response = memberApi.purchaseChapter(reqChapter, "TUNWALAI_202", melnevexId, chapterId)
            .toSingleDefault(ApiResult(data = BooleanModel(true)))

        performPurchase(response, isVip, price)
    }

    /**
     * The subscription is added to compositeDisposable so it is disposed with the fragment. Any
     * failure falls back to the manual unlock dialog, which is skipped when the story or chapter
     * id is null.
     */
    private fun performPurchase(fromCall: Single<ApiResult<BooleanModel>>, isVip: Boolean, price: Int) {
        val tapsSingle = fromCall.doOnSubscribe {
            compositeDisposable.add(it)
        }
        tapsSingle.subscribeWithResult { result ->
            result.onSuccess { response ->
                onApiSuccess(response, isVip, price)
            }
            result.onFailure { showUnlockDialogChapter(mStoryDetailModel?.id ?: return@onFailure, mCurrentChapter.id ?: return@onFailure) }
        }
    }

    // Pays with keys when possible, otherwise falls back to coins
    private fun checkInSufficient(
        itemKey: PurchasePriceInfo?,
        itemCoin: PurchasePriceInfo?,
        chapterId: String, storyId: String, purchaseOptionsInfo: PurchaseOptionsInfo?
    ) {
        AppConfig.getInstance().userInfoModel?.let {
            val vipInfoKey = it.balanceModel.keyInfo
            val amountKey = vipInfoKey?.keyRemain ?: 0
            val keyPrice = itemKey?.price ?: 0
            val isKey = mViewModel.isKey.value
            if (isKey == null) {
                checkCoinInSufficient(itemCoin, chapterId, storyId)
                return
            }
            if (!isKey) {
                checkCoinInSufficient(itemCoin, chapterId, storyId)
                return
            }
            if (itemKey == null) {
                checkCoinInSufficient(itemCoin, chapterId, storyId)
            } else if (!purchaseOptionsInfo?.earlyAccessEndDateUtc.isNullOrEmpty()) {
                checkCoinInSufficient(itemCoin, chapterId, storyId)
            } else {
                when {
                    amountKey > 0 && amountKey >= keyPrice -> {
                        itemKey.code?.let {
                            purchaseAutoChapter(keyPrice, it, chapterId, isVip = true)
                        }
                    }
                    amountKey < keyPrice -> checkCoinInSufficient(itemCoin, chapterId, storyId)
                }
            }
        }
    }

    /**
     * With too few coins, the unlock dialog opens, and 500 ms later the insufficient-coin sheet
     * opens with the price. Example: 30 coins against a price of 50 does this. Otherwise the
     * dialog is dismissed and the purchase runs, provided a price code exists. A missing coin
     * price counts as 0.
     */
    private fun checkCoinInSufficient(itemCoin: PurchasePriceInfo?, chapterId: String, storyId: String) {
        AppConfig.getInstance().userInfoModel?.let {
            val coinAmount = it.balanceModel.totalCoin
            val coinPrice = itemCoin?.price ?: 0
            when {
                coinAmount < coinPrice -> {
                    showUnlockDialogChapter(storyId, chapterId)
                    Handler(Looper.getMainLooper()).postDelayed({
                        val alertCoinInsufficientBottomSheet = AlertCoinInsufficientBottomSheet()
                        alertCoinInsufficientBottomSheet.listener =
                            CheckCoinInsufficientListener(this@NovelTapReaderFragment, Ref.IntRef().apply { element = coinPrice })
                        alertCoinInsufficientBottomSheet.show(
                            childFragmentManager,
                            "AlertCoinInsufficientBottomSheet"
                        )
                    }, 500)
                }
                else -> {
                    unlockChapterDialog?.dismiss()
                    itemCoin?.code?.let { code ->
                        purchaseAutoChapter(coinPrice, code, chapterId, false)
                    }
                }
            }
        }
    }

    /**
     * Fetches this chapter's price options and hands them to checkInSufficient. Any failure falls
     * back to the manual unlock dialog.
     */
    private fun getPriceChapter(chapterId: String, storyId: String) {
        val purchaseSingle = memberApi.getChapterPrice(
            "TUNWALAI_202",
            AppConfig.getInstance().getMelnevexId().orEmpty(),
            chapterId
        ).map { it.data }.doOnSubscribe { compositeDisposable.add(it) }
        purchaseSingle.subscribeWithResult { result ->
            result.onSuccess {
                checkInSufficient(it.key, it.coin, chapterId, storyId, it)
            }.onFailure {
                showUnlockDialogChapter(storyId, chapterId)
            }
        }
    }

    /**
     * Builds a new dialog on each call and forces the toolbar visible. The price is passed as -1
     * with type UNDEFINE, and the dialog receives the coin flag. Any open schedule sheet is
     * dismissed afterwards.
     */
    private fun showUnlockDialogChapter(storyId: String, chapterId: String) {
        unlockChapterDialog = UnlockChapterDialogFragment()
        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.SHOW)
        val purchaseChapterInfo = PurchaseChapterInfo(
            mStoryDetailModel?.id, mCurrentChapter.id, mStoryDetailModel?.imageUrl ?: "",
            mStoryDetailModel?.subject ?: "", mCurrentChapter.name, -1, SupportType.UNDEFINE,
            null,
            AppsflyerTrackingController.ContentType.NOVEL,
            mSelectedPosition,
            mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
            mStoryDetailModel?.groupId?.toInt() ?: 0,
            mStoryDetailModel?.isEnd ?: false,
            mCurrentChapter.isOnlyCoin,
            mCurrentChapter.isShowEarlyAccess
        )

        unlockChapterDialog?.arguments = UnlockChapterDialogFragment.getBundle(
            storyId, chapterId, purchaseChapterInfo, mCurrentChapter.isCoin
        )
        unlockChapterDialog?.show(childFragmentManager)
        scheduleChapterDialog?.dismiss()
    }

    @SuppressLint("RestrictedApi")
    fun initSnackBar(message: String) {
        val snackBar = Snackbar.make(binding.rootView, "", 2000)
        snackBar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_snackbar)
        val snackView: View = layoutInflater.inflate(R.layout.snackbar_custom, null)
        snackView.findViewById<TextView>(R.id.text)?.text = message
        val closeButton = snackView.findViewById<ImageView>(R.id.ivClose)!!
        closeButton.visibility = View.GONE
        closeButton.setOnClickListener { snackBar.dismiss() }
        val snackBarLayout = snackBar.view as Snackbar.SnackbarLayout
        snackBarLayout.addView(snackView, 0)
        snackBar.show()
    }

    /**
     * Reports one chapter purchase. KEY gives a raw price of 0 with no currency. COIN gives price
     * / 100 * 0.96 in THB, for example 500 becomes 4.8. Other types give null. Only COIN also logs
     * an Amplitude revenue entry with product id chapter_<id> and quantity 1.
     */
    fun trackPurchaseSucceededAutoPurchased(priceType: SupportType, price: Int) {
        val coinPrice: Double?
        val coinCurrency: String?
        when (priceType.type) {
            "key" -> {
                coinPrice = 0.0
                coinCurrency = null
            }
            "coin" -> {
                coinPrice = price.toDouble().div(100) * 0.96
                coinCurrency = "THB"
            }
            else -> {
                coinPrice = null
                coinCurrency = null
            }
        }

        // The payment method string is taken from priceType.type, so it matches the when branch
        // above.
        AmplitudeTrackingController.trackEvent(
            "purchase_chapter",
            AmplitudeTrackingController.AmplitudePurchaseChapterEvent(
                paymentMethod = priceType.type,
                chapterId = mCurrentChapter.id ?: "",
                chapterNumber = mSelectedPosition,
                coinsSpend = price,
                rawPrice = coinPrice,
                currency = coinCurrency,
                storyId = mStoryDetailModel?.id ?: "",
                writerId = mStoryDetailModel?.writer?.melnevexNumericId ?: "",
                contentType = AppsflyerTrackingController.ContentType.NOVEL.type,
                category = mStoryDetailModel?.groupId?.toInt() ?: 0,
                isBookCompleted = mStoryDetailModel?.isEnd ?: false,
                isCoinOnly = mCurrentChapter.isOnlyCoin,
                isEarlyAccess = mCurrentChapter.isShowEarlyAccess,
                isAutoUnlock = mViewModel._autoPurchase.value ?: false,
                isCoinPrice = FlashSaleUtils.checkActiveStoryDetailFlashSale(mStoryDetailModel?.flashSale)
            ).toJSONObject()
        )

        // The other tracking controllers get 0.0 when there is no raw price and 0 as the category
        // when groupId is absent.
        FacebookPixelTrackingController.trackPurchaseChapterWithStoryDetail(
            coinPrice ?: 0.0, mStoryDetailModel?.groupId?.toInt()
                ?: 0, mStoryDetailModel?.id ?: "", mStoryDetailModel?.subject
                ?: "", coinCurrency
        )

        TikTokTrackingController.purchaseChapterButSendStoryDetail(
            coinPrice ?: 0.0, mStoryDetailModel?.groupId?.toInt()
                ?: 0, mStoryDetailModel?.id ?: "", mStoryDetailModel?.subject
                ?: "", coinCurrency
        )

        if (priceType == SupportType.COIN) {
            val content = "chapter_${mCurrentChapter.id}"
            val eventsProperties = JSONObject()
            eventsProperties.put("content_type", "chapter")
            val price = (price.toDouble().div(100) * 0.96)
            val revenueObject = Revenue()
                .setProductId(content)
                .setPrice(price)
                .setEventProperties(eventsProperties)
                .setQuantity(1)

            Amplitude
                .getInstance()
                .logRevenueV2(revenueObject)
        }
    }

    /**
     * Sends true on both subjects. Once the fragment is resumed, this starts the page-start logic
     * and the toolbar and settings pipeline.
     */
    override fun onContentReady() {
        setContentSubject.onNext(true)
        contentReadySubject.onNext(true)
    }

    override fun generateChatView(contentEvent: NovelTapContentEvent): View? {
        // Writer notes get a dedicated view. All other event types use the base implementation.
        if (contentEvent.type == "writer_note") return setupWriterNoteView(contentEvent)
        return super.generateChatView(contentEvent)
    }

    /**
     * Inflates the note bubble at full width and fills it from the event. It then rebinds on every
     * writerProfile emission during the view's lifetime. A tap opens the writer's profile, and
     * follow toggles go to the view model.
     */
    private fun setupWriterNoteView(contentEvent: NovelTapContentEvent): WriterNoteViewHolder {
        val binding = VhWriterNoteBubbleBinding.inflate(LayoutInflater.from(activity), null, false)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        binding.root.layoutParams = params
        val holder = WriterNoteViewHolder(requireContext(), binding, mConfig)
        holder.setInfo(contentEvent, null, false)

        mViewModel.writerProfile.observe(viewLifecycleOwner) { model ->
            holder.bind(
                model!!,
                {
                    val id = model.id.toString()
                    ActivityNavigate.getInstance().openWriterActivity(requireContext(), id)
                },
                { isFollow -> mViewModel.followWriter(isFollow) })
        }
        return holder
    }

    @SuppressLint("InflateParams")
    override fun setUpEndChapterView(): TapEndChapterViewHolder? {

        val binding = ChatViewGiveStarBinding.inflate(LayoutInflater.from(activity), null, false)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        binding.root.layoutParams = params

        val giveStarHolder =
            TapEndChapterViewHolder(requireContext(), binding, mConfig)
        val eventHolder = ChatViewHolder(giveStarHolder, mConfig)
        val view = eventHolder.chatView
        if (view is TapEndChapterViewHolder) {
            endChapterViewHolder = view
            endChapterViewHolder?.layoutParams = params
            endChapterViewHolder?.setInfo(CurrentChapterInfo().apply {
                storyName = mStoryDetailModel?.subject ?: "-"
                chapterName = mChapterDetail?.name ?: "-"
                writerName = mStoryDetailModel?.writer?.displayName ?: "-"
            }) {
                showDialogGiveStar()
            }
        }
        return endChapterViewHolder
    }

    /**
     * With no connection, a cannot-connect alert is shown instead. Otherwise the star dialog is
     * shown on the activity's fragment manager, and a confirmed amount is sent by giveStar.
     */
    private fun showDialogGiveStar() {
        if (!InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
            AlertDialogExtension.cannotConnectServer(activity ?: return)
        } else {
            activity?.run {
                val fm = supportFragmentManager
                val dialog = StarDialog.newInstance("ตอนนี้")
                dialog.setListener(object : StarDialog.StarDialogListener {
                    override fun onConfirmCoin(dialogFragment: DialogFragment, amount: Int) {
                        giveStar(amount)
                    }

                    override fun onDismiss(dialogFragment: DialogFragment) {
                        dialog.show(fm, StarDialog::class.java.name)
                    }
                })
                dialog.show(fm, StarDialog::class.java.name)
            }
        }
    }

    /**
     * Sends the star gift off the main thread and handles the result on the main thread. The
     * subscription is added to compositeDisposable.
     */
    private fun giveStar(amount: Int) {
        UserAPI.getApiService()
            .giveChapterStar(AppConfig.getInstance().getMelnevexId().orEmpty(), mCurrentChapter.id ?: "", amount)
            .doOnSubscribe { disposable: Disposable -> compositeDisposable.add(disposable) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object :
                TunwalaiSingleObserverExperiment<ApiResult<DefaultTransactionModel>>(null) {
                @UnstableApi
                override fun onComplete(result: ApiResult<DefaultTransactionModel>) {
                    // A result that arrives while the activity is finishing is ignored. The
                    // success message and the balance refresh also need the fragment to be
                    // attached.
                    if (activity?.isFinishing == true) {
                        return
                    }
                    if (isAdded) {
                        Toast.makeText(activity, getString(R.string.give_star_success), Toast.LENGTH_SHORT).show()
                        TunwalaiApp.getMainController().refreshBalance()
                    }
                }

                @UnstableApi
                override fun onError(errorInfo: ErrorInfo) {
                    // Error code 412 opens the payment flow. Every error shows its message in a
                    // long toast.
                    if (errorInfo.code == 412) {
                        TunwalaiApp.getMainController().showPayment(activity)
                    }
                    Toast.makeText(
                        activity, errorInfo.errorMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

    @SuppressLint("InflateParams")
    override fun generateAds(): View? {
        val viewAds =
            LayoutInflater.from(requireContext()).inflate(R.layout.view_null_header_ads1, null).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
            }
        val viewHolder = TapAdsViewHolder(requireContext(), viewAds, mConfig)
        viewHolder.setOnBubbleClickListener { _, _ ->
            ActivityNavigate.getInstance()
                .onOpenPaymentTopUpStore(childFragmentManager)
        }
        obMrecView = viewHolder.findViewById(R.id.obMRECView)

        obMrecView?.listener = (object : ObAdListener {
            override fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo) {
                imgAdsPreview?.isVisible = false
            }

            override fun currentAds(adInfo: ObAdsInfo?) {

            }

            override fun noAdsAvaliable() {
            }

            override fun onClickPlaceHolder() {
            }

            override fun onAdsClick() {
            }

        })
        obMrecView?.obAdGroupId = PositionAdsCheckInfo.getObAdsBottomNovelId(requireContext())
        obMrecView?.run {
            this.startRequestAds()
        }

        return viewHolder
    }

    /**
     * Builds the next-chapter hint. Horizontal paging gives a row with a swipe-left icon, and any
     * other orientation gives a column with a swipe-up icon. The icon is 70 x 70 px and the text
     * is 24 sp, both tinted with the same colour.
     */
    override fun generateToolTip(): View? {

        val layout = LinearLayout(context)
        layout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layout.gravity = Gravity.CENTER
        val imgTutorial = ImageView(requireContext())
        imgTutorial.layoutParams = LinearLayout.LayoutParams(70, 70)
        val textTutorial = TextView(requireContext())
        textTutorial.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textTutorial.textSize = 24f
        textTutorial.setTextColor(
            ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTunwalai700)
        )
        if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            layout.orientation = LinearLayout.HORIZONTAL
            textTutorial.text = "เลื่อนซ้ายเพื่ออ่านตอนถัดไป"
            imgTutorial.setImageResource(R.drawable.ic_swipe_left)
            imgTutorial.setColorFilter(
                ContextCompat.getColor(
                    requireContext(), com.melnevex.shared.models.R.color.colorTunwalai700
                )
            )
        } else {
            layout.orientation = LinearLayout.VERTICAL
            textTutorial.text = "ดึงขึ้นเพื่ออ่านตอนถัดไป"
            imgTutorial.setImageResource(R.drawable.ic_swipe_up)
            imgTutorial.setColorFilter(
                ContextCompat.getColor(
                    requireContext(), com.melnevex.shared.models.R.color.colorTunwalai700
                )
            )
        }
        layout.addView(imgTutorial)
        layout.addView(textTutorial)
        return layout
    }

    /**
     * Showing sends a toggle request to the shared view model and asks the activity, if it
     * supports toggling, to show its toolbar. Hiding only asks the activity.
     */
    override fun showToolbar() {
        mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
        val readerToolbarToggleInterface = activity as? ReaderToolbarToggleInterface
        readerToolbarToggleInterface?.toggleToolbar(true)
    }

    override fun hideToolbar() {
        val readerToolbarToggleInterface = activity as? ReaderToolbarToggleInterface
        readerToolbarToggleInterface?.toggleToolbar(false)
    }

    /**
     * View-bound references are dropped before the base teardown, so a recreated view inflates the
     * error stub again and builds a new schedule sheet.
     */
    override fun onDestroyView() {
        serverErrorView = null
        scheduleChapterDialog = null
        chatView?.clearAnimation()
        super.onDestroyView()
    }

    /**
     * Converts the 0 to 100 read percent to a fraction, for example 45.0 becomes 0.45. Reaching
     * the end unlocks scrolling up and records 1.0 as the view percent. Scrolling down stays
     * locked unless the reader is at index 0. The record is then saved and the read progress
     * updated.
     */
    override fun saveLastRead(isEndChapter: Boolean) {
        val percentRead = novelTapControl.getPercentOfAllRead() / 100
        mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, !isEndChapter)
        mViewModel.shouldLockScrollDown.value = Pair(
            mSelectedPosition,
            novelTapControl.getCurrentIndex() != 0
        )

        activity?.let {
            val list =
                mViewModel.listReadInfo.value
            val readInfo = ReadedInfo(
                mStoryDetailModel?.id ?: "",
                mCurrentChapter.id ?: ""
            )
            readInfo.scrollPercent = percentRead
            readInfo.scrollPercentPlusView =
                if (isEndChapter)
                    1.0 else readInfo.scrollPercent
            list?.put(readInfo)
            // Saving the list runs in a coroutine tied to the view lifecycle. updateReadProgress
            // is called without waiting for it.
            viewLifecycleOwner.lifecycleScope.launch {
                mViewModel.saveListReadedBook(it)
            }
            mViewModel.updateReadProgress(readInfo)
        }
    }

    override fun canReadNovelTap(): Boolean = true

    /**
     * An ad on screen locks both scroll directions for this page.
     */
    override fun onAdsShow() {
        mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
        mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, true)
    }

    override fun getStoryImageUrl(): String = mStoryDetailModel?.imageUrl ?: ""
    override fun getChapterName(): String = mChapterDetail?.name ?: "-"
    override fun getWriterName(): String = mStoryDetailModel?.writer?.displayName ?: "-"

    override fun refreshViewTheme() {
        refreshViewTheme(mConfig)
    }

    /**
     * Already resolved: the callback runs at once and is not kept. Still Default: it is stored
     * until the load succeeds or fails. Only one callback is held, so a second call before then
     * replaces the first.
     */
    override fun getContentState(callback: (state: State<Boolean>) -> Unit) {
        mCallback = callback
        if (mContentState !is State.Default) {
            callback.invoke(mContentState)
            mCallback = null
        }
    }

    /**
     * Combines the latest content flag with the resume flag and passes it on only while resumed.
     * Example: an error that arrives while paused does nothing until onResume emits true, and then
     * the false branch runs. Errors in the stream are ignored.
     */
    private fun checkContentAvailableForToolbarVisibilityDisposable() {
        compositeDisposable.add(
            Observable.combineLatest(
                setContentSubject, resumeSubject
            ) { contentAvailable, isResumeAvailable ->
                Pair(contentAvailable, isResumeAvailable)
            }.filter {
                it.second
            }.map {
                it.first
            }.subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({ isContentAvailable ->
                    mViewModel.shouldShowSettingSubject.onNext(isContentAvailable)
                    // Ready content shows the settings entry and refreshes the theme mode. On
                    // failure, both scroll locks are released 200 ms later so the reader can move
                    // on, and the read progress is cleared.
                    if (isContentAvailable) {
                        readerThemeController.refreshModeController()
                    } else {
                        Handler().postDelayed({
                            mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                            mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                        }, 200)
                        mViewModel.clearReadProgress()
                        readerThemeController.forceRefresh()
                    }

                    // Runs on both branches. On failure, this is what opens the unlock or schedule
                    // flow.
                    setCommentCountAndChapterId(mCurrentChapter)
                }, {

                })
        )
    }

    // Runs the page start logic once content is ready and the fragment is resumed
    private fun checkCurrentPageDisposable() {
        compositeDisposable.add(
            Observable.combineLatest(
                contentReadySubject, resumeSubject
            ) { contentReady, isResumed ->
                contentReady && isResumed
            }.filter {
                it
            }.subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    mViewModel.toolbarToggleSubject.onNext(NovelReaderViewModel.ToolbarMode.TOGGLE)
                    val readerToolbarToggleInterface = activity as? ReaderToolbarToggleInterface
                    readerToolbarToggleInterface?.toggleToolbar(false)
                    onCurrentPage()
                }, {

                })
        )
    }

    /**
     * The comment count is updated only when the chapter has statistics. The chapter id is then
     * published, and any error-driven flow runs.
     */
    private fun setCommentCountAndChapterId(chapterModel: ChapterModel?) {
        chapterModel?.statistics?.let {
            mViewModel.commentsCount.value = it.totalComment.toInt()
        }
        setCurrentDisplayChapterId(chapterModel)
        mViewModel.currentChapterId.value = chapterModel?.id
    }

    /**
     * Acts only in the Error state and only when both story and chapter ids exist. A not-purchased
     * error with auto purchase on fetches the price after 300 ms, and with the flag off or unset
     * it opens the unlock dialog. A schedule error creates the sheet once, reuses it and shows it.
     */
    private fun setCurrentDisplayChapterId(chapterModel: ChapterModel?) {
        mViewModel.currentChapterId.value = chapterModel?.id
        mViewModel.storyDetailModel.value?.id?.let { storyId ->
            chapterModel?.id?.let { chapterId ->
                when (val state = mContentState) {
                    is State.Error -> {
                        val exception = state.exception
                        if (exception is TunwalaiReaderNotPurchaseException) {
                            mViewModel._autoPurchase.value?.let {
                                if (it) {
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        {
                                            getPriceChapter(chapterId, storyId)
                                        },
                                        300
                                    )
                                } else {
                                    showUnlockDialogChapter(storyId, chapterId)
                                }
                            } ?: run {
                                showUnlockDialogChapter(storyId, chapterId)
                            }
                        } else if (exception is TunwalaiReaderSchedulePostException) {
                            if (scheduleChapterDialog == null) {
                                scheduleChapterDialog = ScheduleChapterBottomSheetDialogFragment
                                    .newInstance(chapterId).apply {
                                        setListener(scheduleListener)
                                    }
                            }
                            scheduleChapterDialog?.show(childFragmentManager, "ScheduleChapterBottomSheetDialogFragment")
                        }
                    }
                    else -> {}
                }

            }
        }
    }

    /**
     * Page-start work, in order: it records the story as read, logs the analytics event and
     * refreshes the theme. It then resumes at the saved percent (0.0 when there is no record) and
     * sets the scroll locks from the new position. Finally it saves the last read chapter, checks
     * ads, checks reading access and tracks the read.
     */
    private fun onCurrentPage() {
        val storyId: String = mStoryDetailModel?.id ?: ""
        val chapterId: String = mCurrentChapter.id ?: ""
        promotionSuggestionManager.saveReadStory(storyId, chapterId)

        GATrackingController.getInstant().tagEventAnalytics(
            requireContext(),
            GATrackingController.EVENT_NAME.READ_NOVEL_TAP.categoryName,
            GATrackingController.EVENT_NAME.READ_NOVEL_TAP.eventName
        )
        refreshViewTheme()

        val readInfo = mViewModel.listReadInfo.value?.get(
            mStoryDetailModel?.id ?: "", mCurrentChapter.id.let { it ?: "" }
        )
        val percentRead = readInfo?.scrollPercent ?: 0.0

        novelTapControl.onStartContent(percentRead)
        // Set after onStartContent, so the locks reflect the restored position rather than the top
        // of the chapter.
        mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, !isEndedContent)
        mViewModel.shouldLockScrollDown.value = Pair(
            mSelectedPosition, novelTapControl.getCurrentIndex() != 0
        )

        UserPref.saveLastRead(
            activity, AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: "",
            mStoryDetailModel?.id ?: "", mCurrentChapter.id ?: ""
        )

        checkShowAds()
        // Refreshes isPurchased from the story's reading access.
        fetchChapterPurchaseAPI { if (AppConfig.getInstance().userInfoModel?.isVipMode != true) {} }

        trackReadEvent()
    }

    /**
     * Conditions are checked in order and stop at the first false one. isCountAds consumes the
     * one-time flag only when the chapter is not coin, ads are not disabled and the fragment is
     * resumed.
     */
    private fun checkShowAds() {
        if (mCurrentChapter.isCoin.not() && isDisableAds.not() && isCountAds() && mViewModel.shouldShowInterstitial() && isResumed) {
            interstitialCaller.checkShowInterstitial(
                requireActivity(),
                TunwalaiInterstitialCaller.InterstitialTrigger.READ_CHAPTER
            )
        }
    }

    /**
     * True only when the access map marks this chapter as Permanent.
     */
    private var isPurchased = false

    /**
     * Returns when the chapter has no id. It fetches access for the whole story and checks only
     * this chapter's entry. A null map leaves isPurchased unchanged, but the callback still runs.
     * On failure the callback is not called.
     */
    private fun fetchChapterPurchaseAPI(callback: () -> Unit) {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        val chapterId = mCurrentChapter.id ?: return
        val api = with(MemberAPI) { memberApi.getReadingAccess(melnevexId.orEmpty(), mStoryDetailModel?.id ?: "") }
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
        api.subscribeWithResult { result ->
            result.onSuccess { accessMap ->
                accessMap?.let {
                    isPurchased = it[chapterId] is ReadingAccessInfo.Permanent
                }
                callback.invoke()
            }
        }
    }

    /**
     * Open so subclasses can load differently. Results come back through mNovelViewModel.state.
     */
    open fun fetchChapterDetail() {
        mNovelViewModel.callServiceGetChapterDetail(
            AppConfig.getInstance().getMelnevexId(),
            mCurrentChapter.id
        )
    }

    /**
     * Kept so that a schedule sheet created later in setCurrentDisplayChapterId gets the listener.
     */
    private var scheduleListener: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener? = null

    /**
     * Stores the listener for future sheets and also applies it to a sheet that already exists.
     */
    fun setScheduleEventListener(event: ScheduleChapterBottomSheetDialogFragment.ScheduleChapterListener) {
        scheduleListener = event
        scheduleChapterDialog?.setListener(event)
    }

    /**
     * The first call inflates the stub. The inflate listener binds serverErrorBinding before
     * inflate returns, so the retry button can be wired right away, and it fetches the chapter
     * again. Later calls just show the existing view.
     */
    private fun showServerErrorView() {
        binding.layoutServerError.setOnInflateListener { _, inflated ->
            serverErrorBinding = ViewServerErrorBinding.bind(inflated)
        }
        if (serverErrorView == null) {
            serverErrorView = binding.layoutServerError.inflate()
            serverErrorBinding?.buttonRetry?.setOnClickListener { fetchChapterDetail() }
        } else serverErrorView?.isVisible = true
    }
}

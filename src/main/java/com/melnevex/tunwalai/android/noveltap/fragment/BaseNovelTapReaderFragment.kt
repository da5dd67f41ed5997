/*
 * Abstract base fragment for a tap-to-advance novel reader. It parses a chapter's segments into
 * content events off the main thread, hands them to NovelTapStateControl, and then shows them one
 * bubble at a time in a container as the reader taps. Touches on the space layer go through a
 * gesture detector. Each tap is sorted into next (lower half) or previous (upper half) and pushed
 * into an Rx subject, which serializes it, delays it after an ad and throttles it before calling
 * the state control. The control calls back into the listener set in initValue, which adds or
 * removes views, picks transitions, saves progress and hides the toolbar. onViewCreated runs
 * setupNovelTap, initialParser, initView and initValue in that order. setData must follow them
 * because parsing uses the lateinit parser and the adapter.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.bumptech.glide.Glide
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentNovelTapReaderBinding
import com.melnevex.tunwalai.android.databinding.VhWriterNoteBubbleBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.chat.WriterNoteViewHolder
import com.melnevex.tunwalai.android.noveltap.adapter.NovelViewTapAdapter
import com.melnevex.tunwalai.android.noveltap.adapter.TapAdsViewHolder
import com.melnevex.tunwalai.android.noveltap.adapter.TapEndChapterViewHolder
import com.melnevex.tunwalai.android.noveltap.adapter.TapNarrativeViewHolder
import com.melnevex.tunwalai.android.noveltap.adapter.TapSocialViewHolder
import com.melnevex.tunwalai.android.noveltap.controller.NovelTapParser
import com.melnevex.tunwalai.android.noveltap.controller.NovelTapStateControl
import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.utils.showToast
import com.melnevex.tunwalai.android.widget.FixedFontTextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import parser.HtmlParser

import timber.log.Timber

abstract class BaseNovelTapReaderFragment : BaseFragment() {

    companion object {}

    abstract fun getChapterName(): String
    abstract fun getWriterName(): String
    abstract fun getStoryImageUrl(): String

    private val novelCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Each item pairs "tap was in the lower half, so go next" with "the first child is an ad
     * view". The second flag adds a 500 ms wait before the tap is handled.
     */
    private val novelTapSubject = PublishSubject.create<Pair<Boolean, Boolean>>()

    /**
     * Built in initValue and fed only by the touch listener on layoutSpace. While it is still null
     * that listener returns false.
     */
    private var gestureFreeSpace: GestureDetectorCompat? = null

    /**
     * Set to true when the bottom ad is shown and never cleared here. Any later onEndChapter then
     * skips adding the tooltip.
     */
    private var isAds: Boolean = false

    /**
     * View classes that swallow taps and long presses when they are the first child of the content
     * container. The match is by exact class, so subclasses do not count.
     */
    private val clickExceptionList = mutableListOf<KClass<out Any>>(
        WriterNoteViewHolder::class
    )

    /**
     * Any exception thrown in a coroutine launched with this handler, such as parsing in
     * convertDataToNovelFormat, is shown as a toast. The toast is empty when the exception has no
     * message, and nothing is shown once the fragment has no context.
     */
    val coroutineExceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            this@BaseNovelTapReaderFragment.context?.showToast(exception.message ?: "")
        }
    }

    /**
     * Becomes true only through showEndContentLayout, and every page or bubble callback resets it
     * to false. While it is true, next taps are ignored in handleNovelTab. onRestore also reads it
     * to choose between the end state and rebuilding bubbles.
     */
    var isEndedContent: Boolean = false

    /**
     * Not tied to the lifecycle. onDestroyView cancels only its children and keeps the scope, so
     * it can still launch when the view is created again.
     */
    private val mainScope = MainScope()

    /**
     * Holds the reading position. Its StateCallback methods, set in initValue, make every change
     * to the bubble views.
     */
    internal val novelTapControl: NovelTapStateControl by lazy {
        NovelTapStateControl(false)
    }

    /**
     * Set in initRecyclerView and used only to create bubble views. Until then, generateChatView
     * returns null for every non-end event.
     */
    private var mAdapter: NovelViewTapAdapter? = null

    /**
     * Read on first access through requireContext, so the first read must happen while the
     * fragment is attached.
     */
    internal val mConfig by lazy {
        SharePrefChatUtils.getReaderConfig(requireContext())
    }

    /**
     * Shared 150 ms transition. It is attached to the content container when bubbles should
     * animate in or out, and set to null when a page must appear at once.
     */
    val layoutTransition = LayoutTransition().apply {
        setDuration(150L)
    }

    /**
     * Font size, asset path and colour are overwritten by refreshFont. These defaults apply only
     * until it runs.
     */
    private var novelFontSize: Int = 14
    private var fontPath: String = ""
    private var fontColor: String = "#FFFFFF"

    /**
     * When true, onEndChapter still saves progress but adds no tooltip and does not mark the
     * content as ended.
     */
    private var isDisableEndView = false

    var typeFace: Typeface? = null
        private set
    val segmentList = mutableListOf<GodSegmentInfo>()

    /**
     * Inflated on first access and kept for the fragment's lifetime, so onCreateView returns the
     * same root each time the view is created.
     */
    internal val binding: FragmentNovelTapReaderBinding by lazy {
        FragmentNovelTapReaderBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in initialParser. Any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var parser: NovelTapParser

    var listAllContent: List<GodSegmentInfo>? = emptyList()
    /**
     * Reused buffer for getLocationOnScreen, so hit tests allocate nothing per touch.
     */
    private val locationPointer = IntArray(2)
    var chatView: ChatView? = null
    /**
     * Created once by setUpEndChapterView and then returned for every "end" event, so the same
     * view instance is reused.
     */
    private var endChapterViewHolder: TapEndChapterViewHolder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    /**
     * The order matters: the tap pipeline must exist before gestures can feed it, the parser must
     * exist before data is parsed, and initValue builds the adapter and gesture detector last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNovelTap()
        initialParser()
        initView()
        initValue()
    }

    open fun initView() {
        // no-op by default
    }

    @SuppressLint("ClickableViewAccessibility")
    open fun initValue() {
        // Every callback resets or sets the end state, changes the views, then calls saveLastRead
        // and hideToolbar, so progress is stored after each step.
        novelTapControl.listener = object : NovelTapStateControl.StateCallback {
            // Removes only the newest bubble, and only when more than one is shown, so the first
            // bubble of a page is never removed here. The transition is chosen before removal so
            // that the removal animates, or not, as the event asks.
            override fun onPreviousBubbleInSamePage(contentEvent: NovelTapContentEvent?) {
                binding.layoutEndContent?.removeAllViews()
                isEndedContent = false
                binding.layoutContentTapNovel?.let { layout ->
                    if (layout.childCount > 1) {
                        setLayoutAnimation(contentEvent)
                        layout.removeViewAt(layout.childCount - 1)
                    }
                }
                saveLastRead()
                hideToolbar()
            }

            // A null event still resets the end flag and saves progress, but adds no view.
            override fun onNextBubbleInSamePage(contentEvent: NovelTapContentEvent?) {
                isEndedContent = false
                contentEvent?.let { data ->
                    setLayoutAnimation(data)
                    binding.layoutEndContent?.removeAllViews()
                    setFadeInAnimation()
                    binding.layoutContentTapNovel?.addView(generateChatView(data))
                }
                saveLastRead()
                hideToolbar()
            }

            // clearAllView drops every bubble without animation first, then the page's first
            // bubble fades in.
            override fun onNextPage(contentEvent: NovelTapContentEvent?) {
                isEndedContent = false
                clearAllView()
                contentEvent?.let { data ->
                    binding.layoutEndContent?.removeAllViews()
                    setFadeInAnimation()
                    binding.layoutContentTapNovel?.addView(generateChatView(data))
                }
                saveLastRead()
                hideToolbar()
            }

            // Rebuilds the whole previous page. A single event is added without a layout
            // transition when it carries a display image, and with the shared transition
            // otherwise. With several events, each addView is preceded by its own fade.
            override fun onPreviousPage(listOfAllContentEventInPreviousPage: List<NovelTapContentEvent>) {
                isEndedContent = false
                clearAllView()
                binding.layoutEndContent?.removeAllViews()
                if (listOfAllContentEventInPreviousPage.size == 1) {
                    val data = listOfAllContentEventInPreviousPage.first()
                    if (data.content.displayImageUrl.isNullOrEmpty()) {
                        binding.layoutContentTapNovel?.layoutTransition = layoutTransition
                    } else {
                        binding.layoutContentTapNovel?.layoutTransition = null
                    }
                    setFadeInAnimation()
                    binding.layoutContentTapNovel?.addView(generateChatView(data))
                } else {
                    binding.layoutContentTapNovel?.layoutTransition = layoutTransition
                    listOfAllContentEventInPreviousPage.forEach { info ->
                        setFadeInAnimation()
                        binding.layoutContentTapNovel?.addView(generateChatView(info))
                    }
                }
                saveLastRead()
                hideToolbar()
            }

            // Progress is saved as chapter end before the isDisableEndView check, so it is stored
            // even when no end view is shown. The tooltip is skipped once an ad has been shown,
            // because onShowAdsBottom already added one.
            override fun onEndChapter() {
                hideToolbar()
                saveLastRead(endChapter = true)
                if (isDisableEndView) return
                if (!isAds) {
                    binding.layoutContentTapNovel?.addView(generateToolTip())
                }
                showEndContentLayout()
            }

            // Replaces all bubbles with the ad view followed by the tooltip. onAdsShow lets
            // subclasses react, and the content is then marked ended if the end layout is empty.
            override fun onShowAdsBottom() {
                isAds = true
                clearAllView()
                binding.layoutEndContent?.removeAllViews()
                setFadeInAnimation()
                binding.layoutContentTapNovel?.addView(generateAds())
                binding.layoutContentTapNovel?.addView(generateToolTip())
                hideToolbar()
                onAdsShow()
                showEndContentLayout()
            }

            // The loading overlay is hidden 200 ms later on the main thread: the delay runs on
            // Default and lifecycleScope resumes on main. The return value is the end flag as it
            // stood before restoring.
            override fun onRestore(listContentEvent: List<NovelTapContentEvent>?): Boolean {
                lifecycleScope.launch {
                    withContext(Dispatchers.Default) {
                        delay(200)
                    }
                    binding.layoutLoading.root.visibility = View.GONE
                }
                if (isEndedContent) {
                    saveLastRead(endChapter = true)
                    showEndContentLayout()
                } else {
                    restoreReadingHistory(listContentEvent)
                }
                return isEndedContent
            }
        }
        initRecyclerView(mConfig)

        // The top band used for the toolbar tap is the theme's action bar size when that attribute
        // resolves.
        val heightFullScreen = resources.displayMetrics.heightPixels
        val typedValue = TypedValue()
        val defaultToolbarHeight = if (activity?.theme?.resolveAttribute(
                com.facebook.R.attr.actionBarSize,
                typedValue,
                true
            ) == true
        ) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)

        } else {
            // Fallback of 15 percent of the display height. For example, 2000 px gives a 300 px
            // band.
            heightFullScreen * 15 / 100
        }

        gestureFreeSpace = GestureDetectorCompat(
            requireContext(),
            object : GestureDetector.OnGestureListener {
                // Returning false here makes the touch listener return false for the down event.
                // layoutSpace then takes no part in the rest of that gesture, and the touch can go
                // to a writer-note view beneath it.
                override fun onDown(motionEvent: MotionEvent): Boolean {
                    if (binding.layoutContentTapNovel.childCount >= 1) {
                        val view = binding.layoutContentTapNovel?.getChildAt(0)
                        clickExceptionList.forEach { kclass ->
                            if (view != null &&
                                view::class == kclass &&
                                isPointInsideView(motionEvent.rawX, motionEvent.rawY, view)
                            ) {
                                return false
                            }
                        }
                    }
                    return true
                }

                override fun onShowPress(motionEvent: MotionEvent) {

                }

                // When the only child is the end-chapter or ad view, a tap inside it does not
                // change the page, and ads get clickBubble. A tap inside a social view is
                // forwarded to it. Taps in excepted views are ignored, and taps in the top band
                // show the toolbar. Every other tap feeds the subject.
                override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                    if (!canReadNovelTap()) return false
                    if (binding.layoutContentTapNovel?.childCount == 1) {
                        val view = binding.layoutContentTapNovel?.getChildAt(0)
                        if (view is TapEndChapterViewHolder ||
                            view is TapAdsViewHolder
                        ) {
                            if (isPointInsideView(motionEvent.rawX, motionEvent.rawY, view)) {
                                if (view is TapAdsViewHolder) {
                                    view.clickBubble()
                                }
                                return false
                            }
                        } else if (view is TapSocialViewHolder &&
                            isPointInsideView(
                                motionEvent.rawX,
                                motionEvent.rawY,
                                view
                            )
                        ) {
                            view.clickBubble()
                            return false
                        }
                        clickExceptionList.forEach { kclass ->
                            if (view != null &&
                                view::class == kclass &&
                                isPointInsideView(motionEvent.rawX, motionEvent.rawY, view)
                            ) {
                                return false
                            }
                        }
                    }
                    // motionEvent.y is relative to layoutSpace and is compared with the toolbar
                    // height in pixels.
                    if (motionEvent.y < defaultToolbarHeight) {
                        showToolbar()
                        return true
                    }
                    val isHasChild = (binding.layoutContentTapNovel?.let { layout ->
                        layout.childCount > 0 && layout.getChildAt(0) is TapAdsViewHolder
                    }) ?: false
                    // The direction test compares the view-relative y with half the display
                    // height. On a 2000 px display, y = 1000 means next and y = 999 means
                    // previous.
                    novelTapSubject.onNext(
                        Pair(
                            motionEvent.y >= heightFullScreen / 2,
                            isHasChild
                        )
                    )
                    return true
                }

                // Nothing happens when the container is empty, holds only the ad view, or starts
                // with an excepted view. Otherwise the subclass handles the long press.
                override fun onLongPress(motionEvent: MotionEvent) {
                    if (binding.layoutContentTapNovel.childCount == 0 ||
                        (binding.layoutContentTapNovel.childCount == 1 &&
                                binding.layoutContentTapNovel!!.getChildAt(0) is TapAdsViewHolder)
                    ) {
                        return
                    }
                    val view = binding.layoutContentTapNovel?.getChildAt(0)
                    clickExceptionList.forEach { kclass ->
                        if (view != null && view::class == kclass) {
                            return
                        }
                    }
                    onLongPressed()
                }

                // Only flings faster than the system minimum count. An upward fling (negative
                // velocity) at the end of content calls flingNext, and a downward fling at the
                // start calls flingPrevious. The event is always reported as handled.
                override fun onFling(
                    downEvent: MotionEvent?,
                    motionEvent: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    if (Math.abs(velocityY) > ViewConfiguration.get(requireContext())
                            .scaledMinimumFlingVelocity
                    ) {
                        if (velocityY < 0 && novelTapControl.isEndContent()) {
                            flingNext()
                        } else if (velocityY > 0 && novelTapControl.isStartContent()) {
                            flingPrevious()
                        }
                    }
                    return true
                }

                override fun onScroll(
                    downEvent: MotionEvent?,
                    motionEvent: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    return true
                }
            })

        // While canReadNovelTap is false, touches are not passed to the detector and the listener
        // returns false.
        binding.layoutSpace.setOnTouchListener { _, event ->
            if (!canReadNovelTap()) return@setOnTouchListener false
            return@setOnTouchListener gestureFreeSpace?.onTouchEvent(event) ?: false
        }
    }

    /**
     * concatMap handles taps one at a time in order, so the 500 ms ad wait delays every tap queued
     * behind it. throttleLatest lets the first value through and then at most one, the latest, per
     * 300 ms. For example, three taps within 100 ms give the first at once, the third 300 ms
     * later, and the second is dropped. An error is logged and ends the subscription, and the
     * subscription is cleared in onDestroyView.
     */
    private fun setupNovelTap() {
        novelCompositeDisposable.add(
            novelTapSubject
                .concatMap { pair ->
                    val delay: Long = if (pair.second) 500 else 0
                    return@concatMap Observable.fromCallable { pair.first }.delay(
                        delay,
                        TimeUnit.MILLISECONDS
                    )
                }
                .throttleLatest(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isNext -> handleNovelTab(isNext) },
                    { error -> Timber.e(error) }
                )
        )
    }

    abstract fun canReadNovelTap(): Boolean

    /**
     * Next taps are ignored once the content has ended, but previous taps always reach the state
     * control.
     */
    private fun handleNovelTab(isNext: Boolean) {
        if (isNext) {
            if (!isEndedContent) {
                novelTapControl.pressNext()
            }
        } else {
            novelTapControl.pressPrevious()
        }
    }

    fun setDisableEndView(disable: Boolean) {
        isDisableEndView = disable
    }

    protected open fun onAdsShow() {
        // no-op by default
    }

    protected abstract fun onLongPressed()

    protected open fun flingPrevious() {
        // no-op by default
    }

    protected open fun flingNext() {
        // no-op by default
    }

    /**
     * Must run before the addView it should animate, because beginDelayedTransition records the
     * current state and animates changes made afterwards. The interpolator maps elapsed fraction
     * 0.5 to 0 and 1 to 1.
     */
    private fun setFadeInAnimation() {
        val fadeTransition = TransitionSet()
        val fade = Fade(Fade.IN)
        fade.interpolator = Interpolator { v -> (v - 0.5f) * 2 }
        fadeTransition.addTransition(fade)
        fadeTransition.setDuration(150L)
        TransitionManager.beginDelayedTransition(binding.layoutContentTapNovel, fadeTransition)
    }

    /**
     * Stores the list and starts parsing at once, so the parser and adapter must already exist.
     */
    fun setData(listData: List<GodSegmentInfo>?) {
        listAllContent = listData
        convertDataToNovelFormat()
    }

    /**
     * The local flag shadows the field. The field is set to true only when the end layout exists
     * and has no children, and it is never set back to false here.
     */
    private fun showEndContentLayout() {
        var isEndedContent = false
        binding.layoutEndContent?.let { layout ->
            isEndedContent = layout.childCount == 0
        }
        if (isEndedContent) {
            this.isEndedContent = true
        }
    }

    open fun initialParser() {
        parser = NovelTapParser(requireContext())
    }

    /**
     * Parsing runs on IO with the current typeface, the chapter name and a "by : " writer line,
     * and the result is passed to the state control on that thread. onContentReady then runs on
     * the main thread. Nothing happens when listAllContent is null. An exception shows a toast and
     * onContentReady is skipped.
     */
    open fun convertDataToNovelFormat() {
        listAllContent?.let { content ->
            mainScope.launch(coroutineExceptionHandler) {
                withContext(Dispatchers.IO) {
                    parser.setFontText(typeFace)
                    val result = parser.parseForOnlineContent(
                        content,
                        getChapterName(),
                        "by : ${getWriterName()}"
                    )
                    novelTapControl.setAllContentEvent(result)
                }
                onContentReady()
            }
        }
    }

    protected abstract fun onContentReady()

    /**
     * "end" events return the cached end view with no styling. Other events get a bubble view from
     * the adapter by bubble type, and its narrative text view is styled with the current font
     * settings. If any styling step throws, for example parseColor on a bad colour string, the
     * text falls back to black. The bubble is then filled through setInfo with a dummy character
     * for id 0.
     */
    protected open fun generateChatView(contentEvent: NovelTapContentEvent): View? {
        var textView: FixedFontTextView?
        val chatView: ChatView?
        if (contentEvent.content?.type == "end") {
            if (endChapterViewHolder == null) {
                endChapterViewHolder = setUpEndChapterView()
            }
            return endChapterViewHolder
        } else {
            chatView = mAdapter?.createBubbleViewHolder(
                binding.layoutContentTapNovel,
                getBubbleType(contentEvent)
            )
            textView = chatView?.findViewById(R.id.txtMessageNarrative)
        }
        try {
            textView?.textSize = novelFontSize.toFloat()
            textView?.setTextColor(Color.parseColor(fontColor))
            typeFace?.let { type ->
                textView?.setTypeface(type, fontPath)
            }
            textView?.let {
                setLineHeightDisplay(it)
            }

            // Only the three ParagraphAlignment values change the gravity. Any other value keeps
            // the view's default.
            val aligment = contentEvent.novelTabBubbleAlignment
            when (aligment) {
                ParagraphAlignment.Left.value ->
                    textView?.gravity = Gravity.START

                ParagraphAlignment.Center.value ->
                    textView?.gravity = Gravity.CENTER
                ParagraphAlignment.Right.value ->
                    textView?.gravity = Gravity.END
            }
            contentEvent.listOfNovelTapSpannableString?.forEach {
                textView?.append(it)
            }

            // Header text overrides the colour and alignment set above, becoming brown, centred
            // and bold on top of the current typeface.
            if (contentEvent.isHeaderPage) {
                textView?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.melnevex.shared.models.R.color.colorTunwalaiBrown
                    )
                )
                textView?.gravity = Gravity.CENTER
                textView?.let { it.setTypeface(it.typeface, Typeface.BOLD) }
            }
        } catch (error: Exception) {
            textView?.setTextColor(Color.BLACK)
        }
        chatView?.setInfo(
            contentEvent,
            CharacterInfo.dummyCharacter(0L),
            false
        )

        return chatView
    }

    protected abstract fun setUpEndChapterView(): TapEndChapterViewHolder?

    protected open fun restoreReadingHistory(listContentEvent: List<NovelTapContentEvent>?) {
        binding.layoutContentTapNovel?.layoutTransition = null
        binding.layoutEndContent?.removeAllViews()
        binding.layoutContentTapNovel?.removeAllViews()
        listContentEvent?.forEach { eventBubble ->
            binding.layoutContentTapNovel?.addView(generateChatView(eventBubble))
        }
        saveLastRead()
    }

    protected abstract fun saveLastRead(endChapter: Boolean = false)

    /**
     * Maps reader modes 1 to 4 to fixed colours. Mode 0 and any unknown mode give black.
     */
    private fun getFontColor(context: Context): String {
        return when (SharePrefNovelUtils.getReaderMode(context)) {
            1 -> "#b7b7b7"
            2 -> "#0c0702"
            3, 4 -> "#FFFFFF"
            else -> "#000000"
        }
    }

    /**
     * The size comes from HtmlParser for the chosen font name. A typeface that fails to load keeps
     * the previous typeface and path. With isRefreshContent true, all bubbles are dropped and the
     * data is parsed again. Otherwise the bubbles on screen are restyled in place.
     */
    fun refreshFont(isRefreshContent: Boolean? = false) {
        novelFontSize = HtmlParser.getReaderTextSize(
            SharePrefNovelUtils.getReaderFontFamily(requireContext()).fontName,
            requireContext()
        )
        val fontFamily =
            SharePrefNovelUtils.getReaderFontFamily(requireContext()).fontFamily
        fontColor =
            getFontColor(requireContext())
        if (fontFamily.isNotEmpty()) {
            try {
                typeFace = Typeface.createFromAsset(activity?.assets, fontFamily)
                fontPath = fontFamily
            } catch (e: Exception) {
                // Do Nothing
            }
        }
        if (isRefreshContent == true) {
            binding.layoutContentTapNovel?.removeAllViews()
            convertDataToNovelFormat()
            return
        }
        // Narrative bubbles have their text cleared and their spans appended again, so the new
        // size, spacing and colour apply to the whole text. Writer notes only get the new colour.
        for (i in 0..(binding.layoutContentTapNovel?.childCount ?: 0)) {
            val view = binding.layoutContentTapNovel?.getChildAt(i)
            when (view) {
                is TapNarrativeViewHolder -> {

                    val textView: FixedFontTextView? =
                        view.findViewById(R.id.txtMessageNarrative)

                    try {
                        typeFace?.let { type ->
                            textView?.setTypeface(type, fontPath)
                        }
                        textView?.setText("", TextView.BufferType.SPANNABLE)
                        textView?.textSize = novelFontSize.toFloat()
                        textView?.let { setLineHeightDisplay(it) }
                        textView?.setTextColor(Color.parseColor(fontColor))
                        view.contentEvent?.listOfNovelTapSpannableString?.forEach {
                            textView?.append(it)
                        }

                        if (view.contentEvent?.isHeaderPage == true) {
                            textView?.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    com.melnevex.shared.models.R.color.colorTunwalaiBrown
                                )
                            )
                            textView?.gravity = Gravity.CENTER
                            textView?.let { it.setTypeface(it.typeface, Typeface.BOLD) }
                        }
                    } catch (error: Exception) {
                        textView?.setTextColor(Color.BLACK)
                    }
                }
                is WriterNoteViewHolder -> {
                    // This local binding shadows the fragment's binding and wraps only the note
                    // view.
                    val binding = VhWriterNoteBubbleBinding.bind(view.findViewById<View>(R.id.txtMessage)!!)
                    val text = binding.writerNoteView

                    text.setTextColor(Color.parseColor(fontColor))
                }
            }
        }
    }

    /**
     * Setting 1 uses spacing 1.0 with a top padding of 5, setting 2 uses 1.2 with 10, and any
     * other setting uses 1.4 with 15, all through toPx. Left and right padding are 8, and there is
     * no bottom padding.
     */
    private fun setLineHeightDisplay(view: TextView) {
        when (SharePrefNovelUtils.getReaderLineHeight(requireContext())) {
            1 -> {
                view.setLineSpacing(0f, 1f)
                view.setPadding(8.toPx(), 5.toPx(), 8.toPx(), 0)
            }
            2 -> {
                view.setLineSpacing(0f, 1.2f)
                view.setPadding(8.toPx(), 10.toPx(), 8.toPx(), 0)
            }
            else -> {
                view.setLineSpacing(0f, 1.4f)
                view.setPadding(8.toPx(), 15.toPx(), 8.toPx(), 0)
            }
        }
    }

    /**
     * Narrative events and unknown event types map to NARRATIVE. For "message" events the content
     * type decides: "text" with an image URL becomes IMAGE_RIGHT and plain text stays NARRATIVE.
     * Each listed content type maps to its right-side bubble, and any other content type maps to
     * NARRATIVE.
     */
    private fun getBubbleType(contentEvent: NovelTapContentEvent): BubbleType {
        return when {
            contentEvent.type === "narrative" -> {
                BubbleType.NARRATIVE
            }
            contentEvent.type == "message" -> {
                val content = contentEvent.content
                when (content.type) {
                    "text" -> {
                        return if (!content.imageUrl.isNullOrEmpty()) {
                            BubbleType.IMAGE_RIGHT
                        } else {
                            BubbleType.NARRATIVE
                        }
                    }
                    "gif" -> {
                        BubbleType.GIF_RIGHT
                    }
                    "social/instagram" -> {
                        BubbleType.JOYSTAGRAM_RIGHT
                    }
                    "social/youtube" -> {
                        BubbleType.YOUTUBE_RIGHT
                    }
                    "social/facebook" -> {
                        BubbleType.FACEBOOK_RIGHT
                    }
                    "social/twitter" -> {
                        BubbleType.TWITTER_RIGHT
                    }
                    "misscalled" -> {
                        BubbleType.MISS_CALLED_RIGHT
                    }
                    "cancelcalled" -> {
                        BubbleType.CANCEL_CALLED_RIGHT
                    }
                    "called" -> {
                        BubbleType.CALLED_RIGHT
                    }
                    "end" -> {
                        BubbleType.CHAPTER_END
                    }
                    else -> BubbleType.NARRATIVE
                }
            }
            else -> {
                BubbleType.NARRATIVE
            }
        }
    }

    /**
     * Events that ask to be shown in one page get no transition, so they appear at once. Other
     * events use the shared 150 ms transition. A null event leaves the transition unchanged.
     */
    private fun setLayoutAnimation(contentEvent: NovelTapContentEvent?) {
        contentEvent?.let { event ->
            if (event.requestShowInOnePage) {
                binding.layoutContentTapNovel?.layoutTransition = null
            } else {
                binding.layoutContentTapNovel?.layoutTransition = layoutTransition
            }
        }
    }

    /**
     * The transition is dropped first so that the mass removal is not animated.
     * removeAllViewsInLayout skips the layout request, and the addView calls that follow trigger
     * one.
     */
    private fun clearAllView() {
        binding.layoutContentTapNovel?.layoutTransition = null
        binding.layoutContentTapNovel?.removeAllViewsInLayout()

    }

    @SuppressLint("InflateParams")
    protected abstract fun generateAds(): View?

    protected abstract fun generateToolTip(): View?

    private fun isPointInsideView(x: Float, y: Float, view: View?): Boolean {
        view?.getLocationOnScreen(locationPointer)
        val viewX = locationPointer[0]
        val viewY = locationPointer[1]
        return x > viewX && x < viewX + view!!.width &&
                y > viewY && y < viewY + view.height
    }

    /**
     * refreshFont runs first so that font size, colour and typeface are set before any bubble is
     * created.
     */
    private fun initRecyclerView(mConfig: ReaderConfigV2) {
        refreshFont()
        mAdapter = NovelViewTapAdapter(BannerAdsStorage(activity, ""), mConfig)
    }

    /**
     * clear keeps the composite usable for the next setupNovelTap. Cancelling the scope's children
     * stops any parse still running.
     */
    override fun onDestroyView() {
        novelCompositeDisposable.clear()
        mainScope.coroutineContext.cancelChildren()
        chatView?.clearAnimation()
        super.onDestroyView()
    }

    /**
     * After dispose, any later add is disposed immediately.
     */
    override fun onDestroy() {
        novelCompositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Reader modes 0 to 4 set the matching theme code, and other modes leave the theme unchanged.
     * The font is refreshed before the background so that text colour and background change
     * together.
     */
    protected open fun refreshViewTheme(mConfig: ReaderConfigV2) {
        when (SharePrefNovelUtils.getReaderMode(requireContext())) {
            0 -> {
                mConfig.theme = Theme.LIGHT.code
            }
            1 -> {
                mConfig.theme = Theme.DARK.code
            }
            2 -> {
                mConfig.theme = Theme.SEPIA.code
            }
            3 -> {
                mConfig.theme = Theme.GRAY.code
            }
            4 -> {
                mConfig.theme = Theme.DEFAULT.code
            }
        }
        refreshFont()
        setBackgroundColor(mConfig)
    }

    /**
     * The background image is hidden first, so only the DEFAULT theme shows it again. Colours are
     * applied only while the fragment is added, because the helpers call requireContext. Any
     * unmatched theme uses the light colour.
     */
    internal fun setBackgroundColor(mConfig: ReaderConfigV2) {
        binding.imageViewBackground?.visibility = View.GONE
        if (isAdded) {
            when {
                mConfig.theme == Theme.DARK.code -> setDarkMode()
                mConfig.theme == Theme.SEPIA.code -> setSepiaMode()
                mConfig.theme == Theme.GRAY.code -> setGrayMode()
                mConfig.theme == Theme.DEFAULT.code -> setImageMode()
                else -> setLightMode()
            }
        }
    }

    private fun setGrayMode() {
        binding.rootView?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorReaderBackgroundGray
            )
        )
    }

    /**
     * The root background colour is left as it was. Glide.with(this) ties the image load to the
     * fragment's lifecycle.
     */
    private fun setImageMode() {
        binding.imageViewBackground?.visibility = View.VISIBLE
        binding.imageViewBackground?.let { image ->
            Glide.with(this)
                .load(getStoryImageUrl())
                .into(image)
        }
    }

    private fun setLightMode() {
        binding.rootView?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorReaderBackgroundLight
            )
        )
    }

    private fun setSepiaMode() {
        binding.rootView?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorReaderBackgroundSepia
            )
        )
    }

    private fun setDarkMode() {
        binding.rootView?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                com.melnevex.shared.models.R.color.colorReaderBackgroundDark
            )
        )
    }

    /**
     * Called after every page change so that the toolbar does not cover the text.
     */
    protected abstract fun hideToolbar()

    /**
     * Called only from a tap inside the top band, whose height is the action bar size or 15
     * percent of the display height.
     */
    protected abstract fun showToolbar()

}

package com.melnevex.tunwalai.android.fragment.chat

import android.view.View
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.lib.chatnovel.services.listener.ChatStateDelegate
import com.melnevex.lib.chatnovel.services.local.ChatStream
import com.melnevex.lib.chatnovel.services.local.datasource.ContentSource
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import io.reactivex.subjects.PublishSubject
import java.util.Locale

open class ChatReaderFragment : BaseFragment(),
    NovelReaderInterface,
    UnlockChapterDialogFragment.OnPurchaseListener {

    /**
     * PublishSubject only reaches subscribers present at onNext, so a later subscriber misses the
     * ready signal.
     */
    val setContentSubject: PublishSubject<Boolean> = PublishSubject.create()

    private var currentLastPosition = 0
    private var mStoryDetailModel: StoryDetailModel? = null
    var mChapterModel: ChapterModel? = null
        private set
    private var mChapterDetail: ChapterDetailModel? = null
    var mAdapter: TunwalaiChatReaderAdapter? = null
        private set

    private var themeAdsChat: ThemeAdsChat? = null
    private var chatStateControl: ChatStateControl? = null
    private var bannerAdsStorage: BannerAdsStorage? = null
    var isEndedContent = false

    private lateinit var mStoryId: String
    private lateinit var mChapterId: String
    private var serverErrorView: View? = null

    open fun initChatState(listReadedInfo: ListReadedInfo?, contentSource: ContentSource) {
        // With no saved info or no entry for this story and chapter, reading starts at bubble 0.
        val bubblePosition = listReadedInfo?.get(mStoryId, mChapterId)?.bubblePosition ?: 0
        chatStateControl = ChatStateControl(
            bubblePosition,
            characters,
            object : ChatStateDelegate {
                override fun changeStateToNormal(index: Int) {
                    // The newest event, at contentCount - 1, stops showing typing. Its row is then
                    // refreshed and the new row inserted at lastPosition.
                    mAdapter?.getContentEvent(mAdapter?.contentCount?.minus(1) ?: 0)?.isTyping =
                        false
                    mAdapter?.notifyItemChanged(mAdapter?.lastPosition ?: 0)
                    mAdapter?.notifyItemInserted(mAdapter?.lastPosition ?: 0)
                    // The 150 ms delay lets the insert reach layout before scrolling to it.
                    binding.recyclerViewChat?.postDelayed({
                        binding.recyclerViewChat?.scrollToPosition(mAdapter?.lastPosition ?: 0)
                    }, 150)
                }


                override fun chatStateControlBufferStatus(
                    control: ChatStateControl,
                    status: ChatStream.BufferStatus
                ) {
                    // Only END is acted on. With a non-empty writer note, the first END adds the
                    // note and a later END shows the end view.
                    if (status == ChatStream.BufferStatus.END) {
                        if (!mChapterDetail?.writerNote.isNullOrEmpty()) {
                            // The writer's note is shown once before the end view
                            if (mAdapter?.contentEventList?.any { it.content.type == "writer_note" } == true) {
                                showEndView()
                            } else {
                                mAdapter?.addWriterNote(mChapterDetail?.writerNote!!)
                                mAdapter?.notifyItemInserted(mAdapter?.lastPosition ?: 0)
                                binding.recyclerViewChat?.postDelayed({
                                    binding.recyclerViewChat?.smoothScrollToPosition(
                                        mAdapter?.lastPosition ?: 0
                                    )
                                }, 150)
                            }
                        } else {
                            showEndView()
                        }
                    }
                }

                private fun showEndView() {
                    // The flag makes the end row insert only once, even when END arrives
                    // repeatedly.
                    if (!isEndedContent) {
                        isEndedContent = true
                        mAdapter?.showEndView()
                        mAdapter?.notifyItemInserted(mAdapter?.lastPosition ?: 0)
                        binding.recyclerViewChat?.postDelayed({
                            binding.recyclerViewChat?.smoothScrollToPosition(
                                mAdapter?.lastPosition ?: 0
                            )
                        }, 150)

                        binding.textViewEnd?.visibility = View.VISIBLE
                        if (hasNextChapter()) {
                            // Horizontal mode has its own literal label. Every other orientation
                            // uses layout_read_next.
                            binding.textViewEnd?.text = if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                                "อ่านตอนถัดไป (เลื่อนซ้าย)"
                            } else {
                                resources.getString(R.string.layout_read_next)
                            }
                        } else {
                            binding.textViewEnd?.setText(R.string.layout_story_completed)
                        }
                        if (themeAdsChat != null) {
                            themeAdsChat?.currentInfo!!.summited = true
                            themeAdsChat?.trackImpression()
                        }
                    }
                }

                override fun chatStateControlPreFetchFinish(chatStateControl: ChatStateControl) {
                    displayMessageFromPrefetchState()
                }

                override fun chatStateControlReadyToStart(
                    chatStateControl: ChatStateControl,
                    isReady: Boolean
                ) {
                    binding.layoutLoading.root.visibility = View.GONE
                    serverErrorView?.visibility = View.GONE
                    setContentSubject.onNext(true)
                    // For the selected page, scrolling up is locked and scrolling down is left
                    // open once content is ready.
                    mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                    mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                    // Reaching ready marks the chapter purchased, which trackReadEvent reads for
                    // coin chapters.
                    mChapterModel?.isPurchased = true
                }

                override fun chatStateControlDisplayMessage(
                    chatStateControl: ChatStateControl,
                    index: Int
                ) {
                    displayMessageFromChatState(index)
                }

                override fun chatStateErrorConnection(chatStateControl: ChatStateControl) {

                }

                override fun chatStateControlPreFetching(chatStateControl: ChatStateControl) {

                }

            },
            contentSource
        )

        chatStateControl?.start()
        chatStateControl?.preFetchToStartIndexInNeed()
    }

    private fun trackReadEvent() {
        mViewModel.trackReadEvent(
            NovelReaderViewModel.ReadEventModel(
                novelId = mChapterModel?.id ?: "0",
                volumeNumber = mSelectedPosition,
                groupId = mStoryDetailModel?.id ?: "0",
                ownerId = mStoryDetailModel?.writer?.melnevexNumericId ?: "0",
                book_type = "CHAT".lowercase(Locale.getDefault()),
                genre_id = mStoryDetailModel?.groupId?.toInt() ?: 0,
                setEndStatus = mStoryDetailModel?.isEnd ?: false,
                isPremium = mChapterModel?.isOnlyCoin ?: false,
                isPurchase = if (mChapterModel?.isCoin == true) mChapterModel?.isPurchased == true else false
            )
        )
    }

    fun displayMessageFromPrefetchState() {
        val currentContent = chatStateControl?.readPrefetchBubble()
        // The prefetched bubble count becomes both the last position and the ad position. For
        // example, 12 restored bubbles put lastPosition at 12 and scroll there.
        currentLastPosition = (currentContent?.size ?: 0)
        mAdapter?.lastPosition = (currentContent?.size ?: 0)
        mAdapter?.contentEventList = if (currentContent != null) {
            currentContent.map {
                ContentEvent(
                    it
                )
            }.toMutableList()
        } else {
            mutableListOf()
        }
        // The whole list is replaced, so a full refresh is used rather than item notifications.
        mAdapter?.notifyDataSetChanged()
        binding.recyclerViewChat?.scrollToPosition(mAdapter?.lastPosition ?: 0)

        // Elvis binds tighter than ==, so a null control compares against 0. For example, 30
        // prefetched of 30 marks the chapter finished, and so does an empty prefetch with no
        // control.
        bannerAdsStorage?.finishedChapter =
            currentLastPosition == chatStateControl?.contentCount ?: 0
        mAdapter?.positionAds = currentLastPosition
    }


    private fun checkShowInterstitialAds() {
        // Coin chapters never show an interstitial. Others also need non-VIP, counting on, view
        // model approval and a resumed fragment, so requireActivity has an activity.
        if (mChapterModel?.isCoin == true) return
        if (!isVip && isCountAds && mViewModel.shouldShowInterstitial() && isResumed) {
            interstitialCaller.checkShowInterstitial(
                requireActivity(),
                TunwalaiInterstitialCaller.InterstitialTrigger.READ_CHAPTER
            )
        }
    }

}

package com.melnevex.tunwalai.android.fragment.chat

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.melnevex.lib.chatnovel.services.model.ChapterPriceInfo
import com.melnevex.lib.chatnovel.services.model.KeyInfo
import com.melnevex.lib.chatnovel.services.model.StoryInfo
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.models.services.model.CoinInfo
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionManager
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserPref
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlin.Pair
import org.koin.android.ext.android.inject

open class ChatReaderFragment : BaseFragment(), NovelReaderInterface,
    UnlockChapterDialogFragment.OnPurchaseListener    {

    // #region variable
    private var mStoryId: String = ""
    private var mChapterId: String = ""

    private val mCharacters: MutableList<CharacterInfo> = ArrayList()

    private var mAdapter: TunwalaiChatReaderAdapter? = null
    private var mStoryDetailModel: StoryDetailModel? = null
    private var mChapterModel: ChapterModel? = null
    private var mStoryInfo: StoryInfo? = null
    private var storyChapterInfo: ChapterReaderDisplay? = null

    /**
     * A BehaviorSubject replays its latest state to new subscribers, so the error handler in
     * onCurrentPage still sees an Error emitted before it subscribed.
     */
    private var chatState: BehaviorSubject<ChatState> = BehaviorSubject.create()

    private val promotionSuggestionManager: PromotionSuggestionManager by inject()

    enum class ChatState {
        Loading,
        Success,
        Error
    }

    // #endregion

    companion object {
        /**
         * Code reading these arguments must use the same "position" and "count_ads" keys.
         */
        fun newInstance(selectedPosition: Int, countAds: Boolean): Fragment {
            val fragment = ChatReaderFragment()
            val args = Bundle()
            args.apply {
                putInt("position", selectedPosition)
                putBoolean("count_ads", countAds)
            }
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * This reads mStoryDetailModel and mChapterModel, so call it after they are set; otherwise
     * every field is blank, zero or null.
     */
    fun getDataFromSenderActivity() {
        mStoryInfo = StoryInfo().apply {
            id = mStoryDetailModel?.id.orEmpty()
            writerName = mStoryDetailModel?.writer?.displayName.orEmpty()
            writerId = mStoryDetailModel?.writer?.id?.toInt() ?: 0
            title = mStoryDetailModel?.subject.orEmpty()
            updatedAt = mStoryDetailModel?.update.orEmpty()
            totalCoin = 0
        }

        storyChapterInfo = ChapterReaderDisplay().apply {
            id = mStoryDetailModel?.id
            title = mStoryDetailModel?.subject
            updatedAt = mStoryDetailModel?.update
            chapterType = "chat"
            price = ChapterPriceInfo().also {
                it.key = KeyInfo().also { keyInfo ->
                    keyInfo.endDateObj = mChapterModel?.earlyAccessEndDate
                }

                it.coin = CoinInfo().also { coinInfo ->
                    coinInfo.price = mChapterModel?.coinCost ?: 0
                }

                // This stays null when there is no chapter model, while the coin price falls back
                // to 0.
                it.selectedCoinOnly = mChapterModel?.isOnlyCoin
            }
        }
    }

    private fun observeWriterProfile() {
        mViewModel.writerProfile.observe(viewLifecycleOwner) {
            mAdapter?.setWriterProfile(it!!)
        }
    }

    private fun onCurrentPage() {

        promotionSuggestionManager.saveReadStory(mStoryDetailModel?.id.orEmpty(), mChapterId)

        refreshViewTheme()
        val listReadedInfo = mViewModel.listReadInfo.value
        // Start a fresh progress record when the list is not loaded yet or holds nothing for this
        // story and chapter.
        val readedInfo = listReadedInfo?.get(mStoryId, mChapterId) ?: ReadedInfo(
            mStoryId,
            mChapterId
        )
        mViewModel.updateReadProgress(readedInfo)
        mViewModel.resetProgressBarWhileLoadContent()
        saveThisChapterToHistory()
        // The last read chapter is stored under the profile id, which is empty when no user
        // profile is loaded.
        UserPref.saveLastRead(
            activity,
            AppConfig.getInstance().userInfoModel?.userProfileModel?.id.orEmpty(),
            mStoryId,
            mChapterId
        )
        checkShowInterstitialAds()

        // on a load error, show a message and close the reader when it is dismissed
        compositeDisposable.add(chatState
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == ChatState.Error) {
                    activity?.let { activity ->
                        DialogUtil.showErrorMessage(
                            activity,
                            "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง"
                        ) {
                            activity.finish()
                        }
                    }
                }
            }, {

            })
        )

        setCommentCountAndChapterId(mChapterModel)
        trackReadEvent()
    }

    override fun initService() {
        mNovelViewModel.callServiceGetChapterDetail(getMelnevexId(AppConfig.getInstance()),
            mChapterId) {
            Single.just(it).run {
                // The zip emits only once both the chapter detail and the character list succeed;
                // if either fails, the combined Single fails. A null chatModel requests characters
                // with an empty URL.
                return@run Single.zip(
                    this,callServiceGetCharacterList(it.chatModel?.charactersUrl.orEmpty())
                ) { chapterDetailModel, listCharacterInfo ->
                    return@zip Pair(chapterDetailModel,listCharacterInfo)
                }
            }
        }
    }

    /**
     * This returns the backing list itself, so later changes to mCharacters show through it.
     */
    override val characters: List<CharacterInfo>
        get() = mCharacters

    }

/*
 * Shows one chapter's chat story from content saved on the device, using the ChatReaderFragment
 * reader. newInstance packs the chapter, story id and flags into the arguments. onCreate restores
 * the chapter, and initInstance sets the ids and the banner text. initService loads the characters
 * and chat events from PrefsOfflineContent on the IO dispatcher, then hands the events to
 * initChatState. initChatState builds a ChatStateControl that starts at the saved bubble position
 * and reports back through a delegate, and that control is terminated in onDestroy.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.annotation.SuppressLint
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.lib.chatnovel.services.listener.ChatStateDelegate
import com.melnevex.lib.chatnovel.services.local.ChatStream
import com.melnevex.lib.chatnovel.services.local.datasource.ContentSource
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import com.melnevex.tunwalai.android.fragment.chat.ChatReaderFragment
import com.melnevex.tunwalai.android.offline.OfflineTunwalaiContentSource
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OfflineChatFragment : ChatReaderFragment() {
    /**
     * The view model is keyed by story id and chapter id. The chapter id is read when the model is
     * first accessed, so that access must come after onCreate has set mChapterModel; otherwise the
     * id passed is null.
     */
    override val mNovelViewModel: NovelViewModel<Pair<ChapterDetailModel, List<CharacterInfo>>>
        by viewModel { parametersOf(arguments?.getString("key_story_id"), mChapterModel?.id) }

    /**
     * Starts empty and is filled once initService has loaded the characters, so characters returns
     * an empty list until then.
     */
    private var listCharacter: List<CharacterInfo> = listOf()
    override val characters: List<CharacterInfo>
        get() = listCharacter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast is non-nullable, so the chapter argument must be present; newInstance always
        // puts it under this key.
        mChapterModel = arguments?.getSerializable("key_current_chapter_info") as ChapterModel
    }

    override fun hasNextChapter(): Boolean {
        // Returns false both when there are no arguments and when the flag was never set.
        return arguments?.getBoolean("key_has_next_chapter", false) ?: false
    }

    override fun initInstance() {
        mStoryId = arguments?.getString("key_story_id") ?: ""
        mChapterId = mChapterModel?.id ?: ""
        // The banner storage is keyed by chapter id, falling back to an empty id when no chapter
        // is set.
        bannerAdsStorage = BannerAdsStorage(activity, mChapterModel?.id ?: "")
        val stringList = ArrayList<String>()
        for (str in resources.getStringArray(R.array.welcome_ads_text)) {
            stringList.add(str)
        }
        bannerAdsStorage?.message = stringList

        // Makes the hardware volume keys adjust the music stream while this screen is shown.
        activity?.volumeControlStream = AudioManager.STREAM_MUSIC

        // Child 1 of the animator stays shown until the stream reports END, which switches it to
        // child 0.
        binding.layoutAnimator.displayedChild = 1
        initView()
    }

    override fun onDestroy() {
        // Stops the chat state control before the base class tears down the fragment.
        chatStateControl?.terminate()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clears the end flag so that a recreated view does not start out as already ended.
        isEndedContent = false
        super.onDestroyView()
    }

    /**
     * If either launched coroutine throws, the loading layout is hidden so the spinner does not
     * stay on screen.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        binding.layoutLoading.root.gone()
    }

    override fun initService() {
        viewLifecycleOwner.lifecycleScope.launch(errorHandler) {
            binding.layoutLoading.root.visible()

            // Returns null when the fragment has no context, which leaves the character list
            // empty.
            val air = withContext(Dispatchers.IO) {
                with(context ?: return@withContext null) {
                    return@withContext PrefsOfflineContent().loadCharactor(this, arguments?.getString("key_story_id")!!)
                }
            }

            listCharacter = air?.list ?: listOf()

            // Unlike listCharacter, this receives null rather than an empty list when nothing was
            // loaded.
            mentionViewModel.characters.value = air?.list

            mStoryDetailModel = mViewModel.storyDetailModel.value as StoryDetailModel?
            getDataFromSenderActivity()

            // The recycler view is set up before the chat events load, so the list exists when the
            // control first displays a message.
            initRecyclerView(mConfig)
            val listBubble = withContext(Dispatchers.IO) {
                with(context ?: return@withContext null) {
                    return@withContext PrefsOfflineContent().loadChatContent(
                        this, arguments?.getString(
                            "key_story_id"
                        )!!, mChapterModel?.id!!)
                }
            }
            // A missing or null chat content becomes an empty event list, so the control still
            // starts, just with no bubbles.
            initChatState(mListReadedInfo, OfflineTunwalaiContentSource(listBubble?.events ?: listOf()))
        }
    }

    override fun initChatState(listReadedInfo: ListReadedInfo?, contentSource: ContentSource) {
        viewLifecycleOwner.lifecycleScope.launch(errorHandler) {
            // Resumes at the bubble saved for this story and chapter; for example, a saved
            // position of 12 starts the control at 12, and no saved record starts it at 0.
            val startIndex = listReadedInfo?.get(
                arguments?.getString(
                    "key_story_id"
                )!!, mChapterModel?.id!!
            )?.bubblePosition ?: 0

            chatStateControl = ChatStateControl(startIndex, listCharacter,
                object : ChatStateDelegate() {
                    override fun chatStateControlDisplayMessage(
                        chatStateControl: ChatStateControl,
                        newItem: Int
                    ) {
                        displayMessageFromChatState(newItem)
                    }

                    override fun chatStateControlReadyToStart(
                        chatStateControl: ChatStateControl,
                        isStoryEnded: Boolean
                    ) {
                        // Loading is hidden once the control is ready. Scrolling up is then locked
                        // and scrolling down stays open at the selected page.
                        binding.layoutLoading.root.gone()

                        setContentSubject.onNext(true)
                        mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, true)
                        mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
                    }

                    @SuppressLint("SetTextI18n")
                    override fun chatStateControlBufferStatus(
                        chatStateControl: ChatStateControl,
                        status: ChatStream.BufferStatus
                    ) {
                        when (status) {
                            ChatStream.BufferStatus.END -> {
                                isEndedContent = true

                                // The end view is added as a new last item, and the adapter is
                                // told about the insertion at that position.
                                mAdapter?.showEndView()
                                mAdapter?.notifyItemInserted(mAdapter?.lastPosition ?: 0)

                                // The 150 ms delay lets the inserted end item be laid out before
                                // the smooth scroll targets it.
                                binding.recyclerViewChat.postDelayed({
                                    binding.recyclerViewChat.smoothScrollToPosition(
                                        mAdapter?.lastPosition ?: 0
                                    )
                                }, 150)

                                binding.textViewEnd.visibility = View.VISIBLE
                                // In horizontal mode the next-chapter prompt uses a fixed text
                                // that mentions the swipe direction; otherwise it uses the string
                                // resource.
                                if (hasNextChapter()) {
                                    binding.textViewEnd.text =
                                        if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL)
                                            "อ่านตอนถัดไป (เลื่อนซ้าย)"
                                        else
                                            getString(R.string.offline_read_next_chapter)
                                } else {
                                    binding.textViewEnd.setText(R.string.offline_data_end)
                                }

                                // Switches the animator to child 0 and unlocks scrolling both
                                // ways, so the reader can move to other pages.
                                binding.layoutAnimator.displayedChild = 0
                                mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
                                mViewModel.shouldLockScrollDown.value =
                                    Pair(mSelectedPosition, false)
                            }
                            // Only the end of the stream changes this page; the other states
                            // leave it as it is.
                            else -> {}
                        }
                    }

                    // Connection errors and prefetch start need no handling here.
                    override fun chatStateErrorConnection(chatStateControl: ChatStateControl) {
                    }

                    override fun chatStateControlPreFetching(chatStateControl: ChatStateControl) {
                    }

                    // Prefetch is finish, display to create prefetch ui
                    override fun chatStateControlPreFetchFinish(chatStateControl: ChatStateControl) {
                        displayMessageFromPrefetchState()
                    }

                    override fun changeStateToNormal(position: Int) {
                        // Turns off the typing state of the last bubble and redraws it. After 150
                        // ms the list jumps to that item without animation.
                        mAdapter?.getContentEvent(mAdapter?.lastPosition ?: 0)?.setTyping(false)
                        mAdapter?.notifyItemChanged(mAdapter?.lastPosition ?: 0)

                        binding.recyclerViewChat.postDelayed({
                            binding.recyclerViewChat.scrollToPosition(mAdapter?.lastPosition ?: 0)
                        }, 150)
                    }
                }, contentSource)

            // The control is started first, and then asked to prefetch up to the start index when
            // that is needed.
            chatStateControl?.start()
            chatStateControl?.preFetchToStartIndexInNeed()
        }
    }

    /**
     * Reading a chapter here adds no history entry.
     */
    override fun saveThisChapterToHistory() {
        // DO NOTHING
    }

    /**
     * This fragment always reports VIP.
     */
    override fun isVip(): Boolean {
        return true
    }

    companion object {
        /**
         * The keys must match those read above. This class itself reads only the chapter, the
         * story id and the next-chapter flag.
         */
        fun newInstance(currentChapterModel: ChapterModel, storyId: String, selectedPosition: Int, countAds: Boolean, hasNextChapter: Boolean): Fragment {
            val fragment = OfflineChatFragment()
            val args = Bundle()
            args.putSerializable("key_current_chapter_info", currentChapterModel)
            args.putString("key_story_id", storyId)
            args.putInt("position", selectedPosition)
            args.putBoolean("count_ads", countAds)
            args.putBoolean("key_has_next_chapter", hasNextChapter)
            fragment.arguments = args
            return fragment
        }
    }
}

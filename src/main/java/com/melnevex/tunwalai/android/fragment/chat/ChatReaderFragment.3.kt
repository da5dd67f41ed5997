package com.melnevex.tunwalai.android.fragment.chat

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.services.ChatStateControl
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.InstantUrlAPI
import com.melnevex.tunwalai.android.api.NormalRequestBuilder
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NovelReaderInterface
import com.melnevex.tunwalai.android.recyclerview.ClickableRecyclerViewHandler
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

open class ChatReaderFragment : BaseFragment(),
  NovelReaderInterface,
  UnlockChapterDialogFragment.OnPurchaseListener {
  /**
   * PublishSubject does not replay, so values pushed before the subscription in
   * checkContentAvailableForToolbarVisibilityDisposable are lost.
   */
  private val resumeSubject = PublishSubject.create<Boolean>()
  private val setContentSubject = PublishSubject.create<Boolean>()

  private var mChapterModel: ChapterModel? = null

  private var readerThemeController: ReaderThemeUIThemeController? = null
  var mAdapter: TunwalaiChatReaderAdapter? = null
  private var layoutManager: LinearLayoutManager? = null
  var chatStateControl: ChatStateControl? = null
  var isEndedContent: Boolean = false
  var bannerAdsStorage: BannerAdsStorage? = null

  val mConfig: ReaderConfigV2 by lazy { ReaderConfigV2() }

  // Once the fragment is resumed, passes on whether content is set and updates the settings and scroll locks.
  private fun checkContentAvailableForToolbarVisibilityDisposable() {
    // combineLatest emits nothing until both subjects have emitted at least once. After that, a
    // new value from either subject is paired with the latest value of the other, so each resume
    // re-sends the current content flag.
    compositeDisposable.add(Observable.combineLatest(
        setContentSubject, resumeSubject, BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> { p1, p2 -> Pair(p1, p2) })
        .filter { it.second }
        .map { it.first }
        .subscribeOn(TunwalaiScheduler.ioScheduler())
        .observeOn(TunwalaiScheduler.mainScheduler())
        .subscribe({
          mViewModel.shouldShowSettingSubject.onNext(it)
          if (!it) {
            mViewModel.clearReadProgress()
            readerThemeController?.forceRefresh()
            // Without content, both scroll locks are released at the current selected position.
            mViewModel.shouldLockScrollUp.value = Pair(mSelectedPosition, false)
            mViewModel.shouldLockScrollDown.value = Pair(mSelectedPosition, false)
          } else {
            readerThemeController?.refreshModeController()
          }
          setCommentCountAndChapterId(mChapterModel)
        }, { })
    )
  }

  /**
   * Single.create is lazy: the request runs once per subscription and never before one.
   */
  private fun callServiceGetCharacterList(url: String): Single<List<CharacterInfo>> =
      Single.create { emitter: SingleEmitter<List<CharacterInfo>> ->
        val building = NormalRequestBuilder()
        val api = InstantUrlAPI(building, url)
        api.getCharacterList(object : IRequestListener<List<CharacterInfo>?> {
          override fun onSuccess(statusCode: Int, result: List<CharacterInfo>?) {
            if (result != null) {
              emitter.onSuccess(result)
            } else {
              // A null result becomes an error because the Single cannot succeed with null.
              emitter.onError(NullPointerException("result"))
            }
          }

          override fun onFail(statusCode: Int, throwable: Throwable?) {
            // onError needs a non-null throwable, so a missing one is replaced.
            emitter.onError(throwable ?: IllegalStateException())
          }

          override fun onStart() {
          }

          override fun onFinish() {
          }
        })
      }

  fun initView() {
    layoutManager = object : LinearLayoutManager(activity) {}.also {
      // Keeps child views from being recycled when the RecyclerView detaches from the window.
      it.recycleChildrenOnDetach = false
    }
    binding.recyclerViewChat?.layoutManager = layoutManager
    binding.recyclerViewChat?.isNestedScrollingEnabled = true
    binding.recyclerViewChat?.setOnTouchListener(ClickableRecyclerViewHandler(binding.recyclerViewChat))
    binding.layoutRootBottom.visibility = View.VISIBLE
    initValue()
  }
}

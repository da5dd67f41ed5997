/*
 * Shows the signed-in user's ebook wishlist in a vertical list and lets the user pick several
 * entries and remove them from the wishlist. onCreate sets up the toolbar and list, then
 * getWishlist loads the items into EbookWishListAdapter. A select toggle turns pick mode on, taps
 * fill selectedMap, and the delete button sends one removal request per picked id, each updating
 * the list when it succeeds. Wishlist change events from other screens arrive through EventBus and
 * either reload the whole list or drop a single entry. The canLoadMore flag controls every load,
 * and listEbookId mirrors the adapter's ids for those event checks.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.BaseWishlistEBookList
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.EbookWishListAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivityEbookWishListBinding
import com.melnevex.tunwalai.android.event.ChangeWishListEvent
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EbookWishListActivity : BaseActivity() {
    private lateinit var binding: ActivityEbookWishListBinding
    /**
     * Holds the item count of the latest answer and is shown in the toolbar title; refreshWishList
     * resets it to 0.
     */
    private var mSkipCount: Int = 0
    /**
     * Long copy of the ids shown by the adapter, used by onChangeWishList to tell whether an
     * event's ebook is already listed.
     */
    private var listEbookId: MutableList<Long> = mutableListOf()
    private val userInfoModel: UserInfoModel? by lazy { AppConfig.getInstance().userInfoModel }
    /**
     * Because this is lazy, selectedMap, declared below, is already set when the adapter is first
     * built in initValue.
     */
    val ebookWishListAdapter: EbookWishListAdapter by lazy { EbookWishListAdapter(selectedMap) }
    /**
     * Picked ebook ids mapped to their picked state, handed to the adapter at construction; only
     * entries set to true count as picked when deleting.
     */
    val selectedMap: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * Guards getWishlist: it is false while a request is running, and after an answer it is true
     * only if a full page came back.
     */
    private var canLoadMore = true

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.WISHLIST.getScreenName()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookWishListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stays as the result unless the empty list's button sets RESULT_OK before finishing.
        setResult(Activity.RESULT_CANCELED)
        initView()
        initValue()
        getWishlist()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = String.format(getString(R.string.count_books_with), 0)
    }

    /**
     * Also called again by refreshWishList, so every step here must be safe to repeat.
     */
    override fun initValue() {
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = ebookWishListAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Clearing first keeps repeated calls from stacking scroll listeners, which would each
        // fire getWishlist.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(manager) {
            override fun onLoadMore(currentPage: Int) {
                getWishlist()
            }
        })

        checkTextViewSelectStatus()

        binding.textViewSelect.setOnClickListener {
            binding.textViewSelect.isSelected = !binding.textViewSelect.isSelected
            checkTextViewSelectStatus()
        }

        ebookWishListAdapter.setOnItemClickListener(object : EbookWishListAdapter.OnItemClickListener {
            override fun onClickOpenEBookDetail(view: View, ebookId: Long, imageUrl: String) {
                if (ebookId != 0L) ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                    this@EbookWishListActivity,
                    ebookId.toString(),
                    imageUrl = imageUrl,
                    source = AmplitudeTrackingController.EventSource.LIBRARY
                )
            }

            override fun onClickSelect(ebookId: Int, position: Int) {
                // Taps count only while select mode is on; otherwise they are ignored.
                if (binding.textViewSelect.isSelected) {
                    // Tapping a picked id sets it to false, and tapping an unpicked or missing one
                    // sets it to true, so each tap flips it.
                    val current = selectedMap[ebookId]
                    if (current == true) {
                        selectedMap[ebookId] = !(current ?: false)
                    } else {
                        selectedMap[ebookId] = true
                    }
                    ebookWishListAdapter.notifyItemChanged(position)
                }
            }
        })
        binding.textViewDelete.setOnClickListener {
            val listSelected = selectedMap.filterValues { value -> value == true }
            val listSelectedId = listSelected.keys
            // Ids go out highest first, and each is a separate request whose answer updates the
            // list on its own.
            val sortedListSelectedId = listSelectedId.sortedDescending()
            sortedListSelectedId.forEach { eBookId -> removeWishlist(eBookId) }
            // The picks are cleared as soon as the requests are sent, not when they answer.
            selectedMap.clear()
        }

        String.format(getString(R.string.count_books_with), 0)
    }

    private fun checkTextViewSelectStatus() {
        if (binding.textViewSelect.isSelected) {
            binding.textViewSelect.text = "ยกเลิก"
        } else {
            selectedMap.clear()
            binding.textViewSelect.text = "เลือก"
        }

        ebookWishListAdapter.setMSelectMode(binding.textViewSelect.isSelected)
        // A full redraw is needed because every row changes look when the mode flips.
        ebookWishListAdapter.notifyDataSetChanged()
    }

    private fun getWishlist() {
        if (canLoadMore) {
            // Cleared before the call so that scroll events arriving during the request cannot
            // start a second one.
            canLoadMore = false
            binding.progressBar.visibility = View.VISIBLE
            EbookWriterAPI.getInstance()
                .getUserWishlist(this.userInfoModel?.authorizeModel?.melnevexNumericId?.toInt() ?: 0, object : IRequestListener<BaseWishlistEBookList> {
                    override fun onComplete(result: BaseWishlistEBookList) {
                        binding.progressBar.visibility = View.GONE
                        // For example, 10 items match TAKE_LENGTH and allow one more load, while 7
                        // stop loading; onError leaves the flag false until refreshWishList sets
                        // it back.
                        canLoadMore = result.data.items.size == Companion.TAKE_LENGTH
                        // The list comes whole, and setInfo shows each answer in place of the
                        // last, so the title counts this answer's items.
                        mSkipCount = result.data.items.size
                        ebookWishListAdapter.setInfo(result.data.items)
                        // Rebuilt from the adapter after setInfo so that event checks match what
                        // is on screen.
                        listEbookId = ebookWishListAdapter.listInfo?.map { it.id }?.toMutableList() ?: mutableListOf()
                        ebookWishListAdapter.setEmptyText(getString(R.string.no_wishlist))
                        ebookWishListAdapter.setButtonEmptyText(getString(R.string.go_shopping)) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        ebookWishListAdapter.notifyDataSetChanged()

                        supportActionBar?.title = String.format(getString(R.string.count_books_with), mSkipCount)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.progressBar.visibility = View.GONE
                        Toast.makeText(this@EbookWishListActivity, errorInfo.errorMessage, Toast.LENGTH_LONG).show()
                    }
                })
        }
    }

    private fun removeWishlist(ebook_id: Int) {
        EbookWriterAPI.getInstance().removeWishlist(userInfoModel?.authorizeModel?.melnevexNumericId?.toInt()
                ?: 0, ebook_id, object : IRequestListener<CoreBooleanModel> {
            override fun onComplete(result: CoreBooleanModel) {
                if (result.data.isSuccess) {
                    // The position is read before removeFromWishList, while the id can still be
                    // found, so notifyItemRemoved gets the right row.
                    val position: Int = ebookWishListAdapter.getPositionOfEBookId(ebook_id)
                    listEbookId.remove(ebook_id.toLong())
                    ebookWishListAdapter.removeFromWishList(ebook_id)
                    ebookWishListAdapter.notifyItemRemoved(position)
                    supportActionBar?.title = String.format(getString(R.string.count_books_with), ebookWishListAdapter.listInfo?.size ?: 0)
                    // Each successful removal ends select mode, which also clears any picks that
                    // remain.
                    binding.textViewSelect.isSelected = false
                    checkTextViewSelectStatus()
                }
            }

            override fun onError(errorInfo: ErrorInfo) {/*EMPTY*/
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeWishList(changeWishListEvent: ChangeWishListEvent) {
        // A new id with no removal flag means a book was added elsewhere, so the whole list
        // reloads. A removal drops the row locally. An id already listed with no removal flag
        // changes nothing.
        val isExistedInWishlist = listEbookId.contains(changeWishListEvent.ebookId.toLong())
        val isRemoveFromWishList = changeWishListEvent.isRemoveFromWishList
        if (!isExistedInWishlist && !isRemoveFromWishList)
            refreshWishList()
        else if (isRemoveFromWishList) updateAfterRemoveWishListFromAnotherPage(changeWishListEvent.ebookId)
    }

    private fun refreshWishList() {
        // Resetting the flag is needed because getWishlist does nothing while canLoadMore is
        // false, for example after a failed load or a short last page.
        canLoadMore = true
        mSkipCount = 0
        ebookWishListAdapter.listInfo?.clear()
        selectedMap.clear()
        initValue()
        getWishlist()
    }

    private fun updateAfterRemoveWishListFromAnotherPage(ebookId: Int) {
        val position = ebookWishListAdapter.getPositionOfEBookId(ebookId)
        // Ids that are not shown are skipped, so an event for a book outside this list does not
        // touch the adapter.
        if (position != RecyclerView.NO_POSITION) {
            listEbookId.remove(ebookId.toLong())
            ebookWishListAdapter.removeFromWishList(ebookId)
            ebookWishListAdapter.notifyItemRemoved(position)
            supportActionBar?.title = String.format(getString(R.string.count_books_with), ebookWishListAdapter.listInfo?.size ?: 0)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering only in onDestroy keeps events arriving while
        // another screen covers this one. The isRegistered check prevents a double registration
        // when onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * The page size that marks a full answer; getWishlist compares each answer's item count
         * with it.
         */
        private const val TAKE_LENGTH = 10
    }
}

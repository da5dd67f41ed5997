/*
 * Shows a paged purchase history list for one of four content kinds, chosen by a "type" argument.
 * When the view is created, the fragment reads that argument and shows flipper child 1. It then
 * starts the first request and attaches the adapter for that type, plus an endless-scroll listener
 * that asks for later pages. The single request method branches by type: cartoon and novel use
 * cursor paging over an Rx call, dream chat uses a coroutine, and ebooks (and a null type) use
 * skip/take paging through a listener callback. canLoadMore is the gate shared by every branch: it
 * is cleared before each request and set again only when a response shows more pages.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BasePurchaseHistoryEbook
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PurchaseHistoryTransactionModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.PurchaseHistoryDreamChatAdapter
import com.melnevex.tunwalai.android.adapter.PurchaseHistoryEbookAdapter
import com.melnevex.tunwalai.android.adapter.PurchaseHistoryNovelAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.apiretro.AiCharacterWithoutCertApiService
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.FragmentPurchaseHistoryEbookBinding
import com.melnevex.tunwalai.android.enum_.PurchaseHistoryENUM
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class PurchaseHistoryFragment : Fragment() {

    private val memberApi: MemberApiService by inject()

    private val aiApi: AiCharacterWithoutCertApiService by inject()

    private val binding by FragmentViewBindingDelegate(FragmentPurchaseHistoryEbookBinding::bind)

    /**
     * Offset used only by the ebook branch; it grows by TAKE_COUNT after each full page.
     */
    private var skipValue = 0
    /**
     * Starts true so the first request can run; callServicePurchaseHistory returns early while it
     * is false.
     */
    private var canLoadMore = true
    var type: PurchaseHistoryENUM? = null
    /**
     * Cursor for the cartoon, novel and dream chat requests; the cartoon and novel branches
     * replace it with links.next after a page that is not the end.
     */
    var cursor: String = "page-0"

    /**
     * Only one of these adapters is attached, picked by type; cartoon and novel share
     * novelAdapter.
     */
    private val adapter = PurchaseHistoryEbookAdapter()
    private val novelAdapter = PurchaseHistoryNovelAdapter()
    private val dreamChatAdapter = PurchaseHistoryDreamChatAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchase_history_ebook, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        arguments?.let { safeArgs ->
            if (safeArgs.getString("type") != null) {
                // The default is never used because the null check above has passed; valueOf
                // throws IllegalArgumentException if the string is not an enum constant name,
                // which newInstance avoids by storing type.name.
                val enum = safeArgs.getString("type", "")!!
                val findEnum = PurchaseHistoryENUM.valueOf(enum)
                type = findEnum
            }
        }

        // Child 1 stays visible until a response or error switches the flipper to child 0.
        binding.viewFlipper.displayedChild = 1

        callServicePurchaseHistory()

        val mLayoutManager = LinearLayoutManager(activity)

        binding.recyclerView.apply {
            layoutManager = mLayoutManager
            adapter = when (type) {
                null, PurchaseHistoryENUM.EBOOK -> this@PurchaseHistoryFragment.adapter
                PurchaseHistoryENUM.CARTOON, PurchaseHistoryENUM.NOVEL -> novelAdapter
                PurchaseHistoryENUM.DREAM_CHAT -> dreamChatAdapter
            }
        }

        // Every scroll-triggered load goes through the same method, so the canLoadMore gate drops
        // calls while a request is pending or after the last page; currentPage is not used.
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(mLayoutManager) {
            override fun onLoadMore(currentPage: Int) {
                callServicePurchaseHistory()
            }
        })
    }

    private fun callServicePurchaseHistory() {
        if (!canLoadMore) {
            return
        }

        // Cleared before the request starts, so repeated scroll events cannot start a second
        // request for the same page.
        canLoadMore = false

        when (type) {
            PurchaseHistoryENUM.CARTOON -> {
                memberApi.getPurchaseStoryHistoryTransaction("TUNWALAI_202", UserStorage.getMelnevexId()?.toInt() ?: 0, cursor, "c")
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<PurchaseHistoryTransactionModel>>() {
                        override fun onComplete(result: ApiResult<PurchaseHistoryTransactionModel>) {
                            // A null links or isEnd counts as not ended; a null next stores "" as
                            // the cursor, and loading still stays enabled.
                            canLoadMore = if (result.data.links?.isEnd == true) {
                                false
                            } else {
                                cursor = result.data.links?.next ?: ""
                                true
                            }
                            // A null item list is passed as an empty list.
                            novelAdapter.setItems(result.data.items ?: ArrayList())

                            requireActivity().runOnUiThread {
                                binding.viewFlipper.displayedChild = 0
                            }
                        }

                        // canLoadMore stays false here, so this fragment requests no more pages of
                        // this type after an error.
                        override fun onError(errorInfo: ErrorInfo) {
                            requireActivity().runOnUiThread {
                                binding.viewFlipper.displayedChild = 0
                            }
                        }
                    })
            }
            PurchaseHistoryENUM.NOVEL -> {
                memberApi.getPurchaseStoryHistoryTransaction("TUNWALAI_202", UserStorage.getMelnevexId()?.toInt() ?: 0, cursor, "n")
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<PurchaseHistoryTransactionModel>>() {
                        override fun onComplete(result: ApiResult<PurchaseHistoryTransactionModel>) {
                            // Cursor paging, as for CARTOON: when links.isEnd is true, loading
                            // stops. Otherwise the next cursor is stored.
                            canLoadMore = if (result.data.links?.isEnd == true) {
                                false
                            } else {
                                cursor = result.data.links?.next ?: ""
                                true
                            }
                            novelAdapter.setItems(result.data.items ?: ArrayList())
                            requireActivity().runOnUiThread {
                                binding.viewFlipper.displayedChild = 0
                            }
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            requireActivity().runOnUiThread {
                                binding.viewFlipper.displayedChild = 0
                            }
                        }
                    })
            }
            PurchaseHistoryENUM.DREAM_CHAT -> {
                // Tied to the view lifecycle, so the coroutine is cancelled when the view is
                // destroyed; only the network call runs on the IO dispatcher.
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        val res = withContext(Dispatchers.IO) {
                            aiApi.getChatPurchasedCharactersHistories(cursor, TAKE_COUNT)
                        }
                        res.pagination
                        // Set to false whatever the response holds, so later scroll calls return
                        // early and this type loads only its first request.
                        canLoadMore = false
                        dreamChatAdapter.setItems(res.items)

                        binding.viewFlipper.displayedChild = 0
                    } catch (e: Throwable) {
                        dreamChatAdapter.setItems(emptyList())
                        binding.viewFlipper.displayedChild = 0
                    }
                }
            }
            else -> {
                // A missing id falls back to 0; skipValue and TAKE_COUNT select the page.
                EbookWriterAPI.getInstance().getLibraryUserHistory(UserStorage.getMelnevexId()?.toInt() ?: 0, TAKE_COUNT, skipValue, object : IRequestListener<BasePurchaseHistoryEbook> {
                    override fun onComplete(result: BasePurchaseHistoryEbook) {
                        // A full page means there may be more: with skip 0 and 20 items returned,
                        // skip becomes 20 and loading stays on; a later reply of 7 items stops it.
                        // If the last page holds exactly 20 items, one more request runs before
                        // loading stops.
                        if (result.data.items.size == TAKE_COUNT) {
                            canLoadMore = true
                            skipValue += TAKE_COUNT
                        } else {
                            canLoadMore = false
                        }
                        adapter.setItems(result.data.items ?: ArrayList())
                        requireActivity().runOnUiThread {
                            binding.viewFlipper.displayedChild = 0
                        }
                    }

                    // The gate stays closed, so no later ebook page is requested after an error.
                    override fun onError(errorInfo: ErrorInfo) {
                        requireActivity().runOnUiThread {
                            binding.viewFlipper.displayedChild = 0
                        }
                    }
                })
            }
        }
    }

    companion object {

        /**
         * Page size for the ebook request and the dream chat request.
         */
        const val TAKE_COUNT = 20

        /**
         * Stores the enum name under "type", the key and format that initInstance reads back with
         * valueOf.
         */
        fun newInstance(type : PurchaseHistoryENUM): Fragment {
            val newMe = PurchaseHistoryFragment()
            val args = Bundle()
            args.putString("type", type.name)
            newMe.arguments = args
            return newMe
        }
    }

}

/*
 * Lets the user pick a GIF through the Tenor client. The screen opens on a trending list, runs a
 * paged keyword search when the keyboard's search action fires, and fetches the next page when
 * scrolling reaches the end of the list. isShowTrending, canLoadMore, mOffset and mKeyword are
 * shared between the scroll listener and search, and together they decide whether another page is
 * requested. Tapping a result returns it to the caller as the gif_media extra with RESULT_OK.
 */
package com.melnevex.lib.chatnovel.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.melnevex.lib.chatnovel.adapter.GifSearchAdapter
import com.melnevex.lib.chatnovel.databinding.ActivityGifSearchBinding
import com.tenor.android.core.network.ApiClient
import com.tenor.android.core.response.impl.GifsResponse
import com.tenor.android.core.response.impl.TrendingGifResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GifSearchActivity : BaseActivity() {
    private val binding by lazy { ActivityGifSearchBinding.inflate(layoutInflater)}
    /**
     * This is true while the trending list is shown, and the scroll listener does not page then
     * because trending is fetched once.
     */
    private var isShowTrending = false
    /**
     * Counts the search results loaded so far and is sent as the next page's position; a value of
     * 0 means the next response replaces the list.
     */
    private var mOffset = 0
    private var pastVisibleItems = 0
    /**
     * This is cleared when a request starts and set again only when a full page of 25 arrives, so
     * it also stops overlapping requests.
     */
    private var canLoadMore = true
    private var mKeyword = ""
    private val mAdapter = GifSearchAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {
    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener { finish() }
        binding.imageViewDelete.setOnClickListener { binding.editTextSearch.text.clear() }
        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.imageViewDelete.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else
                    View.VISIBLE
            }
        })
        binding.editTextSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Resetting the offset and the gate makes this a fresh first page that replaces
                // the list, even if the previous query ran out of pages.
                mOffset = 0
                canLoadMore = true
                search(v.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = staggeredGridLayoutManager
        binding.recyclerView.itemAnimator = null
        // Lets the layout move items between columns to close the gaps left by GIFs of different
        // heights.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        staggeredGridLayoutManager.invalidateSpanAssignments()
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isShowTrending && dy > 0) {
                    val visibleItemCount = recyclerView.layoutManager?.childCount ?: 0
                    val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0
                    // Only the first column's first visible position is used, and pastVisibleItems
                    // keeps its last value if no positions come back.
                    val positions = (recyclerView.layoutManager as StaggeredGridLayoutManager).findFirstVisibleItemPositions(null)
                    if (positions != null && positions.isNotEmpty()) {
                        pastVisibleItems = positions[0]
                    }
                    // Load the next page once the end of the list comes into view
                    if (canLoadMore) {
                        // For example, with 6 children laid out, a first visible position of 20
                        // and 26 items, 6 + 20 >= 26 requests the next page.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            search(mKeyword)
                        }
                    }
                }
            }
        })
        showTrending()
        mAdapter.setOnItemClickListener { result, _ ->
            val resultIntent = Intent()
            resultIntent.putExtra("gif_media", result)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    fun showTrending() {
        showLoadingDialog("Loading...")
        isShowTrending = true
        // Asks for 25 trending GIFs in a single request, and no later page is ever requested for
        // trending.
        val apiCall = ApiClient.getInstance(this).getTrending(ApiClient.getServiceIds(this), 25, "", "basic", "all")
        apiCall.enqueue(object : Callback<TrendingGifResponse?> {
            override fun onFailure(call: Call<TrendingGifResponse?>, t: Throwable) {
                dismissLoadingDialog()
            }

            override fun onResponse(call: Call<TrendingGifResponse?>, response: Response<TrendingGifResponse?>) {
                dismissLoadingDialog()
                // A missing body shows an empty list instead of failing.
                mAdapter.setData(response.body()?.getResults() ?: ArrayList())
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    fun search(string: String) {
        // An empty keyword returns before any state changes, so the trending view and its flag
        // stay as they were.
        if (string.isEmpty()) return
        isShowTrending = false
        // isShowTrending is cleared before this gate, so a blocked call still switches the scroll
        // listener over to search paging.
        if (!canLoadMore) return
        canLoadMore = false
        mKeyword = string
        showLoadingDialog("Loading...")
        val apiCall = ApiClient.getInstance(this).search(ApiClient.getServiceIds(this), string, 25, mOffset.toString(), "basic", "all")
        apiCall.enqueue(object : Callback<GifsResponse?> {
            override fun onResponse(call: Call<GifsResponse?>, response: Response<GifsResponse?>) {
                dismissLoadingDialog()
                val results = response.body()?.getResults()
                // On the first page the results replace the list. For example, 25 results set
                // mOffset to 25 and reopen paging, while 10 results leave canLoadMore false and
                // end the search.
                if (mOffset == 0) {
                    // Only the first page shows the no-results text; an empty later page simply
                    // leaves paging stopped.
                    if (results.isNullOrEmpty()) {
                        binding.textViewNoResult.visibility = View.VISIBLE
                    } else {
                        binding.textViewNoResult.visibility = View.GONE
                        mAdapter.setData(results)
                        mOffset += results.size
                        if (results.size == 25) canLoadMore = true
                    }
                } else {
                    if (!results.isNullOrEmpty()) {
                        binding.textViewNoResult.visibility = View.GONE
                        mAdapter.addData(results)
                        mOffset += results.size
                        if (results.size == 25) canLoadMore = true
                    }
                }
                hideKeyboard()
            }

            // On failure canLoadMore stays false, so paging halts until a new search action resets
            // it.
            override fun onFailure(call: Call<GifsResponse?>, t: Throwable) {
                dismissLoadingDialog()
            }
        })
    }

    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        var view = currentFocus
        // When nothing has focus, a fresh View is used so the call still has a view to take a
        // window token from.
        if (view == null) view = View(this)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object
}

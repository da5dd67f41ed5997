/*
 * Shows a paged vertical list of golden medal writers fetched from CatalogV2API. onCreate inflates
 * the binding and builds the adapter and scroll listener in initView. onStart requests the first
 * page only while listInfo is empty, and the endless scroll listener asks for later pages only
 * while nxtLoadMore holds a cursor. Each successful response overwrites nxtLoadMore with the
 * next-page cursor and adds its items to listInfo, which the adapter reads by position. Failures
 * change nothing, and tapping a row opens the writer's link through ActivityNavigate.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.shared.models.GoldenMedalInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityGoldenWriterBinding
import com.melnevex.tunwalai.android.holder.GoldenWriterViewHolder
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NightModeUtils

@StabilityInferred(parameters = 0)
class GoldenWriterActivity : BaseActivity() {

    private var mAdapter: RecyclerView.Adapter<GoldenWriterViewHolder>? = null
    /**
     * load never mutates this list in place; it assigns a new list, and the adapter always indexes
     * whichever list is current.
     */
    private var listInfo: List<GoldenMedalInfo> = ArrayList()

    /**
     * Cursor sent with each request. It is null before the first load and again after the last
     * page, because every success overwrites it with response.data.links.next.
     */
    private var nxtLoadMore: String? = null

    private val binding: ActivityGoldenWriterBinding by lazy {
        ActivityGoldenWriterBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.GOLDEN_WRITER.screenName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_black)

        initView()
        initValue()
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }

        mAdapter = object : RecyclerView.Adapter<GoldenWriterViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoldenWriterViewHolder {
                val rowView = LayoutInflater.from(parent.context).inflate(R.layout.row_golden_writer, parent, false)

                return GoldenWriterViewHolder(rowView)
            }

            override fun onBindViewHolder(holder: GoldenWriterViewHolder, position: Int) {
                val info = listInfo[position]

                holder.setInfo(info)
                holder.setOnClickListener { ActivityNavigate.getInstance().onOpenActivityByScheme(this@GoldenWriterActivity, info.linkUrl, info.writerNickname) }

                // Rows are striped only in day mode: even positions get color_grey6 and odd ones
                // are transparent, so positions 0 and 2 are grey and 1 is clear. In night mode the
                // background is not set here.
                if (!NightModeUtils.isNightMode()) {
                    val background = if (position % 2 == 0)
                        ContextCompat.getColor(this@GoldenWriterActivity, R.color.color_grey6)
                    else ContextCompat.getColor(this@GoldenWriterActivity, com.melnevex.shared.models.R.color.colorTransparent)

                    holder.itemView.setBackgroundColor(background)
                }
            }

            override fun getItemCount() = listInfo.size
        }

        binding.recycleView.run {
            val layoutManager = LinearLayoutManager(this@GoldenWriterActivity, RecyclerView.VERTICAL, false)
            this.layoutManager = layoutManager
            adapter = mAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
                override fun onLoadMore(currentPage: Int) {
                    // A null cursor means there is no next page (load would ask for the first again).
                    if (nxtLoadMore != null) this@GoldenWriterActivity.load()
                }
            })
        }
    }

    /**
     * Loads the first page on start while the list is still empty.
     */
    override fun onStart() {
        super.onStart()

        // After a successful load, coming back to the screen does not refetch. If the first page
        // came back empty, it is requested again on every start.
        if (listInfo.isEmpty()) load()
    }

    private fun load() {
        // The fetch runs on the io scheduler and the result is delivered on the main scheduler, so
        // listInfo and the adapter are updated on the main thread.
        CatalogV2API.getApiService().getGoldenWriterList(cursor = nxtLoadMore)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(ResultSingleObserver { result ->
                    result.onSuccess { response ->
                        nxtLoadMore = response.data.links.next
                        response.data.items.let { medalInfos ->
                            if (listInfo.isNotEmpty()) {
                                // Copies the current list and appends to the copy. For example, 20
                                // rows shown plus 20 received gives a new 40-item list.
                                listInfo = listInfo.toMutableList().also { old -> old.addAll(medalInfos) }
                            } else {
                                // On the first page the response list is used directly, without
                                // copying.
                                listInfo = medalInfos
                            }
                        }
                        // This is a full refresh rather than a range insert, so every visible row
                        // is rebound after each page.
                        mAdapter?.notifyDataSetChanged()
                    }

                    // On failure the list and nxtLoadMore stay as they were, so the next load call
                    // repeats the same cursor.
                    result.onFailure { }

                })
    }


    /**
     * Nothing to set up here, because loading is driven by onStart and the scroll listener.
     */
    override fun initValue() {
    }
}

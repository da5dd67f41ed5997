/*
 * Displays the view-count chart of the writer report on top of the shared amount-chart base class.
 * It uses chart type code 1 and is the only one of these amount fragments that hides the earnings
 * text. The chart first loads month 0 with book 0. It then reloads when a view book change or a
 * month change arrives over EventBus. Tapping the book card opens the view book list.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.event.PostMonthChangeListEvent
import com.melnevex.tunwalai.android.event.PostViewBookChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 1)
class WriterReportViewerAmountFragment : BaseWriterReportAmountChartFragment() {

    companion object {
        /**
         * The arguments Bundle is left empty.
         */
        fun newInstance(): WriterReportViewerAmountFragment {
            val args = Bundle()
            val fragment =
                WriterReportViewerAmountFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view is rebuilt for the same instance, onViewCreated runs again, and a
        // duplicate registration would make EventBus throw, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        super.initView()
        // The coin, key and star fragments leave the earnings text unchanged; only this view chart
        // hides it.
        binding.textViewChartEarning.visibility = View.GONE
    }

    override fun initValue() {
        super.initValue()
        // Chart type 1: view
        chartType = 1
        // bookPos is read when the card is tapped, so the list uses whichever position the
        // fragment holds then.
        binding.cardViewBook.setOnClickListener {
            setClickBookCard(bookPos, 1)
        }
    }

    override fun setClickBookCard(bookPos: Int, chartType: Int) {
        val viewBookListFragment =
            WriterReportViewBookListFragment().apply {
                // The list is given the shared chart story, type 1 and the current book position.
                setmChartStory(mRealChartStory)
                this.type = chartType
                this.pos = bookPos
            }
        viewBookListFragment.show(
            childFragmentManager,
            WriterReportViewBookListFragment::class.java.name
        )
    }

    override fun initServices() {
        super.initServices()
        initViewChart(0, 0, 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChange(postBookChangeEvent: PostViewBookChangeEvent) {
        // The month comes from the stored monthPos, and the book position comes from the event.
        initViewChart(monthPos, postBookChangeEvent.pos, 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postMonthChangeEvent: PostMonthChangeListEvent) {
        // Storing the month before reloading lets the next view book change keep this month.
        monthPos = postMonthChangeEvent.pos
        initViewChart(postMonthChangeEvent.pos, bookPos, 1)
    }
}

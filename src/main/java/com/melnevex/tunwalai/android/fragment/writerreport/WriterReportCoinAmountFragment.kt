/*
 * Displays the coin chart of the writer report on top of the shared amount-chart base class.
 * initValue sets chart type code 2. initServices loads the chart for month 0 and book 0. After
 * that, the chart reloads when EventBus delivers a coin book change or a month change. Tapping the
 * book card opens the coin book list.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.event.PostCoinBookChangeEvent
import com.melnevex.tunwalai.android.event.PostMonthChangeListEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 1)
class WriterReportCoinAmountFragment : BaseWriterReportAmountChartFragment() {

    companion object {
        /**
         * The Bundle stays empty, so the arguments object is non-null but carries no values.
         */
        fun newInstance(): WriterReportCoinAmountFragment {
            val args = Bundle()
            val fragment = WriterReportCoinAmountFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again on the same instance when its view is rebuilt, and EventBus
        // throws if one subscriber is registered twice, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onViewCreated, so the event handlers stay subscribed
        // until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun initValue() {
        super.initValue()

        // Chart type 2: coin
        chartType = 2
        // The lambda reads bookPos when the card is tapped, not when the listener is set, so it
        // uses whichever book position the fragment holds at that moment.
        binding.cardViewBook.setOnClickListener {
            setClickBookCard(bookPos, 2)
        }
    }

    override fun setClickBookCard(bookPos: Int, chartType: Int) {
        val coinBookListFragment =
            WriterReportCoinBookListFragment().apply {
                // The list gets the same chart story object this fragment holds, along with the
                // type code and the current position.
                setmChartStory(mRealChartStory)
                this.type = chartType
                this.pos = bookPos
            }
        coinBookListFragment.show(
            childFragmentManager,
            WriterReportCoinBookListFragment::class.java.name
        )
    }

    override fun initServices() {
        super.initServices()
        initCoinChart(0, 0, 2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChange(postBookChangeEvent: PostCoinBookChangeEvent) {
        // The first argument is the month position and the second is the book position, so this
        // keeps the stored month and takes the book from the event.
        initCoinChart(monthPos, postBookChangeEvent.pos, 2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postMonthChangeEvent: PostMonthChangeListEvent) {
        // The month is stored before reloading so that a later book change, which reads monthPos,
        // stays on this month.
        monthPos = postMonthChangeEvent.pos
        initCoinChart(
            postMonthChangeEvent.pos,
            bookPos,
            2
        )
    }
}

/*
 * Displays the key chart of the writer report through the shared amount-chart base class. It uses
 * chart type code 3 and first loads month 0 with book 0. It then reloads the chart on a key book
 * change or a month change delivered by EventBus, storing the month in monthPos. Tapping the book
 * card opens the key book list for the current book position.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.event.PostKeyBookChangeEvent
import com.melnevex.tunwalai.android.event.PostMonthChangeListEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 1)
class WriterReportKeyAmountFragment : BaseWriterReportAmountChartFragment() {

    companion object {
        /**
         * The arguments Bundle stays empty.
         */
        fun newInstance(): WriterReportKeyAmountFragment {
            val args = Bundle()
            val fragment = WriterReportKeyAmountFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard avoids a second registration when the view is recreated for the same fragment
        // instance, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the registration from onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun initValue() {
        super.initValue()
        // Chart type 3: key
        chartType = 3
        // bookPos is read at tap time, so the list opens on the position the fragment holds at
        // that moment.
        binding.cardViewBook.setOnClickListener {
            setClickBookCard(bookPos, 3)
        }
    }

    override fun setClickBookCard(bookPos: Int, chartType: Int) {
        val keyBookListFragment =
            WriterReportKeyBookListFragment().apply {
                // The chart story, type 3 and the book position are set before show is called.
                setmChartStory(mRealChartStory)
                this.type = chartType
                this.pos = bookPos
            }
        keyBookListFragment.show(
            childFragmentManager,
            WriterReportKeyBookListFragment::class.java.name
        )
    }

    override fun initServices() {
        super.initServices()
        initKeyChart(0, 0, 3)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChange(postBookChangeEvent: PostKeyBookChangeEvent) {
        // This call is initKeyChart(month, book, type), with the month taken from monthPos and the
        // book taken from the event.
        initKeyChart(monthPos, postBookChangeEvent.pos, 3)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postMonthChangeEvent: PostMonthChangeListEvent) {
        // Saving the month here lets the next key book change, which passes monthPos, keep this
        // month.
        monthPos = postMonthChangeEvent.pos
        initKeyChart(postMonthChangeEvent.pos, bookPos, 3)
    }
}

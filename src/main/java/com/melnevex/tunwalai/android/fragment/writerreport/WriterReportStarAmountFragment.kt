/*
 * Displays the star chart of the writer report on top of the shared amount-chart base class. It
 * uses chart type code 4 and loads month 0 with book 0 when services start. A star book change or
 * a month change arriving over EventBus reloads the chart on the main thread. The card tap opens
 * the star book list for the current book position.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.event.PostMonthChangeListEvent
import com.melnevex.tunwalai.android.event.PostStarBookChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 1)
class WriterReportStarAmountFragment : BaseWriterReportAmountChartFragment() {

    companion object {
        fun newInstance(): WriterReportStarAmountFragment {
            val args = Bundle()
            val fragment = WriterReportStarAmountFragment()
            // setArguments is the Java setter form; it does the same as assigning arguments in the
            // other amount fragments.
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checking first stops a repeated onViewCreated from registering this subscriber twice,
        // which EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun initValue() {
        super.initValue()
        // Chart type 4: star
        chartType = 4
        // The tap reads the current bookPos rather than a value fixed when the listener was set.
        binding.cardViewBook.setOnClickListener {
            setClickBookCard(bookPos, 4)
        }
    }

    override fun setClickBookCard(bookPos: Int, chartType: Int) {
        val starBookListFragment =
            WriterReportStarBookListFragment().apply {
                // The dialog receives the same chart story, type 4 and the book position before it
                // is shown.
                setmChartStory(mRealChartStory)
                this.type = chartType
                this.pos = bookPos
            }
        starBookListFragment.show(
            childFragmentManager,
            WriterReportStarBookListFragment::class.java.name
        )
    }

    override fun initServices() {
        super.initServices()
        initStarChart(0, 0, 4)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChange(postBookChangeEvent: PostStarBookChangeEvent) {
        // This keeps the stored monthPos and passes the book position from the event as the second
        // argument.
        initStarChart(monthPos, postBookChangeEvent.pos, 4)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postMonthChangeEvent: PostMonthChangeListEvent) {
        // Storing the month first keeps a later star book change, which reads monthPos, on the
        // same month.
        monthPos = postMonthChangeEvent.pos
        initStarChart(postMonthChangeEvent.pos, bookPos, 4)
    }
}

/*
 * Shows the novel part of a writer report: a month button, and either a tab pager of chart stories
 * or a no-novel panel. Views come through view binding on the layout inflated in onCreateView.
 * onViewCreated calls initValue, which prints the month for the stored position, wires the month
 * picker and requests the chart story list for the user's numeric id. The result is kept in the
 * companion's chartStoryItemList and decides whether the pager or the empty panel is shown. The
 * EventBus subscription lasts from onStart to onStop. A month pick updates selectedPosition,
 * reprints the month and rebroadcasts the position as PostMonthChangeListEvent.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ChartStoriesItemModel
import com.melnevex.shared.models.ChartStoriesModel
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.WriterReportPagerAdapter
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.databinding.ActivityWriterReportBinding
import com.melnevex.tunwalai.android.event.PostMonthChangeEvent
import com.melnevex.tunwalai.android.event.PostMonthChangeListEvent
import com.melnevex.tunwalai.android.fragment.BasePageFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainWriterReportNovelFragment : BasePageFragment() {

    /**
     * Bound to the fragment's view. The getters below are only usable while that view exists.
     */
    private val binding by FragmentViewBindingDelegate(ActivityWriterReportBinding::bind)

    private val viewPager: ViewPager
        get() = binding.viewPagerWriterLayout

    private val tabLayout: TabLayout
        get() = binding.tabLayoutWriterLayout

    private val txtPostButton: TextView
        get() = binding.postButton

    private val mLlSelectMonth: LinearLayout
        get() = binding.llSelectMonth

    private val llNoNovel: ConstraintLayout
        get() = binding.llNoNovel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_writer_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
    }

    override fun onStart() {
        super.onStart()
        // Checked first because EventBus throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering on stop means month events are only handled between onStart and onStop.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the position makes the next view start again at the current month.
        selectedPosition = 0
    }

    override fun initView() {}

    // The chart list is requested in initValue, so there is no separate service set-up.
    override fun initServices() {}

    override fun initValue() {
        // The selected position counts months back from the current one
        val calendar = Calendar.getInstance()
        // Uses any position kept from an earlier pick. Position 0 means the current month, and 1
        // means the previous month.
        calendar.add(Calendar.MONTH, if (selectedPosition == 0) 0 else -selectedPosition)
        txtPostButton.text = com.melnevex.tunwalai.android.utils.DatePrinter.print(
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.YEAR)
        )
        mLlSelectMonth.setOnClickListener {
            val fragment =
                WriterReportMonthSelectFragment().apply {
                    // true here, while the ebook screen passes false under the same key.
                    arguments = Bundle().apply { putBoolean("type", true) }
                }
            fragment.show(childFragmentManager, WriterReportMonthSelectFragment::class.java.getName())
        }

        // Without a numeric id the method returns early, after the picker is wired. No request is
        // made, and the pager and panel keep their layout visibility.
        val melnevexId =
            AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: return
        UserAPI.getApiService().inquiryChartStoryList(melnevexId)
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeWithResult { result ->
                    result.onSuccess { onChartStoriesCompleted(it) }
                    result.onFailure {
                        if (it is TunwalaiErrorException) {
                        }
                        // Skips the view changes once the fragment is no longer added, since the
                        // binding needs a live view.
                        if (isAdded) {
                            viewPager.visibility = View.GONE
                            tabLayout.visibility = View.GONE
                            llNoNovel.visibility = View.VISIBLE
                        }
                    }
                }
    }

    private fun onChartStoriesCompleted(response: ApiResult<ChartStoriesModel>) {
        // The same guard as on failure: no binding access after the fragment is detached.
        if (!isAdded) return
        val chartStoriesModel = response.data
        // Stored in the companion before the empty check, so readers elsewhere see an empty list
        // too.
        chartStoryItemList = chartStoriesModel.items
        if (chartStoriesModel.items.isNullOrEmpty()) {
            viewPager.visibility = View.GONE
            tabLayout.visibility = View.GONE
            llNoNovel.visibility = View.VISIBLE
        } else {
            viewPager.visibility = View.VISIBLE
            tabLayout.visibility = View.VISIBLE
            llNoNovel.visibility = View.GONE
            // Each successful response builds a new adapter on the child fragment manager.
            viewPager.adapter = WriterReportPagerAdapter(childFragmentManager)
            // ViewPager keeps up to four pages on each side of the current one alive, so switching
            // tabs does not rebuild them.
            viewPager.offscreenPageLimit = 4
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postCommentChangeEvent: PostMonthChangeEvent) {
        selectedPosition = postCommentChangeEvent.pos
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, if (selectedPosition == 0) 0 else -selectedPosition)
        txtPostButton.text = com.melnevex.tunwalai.android.utils.DatePrinter.print(
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.YEAR)
        )
        // Rebroadcasts the same position as a list event for any other subscribers.
        EventBus.getDefault().post(PostMonthChangeListEvent(selectedPosition))
    }

    companion object {
        /**
         * Kept apart from the ebook fragment's own selectedPosition. Outside this class it is read
         * only through getSelectedPos.
         */
        private var selectedPosition = 0

        /**
         * Readable from anywhere, but only this class can assign it.
         */
        var chartStoryItemList: List<ChartStoriesItemModel> = arrayListOf()
            private set

        fun newInstance(): Fragment {
            val fragment = MainWriterReportNovelFragment()
            fragment.arguments = Bundle()
            return fragment
        }

        fun getSelectedPos(): Int {
            return selectedPosition
        }
    }
}

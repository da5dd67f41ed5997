/*
 * Shows the ebook part of a writer report: a month title, and a container holding either a chart
 * of the user's ebooks or an empty page. onCreateView inflates the layout, then calls initServices
 * to request the ebooks and initValue to register with EventBus, wire the month picker and print
 * the current month. The response replaces the container content with
 * WriterReportEbookChartFragment, given the list, or with ReportEmptyStoryFragment showing a
 * no-story text or the error message. A month picked in the picker arrives as
 * PostMonthChangeEbookEvent, which updates the companion's selectedPosition and reprints the
 * title.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseMyEBookInfo
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.event.PostMonthChangeEbookEvent
import com.melnevex.tunwalai.android.flow.writer_report.ReportEmptyStoryFragment
import com.melnevex.tunwalai.android.fragment.BasePageFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceNowAllowingStateLoss
import com.melnevex.tunwalai.android.utils.UserStorage
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainWriterReportEbookFragment : BasePageFragment() {
    private var mRootView: View? = null
    /**
     * Null until the request completes. After success it is never null: missing data or items
     * become an empty list.
     */
    private var listEbookAll: List<EBookUpdateInfo>? = null

    override fun initView() {}

    override fun initValue() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mRootView?.findViewById<View?>(R.id.llSelectMonth)?.setOnClickListener {
            val fragment =
                    WriterReportMonthSelectFragment().apply {
                        // Passes false under "type". The novel screen opens the same picker with
                        // true.
                        arguments = Bundle().apply { putBoolean("type", false) }
                    }
            fragment.show(childFragmentManager, WriterReportMonthSelectFragment::class.java.name)
        }
        val txtTitle = mRootView?.findViewById<AppCompatTextView?>(R.id.txtTitle)
        // The title starts at the current month and year from the device calendar.
        txtTitle?.text =
                com.melnevex.tunwalai.android.utils.DatePrinter.print(
                        Calendar.getInstance().get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.YEAR)
                )
    }

    override fun initServices() {
        // A missing id is sent as an empty string.
        EbookWriterAPI.getInstance().getAllMyEBookStory(UserStorage.melnevexId ?: "", object : IRequestListener<BaseMyEBookInfo> {
            override fun onComplete(result: BaseMyEBookInfo) {
                // Missing data or items become an empty list, so both cases fall into the no-story
                // branch below.
                listEbookAll = result.data?.items ?: arrayListOf()
                val fragment: Fragment =
                    if (listEbookAll.isNullOrEmpty()) {
                        ReportEmptyStoryFragment.newInstance(getString(R.string.text_try_later_report_web_ui_no_story))
                    } else {
                        (WriterReportEbookChartFragment.newInstance() as WriterReportEbookChartFragment).apply {
                            setListEbookAll(this@MainWriterReportEbookFragment.listEbookAll ?: arrayListOf())
                        }
                    }
                // Both outcomes use the same tag and container. Whichever page arrives last
                // replaces the one shown.
                childFragmentManager.commitReplaceNowAllowingStateLoss(mRootView?.findViewById<FrameLayout?>(R.id.container), fragment, "WriterReportEbookChartFragment", "MainWriterReportEbookFragment#initServices")
            }

            override fun onError(errorInfo: ErrorInfo) {
                // On failure the empty page shows the error's own message.
                childFragmentManager.commitReplaceNowAllowingStateLoss(mRootView?.findViewById<FrameLayout?>(R.id.container), ReportEmptyStoryFragment.newInstance(errorInfo.message), "WriterReportEbookChartFragment", "MainWriterReportEbookFragment#initServices")
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_main_writerreport_ebook, container, false)
        val frameLayout = mRootView?.findViewById<FrameLayout?>(R.id.container)
        // mRootView is already assigned here, so the callbacks can find the container when the
        // response comes back.
        initServices()
        initValue()
        return mRootView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postCommentChangeEvent: PostMonthChangeEbookEvent) {
        selectedPosition = postCommentChangeEvent.pos
        // The selected position counts months back from the current one
        val calendar = Calendar.getInstance()
        // Steps back selectedPosition months from now. For example, position 2 in March gives
        // January, and position 3 from February wraps to November of the previous year, because
        // Calendar.add carries into the year.
        calendar.add(Calendar.MONTH, if (selectedPosition == 0) 0 else -selectedPosition)
        val txtTitle = mRootView?.findViewById<TextView>(R.id.txtTitle)
        txtTitle?.text =
                com.melnevex.tunwalai.android.utils.DatePrinter.print(
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.YEAR)
                )
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance. It is public and also has a
         * setter, so other classes can change it.
         */
        var selectedPosition = 0

        fun newInstance(): Fragment {
            var fragment = MainWriterReportEbookFragment()
            fragment.arguments = Bundle()
            return fragment
        }

        fun getSelectedPos(): Int {
            return selectedPosition
        }

        fun setSelectedPos(selectedPos: Int) {
            selectedPosition = selectedPos
        }
    }

}

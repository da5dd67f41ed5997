package com.melnevex.tunwalai.android.flow.writer_report.comic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melnevex.shared.models.writer_report.WriterReportItem
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.ActivityWriterReportBinding
import com.melnevex.tunwalai.android.fragment.BasePageFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.DatePrinter
import com.melnevex.tunwalai.android.utils.UserStorage
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The comic tab of the writer report: the month picker above one chart page per ChartType
 * (ComicWriterReportPagerAdapter). The comic list and the chosen month live in the activity-scoped
 * MainWriterReportComicViewModel, which the chart pages read too. Laid out like the novel tab.
 */
class MainWriterReportComicFragment : BasePageFragment() {

    private val binding by FragmentViewBindingDelegate(ActivityWriterReportBinding::bind)

    private val mainWriterReportComicViewModel: MainWriterReportComicViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.activity_writer_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initServices()
    }

    override fun initView() {
        binding.llSelectMonth.setOnClickListener { showMonthPicker() }
    }

    override fun initValue() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mainWriterReportComicViewModel.selectedMonth.collect { monthsBack ->
                        binding.postButton.text = monthLabel(monthsBack)
                    }
                }
                launch {
                    mainWriterReportComicViewModel.comicListStateFlow.collect { state ->
                        if (state is UIState.Data) showComicList(state.data)
                    }
                }
            }
        }
    }

    override fun initServices() {
        // Without a signed-in writer there is no list to ask for.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        mainWriterReportComicViewModel.getWriterReportComicList(melnevexId)
    }

    private fun showComicList(items: List<WriterReportItem>) {
        val isEmpty = items.isEmpty()
        binding.viewPagerWriterLayout.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.tabLayoutWriterLayout.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.llNoNovel.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // The pages are built once; later list updates reach them through the shared view model.
        if (!isEmpty && binding.viewPagerWriterLayout.adapter == null) {
            binding.viewPagerWriterLayout.adapter = ComicWriterReportPagerAdapter(childFragmentManager)
            binding.viewPagerWriterLayout.offscreenPageLimit = 4
            binding.tabLayoutWriterLayout.setupWithViewPager(binding.viewPagerWriterLayout)
        }
    }

    /**
     * One entry per month from January 2021 up to the current month, newest first, as in the novel
     * and ebook month pickers; entry n is n months back.
     */
    private fun showMonthPicker() {
        val monthsCount = ChronoUnit.MONTHS.between(LocalDate.of(2021, 1, 1), LocalDate.now()).toInt() + 1
        val labels = Array(monthsCount) { monthLabel(it) }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.writer_report_select_month)
            .setSingleChoiceItems(labels, mainWriterReportComicViewModel.selectedMonth.value) { dialog, which ->
                mainWriterReportComicViewModel.setSelectedMonth(which)
                dialog.dismiss()
            }
            .show()
    }

    private fun monthLabel(monthsBack: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -monthsBack)
        return DatePrinter.print(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR))
    }

    companion object {
        fun newInstance(): Fragment = MainWriterReportComicFragment().apply { arguments = Bundle() }
    }
}

/*
 * Shows one comic's writer report for a single chart type as a line chart, with running totals and
 * a header card for the selected book. The chart type comes from the arguments and is passed into
 * the fragment's own view model. The activity-shared view model supplies the comic list and the
 * selected month, and the month is copied into the fragment's view model. Each UIState from
 * comicChartFlow either redraws the chart or clears it. Choosing a book in the dialog sets the
 * story id, and that id together with the comic list drives the header through combine.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.melnevex.shared.models.writer_report.WriterReportAll
import com.melnevex.shared.models.writer_report.WriterReportChartModel
import com.melnevex.shared.models.writer_report.WriterReportItem
import com.melnevex.shared.models.writer_report.WriterReportStoryInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.databinding.FragmentWriterReportBinding
import com.melnevex.tunwalai.android.flow.writer_report.ChartType
import com.melnevex.tunwalai.android.flow.writer_report.comic.dialog.WriterReportComicListDialogFragment
import com.melnevex.tunwalai.android.fragment.BasePageFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.DatePrinter
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.util.Calendar
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ComicWriterReportFragment : BasePageFragment() {

    /**
     * Koin's sharedViewModel takes this from the host activity, so the comic list and the month
     * filter are held outside this fragment.
     */
    val mainWriterReportComicViewModel: MainWriterReportComicViewModel by sharedViewModel()
    /**
     * The lazy type is read here, so the arguments have to be set before the view model is first
     * accessed, as newInstance does.
     */
    val comicWriterReportViewModel: ComicWriterReportViewModel by viewModel {
        parametersOf(type)
    }
    private val binding: FragmentWriterReportBinding by FragmentViewBindingDelegate(FragmentWriterReportBinding::bind)

    /**
     * Running totals for the drawn chart, reset on every render and read again by
     * onNothingSelected so the header can go back to the totals.
     */
    private var countChartAmount = 0
    private var countChartEarning = 0f

    /**
     * Falls back to View when the argument is missing or is not a ChartType.
     */
    val type: ChartType by lazy {
        arguments?.getSerializable("KEY_WRITER_REPORT_TYPE") as? ChartType
            ?: ChartType.View
    }

    companion object {
        fun newInstance(type: ChartType): ComicWriterReportFragment {
            return ComicWriterReportFragment().also {
                it.arguments = Bundle().apply {
                    // The key must match the one read in the type initializer.
                    putSerializable("KEY_WRITER_REPORT_TYPE", type)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_writer_report, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        this.initValue()
        this.initServices()
    }

    override fun initValue() {}

    override fun initView() {
        // If the comic list has not loaded yet, get() returns null and the click does nothing.
        binding.cardViewBook.setOnClickListener {
            val writerReportItemList =
                mainWriterReportComicViewModel.comicListStateFlow.value.get() ?: return@setOnClickListener
            val storyId = comicWriterReportViewModel.storyIdStateFlow.value

            val dialog = WriterReportComicListDialogFragment.newInstance(
                writerReportItemList,
                storyId,
                object : OnItemClickListener<WriterReportItem> {
                    override fun onItemClick(position: Int, item: WriterReportItem) {
                        // Only the story id is handed to the view model; the header updates
                        // through the storyIdStateFlow collector in initServices.
                        comicWriterReportViewModel.storyId = item.storyId
                    }
                },
            )
            dialog.show(
                childFragmentManager,
                "WriterReportComicListDialogFragment",
            )
        }
    }

    override fun initServices() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Emits again whenever either the list or the story id changes. If no item matches,
            // the result is null and the header keeps what it showed before.
            combine(
                mainWriterReportComicViewModel.comicListStateFlow,
                comicWriterReportViewModel.storyIdStateFlow,
            ) { comicListState, storyId ->
                comicListState.get()?.firstOrNull {
                    it.storyId == storyId
                }
            }.collect { writerReportItem ->
                if (writerReportItem != null) {
                    setBookDetail(writerReportItem)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Forwards the activity-level month filter into this fragment's view model.
            mainWriterReportComicViewModel.selectedMonth.collect { selectedMonth ->
                comicWriterReportViewModel.selectedMonth = selectedMonth
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            comicWriterReportViewModel.comicChartFlow.collect { comicChartStateData ->
                when (comicChartStateData) {
                    is UIState.Error -> {
                        clearChart()
                    }
                    is UIState.Data -> {
                        // The month position is read at render time, so the labels use the filter
                        // value current when the data arrives.
                        val monthFilterPosition =
                            comicWriterReportViewModel.selectedMonthStateFlow.value
                        setupViewChartUI(
                            comicChartStateData.data,
                            monthFilterPosition,
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    fun setupViewChartUI(
        writerReportChartList: List<WriterReportChartModel>?,
        monthSelectedPosition: Int,
    ) {
        // Shift back to the month selected in the filter (0 = current month)
        val calendar = Calendar.getInstance()
        // For example, position 2 moves the calendar back two months, and every label and date
        // text below uses that month.
        calendar.add(Calendar.MONTH, if (monthSelectedPosition == 0) 0 else -monthSelectedPosition)

        binding.cardViewBook.setVisibility(View.VISIBLE)
        binding.imageViewRefresh.setVisibility(View.GONE)
        // Clears any highlight left over from earlier data, so a stale selection is not shown over
        // new points.
        binding.chart.highlightValue(-1, -1)
        binding.chart.setVisibility(View.VISIBLE)

        // The card and the chart stay visible even when the list is empty; only the totals are
        // hidden and the chart is cleared.
        if (writerReportChartList == null || writerReportChartList.isEmpty()) {
            clearChart()
            return
        }

        showAmountData()

        // Example: counts 3, 5, 2 with earnings 1.5, 2.0, 0.5 give the entries (3,0), (5,1),
        // (2,2), countChartAmount 10 and countChartEarning 4.0.
        countChartAmount = 0
        countChartEarning = 0f
        val lineEntries = ArrayList<Entry>()
        for (i in 0 until writerReportChartList.size) {
            // In this chart API, Entry takes the value first and then the x index.
            lineEntries.add(Entry(writerReportChartList[i].count.toFloat(), i))
            countChartAmount += writerReportChartList[i].count
            countChartEarning += writerReportChartList[i].earning.toFloat()
        }

        val dataSet = LineDataSet(lineEntries, "")

        val labels = ArrayList<String>()
        // Labels count from 1 ("1 <month>", "2 <month>", ...) and all use the same month name,
        // taken from the shifted calendar.
        for (i in 1..writerReportChartList.size) {
            labels.add("$i ${DatePrinter.printMonth(calendar.get(Calendar.MONTH))}")
        }

        // This LineData constructor matches labels to entries by x index.
        val data = LineData(labels, dataSet)

        dataSet.color = ContextCompat.getColor(requireActivity(), com.melnevex.shared.models.R.color.colorBlackDayNight)
        dataSet.lineWidth = 0.8f
        dataSet.setDrawValues(false)
        dataSet.setDrawCubic(true)
        // Cubic lines, no value text, and small circles keep the curve readable with many points.
        dataSet.setCircleSize(4f)

        binding.chart.setNoDataText("ไม่พบข้อมูล")

        binding.chart.setDoubleTapToZoomEnabled(false)
        binding.chart.setPinchZoom(false)
        // Zoom and scaling are turned off, so the chart only responds to taps for selection.
        binding.chart.setScaleEnabled(false)

        binding.chart.legend.isEnabled = false

        binding.chart.setDescriptionColor(
            ContextCompat.getColor(
                requireActivity(),
                com.melnevex.shared.models.R.color.colorBlackDayNight,
            ),
        )
        binding.chart.xAxis.textColor =
            ContextCompat.getColor(
                requireActivity(),
                com.melnevex.shared.models.R.color.colorPrimary,
            )
        binding.chart.axisLeft.textColor =
            ContextCompat.getColor(
                requireActivity(),
                com.melnevex.shared.models.R.color.colorBlackDayNight,
            )
        binding.chart.axisLeft.setLabelCount(4, true)
        binding.chart.setDescription("")
        // Only the left axis shows values, with exactly four evenly spaced labels set above.
        binding.chart.axisRight.isEnabled = false
        binding.chart.data = data

        binding.chart.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                com.melnevex.shared.models.R.color.colorPrimary,
            ),
        )
        binding.chart.setGridBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                com.melnevex.shared.models.R.color.colorPrimary,
            ),
        )

        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(
                e: Entry,
                dataSetIndex: Int,
                h: Highlight,
            ) {
                // Shows the tapped point's value, with xIndex + 1 giving the same 1-based number
                // used in its label.
                binding.textViewChartAmount.text =
                    getString(countUnit, NumberUtils.getNumberFormat(e.`val`))
                binding.textViewChartAmountMonth.text = getString(
                    typeDateDescription,
                    e.xIndex + 1,
                    DatePrinter.print(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)),
                )
            }

            // Deselecting puts back the period totals, passing an empty string for the day so the
            // text describes the whole month.
            override fun onNothingSelected() {
                binding.textViewChartAmount.text =
                    getString(countUnit, NumberUtils.getNumberFormat(countChartAmount))
                binding.textViewChartAmountMonth.text = getString(
                    typeDateDescription,
                    "",
                    DatePrinter.print(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)),
                )
            }
        })
        // Tells the chart that its data changed, then redraws with the new entries.
        binding.chart.notifyDataSetChanged()
        binding.chart.invalidate()

        // The first text matches the nothing-selected state.
        binding.textViewChartAmount.text =
            getString(countUnit, NumberUtils.getNumberFormat(countChartAmount))
        binding.textViewChartAmountMonth.text = getString(
            typeDateDescription,
            "",
            DatePrinter.print(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)),
        )
        // Set even for the View type, where showAmountData has already hidden this view.
        binding.textViewChartEarning.text =
            getString(R.string.writer_report_amount, NumberUtils.getNumberFormat(countChartEarning, 0, 2))
    }

    /**
     * Only the totals and the chart contents are cleared; the book card keeps its visibility.
     */
    fun clearChart() {
        binding.textViewChartAmount.gone()
        binding.textViewChartEarning.gone()
        binding.textViewChartAmountMonth.gone()
        binding.chart.clear()
    }

    fun showAmountData() {
        binding.textViewChartAmount.visible()
        // Earnings are shown only for the Coin, Key and Star types.
        binding.textViewChartEarning.visibility = if (type != ChartType.View) View.VISIBLE else View.GONE
        binding.textViewChartAmountMonth.visible()
    }

    fun setBookDetail(info: WriterReportItem) {
        // The placeholder cover is shown until the image loads, or when it fails to load.
        Glide.with(this)
            .load(info.imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(
                        R.drawable.placeholder_story_cover,
                    ),
            )
            .into(binding.imageViewBook)

        binding.textViewBookName.setText(info.title)

        // WriterReportAll shows a total count and WriterReportStoryInfo shows the last update
        // time. Any other item type leaves the previous date text unchanged.
        if (info is WriterReportAll) {
            binding.textViewBookDate.text = getString(
                R.string.writer_report_story_update_total,
                NumberUtils.getNumberFormat(info.count),
            )
        } else if (info is WriterReportStoryInfo) {
            // An empty updatedAt clears the date text.
            if (!TextUtils.isEmpty(info.updatedAt)) {
                binding.textViewBookDate.text = getString(
                    R.string.writer_report_story_update,
                    DateUtils.format(info.updatedAt, "dd MMM yyyy HH:mm น."),
                )
            } else {
                binding.textViewBookDate.text = ""
            }
        }
    }

    /**
     * Returns the format string for the total text; the when covers all four ChartType values, so
     * no else branch is needed.
     */
    @get:StringRes
    val countUnit
        get() =
            when (type) {
                ChartType.View -> R.string.writer_report_total_view
                ChartType.Coin -> R.string.writer_report_total_coin
                ChartType.Key -> R.string.writer_report_total_key
                ChartType.Star -> R.string.writer_report_total_star
            }

    /**
     * Returns the format string for the date line, which takes a day number (or an empty string)
     * and a printed month and year.
     */
    @get:StringRes
    val typeDateDescription
        get() =
            when (type) {
                ChartType.View -> R.string.writer_report_date_of_total_view
                ChartType.Coin -> R.string.writer_report_date_of_total_coin
                ChartType.Key -> R.string.writer_report_date_of_total_key
                ChartType.Star -> R.string.writer_report_date_of_total_star
            }
}

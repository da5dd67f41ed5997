/*
 * Shows a monthly line chart of one writer report statistic (views, coins, keys or stars) for
 * either all stories or a single story, and fills the book card and total labels around it.
 * onViewCreated runs initView, initValue and initServices in that order: initValue copies the
 * story list and month position from MainWriterReportNovelFragment, and initServices builds
 * mRealChartStory by putting pseudo entries ahead of the stories according to chartType. The four
 * init*Chart methods take a month offset and a position in mRealChartStory. Each fetches that
 * month's per-day items through UserAPI, plots one point per item, sums the totals into
 * countChartAmount and countChartEarning, and posts the chosen position on EventBus. clearChart
 * and showAmountData toggle the total labels, and safeDismissLoadingDialog closes the progress
 * dialog shown before each request.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.melnevex.shared.models.ChartStatItemModel
import com.melnevex.shared.models.ChartStatModel
import com.melnevex.shared.models.ChartStoriesItemModel
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.databinding.FragmentWriterReportBinding
import com.melnevex.tunwalai.android.event.PostCoinListBookChangeEvent
import com.melnevex.tunwalai.android.event.PostKeyListBookChangeEvent
import com.melnevex.tunwalai.android.event.PostStarListBookChangeEvent
import com.melnevex.tunwalai.android.event.PostViewListBookChangeEvent
import com.melnevex.tunwalai.android.fragment.BasePageFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.DatePrinter
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus

/**
 * Open base fragment whose layout of positions is chosen by the chartType field. The field must
 * hold one of the companion constants before onViewCreated runs, because initServices reads it
 * only there. With the default 0 no branch matches, so mRealChartStory stays empty and every
 * init*Chart call returns at its index guard without making a request.
 */
open class BaseWriterReportAmountChartFragment : BasePageFragment() {
    /**
     * Binding for fragment_writer_report, which onCreateView inflates; every UI update below goes
     * through it, including those made inside asynchronous API callbacks.
     */
    val binding by FragmentViewBindingDelegate(FragmentWriterReportBinding::bind)

    /**
     * Stories copied from MainWriterReportNovelFragment in initValue; initServices appends them
     * after the pseudo entries.
     */
    var mChartStory: MutableList<ChartStoriesItemModel> = ArrayList()
    /**
     * Per-day items of the last successful response; each index becomes one chart point.
     */
    var mChartStatModel: MutableList<ChartStatItemModel> = ArrayList()
    /**
     * Pseudo story standing for all stories, placed at index 0 of mRealChartStory by every branch
     * of initServices.
     */
    private var mAllStory: ChartStoriesItemModel? = null
    /**
     * Pseudo story for the writer, created only for STAR_CHART_TYPE and placed at index 1.
     */
    private var mWriterStory: ChartStoriesItemModel? = null
    /**
     * List that the storyPos arguments index into: for VIEW, COIN and KEY it is [all] followed by
     * mChartStory, and for STAR it is [all, writer] followed by mChartStory. For example, position
     * 2 picks the second real story in the first layout but the first real story in the STAR
     * layout.
     */
    var mRealChartStory: MutableList<ChartStoriesItemModel> = ArrayList()
    /**
     * Sum of count over the loaded items; shown as the month total and restored when a chart
     * selection is cleared.
     */
    var countChartAmount = 0
    /**
     * Sum of earning over the loaded items for the coin, key and star charts, shown with at most
     * two decimals.
     */
    var countChartEarning = 0f
    /**
     * Position of the story last requested, set in each callback before the change event is
     * posted.
     */
    var bookPos = 0
    /**
     * One of the companion constants, read only by initServices to choose how mRealChartStory is
     * laid out.
     */
    var chartType = 0
    var monthPos = 0

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_writer_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initValue must fill mChartStory before initServices copies it into
        // mRealChartStory.
        initView()
        initValue()
        initServices()
    }

    /**
     * Sets the chart's empty-state text; each successful load later replaces it with a fixed
     * string.
     */
    override fun initView() {
        binding.chart.setNoDataText(getString(R.string.chart_no_story_desc))
    }

    /**
     * toMutableList gives this fragment its own list, so changes to mChartStory here leave
     * MainWriterReportNovelFragment's list untouched.
     */
    override fun initValue() {
        mChartStory = ArrayList()
        mChartStory = MainWriterReportNovelFragment.chartStoryItemList.toMutableList()
        monthPos = MainWriterReportNovelFragment.getSelectedPos()
    }

    /**
     * Rebuilds mRealChartStory from a new list on each call, so the pseudo entries are not
     * duplicated if it runs again.
     */
    override fun initServices() {
        mRealChartStory = ArrayList()
        if (mChartStory == null) {
            mChartStory = ArrayList()
        }
        // Each branch puts the all-stories entry first. Only STAR adds the writer entry second,
        // which initStarChart relies on when it treats position 1 as the writer, and which is why
        // it passes size - 2 to setBookDetail.
        when (chartType) {
            VIEW_CHART_TYPE -> {
                initAllChartStory()
                mRealChartStory.add(mAllStory!!)
                mRealChartStory.addAll(mChartStory)
            }

            COIN_CHART_TYPE -> {
                initAllChartStory()
                mRealChartStory.add(mAllStory!!)
                mRealChartStory.addAll(mChartStory)
            }

            KEY_CHART_TYPE -> {
                initAllChartStory()
                mRealChartStory.add(mAllStory!!)
                mRealChartStory.addAll(mChartStory)
            }

            STAR_CHART_TYPE -> {
                initAllChartStory()
                initWriterChartStory()
                mRealChartStory.add(mAllStory!!)
                mRealChartStory.add(mWriterStory!!)
                mRealChartStory.addAll(mChartStory)
            }
        }

        // Resets the running total so no earlier sum is shown before the first chart loads.
        countChartAmount = 0
    }

    /**
     * Requests daily view counts for one month and one story. monthPosition counts back from the
     * current month: in March, 0 keeps March, 2 gives January, and 3 rolls to December of the
     * previous year because Calendar.add adjusts the year as well. Nothing happens when no
     * melnevexId is stored.
     */
    fun initViewChart(monthPosition: Int, storyPos: Int, chartType: Int) {
        val melnevexId = UserStorage.melnevexId
        if (melnevexId != null) {
            val start: Calendar = Calendar.getInstance()
            start.add(Calendar.MONTH, if (monthPosition == 0) 0 else -monthPosition)
            // Calendar.MONTH is zero-based, so 1 is added to send 1 to 12 to the API; January
            // sends 1.
            val (month, year) = start[Calendar.MONTH] + 1 to start[Calendar.YEAR]
            var storyId = 0
            // An out-of-range storyPos throws here and the method returns before the dialog is
            // shown, so no request is made and the chart is left as it was.
            try {
                storyId = mRealChartStory[storyPos].storyId
            } catch (e: Exception) {
                return
            }

            // Shown on the child fragment manager; the callback closes it through
            // safeDismissLoadingDialog.
            ProgressLoadingDialog.show(childFragmentManager)
            // doOnSubscribe registers the subscription in compositeDisposable, inherited from
            // BasePageFragment.
            UserAPI.getApiService().inquiryNewViewChart(melnevexId, month, storyId, year)
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeWithResult { result ->
                    safeDismissLoadingDialog()
                    // The book card and the event are updated before the outcome is checked, so
                    // they follow the chosen position on failure too. size - 1 leaves the
                    // all-stories entry out of the count shown for position 0.
                    setBookDetail(storyPos, mRealChartStory.size - 1)
                    bookPos = storyPos
                    // Tells listeners which position is now charted; posted on success and on
                    // failure alike.
                    EventBus.getDefault().post(PostViewListBookChangeEvent(bookPos))
                    result.onSuccess {
                        // The month position is passed on so setupViewChartUI can recompute the
                        // same Calendar month for its labels.
                        setupViewChartUI(it.data, storyPos, monthPosition)
                    }

                    result.onFailure {
                        // On failure the totals are hidden and the chart is emptied.
                        clearChart()
                    }
                }
        }
    }

    /**
     * Plots daily view counts and writes the month total. It recomputes start from
     * monthSelectedPosition rather than receiving it, so it must be given the same position that
     * built the request, or the labels name a different month. A null items list clears the chart;
     * an empty list still shows the chart, with a total of 0.
     */
    @SuppressLint("SetTextI18n")
    private fun setupViewChartUI(
        data: ChartStatModel,
        storySelectedPosition: Int,
        monthSelectedPosition: Int
    ) {
        val start: Calendar = Calendar.getInstance()
        start.add(Calendar.MONTH, if (monthSelectedPosition == 0) 0 else -monthSelectedPosition)

        // The card and chart are made visible before the null check, so they stay visible even
        // when clearChart runs.
        binding.cardViewBook.visibility = View.VISIBLE
        binding.imageViewRefresh.visibility = View.GONE
        binding.chart.visibility = View.VISIBLE

        if (data.items != null) {
            // Must come before the earning label's gone() below: showAmountData makes all three
            // labels visible, and the view chart then hides the earning label again.
            showAmountData()
            // Zeroed again because otherwise the new counts would be added to the previous chart's
            // sum.
            countChartAmount = 0
            mChartStatModel = data.items
            val yVals1 = ArrayList<Entry>()
            // Each item becomes an Entry with its count as the y value and its list index as the x
            // index. For example, counts 5, 0 and 12 give points (0,5), (1,0) and (2,12) and a
            // total of 17.
            for (i in mChartStatModel.indices) {
                yVals1.add(
                    Entry(
                        mChartStatModel[i].count.toFloat(),
                        i
                    )
                )
                countChartAmount += mChartStatModel[i].count
            }
            val set1 = LineDataSet(yVals1, "")

            // One x label per item, with item i labelled i + 1 followed by the output of
            // DatePrinter.printMonth for the zero-based month, so labels and entries have equal
            // length.
            val xVals = ArrayList<String>()
            mChartStatModel.indices.forEach { i ->
                xVals.add((i + 1).toString() + " " + DatePrinter.printMonth(start[Calendar.MONTH]))
            }
            // This local shadows the data parameter; from here on, data is the chart data, not the
            // response.
            val data = LineData(xVals, set1)
            set1.color = ContextCompat.getColor(requireActivity(), R.color.colorBlackDayNight)
            set1.lineWidth = 0.8f
            set1.setDrawValues(false)
            set1.setDrawCubic(true)
            set1.circleSize = 4f
            // Replaces the empty-state text from initView, so later clears show this text instead.
            binding.chart.setNoDataText("ไม่พบข้อมูล")
            binding.chart.isDoubleTapToZoomEnabled = false
            binding.chart.setPinchZoom(false)
            binding.chart.isScaleEnabled = false
            binding.chart.legend.isEnabled = false
            binding.chart.descriptionColor =
                ContextCompat.getColor(requireActivity(), R.color.colorBlackDayNight)
            binding.chart.xAxis.textColor = ContextCompat.getColor(
                requireActivity(),
                R.color.colorPrimary
            )
            binding.chart.axisLeft.textColor =
                ContextCompat.getColor(requireActivity(), R.color.colorBlackDayNight)
            // Four left-axis labels with forced even spacing; the right axis is hidden just below.
            binding.chart.axisLeft.setLabelCount(4, true)
            binding.chart.description = ""
            binding.chart.axisRight.isEnabled = false
            // Data is assigned first; notifyDataSetChanged and invalidate at the end then redraw
            // the chart with it.
            binding.chart.data = data
            binding.chart.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorPrimary
                )
            )
            binding.chart.setGridBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorPrimary
                )
            )
            // The listener captures this call's start; each load installs a new listener that
            // replaces the previous one.
            binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

                override fun onValueSelected(e: Entry, dataSetIndex: Int, h: Highlight) {
                    // Formats the selected point's value with US grouping, so 12345 becomes
                    // 12,345, followed by the unit suffix.
                    val amount = NumberFormat.getNumberInstance(Locale.US).format(e.`val`.toDouble())
                    binding.textViewChartAmount.text = "$amount เข้าชม"
                    // xIndex is zero-based, so the first point is reported as day 1, matching the
                    // x labels.
                    val day = e.xIndex + 1
                    binding.textViewChartAmountMonth.text =
                        "จำนวนผู้เข้าชม $day " + DatePrinter.print(
                            start[Calendar.MONTH],
                            start[Calendar.YEAR]
                        )

                }

                override fun onNothingSelected() {
                    // Clearing the selection restores the month total, reading countChartAmount
                    // when the callback fires rather than when the listener was set.
                    val amount = NumberFormat.getNumberInstance(Locale.US).format(countChartAmount.toLong())
                    binding.textViewChartAmount.text = "$amount เข้าชม"
                    binding.textViewChartAmountMonth.text =
                        "จำนวนผู้เข้าชม " + DatePrinter.print(
                            start[Calendar.MONTH],
                            start[Calendar.YEAR]
                        )
                }
            })

            binding.chart.notifyDataSetChanged()
            binding.chart.invalidate()


            // The initial labels show the month total until a point is selected.
            val amount = NumberFormat.getNumberInstance(Locale.US).format(countChartAmount.toLong())
            binding.textViewChartAmount.text = "$amount เข้าชม"
            binding.textViewChartAmountMonth.text =
                "จำนวนผู้เข้าชม " + DatePrinter.print(start[Calendar.MONTH], start[Calendar.YEAR])

            // View charts have no earning total, so that label is hidden again after
            // showAmountData made it visible.
            binding.textViewChartEarning.gone()
        } else {
            clearChart()
        }
    }

    /**
     * Same request flow as initViewChart for coin statistics, but with the chart built inline.
     * Besides the count total, it sums each item's earning into countChartEarning and shows it
     * with at most two decimals. The callback first dismisses the dialog, then updates the
     * position and book card and posts the coin change event, whatever the outcome.
     */
    fun initCoinChart(monthPosition: Int, storyPos: Int, chartType: Int) {
        val melnevexId = UserStorage.melnevexId
        if (melnevexId != null) {
            val start: Calendar = Calendar.getInstance()
            start.add(Calendar.MONTH, if (monthPosition == 0) 0 else -monthPosition)
            val (month, year) = start[Calendar.MONTH] + 1 to start[Calendar.YEAR]
            var storyId = 0
            try {
                storyId = mRealChartStory[storyPos].storyId
            } catch (e: Exception) {
                return
            }

            ProgressLoadingDialog.show(childFragmentManager)
            UserAPI.getApiService().inquiryNewCoinChart(melnevexId, month, storyId, year)
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeWithResult { result ->
                    safeDismissLoadingDialog()
                    bookPos = storyPos
                    setBookDetail(storyPos, mRealChartStory.size - 1)
                    EventBus.getDefault().post(PostCoinListBookChangeEvent(bookPos))
                    result.onSuccess {
                        // The card, chart and refresh image are switched only on success; on
                        // failure they keep their previous visibility.
                        binding.cardViewBook.visibility = View.VISIBLE
                        binding.chart.visibility = View.VISIBLE
                        binding.imageViewRefresh.visibility = View.GONE
                        if (it.data.items != null) {
                            showAmountData()
                            countChartAmount = 0
                            // Both sums are reset before accumulating, because the fields persist
                            // between loads.
                            countChartEarning = 0f
                            mChartStatModel = it.data.items
                            val yVals1 = ArrayList<Entry>()
                            for (i in mChartStatModel.indices) {
                                yVals1.add(
                                    Entry(
                                        mChartStatModel[i].count.toFloat(),
                                        i
                                    )
                                )
                                countChartAmount += mChartStatModel[i].count
                                // Each earning is converted to Float and added, so daily earnings
                                // of 1.25 and 2.5 give 3.75.
                                countChartEarning += mChartStatModel[i].earning.toFloat()
                            }

                            val set1 = LineDataSet(yVals1, "")
                            val xVals = ArrayList<String>()
                            for (i in mChartStatModel.indices) {
                                xVals.add((i + 1).toString() + " " + DatePrinter.printMonth(start[Calendar.MONTH]))
                            }
                            val data = LineData(xVals, set1)
                            set1.color =
                                ContextCompat.getColor(requireActivity(), R.color.colorBlackDayNight)
                            set1.lineWidth = 0.8f
                            set1.setDrawValues(false)
                            set1.setDrawCubic(true)
                            set1.circleSize = 4f
                            binding.chart.setNoDataText("ไม่พบข้อมูล")
                            binding.chart.isDoubleTapToZoomEnabled = false
                            binding.chart.setPinchZoom(false)
                            binding.chart.isScaleEnabled = false
                            binding.chart.legend.isEnabled = false
                            binding.chart.descriptionColor =
                                ContextCompat.getColor(requireActivity(), R.color.colorBlackDayNight)
                            binding.chart.xAxis.textColor = ContextCompat.getColor(
                                requireActivity(),
                                R.color.colorPrimary
                            )
                            binding.chart.axisLeft.textColor =
                                ContextCompat.getColor(requireActivity(), R.color.colorBlackDayNight)
                            binding.chart.axisLeft.setLabelCount(4, true)
                            binding.chart.description = ""
                            binding.chart.axisRight.isEnabled = false
                            binding.chart.data = data
                            binding.chart.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.colorPrimary
                                )
                            )
                            binding.chart.setGridBackgroundColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.colorPrimary
                                )
                            )
                            binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                                override fun onValueSelected(e: Entry, dataSetIndex: Int, h: Highlight) {
                                    val amount = NumberFormat.getNumberInstance(Locale.US).format(e.`val`.toDouble())
                                    binding.textViewChartAmount.text = "$amount เหรียญ"
                                    val day = e.xIndex + 1
                                    binding.textViewChartAmountMonth.text =
                                        "ยอดเหรียญ $day " + DatePrinter.print(start[Calendar.MONTH], start[Calendar.YEAR])
                                }

                                override fun onNothingSelected() {
                                    val amount = NumberFormat.getNumberInstance(Locale.US).format(countChartAmount.toLong())
                                    binding.textViewChartAmount.text = "$amount เหรียญ"
                                    binding.textViewChartAmountMonth.text =
                                        "ยอดเหรียญ " + DatePrinter.print(start[Calendar.MONTH], start[Calendar.YEAR])
                                }

                            })

                            binding.chart.notifyDataSetChanged()
                            binding.chart.invalidate()

                            val amount =
                                NumberFormat.getNumberInstance(Locale.US).format(countChartAmount.toLong())
                            // A separate formatter limits earnings to two fraction digits, so
                            // 1234.567 shows as 1,234.57, while the count total is formatted as a
                            // whole number.
                            val formatter = NumberFormat.getNumberInstance(Locale.US)
                            formatter.maximumFractionDigits = 2
                            val earning =
                                formatter.format(countChartEarning.toDouble())

                            binding.textViewChartAmount.text = "$amount เหรียญ"
                            binding.textViewChartEarning.text = "$earning บาท"
                            binding.textViewChartAmountMonth.text =
                                "ยอดเหรียญ " + DatePrinter.print(start[Calendar.MONTH], start[Calendar.YEAR])

                        } else {
                            clearChart()
                        }
                    }
                    result.onFailure {
                        clearChart()
                    }
                }

        }
    }

    /**
     * Same flow as initCoinChart for key statistics, with a different order in the callback. The
     * loading dialog is dismissed only after the success and failure branches have run,
     * setBookDetail runs only on success, and cardViewBook visibility is not changed here.
     */
    fun initKeyChart(monthPosition: Int, storyPos: Int, chartType: Int) {
        val melnevexId = UserStorage.melnevexId
        if (melnevexId != null) {
            val start: Calendar = Calendar.getInstance()
            start.add(Calendar.MONTH, if (monthPosition == 0) 0 else -monthPosition)
            val (month, year) = start[Calendar.MONTH] + 1 to start[Calendar.YEAR]
            var storyId = 0
            try {
                storyId = mRealChartStory[storyPos].storyId
            } catch (e: Exception) {
                return
            }

            ProgressLoadingDialog.show(childFragmentManager)
            UserAPI.getApiService().inquiryNewKeyChart(melnevexId, month, storyId, year)
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeWithResult { result ->
                    bookPos = storyPos
                    // Posted before the outcome is known, so listeners get the position even when
                    // the request fails.
                    EventBus.getDefault().post(PostKeyListBookChangeEvent(bookPos))
                    result.onSuccess {
                        binding.chart.visibility = View.VISIBLE
                        binding.imageViewRefresh.visibility = View.GONE
                        // Called only on success, so after a failed request the card still shows
                        // the previously loaded story.
                        setBookDetail(storyPos, mRealChartStory.size - 1)
                        if (it.data.items != null) {
                            showAmountData()
                            countChartAmount = 0
                            countChartEarning = 0f
                            mChartStatModel = it.data.items
                            val yVals1 = ArrayList<Entry>()
                            for (i in mChartStatModel.indices) {
                                yVals1.add(
                                    Entry(
                                        mChartStatModel[i].count.toFloat(),
                                        i
                                    )
                                )
                                countChartAmount += mChartStatModel[i].count
                                countChartEarning += mChartStatModel[i].earning.toFloat()
                            }
                            val set1 = LineDataSet(yVals1, "")
                            val xVals = ArrayList<String>()
                            for (i in mChartStatModel.indices) {
                                xVals.add((i + 1).toString() + " " + DatePrinter.printMonth(start[Calendar.MONTH]))
                            }
                            val data = LineData(xVals, set1)
                            set1.color =
                                ContextCompat.getColor(requireActivity(), R.color.colorBlackDayNight)
                            set1.lineWidth = 0.8f
                            set1.setDrawValues(false)
                            set1.setDrawCubic(true)
                            set1.circleSize = 4f
                            binding.chart.setNoDataText("ไม่พบข้อมูล")
                            binding.chart.isDoubleTapToZoomEnabled = false
                            binding.chart.setPinchZoom(false)
                            binding.chart.isScaleEnabled = false
                            binding.chart.legend.isEnabled = false
                            binding.chart.descriptionColor =
                                ContextCompat.getColor(requireActivity(), R.color.colorBlackDayNight)
                            binding.chart.xAxis.textColor = ContextCompat.getColor(
                                requireActivity(),
                                R.color.colorPrimary
                            )
                            binding.chart.axisLeft.textColor =
                                ContextCompat.getColor(requireActivity(), R.color.colorBlackDayNight)
                            binding.chart.axisLeft.setLabelCount(4, true)
                            binding.chart.description = ""
                            binding.chart.axisRight.isEnabled = false
                            binding.chart.data = data
                            binding.chart.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.colorPrimary
                                )
                            )
                            binding.chart.setGridBackgroundColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.colorPrimary
                                )
                            )
                            binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                                override fun onValueSelected(e: Entry, dataSetIndex: Int, h: Highlight) {
                                    val amount = NumberFormat.getNumberInstance(Locale.US).format(e.`val`.toDouble())
                                    binding.textViewChartAmount.text = "$amount กุญแจ"
                                    val day = e.xIndex + 1
                                    binding.textViewChartAmountMonth.text =
                                        "ยอดกุญแจ $day " + DatePrinter.print(start[Calendar.MONTH], start[Calendar.YEAR])

                                }

                                override fun onNothingSelected() {
                                    val amount = NumberFormat.getNumberInstance(Locale.US).format(countChartAmount.toLong())
                                    binding.textViewChartAmount.text = "$amount กุญแจ"
                                    binding.textViewChartAmountMonth.text =
                                        "ยอดกุญแจ " + DatePrinter.print(start[Calendar.MONTH], start[Calendar.YEAR])
                                }

                            })
                            binding.chart.notifyDataSetChanged()
                            binding.chart.invalidate()

                            val amount =
                                NumberFormat.getNumberInstance(Locale.US).format(countChartAmount.toLong())
                            val formatter = NumberFormat.getNumberInstance(Locale.US)
                            formatter.maximumFractionDigits = 2
                            val earning =
                                formatter.format(countChartEarning.toDouble())

                            binding.textViewChartAmount.text = "$amount กุญแจ"
                            binding.textViewChartEarning.text = "$earning บาท"
                            binding.textViewChartAmountMonth.text =
                                "ยอดกุญแจ " + DatePrinter.print(start[Calendar.MONTH], start[Calendar.YEAR])

                        } else {
                            clearChart()
                        }
                    }
                    result.onFailure {
                        clearChart()
                    }
                    // Runs after both branches; safeDismissLoadingDialog returns early if the
                    // fragment has been detached in the meantime.
                    safeDismissLoadingDialog()
                }


        }
    }

    /**
     * Hook with an empty default; subclasses may override it to respond when a book card is
     * chosen.
     */
    open fun setClickBookCard(bookPos: Int, chartType: Int) {}
    /**
     * Requests star statistics using the STAR layout of mRealChartStory. Position 1 is the writer
     * entry, so writerStar is sent as true only for that position; every other position, including
     * 0 for all stories, sends false. setBookDetail receives size - 2 so that the count for
     * position 0 leaves out both pseudo entries: three stories give a five-entry list and a count
     * of 3.
     */
    fun initStarChart(monthPosition: Int, storyPos: Int, chartType: Int) {
        val melnevexId = UserStorage.melnevexId
        if (melnevexId != null) {
            val start: Calendar = Calendar.getInstance()
            start.add(Calendar.MONTH, if (monthPosition == 0) 0 else -monthPosition)
            val (month, year) = start[Calendar.MONTH] + 1 to start[Calendar.YEAR]
            var storyId = 0
            var writerStar = false
            try {
                storyId = mRealChartStory[storyPos].storyId
                // This check runs after the index lookup, so an invalid position returns before
                // writerStar is used.
                if (storyPos == 1) {
                    writerStar = true
                }
            } catch (e: Exception) {
                return
            }

            ProgressLoadingDialog.show(childFragmentManager)
            UserAPI.getApiService().inquiryNewStarChart(melnevexId, month, storyId, year, writerStar)
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeWithResult { result ->
                    safeDismissLoadingDialog()
                    bookPos = storyPos
                    EventBus.getDefault().post(PostStarListBookChangeEvent(bookPos))
                    result.onSuccess {
                        binding.cardViewBook.visibility = View.VISIBLE
                        binding.chart.visibility = View.VISIBLE
                        binding.imageViewRefresh.visibility = View.GONE
                        // Runs only on success, after the position has been stored and the event
                        // posted.
                        setBookDetail(storyPos, mRealChartStory.size - 2)
                        if (it.data.items != null) {
                            showAmountData()
                            countChartAmount = 0
                            countChartEarning = 0f
                            mChartStatModel = it.data.items
                            val yVals1 = ArrayList<Entry>()
                            for (i in mChartStatModel.indices) {
                                yVals1.add(
                                    Entry(
                                        mChartStatModel[i].count.toFloat(),
                                        i
                                    )
                                )
                                countChartAmount += mChartStatModel[i].count
                                countChartEarning += mChartStatModel[i].earning.toFloat()
                            }
                            val set1 = LineDataSet(yVals1, "")
                            val xVals = ArrayList<String>()
                            for (i in mChartStatModel.indices) {
                                xVals.add((i + 1).toString() + " " + DatePrinter.printMonth(start[Calendar.MONTH]))
                            }
                            val data = LineData(xVals, set1)
                            set1.color =
                                ContextCompat.getColor(requireActivity(), R.color.colorBlackDayNight)
                            set1.lineWidth = 0.8f
                            set1.setDrawValues(false)
                            set1.setDrawCubic(true)
                            set1.circleSize = 4f
                            binding.chart.setNoDataText("ไม่พบข้อมูล")
                            binding.chart.isDoubleTapToZoomEnabled = false
                            binding.chart.setPinchZoom(false)
                            binding.chart.isScaleEnabled = false
                            binding.chart.legend.isEnabled = false
                            binding.chart.descriptionColor =
                                ContextCompat.getColor(requireActivity(), R.color.colorBlackDayNight)
                            binding.chart.xAxis.textColor = ContextCompat.getColor(
                                requireActivity(),
                                R.color.colorPrimary
                            )
                            binding.chart.axisLeft.textColor =
                                ContextCompat.getColor(requireActivity(), R.color.colorBlackDayNight)
                            binding.chart.axisLeft.setLabelCount(4, true)
                            binding.chart.description = ""
                            binding.chart.axisRight.isEnabled = false
                            binding.chart.data = data
                            binding.chart.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.colorPrimary
                                )
                            )
                            binding.chart.setGridBackgroundColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.colorPrimary
                                )
                            )
                            binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                                override fun onValueSelected(e: Entry, dataSetIndex: Int, h: Highlight) {
                                    val amount = NumberFormat.getNumberInstance(Locale.US).format(e.`val`.toDouble())
                                    binding.textViewChartAmount.text = "$amount ดาว"
                                    val day = e.xIndex + 1
                                    binding.textViewChartAmountMonth.text =
                                        "ยอดดาว $day " + DatePrinter.print(start[Calendar.MONTH], start[Calendar.YEAR])

                                }

                                override fun onNothingSelected() {
                                    val amount = NumberFormat.getNumberInstance(Locale.US).format(countChartAmount.toLong())
                                    binding.textViewChartAmount.text = "$amount ดาว"
                                    binding.textViewChartAmountMonth.text =
                                        "ยอดดาว " + DatePrinter.print(start[Calendar.MONTH], start[Calendar.YEAR])
                                }

                            })
                            binding.chart.notifyDataSetChanged()
                            binding.chart.invalidate()

                            val amount =
                                NumberFormat.getNumberInstance(Locale.US).format(countChartAmount.toLong())

                            val formatter = NumberFormat.getNumberInstance(Locale.US)
                            formatter.maximumFractionDigits = 2
                            val earning =
                                formatter.format(countChartEarning.toDouble())

                            binding.textViewChartAmount.text = "$amount ดาว"
                            binding.textViewChartEarning.text = "$earning บาท"
                            binding.textViewChartAmountMonth.text =
                                "ยอดดาว " + DatePrinter.print(start[Calendar.MONTH], start[Calendar.YEAR])

                        } else {
                            clearChart()
                        }
                    }
                    result.onFailure {
                        clearChart()
                    }
                }
        }
    }

    /**
     * Fills the book card from mRealChartStory[storyPos], so storyPos must already be a valid
     * index, as each caller's lookup guard ensures. Position 0 is the all-stories entry and shows
     * mRealSize through chart_recent_story. Other positions show updateDate formatted by
     * DateUtils, or an empty text when the date is null or empty.
     */
    private fun setBookDetail(storyPos: Int, mRealSize: Int) {
        // The image is loaded only while an activity is attached; the text fields below are set
        // either way.
        activity?.let {
            Glide.with(it)
                .load(mRealChartStory[storyPos].imagePath)
                .apply(RequestOptions().placeholder(R.drawable.ic_novel_placeholder))
                .into(binding.imageViewBook)
        }
        binding.textViewBookName.text = mRealChartStory[storyPos].storySubject
        if (storyPos == 0) {
            binding.textViewBookDate.text =
                getString(R.string.chart_recent_story, mRealSize.toString())
        } else {
            if (!TextUtils.isEmpty(mRealChartStory[storyPos].updateDate)) {
                binding.textViewBookDate.text = getString(
                    R.string.chart_last_update,
                    DateUtils.format(
                        mRealChartStory[storyPos].updateDate,
                        "dd MMM yyyy HH:mm น."
                    )
                )
            } else {
                binding.textViewBookDate.text = ""
            }
        }
    }

    /**
     * Hides the three total labels and clears the chart's data, so the chart shows its empty-state
     * text; showAmountData restores the labels when the next load has items.
     */
    private fun clearChart() {
        binding.textViewChartAmount.gone()
        binding.textViewChartEarning.gone()
        binding.textViewChartAmountMonth.gone()

        binding.chart.clear()
    }

    /**
     * Counterpart of clearChart for the labels only; the view chart hides the earning label again
     * after calling this.
     */
    private fun showAmountData() {
        binding.textViewChartAmount.visible()
        binding.textViewChartEarning.visible()
        binding.textViewChartAmountMonth.visible()
    }

    /**
     * childFragmentManager throws when the fragment is not attached, and a callback can arrive
     * after the user has left, so a detached fragment skips the dismiss.
     */
    private fun safeDismissLoadingDialog() {
        if (!isAdded) return
        ProgressLoadingDialog.dismiss(childFragmentManager)
    }

    /**
     * Builds the all-stories pseudo entry with storyId 0 and a fixed subject, as a new object each
     * time initServices runs.
     */
    private fun initAllChartStory() {
        mAllStory = ChartStoriesItemModel()
        mAllStory.apply { this?.setStorySubject("ทั้งหมด") }
        mAllStory.apply { this?.setStoryId(0) }
    }

    /**
     * Builds the writer pseudo entry with a fixed subject, used only by STAR_CHART_TYPE.
     */
    private fun initWriterChartStory() {
        mWriterStory = ChartStoriesItemModel()
        mWriterStory.apply { this?.setStorySubject("ผู้แต่ง") }
        mAllStory.apply { this?.setStoryId(0) }
    }


    /**
     * Values for chartType; initServices branches on them, and the default 0 matches none.
     */
    companion object {
        const val VIEW_CHART_TYPE = 1
        const val COIN_CHART_TYPE = 2
        const val KEY_CHART_TYPE = 3
        const val STAR_CHART_TYPE = 4
    }
}

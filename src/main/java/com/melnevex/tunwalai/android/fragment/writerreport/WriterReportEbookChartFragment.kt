/*
 * Shows a writer's monthly e-book sales as a line chart with totals, either for all e-books
 * together or for one chosen e-book, and for a month counted back from the current one. Once the
 * view is created, the fragment registers with EventBus and loads the current month for all
 * e-books. After that, the PostViewEbookChangeEvent and PostMonthChangeEbookEvent subscribers
 * reload through getReportEbookAll or getReportEbookById, and each keeps the other selection.
 * Every successful load with items rebuilds the chart, sums the totals, fills the book card from
 * mChartStory, stores monthPos and bookPos, and posts PostViewListBookChangeEvent. mChartStory
 * puts a summary card at index 0 and the entries of listEbookAll after it, so a book position p
 * above 0 maps to listEbookAll[p - 1].
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.melnevex.shared.models.ChartStoriesItemModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ebook.BaseStatEbookItemModel
import com.melnevex.shared.models.ebook.ChartStatEbookItemModel
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.FragmentWriterReportBinding
import com.melnevex.tunwalai.android.event.PostMonthChangeEbookEvent
import com.melnevex.tunwalai.android.event.PostViewEbookChangeEvent
import com.melnevex.tunwalai.android.event.PostViewListBookChangeEvent
import com.melnevex.tunwalai.android.fragment.BasePageFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.DatePrinter
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WriterReportEbookChartFragment : BasePageFragment() {

    /**
     * Book-card list indexed by bookPos: index 0 is the summary card from addCardAllEbook and
     * index k is listEbookAll[k - 1]. Within this class it is assigned only in setClickBookCard,
     * so the loads read it through safe calls and fall back to empty paths, a dash or a zero count
     * while it is null.
     */
    var mChartStory: List<ChartStoriesItemModel>? = null
    /**
     * Items of the most recently loaded report, one chart point per item in list order.
     */
    var mChartStatModel: List<ChartStatEbookItemModel>? = null
    /**
     * Bound to the fragment's root view by the delegate, so it is usable only while the view
     * exists; every request callback checks isAdded and view before touching it.
     */
    private val binding: FragmentWriterReportBinding by FragmentViewBindingDelegate(FragmentWriterReportBinding::bind)
    /**
     * Sum of getCount over the last loaded report; shown as the default amount and shown again by
     * onNothingSelected when a chart selection is cleared.
     */
    var countChartAmount = 0
    /**
     * Sum of getAmount over the last loaded report, printed with at most two fraction digits.
     */
    var countChartEarning = 0.0
    /**
     * How many months back from the current month the shown report is: 0 is the current month and
     * 2 is two months earlier. It changes only after a successful load with items.
     */
    var monthPos = 0
    /**
     * Selected position in mChartStory, where 0 means all e-books. It changes only after a
     * successful load with items, so a failed request leaves the previous selection in place.
     */
    var bookPos = 0
    /**
     * E-books passed in through setListEbookAll; used for the book count on the first load, to
     * build mChartStory, and to turn a book position into an e-book id.
     */
    private var listEbookAll: List<EBookUpdateInfo>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout without attaching it to the container; the binding delegate binds to
        // this root view afterwards.
        return inflater.inflate(2131559141, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initValue registers for events before initServices starts the first request, so
        // selection events posted while that request runs already reach this fragment.
        initView()
        initValue()
        initServices()
    }

    /**
     * No view setup is done here; all chart configuration happens once a report arrives.
     */
    override fun initView() {}

    override fun initValue() {
        // The isRegistered check keeps a recreated view from registering the same instance twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in initValue, so events stop reaching this fragment once its
        // view and binding are gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun initServices() {
        // The loading dialog stays up until one of the callbacks dismisses it; both callbacks
        // return early, before the dismissal, when the view is already gone.
        ProgressLoadingDialog.show(childFragmentManager)
        // Calendar months are zero-based, so the month is sent as MONTH + 1: in March
        // Calendar.MONTH is 2 and the request asks for month 3. This first load always covers the
        // current month and all e-books.
        EbookWriterAPI.getInstance()
            .getReportEbookInYearMonth(UserStorage.getMelnevexId().toString(),
                Calendar.getInstance()[Calendar.YEAR],
                Calendar.getInstance()[Calendar.MONTH] + 1,
                object : IRequestListener<BaseStatEbookItemModel> {
                    override fun onComplete(result: BaseStatEbookItemModel) {
                        // The response can arrive after the fragment is detached or its view is
                        // destroyed; returning early avoids reading binding without a view.
                        if (!isAdded || this@WriterReportEbookChartFragment.view == null) return
                        // On success the chart replaces the refresh image left by an earlier
                        // error, even when the response has no items.
                        binding.imageViewRefresh.visibility = View.GONE
                        binding.chart.visibility = View.VISIBLE
                        // With null items the chart, totals, selection and book card keep their
                        // previous contents, and only the dialog is dismissed.
                        if (result.getData()?.getItems() != null) {
                            // The totals are reset before summing so a reload does not add onto
                            // the previous report.
                            countChartAmount = 0
                            countChartEarning = 0.0
                            mChartStatModel = result.getData()?.getItems()
                            val entries = ArrayList<Entry>()
                            // Each item becomes one point whose value is its count and whose x
                            // index is its list position, and its count and amount are added to
                            // the totals. For counts 2, null, 5 and amounts 10.5, 0.0, 20.0, the
                            // points are 2, 0, 5 and the totals are 7 and 30.5.
                            for (i in mChartStatModel!!.indices) {
                                val count = (mChartStatModel?.get(i)?.getCount() ?: 0).toFloat()
                                entries.add(Entry(count, i))
                                countChartAmount += mChartStatModel?.get(i)?.getCount() ?: 0
                                countChartEarning += mChartStatModel?.get(i)?.getAmount() ?: 0.0
                            }
                            val lineDataSet = LineDataSet(entries, "")
                            val xValue = ArrayList<String>()
                            // One x label per item, built from the same indices as the entries so
                            // LineData gets matching label and point counts. Index 0 becomes "1 "
                            // followed by the text DatePrinter.printMonth returns for the current
                            // month.
                            for (i in mChartStatModel!!.indices) {
                                xValue.add((i + 1).toString() + " " + DatePrinter.printMonth(
                                    Calendar.getInstance()[Calendar.MONTH]))
                            }
                            val data = LineData(xValue, lineDataSet)
                            lineDataSet.setColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorBlackDayNight))
                            // The line is drawn smoothed as a cubic curve with value labels
                            // hidden; a point's value shows only in the amount text when it is
                            // tapped.
                            lineDataSet.lineWidth = 0.8f
                            lineDataSet.setDrawValues(false)
                            lineDataSet.setDrawCubic(true)
                            lineDataSet.setCircleSize(4.0f)
                            // Zooming and scaling are turned off, the legend and right axis are
                            // hidden, and the left axis keeps its own text color.
                            binding.chart.setNoDataText("ไม่พบข้อมูล")
                            binding.chart.setDoubleTapToZoomEnabled(false)
                            binding.chart.setPinchZoom(false)
                            binding.chart.setScaleEnabled(false)
                            binding.chart.legend?.isEnabled = false
                            binding.chart.setDescriptionColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorBlackDayNight))
                            binding.chart.xAxis?.setTextColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorPrimary))
                            binding.chart.axisLeft?.setTextColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorBlackDayNight))
                            // The true flag forces exactly four evenly spaced labels on the left
                            // axis, whatever the data range.
                            binding.chart.axisLeft?.setLabelCount(4, true)
                            binding.chart.setDescription("")
                            binding.chart.axisRight?.isEnabled = false
                            // The new data is set before the listener and the refresh calls below,
                            // so the first redraw already uses it.
                            binding.chart.data = data
                            binding.chart.setBackgroundColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorPrimary))
                            binding.chart.setGridBackgroundColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorPrimary))
                            // Tapping a point puts that point's count in the amount text, and
                            // clearing the selection puts the stored total back. Both keep the
                            // month label on the current month, because this load always covers
                            // it.
                            binding.chart.setOnChartValueSelectedListener(object :
                                OnChartValueSelectedListener {
                                override fun onValueSelected(
                                    entry: Entry,
                                    i: Int,
                                    highlight: Highlight,
                                ) {
                                    val numberFormat =
                                        NumberFormat.getNumberInstance(Locale.US)
                                    // entry.val holds the count given to the Entry above; the
                                    // Locale.US format groups thousands with commas, so 1234 shows
                                    // as 1,234.
                                    val amount = numberFormat.format(entry.`val`.toDouble())
                                    binding.textViewChartAmount.text = "$amount เล่ม"
                                    val position = entry.xIndex
                                    binding.textViewChartAmountMonth.text = DatePrinter.print(
                                        Calendar.getInstance()[Calendar.MONTH],
                                        Calendar.getInstance()[Calendar.YEAR])
                                }

                                override fun onNothingSelected() {
                                    val numberFormat =
                                        NumberFormat.getNumberInstance(Locale.US)
                                    // Reads the field at the moment the selection clears, so the
                                    // text shows the total of the report that is loaded at that
                                    // time.
                                    val amount = numberFormat.format(countChartAmount.toLong())
                                    binding.textViewChartAmount.text = "$amount เล่ม"
                                    binding.textViewChartAmountMonth.text = DatePrinter.print(
                                        Calendar.getInstance()[Calendar.MONTH],
                                        Calendar.getInstance()[Calendar.YEAR])
                                }
                            })
                            // Tells the chart its data changed and asks for a redraw, so the new
                            // points appear at once.
                            binding.chart.notifyDataSetChanged()
                            binding.chart.invalidate()
                            // Two formatters are used: the count is printed from a Long with
                            // default settings, and the earning gets its own instance limited to
                            // two fraction digits, so 30.5 prints as 30.5 and 1234.567 prints as
                            // 1,234.57.
                            var numberFormat = NumberFormat.getNumberInstance(Locale.US)
                            val amountStr = numberFormat.format(countChartAmount.toLong())
                            numberFormat = NumberFormat.getNumberInstance(Locale.US)
                            numberFormat.maximumFractionDigits = 2
                            val earningStr = numberFormat.format(countChartEarning)
                            binding.textViewChartEarning.text = "$earningStr บาท"
                            binding.textViewChartAmount.text = "$amountStr เล่ม"
                            binding.textViewChartAmountMonth.text = DatePrinter.print(
                                Calendar.getInstance()[Calendar.MONTH],
                                Calendar.getInstance()[Calendar.YEAR])
                            // The first load always shows all books in the current month. Both
                            // selections return to 0 before mChartStory is read, and listeners are
                            // told which book is selected. While mChartStory is null the path is
                            // empty and the placeholder shows.
                            monthPos = 0
                            bookPos = 0
                            // Loads the cover for bookPos into the card, passing an empty path
                            // when the list or its path is missing; the placeholder resource is
                            // set for that case. Index 0 is the summary card, which generateObject
                            // creates without an image path.
                            Glide.with(context!!)
                                .load(mChartStory?.get(bookPos)?.getImagePath() ?: "")
                                .apply(RequestOptions().placeholder(
                                    2131232243))
                                .into(binding.imageViewBook)
                            // Here the card always describes all e-books; the count comes straight
                            // from listEbookAll and shows 0 when no list has been set.
                            binding.textViewBookName.text = "ทั้งหมด"
                            binding.textViewBookDate.text =
                                "อีบุ๊ก" + "ทั้งหมด" + " ${listEbookAll?.size ?: 0} เรื่อง"
                            // Tapping the card opens the book list with the summary position
                            // preselected.
                            binding.cardViewBook.setOnClickListener {
                                setClickBookCard(0)
                            }
                            EventBus.getDefault().post(PostViewListBookChangeEvent(bookPos))
                        }
                        // The dialog is dismissed whether or not the response carried items.
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                    }

                    // Posts the current bookPos, which has not changed, then hides the chart and
                    // shows the refresh image. The totals, monthPos and bookPos keep the values of
                    // the last successful load.
                    override fun onError(errorInfo: ErrorInfo) {
                        if (!isAdded || this@WriterReportEbookChartFragment.view == null) return
                        EventBus.getDefault().post(PostViewListBookChangeEvent(bookPos))
                        binding.imageViewRefresh.visibility = View.VISIBLE
                        binding.chart.visibility = View.GONE
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                    }
                })
    }

    /**
     * Loads one e-book's report for the month monthPos months back and, on success, shows it under
     * book position pos. ebookId is that e-book's id; the event handlers pass listEbookAll[pos -
     * 1].id, or 0 when the list is missing.
     */
    fun getReportEbookById(ebookId: Int, pos: Int, monthPos: Int) {
        ProgressLoadingDialog.show(childFragmentManager)
        val cal = Calendar.getInstance()
        // A negative add moves back across year ends: in January, monthPos 1 gives December of the
        // previous year, and the year sent follows cal. monthPos 0 leaves cal at now.
        cal.add(Calendar.MONTH, if (monthPos == 0) 0 else -monthPos)
        // Uses the per-e-book endpoint, which also takes ebookId; the year and the MONTH + 1 month
        // come from cal, not from today.
        EbookWriterAPI.getInstance()
            .getReportEbookInYearMonthByEbookId(UserStorage.getMelnevexId().toString(),
                cal[Calendar.YEAR],
                cal[Calendar.MONTH] + 1,
                ebookId,
                object : IRequestListener<BaseStatEbookItemModel> {
                    override fun onComplete(eReportYearMonth: BaseStatEbookItemModel) {
                        // The request may outlive the view, so the same guard as in the
                        // current-month load applies.
                        if (!isAdded || this@WriterReportEbookChartFragment.view == null) return
                        binding.imageViewRefresh.visibility = View.GONE
                        binding.chart.visibility = View.VISIBLE
                        // With null items nothing below runs, so monthPos and bookPos keep their
                        // old values even though a different month or book was requested.
                        if (eReportYearMonth.getData()?.getItems() != null) {
                            countChartAmount = 0
                            countChartEarning = 0.0
                            mChartStatModel = eReportYearMonth.getData()?.getItems()
                            val entries = ArrayList<Entry>()
                            // Points and totals are built as in initServices, but from this
                            // e-book's items, so the totals describe one book in one month.
                            for (i in mChartStatModel!!.indices) {
                                val count = (mChartStatModel?.get(i)?.getCount() ?: 0).toFloat()
                                entries.add(Entry(count, i))
                                countChartAmount += mChartStatModel?.get(i)?.getCount() ?: 0
                                countChartEarning += mChartStatModel?.get(i)?.getAmount() ?: 0.0
                            }
                            val lineDataSet = LineDataSet(entries, "")
                            val xValue = ArrayList<String>()
                            // The labels use cal's month, so they name the requested month rather
                            // than the current one.
                            for (i in mChartStatModel!!.indices) {
                                xValue.add((i + 1).toString() + " " + DatePrinter.printMonth(
                                    cal[Calendar.MONTH]))
                            }
                            val data = LineData(xValue, lineDataSet)
                            lineDataSet.setColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorBlackDayNight))
                            lineDataSet.lineWidth = 0.8f
                            lineDataSet.setDrawValues(false)
                            lineDataSet.setDrawCubic(true)
                            lineDataSet.setCircleSize(4.0f)
                            binding.chart.setNoDataText("ไม่พบข้อมูล")
                            binding.chart.setDoubleTapToZoomEnabled(false)
                            binding.chart.setPinchZoom(false)
                            binding.chart.setScaleEnabled(false)
                            binding.chart.legend?.isEnabled = false
                            binding.chart.setDescriptionColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorBlackDayNight))
                            binding.chart.xAxis?.setTextColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorPrimary))
                            binding.chart.axisLeft?.setTextColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorBlackDayNight))
                            binding.chart.axisLeft?.setLabelCount(4, true)
                            binding.chart.setDescription("")
                            binding.chart.axisRight?.isEnabled = false
                            binding.chart.data = data
                            binding.chart.setBackgroundColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorPrimary))
                            binding.chart.setGridBackgroundColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorPrimary))
                            // The listeners capture cal, so after a tap or a cleared selection the
                            // month label still names the requested month.
                            binding.chart.setOnChartValueSelectedListener(object :
                                OnChartValueSelectedListener {
                                override fun onValueSelected(
                                    entry: Entry,
                                    i: Int,
                                    highlight: Highlight,
                                ) {
                                    val numberFormat =
                                        NumberFormat.getNumberInstance(Locale.US)
                                    val amount = numberFormat.format(entry.`val`.toDouble())
                                    binding.textViewChartAmount.text = "$amount เล่ม"
                                    val position = entry.xIndex
                                    binding.textViewChartAmountMonth.text = DatePrinter.print(
                                        cal[Calendar.MONTH],
                                        cal[Calendar.YEAR])
                                }

                                override fun onNothingSelected() {
                                    val numberFormat =
                                        NumberFormat.getNumberInstance(Locale.US)
                                    val amount = numberFormat.format(countChartAmount.toLong())
                                    binding.textViewChartAmount.text = "$amount เล่ม"
                                    binding.textViewChartAmountMonth.text = DatePrinter.print(
                                        cal[Calendar.MONTH],
                                        cal[Calendar.YEAR])
                                }
                            })
                            binding.chart.notifyDataSetChanged()
                            binding.chart.invalidate()
                            var numberFormat = NumberFormat.getNumberInstance(Locale.US)
                            val amountStr = numberFormat.format(countChartAmount.toLong())
                            numberFormat = NumberFormat.getNumberInstance(Locale.US)
                            numberFormat.maximumFractionDigits = 2
                            val earningStr = numberFormat.format(countChartEarning)
                            binding.textViewChartEarning.text = "$earningStr บาท"
                            binding.textViewChartAmount.text = "$amountStr เล่ม"
                            binding.textViewChartAmountMonth.text = DatePrinter.print(
                                cal[Calendar.MONTH],
                                cal[Calendar.YEAR])
                            // pos picks the cover and title from mChartStory; while the list is
                            // null the path is empty and the title falls back to a dash.
                            Glide.with(context!!)
                                .load(mChartStory?.get(pos)?.getImagePath() ?: "")
                                .apply(RequestOptions().placeholder(
                                    2131232243))
                                .into(binding.imageViewBook)
                            binding.textViewBookName.text =
                                mChartStory?.get(pos)?.getStorySubject() ?: "-"
                            // At pos 0 the line counts the entries of mChartStory minus the
                            // summary card. Any other position shows the formatted update date, or
                            // an empty line when TextUtils.isEmpty finds the date null or empty.
                            if (pos == 0) {
                                binding.textViewBookDate.text =
                                    "อีบุ๊ก" + " ${(mChartStory?.size ?: 0) - 1} เรื่อง"
                            } else {
                                if (!TextUtils.isEmpty(mChartStory?.get(pos)?.getUpdateDate())) {
                                    binding.textViewBookDate.text =
                                        "อัปเดตล่าสุดเมื่อ " + DateUtils.format(
                                            mChartStory?.get(pos)?.getUpdateDate(),
                                            "dd MMM yyyy HH:mm น.")
                                } else {
                                    binding.textViewBookDate.text = ""
                                }
                            }
                            // The click handler keeps this load's pos, so the list opens on the
                            // book being shown.
                            binding.cardViewBook.setOnClickListener {
                                setClickBookCard(pos)
                            }
                            // The parameter shadows the field, so the qualified name is needed to
                            // store the month. Both selections are stored only here, after a
                            // successful load with items, and onBookChange and onMonthChange reuse
                            // them.
                            this@WriterReportEbookChartFragment.monthPos = monthPos
                            bookPos = pos
                            EventBus.getDefault().post(PostViewListBookChangeEvent(bookPos))
                        }
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                    }

                    // As with the other loads, an error reposts the unchanged bookPos and leaves
                    // monthPos and the totals as they were.
                    override fun onError(errorInfo: ErrorInfo) {
                        if (!isAdded || this@WriterReportEbookChartFragment.view == null) return
                        EventBus.getDefault().post(PostViewListBookChangeEvent(bookPos))
                        binding.imageViewRefresh.visibility = View.VISIBLE
                        binding.chart.visibility = View.GONE
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                    }
                })
    }

    /**
     * Loads the report for all e-books for the month monthPos months back and shows it under book
     * position pos. onBookChange and onMonthChange call it only with pos 0, so the summary card is
     * what normally appears.
     */
    fun getReportEbookAll(pos: Int, monthPos: Int) {
        ProgressLoadingDialog.show(childFragmentManager)
        val cal = Calendar.getInstance()
        // The month arithmetic matches getReportEbookById: for example, monthPos 3 in May gives
        // February of the same year.
        cal.add(Calendar.MONTH, if (monthPos == 0) 0 else -monthPos)
        EbookWriterAPI.getInstance()
            .getReportEbookInYearMonth(UserStorage.getMelnevexId().toString(),
                cal[Calendar.YEAR],
                cal[Calendar.MONTH] + 1,
                object : IRequestListener<BaseStatEbookItemModel> {
                    // Unlike initServices, this path fills the card from mChartStory and stores
                    // the requested month and position after success.
                    override fun onComplete(eReportYearMonth: BaseStatEbookItemModel) {
                        if (!isAdded || this@WriterReportEbookChartFragment.view == null) return
                        binding.imageViewRefresh.visibility = View.GONE
                        binding.chart.visibility = View.VISIBLE
                        if (eReportYearMonth.getData()?.getItems() != null) {
                            countChartAmount = 0
                            countChartEarning = 0.0
                            mChartStatModel = eReportYearMonth.getData()?.getItems()
                            val entries = ArrayList<Entry>()
                            // The totals here sum every e-book's counts and amounts for the chosen
                            // month.
                            for (i in mChartStatModel!!.indices) {
                                val count = (mChartStatModel?.get(i)?.getCount() ?: 0).toFloat()
                                entries.add(Entry(count, i))
                                countChartAmount += mChartStatModel?.get(i)?.getCount() ?: 0
                                countChartEarning += mChartStatModel?.get(i)?.getAmount() ?: 0.0
                            }
                            val lineDataSet = LineDataSet(entries, "")
                            val xValue = ArrayList<String>()
                            // The x labels again come from cal, so a past month is named correctly
                            // on the axis.
                            for (i in mChartStatModel!!.indices) {
                                xValue.add((i + 1).toString() + " " + DatePrinter.printMonth(
                                    cal[Calendar.MONTH]))
                            }
                            val data = LineData(xValue, lineDataSet)
                            lineDataSet.setColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorBlackDayNight))
                            lineDataSet.lineWidth = 0.8f
                            lineDataSet.setDrawValues(false)
                            lineDataSet.setDrawCubic(true)
                            lineDataSet.setCircleSize(4.0f)
                            binding.chart.setNoDataText("ไม่พบข้อมูล")
                            binding.chart.setDoubleTapToZoomEnabled(false)
                            binding.chart.setPinchZoom(false)
                            binding.chart.setScaleEnabled(false)
                            binding.chart.legend?.isEnabled = false
                            binding.chart.setDescriptionColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorBlackDayNight))
                            binding.chart.xAxis?.setTextColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorPrimary))
                            binding.chart.axisLeft?.setTextColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorBlackDayNight))
                            binding.chart.axisLeft?.setLabelCount(4, true)
                            binding.chart.setDescription("")
                            binding.chart.axisRight?.isEnabled = false
                            binding.chart.data = data
                            binding.chart.setBackgroundColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorPrimary))
                            binding.chart.setGridBackgroundColor(
                                ContextCompat.getColor(
                                    context!!, R.color.colorPrimary))
                            // These listeners also hold cal, so tapping a point in a past month
                            // never switches the label back to the current month.
                            binding.chart.setOnChartValueSelectedListener(object :
                                OnChartValueSelectedListener {
                                override fun onValueSelected(
                                    entry: Entry,
                                    i: Int,
                                    highlight: Highlight,
                                ) {
                                    val numberFormat =
                                        NumberFormat.getNumberInstance(Locale.US)
                                    val amount = numberFormat.format(entry.`val`.toDouble())
                                    binding.textViewChartAmount.text = "$amount เล่ม"
                                    val position = entry.xIndex
                                    binding.textViewChartAmountMonth.text = DatePrinter.print(
                                        cal[Calendar.MONTH],
                                        cal[Calendar.YEAR])
                                }

                                override fun onNothingSelected() {
                                    val numberFormat =
                                        NumberFormat.getNumberInstance(Locale.US)
                                    val amount = numberFormat.format(countChartAmount.toLong())
                                    binding.textViewChartAmount.text = "$amount เล่ม"
                                    binding.textViewChartAmountMonth.text = DatePrinter.print(
                                        cal[Calendar.MONTH],
                                        cal[Calendar.YEAR])
                                }
                            })
                            binding.chart.notifyDataSetChanged()
                            binding.chart.invalidate()
                            var numberFormat = NumberFormat.getNumberInstance(Locale.US)
                            val amountStr = numberFormat.format(countChartAmount.toLong())
                            numberFormat = NumberFormat.getNumberInstance(Locale.US)
                            numberFormat.maximumFractionDigits = 2
                            val earningStr = numberFormat.format(countChartEarning)
                            binding.textViewChartEarning.text = "$earningStr บาท"
                            binding.textViewChartAmount.text = "$amountStr เล่ม"
                            binding.textViewChartAmountMonth.text = DatePrinter.print(
                                cal[Calendar.MONTH],
                                cal[Calendar.YEAR])
                            // With pos 0 this shows the summary card, whose title is set by
                            // addCardAllEbook.
                            Glide.with(context!!)
                                .load(mChartStory?.get(pos)?.getImagePath() ?: "")
                                .apply(RequestOptions().placeholder(
                                    2131232243))
                                .into(binding.imageViewBook)
                            binding.textViewBookName.text =
                                mChartStory?.get(pos)?.getStorySubject() ?: "-"
                            if (pos == 0) {
                                // The summary card is left out of the count: three e-books give a
                                // list of four and a count of 3. While mChartStory is null its
                                // size counts as 0, and the resulting -1 is clamped to 0.
                                var bookSize = (mChartStory?.size ?: 0) - 1
                                if (bookSize == -1) bookSize = 0
                                binding.textViewBookDate.text =
                                    "อีบุ๊กทั้งหมด" + " $bookSize เรื่อง"
                            } else {
                                // For a single book the line shows its last update time in the
                                // given pattern, or nothing when no date is stored.
                                if (!TextUtils.isEmpty(mChartStory?.get(pos)?.getUpdateDate())) {
                                    binding.textViewBookDate.text =
                                        "อัปเดตล่าสุดเมื่อ " + DateUtils.format(
                                            mChartStory?.get(pos)?.getUpdateDate(),
                                            "dd MMM yyyy HH:mm น.")
                                } else {
                                    binding.textViewBookDate.text = ""
                                }
                            }
                            // The click reopens the list at the stored position, so the same card
                            // stays selected.
                            binding.cardViewBook.setOnClickListener {
                                setClickBookCard(pos)
                            }
                            // The month and book are stored only on this success path; a failure
                            // keeps the earlier ones for the next event.
                            this@WriterReportEbookChartFragment.monthPos = monthPos
                            bookPos = pos
                            EventBus.getDefault().post(PostViewListBookChangeEvent(bookPos))
                        }
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                    }

                    // An error shows the refresh image in place of the chart and tells listeners
                    // the position that is still in effect.
                    override fun onError(errorInfo: ErrorInfo) {
                        if (!isAdded || this@WriterReportEbookChartFragment.view == null) return
                        EventBus.getDefault().post(PostViewListBookChangeEvent(bookPos))
                        binding.imageViewRefresh.visibility = View.VISIBLE
                        binding.chart.visibility = View.GONE
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                    }
                })
    }

    /**
     * Opens WriterReportViewBookListFragment as a dialog with bookPos preselected. mChartStory is
     * rebuilt from listEbookAll on every click, so it matches the latest list passed to
     * setListEbookAll; with no list it holds only the summary card.
     */
    fun setClickBookCard(bookPos: Int) {
        val dialogFragment = WriterReportViewBookListFragment()
        mChartStory = generateObject(listEbookAll ?: arrayListOf())
        dialogFragment.setmChartStory(mChartStory)
        dialogFragment.type = 5
        dialogFragment.pos = bookPos
        // The class name is used as the fragment tag for this dialog.
        dialogFragment.show(childFragmentManager,
            WriterReportViewBookListFragment::class.java.name)
    }

    /**
     * Builds the summary card that sits at index 0 of mChartStory; it sets a title and an empty
     * update date, but no image path or story id.
     */
    fun addCardAllEbook(): ChartStoriesItemModel {
        val eBookModel = ChartStoriesItemModel()
        eBookModel.setStorySubject("ทั้งหมด")
        eBookModel.setUpdateDate("")
        return eBookModel
    }

    /**
     * Builds the list that book positions index: the summary card first, then one card per e-book
     * in input order, with its cover URL, id, title and update time copied over. For two e-books
     * the result has three cards, and card 2 holds the second e-book.
     */
    fun generateObject(
        inputInfo: List<EBookUpdateInfo>,
    ): List<ChartStoriesItemModel> {
        val eBookList = ArrayList<ChartStoriesItemModel>()
        eBookList.add(addCardAllEbook())
        for (info in inputInfo) {
            val eBookModel = ChartStoriesItemModel()
            eBookModel.setImagePath(info.coverImageUrl)
            // The e-book id is narrowed with toInt to fit the story id.
            eBookModel.setStoryId(info.id.toInt())
            eBookModel.setStorySubject(info.title)
            eBookModel.setUpdateDate(info.updateAt)
            eBookList.add(eBookModel)
        }
        return eBookList
    }

    /**
     * Only stores the reference: mChartStory is rebuilt from it in setClickBookCard, while the
     * first-load count and the id lookups in the event handlers read this list directly.
     */
    fun setListEbookAll(ebookModel: List<EBookUpdateInfo>) {
        this.listEbookAll = ebookModel
    }

    /**
     * Runs on the main thread because it starts a load that shows a dialog and updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChange(postBookChangeEvent: PostViewEbookChangeEvent) {
        // Position 0 is the "all e-books" card; the others map to listEbookAll shifted by one.
        if (postBookChangeEvent.pos == 0) {
            getReportEbookAll(postBookChangeEvent.pos, monthPos)
        } else {
            // A missing list gives id 0; the month stays at the stored monthPos, so only the book
            // changes.
            getReportEbookById((listEbookAll?.get(postBookChangeEvent.pos - 1)?.id ?: 0L)
                .toInt(), postBookChangeEvent.pos, monthPos)
        }
    }

    /**
     * Changes the month but keeps the stored book: position 0 reloads all e-books, and any other
     * position reloads listEbookAll[bookPos - 1] by id. Runs on the main thread for the same
     * reason as onBookChange.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postMonthChangeEvent: PostMonthChangeEbookEvent) {
        if (bookPos == 0) {
            getReportEbookAll(bookPos, postMonthChangeEvent.pos)
        } else {
            getReportEbookById((listEbookAll?.get(bookPos - 1)?.id ?: 0L).toInt(),
                bookPos,
                postMonthChangeEvent.pos)
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle; nothing in this class reads from
         * it.
         */
        fun newInstance(): Fragment {
            val fragment = WriterReportEbookChartFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}

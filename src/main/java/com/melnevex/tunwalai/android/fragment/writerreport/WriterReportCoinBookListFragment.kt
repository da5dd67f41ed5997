package com.melnevex.tunwalai.android.fragment.writerreport

/**
 * The writer's books ranked in the coins chart; the chart type and the selected book are set by
 * the chart that opens it.
 */
class WriterReportCoinBookListFragment : BaseWriterReportBookListFragment()

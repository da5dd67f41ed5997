/*
 * Renders a list of segments as HTML inside a full-height bottom sheet that cannot be dragged.
 * newInstance stores the segments in the arguments. setupView reads them back, converts them to a
 * ListSegmentInfo through Gson, builds HTML from an asset template with night-mode colours, and
 * loads the result into the WebView. Tapped links never navigate inside the WebView; they are
 * passed to UrlUtils.checkUrl instead. onCreateDialog and setupView both size the sheet to the
 * display height.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.annotation.TargetApi
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.shared.models.R
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.models.R as AppR
import com.melnevex.tunwalai.android.databinding.BottomSheetConditionAndInformationCampaignDialogBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UrlUtils
import parser.HtmlParser

@StabilityInferred(parameters = 0)
class ConditionAndInformationCampaignBottomSheet : BaseBottomSheetDialogFragment() {

    val binding by DialogFragmentViewBindingDelegate(
        BottomSheetConditionAndInformationCampaignDialogBinding::bind
    )

    /**
     * Registered with the Gson instance below, so the segment types in the JSON round trip in
     * setupView are written and parsed through this factory.
     */
    private val typeFactory = SegmentTypeAdapterFactory()
    private val gson = GsonBuilder().registerTypeAdapterFactory(typeFactory).create()

    /**
     * Read from this sheet's own arguments, so each sheet shows the segments it was made with,
     * also after the system recreates it.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val mDisplay by lazy { arguments?.getSerializable(KEY_DISPLAY) as? List<GodSegmentInfo> }

    override fun initialize() {
        // no-op
    }

    override fun setupView() {
        // Sets the root to the full display height in pixels, so the content fills the screen
        // instead of wrapping.
        val layoutParams = binding.root.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = requireActivity().resources.displayMetrics.heightPixels
        binding.root.layoutParams = layoutParams

        binding.imageViewBack.setOnClickListener { dismiss() }

        // Serializes the GodSegmentInfo list to JSON and reparses it as ListSegmentInfo. If
        // mDisplay is null, toJson gives "null", fromJson returns null, and the empty
        // ListSegmentInfo is used, so the parser still runs.
        val stringDisplay = gson.toJson(mDisplay)
        val tempSegmentList = gson.fromJson(stringDisplay, ListSegmentInfo::class.java)
            ?: ListSegmentInfo()
        val htmlParser = HtmlParser(tempSegmentList, HashMap(), null)
        htmlParser.htmlTemplateFileFromAsset = "obhtml_template_introduction_novel.html"
        // Uses the same night-mode check as the WebView background below, so the page and the view
        // behind it match.
        htmlParser.setUseBackgroundThemeColor(true, NightModeUtils.isNightMode())
        val output = htmlParser.buildToHtml(requireContext())

        binding.webView.run {
            setBackgroundColor(
                Color.parseColor(
                    if (NightModeUtils.isNightMode()) requireContext().getColorCode(R.color.colorWindowBackgroundDark)
                    else requireContext().getColorCode(R.color.colorWindowBackgroundLight)
                )
            )

            // Returning true consumes long presses, so they do not start text selection.
            setOnLongClickListener { true }
            isLongClickable = false
            isHapticFeedbackEnabled = false
            // This static switch applies to every WebView in the process, not just this one.
            WebView.setWebContentsDebuggingEnabled(false)

            webViewClient = object : WebViewClient() {

                // Both overloads return true, so the WebView never loads a tapped URL itself. This
                // String version is called on older devices, and the request version on API 24 and
                // up.
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    UrlUtils.checkUrl(requireContext(), url)
                    return true
                }

                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A null request yields the string "null" here, not a null URL.
                    UrlUtils.checkUrl(requireContext(), request?.url.toString())
                    return true
                }
            }

            // Puts all content into one column the width of the view.
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // The HTML arrives through this callback. The localhost base URL gives relative
            // references in the page something to resolve against.
            UrlUtils.getDisplayableHtml(requireContext(), output) {
                loadDataWithBaseURL(
                    "http://localhost/",
                    it,
                    "text/html",
                    "utf-8",
                    null
                )
            }

            isVisible = true
        }
    }

    override fun bindListener() {
        // no-op
    }

    /**
     * With dragging disabled and the peek height equal to the display height, the sheet opens
     * fully expanded and cannot be swiped down.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior.isDraggable = false
        val displayMetrics = requireActivity().resources.displayMetrics
        // The true argument animates the peek height change.
        dialog.behavior.setPeekHeight(displayMetrics.heightPixels, true)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog as? BottomSheetDialog ?: dialog
    }

    override val contentLayoutId: Int get() = AppR.layout.bottom_sheet_condition_and_information_campaign_dialog

    private val isLock = AppConfig.getInstance().getUserInfoModel()?.isLock() == true

    override fun getTheme() = AppR.style.AppTheme_Dialog

    companion object {
        private const val KEY_DISPLAY = "key_display"

        /**
         * Copies the segments into an ArrayList, which bundleOf stores as a Serializable. mDisplay
         * reads it back with getSerializable.
         */
        fun newInstance(display: List<GodSegmentInfo>): ConditionAndInformationCampaignBottomSheet {
            return ConditionAndInformationCampaignBottomSheet().apply {
                arguments = bundleOf(KEY_DISPLAY to ArrayList(display))
            }
        }
    }
}

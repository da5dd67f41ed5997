/*
 * Shows a bottom sheet that lists report reasons fetched from a catalog service and sends the
 * checked ones for a story and chapter. Arguments set by newInstance pick between two submit
 * paths: one takes a numeric user id from UserStorage and converts the ids to Int, the other takes
 * the id from AppConfig and sends the ids as strings. Both paths build the same item list from the
 * adapter, show a translucent loading dialog, and disable the send button while the request runs.
 * A success reply opens an alert whose OK button closes the sheet, and a failure re-enables
 * sending.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ReportListModel
import com.melnevex.shared.models.SubmitReportEbookReq
import com.melnevex.shared.models.SubmitReportItemReq
import com.melnevex.shared.models.SubmitReportReq
import com.melnevex.tunwalai.android.adapter.ListReportAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetReportBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.tapjoy.sdk.R

/**
 * Report reasons come from the network into mAdapter, the user checks them in the list, and
 * buttonSend turns the checked rows into a request.
 */
class ReportBottomSheet : BaseBottomSheetDialogFragment() {
    private val translucentLoading: TranslucentLoadingDialog by translucentLoadingDialog()

    lateinit var binding: BottomSheetReportBinding
    /**
     * Null until initView runs, so setData and both submit paths use safe calls and do nothing
     * before then.
     */
    var mAdapter: ListReportAdapter? = null
    /**
     * Lazy, so each argument is read from the Bundle once, on first use; with no arguments Bundle
     * all three are null.
     */
    val storyId: String? by lazy { arguments?.getString(KEY_STORY_ID) }
    val chapterId: String? by lazy { arguments?.getString(KEY_CHAPTER_ID) }
    val fromEbook: Boolean? by lazy { arguments?.getBoolean(KEY_FROM_EBOOK) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent; the dialog attaches the
        // returned root itself.
        binding = BottomSheetReportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView must run first, because setData fills the adapter that initView creates.
        loadListReport()
    }

    private fun initView() {
        binding.run {
            buttonSend.setOnClickListener {
                val userInfoModel = AppConfig.getInstance().userInfoModel
                // Comparing with true treats a null flag as false, so a sheet with no arguments
                // takes the submitReport path.
                if (fromEbook == true) {
                    val melneVexId = userInfoModel?.authorizeModel?.melnevexNumericId
                    submitReportEbook(melneVexId)
                } else submitReport()
            }

            buttonCancel.setOnClickListener { dismiss() }

            mAdapter = ListReportAdapter(requireContext())
            val mLinearLayoutManager = LinearLayoutManager(requireContext())
            listViewReport.run {
                layoutManager = mLinearLayoutManager
                itemAnimator = DefaultItemAnimator()
                adapter = mAdapter
            }
        }
    }

    companion object {
        private const val KEY_STORY_ID = "key_story_id"
        private const val KEY_CHAPTER_ID = "key_chapter_id"
        private const val KEY_FROM_EBOOK = "key_from_ebook"

        /**
         * The ids and the ebook flag are kept in the arguments Bundle, so a sheet the system
         * recreates still has them.
         */
        fun newInstance(storyId: String?, chapterId: String?, fromEbook: Boolean?): ReportBottomSheet {
            val fragment = ReportBottomSheet()
            val args = Bundle()
            args.putString(KEY_STORY_ID, storyId)
            args.putString(KEY_CHAPTER_ID, chapterId)
            // A null flag is stored as false, because a Bundle boolean cannot hold null.
            args.putBoolean(KEY_FROM_EBOOK, fromEbook == true)
            fragment.arguments = args
            return fragment
        }
    }

    fun loadListReport() {
        CatalogV2API.apiService.getReportList().subscribeWithResult {
            // Only success is handled; on failure the list stays empty and nothing is shown.
            it.onSuccess { setData(it) }
        }
    }

    /**
     * Replaces the whole adapter list and redraws every row, so any checks made before a reload
     * are lost.
     */
    fun setData(reportListModel: ReportListModel) {
        val listInfo = reportListModel.data.items
        mAdapter?.setList(listInfo)
        mAdapter?.notifyDataSetChanged()
    }

    fun submitReport() {
        // With no stored user id the click does nothing at all, not even the loading dialog.
        val melnevexId = UserStorage.melnevexId ?: return
        translucentLoading.show()
        val submitReportReq = SubmitReportReq()
        val listInfo = mAdapter?.getListInfo()
        // Each id is set only when present; toInt expects a numeric string.
        storyId?.toInt()?.let { submitReportReq.storyId = it }
        chapterId?.toInt()?.let { submitReportReq.chapterId = it }

        val items = arrayListOf<SubmitReportItemReq>()
        listInfo?.forEach { report ->
            if (report.isCheck) {
                val req = SubmitReportItemReq()
                req.desc = report.desc
                req.indexNo = report.indexNo
                items.add(req)
            }
        }
        // With no reason checked, the loading dialog is closed, no request is sent and the send
        // button stays enabled.
        if (items.isEmpty()) {
            translucentLoading.dismiss()
            return
        }
        submitReportReq.items = items
        // Disabled so that a second tap cannot send the same report again; only the failure branch
        // enables it again.
        binding.buttonSend.isEnabled = false
        UserAPI.apiService.submitFormReport(melnevexId, submitReportReq).subscribeWithResult { result ->
            result.onSuccess {
                translucentLoading.dismiss()
                val booleanModel: BooleanModel = it.data as BooleanModel
                if (booleanModel.isSuccess) {
                    // TextUtils.isEmpty is true for null as well as for "", so a missing server
                    // message falls back to the fixed thank-you text.
                    val message = if (TextUtils.isEmpty(booleanModel.userMessage)) "ขอบคุณสำหรับข้อมูลค่ะ" else booleanModel.userMessage
                    val dialog = showAlertDialog("", message!!,
                            true,
                            false) { dialog, which -> dismiss() }
                    dialog?.setCanceledOnTouchOutside(false)
                    dialog?.setCancelable(true)
                    dialog?.show()
                }
            }
            result.onFailure {
                translucentLoading.dismiss()
                binding.buttonSend.isEnabled = true
            }
        }
    }

    /**
     * Cancel only closes the alert, while OK hands the click to onConfirm, which both callers use
     * to dismiss the sheet.
     */
    fun showAlertDialog(title: String, message: String, showOk: Boolean, showCancel: Boolean, onConfirm: DialogInterface.OnClickListener?): AlertDialog? {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(message)
        if (showOk) {
            alertDialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
                onConfirm?.onClick(dialog, which)
            }
        }
        if (showCancel) {
            alertDialogBuilder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                dialog.dismiss()
            }
        }
        // Returns null when the fragment is detached, so callers call setCanceledOnTouchOutside
        // and show through safe calls.
        if (!isDetached) return alertDialogBuilder.show()
        return null
    }


    /**
     * Same flow as submitReport, except that the ids are sent as raw strings and the request goes
     * through EbookWriterAPI with a listener callback.
     */
    fun submitReportEbook(melnevexId: String?) {
        translucentLoading.show()
        val submitReportEbookReq = SubmitReportEbookReq()
        val listInfo = mAdapter?.getListInfo()
        submitReportEbookReq.storyId = storyId
        submitReportEbookReq.chapterId = chapterId

        val items = arrayListOf<SubmitReportItemReq>()
        listInfo?.forEach { report ->
            if (report.isCheck) {
                val req = SubmitReportItemReq()
                req.desc = report.desc
                req.indexNo = report.indexNo
                items.add(req)
            }
        }
        if (items.isEmpty()) {
            translucentLoading.dismiss()
            return
        }
        submitReportEbookReq.items = items
        binding.buttonSend.isEnabled = false
        EbookWriterAPI.getInstance().postComplainEbook(melnevexId.toString(), submitReportEbookReq, object : IRequestListener<ApiResult<BooleanModel>> {
            override fun onComplete(result: ApiResult<BooleanModel>) {
                translucentLoading.dismiss()
                // A reply can arrive without an error but still carry isSuccess false; that case
                // is handled like onError, so the user can send again.
                if (result.data.isSuccess) {
                    // Example: a userMessage of null or "" shows the fixed thanks text, and any
                    // other text is shown as the server sent it.
                    val dialog = showAlertDialog("", if (!TextUtils.isEmpty(result.data.userMessage)) result.data.userMessage
                            ?: "" else "ขอบคุณสำหรับข้อมูลค่ะ",
                            true,
                            false) { dialog, which -> dismiss() }
                    dialog?.setCanceledOnTouchOutside(false)
                    dialog?.setCancelable(true)
                    dialog?.show()

                } else {
                    translucentLoading.dismiss()
                    binding.buttonSend.isEnabled = true
                }
            }

            // On a request error the loading dialog closes and sending is enabled again, with no
            // message shown.
            override fun onError(errorInfo: ErrorInfo) {
                translucentLoading.dismiss()
                binding.buttonSend.isEnabled = true

            }
        })
    }

    override fun getTheme(): Int {
        // Bottom sheet dialog theme style resource
        return R.style.BottomSheetDialogTheme
    }
}

/*
 * Lets the user tick report reasons for a story, comic or ebook and send them. onCreate reads the
 * target ids and flags from the intent, then loads the reason list from CatalogV2API into a
 * ListReportAdapter. The send menu action collects the checked rows. It posts them through UserAPI
 * for stories and comics, or through EbookWriterAPI for ebooks. While a send is in flight,
 * isLoading blocks back presses and the progress bar, send item and home button are toggled.
 * Server success shows a dialog whose OK finishes the screen; failure re-enables the controls.
 */
package com.melnevex.tunwalai.android.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ReportListModel
import com.melnevex.shared.models.SubmitReportEbookReq
import com.melnevex.shared.models.SubmitReportItemReq
import com.melnevex.shared.models.SubmitReportReq
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.ListReportAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.databinding.ActivityReportBinding
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage

class ReportActivity : BaseActivity() {
    private var storyId: String? = null
    private var chapterId: String? = null
    private var mMenu: Menu? = null
    private var mAdapter: ListReportAdapter? = null
    /**
     * Set when a send starts and cleared when its result arrives, or when nothing was checked;
     * onBackPressed ignores back while it is true.
     */
    private var isLoading: Boolean = false
    private var fromComic = false
    /**
     * Declared nullable but onCreate always stores a non-null value, so it is read with == true.
     */
    private var fromEbook: Boolean? = false
    /**
     * The ebook flag wins over the comic flag; with both false the story name is used. initView
     * also uses the result as the toolbar title.
     */
    override fun getScreenName(): String {
        return if (fromEbook == true) {
            GATrackingController.SCREEN_NAME.REPORT_EBOOK.screenName
        } else if (fromComic) {
            GATrackingController.SCREEN_NAME.REPORT_COMIC.screenName
        } else {
            GATrackingController.SCREEN_NAME.REPORT_STORY.screenName
        }

    }

    /**
     * Assigned in onCreate before initView, which touches it, so initView must not run earlier.
     */
    private lateinit var binding: ActivityReportBinding

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = getScreenName()
        binding.progress.visibility = View.GONE
    }

    override fun initValue() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        storyId = intent?.getStringExtra(KEY_STORY_ID)
        fromEbook = intent?.getBooleanExtra(KEY_FROM_EBOOK, false) ?: false
        chapterId = intent?.getStringExtra(KEY_CHAPTER_ID)
        fromComic = intent?.getBooleanExtra(KEY_COMIC, false) ?: false

        initView()
        // Until this load returns, mAdapter is null, so a send finds no checked items and stops
        // without a request.
        loadListReport()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Kept so menuSend can look up the send item later to enable or disable it.
        mMenu = menu
        menuInflater.inflate(R.menu.send, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_send) {
            // This id is used only on the ebook path; submitReport reads its own id from
            // UserStorage.
            val userInfoModel = AppConfig.getInstance().userInfoModel
            if(fromEbook == true){
                submitReportEbook(userInfoModel?.authorizeModel?.melnevexNumericId)
            }else{
                submitReport()
            }

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadListReport() {
        // The subscription goes into compositeDisposable. A failed load never calls setData, so
        // the list stays empty.
        CatalogV2API.apiService.getReportList()
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribeWithResult({
                if(it.isSuccess){
                    setData(it.getOrNull()!!)
                }
                it.exceptionOrNull()
            })
    }

    /**
     * Each call builds a fresh adapter and layout manager; the adapter's listInfo is what the
     * submit methods later read for check state.
     */
    private fun setData(data: ReportListModel) {
        val listData = data.data.items
        mAdapter = ListReportAdapter(this).apply {
            this.setList(listData)
        }

        val mLayoutManager = LinearLayoutManager(applicationContext)
        binding.listViewReport.layoutManager = mLayoutManager
        binding.listViewReport.itemAnimator = DefaultItemAnimator()
        binding.listViewReport.adapter = mAdapter
        mAdapter?.notifyDataSetChanged()


    }

    /**
     * Returns with no feedback when no stored id exists.
     */
    private fun submitReport() {
        val melnevexId = UserStorage.getMelnevexId() ?: return
        isLoading = true
        val listInfo = mAdapter?.listInfo
        val req = SubmitReportReq()
        // The ids travel as strings in the intent and are parsed here, so a non-numeric id throws
        // NumberFormatException.
        if (storyId != null) {
            req.storyId = Integer.parseInt(storyId!!)
        }
        if (chapterId != null) {
            req.chapterId = Integer.parseInt(chapterId!!)
        }
        val items = ArrayList<SubmitReportItemReq>()
        // Only checked rows are sent: with five reasons and two ticked, the request holds two
        // items, each with its desc and indexNo.
        listInfo?.forEach { element ->
            if(!element.isCheck)return@forEach
            val m = SubmitReportItemReq()
            m.desc = element.desc
            m.indexNo = element.indexNo
            items.add(m)
        }
        // With nothing checked, no request is made and the controls are left as they were.
        if (items.isEmpty())  {
            isLoading = false
            return
        }
        req.items = items
        // The controls are disabled so the send cannot be repeated while a request is running.
        binding.progress.visibility = View.VISIBLE
        menuSend?.isEnabled = false
        supportActionBar?.setHomeButtonEnabled(false)
        UserAPI.apiService.submitFormReport(melnevexId, req)
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribeWithResult({
                isLoading = false
                if(it.isSuccess){
                    val data = it.getOrNull()
                    // On server success the progress bar stays visible, because the dialog's OK
                    // finishes the screen anyway.
                    if (data!!.data.isSuccess) {
                       // Falls back to a fixed thank-you text when the server gives no message.
                       var message = if (data.data.userMessage.isNullOrEmpty()) "ขอบคุณสำหรับข้อมูลค่ะ" else data.data.userMessage!!
                        // showAlertDialog returns null once the activity is destroyed, and then
                        // the apply block is skipped.
                        showAlertDialog("", message, true, false) { dialog, which -> finish() }?.apply {
                            setCanceledOnTouchOutside(false)
                            setCancelable(true)
                            show()
                        }
                    } else {
                        binding.progress.visibility = View.GONE
                        menuSend?.isEnabled = true
                        supportActionBar?.setHomeButtonEnabled(true)
                    }
                }
                // A failed request restores the controls so the user can try again.
                if(it.exceptionOrNull()!=null){
                    binding.progress.visibility = View.GONE
                    menuSend?.isEnabled = true
                    supportActionBar?.setHomeButtonEnabled(true)
                }

            })
    }

    /**
     * Unlike submitReport, the ids are passed through as strings without parsing, and results come
     * through a listener rather than Rx.
     */
    private fun submitReportEbook(melnevexId: String?) {
        if (melnevexId == null) return
        isLoading = true
        val listInfo = mAdapter?.listInfo
        val req = SubmitReportEbookReq()
        req.storyId = storyId
        req.chapterId = chapterId
        val items = ArrayList<SubmitReportItemReq>()
        listInfo?.forEach { element ->
            if (!element.isCheck) {
                return@forEach
            }else {
                val m = SubmitReportItemReq()
                m.desc = element.desc
                m.indexNo = element.indexNo
                items.add(m)
            }
        }
        if (items.isEmpty())  {
            isLoading = false
            return
        }
        req.items = items
        binding.progress.visibility = View.VISIBLE
        menuSend?.isEnabled = false
        supportActionBar?.setHomeButtonEnabled(false)
        EbookWriterAPI.getInstance().postComplainEbook(melnevexId.toString(), req, object :
            IRequestListener<ApiResult<BooleanModel>> {
            override fun onComplete(result: ApiResult<BooleanModel>) {
                // The progress bar is hidden before branching, so it is gone on both success and
                // failure.
                binding.progress.visibility = View.GONE
                isLoading = false
                if (result.data.isSuccess) {
                    val message = if(TextUtils.isEmpty(result.data.userMessage)) "ขอบคุณสำหรับข้อมูลค่ะ"
                     else result.data.userMessage ?: ""
                    showAlertDialog("", message, true, false) { dialog, which -> finish() }?.apply {
                        setCanceledOnTouchOutside(false)
                        setCancelable(true)
                        show()
                    }
                }else{
                    isLoading = false
                    binding.progress.visibility = View.GONE
                    menuSend?.isEnabled = true
                    supportActionBar?.setHomeButtonEnabled(true)
                }
            }

            // A transport error restores the same controls as a server-side failure.
            override fun onError(errorInfo: ErrorInfo) {
                isLoading = false
                binding.progress.visibility = View.GONE
                menuSend?.isEnabled = true
                supportActionBar?.setHomeButtonEnabled(true)
            }
        })


    }

    /**
     * The OK button forwards its click to onOK when one is given, and Cancel just dismisses. It
     * returns the shown dialog, or null without showing anything if the activity is destroyed.
     */
    fun showAlertDialog(
        title: String, message: String, showOK: Boolean, showCancel: Boolean,
        onOK: DialogInterface.OnClickListener?
    ): AlertDialog? {
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(message)
        if (showOK)
            dialogBuilder.setPositiveButton(getString(com.tapjoy.sdk.R.string.ok)) { dialog, which ->
                if (onOK != null) onOK.onClick(
                    dialog,
                    which
                )
            }
        if (showCancel)
            dialogBuilder.setNegativeButton(getString(com.tapjoy.sdk.R.string.cancel)) { dialog, which -> dialog.dismiss() }
        return if (!this.isDestroyed) {
            dialogBuilder.show()
        } else null
    }

    /**
     * Null until onCreateOptionsMenu has stored the menu, so the enable calls above do nothing
     * before then.
     */
    private val menuSend: MenuItem?
        get() = if (mMenu != null) {
            mMenu!!.findItem(R.id.action_send)
        } else null

    /**
     * Back is swallowed during a send so the request's result still has a live screen to update.
     */
    override fun onBackPressed() {
        if (isLoading) {
            return
        }
        finish()
    }

    /**
     * Intent extra keys that callers must use; onCreate reads all four.
     */
    companion object {
        const val KEY_STORY_ID = "key_story_id"
        const val KEY_FROM_EBOOK = "key_from_ebook"
        const val KEY_CHAPTER_ID = "key_chapter_id"
        const val KEY_COMIC = "key_comic"
    }
}

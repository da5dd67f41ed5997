/*
 * Shows one ebook's details for editing: cover, title, intro, categories, keywords, content
 * warnings, exclusivity, the server's chapter list, locally stored drafts and a section of linked
 * Pinto ebooks. initService drives loading. getEbookList combines the stored drafts with the
 * server chapter list, whose listener fills myEBookInfo and listChapterOnline and calls bindInfo
 * before the combiner sorts drafts into edits of existing chapters and new chapters. getEbookPinto
 * loads the Pinto ids, and bindPinto resolves them through a GraphQL query. A draft reaches the
 * server through uploadImage, when a segment still holds a local image path, then
 * uploadContentToServer, which creates or updates the chapter and deletes the draft; most
 * child-screen results rerun initService.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.shared.models.ebook.MyEBookInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoEbookIdModel
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoDescActivity
import com.melnevex.tunwalai.android.adapter.ChipKeywordAdapter
import com.melnevex.tunwalai.android.adapter.DraftEBookChapterAdapter
import com.melnevex.tunwalai.android.adapter.EDitEBookChapterAdapter
import com.melnevex.tunwalai.android.adapter.EditEbookDetailAdapter
import com.melnevex.tunwalai.android.adapter.PintoThumbnailAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.AlertMessageBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.AlertMessageModel
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.controller.EbookUploadImageCenter
import com.melnevex.tunwalai.android.databinding.ActivityEditEbookDetailsBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipPintoBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.ebook.EditChapterEbookActivity
import com.melnevex.tunwalai.android.ebook.controller.EbookUploadImagePool
import com.melnevex.tunwalai.android.ebook.model.CoreEbookContentInfo
import com.melnevex.tunwalai.android.ebook.model.MetaEbookChapterInfo
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.CategoryTitlesUiMapper
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.EditEbookDetailViewModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.time.OffsetDateTime
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Overrides BaseActivity's initValue and initView hooks and calls both itself from onCreate, along
 * with initService.
 */
class EDitEBookDetailsActivity : BaseActivity() {
    /**
     * Assigned in onCreate before anything else runs; every lazy view field below reads it, so
     * none of them may be touched before setContentView.
     */
    internal lateinit var binding: ActivityEditEbookDetailsBinding

    /**
     * Latest server response for this ebook, set only in ebookChapterListListener. It stays null
     * until the first response arrives, so the promote button treats an unloaded ebook as
     * unpublished.
     */
    internal var myEBookInfo: MyEBookInfo? = null
    /**
     * Set once in initValue from the EBOOK_ID extra, 0 when the extra is missing; the shown code
     * never assigns null.
     */
    internal var eBookId: Long? = 0
    /**
     * title, intro and urlImg are copied from each chapter-list response and forwarded to the
     * cover screen; openShop also checks urlImg.
     */
    private var title: String? = ""
    internal var intro: String? = ""
    internal var urlImg: String? = ""
    /**
     * Holds the response's groupId and is sent to the cover screen under the "categoryId" key.
     */
    private var selectCategory: Int? = 0
    /**
     * Server chapter ids as strings. callServiceGetEbookChapterList clears it at the start of each
     * request and the listener refills it, and every chapter editor receives a copy as
     * "allChapterId".
     */
    internal var listChapterOnline = mutableListOf<String>()
    private val storyKeywordAdapter: ChipKeywordAdapter = ChipKeywordAdapter()

    /**
     * ViewModelProviders.of(this) scopes the view model to this activity, so it outlives
     * configuration changes.
     */
    internal val mViewModel: EditEbookDetailViewModel by lazy {
        ViewModelProviders.of(this).get(EditEbookDetailViewModel::class.java)
    }
    /**
     * Loading overlay for single actions such as uploads, deletes and republishing;
     * fullScreenLoading below is used only by getEbookList.
     */
    internal val translucentLoading: TranslucentLoadingDialog by translucentLoadingDialog()
    private val fullScreenLoading by lazy { TransparentProgressDialog(this) }
    val userInfoModel: UserInfoModel? by lazy {
        AppConfig.getInstance().userInfoModel
    }

    private val btnBack by lazy { binding.imageViewBack }
    private val chapterDraftCount by lazy { binding.txtChapterDraftCount }
    private val btnCreateNewChapter by lazy { binding.btnCreateNewChapter }
    private val txtTitleEBook by lazy { binding.txtEbookTitle }
    private val imgCover by lazy { binding.imageCover }
    private val chapterCount by lazy { binding.txtChapterContentCount }
    private val txtIntro by lazy { binding.txtEbookIntro }
    private val recyclerView by lazy { binding.listChapter }
    /**
     * The adapter keeps eBookId as text from its first access, which happens in initValue after
     * eBookId is read from the intent; the same holds for draftAdapter.
     */
    private val adapterChapter by lazy { EDitEBookChapterAdapter(eBookId.toString()) }
    private val btnSetPriceAndPublic by lazy { binding.btnSetPromotion }
    private val btnEditCover by lazy { binding.btnEditCover }
    private val txtSortChapter by lazy { binding.txtSortChapter }
    private val txtCategory by lazy { binding.txtCategory }
    private var adapterContent: EditEbookDetailAdapter? = null
    private val draftAdapter by lazy { DraftEBookChapterAdapter(eBookId.toString()) }
    private val recyclerDraft by lazy { binding.listDraftChapter }
    private val imvInfo by lazy { binding.imvInfo }
    private val recyclerContent by lazy { binding.recyclerViewContentWarning }
    private val tvWarning by lazy { binding.tvWarningEdit }
    /**
     * Copies of the response's warning words and search tags, kept only to forward them to the
     * cover screen.
     */
    private var warningWordsList: List<String> = listOf()
    private var keywordsList: List<String> = listOf()

    private val mPintoAdapter by lazy { PintoThumbnailAdapter() }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.EDIT_EBOOK_DETAIL.screenName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditEbookDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The check only shows a dialog; initialisation below still runs and the screen closes
        // only when OK is tapped.
        if (!Util.isInternetAvailable(this)) {
            val dialog = AlertDialog.Builder(this)
            dialog.setMessage(getString(R.string.error_no_internet))
            dialog
                .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .create()
            dialog.show()
        }

        // Order matters: initValue reads eBookId and attaches the adapters, initService then
        // starts requests that use eBookId, and initView wires the remaining buttons.
        initValue()
        initService()
        initView()
    }

    override fun initView() {
        // The popup is sized to its measured content and placed 16 dp from the left, its top set
        // to the icon's on-screen y minus the popup height so it sits above the icon. With the
        // icon at y 900 and a popup 200 px tall, it is shown at y 700.
        imvInfo.setOnClickListener {
            val inflater: LayoutInflater = layoutInflater
            val _binding: PopupTooltipTextViewBinding = PopupTooltipTextViewBinding.inflate(inflater, null, false)
            PopupWindow(this).run {
                contentView = _binding.root
                isOutsideTouchable = true
                isClippingEnabled = true
                isFocusable = true
                setBackgroundDrawable(ContextCompat.getDrawable(this@EDitEBookDetailsActivity, R.drawable.shap_tool_tip_background))
                _binding.textView.text = getString(R.string.tooltip_warning)
                contentView.measure(50000, 50000)
                width = contentView.measuredWidth
                height = contentView.measuredHeight
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                showAtLocation(binding.containerRoot, Gravity.NO_GRAVITY, 16.toPx(), location[1] - height)
            }
        }

        binding.buttonPreview.setOnClickListener { openShop() }

        // Same placement as the warning tooltip, but anchored to binding.root; the link inside
        // opens the page in an external viewer through ACTION_VIEW.
        binding.layoutPintoSection.iconPinto.setOnClickListener {
            val inflater: LayoutInflater = layoutInflater
            val _binding: PopupTooltipPintoBinding = PopupTooltipPintoBinding.inflate(inflater, null, false)
            PopupWindow(this).run {
                contentView = _binding.root
                isOutsideTouchable = true
                isClippingEnabled = true
                isFocusable = true
                setBackgroundDrawable(ContextCompat.getDrawable(this@EDitEBookDetailsActivity, R.drawable.shap_tool_tip_background))
                _binding.textViewPintoLink.setOnClickListener {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse("https://ebookstore.example/about")
                    startActivity(i)
                }
                contentView.measure(50000, 50000)
                width = contentView.measuredWidth
                height = contentView.measuredHeight
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                showAtLocation(binding.root, Gravity.NO_GRAVITY, 16.toPx(), location[1] - height)
            }
        }

        // The id goes as a string, "0" when null, and onActivityResult reloads everything for
        // REQUEST_PINTO whatever the result code.
        binding.layoutPintoSection.buttonEditPinto.setOnClickListener {
            val intent = Intent(this, PintoDescActivity::class.java)
            intent.putExtra("resId", (eBookId?.toString() ?: "0"))
            intent.putExtra("navfrom", 1)
            startActivityForResult(intent, REQUEST_PINTO)
        }
        binding.layoutPintoSection.recyclerViewPinto.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.layoutPintoSection.recyclerViewPinto.adapter = mPintoAdapter

        // Only a published ebook can be promoted; an unpublished one, or one whose details have
        // not loaded yet, gets the error sheet instead. The launched coroutine belongs to
        // lifecycleScope and is cancelled when the activity is destroyed.
        binding.buttonPromoteTemplate.setOnClickListener {
            if (myEBookInfo?.data?.isPublish == true) {
                eBookId?.toString()?.let { id ->
                    lifecycleScope.launch { collectPromoteTemplate(this@EDitEBookDetailsActivity, id) }
                }
            } else {
                ErrorBottomSheetDialogFragment.newInstance(message = getString(R.string.error_could_not_promote_private))
                    .show(supportFragmentManager)
            }
        }
    }

    /**
     * Pushes one response into every detail view and the chapter adapter; a null info changes
     * nothing. It is called from the chapter-list listener before that listener emits, so
     * getEbookList's combiner sees the adapter already filled.
     */
    internal fun bindInfo(info: MyEBookInfo?) {
        info?.let { myInfo ->
            myInfo.data.exclusiveType?.let {exclusiveType ->
                binding.clExclusive.visibility = if(exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
                // A null exclusiveType leaves these views as they were. Any type other than
                // NoneExclusive shows the container; ExclusiveTunwalai shows the exclusive badge,
                // while every other type shows the lead-time synopsis from the type's txt string
                // or, when that is null, the default unexclusive text.
                when(exclusiveType){
                    ExclusiveType.ExclusiveTunwalai -> {
                        binding.layoutExclusive.root.visible()
                        binding.layoutLeadTime.root.gone()
                    }
                    else -> {
                        binding.layoutLeadTime.textViewSynopsis.text = getString(exclusiveType.txt?: R.string.novel_detail_unexclusive_synopsis_ex)
                        binding.layoutExclusive.root.gone()
                        binding.layoutLeadTime.root.visible()
                    }
                }
            }
            warningWordsList = myInfo.data.warningWords?.toMutableList() ?: mutableListOf()
            keywordsList = myInfo.data.searchTags?.toMutableList() ?: mutableListOf()
            // buttonPreview is shown only for one publishStatus value combined with isPublish; see
            // setButtonGoToShop.
            setButtonGoToShop(myInfo.data.publishStatus, myInfo.data.isPublish)
            addKeywordChipList(keywordList = myInfo.data.searchTags ?: mutableListOf())
            addContentWarningChipList(contentWarningList = myInfo.data.warningWords ?: mutableListOf())
            setTextSubmitButton(myInfo.data.isPublish)
            selectCategory = myInfo.data.groupId
            // The listener is replaced on each bind, so the cover screen always receives the
            // newest response.
            btnEditCover.setOnClickListener { openChangeCoverEbookDetail(myInfo) }
            // Categories with a null title are dropped, a null list counts as empty, and a null
            // result from the mapper shows as empty text.
            txtCategory.text = CategoryTitlesUiMapper.map((myInfo.data.categories ?: emptyList()).mapNotNull { it.title }) ?: ""
            Glide
                .with(this@EDitEBookDetailsActivity)
                .load(myInfo.data.coverImageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.place_holder_ebook_cover)
                        .error(R.drawable.place_holder_ebook_cover)
                )
                .into(imgCover)

            // A null AI-generated flag counts as false and hides the badge.
            binding.imageViewAiCoverBadge.visibility =
                if (myInfo.data.isImageAiGenerated ?: false) View.VISIBLE else View.GONE
            // A null or empty description shows the placeholder string instead of a blank field.
            txtIntro.text = if (myInfo.data.description.isNullOrEmpty()) getString(R.string.info_no_description) else myInfo.data.description
            txtTitleEBook.text = myInfo.data.title
            // checkChapterSize reads the adapter's counts, so the chapters must be set before it
            // runs.
            adapterChapter.setInfo(myInfo.data.chapters)
            checkChapterSize()
            adapterChapter.setListenerChapter(object : EDitEBookChapterAdapter.OnSelectChapterEBook {
                // Opens the chapter editor for a server chapter; isDraft comes from the adapter
                // and tells the editor whether a stored draft exists for it.
                override fun onSelectItem(info: ChapterUpdateInfo?, isDraft: Boolean) {
                    val intent = Intent(
                        this@EDitEBookDetailsActivity,
                        EditChapterEbookActivity::class.java
                    )
                    intent.putExtra("storyLocalId", eBookId.toString())
                    intent.putExtra(
                        "chapterLocalId",
                        info?.id.toString()
                    )
                    intent.putStringArrayListExtra(
                        "allChapterId",
                        ArrayList(listChapterOnline)
                    )
                    intent.putExtra("key_is_draft_ebook", isDraft)
                    startActivityForResult(intent, EDIT_CONTENT)
                }

                // Deletes on the server first; the local list and draft change only after the
                // server reports success.
                override fun onDelete(info: ChapterUpdateInfo) {
                    callServiceDeleteChapterEbook(info)
                }

                fun onDeleteDraft(info: ChapterUpdateInfo) {
                    mViewModel.deleteDraft(info.id.toString()) {
                        draftAdapter.notifyDataSetChanged()
                    }
                }

                // Loads the stored draft for this server chapter and always uploads it as an
                // update, never as a new chapter. A failure to read the draft only hides the
                // loader.
                override fun onUploadToServer(info: ChapterUpdateInfo) {
                    translucentLoading.show()
                    compositeDisposable.add(
                        mViewModel.getEbookInfo(chapterId = info.id.toString())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    val content = it.content ?: mutableListOf()
                                    // When any segment still points at a local image, the images
                                    // go first and the listener sends the content afterwards;
                                    // otherwise the content goes at once.
                                    if (shouldUploadImages(content)) {
                                        uploadImage(
                                            it.id, content, bindInfoUploadListener(it), false
                                        )
                                    } else {
                                        uploadContentToServer(it, false)
                                    }
                                },
                                {
                                    translucentLoading.dismiss()
                                }
                            )
                    )
                }
            })
            // Redraws the whole list after setInfo, since setInfo gives no finer change
            // information here.
            adapterChapter.notifyDataSetChanged()
        }
    }

    private fun setSortChapterState() {
        // The sort link appears only with two or more chapters, since reordering one chapter
        // changes nothing.
        txtSortChapter.visibility = if (adapterChapter.itemCount > 1) View.VISIBLE else View.GONE
    }

    private fun openShop() {
        // The id is sent as text, so 42 becomes "42"; the cover URL goes along as the image to
        // show.
        if (eBookId != null && urlImg != null) {
            ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                this,
                eBookId?.toLong()?.toString() ?: "0",
                imageUrl = urlImg,
                source = null
            )
        }
    }

    @SuppressLint("LogNotTimber")
    override fun initValue() {
        // Must stay first: adapterChapter and draftAdapter are lazy and capture eBookId.toString()
        // on first access, at the adapter lines below. Touching them earlier would fix their id to
        // "0".
        eBookId = intent.getLongExtra(EBOOK_ID, 0)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapterChapter
        recyclerView.isNestedScrollingEnabled = false
        recyclerDraft.layoutManager = LinearLayoutManager(this)
        recyclerDraft.adapter = draftAdapter
        recyclerDraft.isNestedScrollingEnabled = false
        recyclerContent.layoutManager = LinearLayoutManager(this)
        adapterContent = EditEbookDetailAdapter(this)
        recyclerContent.adapter = adapterContent
        recyclerContent.isNestedScrollingEnabled = false
        binding.recyclerViewKeyWord.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewKeyWord.adapter = storyKeywordAdapter
        binding.recyclerViewKeyWord.isNestedScrollingEnabled = false

        btnBack.setOnClickListener { finish() }
        // Any stored draft, edit or new, blocks promotion with an alert. A failed draft lookup
        // counts as no drafts, because isHaveDraftChapter turns errors into an empty list.
        btnSetPriceAndPublic.setOnClickListener {
            isHaveDraftChapter { isHaveDraft ->
                if (isHaveDraft) {
                    val strAlert = getString(R.string.error_ebook_have_draft_chapter)
                    showDialogHasDraft(strAlert)
                } else {
                    val intent = Intent(this, SetPromotionEBookActivity::class.java)
                    intent.putExtra("ebookId", eBookId ?: 0L)
                    intent.putExtra("ebook_detail_info", myEBookInfo?.data)
                    // Request 808: a RESULT_OK reply passes OK to this screen's caller and closes
                    // it.
                    startActivityForResult(intent, 808)
                }
            }
        }

        btnCreateNewChapter.setOnClickListener {
            // Creating a chapter needs a connection; when offline, only an alert is shown and
            // nothing opens.
            if (Util.isInternetAvailable(this)) {
                openCreateNewChapterEBook()
            } else {
                val dialog = AlertDialog.Builder(this)
                dialog.setMessage(getString(R.string.error_no_internet))
                dialog
                    .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
                    .create()
                dialog.show()
            }
        }

        txtSortChapter.setOnClickListener { openSortChapterActivity() }

        draftAdapter.setListenerChapter(object : DraftEBookChapterAdapter.OnSelectChapterDraftEBook {
            // Chapters in this list exist only as local drafts, so the editor always gets the
            // draft flag.
            override fun onSelectItem(info: MetaEbookChapterInfo?) {
                val intent = Intent(this@EDitEBookDetailsActivity, EditChapterEbookActivity::class.java)
                intent.putExtra("storyLocalId", eBookId.toString())
                intent.putExtra("chapterLocalId", info?.id.toString())
                intent.putStringArrayListExtra("allChapterId", ArrayList(listChapterOnline))
                intent.putExtra("key_is_draft_ebook", true)
                startActivityForResult(intent, EDIT_CONTENT)
            }

            // Deletes only the stored draft; no server request is made.
            override fun onDeleteDraft(info: MetaEbookChapterInfo) {
                mViewModel.deleteDraft(info.id.toString()) {
                    draftAdapter.notifyDataSetChanged()
                }
            }

            fun onDelete(info: MetaEbookChapterInfo) {
                mViewModel.deleteDraft(info.id.toString()) {
                    draftAdapter.notifyDataSetChanged()
                }
            }

            // Same flow as the server chapter list, except that the chapter may be created rather
            // than updated.
            override fun onUploadToServer(info: MetaEbookChapterInfo) {
                translucentLoading.show()
                compositeDisposable.add(
                    mViewModel.getEbookInfo(chapterId = info.id.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                val content = it.content ?: mutableListOf()
                                // Chapters listed in the draft adapter have not been created on the server yet
                                val currentInfo = draftAdapter.listInfo?.find { chap -> chap?.id == it.id }
                                // isNewChapter chooses both the create endpoint in
                                // uploadContentToServer and the first-create image upload type in
                                // uploadImage.
                                val isNewChapter = currentInfo != null
                                if (shouldUploadImages(content = content)) {
                                    uploadImage(it.id, content, initValueUploadListener(it, isNewChapter), isNewChapter)
                                } else {
                                    uploadContentToServer(it, isNewChapter)
                                }
                            },
                            { translucentLoading.dismiss() }
                        )
                )
            }
        })
    }

    private fun getEbookList() {
        // Dismissed in both the success and error handlers below.
        fullScreenLoading.show()

        // A missing or failed draft read becomes an empty list, so the combine waits only on the
        // server request.
        val getDraftEbook = mViewModel.getEbookChapterList(eBookId.toString())
            .defaultIfEmpty(listOf())
            .onErrorReturnItem(listOf())
        val getUpdateEbook = callServiceGetEbookChapterList()
        // combineLatest emits once both sources have emitted; the server observable emits once per
        // successful response, so each initService yields one result. A server error goes to the
        // error handler, which only hides the loader.
        compositeDisposable.add(
            Observable.combineLatest(
                getDraftEbook,
                getUpdateEbook,
                BiFunction<List<DraftEbookContentInfo>, EBookUpdateInfo, Pair<Boolean, Boolean>> { drafts, _ ->

                    val listEditDraft = mutableListOf<DraftEbookContentInfo>().apply {
                        // Drafts whose id matches a server chapter are edits of that chapter. With
                        // server chapters 11 and 12 and drafts "12" and "9001", "12" lands here
                        // and "9001" becomes a new-chapter draft. adapterChapter.listInfo is
                        // already set because the listener calls bindInfo before emitting.
                        drafts.forEach {
                            if (adapterChapter.listInfo?.map { chap -> chap.id.toString() }?.contains(it.id) == true) {
                                add(it)
                            }
                        }
                    }
                    // Edit drafts are handed to the chapter adapter keyed by their meta id, with a
                    // null id mapped to the empty key.
                    adapterChapter.setDraftListInfo(listEditDraft.map { chap -> chap.buildMeta() }.associateBy { metaInfo -> metaInfo.id ?: "" })
                    val listDraftNew = mutableListOf<DraftEbookContentInfo>().apply {
                        drafts.forEach {
                            if (adapterChapter.listInfo?.map { chap -> chap.id.toString() }?.contains(it.id) != true) {
                                add(it)
                            }
                        }
                    }
                    // When no new-chapter drafts exist, draftAdapter keeps its earlier list and
                    // the draft section is hidden below.
                    val haveDraft = if (listDraftNew.isNotEmpty()) {
                        draftAdapter.setInfo(listDraftNew.map { chap -> chap.buildMeta() })
                        true
                    } else {
                        false
                    }
                    // The first flag is always true, so the chapter list is redrawn after every
                    // combine.
                    Pair(true, haveDraft)
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (result.first) {
                            adapterChapter.notifyDataSetChanged()
                        }
                        if (result.second) {
                            binding.layoutDraft.visibility = View.VISIBLE
                            // Refreshes the draft count title now that draftAdapter holds this
                            // response's new drafts.
                            getDraftChapter()
                        } else {
                            binding.layoutDraft.visibility = View.GONE
                        }
                        fullScreenLoading.dismiss()
                    },
                    {
                        fullScreenLoading.dismiss()
                    }
                )
        )
    }

    private fun showDialogHasDraft(strAlert: String) {
        // Not cancelable, so only the OK button closes it.
        AlertDialog.Builder(this)
            .setMessage(strAlert)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun openCreateNewChapterEBook() {
        val intent = Intent(this, EditChapterEbookActivity::class.java)
        intent.putExtra("storyLocalId", eBookId.toString())
        // The current time in milliseconds serves as the local id of the chapter about to be
        // written.
        intent.putExtra("chapterLocalId", System.currentTimeMillis().toString())
        intent.putStringArrayListExtra("allChapterId", ArrayList(listChapterOnline))
        // onActivityResult reloads everything for this request whatever the result code.
        startActivityForResult(intent, CREATE_NEW_CHAPTER)
    }

    /**
     * Reports whether any stored chapter draft exists for this ebook, counting both edits and new
     * chapters. A read error becomes an empty list and therefore false, and the callback runs on
     * the main thread.
     */
    private fun isHaveDraftChapter(callback: (isHaveDraft: Boolean) -> Unit) {
        compositeDisposable.add(
            mViewModel.getSingleEbookChapterList(eBookId?.toString() ?: "")
                .onErrorReturnItem(listOf())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        callback(list.isNotEmpty())
                    },
                    {
                    }
                )
        )
    }

    /**
     * Forwards everything the cover screen edits; categoryIds goes only when the response has
     * them. Request 222 either closes this screen, when the ebook was deleted there, or reloads
     * it.
     */
    private fun openChangeCoverEbookDetail(info: MyEBookInfo) {
        val intent = Intent(this, ChangeCoverEBookDetailActivity::class.java)
        intent.putExtra("ebookId", eBookId ?: 0L)
        intent.putExtra("imgCover", urlImg)
        intent.putExtra("intro", intro)
        intent.putExtra("title", title)
        intent.putExtra("illustratorName", info.data.illustratorName)
        intent.putExtra("isImageAiGenerated", info.data.isImageAiGenerated ?: false)
        intent.putExtra("categoryId", selectCategory)
        info.data.categoryIds?.toIntArray()?.let { intent.putExtra("categoryIds", it) }
        intent.putStringArrayListExtra("ebookWarningWords", ArrayList(warningWordsList))
        intent.putStringArrayListExtra("ebookKeywords", ArrayList(keywordsList))
        startActivityForResult(intent, 222)
    }

    private fun openSortChapterActivity() {
        val intent = Intent(this, SortEBookChapterActivity::class.java)
        // The chapter list goes through a static field on SortEBookChapterActivity rather than the
        // intent, so it must be set before the activity starts.
        SortEBookChapterActivity.listInfo = adapterChapter.getInfo()
        intent.putExtra("extra_ebook_id", eBookId ?: 0L)
        startActivityForResult(intent, SortEBookChapterActivity.EDIT_ORDER_CHAPTER)
    }

    /**
     * Starts two independent loads; the chapter data and the Pinto section do not wait for each
     * other.
     */
    private fun initService() {
        getEbookList()
        getEbookPinto()
    }

    /**
     * Each subscription clears listChapterOnline and sends one request. The observable emits at
     * most one item, or one error, and never completes.
     */
    private fun callServiceGetEbookChapterList(): Observable<EBookUpdateInfo> {
        return Observable.create { emitter ->
            listChapterOnline.clear()
            EbookWriterAPI.getInstance().getListChapterInEBook(
                userInfoModel?.authorizeModel?.melnevexNumericId ?: "",
                eBookId ?: 0L,
                ebookChapterListListener(emitter)
            )
        }
    }

    private fun ebookChapterListListener(emitter: ObservableEmitter<EBookUpdateInfo>): IRequestListener<MyEBookInfo> {
        return object : IRequestListener<MyEBookInfo> {
            override fun onComplete(result: MyEBookInfo) {
                // Stores the fields and refills the id list, binds the views, then emits last so
                // the combiner runs against an already populated chapter adapter.
                myEBookInfo = result
                title = result.data.title
                intro = result.data.description
                urlImg = result.data.coverImageUrl
                result.data.chapters?.forEach { listChapterOnline.add(it.id.toString()) }
                bindInfo(result)
                // The count reflects the drafts already held by draftAdapter. This response's new
                // drafts are set afterwards, in getEbookList's combiner, which refreshes the count.
                getDraftChapter()
                setEbookChangeRePublish()
                emitter.onNext(result.data)
            }

            override fun onError(errorInfo: ErrorInfo) {
                emitter.onError(Throwable(errorInfo.message))
            }
        }
    }

    internal fun getDraftChapter() {
        // Five drafts give the title followed by " (5)"; none gives the bare title.
        if (draftAdapter.itemCount == 0) {
            chapterDraftCount.text = getString(R.string.txt_chapter_draft_title)
        } else {
            chapterDraftCount.text = getString(R.string.txt_chapter_draft_title) + " (" + draftAdapter.itemCount + ")"
        }
        draftAdapter.notifyDataSetChanged()
    }

    private fun setTextSubmitButton(isPublish: Boolean) {
        // Picks the button label from the published flag.
        if (isPublish) btnSetPriceAndPublic.text = getString(R.string.txt_chapter_draft_published) else btnSetPriceAndPublic.text = getString(R.string.txt_chapter_draft_unpublished)
    }

    private fun setButtonGoToShop(publishStatus: Int, isPublish: Boolean) {
        // Shows the preview button only when publishStatus is 2 and isPublish is true; every other
        // case hides it.
        if (publishStatus == 2 && isPublish) {
            binding.buttonPreview.isEnabled = true
            binding.buttonPreview.visibility = View.VISIBLE
        } else {
            binding.buttonPreview.visibility = View.GONE
        }
    }

    private fun setChapterCountState() {
        // Five chapters give the label followed by " (5)"; none gives the bare label.
        if (adapterChapter.itemCount > 0) {
            chapterCount.text = getString(R.string.txt_total_chapter_count) + " (" + adapterChapter.itemCount + ")"
        } else {
            chapterCount.text = getString(R.string.txt_total_chapter_count)
        }
    }

    /**
     * Lists every stored Pinto id, marking those the query did not return. With stored ids a, b, c
     * and returned nodes a and c, the adapter gets a, c, then an invalid placeholder for b;
     * placeholders always follow the returned items.
     */
    private fun checkInvalidItem(
        tunwalaiItem: List<String>,
        pintoItem: List<PintoNodeEbookDetail>
    ) {

        val removeToTunwalai = tunwalaiItem.flatMap { tun ->
            if (!pintoItem.map { pinto -> pinto.node?.id }.contains(tun)) {
                listOf(tun)
            } else {
                emptyList<String>()
            }
        }

        val list = pintoItem.toMutableList()

        if (removeToTunwalai.isNotEmpty()) {
            removeToTunwalai.map { e ->
                list.add(PintoNodeEbookDetail(PintoEbookDesc(e, isInvalidItem = true)))
            }
            mPintoAdapter.bindData(list.toList())
        } else {
            mPintoAdapter.bindData(pintoItem)
        }
    }

    private fun getEbookPinto() {
        // Without a user or numeric id, nothing is requested and the section keeps its layout
        // defaults.
        AppConfig.getInstance().userInfoModel?.let { userInfo ->
            val userId = userInfo.authorizeModel?.melnevexNumericId
            userId?.let {
                EbookWriterAPI.getInstance().getAllMyEBookPinto(
                    it, eBookId?.toString() ?: "0",
                    object : IRequestListener<ApiResult<PintoEbookIdModel>> {
                        override fun onComplete(result: ApiResult<PintoEbookIdModel>) {
                            // No linked ids: shows the create state with only the explanatory text
                            // visible.
                            if (result.data.pintoEbookIds.isEmpty()) {
                                binding.layoutPintoSection.buttonEditPinto.text = getString(R.string.title_create)
                                binding.layoutPintoSection.textViewPintoCount.visibility = View.GONE
                                binding.layoutPintoSection.recyclerViewPinto.visibility = View.GONE
                                binding.layoutPintoSection.textViewPinto.visibility = View.VISIBLE
                            } else {
                                binding.layoutPintoSection.textViewPinto.visibility = View.GONE
                                binding.layoutPintoSection.recyclerViewPinto.visibility = View.VISIBLE
                                binding.layoutPintoSection.buttonEditPinto.text = getString(R.string.title_edit)
                                // Removes the button's compound drawables in the edit state.
                                binding.layoutPintoSection.buttonEditPinto.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                bindPinto(result.data.pintoEbookIds.toMutableList())
                            }
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            // A 404 hides the whole Pinto section; any other error shows the
                            // create state and an error sheet.
                            if (errorInfo.code == 404) {
                                binding.layoutPintoSection.root.gone()
                            } else {
                                binding.layoutPintoSection.buttonEditPinto.text = getString(R.string.title_create)
                                binding.layoutPintoSection.textViewPintoCount.visibility = View.GONE
                                binding.layoutPintoSection.recyclerViewPinto.visibility = View.GONE
                                binding.layoutPintoSection.textViewPinto.visibility = View.VISIBLE

                                showErrorDialog(
                                    description = errorInfo.message,
                                    title = getString(R.string.pinto_book_error)
                                )
                            }
                        }
                    }
                )
            }
        }
    }

    fun bindPinto(res: MutableList<String>) {
        // Asks for the listed fields of every ebook whose id is in the whitelist.
        val queryString = "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discount { endedAt } description discountRatio } } } }"
        // JSONArray quotes each id, so ids a and b give {"filter": {"whitelistIds": ["a","b"]}}.
        val variables = "{ \"filter\": { \"whitelistIds\" : ${JSONArray(res)} } }"
        return PintoCrossSaleApi.getApiService().pathQueryManyPinto(DataModal(queryString, variables))
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver(completion = { multiPintoDetail ->
                multiPintoDetail.onSuccess { single ->
                    if (single.data.ebooks.edges.isNotEmpty()) binding.layoutPintoSection.textViewPintoCount.text =
                        " (${single.data.ebooks.edges.size}) "
                    checkInvalidItem(res, single.data.ebooks.edges)
                }
                multiPintoDetail.onFailure {
                    showErrorDialog(description = it.message, title = getString(R.string.pinto_book_error))
                }
            })

            )
    }

    /**
     * Shows the update button when the content changed after publishing. Content updated at 10:05
     * and published at 10:00 the same day gives VISIBLE. If either date fails to parse, the button
     * keeps its current visibility.
     */
    internal fun setEbookChangeRePublish() {
        myEBookInfo?.let {
            val contentUpdateAt = DateUtils.parseToDate(it.data?.contentUpdateAt)
            val publishAt = DateUtils.parseToDate(myEBookInfo?.data?.publishAt ?: "")
            if (publishAt != null && contentUpdateAt != null) {
                if (contentUpdateAt.isAfter(publishAt)) {
                    binding.btnUpdateEbook.visibility = View.VISIBLE
                } else {
                    binding.btnUpdateEbook.visibility = View.GONE
                }
            }

            binding.btnUpdateEbook.setOnClickListener {
                // Declared before assignment so the listener inside can dismiss the sheet it
                // belongs to.
                var alertMessageBottomSheet: AlertMessageBottomSheet? = null
                alertMessageBottomSheet = AlertMessageBottomSheet.newInstance(data = AlertMessageModel(
                    headerTitle = getString(
                        R.string.txt_publish_title
                    ),
                    descTitle = getString(R.string.txt_publish_description),
                    cancelText = getString(R.string.cancel),
                    acceptText = getString(R.string.txt_publish)
                )).apply {
                    listener = object : AlertMessageBottomSheet.Listener {
                        override fun cnButton() {
                            alertMessageBottomSheet?.dismiss()
                        }

                        override fun acButton() {
                            alertMessageBottomSheet?.dismiss()
                            // Republishing still checks for stored drafts first, in
                            // checkUpdateEbook.
                            checkUpdateEbook()
                        }
                    }
                }
                alertMessageBottomSheet.show(supportFragmentManager, AlertMessageBottomSheet::class.java.simpleName)
            }
        }
    }

    private fun checkUpdateEbook() {
        // Any stored draft blocks republishing with an alert; a failed draft lookup counts as no
        // drafts.
        isHaveDraftChapter { isHaveDraft ->
            if (isHaveDraft) {
                val strAlert = getString(R.string.alert_ebook_have_draft)
                showDialogHasDraft(strAlert)
            } else {
                // Blocks repeat taps during the request; both branches of CheckUpdateEbookListener
                // restore it.
                binding.btnUpdateEbook.isClickable = false
                translucentLoading.show()
                EbookWriterAPI.getInstance().rePublishEBook(
                    userInfoModel?.authorizeModel?.melnevexNumericId ?: "",
                    eBookId ?: 0L,
                    CheckUpdateEbookListener(this)
                )
            }
        }
    }

    private fun checkUpdateListener(): IRequestListener<CoreBooleanModel> {
        return object : IRequestListener<CoreBooleanModel> {
            override fun onComplete(result: CoreBooleanModel) {
                translucentLoading.dismiss()
                binding.btnUpdateEbook.isClickable = true
                initService()
            }

            override fun onError(errorInfo: ErrorInfo) {
                translucentLoading.dismiss()
                binding.btnUpdateEbook.isClickable = true
                DialogUtil.showErrorMessage(
                    this@EDitEBookDetailsActivity,
                    errorInfo
                )
            }
        }
    }

    /**
     * On success, saves the draft, whose segments now hold the uploaded URLs, through the view
     * model, then sends it to the server as an update of the existing chapter.
     */
    private fun bindInfoUploadListener(ebookInfo: DraftEbookContentInfo): EbookUploadImagePool.OnFinishTaskListener {
        return object : EbookUploadImagePool.OnFinishTaskListener {
            // The pool writes the uploaded URLs back into the draft's own segments.
            override fun onCompleteListener(manager: EbookUploadImagePool) {
                // The loader is hidden here, so the content request that follows runs with no
                // loading dialog shown.
                translucentLoading.dismiss()
                // Stores the draft again before uploading it as an update of the existing chapter.
                mViewModel.saveContentChapter(ebookInfo)
                uploadContentToServer(ebookInfo, false)
            }

            override fun onFail(manager: EbookUploadImagePool) {
                translucentLoading.dismiss()
                DialogUtil.showErrorMessage(this@EDitEBookDetailsActivity, getString(R.string.warning_upload_image_fail))
            }
        }
    }

    /**
     * On success, passes the draft, whose segments now hold the uploaded URLs, on to
     * uploadContentToServer, keeping the new-or-existing choice.
     */
    private fun initValueUploadListener(ebookInfo: DraftEbookContentInfo, isNewChapter: Boolean): EbookUploadImagePool.OnFinishTaskListener {
        return object : EbookUploadImagePool.OnFinishTaskListener {
            override fun onCompleteListener(manager: EbookUploadImagePool) {
                // The loader stays up until uploadContentToServer's callback hides it, and the
                // draft is not stored again first.
                uploadContentToServer(ebookInfo, isNewChapter)
            }

            override fun onFail(manager: EbookUploadImagePool) {
                translucentLoading.dismiss()
                DialogUtil.showErrorMessage(this@EDitEBookDetailsActivity, getString(R.string.warning_upload_image_fail))
            }
        }
    }

    /**
     * Forwards both outcomes to the given listener unchanged.
     */
    private fun uploadImageListener(listener: EbookUploadImagePool.OnFinishTaskListener): EbookUploadImagePool.OnFinishTaskListener {
        return object : EbookUploadImagePool.OnFinishTaskListener {
            override fun onCompleteListener(manager: EbookUploadImagePool) {
                listener.onCompleteListener(manager)
            }

            override fun onFail(manager: EbookUploadImagePool) {
                listener.onFail(manager)
            }
        }
    }

    private fun uploadImage(chapterId: String, content: List<BaseSegment>, listener: EbookUploadImagePool.OnFinishTaskListener, isNewChapter: Boolean) {
        val ebookUploadImagePool = EbookUploadImagePool(
            eBookId.toString(),
            chapterId,
            content,
            if (isNewChapter) EbookUploadImageCenter.UploadType.EBOOK_CONTENT_IMAGE_FIRST_CREATE else EbookUploadImageCenter.UploadType.EBOOK_CONTENT_IMAGE
        )
        ebookUploadImagePool.setListener(uploadImageListener(listener))
        ebookUploadImagePool.start(this)
    }

    private fun shouldUploadImages(content: List<BaseSegment>): Boolean {
        // True when at least one segment still holds a local image; an empty list gives false.
        return content.any { shouldUploadImage(it) }
    }

    /**
     * Image segments count when localImagePath is non-empty. Social segments count when either
     * local URL is non-empty, so one with only localContentImageUrl set returns true. Every other
     * segment kind returns false.
     */
    private fun shouldUploadImage(segment: BaseSegment): Boolean {
        when (segment) {
            is SegmentImage -> {
                if (segment.localImagePath.isNullOrEmpty()) return false else return true
            }
            is BaseSegmentSocial -> {
                if (TextUtils.isEmpty(segment.contentSocial?.localUserImageUrl) &&
                    TextUtils.isEmpty(segment.contentSocial?.localContentImageUrl)
                ) {
                    return false
                } else {
                    return true
                }
            }
            else -> return false
        }
    }

    /**
     * Sends a draft to the server as a new chapter or as an update of the chapter with the draft's
     * id. On success, the stored draft is deleted and everything reloads; on error, the draft is
     * kept and an error message is shown.
     */
    internal fun uploadContentToServer(contentInfo: DraftEbookContentInfo, isNewChapter: Boolean) {
        if (isNewChapter) {
            EbookWriterAPI.getInstance().postCreateNewChapterEBook(
                UserStorage.melnevexId.toString(),
                eBookId?.toInt() ?: 0,
                content = contentInfo,
                title = contentInfo.title ?: "",
                object : IRequestListener<CoreEbookContentInfo> {
                    override fun onComplete(result: CoreEbookContentInfo) {
                        translucentLoading.dismiss()
                        // The draft is deleted only after the server accepts the chapter, so a
                        // failed request leaves it for another try.
                        mViewModel.deleteDraft(contentInfo.id) {
                            draftAdapter.notifyDataSetChanged()
                        }
                        initService()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        translucentLoading.dismiss()
                        DialogUtil.showErrorMessage(
                            this@EDitEBookDetailsActivity,
                            errorInfo
                        )
                    }
                }
            )
        } else {
            EbookWriterAPI.getInstance().updateEditDataEBookChapter(
                UserStorage.melnevexId.toString(),
                ebookId = eBookId.toString(),
                chapterId = contentInfo.id,
                title = contentInfo.title ?: "",
                content = contentInfo,
                callback = object : IRequestListener<CoreEbookContentInfo> {
                    override fun onComplete(result: CoreEbookContentInfo) {
                        translucentLoading.dismiss()
                        mViewModel.deleteDraft(contentInfo.id) {
                            adapterChapter.notifyDataSetChanged()
                        }
                        initService()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        translucentLoading.dismiss()
                        DialogUtil.showErrorMessage(
                            this@EDitEBookDetailsActivity,
                            errorInfo
                        )
                    }
                }
            )
        }
    }

    private fun checkChapterSize() {
        // Promotion needs at least one chapter; the counts and sort link are refreshed from the
        // same adapter.
        btnSetPriceAndPublic.isEnabled = adapterChapter.getInfo().size > 0
        setChapterCountState()
        setSortChapterState()
    }

    private fun callServiceDeleteChapterEbook(info: ChapterUpdateInfo) {
        translucentLoading.show()
        EbookWriterAPI.getInstance().deleteEbookChapter(
            (UserStorage.melnevexId ?: "0").toInt(),
            eBookId?.toInt() ?: 0,
            info.id.toInt(),
            object : IRequestListener<CoreBooleanModel> {
                override fun onComplete(result: CoreBooleanModel) {
                    translucentLoading.dismiss()
                    // On success, the matching stored draft and list entry go, and the counts
                    // update without a full reload.
                    if (result.data.isSuccess) {
                        mViewModel.deleteDraft(info.id.toString())
                        adapterChapter.removeChapter(info)
                        checkChapterSize()
                        // Stamps the content as changed now, so setEbookChangeRePublish can
                        // compare it with publishAt and show the update button without a reload.
                        myEBookInfo?.data?.contentUpdateAt = DateTimeUtils.getStringDateTimeFormatted(
                            OffsetDateTime.now().getUtcToZoneDefault(),
                            "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"
                        ) ?: ""
                        setEbookChangeRePublish()
                    } else {
                        Toast.makeText(
                            this@EDitEBookDetailsActivity,
                            "Cannot delete chapter. Please try again", Toast.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    translucentLoading.dismiss()
                    DialogUtil.showErrorMessage(
                        this@EDitEBookDetailsActivity,
                        errorInfo
                    )
                }
            }
        )
    }

    private fun addContentWarningChipList(contentWarningList: List<String>?) {
        // A null list leaves the views unchanged; an empty one hides the title, list, info icon
        // and spacer, but the adapter still receives the list.
        contentWarningList?.let {
            if (it.isEmpty()) {
                tvWarning.visibility = View.GONE
                recyclerContent.visibility = View.GONE
                imvInfo.visibility = View.GONE
                binding.vSpaceWarningEdit.visibility = View.GONE
            } else {
                tvWarning.visibility = View.VISIBLE
                recyclerContent.visibility = View.VISIBLE
                imvInfo.visibility = View.VISIBLE
                binding.vSpaceWarningEdit.visibility = View.VISIBLE
            }
            adapterContent?.bindContent(contentWarningList = it)
        }
    }

    private fun addKeywordChipList(keywordList: List<String>?) {
        // A null list leaves the views unchanged; an empty one hides the label, list and divider,
        // but the adapter still receives the list.
        keywordList?.let {
            if (it.isEmpty()) {
                binding.labelKeyWord.visibility = View.GONE
                binding.recyclerViewKeyWord.visibility = View.GONE
                binding.lineKeyword.visibility = View.GONE
            } else {
                binding.labelKeyWord.visibility = View.VISIBLE
                binding.recyclerViewKeyWord.visibility = View.VISIBLE
                binding.lineKeyword.visibility = View.VISIBLE
            }
            storyKeywordAdapter.setKeywordList(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful promotion passes OK to this screen's caller and closes it.
        if (requestCode == 808 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }

        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            // The cover screen closes this one when it reports the ebook deleted. An OK reply with
            // no data reloads, and an OK reply whose data lacks the flag does nothing.
            if (data != null) {
                val isDeleteThisEbook = data.getBooleanExtra("isDeleteThisEbook", false)
                if (isDeleteThisEbook) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                setResult(Activity.RESULT_OK)
                initService()
            }
        }

        if (requestCode == SortEBookChapterActivity.EDIT_ORDER_CHAPTER && resultCode == Activity.RESULT_OK) {
            initService()
        }
        // OK for request 434 passes OK upward and reloads.
        if (requestCode == 434 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            initService()
        }
        if (requestCode == EDIT_CONTENT && resultCode == Activity.RESULT_OK) {
            initService()
        }

        // Reloads whatever the result code, so returning from a new chapter without saving still
        // refreshes the drafts.
        if (requestCode == CREATE_NEW_CHAPTER) {
            initService()
        }

        // Reloads whatever the result code.
        if (requestCode == REQUEST_PINTO) {
            initService()
        }
    }

    private fun showErrorDialog(
        title: String? = null,
        description: String?,
        listener: DialogInterface.OnDismissListener? = null
    ) {
        // The dismiss listener is optional; every call in this class passes none.
        val bottomSheetDialogFragment = ErrorBottomSheetDialogFragment.newInstance(title, description)
        bottomSheetDialogFragment.setOnDismissListener(listener)
        bottomSheetDialogFragment.show(supportFragmentManager, ErrorBottomSheetDialogFragment::class.java.simpleName)
    }

    companion object {
        /**
         * Request codes used with startActivityForResult; EBOOK_ID is the intent key read in
         * initValue.
         */
        const val EDIT_CONTENT = 428
        const val CREATE_NEW_CHAPTER = 520
        const val PUBLISH_EBOOK = 212
        const val REQUEST_PINTO = 845
        const val EBOOK_ID = "ebookId"
    }
}

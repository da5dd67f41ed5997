/*
 * Edits the ordered list of linked ebook ids (pintoIds) for one resource, handling a story when
 * navFrom is 0 and an ebook otherwise. On start, bindData shows the loading dialog and loads the
 * saved ids through storyNav or ebookNav. The ids then go to bindPinto, which fetches their
 * details with a GraphQL query. checkInvalidItem turns that reply into adapter rows and closes the
 * loading dialog. Adding through PintoDataDialogFragment or deleting through a confirm sheet
 * replaces or shrinks pintoIds and sets isEnaleSave. The save label, or the back-confirmation
 * sheet, then posts pintoIds and finishes the activity with RESULT_OK on success.
 */
package com.melnevex.tunwalai.android.fragment.crossalepinto

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.MultiPintoDetail
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoEbookIdModel
import com.melnevex.shared.models.pintoebooks.PintoEbookReq
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.PintoItemAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentPintoDescBinding
import com.melnevex.tunwalai.android.dialog.PintoDataDialogFragment
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import okhttp3.ResponseBody
import org.json.JSONArray
import retrofit2.Response

class PintoDescFragment : BaseFragment() {

    companion object {

        /**
         * Bundle keys read back by the lazy resId and navFrom properties below.
         */
        private const val RES_ID = "resId"
        private const val NAV_FROM = "navFrom"

        /**
         * navFrom selects the backend everywhere in this class: 0 goes to the story calls
         * (WriterAPI), and any other value goes to the ebook calls (EbookWriterAPI).
         */
        fun newInstance(resId: String, navFrom: Int): PintoDescFragment {
            val bundle = Bundle()
            val fragment = PintoDescFragment()
            bundle.putString(RES_ID, resId)
            bundle.putInt(NAV_FROM, navFrom)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Shown by bindData and by both save methods; every success, empty and failure branch that
     * ends a load or save calls dismiss on it.
     */
    private val loading by translucentLoadingDialog()
    private val mAdapter by lazy {
        PintoItemAdapter()
    }

    lateinit var binding: FragmentPintoDescBinding

    /**
     * When arguments are missing, resId falls back to an empty string and navFrom to 0, so that
     * case takes the story path.
     */
    private val resId: String by lazy { arguments?.getString(RES_ID) ?: "" }
    private val navFrom: Int by lazy { arguments?.getInt(NAV_FROM) ?: 0 }

    /**
     * Holds the ids in the user's order and is the single source for the save body, the count
     * label and the sort order in checkInvalidItem. The loaders and the add dialog replace the
     * reference rather than only mutating it.
     */
    var pintoIds: MutableList<String> = mutableListOf()

    /**
     * Starts false and is set true only after an add or delete; it gates the save label and
     * decides whether back asks for confirmation or just finishes.
     */
    var isEnaleSave = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentPintoDescBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun initView() {
        // The empty-state button and the list button open the same picker, so adding works whether
        // or not the list is empty.
        binding.layoutPintoEmpty.buttonAction.setOnClickListener {
            toPintoDialog()
        }

        binding.buttonAction.setOnClickListener {
            toPintoDialog()
        }

        binding.imageViewBack.setOnClickListener {
            // With unsaved edits, the back button asks for confirmation first. The sheet's save
            // button saves as the save label does, and that save finishes the activity once it
            // succeeds.
            if (isEnaleSave) {
                val bottomSheet = ConfirmOptionBottomSheet.newInstance(
                    getString(R.string.message_exit_pinto_dialog),
                    getString(R.string.title_exit_pinto_dialog),
                    getString(R.string.save),
                    getString(R.string.cancel),
                    object : ConfirmOptionBottomSheet.OnCallbackListener {
                        // Picks the save call by navFrom, the same way the save label does.
                        override fun callback() {
                            if (navFrom == 0) {
                                saveLinkStoryPinto()
                            } else {
                                saveLinkEbookPinto()
                            }
                        }
                    },
                    null
                )
                bottomSheet.show(childFragmentManager)
            } else {
                activity?.finish()
            }
        }

        // A delete tap from a grid item only opens a confirmation; the list changes inside that
        // sheet's callback.
        mAdapter.setOnItemClickListener(object : PintoItemAdapter.PintoItemListener {
            override fun onDeleteItem(idItem: String) {
                showConfirmDeleteDialog(idItem)
            }

        })

        // Colour 400 marks the label as inactive; it turns to 700 once an edit sets isEnaleSave.
        binding.textViewSaveStory.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTunwalai400))
        binding.textViewSaveStory.setOnClickListener {
            // Taps before any edit do nothing, so an unchanged list is never posted.
            if (isEnaleSave) {
                if (navFrom == 0) {
                    saveLinkStoryPinto()
                } else {
                    saveLinkEbookPinto()
                }
            }
        }

        bindData()
    }

    private fun toPintoDialog() {
        // Hands the dialog a read-only copy, so the dialog can't alter pintoIds until it reports
        // back through onUpdatePintoIds.
        val dialog = PintoDataDialogFragment.newInstance(resId, pintoIds.toList())
        dialog.setOnEventListener(object  : PintoDataDialogFragment.PintoDialogListener {
            // The dialog returns the complete new list. It replaces pintoIds, toggles the empty
            // and list views, and caps adding at 20: for example, 20 ids disable the add button
            // and 19 re-enable it. It then marks the screen dirty and refetches details for every
            // id.
            override fun onUpdatePintoIds(ids: List<String>) {
                dialog.dismiss()
                pintoIds.clear()
                pintoIds = ids.toMutableList()
                if (pintoIds.isNotEmpty()) {
                    binding.layoutPintoEmpty.root.visibility = View.GONE
                    binding.groupListNotEmpty.visibility = View.VISIBLE
                } else {
                    binding.layoutPintoEmpty.root.visibility = View.VISIBLE
                    binding.groupListNotEmpty.visibility = View.GONE
                }
                if (pintoIds.size >= 20) {
                    binding.buttonAction.isClickable = false
                    binding.buttonAction.setBackgroundResource(R.drawable.bg_button_disable)
                } else {
                    binding.buttonAction.isClickable = true
                    binding.buttonAction.setBackgroundResource(R.drawable.bg_button_white_tunwalai_600)
                }
                isEnaleSave = true
                binding.textViewSaveStory.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTunwalai700))
                // bindPinto ends in checkInvalidItem, which calls loading.dismiss even though no
                // loading was shown on this path.
                bindPinto(pintoIds)
            }
        })
        dialog.show(childFragmentManager, "PintoDataDialogFragment")
    }

    /**
     * Runs only after the user confirms in the sheet. It removes the id from both the adapter and
     * pintoIds, marks the screen dirty, then redoes the count, the 20-item cap and the empty-state
     * toggle from the shortened pintoIds.
     */
    fun showConfirmDeleteDialog(idItem: String) {
        val bottomSheet = ConfirmOptionBottomSheet.newInstance(
            description = getString(R.string.message_delete_pinto_dialog),
            title = getString(R.string.title_delete_pinto_dialog),
            buttonConfirmText = getString(R.string.save),
            buttonCancelText = getString(R.string.cancel),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    mAdapter.removeData(idItem)
                    // Removes only the first matching entry, so a duplicated id loses one copy; an
                    // id not in the list leaves it unchanged.
                    val item = pintoIds.firstOrNull { it == idItem }
                    if (item != null) {
                        pintoIds.remove(item)
                    }
                    isEnaleSave = true
                    binding.textViewSaveStory.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTunwalai700))
                    val bar = Snackbar.make(binding.root, getString(R.string.delete_pinto_successful), Snackbar.LENGTH_SHORT)
                    bar.setTextColor(ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorTextWhite))
                    bar.show()
                    // The count here comes from pintoIds, while checkInvalidItem counts the rows
                    // it bound, including invalid placeholders.
                    binding.textViewCount.text = "${pintoIds.size} รายการ"
                    if (pintoIds.size >= 20) {
                        binding.buttonAction.isClickable = false
                        binding.buttonAction.setBackgroundResource(R.drawable.bg_button_disable)
                    } else {
                        binding.buttonAction.isClickable = true
                        binding.buttonAction.setBackgroundResource(R.drawable.bg_button_white_tunwalai_600)
                    }
                    if (pintoIds.isNotEmpty()) {
                        binding.layoutPintoEmpty.root.visibility = View.GONE
                        binding.groupListNotEmpty.visibility = View.VISIBLE
                    } else {
                        binding.layoutPintoEmpty.root.visibility = View.VISIBLE
                        binding.groupListNotEmpty.visibility = View.GONE
                    }
                }
            },
        )
        bottomSheet.show(childFragmentManager, "ConfirmOptionBottomSheet")
    }

    fun bindData() {
        val recyclerView = binding.recyclerView
        // Three-column vertical grid for the ebook cards.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = mAdapter

        // Dismissed by the loader's empty or error branch, by a bindPinto failure, or at the end
        // of checkInvalidItem.
        loading.show()
        if (navFrom == 0) {
            storyNav()
        } else {
            ebookNav()
        }
    }

    fun ebookNav() {
        // Without user info or a numeric id, no request is made and the loading dialog from
        // bindData stays open.
        val userAuth = AppConfig.getInstance().userInfoModel?.getAuthorizeModel()
        userAuth?.melnevexNumericId?.let { authorId ->
            EbookWriterAPI.getInstance().getAllMyEBookPinto(authorId, resId, object : IRequestListener<ApiResult<PintoEbookIdModel>> {
                override fun onComplete(result: ApiResult<PintoEbookIdModel>) {
                    // A non-empty reply applies the same 20-item cap as local edits, adopts the
                    // server ids as pintoIds, and leaves the loading dialog open for bindPinto to
                    // finish. An empty reply closes the dialog and shows the empty state.
                    if (result.data.pintoEbookIds.isNotEmpty()) {
                        if (result.data.pintoEbookIds.size >= 20) {
                            binding.buttonAction.isClickable = false
                            binding.buttonAction.setBackgroundResource(R.drawable.bg_button_disable)
                        } else {
                            binding.buttonAction.isClickable = true
                            binding.buttonAction.setBackgroundResource(R.drawable.bg_button_white_tunwalai_600)
                        }
                        binding.groupListNotEmpty.visibility = View.VISIBLE
                        binding.layoutPintoEmpty.root.visibility = View.GONE
                        pintoIds.clear()
                        pintoIds = result.data.pintoEbookIds.toMutableList()
                        bindPinto(pintoIds)
                    } else {
                        loading.dismiss()
                        binding.layoutPintoEmpty.root.visibility = View.VISIBLE
                        binding.groupListNotEmpty.visibility = View.GONE
                    }
                }

                // A failure here closes the loading dialog and shows an error sheet, as the story
                // path does.
                override fun onError(errorInfo: ErrorInfo) {
                    loading.dismiss()
                    showErrorDialog(getString(R.string.dialog_delete_err_title), errorInfo.message)
                }
            })
        }
    }

    /**
     * Mirrors ebookNav, but through an Rx call whose subscription is registered in
     * compositeDisposable.
     */
    fun storyNav() {
        val userAuth = AppConfig.getInstance().userInfoModel?.getAuthorizeModel()
        userAuth?.melnevexNumericId?.let { authorId ->
            WriterAPI.getApiService().getAllMyEBookPinto(authorId, resId)
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeWithResult { result ->
                    when {
                        result.isSuccess -> {
                            val bodyData = result.getOrThrow()
                            if (bodyData.data.pintoEbookIds.isNotEmpty()) {
                                if (bodyData.data.pintoEbookIds.size >= 20) {
                                    binding.buttonAction.isClickable = false
                                    binding.buttonAction.setBackgroundResource(R.drawable.bg_button_disable)
                                } else {
                                    binding.buttonAction.isClickable = true
                                    binding.buttonAction.setBackgroundResource(R.drawable.bg_button_white_tunwalai_600)
                                }
                                binding.groupListNotEmpty.visibility = View.VISIBLE
                                binding.layoutPintoEmpty.root.visibility = View.GONE
                                pintoIds.clear()
                                pintoIds = bodyData.data.pintoEbookIds.toMutableList()
                                bindPinto(pintoIds.toList())
                            } else {
                                loading.dismiss()
                                binding.layoutPintoEmpty.root.visibility = View.VISIBLE
                                binding.groupListNotEmpty.visibility = View.GONE
                            }
                        }
                    }
                    result.onFailure {
                        loading.dismiss()
                        // A failure with no message shows an empty description.
                        showErrorDialog(getString(R.string.dialog_delete_err_title), it.message ?: "")
                    }
                }
        }
    }

    /**
     * Builds the GraphQL request: the ${'$'} escapes emit a literal $ for the $filter variable.
     * JSONArray renders the ids as a JSON array inside the variables text; for example, ids a and
     * b give whitelistIds ["a","b"]. The request runs on the io scheduler, and the result is
     * delivered on the main scheduler.
     */
    fun bindPinto(res: List<String>) {
        val listPinto = JSONArray(res)
        val queryString = """query (${'$'}filter: EbooksFilter){ ebooks (filter: ${'$'}filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discount { endedAt } } } } }"""
        val value = """{ "filter": { "whitelistIds" : $listPinto } }"""
        PintoCrossSaleApi.getApiService().pathQueryManyPinto(DataModal(queryString, value))
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                ResultSingleObserver<MultiPintoDetail>(completion = { result ->
                    when {
                        result.isSuccess -> {
                            val bodyData = result.getOrThrow()
                            // Passes the ids that were requested, so ids missing from the reply
                            // can be detected.
                            checkInvalidItem(res, bodyData.data.ebooks.edges)
                        }
                    }
                    result.onFailure {
                        loading.dismiss()
                        showErrorDialog(getString(R.string.dialog_delete_err_title), it.message)
                    }
                })
            )
    }

    /**
     * An id counts as invalid when no returned node has that id. Each invalid id gets a
     * placeholder node flagged isInvalidItem, appended to the returned nodes. All rows are then
     * sorted by their index in pintoIds. For example, with pintoIds [A, B, C] and a reply of C and
     * A, B gets a placeholder, and the adapter shows A, B(invalid), C, with a count of 3.
     */
    private fun checkInvalidItem(tunwalaiItem: List<String>, pintoItem: List<PintoNodeEbookDetail>) {
        val invalidList = mutableListOf<String>()
        tunwalaiItem.forEach { tinwalItem ->
            if (!pintoItem.map { it.node?.id }.contains(tinwalItem)) {
                invalidList.add(tinwalItem)
            }
        }
        if (invalidList.isNotEmpty()) {
            val newList = pintoItem.toMutableList()
            invalidList.forEach { invalid ->
                val node = PintoNodeEbookDetail(
                    node = PintoEbookDesc(id = invalid, isInvalidItem = true)
                )
                newList.add(node)
            }
            // The count includes placeholders, so it matches the number of requested ids.
            binding.textViewCount.text = "${newList.size} รายการ"
            // Maps each id to its position; if an id repeats, associate keeps its last index. A
            // node whose id is not in pintoIds gets a null key, and sortedBy places null keys
            // first.
            pintoIds.withIndex().associate {
                it.value to it.index
            }.let { order ->
                newList.sortedBy { order[it.node?.id] }
            }.also { mAdapter.bindData(it) }
        } else {
            binding.textViewCount.text = "${pintoItem.size} รายการ"
            pintoIds.withIndex().associate {
                it.value to it.index
            }.let { order ->
                pintoItem.sortedBy { order[it.node?.id] }
            }.also { mAdapter.bindData(it) }
        }

        // Closes the loading dialog opened by bindData once the rows are bound, on both branches.
        loading.dismiss()
    }

    /**
     * Posts a copy of pintoIds for a story. A successful result with a successful response shows a
     * snackbar, sets RESULT_OK and finishes the activity. A result whose response is not
     * successful only closes the loading dialog. A failed result shows the error sheet.
     */
    private fun saveLinkStoryPinto() {
        loading.show()
        val userAuth = AppConfig.getInstance().userInfoModel?.getAuthorizeModel()
        userAuth?.melnevexNumericId?.let { authorId ->
            WriterAPI.getApiService().saveAllMyStoryPinto(authorId, resId, PintoEbookReq(pintoIds.toList()))
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeWithResult { result ->
                    when {
                        result.isSuccess -> {
                            val res = result.getOrThrow()
                            loading.dismiss()
                            // The snackbar is attached to this fragment's root just before the
                            // activity finishes.
                            if (res.isSuccessful) {
                                SnackbarUtils.showSnackBarWithIcon(binding.root, getString(R.string.save_pinto_successful))
                                activity?.setResult(RESULT_OK)
                                activity?.finish()
                            }
                        }
                    }
                    result.onFailure {
                        loading.dismiss()
                        showErrorDialog(getString(R.string.dialog_delete_err_title), it.message)
                    }
                }
        }
    }

    /**
     * The ebook counterpart of saveLinkStoryPinto, using a listener callback instead of Rx. The
     * same three outcomes apply.
     */
    private fun saveLinkEbookPinto() {
        loading.show()
        val userAuth = AppConfig.getInstance().userInfoModel?.getAuthorizeModel()
        userAuth?.melnevexNumericId?.let { authorId ->
            EbookWriterAPI.getInstance().savePintoLinkEbook(authorId, resId, PintoEbookReq(pintoIds.toList()), object : IRequestListener<Response<ResponseBody>> {
                override fun onComplete(response: Response<ResponseBody>) {
                    loading.dismiss()
                    // A Retrofit Response is successful only for HTTP status codes 200 to 299. Any
                    // other status just closes the loading dialog, with no message.
                    if (response.isSuccessful) {
                        SnackbarUtils.showSnackBarWithIcon(binding.root, getString(R.string.save_pinto_successful))
                        activity?.setResult(RESULT_OK)
                        activity?.finish()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    loading.dismiss()
                    showErrorDialog(getString(R.string.dialog_delete_err_title), errorInfo.message)
                }
            })
        }
    }

    /**
     * Shows the shared error sheet in this fragment's child manager. Callers here pass no dismiss
     * listener, so closing the sheet has no further effect.
     */
    private fun showErrorDialog(title: String? = null, description: String?, listener: DialogInterface.OnDismissListener? = null) {
        val dialog = ErrorBottomSheetDialogFragment.newInstance(title, description)
        dialog.setOnDismissListener(listener)
        dialog.show(childFragmentManager, "ErrorBottomSheetDialogFragment")
    }

}

/*
 * Shows one tun list for editing: a collapsing header with its preview images, title, owner, last
 * update and description, above a RecyclerView of its stories. On start it asks the view model for
 * the detail and the story list. Two coroutines collect those flows into the header and the
 * adapter, and a LiveData reports when a story removal succeeds. Sorting, editing and adding
 * stories open other screens through result launchers; an OK result reloads data and sets this
 * activity's result to OK so its caller can refresh too. App bar offset and list scrolling drive
 * the toolbar tint, the title fade and the add-story FAB.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.shared.models.tunlist.TunListDetailModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.adapter.network.NetworkAdapter
import com.melnevex.tunwalai.android.bottomsheet.ConfirmDeleteWithImageBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.ConfirmDeleteWithImageModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityEditTunlistDetailBinding
import com.melnevex.tunwalai.android.dialog.FullScreenLoadingDialog
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.tunlist.addstory.TunlistAddStoryActivity
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunlistEditActivity
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting.EditTunListSortingActivity
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import com.melnevex.tunwalai.android.view.TunListPreviewView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.melnevex.shared.models.R as SharedR

@StabilityInferred(parameters = 0)
class EditTunListDetailActivity : BaseActivity() {

    companion object {
        /**
         * Intent key for the tun list id; this activity reads it and also passes it on to the
         * sorting screen.
         */
        const val EXTRA_TUNLIST_ID = "EXTRA_TUNLIST_ID"
    }

    override fun getScreenName(): String {
        return "EditTunListDetailActivity"
    }

    /**
     * Read once on first access; every load, removal, sort and add-story call uses this id.
     */
    private val tunlistId by lazy { intent.getStringExtra(EXTRA_TUNLIST_ID) ?: "" }

    /**
     * Latest detail received; it stays null until the first successful load, and the more menu
     * does nothing while it is null.
     */
    private var mData: TunListDetailModel? = null

    /**
     * Tint for the toolbar icons while the header is mostly expanded.
     */
    private val defaultIconColor by lazy { ContextCompat.getColor(this, SharedR.color.colorWhite) }

    /**
     * Color that both the icon tint and the title color blend toward as the header collapses.
     */
    private val endColor by lazy { ContextCompat.getColor(this, SharedR.color.colorBlackDayNight) }

    /**
     * Title color while expanded, so the title is only shown once the header is well collapsed.
     */
    private val defaultTitleTextColor by lazy { ContextCompat.getColor(this, SharedR.color.colorTransparent) }

    private val binding by lazy { ActivityEditTunlistDetailBinding.inflate(layoutInflater) }

    /**
     * Opening an item routes to the comic or the novel detail screen by isComic. The more icon
     * opens a one-option sheet whose Delete choice leads to a confirmation sheet before the story
     * is removed.
     */
    private val editTunListAdapter by lazy {
        EditTunListDetailAdapter(object : EditTunListDetailAdapter.OnClickListener {
            override fun onItemClick(data: TunListStoryResponseModel) {
                if (data.isComic) {
                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                        this@EditTunListDetailActivity,
                        data.storyId.toString(),
                        data.title,
                        source = AmplitudeTrackingController.EventSource.COMIC_DETAIL
                    )
                } else {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                        this@EditTunListDetailActivity,
                        data.storyId.toString(),
                        data.title,
                        source = AmplitudeTrackingController.EventSource.NOVEL_DETAIL
                    )
                }
            }

            override fun onIconMoreClick(data: TunListStoryResponseModel) {
                // With only a Delete option, onClick ignores which and value and always continues
                // to the confirmation.
                val optionList = OptionListBottomSheetDialogFragment.newInstance(
                    listOf(
                        OptionListItem(
                            title = getString(R.string.delete),
                            drawableRes = R.drawable.ic_dialog_delete,
                            colorRes = SharedR.color.colorCherryPrimary
                        )
                    )
                )

                optionList.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
                    override fun onClick(which: Int, value: String) {
                        // The option sheet is dismissed before the confirmation sheet is shown, so
                        // only one sheet is on screen.
                        optionList.dismiss()
                        val confirmDeleteBottomSheet = ConfirmDeleteWithImageBottomSheet.newInstance(
                            ConfirmDeleteWithImageModel(
                                optionList.getString(R.string.delete),
                                optionList.getString(R.string.notify_delete_novel_from_tunlist, data.title),
                                R.drawable.png_dialog_delete_story_removefromtunlist
                            )
                        )

                        confirmDeleteBottomSheet.setListener(object : ConfirmDeleteWithImageBottomSheet.DeleteListener {
                            override fun delete() {
                                // Removal runs in a coroutine; when it succeeds, the observer in
                                // observe() reloads the detail and marks the result OK.
                                removeStoryFromTunList(data)
                                confirmDeleteBottomSheet.dismiss()
                            }
                        })

                        confirmDeleteBottomSheet.show(
                            supportFragmentManager,
                            "ConfirmDeleteWithImageBottomSheet"
                        )
                    }

                })

                optionList.show(
                    supportFragmentManager,
                    "OptionListBottomSheetDialogFragment"
                )
            }

            override fun onAddStoryClick() {
                openTunListAddStoryActivity()
            }

        })
    }

    /**
     * A ConcatAdapter lets the network adapter be appended after the stories when loading fails
     * and removed once stories arrive.
     */
    private val displayAdapter by lazy { ConcatAdapter(editTunListAdapter) }

    /**
     * The retry action on the network adapter reloads the story list.
     */
    private val networkAdapter = NetworkAdapter<List<TunListStoryResponseModel>> {
        getTunListStory()
    }

    private val editTunListDetailViewModel: EditTunListDetailViewModel by viewModel()

    private val loading: FullScreenLoadingDialog by fullScreenLoadingDialog()

    /**
     * Sorting can change the story order, so both the detail and the stories are reloaded and the
     * caller is told something changed.
     */
    private val editTunListSortingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                getTunListDetail(); getTunListStory(); setResult(Activity.RESULT_OK)
            }
        }

    /**
     * Editing reloads only the detail; the story list is not fetched again on this path.
     */
    private val editTunListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                getTunListDetail(); setResult(Activity.RESULT_OK)
            }
        }

    /**
     * Adding stories reloads both the detail and the stories, because the list content and its
     * count change.
     */
    private val tunlistAddStoryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                getTunListDetail(); getTunListStory(); setResult(Activity.RESULT_OK)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initView sets the adapter and listeners first, then initValue starts the requests, and
        // observe starts collecting their results.
        initView();initValue(); observe()
    }
    fun observe() {
        // These collectors are tied to lifecycleScope, so they run until the activity is destroyed
        // rather than only while it is started.
        lifecycleScope.launch {
            editTunListDetailViewModel.tunListDetail.collect {
                // Any state that is neither success nor error shows the full-screen loading
                // dialog; success or error dismisses it.
                when (it) {
                    is Result.Success -> setTunListDetail(it.data)
                    is Result.Error -> showError(it.throwable)
                    else -> showLoading(true)
                }
            }
        }

        lifecycleScope.launch {
            editTunListDetailViewModel.tunListStory.collect {
                when (it) {
                    is Result.Success -> setTunListStory(it.data)
                    else -> displayAdapter.addAdapter(networkAdapter)
                }
            }
        }

        // After a removal only the detail is reloaded here, and the result is set to OK for the
        // caller.
        editTunListDetailViewModel.removeStoryFromTunListSuccess.observe(this) {
            getTunListDetail(); setResult(Activity.RESULT_OK)
        }


    }

    /**
     * Only detail-load errors reach this sheet; confirming it closes the activity, since the
     * screen has no data to show.
     */
    private fun showError(throwable: Throwable) {
        showLoading(false)
        val errorBottomSheetDialogFragment =
            ErrorBottomSheetDialogFragment.newInstance(null, throwable.message)
        errorBottomSheetDialogFragment.setOnButtonConfirmClickListener(object : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
                override fun onClick() {
                    finish()
                }
            })
        errorBottomSheetDialogFragment.show(
            supportFragmentManager,
            "ErrorBottomSheetDialogFragment"
        )
    }

    private fun setTunListDetail(data: TunListDetailModel) {
        mData = data
        // A null image list is passed on as an empty list.
        binding.tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.imageUrls ?: listOf())
        // The share badge is hidden for private and restricted lists and shown for every other
        // visibility.
        binding.badgeShareStatus.isGone = data.visibility == TunListVisibility.Private || data.visibility == TunListVisibility.Restrict
        binding.badgeShareStatus.drawableStart(data.visibility.drawableRes)
        binding.badgeShareStatus.text = getString(data.visibility.stringRes)
        binding.toolbar.title = data.title
        binding.textViewTunlistName.text = data.title
        binding.textViewOwnersName.text = data.ownerName
        binding.textViewLastUpdate.text = getString(R.string.updated_on, DateTimeUtils.getDisplayedDateTime(data.updatedAt))
        binding.textViewDescription.text = data.description

        // Ends the loading dialog that the non-success detail state opened.
        showLoading(false)
    }

    private fun setTunListStory(data: List<TunListStoryResponseModel>) {
        // Sorting only makes sense with two or more stories: 1 story hides the button, 2 show it.
        binding.buttonSorting.isVisible = data.size >= 2
        // Stories arrived, so the retry row is taken out of the concat adapter.
        displayAdapter.removeAdapter(networkAdapter)
        binding.textViewStoryCount.text = getString(R.string.story_count, NumberUtils.getNumberFormat(data.size))
        editTunListAdapter.submitData(data)
        // Kept so the add-story screen receives the current number of stories.
        novelCount = data.size
        // The empty-state add-story layout is shown only when the list has no stories.
        binding.layoutAddStory.root.isGone = data.isNotEmpty()
    }

    override fun initView() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        binding.toolbar.inflateMenu(R.menu.menu_tunlist_detail)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = displayAdapter
        // lineItemDecoration is created lazily here on first access.
        binding.recyclerView.addItemDecoration(lineItemDecoration)
        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // List scrolls recheck the FAB with an app bar offset of 0; app bar moves pass
                // their own offset.
                checkShowFabAddStory(0)
            }
        })
        // Returns true only when a menu item was handled; the more item returns false until the
        // detail has loaded.
        binding.toolbar.setOnMenuItemClickListener { item: MenuItem? ->
            return@setOnMenuItemClickListener when(item?.itemId) {
                R.id.menu_item_edit -> {
                    openEditTunList(tunlistId)
                    true
                }
                R.id.menu_item_more -> {
                    val detail = mData
                    if (detail != null) {
                        val optionList: List<OptionListItem>
                        // A private list offers only delete; any other visibility offers share
                        // first, then delete.
                        if (detail.visibility == TunListVisibility.Private) {
                            optionList = listOf(
                                OptionListItem(
                                    title = getString(R.string.delete_this_tunlist),
                                    drawableRes = R.drawable.ic_dialog_delete,
                                    colorRes = SharedR.color.colorCherryPrimary
                                )
                            )
                        } else {
                            optionList = listOf(
                                OptionListItem(
                                    title = getString(R.string.share_tunlist),
                                    drawableRes = R.drawable.ic_dialog_share
                                ),
                                OptionListItem(
                                    title = getString(R.string.delete_this_tunlist),
                                    drawableRes = R.drawable.ic_dialog_delete,
                                    colorRes = SharedR.color.colorCherryPrimary
                                )
                            )
                        }

                        val optionListDialog = OptionListBottomSheetDialogFragment.Builder(optionList).build()
                        optionListDialog.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener{
                            override fun onClick(which: Int, value: String) {
                                // The chosen option is matched by its title string, not by its
                                // position in the list.
                                when (value) {
                                    optionListDialog.getString(R.string.share_tunlist) -> shareTunList(detail.id.toString())
                                    optionListDialog.getString(R.string.delete_this_tunlist) -> checkDeleteTunList(detail.id.toString())
                                }
                                optionListDialog.dismiss()
                            }

                        })
                        optionListDialog.show(supportFragmentManager, "OptionListBottomSheetDialogFragment")
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }
        }

        // Sets the white tint before any offset event arrives.
        setIconColor(defaultIconColor)

        binding.fabAddStory.setOnClickListener {
            openTunListAddStoryActivity()
        }

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {}

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
                // verticalOffset is 0 when expanded and grows more negative while collapsing, so
                // offset runs from 0 to 1.
                checkShowFabAddStory(Math.abs(verticalOffset))
                val offset =  Math.abs(verticalOffset) / appBarLayout.totalScrollRange.toFloat()
                setTitleTextColor(offset)
                // Example: range 400 and offset -320 give 0.8, then 0.8 - 0.6 = 0.2, and 0.2 / 0.4
                // = 0.5, a half blend from white toward endColor.
                val startToEndFraction = offset - 0.6f
                // Below the 0.6 threshold the icons return to the white tint.
                if (startToEndFraction < 0) {
                    setIconColor(defaultIconColor)
                    return
                }
                val color = ColorUtils.blendARGB(
                    defaultIconColor,
                    endColor,
                    startToEndFraction / 0.4f
                )
                setIconColor(color)
            }

        })



        // The sorting screen gets the same id under EXTRA_TUNLIST_ID, and its result is handled by
        // editTunListSortingLauncher.
        binding.buttonSorting.setOnClickListener {
            editTunListSortingLauncher.launch(
                Intent(
                    this@EditTunListDetailActivity,
                    EditTunListSortingActivity::class.java
                ).apply { putExtra(EXTRA_TUNLIST_ID, tunlistId) }
            )
        }

        // Once the preview images load, the header background takes the gradient built from their
        // palette.
        binding.tunlistPreviewView.setOnLoadedSuccessListener(object: TunListPreviewView.OnLoadedSuccessListener {
            override fun onLoaded(palette: TunListPreviewView.ToolbarProperties) {
                binding.layoutHeader.background = palette.gradientDrawable
            }
        })

        binding.layoutAddStory.buttonAddStory.setOnClickListener { openTunListAddStoryActivity() }
    }

    /**
     * The title stays transparent until 60% collapse, then blends over the last 40%: a progress of
     * 0.9 gives 0.3 / 0.4 = 0.75 of endColor.
     */
    private fun setTitleTextColor(progress: Float) {
        val startToEndFraction = progress - 0.6f
        if (startToEndFraction < 0) {
            binding.toolbar.setTitleTextColor(defaultTitleTextColor)
            return
        }
        val color = ColorUtils.blendARGB(
            defaultTitleTextColor,
            endColor,
            startToEndFraction / 0.4f
        )
        binding.toolbar.setTitleTextColor(color)
    }

    /**
     * Initial load of both the detail and the stories; the result launchers reuse the same two
     * calls to refresh.
     */
    override fun initValue() {
        getTunListDetail(); getTunListStory()
    }

    private fun getTunListDetail() {
        // Without a signed-in id, no request is made and the screen keeps its current state.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        editTunListDetailViewModel.getTunListDetail(melnevexId, tunlistId)
    }

    private fun getTunListStory() {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        editTunListDetailViewModel.getTunListStory(melnevexId, tunlistId)
    }

    private val lineItemDecoration by lazy {
        LineItemDecoration(this, RecyclerView.VERTICAL).apply {
            setPadding(16)
        }
    }

    /**
     * Backs the loading dialog for the detail flow: shown for non-final states, dismissed on
     * success or error.
     */
    private fun showLoading(isShow: Boolean) {
        if (isShow) loading.show() else loading.dismiss()
    }

    /**
     * SRC_IN swaps the color of each drawable but keeps its shape and alpha, so the icons recolor
     * cleanly during the blend.
     */
    private fun setIconColor(color: Int) {
        binding.toolbar.navigationIcon?.setColorFilter(
            PorterDuffColorFilter(
                color,
                PorterDuff.Mode.SRC_IN
            )
        )

        val menu = binding.toolbar.menu
        val menuItem = menu?.findItem(R.id.menu_item_edit)
        // The edit item is text, not an icon, so its color is set by rebuilding its title with a
        // ForegroundColorSpan over the whole fixed string.
        menuItem?.title = SpannableStringBuilder().apply {
            val initTitle = "\u0e41\u0e01\u0e49\u0e44\u0e02"
            val span = ForegroundColorSpan(color)
            this.append(initTitle)
            this.setSpan(span, 0, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.toolbar.menu?.findItem(R.id.menu_item_more)?.icon?.setColorFilter(
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        )
    }

    fun removeStoryFromTunList(data: TunListStoryResponseModel) {
        // Without a signed-in id the removal is skipped silently.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        lifecycleScope.launch {
            editTunListDetailViewModel.removeStoryFromTunList(melnevexId, tunlistId, data)
        }
    }

    /**
     * The shared text is a web link built from the tun list id.
     */
    fun shareTunList(id: String) {
        ShareUtils.shareText(this, "https://www.novel-app.example/tunlist/$id")
    }

    /**
     * The edit screen receives the id under the key "TunListId", and its result is handled by
     * editTunListLauncher.
     */
    fun openEditTunList(id: String) {
        editTunListLauncher.launch(Intent(this, TunlistEditActivity::class.java).apply {
            putExtra("TunListId", id)
        })
    }

    private var novelCount: Int = 0
    /**
     * Passes the id and the story count from the last successful story load, which is 0 before any
     * load.
     */
    fun openTunListAddStoryActivity() {
        tunlistAddStoryLauncher.launch(Intent(this, TunlistAddStoryActivity::class.java).apply {
            putExtra("TUNLIST_ID", tunlistId)
            putExtra("NOVEL_COUNT", novelCount)
        })
    }

    /**
     * Asks for confirmation first; only the sheet's delete callback runs deleteTunList, and then
     * the sheet is dismissed.
     */
    fun checkDeleteTunList(id: String) {
        val dialog = ConfirmDeleteWithImageBottomSheet.newInstance(
            ConfirmDeleteWithImageModel(
                title = getString(R.string.delete_this_tunlist_title),
                desc = getString(R.string.delete_this_tunlist_body),
                img = R.drawable.png_dialog_delete_story_removefromtunlist
            )
        )
        dialog.setListener(object : ConfirmDeleteWithImageBottomSheet.DeleteListener {
            override fun delete(){
                deleteTunList(id)
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, "ConfirmDeleteWithImageBottomSheet")
    }

    /**
     * On success it opens MainActivity with extras for the shelf's tun list tab, and
     * finishAffinity closes this task's activities below it. An error shows its message as a
     * toast, or an empty toast when there is none; other states are ignored.
     */
    fun deleteTunList(id: String) {
        lifecycleScope.launch {
            editTunListDetailViewModel.deleteTunList(UserStorage.getMelnevexIdOrNull(), id).collect { result ->
                when (result) {
                    is Result.Success -> {
                        Intent(this@EditTunListDetailActivity, MainActivity::class.java).apply {
                            putExtra("goToMyShelf", true)
                            putExtra("MyShelfSubTab", "TunList")
                        }.also { startActivity(it) }
                        finishAffinity()

                    }
                    is Result.Error -> {
                        toast(result.throwable.message ?: "")
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Holds the add-story position from the latest check, written at the end of
     * checkShowFabAddStory.
     */
    private var oldAddStoryPosition = -1

    // Shows the add-story button only while the last list item lies below the screen.
    fun checkShowFabAddStory(appBarOffset: Int) {
        val screenHeight = binding.root.height
        val header = binding.appBarLayout.height
        // The last item's holder is null when it is not laid out, for example when it is scrolled
        // out of view, so its position becomes Int.MAX_VALUE and counts as below the screen.
        val targetViewPositionY = binding.recyclerView.findViewHolderForAdapterPosition(editTunListAdapter.itemCount - 1)?.itemView?.y?.toInt()
        // Example: header 600, item y 900 and offset 200 give 1300; on a 1800-high root that item
        // is visible, so the FAB hides.
        val addStoryPosition = if (targetViewPositionY == null) Int.MAX_VALUE else header + targetViewPositionY - appBarOffset

        // An empty adapter always hides the FAB, and the empty-state layout offers the add button
        // instead.
        if (addStoryPosition > screenHeight && editTunListAdapter.itemCount != 0) {
            // An early return when the FAB is already shown or showing keeps repeated scroll
            // events from restarting its animation.
            if (binding.fabAddStory.isOrWillBeShown) return
            binding.fabAddStory.show()
        } else {
            if (binding.fabAddStory.isOrWillBeHidden) return
            binding.fabAddStory.hide()
        }

        oldAddStoryPosition = addStoryPosition
    }
}

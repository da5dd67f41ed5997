package com.melnevex.tunwalai.android.flow.tunlist.addstory

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.ActivityTunlistAddStoryBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.model.category.CategorySearchModel
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Finds stories or comics by keyword and adds them to a tunlist. The list id comes in the extra
 * "TUNLIST_ID" and the number of stories it already holds in "NOVEL_COUNT"; the header shows that
 * count out of 50. Results come a page at a time from the story or comic search, by the type and
 * sort the two dropdowns pick. An added story sets RESULT_OK (AddToTunListCollector).
 */
class TunlistAddStoryActivity : BaseActivity() {

    /** The content types that can be searched, in the order the radio list shows them. */
    enum class Filtering(@StringRes val resId: Int) {
        Novel(R.string.tunlist_add_story_type_novel),
        Comic(R.string.tunlist_add_story_type_comic),
        ;

        companion object {
            fun get(position: Int): Filtering = values().getOrNull(position) ?: Novel

            /** The labels, position by position. */
            fun getList(context: Context): List<Any> = values().map { context.getString(it.resId) }
        }
    }

    /** The search orders; key is the value the search takes as sortby. */
    enum class Sorting(@StringRes val resId: Int, val key: String) {
        MostViewed(R.string.tunlist_add_story_sort_view, "view"),
        MostLiked(R.string.tunlist_add_story_sort_like, "like"),
        Latest(R.string.tunlist_add_story_sort_update, "date"),
        PublishDate(R.string.tunlist_add_story_sort_publish, "publish-date"),
        ;

        companion object {
            fun get(position: Int): Sorting = values().getOrNull(position) ?: MostViewed

            /** The labels, position by position. */
            fun getList(context: Context): List<Any> = values().map { context.getString(it.resId) }
        }
    }

    val binding by lazy { ActivityTunlistAddStoryBinding.inflate(layoutInflater) }
    val progressDialog by lazy { TranslucentLoadingDialog(this) }
    private val viewModel: TunListAddStoryViewModel by viewModel()
    private val catalogApi: CatalogV2ApiRetro by inject()

    private val tunlistId: String by lazy { intent?.getStringExtra("TUNLIST_ID").orEmpty() }

    /** Stories in the list; AddToTunListCollector counts each one added here. */
    var novelCount: Int = 0

    var selectedFilter: Int = Filtering.Novel.ordinal
    var selectedSorting: Int = Sorting.MostViewed.ordinal

    /** The label of the chosen content type. */
    var sortNovelType: String = ""

    /** The sortby key of the chosen order. */
    var filterSortText: String = Sorting.MostViewed.key

    private var keyword: String = ""
    private var cursor: String? = null
    private var isLastPage = false
    private var isLoading = false
    private val items = mutableListOf<CategorySearchModel>()
    private val adapter = TunlistAddStoryAdapter(items)

    override fun getScreenName(): String = "TunlistAddStoryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        novelCount = intent?.getIntExtra("NOVEL_COUNT", 0) ?: 0
        sortNovelType = getString(Filtering.get(selectedFilter).resId)
        initView()
        initValue()
    }

    override fun initView() {
        binding.imageViewBack.setOnClickListener { finish() }
        binding.textViewCount.text = getString(R.string.ao_tunlist_adding_popup_header, novelCount, 50)
        binding.dropdownNovelType.setText(Filtering.get(selectedFilter).resId)
        binding.dropdownUpdate.setText(Sorting.get(selectedSorting).resId)
        // Only the type and the order narrow the search here; no category is picked.
        binding.dropdownCategory.gone()
        binding.dropdownNovelType.setOnClickListener { showFilterChoices() }
        binding.dropdownUpdate.setOnClickListener { showSortingChoices() }

        binding.imageViewToolBarSearch.setOnClickListener { search() }
        binding.editTextToolBarSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else {
                false
            }
        }

        adapter.setClickListener(object : TunlistAddStoryAdapter.OnClickListener {
            override fun addToLib(data: CategorySearchModel) {
                val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
                lifecycleScope.launch {
                    viewModel.addStoryToTunList(melnevexId, tunlistId, data.storyId.toString())
                        .collect(AddToTunListCollector(this@TunlistAddStoryActivity))
                }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page loads once the list can scroll no further down.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) fetchData()
            }
        })
    }

    override fun initValue() {
        fetchData()
    }

    private fun search() {
        keyword = binding.editTextToolBarSearch.text.toString().trim()
        clearData()
        fetchData()
    }

    private fun showFilterChoices() {
        val bottomSheet = RadioListBottomSheet.newInstance(
            data = RadioListBottomSheet.RadioListBottomSheetData(
                title = getString(R.string.tunlist_filter_sort_title),
                itemList = Filtering.getList(this).map { it as String }
            ),
            selectedPosition = selectedFilter
        )
        bottomSheet.setOnCheckedChangeListener(FilterCheckedChange(this))
        bottomSheet.show(supportFragmentManager, "RadioListBottomSheet")
    }

    private fun showSortingChoices() {
        val bottomSheet = RadioListBottomSheet.newInstance(
            data = RadioListBottomSheet.RadioListBottomSheetData(
                title = getString(R.string.tunlist_filter_sort_title),
                itemList = Sorting.getList(this).map { it as String }
            ),
            selectedPosition = selectedSorting
        )
        bottomSheet.setOnCheckedChangeListener(SortingCheckedChange(this))
        bottomSheet.show(supportFragmentManager, "RadioListBottomSheet")
    }

    /** The sortby key for a sort label; an unknown label sorts by views. */
    fun matchStatFilter(label: String): String =
        Sorting.values().firstOrNull { getString(it.resId) == label }?.key ?: Sorting.MostViewed.key

    /** Drops the loaded results, so the next fetchData starts from the first page. */
    fun clearData() {
        compositeDisposable.clear()
        isLoading = false
        cursor = null
        isLastPage = false
        items.clear()
        adapter.notifyDataSetChanged()
    }

    /** Loads the next page of results for the current keyword, type and order. */
    fun fetchData() {
        if (isLoading || isLastPage) return
        isLoading = true
        val isComic = sortNovelType == getString(Filtering.Comic.resId)
        val request = if (isComic) {
            catalogApi.searchComic(keyword = keyword, catId = null, sortby = filterSortText, cursor = cursor, isPromotion = null)
        } else {
            catalogApi.searchCategory(keyword = keyword, catId = null, sortby = filterSortText, cursor = cursor, isPromotion = false)
        }
        compositeDisposable.add(
            request
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({ result ->
                    isLoading = false
                    val page = result.data
                    val start = items.size
                    items.addAll(page.items)
                    adapter.notifyItemRangeInserted(start, page.items.size)
                    // No next page once the server marks the end, sends an empty page or repeats
                    // the cursor.
                    val next = page.links?.nxtPage?.takeIf { it.isNotBlank() }
                    isLastPage = page.links?.isEnd == true || page.items.isEmpty() || next == null || next == cursor
                    cursor = next
                }, { throwable ->
                    isLoading = false
                    initSnackBar(throwable.message ?: getString(R.string.str_unknown_error), false)
                })
        )
    }

    /** Shows a message at the bottom; a failure gets the error icon. */
    fun initSnackBar(message: String, isSuccess: Boolean = true) {
        if (isSuccess) {
            SnackbarUtils.showSnackBar(binding.root, message)
        } else {
            SnackbarUtils.showSnackBarWithIcon(binding.root, message, R.drawable.ic_warning)
        }
    }
}

/*
 * Shows the member's tunlists in a two-column RecyclerView and routes every action on them.
 * TunListFavoriteViewModel holds the filter, sorting, ordering and keyword and loads the library;
 * the fragment mirrors those values in its controls and calls refresh after changes made on other
 * screens. Row actions reach public methods here, such as sharing, editing, changing visibility
 * and the confirm-then-remove or delete flows, which run the change and hand the result flow to a
 * collector given this fragment. The library state is observed only while the view is at least
 * STARTED.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListLibraryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.contract.TunListDetailContract
import com.melnevex.tunwalai.android.databinding.FragmentMyShelfTunlistBinding
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistCreateActivity
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.EditTunListDetailActivity
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The shelf's tunlist tab: the member's own tunlists and the ones added to favourites, with
 * search, a filter, a sort and an order. Row actions are built by MyShelfTunListAdapterClickListener
 * and come back here.
 */
class MyShelfTunListFragment : BaseFragment(R.layout.fragment_my_shelf_tunlist) {

    /** Which tunlists are shown; position is the radio list's. */
    enum class Filter(@StringRes val resId: Int) {
        All(R.string.my_shelf_tunlist_filter_all),
        Mine(R.string.my_shelf_tunlist_filter_mine),
        AddedToFavorite(R.string.my_shelf_tunlist_filter_favorite),
        ;

        companion object {
            /**
             * Out-of-range positions fall back to All; position 1 gives Mine, 7 gives All.
             */
            fun get(position: Int): Filter = values().getOrNull(position) ?: All
        }
    }

    /** What the list is sorted by; Title sorts by name. */
    enum class Sorting(@StringRes val resId: Int) {
        AddedDate(R.string.my_shelf_tunlist_sort_added_date),
        UpdatedDate(R.string.my_shelf_tunlist_sort_updated_date),
        Title(R.string.my_shelf_tunlist_sort_title),
        ;

        companion object {
            /**
             * Same fallback with AddedDate as the default; positions follow declaration order,
             * matching the sheet's list.
             */
            fun get(position: Int): Sorting = values().getOrNull(position) ?: AddedDate
        }
    }

    /**
     * The two directions the order button toggles between.
     */
    enum class Ordering {
        Ascending,
        Descending,
    }

    /**
     * Bound to the fragment's view; reads are valid only while the view exists, which scrollToTop
     * checks.
     */
    val binding: FragmentMyShelfTunlistBinding by FragmentViewBindingDelegate(FragmentMyShelfTunlistBinding::bind)

    /**
     * Holds the filter, sorting, ordering and keyword read below, and loads the library.
     */
    val tunlistFavoriteViewModel: TunListFavoriteViewModel by viewModel()

    /**
     * Used here only to remove a tunlist from favourites.
     */
    private val tunListViewModel: TunListViewModel by viewModel()

    /**
     * Lazy, so the adapter and its click listener are built on first use; the listener holds this
     * fragment to call its row actions.
     */
    val adapter: MyShelfTunListAdapter by lazy { MyShelfTunListAdapter(MyShelfTunListAdapterClickListener(this)) }

    /** The detail screen answers RESULT_OK when the list changed there; the library is reloaded. */
    val tunlistDetailLauncher = registerForActivityResult(TunListDetailContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) refresh()
    }

    /** A new tunlist was saved: the library is reloaded to show it. */
    val createTunListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) refresh()
    }

    /**
     * Refreshes whatever result code comes back, unlike the create and detail launchers, which
     * need RESULT_OK.
     */
    private val editTunListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two spans; the adapter's span lookup decides each item's span size.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = adapter.spanSizeLookup
        }
        // Runs after the layout manager is set, so the non-null assertion holds.
        adapter.setLayoutManager(binding.recyclerView.layoutManager!!)
        binding.recyclerView.adapter = adapter
        // Each scroll re-checks whether the floating create button should show.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkShowFabCreateTunList(recyclerView)
            }
        })

        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }

        // Set from the view model's current values, so a recreated view shows the choices still in
        // effect.
        binding.dropdownFilter.setText(tunlistFavoriteViewModel.filter.resId)
        binding.dropdownSorting.setText(tunlistFavoriteViewModel.sorting.resId)
        binding.dropdownFilter.setOnClickListener { showFilterChoices() }
        binding.dropdownSorting.setOnClickListener { showSortingChoices() }
        // Flips between the two orders; anything but Ascending becomes Ascending.
        binding.buttonOrdering.setOnClickListener {
            tunlistFavoriteViewModel.setOrdering(
                if (tunlistFavoriteViewModel.ordering == Ordering.Ascending) Ordering.Descending else Ordering.Ascending
            )
        }

        // Runs on every text change, including the clear below; a null editable counts as empty,
        // which hides the clear button.
        binding.editTextToolBarSearch.doAfterTextChanged {
            val keyword = it?.toString().orEmpty()
            binding.buttonClearKeyword.visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
            tunlistFavoriteViewModel.setKeyword(keyword)
        }
        // Clearing the field fires the watcher above, which hides this button and sets an empty
        // keyword.
        binding.buttonClearKeyword.setOnClickListener { binding.editTextToolBarSearch.setText("") }

        binding.buttonCreateNewTunlist.setOnClickListener { openCreateTunList() }
        binding.fabCreateTunlist.setOnClickListener { openCreateTunList() }

        // Collection starts each time the view reaches STARTED and is cancelled when it drops
        // below, so no updates reach a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeTunListLibraryState()
            }
        }
        // Loads the library each time a view is created.
        refresh()
    }

    private fun refresh() {
        // The id may be null when no member is signed in; it is passed on as it is.
        tunlistFavoriteViewModel.getTunListLibrary(UserStorage.getMelnevexIdOrNull())
    }

    private fun openCreateTunList() {
        createTunListLauncher.launch(Intent(requireContext(), TunlistCreateActivity::class.java))
    }

    /** The button shows while the create row of the list is scrolled out of sight. */
    fun checkShowFabCreateTunList(recyclerView: RecyclerView) {
        // Returns without change for any other layout manager.
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
        // Once position 0 has scrolled away the button shows; an empty adapter always hides it.
        if (adapter.itemCount > 0 && layoutManager.findFirstVisibleItemPosition() > 0) {
            binding.fabCreateTunlist.visible()
        } else {
            binding.fabCreateTunlist.gone()
        }
    }

    private fun showFilterChoices() {
        // selectedPosition is the ordinal and the items come from values() in the same order, so
        // Filter.get maps the picked position back to the same constant.
        val bottomSheet = RadioListBottomSheet.newInstance(
            data = RadioListBottomSheet.RadioListBottomSheetData(
                title = getString(R.string.tunlist_filter_sort_title),
                itemList = Filter.values().map { getString(it.resId) }
            ),
            selectedPosition = tunlistFavoriteViewModel.filter.ordinal
        )
        // The change listener gets this fragment to apply the picked filter.
        bottomSheet.setOnCheckedChangeListener(MyShelfTunListFilterChangeListener(this))
        bottomSheet.show(childFragmentManager, "RadioListBottomSheet")
    }

    private fun showSortingChoices() {
        val bottomSheet = RadioListBottomSheet.newInstance(
            data = RadioListBottomSheet.RadioListBottomSheetData(
                title = getString(R.string.tunlist_filter_sort_title),
                itemList = Sorting.values().map { getString(it.resId) }
            ),
            selectedPosition = tunlistFavoriteViewModel.sorting.ordinal
        )
        // Same as the filter sheet, with Sorting's order and its own listener.
        bottomSheet.setOnCheckedChangeListener(MyShelfTunListSortingChangeListener(this))
        bottomSheet.show(childFragmentManager, "RadioListBottomSheet")
    }

    fun shareTunList(id: String) {
        // The shared text is a link built from the tunlist id.
        ShareUtils.shareText(requireContext(), "https://www.reader.example/tunlist/$id")
    }

    fun openEditTunList(id: String) {
        editTunListLauncher.launch(Intent(requireContext(), EditTunListDetailActivity::class.java).apply {
            // The edit screen reads the id under this extra key.
            putExtra("EXTRA_TUNLIST_ID", id)
        })
    }

    /**
     * The three setters map to Public, Private and Restrict; the share-link state is Restrict.
     */
    fun setStatusPublic(id: String) = changeVisibility(id, TunListVisibility.Public)

    fun setStatusPrivate(id: String) = changeVisibility(id, TunListVisibility.Private)

    fun setStatusShareLink(id: String) = changeVisibility(id, TunListVisibility.Restrict)

    private fun changeVisibility(id: String, visibility: TunListVisibility) {
        tunlistFavoriteViewModel.changeTunListVisibility(UserStorage.getMelnevexIdOrNull(), id, visibility)
    }

    /** Asks before a tunlist the member follows is taken off the shelf. */
    fun checkRemoveTunListFromFavorite(data: TunListLibraryResponseModel) {
        // The confirm sheet shows the tunlist's title as its description; only the confirm button
        // goes on to remove it.
        ConfirmOptionBottomSheet.newInstance(
            title = getString(R.string.label_remove_from_favorite),
            description = data.title,
            buttonConfirmText = getString(R.string.label_remove_from_favorite),
            buttonCancelText = getString(R.string.cancel),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    // The id is converted with toString for the remove call.
                    removeTunListFromFavorite(data.id.toString())
                }
            }
        ).show(childFragmentManager)
    }

    private fun removeTunListFromFavorite(tunlistId: String) {
        // Without a signed-in id nothing is sent, whereas deleteTunList passes a null id on.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, so leaving the view cancels it; the
            // collector gets this fragment and the id.
            tunListViewModel.removeTunListFromFavorite(melnevexId, tunlistId)
                .collect(MyShelfTunListRemoveFavoriteCollector<Unit>(this@MyShelfTunListFragment, tunlistId))
        }
    }

    /** Asks before the member's own tunlist is deleted for good. */
    fun checkDeleteTunList(id: String) {
        // Confirming calls deleteTunList with the same id; cancelling does nothing further.
        ConfirmOptionBottomSheet.newInstance(
            title = getString(R.string.delete_this_tunlist_title),
            description = getString(R.string.delete_this_tunlist_body),
            buttonConfirmText = getString(R.string.label_delete),
            buttonCancelText = getString(R.string.cancel),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    deleteTunList(id)
                }
            }
        ).show(childFragmentManager)
    }

    private fun deleteTunList(id: String) {
        // Collected in the view's lifecycle scope, so a destroyed view cancels the delete's
        // collection.
        viewLifecycleOwner.lifecycleScope.launch {
            tunlistFavoriteViewModel.deleteTunList(UserStorage.getMelnevexIdOrNull(), id)
                .collect(MyShelfTunListDeleteCollector<Unit>(this@MyShelfTunListFragment, id))
        }
    }

    override fun scrollToTop() {
        // Guarded so the binding is read only while the fragment is attached and has a view.
        if (isAdded && view != null) binding.recyclerView.smoothScrollToPosition(0)
    }
}

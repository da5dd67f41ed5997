/*
 * Lists the signed-in user's tunlists page by page and adds the story named by the intent's
 * STORY_ID extra to the tunlist the user taps. onCreate wires the buttons in initView, then
 * initValue resets the cursor, adapter and scroll listener and fetches the first page. Scrolling
 * to the end fetches the next page through the nxtLoadMore cursor. Tapping an item runs
 * addToTunList, which collects the view model's result flow into the loading dialog and a custom
 * snackbar. Coming back from the create screen calls initValue again, which reloads the list from
 * the first page.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.databinding.ActivityAddToMyTunlistBinding
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunlistInformationModel
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class AddToMyTunListActivity : BaseActivity() {

	override fun getScreenName(): String {
		return "AddToMyTunListActivity"
	}

	val memberApi: MemberApiService by inject()
	val addToMyTunListViewModel: AddToMyTunListViewModel by viewModel()

	lateinit var binding: ActivityAddToMyTunlistBinding

	/**
	 * Paging cursor taken from links.next; null asks for the first page and, after a page has
	 * loaded, means there are no more pages.
	 */
	private var nxtLoadMore: String? = null
	private var mAdapter: AddToMyTunListAdapter? = null
	/**
	 * Read once on first use; it stays null if the extra is absent.
	 */
	private val mStoryId by lazy { intent?.getStringExtra("STORY_ID") }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityAddToMyTunlistBinding.inflate(layoutInflater)
		setContentView(binding.root)
		initView()
		initValue()
	}

	override fun initView() {
		setSupportActionBar(binding.toolbar)

		binding.imageViewBack.setOnClickListener { finish() }
		// Both buttons open the create screen the same way, so either one leads to a reload
		// through createTunListLauncher.
		binding.buttonNewTunlist.setOnClickListener {
			val intent = Intent(this, TunlistCreateActivity::class.java).apply {
				putExtra("activity_route", "AddToMyTunListActivity")
			}
			createTunListLauncher.launch(intent)
		}
		binding.buttonCreateNewTunlist.setOnClickListener {
			val intent = Intent(this, TunlistCreateActivity::class.java).apply {
				putExtra("activity_route", "AddToMyTunListActivity")
			}
			createTunListLauncher.launch(intent)
		}
	}

	override fun initValue() {
		// Clearing the cursor and replacing the adapter makes a reload start again from page one
		// with no leftover items.
		nxtLoadMore = null
		mAdapter = AddToMyTunListAdapter()
		binding.recyclerView.adapter = mAdapter

		val layoutManager = binding.recyclerView.layoutManager
		// Without this, each call to initValue would stack another listener, and one scroll would
		// then fire several fetches.
		binding.recyclerView.clearOnScrollListeners()
		binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
			override fun onLoadMore(current_page: Int) {
				// A null cursor after a page means there is no next page (fetchData would ask for the first again).
				if (nxtLoadMore != null) fetchData()
			}
		})
		mAdapter?.setClickListener(object :AddToMyTunListAdapter.OnClickListener{
			override fun addToLib(data: TunlistInformationModel) {
				addToTunList(data)
			}
		})

		fetchData()
	}

	private fun fetchData() {
		// With no signed-in id nothing is requested and the dialog is never shown.
		val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
		progressDialog.show()
		memberApi.getUserTunlist(melnevexId, nxtLoadMore)
			.subscribeWithResult { result ->
				result.onSuccess {
					progressDialog.dismiss()
					// A page with items shows the list. An empty page shows the empty layout only
					// if it came from the first request (cursor null or empty). For example, an
					// empty second page leaves the list as it is.
					if (!it.data.items.isEmpty()) {
						binding.layoutEmptyTunlist.gone()
						binding.buttonNewTunlist.visible()
						binding.recyclerView.visible()
					} else if (nxtLoadMore.isNullOrEmpty()) {
						binding.layoutEmptyTunlist.visible()
						binding.buttonNewTunlist.gone()
						binding.recyclerView.gone()
					}
					// The cursor is updated after the visibility check, because that check has to
					// see the cursor the request was made with.
					nxtLoadMore = it.data.links.next
					mAdapter?.submitData(it.data.items)
				}
				result.onFailure {
					progressDialog.dismiss()
					// On failure the cursor stays unchanged, so the next load-more asks for the
					// same page again.
					Toast.makeText(this, it.message ?: "", Toast.LENGTH_SHORT).show()
				}
			}
	}

	@SuppressLint("RestrictedApi")
	fun initSnackBar(str: String, isSuccess: Boolean = true) {
		// The duration is 2000 ms, and the built-in text is left blank because the inflated view
		// carries the message.
		val snackBar = Snackbar.make(binding.root, "", 2000)
		val snackbarLayout = snackBar.view
		snackbarLayout.background = ContextCompat.getDrawable(snackBar.context, R.drawable.bg_snackbar_complete_thread)

		val snackBinding = LayoutSnackbarCompleteThreadBinding.inflate(layoutInflater).apply {
			textViewMessageSnack.text = str
			imvIcon.setImageResource(if (isSuccess) R.drawable.ic_snackbar_positive else R.drawable.ic_snackbar_negative)
			// The close icon is hidden, so its dismiss listener cannot be reached while it stays
			// hidden.
			imvCloseSnack.isVisible = false
			imvCloseSnack.setOnClickListener { snackBar.dismiss() }
		}

		(snackBar.view as Snackbar.SnackbarLayout).addView(snackBinding.root, 0)
		snackBar.show()
	}

	fun addToTunList(data: TunlistInformationModel) {
		val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
		val tunlistId = data.id.toString()
		// A missing story id is passed on as an empty string.
		val storyId = mStoryId ?: ""
		lifecycleScope.launch{
			// Loading shows the dialog. Error and Success both dismiss it, and Error falls back to
			// a generic title when the throwable has no message.
			addToMyTunListViewModel.addStoryToTunList(melnevexId,tunlistId,storyId).collect{
				when(it){
					is com.melnevex.tunwalai.android.common.Result.Loading ->{
						progressDialog.show()
					}
					is com.melnevex.tunwalai.android.common.Result.Error ->{
						progressDialog.dismiss()
						val errorMessage = it.throwable.message ?: getString(R.string.common_error_title)
						initSnackBar(errorMessage, false)
					}
					is com.melnevex.tunwalai.android.common.Result.Success ->{
						progressDialog.dismiss()
						initSnackBar(getString(R.string.add_to_my_tunlist_snackbar_text))
					}
				}
			}
		}
	}

	/**
	 * The property is delegated, so it is resolved on first access even though it is declared
	 * below its uses.
	 */
	private val progressDialog: TranslucentLoadingDialog by translucentLoadingDialog()

	/**
	 * The launcher is registered as a property initializer so that registration happens before the
	 * activity starts. Reloading on RESULT_CANCELED too refreshes the list even when the user
	 * backs out of the create screen.
	 */
	private val createTunListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
			initValue()
		}
	}

	companion object
}

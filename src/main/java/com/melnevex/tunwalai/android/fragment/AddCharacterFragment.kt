/*
 * Shows a story's characters in a two-column grid, lets the user add or edit them through a
 * dialog, and saves them. The list comes from AddCharacterViewModel as observed data. Each dialog
 * edit changes the adapter and sets isChanged, and the save button is visible only while that flag
 * is set and the list is not empty. Saving runs in a fixed order: CharacterUploadImagePool runs
 * over uploadList, then StoryWriterAPI uploads the list, then the view model syncs the returned
 * items and the completion callback clears isChanged. canBackPress lets a caller ask before
 * leaving, and it opens a three-choice dialog when there are unsaved edits.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.lib.chatnovel.adapter.AddCharacterAdapter
import com.melnevex.lib.chatnovel.customview.CustomListDialog
import com.melnevex.lib.chatnovel.interfaceclass.OperationCallback
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.shared.models.BaseResultListModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListCharacterChat
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.databinding.FragmentAddCharacterBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.fragment.chatwriter.CharacterDialog
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.novel.controller.CharacterUploadImagePool
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.viewmodel.AddCharacterViewModel

class AddCharacterFragment : BaseFragment(R.layout.fragment_add_character) {
    private val loading by translucentLoadingDialog()
    private val recyclerView get() = binding.recyclerView
    private val mAddCharacterButton get() = binding.buttonAddCharacter
    private val mSaveButton get() = binding.textViewSaveStoryButtonAddCharacterFragment

    private var mAdapter: AddCharacterAdapter? = null
    private var localStoryId: String? = null

    private val mViewModel by viewModels<AddCharacterViewModel>()
    private val binding by FragmentViewBindingDelegate(FragmentAddCharacterBinding::bind)

    private var isChanged = false
    private var uploadList: List<CharacterChat> = mutableListOf()
    /**
     * Read once when the fragment is constructed, so later changes to AppConfig's userInfoModel
     * are not picked up here.
     */
    private val userInfoModel: UserInfoModel? = AppConfig.getInstance().userInfoModel

    companion object {
        const val KEY_LOCAL_STORY_ID = "local_story_id"

        fun newInstance(localStoryId: String): AddCharacterFragment {
            val bundle = Bundle().apply { putString(KEY_LOCAL_STORY_ID, localStoryId) }
            val fragment = AddCharacterFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string, so only the literal text "null" reaches the
        // finish check below.
        localStoryId = arguments?.getString(KEY_LOCAL_STORY_ID) ?: ""
        // finish only schedules the activity to close, and the rest of the fragment's setup still
        // runs.
        if (localStoryId == "null") activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
    }

    fun initView() {
        val gridLayoutManager = GridLayoutManager(context, 2)
        recyclerView?.layoutManager = gridLayoutManager
    }

    /**
     * False means the caller should stay, because the confirmation dialog has been opened instead.
     * True means there is nothing unsaved.
     */
    fun canBackPress(): Boolean {
        if (isChanged) {
            showConfirmCancelDialog()
            return false
        }
        return true
    }

    fun initValue() {
        mAdapter = AddCharacterAdapter()
        // The adapter is still empty and isChanged is false here, so the save button starts out
        // invisible.
        checkShowSaveButton()
        recyclerView?.adapter = mAdapter
        mAdapter?.setOnItemClickListener { character, position ->
            if (character != null) showEditCharacterDialog(character, position)
        }
        mAddCharacterButton?.setOnClickListener {
            showEditCharacterDialog()
        }

        mSaveButton?.setOnClickListener {
            doSaveStory()
        }
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
         // Observed with the view as lifecycle owner. Each emission replaces the
         // items and redraws the whole grid.
         mViewModel.getCharacters(localStoryId ?: "").observe(viewLifecycleOwner){characterList->
             mAdapter?.setItems(characterList ?: mutableListOf())
             mAdapter?.notifyDataSetChanged()
        }
    }

    private fun doSaveStory() {
        // With no characters nothing happens: no loading dialog is shown and no upload starts.
        if ((mAdapter?.itemCount ?: 0) > 0) {
            loading.show()
            checkCharacterUploadProfile()
        }
    }

    private fun checkCharacterUploadProfile() {
        val characterList = mAdapter?.getCharacters() ?: listOf()
        // Kept in a field so that uploadCharacterToServer, which runs later from the pool's
        // completion callback, sends the same list the pool processed.
        uploadList = characterList
        CharacterUploadImagePool(
                localStoryId?.toLong() ?: 0,
                uploadList,
                object : CharacterUploadImagePool.OnFinishTaskListener {
                    // Only the loading dialog ends here. isChanged stays true, so the save button
                    // remains available for a retry.
                    override fun onFail(manager: CharacterUploadImagePool) {
                        loading.dismiss()
                    }

                    override fun onCompleteListener(manager: CharacterUploadImagePool) {
                        uploadCharacterToServer()
                    }

                }
        ).start()
    }

    private fun uploadCharacterToServer() {
        val listModel = ListCharacterChat()
        // The elements of uploadList are changed in place: any null imageUrl becomes an empty
        // string before the list is assigned to listModel.
        uploadList.map { uploadItem ->
            if (uploadItem.imageUrl == null) uploadItem.imageUrl = ""
            uploadItem
        }.apply {
            listModel.characters = this
        }

        // If there is no user info or authorize model, an empty string is sent as the id.
        StoryWriterAPI.uploadStoryCharacter(
                userInfoModel?.authorizeModel?.melnevexNumericId ?: "",
                localStoryId?.toLong() ?: 0,
                listModel,
                object : IRequestListener<BaseResultListModel<CharacterChat>> {
                    override fun onComplete(result: BaseResultListModel<CharacterChat>) {
                        // The server's returned items, or an empty list if data or items is null,
                        // are passed to syncCharacterStory. The trailing lambda is its completion
                        // callback, which ends loading and hides the save button.
                        mViewModel.syncCharacterStory(
                                localStoryId ?: "",
                                result.data?.items?.toMutableList() ?: mutableListOf(),
                        ){
                            loading.dismiss()
                            isChanged = false
                            checkShowSaveButton()
                        }
                    }

                    // The error dialog is shown only while the fragment has an activity. isChanged
                    // is left set, so the user can save again.
                    override fun onError(error: ErrorInfo) {
                        activity?.let { DialogUtil.showErrorMessage(it, error) }
                        loading.dismiss()
                    }
                }
        )
    }

    /**
     * With both arguments null the dialog opens empty and acts as an add.
     */
    private fun showEditCharacterDialog(currentCharacter: CharacterChat? = null, position: Int? = null) {
        val dialog = CharacterDialog()
        if (currentCharacter != null) dialog.setCharacterDetail(currentCharacter)
        dialog.setCallback(OperationCallback<CharacterChat> { newCharacter, _ ->
            if (newCharacter != null) {
                // Characters not yet in the list are added, others are replaced at the clicked position
                val index = mAdapter?.getCharacters()?.indexOf(newCharacter) ?: -1
                // The lookup depends on CharacterChat equality. An edited character that still
                // matches a list entry is written at the clicked position, not at the found index,
                // and a null position falls back to 0. For example, editing the item at position 3
                // calls editItem(newCharacter, 3).
                if (index == -1) mAdapter?.addItem(newCharacter)
                else mAdapter?.editItem(newCharacter, position ?: 0)

                mAdapter?.notifyDataSetChanged()
                isChanged = true
                checkShowSaveButton()
            }
        })
        dialog.show(childFragmentManager, CharacterDialog::class.java.name)
    }

    private fun checkShowSaveButton() {
        // For example, with 2 items and isChanged true the button is shown, and after a successful
        // save clears isChanged it is hidden. INVISIBLE keeps the button's space in the layout.
        if ((mAdapter?.itemCount ?: 0) > 0 && isChanged)
            mSaveButton?.visibility = View.VISIBLE
        else
            mSaveButton?.visibility = View.INVISIBLE
    }

    private fun showConfirmCancelDialog() {
        val dialogCancel = CustomListDialog(context)
        dialogCancel.setTitle(context?.getString(R.string.save_change_confirmation))
        // The order of this array fixes the indices handled below: 0 saves, 1 discards, 2 cancels.
        dialogCancel.setItems(
                arrayOf(getString(R.string.add_character_dialog_save), getString(R.string.accept), getString(com.tapjoy.sdk.R.string.cancel)),
                OnItemClickListener<Dialog> { dialog1: Dialog, which: Int ->
                    when (which) {
                        0 -> {
                            // Starts saving but does not leave the screen. With an empty list,
                            // doSaveStory does nothing.
                            doSaveStory()
                            dialog1.dismiss()
                        }
                        1 -> {
                            // Cleared before onBackPressed so that a later canBackPress call
                            // returns true instead of opening this dialog again.
                            isChanged = false
                            dialog1.dismiss()
                            this@AddCharacterFragment.onBackPressed()
                        }
                        2 -> dialog1.dismiss()
                    }
                })
        dialogCancel.show()
    }
}

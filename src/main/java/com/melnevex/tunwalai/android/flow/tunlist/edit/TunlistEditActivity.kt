/*
 * Loads one tunlist's detail, fills the edit form from it in bindData, and sends the edited form
 * back. On save there are two paths: with a freshly cropped cover, the activity asks for a
 * pre-signed URL and then uploads through TunlistUploadImageCenter in saveImageData before saving;
 * without one, saveData sends imgCover at once. Each request's result goes to a collector object
 * that gets the activity, and that object calls back into it. The fields selectedType, isCrop,
 * imgCover and croppedCoverUri are shared: the picker, the dialogs and bindData write them, and
 * save reads them. The loading dialog is shown before either path starts.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageView
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.tunlist.TunListDetailModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.shared.utils.image_picker.PickCropImage
import com.melnevex.shared.utils.image_picker.options
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmDeleteWithImageBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.ConfirmDeleteWithImageModel
import com.melnevex.tunwalai.android.databinding.ActivityTunListEditBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistEditModel
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.utils.UserStorage
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edits a tunlist the member owns: name, description, cover, who can see it and whether comments
 * are allowed, or deletes the whole list. The list id comes in the extra "TunListId". A new cover
 * is cropped, uploaded to a pre-signed URL, and that URL (without its query) is saved as the
 * list's image. On a successful save SaveDataCollector returns RESULT_OK.
 */
class TunlistEditActivity : BaseActivity() {

    /** The visibility choices in the order the radio list shows them; position is the key. */
    enum class Display(val visibility: TunListVisibility, @StringRes val resId: Int) {
        /**
         * The ordinal also serves as the radio position, so reordering the entries changes both
         * the list shown and the visibility that a stored position maps to.
         */
        Public(TunListVisibility.Public, R.string.label_public),
        Private(TunListVisibility.Private, R.string.label_private),
        Restrict(TunListVisibility.Restrict, R.string.share_link),
        ;

        /**
         * Example: get(2) gives Restrict, while get(5) or get(-1) gives Public.
         */
        companion object {
            /** Any position outside the list falls back to Public. */
            fun get(position: Int): Display = values().getOrNull(position) ?: Public
        }
    }

    /**
     * Inflated once, the first time it is used, which happens at setContentView in onCreate.
     */
    val binding by lazy { ActivityTunListEditBinding.inflate(layoutInflater) }

    internal val translucentLoadingDialog by translucentLoadingDialog()

    private val viewModel: TunListEditViewModel by viewModel()

    /**
     * Read once on first use; a missing extra gives an empty string rather than null.
     */
    private val tunlistId: String by lazy { intent?.getStringExtra("TunListId").orEmpty() }

    /** The loaded detail; null until RequestDetailCollector stores it. */
    var mData: TunListDetailModel? = null

    /** Position in Display. */
    var selectedType: Int = Display.Public.ordinal

    /** True once a new cover has been cropped and waits to be uploaded. */
    var isCrop: Boolean = false

    /** The cover URL to save; empty means the list has no cover of its own. */
    var imgCover: String = ""

    /**
     * Only the picker sets this, and the latest successful crop replaces any earlier one; save
     * ignores it unless isCrop is also true.
     */
    private var croppedCoverUri: Uri? = null

    /**
     * Registered as a field because an activity result launcher has to be registered before the
     * activity reaches STARTED.
     */
    private val pickCoverLauncher =
        registerForActivityResult(PickCropImage()) { result: CropImageView.CropResult ->
            if (result.isSuccessful) {
                // A cancelled or failed crop gives no path and leaves the cover as it was.
                result.getUriFilePath(this, true)?.let { path ->
                    val uri = Uri.fromFile(File(path))
                    croppedCoverUri = uri
                    isCrop = true
                    // The list is empty, so only the cropped image is shown and none of the list's
                    // story images.
                    binding.imageCover.setImageUrls(uri.toString(), emptyList())
                    // A cover is now set, so the delete button replaces the add button.
                    binding.imageViewDeleteCover.visible()
                    binding.imageViewAddCover.gone()
                }
            }
        }

    override fun getScreenName(): String = "TunlistEditActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The text watchers from initView must exist before bindData calls setText; otherwise the
        // counters would keep showing the initial 0.
        initView()
        initValue()
    }

    override fun initView() {
        // The counter only displays "current/max", for example "12/50" for a 12-character name.
        watchLength(binding.editTextTunlistName, binding.textViewNameCount, NAME_MAX_LENGTH)
        watchLength(binding.editTextTunlistDesc, binding.textViewDescCount, DESCRIPTION_MAX_LENGTH)
        binding.imageViewBack.setOnClickListener { finish() }
        binding.vDisplay.setOnClickListener { showDisplayChoices() }
        binding.textviewDisplay.setOnClickListener { showDisplayChoices() }
        binding.imageViewAddCover.setOnClickListener { pickCover() }
        binding.layoutCover.setOnClickListener { pickCover() }
        binding.imageViewDeleteCover.setOnClickListener { confirmDeleteCover() }
        binding.textViewDelete.setOnClickListener { confirmDeleteTunList() }
        binding.btnSave.setOnClickListener { save() }
    }

    override fun initValue() {
        // Without a signed-in member, no request is made and the form stays empty.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        lifecycleScope.launch {
            viewModel.getTunListDetail(melnevexId, tunlistId).collect(RequestDetailCollector(this@TunlistEditActivity))
        }
    }

    /** Fills the form from the loaded detail. */
    fun bindData(detail: TunListDetailModel) {
        binding.editTextTunlistName.setText(detail.title)
        binding.editTextTunlistDesc.setText(detail.description.orEmpty())
        binding.switchComment.isChecked = detail.isAllowedComment
        // indexOfFirst returns -1 when no entry matches, and coerceAtLeast turns that into Public;
        // Restrict maps to 2.
        selectedType = Display.values().indexOfFirst { it.visibility == detail.visibility }.coerceAtLeast(0)
        binding.textviewDisplay.setText(Display.get(selectedType).resId)
        // Clearing isCrop here drops a crop made before the detail arrived, so save ignores the
        // old croppedCoverUri.
        isCrop = false
        imgCover = detail.defaultImageUrl.orEmpty()
        binding.imageCover.setImageUrls(detail.defaultImageUrl, detail.imageUrls ?: ArrayList())
        // Either the delete button or the add button is shown, never both, depending on whether a
        // saved cover exists.
        if (imgCover.isEmpty()) {
            binding.imageViewDeleteCover.gone()
            binding.imageViewAddCover.visible()
        } else {
            binding.imageViewDeleteCover.visible()
            binding.imageViewAddCover.gone()
        }
    }

    private fun watchLength(editText: EditText, counter: TextView, max: Int) {
        counter.text = "${editText.length()}/$max"
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0.
                counter.text = "${s?.length ?: 0}/$max"
            }
        })
    }

    /**
     * The sheet opens with the current selectedType preselected, and DisplayTypeListener gets the
     * activity to hand the choice back.
     */
    private fun showDisplayChoices() {
        val bottomSheet = RadioListBottomSheet.newInstance(
            data = RadioListBottomSheet.RadioListBottomSheetData(
                title = binding.textViewDisplayTitle.text.toString(),
                itemList = Display.values().map { getString(it.resId) }
            ),
            selectedPosition = selectedType
        )
        bottomSheet.setOnCheckedChangeListener(DisplayTypeListener(this))
        bottomSheet.show(supportFragmentManager, "RadioListBottomSheet")
    }

    private fun pickCover() {
        pickCoverLauncher.launch(
            options {
                // Gallery only, cropped to a 1:1 rectangle with guidelines shown.
                setImageSource(includeGallery = true, includeCamera = false)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setAspectRatio(1, 1)
                setGuidelines(CropImageView.Guidelines.ON)
            }
        )
    }

    private fun confirmDeleteCover() {
        val dialog = ConfirmDeleteWithImageBottomSheet.newInstance(
            ConfirmDeleteWithImageModel(
                title = getString(R.string.delete),
                desc = getString(R.string.tunlist_delete_cover_description),
                img = R.drawable.png_dialog_delete_story_removefromtunlist
            )
        )
        dialog.setListener(ConfirmDeleteListener(dialog, this, binding.imageViewDeleteCover))
        dialog.show(supportFragmentManager, "ConfirmDeleteWithImageBottomSheet")
    }

    private fun confirmDeleteTunList() {
        val dialog = ConfirmDeleteWithImageBottomSheet.newInstance(
            ConfirmDeleteWithImageModel(
                title = getString(R.string.delete_this_tunlist_title),
                desc = getString(R.string.delete_this_tunlist_body),
                img = R.drawable.png_dialog_delete_story_removefromtunlist
            )
        )
        dialog.setListener(object : ConfirmDeleteWithImageBottomSheet.DeleteListener {
            override fun delete() {
                // The dialog is dismissed before the member check, so it closes even when no
                // member is signed in and nothing is sent.
                dialog.dismiss()
                val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
                lifecycleScope.launch {
                    viewModel.deleteTunList(melnevexId, tunlistId).collect(DeleteTunlistCollector(this@TunlistEditActivity))
                }
            }
        })
        dialog.show(supportFragmentManager, "ConfirmDeleteWithImageBottomSheet")
    }

    private fun save() {
        // A list needs a name and a signed-in owner; nothing is sent otherwise.
        val title = binding.editTextTunlistName.text.toString().trim()
        // The name is trimmed, so one made only of spaces counts as empty; focus moves to the
        // field and no message is shown.
        if (title.isEmpty()) {
            binding.editTextTunlistName.requestFocus()
            return
        }
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: run {
            toast(getString(R.string.unknow_exception))
            return
        }
        // Shown before either branch runs; on an upload failure, onFail below dismisses it.
        translucentLoadingDialog.show()
        // After a successful upload, isCrop is reset to false, so a second save reuses imgCover
        // and does not upload again.
        if (isCrop && croppedCoverUri != null) {
            // The new cover goes up first; UploadUrlCollector hands the URL to saveImageData.
            lifecycleScope.launch {
                viewModel.requestPreSignedUrl(melnevexId).collect(UploadUrlCollector(this@TunlistEditActivity))
            }
        } else {
            // imgCover is the saved cover, or whatever the cover-delete flow left in it.
            saveData(melnevexId, imgCover)
        }
    }

    /** Uploads the cropped cover to the pre-signed URL, then saves the list with it. */
    fun saveImageData(preSignedUrl: String) {
        // Passes croppedCoverUri as it stands; the listener decides what happens after the upload.
        TunlistUploadImageCenter(this, preSignedUrl, croppedCoverUri, object : TunlistUploadImageCenter.OnUploadImageListener {
            override fun onFinish(newUrl: String) {
                // The upload answers on OkHttp's thread; the save runs back on the main thread.
                lifecycleScope.launch {
                    val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@launch
                    isCrop = false
                    // The query is cut off, so "a/b.jpg?sig=1" becomes "a/b.jpg".
                    imgCover = newUrl.substringBefore("?")
                    saveData(melnevexId, imgCover)
                }
            }

            override fun onFail(message: String?) {
                lifecycleScope.launch {
                    // isCrop stays true here, so the next save tries the upload again.
                    translucentLoadingDialog.dismiss()
                    toast(message ?: getString(R.string.unknow_exception))
                }
            }
        }).upload()
    }

    private fun saveData(melnevexId: String, imageUrl: String) {
        // Title and description are trimmed again here; a blank description is sent as null.
        val model = TunlistEditModel(
            title = binding.editTextTunlistName.text.toString().trim(),
            description = binding.editTextTunlistDesc.text.toString().trim().ifEmpty { null },
            imageUrl = imageUrl,
            visibility = Display.get(selectedType).visibility.value,
            isAllowedComment = binding.switchComment.isChecked
        )
        lifecycleScope.launch {
            viewModel.saveTunListDetail(melnevexId, tunlistId, model).collect(SaveDataCollector(this@TunlistEditActivity))
        }
    }

    companion object {
        /**
         * Used only for the "current/max" counters.
         */
        private const val NAME_MAX_LENGTH = 50
        private const val DESCRIPTION_MAX_LENGTH = 200
    }
}

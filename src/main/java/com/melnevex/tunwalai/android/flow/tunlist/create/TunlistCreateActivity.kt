/*
 * Gathers the form into a TunlistCreateModel and hands it to the view model, and
 * SaveTunlistCollector collects the resulting flow. initView wires the fields once: it sets up the
 * length counters, turns the comments switch on by default and connects the visibility chooser.
 * The chosen visibility is kept only in selectedType, which is an index into Display. save checks
 * the form, shows the loading dialog and starts collection in lifecycleScope.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityTunListCreateBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Creates a tunlist: name, description, who can see it and whether comments are allowed. On
 * success SaveTunlistCollector sets RESULT_OK and opens the new list's editor, unless the screen
 * was opened from AddToMyTunListActivity (extra "activity_route"), which gets control back.
 */
class TunlistCreateActivity : BaseActivity() {

    /** The visibility choices in the order the radio list shows them; position is the key. */
    enum class Display(val visibility: TunListVisibility, @StringRes val resId: Int) {
        /**
         * The ordinal is the key kept in selectedType and passed as selectedPosition, so
         * reordering these entries changes which visibility a position picks. Restrict is labelled
         * with the share_link string.
         */
        Public(TunListVisibility.Public, R.string.label_public),
        Private(TunListVisibility.Private, R.string.label_private),
        Restrict(TunListVisibility.Restrict, R.string.share_link),
        ;

        companion object {
            /** Any position outside the list falls back to Public. */
            fun get(position: Int): Display = values().getOrNull(position) ?: Public
        }
    }

    val binding by lazy { ActivityTunListCreateBinding.inflate(layoutInflater) }

    val progressDialog by lazy { TranslucentLoadingDialog(this) }

    private val viewModel: TunListCreateViewModel by viewModel()

    /** Position in Display; a new list starts public. */
    var selectedType: Int = Display.Public.ordinal

    /**
     * Read on first use; it is null when the screen was started without the extra.
     */
    val activityRoute: String? by lazy { intent?.getStringExtra("activity_route") }

    override fun getScreenName(): String = "TunlistCreateActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
        initValue()
    }

    override fun initView() {
        // Shows the label for selectedType at setup time; for example, the default 0 shows
        // label_public.
        binding.textviewDisplay.setText(Display.get(selectedType).resId)
        binding.switchComment.isChecked = true
        // Each counter starts at the field's current length, for example 0/50 for an empty name.
        watchLength(binding.editTextTunlistName, binding.textViewNameCount, NAME_MAX_LENGTH)
        watchLength(binding.editTextTunlistDesc, binding.textViewDescCount, DESCRIPTION_MAX_LENGTH)

        binding.imageViewBack.setOnClickListener { finish() }
        binding.vDisplay.setOnClickListener { showDisplayChoices() }
        binding.textviewDisplay.setOnClickListener { showDisplayChoices() }
        binding.btnSave.setOnClickListener { save() }
    }

    /** Nothing to load: a new list starts empty. */
    override fun initValue() = Unit

    /**
     * The watcher only rewrites the counter text, for example as 12/50; it does not cut the input
     * at max.
     */
    private fun watchLength(editText: EditText, counter: TextView, max: Int) {
        counter.text = "${editText.length()}/$max"
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                counter.text = "${s?.length ?: 0}/$max"
            }
        })
    }

    /**
     * Opens with the current selectedType checked. The labels are built in Display order, so a
     * picked position maps back through Display.get.
     */
    private fun showDisplayChoices() {
        val bottomSheet = RadioListBottomSheet.newInstance(
            data = RadioListBottomSheet.RadioListBottomSheetData(
                title = binding.textViewDisplayTitle.text.toString(),
                itemList = Display.values().map { getString(it.resId) }
            ),
            selectedPosition = selectedType
        )
        bottomSheet.setOnCheckedChangeListener(TunlistCreateDisplayListener(this))
        bottomSheet.show(supportFragmentManager, "RadioListBottomSheet")
    }

    private fun save() {
        // A list needs a name and a signed-in owner; nothing is sent otherwise.
        val title = binding.editTextTunlistName.text.toString().trim()
        // A name made only of spaces trims to empty, so it is refused in the same way.
        if (title.isEmpty()) {
            binding.editTextTunlistName.requestFocus()
            return
        }
        // Without a signed-in id there is no owner for the request, so a generic error toast is
        // shown and nothing is sent.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: run {
            toast(getString(R.string.unknow_exception))
            return
        }
        // A blank description is sent as null. Visibility is sent as the TunListVisibility value:
        // position 2 gives Restrict's value, and any unknown position gives Public's.
        val model = TunlistCreateModel(
            title = title,
            description = binding.editTextTunlistDesc.text.toString().trim().ifEmpty { null },
            visibility = Display.get(selectedType).visibility.value,
            isAllowedComment = binding.switchComment.isChecked
        )
        // Shown before the flow starts, so it is already up when the first emission reaches the
        // collector.
        progressDialog.show()
        // Collection runs in lifecycleScope and is cancelled if the activity is destroyed
        // mid-request.
        lifecycleScope.launch {
            viewModel.createTunList(melnevexId, model).collect(SaveTunlistCollector<Unit>(this@TunlistCreateActivity))
        }
    }

    companion object {
        /**
         * These limits only feed the counters' text.
         */
        private const val NAME_MAX_LENGTH = 50
        private const val DESCRIPTION_MAX_LENGTH = 200
    }
}

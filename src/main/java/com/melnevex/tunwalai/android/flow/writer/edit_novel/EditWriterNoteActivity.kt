/*
 * Edits a writer's note passed in through "extra_writers_note" and returns the edited text under
 * the same key with RESULT_OK when save is chosen. It follows the short description screen's flow,
 * but this screen does not disable the save item. Its text watcher strips line separators so the
 * note stays on one line. Pressing Enter therefore removes the break, moves the cursor to the end
 * and recomputes the "length/200" counter.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityEditWritersNoteBinding

class EditWriterNoteActivity : BaseActivity() {

    val binding by lazy { ActivityEditWritersNoteBinding.inflate(layoutInflater) }
    val mWritersNote by lazy { intent?.getStringExtra("extra_writers_note") ?: "" }
    private var mMenu: Menu? = null

    override fun getScreenName(): String = "EditWritersNoteActivity"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = binding.root
        setContentView(contentView)

        initView()
        initValue()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        mMenu = menu

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            val intent = Intent()
            intent.putExtra("extra_writers_note", binding.editTextWritersNote.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.editTextWritersNote.imeOptions = EditorInfo.IME_ACTION_DONE
        // Changes only the input type reported to the keyboard, not how the view itself lays out
        // its text.
        binding.editTextWritersNote.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.editTextWritersNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The watcher detaches itself while editing the field, because the setText below
                // would otherwise call this watcher again from inside itself.
                binding.editTextWritersNote.removeTextChangedListener(this)

                // For example, typing Enter at the end of "ab" gives "ab" plus a separator, which
                // becomes "ab" with the cursor after the b and "2/200" shown. Pasted multi-line
                // text is joined with nothing between the lines.
                if (s != null && s.toString().contains(System.getProperty("line.separator") ?: "\\n")) {
                    // handle pressing "Enter" key here
                    val temp = s.toString().replace(System.getProperty("line.separator") ?: "\\n", "")
                    binding.editTextWritersNote.setText(temp)
                    binding.editTextWritersNote.setSelection(temp.length)

                    binding.textViewCount.text = "${temp.length}/200"

                    // The watcher is reattached on both paths so later edits are still watched.
                    binding.editTextWritersNote.addTextChangedListener(this)
                    return
                }

                binding.textViewCount.text = "${s?.length}/200"
                binding.editTextWritersNote.addTextChangedListener(this)
            }
        })

        binding.textViewCount.text = "0/200"
        // Setting the text fires the watcher, which updates the counter; initValue then sets the
        // same extra value again.
        binding.editTextWritersNote.setText(intent?.getStringExtra("extra_writers_note")
            ?: "")
    }

    override fun initValue() {
        binding.editTextWritersNote.setText(mWritersNote)
    }

    companion object
}

/*
 * Lets the user edit a short description passed in through the "extra_short_description" extra and
 * hands the edited text back as the activity result. onCreate inflates the layout, then initView
 * wires the toolbar and a text watcher before initValue fills the field, so the watcher sees the
 * preset text. The watcher keeps a "length/200" counter and the save item's enabled state in step
 * with the text. Choosing save puts the text under the same extra key, sets RESULT_OK and
 * finishes.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityEditShortDescriptionBinding

class EditShortDescriptionActivity : BaseActivity() {

    val binding by lazy { ActivityEditShortDescriptionBinding.inflate(layoutInflater) }
    val mShortDescription by lazy { intent?.getStringExtra("extra_short_description") ?: "" }
    private var mMenu: Menu? = null

    override fun getScreenName(): String = "EditShortDescriptionActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binding.root
        setContentView(view)

        initView()
        initValue()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // Kept so the text watcher can toggle save later; while mMenu is still null, those watcher
        // calls do nothing.
        mMenu = menu

        // Save starts disabled here, and only a text change after this point can enable it, so
        // preset text that is left untouched does not turn it on.
        menu?.findItem(R.id.action_save)?.isEnabled = false

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            val intent = Intent()
            intent.putExtra("extra_short_description", binding.editTextShortDescription.text.toString())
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

        binding.editTextShortDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.textViewCount.text = "${s?.length}/200"
                // Any non-empty text enables save: typing "abc" shows "3/200" with save on, and
                // clearing the field turns it off again.
                mMenu?.findItem(R.id.action_save)?.isEnabled = (s?.length
                        ?: 0) > 0
            }
        })

        binding.textViewCount.text = "0/200"
        mMenu?.findItem(R.id.action_save)?.isEnabled = false
        // Setting the text fires the watcher, so the counter shows the preset length in place of
        // "0/200".
        binding.editTextShortDescription.setText(intent?.getStringExtra("extra_short_description")
                ?: "")
    }

    override fun initValue() {
        // Sets the same extra value a second time, so the watcher runs again with the same result.
        binding.editTextShortDescription.setText(mShortDescription)
    }

    companion object
}

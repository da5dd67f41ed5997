/*
 * Shows an ebook's table of contents as a vertical list and sends the chosen chapter back to the
 * caller. onCreate reads the reading position and a serialized Toc from the launching intent.
 * initView then sets up the RecyclerView and its starting scroll, and initValue fills the adapter.
 * Tapping a chapter sets result code 2001 with that index under "current_position" and closes the
 * screen. The back image closes it without setting a result.
 */
package activity

import adapters.TocAdapter
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.ebook.databinding.ActivityEbookTocBinding
import com.melnevex.shared.models.ebook.model.Toc

open class EbookTocActivity : AppCompatActivity() {

    companion object {}

    private lateinit var binding: ActivityEbookTocBinding
    lateinit var recyclerView: RecyclerView

    /**
     * The adapter and its selection listener are created with the activity, so they already exist
     * when initView attaches the adapter to the list.
     */
    private val adapter: TocAdapter = TocAdapter().apply {
        setListener(object : TocAdapter.OnSelectedChapter {
            override fun onSelected(position: Int) {
                setResult(2001, Intent().apply {
                    putExtra("current_position", position)
                })
                finish()
            }
        })
    }
    private val mode: String by lazy {
        intent.getStringExtra("mode") ?: "mode_toc"
    }
    private var currentPosition: Int = 0
    private var toc: Toc? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookTocBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is absent this defaults to 0, which marks the first chapter and leaves the
        // list at the top.
        currentPosition = intent.getIntExtra("current_position", 0)


        // A missing extra leaves toc null, and initValue then fills the list with an empty
        // collection.
        toc = intent.getSerializableExtra("toc") as Toc?
        initView()
        initValue()
    }

    private fun initValue() {
        adapter.setReadingChapter(currentPosition)

        // Clearing first means the chapters are not added twice if initValue runs again. The
        // single notifyDataSetChanged then redraws the reading mark and the new rows together.
        adapter.list.clear()
        adapter.list.addAll(toc?.chapters ?: ArrayList())
        adapter.notifyDataSetChanged()
    }

    private fun initView() {
        recyclerView = binding.recyclerView

        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter

        binding.imageViewBack.setOnClickListener {
            finish()
        }

        // Keep a few chapters above the current one visible
        val scrollTo = if (currentPosition - 3 < 0) {
            0
        } else {
            currentPosition - 3
        }
        // Position 10 scrolls to 7. Positions 0 to 3 all scroll to 0, so the index never goes
        // negative.
        recyclerView.scrollToPosition(scrollTo)
    }

}

/*
 * A search screen that turns the text typed into its box into a YouTube query and lists the videos
 * found. Pressing Enter passes the trimmed text to searchYoutube, which passes a video id instead
 * when the text is an http link and one can be read from it. searchYoutubeText then runs
 * YoutubeConnector.search on the IO dispatcher while a loading dialog shows, and fills the list
 * adapter with the results. Tapping a result returns it to the caller as the "info" extra with
 * RESULT_OK and closes the screen. Searches run in uiScope, whose children are cancelled in
 * onDestroy.
 */
package com.melnevex.lib.chatnovel.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.customview.LoadingDialog
import com.melnevex.lib.chatnovel.databinding.ActivitySearchYoutubeBinding
import com.melnevex.lib.chatnovel.extension.isHttp
import com.melnevex.lib.chatnovel.extension.isYouTubeUrl
import com.melnevex.lib.chatnovel.utils.KeyboardUtils
import com.melnevex.lib.chatnovel.utils.YoutubeConnector
import com.melnevex.lib.chatnovel.writer.adapter.YoutubeVideoResultSearchAdapter
import com.melnevex.lib.chatnovel.writer.model.YoutubeVideoInfo
import com.melnevex.lib.chatnovel.youtube.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchInYoutubeActivity : BaseActivity(), KeyboardUtils.SoftKeyboardToggleListener {

    private lateinit var binding: ActivitySearchYoutubeBinding
    lateinit var youtubeConnect: YoutubeConnector
    private var mKeyword = ""
    private val adapter by lazy {
        YoutubeVideoResultSearchAdapter(this)
    }

    private var loadingProgressBar: LoadingDialog? = null
    private val job = Job()
    /**
     * Runs on the main thread, so the code after withContext can touch views and the dialog
     * directly.
     */
    private val uiScope by lazy { CoroutineScope(Dispatchers.Main + job) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchYoutubeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created before initView wires the Enter key, so any search finds it set.
        youtubeConnect = YoutubeConnector(this)
        setTitle(R.string.title_search_youtube)
        initView()
    }

    override fun initValue() {
    }

    override fun initView() {
        binding.imgBack.setOnClickListener { finish() }
        loadingProgressBar = LoadingDialog(this)
        binding.boxSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the box with btnDeleteKeySearch also hides that button again through
                // this watcher.
                binding.btnDeleteKeySearch.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })
        // Only the down event of Enter is consumed. Other keys, and the release of Enter, return
        // false and go on to the view.
        binding.boxSearch.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                // Strips every character up to a space, control characters included, so "  cats\n"
                // becomes "cats". Text left empty starts no search, but the Enter key is still
                // consumed.
                val filter = binding.boxSearch.text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(filter)) {
                    mKeyword = filter
                    searchYoutube(mKeyword)
                }
                return@setOnKeyListener true
            }

            false
        }

        KeyboardUtils.addKeyboardToggleListener(this, this)
        binding.boxSearch.requestFocus()

        binding.btnDeleteKeySearch.setOnClickListener {
            binding.boxSearch.setText("")
        }

        binding.listview.adapter = adapter
        binding.listview.setOnItemClickListener { _, _, position, _ ->
            val info = adapter.getItem(position)
            val intent = Intent()
            intent.putExtra("info", info)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Only the running searches are cancelled, not job itself.
        job.cancelChildren()
    }

    override fun onToggleSoftKeyboard(isVisible: Boolean) {
    }

    private fun searchYoutube(url: String) {
        // A link is searched by its video id, falling back to the raw text
        val result = if (url.isHttp()) {
            try {
                Utils.getVideoIdFromUrl(url)
            } catch (e: Exception) {
                url
            }
        } else {
            url
        }
        // The flag is taken from the original text, so it stays tied to the link even when the
        // query is the extracted id.
        searchYoutubeText(result, url.isYouTubeUrl())
    }

    private fun searchYoutubeText(query: String, isFromLinkUrl: Boolean) {
        uiScope.launch {
            loadingProgressBar?.show()
            val list = withContext(Dispatchers.IO) {
                try {
                    // A null result and a thrown exception both become an empty list, so the
                    // dialog below is dismissed either way.
                    youtubeConnect.search(query, isFromLinkUrl) ?: listOf()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    listOf()
                }
            }
            loadingProgressBar?.dismiss()
            // The previous results stay in the list when a search finds nothing.
            if (list.isNullOrEmpty()) {
                com.melnevex.lib.chatnovel.utils.Utils.showToast(
                    this@SearchInYoutubeActivity,
                    this@SearchInYoutubeActivity.getString(R.string.txt_no_video_result)
                )
                return@launch
            }
            // Only non-empty lists reach this cast, so the empty listOf() fallbacks never do.
            adapter.setDataList(list as MutableList<YoutubeVideoInfo>)
            adapter.notifyDataSetChanged()
        }
    }
}

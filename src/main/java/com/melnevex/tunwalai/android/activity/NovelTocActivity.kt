/*
 * Shows a story's chapter list and lets the user pick one, returning the pick to the calling
 * activity. loadData reads and parses the stored story detail on the IO scheduler, then initValue
 * fills the title and the list on the main thread. Chapters come from getChapterList, which may
 * drop chapters depending on the show-all flag. Tapping a chapter returns RESULT_OK with its
 * position and closes the screen, and any load or parse failure shows a toast and closes it too.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.adapter.NovelTocAdapter
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.ActivityNovelTocBinding
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import io.reactivex.Single
import org.apache.commons.io.FileUtils
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class NovelTocActivity : BaseActivity() {

    private lateinit var binding: ActivityNovelTocBinding

    /**
     * A getter, so each access builds a new Gson through StoryGsonBuilder.
     */
    private val gson get() = StoryGsonBuilder().create()
    private val mAdapter = NovelTocAdapter()
    private var mStoryDetailModel: StoryDetailModel? = null
    /**
     * Index of the chapter to highlight, taken from the intent in loadData; it defaults to 0.
     */
    var mCurrentPosition = 0
    private val storyId: String? by lazy {
        intent?.getStringExtra(KEY_STORY_ID)
    }
    /**
     * With a SupervisorJob, one failing coroutine in uiScope does not cancel the others.
     */
    private val job: CompletableJob = SupervisorJob()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Defaults to true; when false, only chapters whose download status is not STATUS_IDLE are
     * listed.
     */
    private val showAllChapter: Boolean by lazy {
        intent.getBooleanExtra(KEY_SHOW_ALL_CHAPTER, true)
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.TOC_NOVEL.getScreenName()
    }

    companion object {
        const val KEY_STORY_ID = "key_story_id"
        const val KEY_SELECTED_POSITION = "selected_position"
        const val KEY_CURRENT_POSITION = "current_position"
        const val KEY_SHOW_ALL_CHAPTER = "show_all_chapter"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNovelTocBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFlow()
    }

    open fun initFlow() {
        // loadData returns before the file is read, so initValue runs later, when the result
        // arrives on the main scheduler.
        loadData()
        initView()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    open fun loadData() {
        mCurrentPosition = intent?.getIntExtra(KEY_CURRENT_POSITION, 0) ?: 0
        // The story detail is read from the locally stored "<storyId>.ob" file
        val single = Single.fromCallable {
            // A missing or unreadable file makes readFileToString throw, which sends the flow to
            // the error handler below.
            FileUtils.readFileToString(
                File(filesDir, "$storyId.ob"),
                Charset.forName("utf-8")
            ).also {
                // An empty file is treated as a failure too, so the toast-and-finish path handles
                // it instead of parsing empty JSON.
                if (it.isNullOrEmpty()) {
                    throw TunwalaiErrorException("Data is null")
                }
            }
        }.map {
            gson.fromJson(it, StoryDetailModel::class.java)
        }
        // The subscription is added to compositeDisposable instead of being dropped.
        compositeDisposable.add(
                single.subscribeOn(TunwalaiScheduler.ioScheduler())
                        .observeOn(TunwalaiScheduler.mainScheduler())
                        .subscribe(
                                {
                                    mStoryDetailModel = it
                                    initValue()
                                },
                                {
                                    // Any read, empty-data or Gson error ends here: a long toast,
                                    // then the activity closes without setting a result.
                                    Toast.makeText(this, "เกิดข้อผิดพลาด", Toast.LENGTH_LONG).show()
                                    finish()
                                }))
    }

    open fun getSubjectName(): String {
        return mStoryDetailModel?.subject ?: ""
    }

    open fun getChapterList(): List<ChapterModel> {
        return if (showAllChapter) {
            mStoryDetailModel?.listChaptersModel?.items ?: emptyList()
        } else {
            mStoryDetailModel?.listChaptersModel?.items?.filter {
                it.statusDownloadContent != ChapterModel.STATUS_IDLE
            } ?: emptyList()
        }
    }

    override fun initValue() {
        supportActionBar?.title = getSubjectName()
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(LineItemDecoration(this, 1))
        uiScope.launch {
            mAdapter.setData(getChapterList(), mCurrentPosition)
            // Scroll a few items past the current chapter, clamped to the last item
            binding.recyclerView.post {
                // For example, with 10 chapters and position 8, 13 >= 10 scrolls to 9. With 20
                // chapters and position 2, it scrolls to 7. getChapterList reruns its filter on
                // each call.
                if (mCurrentPosition + 5  >= getChapterList().size) {
                    binding.recyclerView.scrollToPosition(getChapterList().size - 1)
                } else {
                    binding.recyclerView.scrollToPosition(mCurrentPosition + 5)
                }
            }
            mAdapter.setOnItemClickListener(object : OnItemClickListener<String> {
                // The position indexes the list given to the adapter, so with the filtered view it
                // points into the filtered chapters, not the full list.
                override fun onItemClick(position: Int, t: String) {
                    val intent = Intent()
                    intent.putExtra(KEY_SELECTED_POSITION, position)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        }
    }
}

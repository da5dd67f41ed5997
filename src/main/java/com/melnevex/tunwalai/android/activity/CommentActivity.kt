/*
 * Hosts a MainCommentFragment and builds the result that the calling screen receives. For chapter
 * comments on a fresh start, it first asks ChapterCommentEntryViewModel whether paragraph features
 * are supported. It then rewrites the comment type in a copy of the extras before adding the
 * fragment; every other case adds or reuses the fragment directly. The fragment's submit callback
 * and its paragraph mutation state feed finish(), which picks between RESULT_OK with a total count
 * and RESULT_PARAGRAPH_COMMENTS_CHANGED with per-paragraph changes. Forced night or light extras
 * decide both the theme and the system bar icon colours.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.databinding.ActivityCommentBinding
import com.melnevex.tunwalai.android.flow.comment.ChapterCommentEntryViewModel
import com.melnevex.tunwalai.android.flow.comment.presentation.mapper.ChapterCommentFeatureMapper
import com.melnevex.tunwalai.android.fragment.MainCommentFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.tracking.GATrackingController
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommentActivity : BaseActivity() {

    private lateinit var binding: ActivityCommentBinding
    private var currentChapterId: Int = 0
    /**
     * Written by the fragment's submit callback and saved in onSaveInstanceState, so the count and
     * the refresh flag both survive recreation and reach finish().
     */
    private var mCommentCount: Int = 0
    /**
     * Set once by showComments; its early return keeps later uiState emissions from adding a
     * second fragment.
     */
    private var fragment: MainCommentFragment? = null
    private var shouldRefreshCommentCount = false
    private val chapterEntryViewModel: ChapterCommentEntryViewModel by viewModel()

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.COMMENT_ACTIVITY.screenName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The local night mode is set before super.onCreate so the delegate applies it while the
        // activity is created; if both extras are true, night wins.
        if (intent?.getBooleanExtra("key_force_night_mode", false) == true) {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        } else if (intent?.getBooleanExtra("key_force_light_mode", false) == true) {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        }
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        mCommentCount = savedInstanceState?.getInt(COMMENT_COUNT) ?: 0
        shouldRefreshCommentCount = savedInstanceState?.getBoolean(KEY_REFRESH_COMMENT_COUNT) ?: false
        binding = ActivityCommentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applySystemBarAppearance()
        applySystemBarPadding()

        // The tag matches the one used in commitReplaceSafely, so after recreation the fragment
        // manager's restored instance is reused rather than resolving support again.
        val restoredFragment = supportFragmentManager.findFragmentByTag("comment") as? MainCommentFragment
        val commentType = intent.extras?.let {
            BundleCompat.getParcelable(it, "key_comment_type", CommentType::class.java)
        }
        val chapter = commentType as? CommentType.Chapter
        // A restored fragment or any non-chapter type skips resolution and shows comments with the
        // unmodified extras.
        if (restoredFragment == null && chapter != null) {
            // Chapter comments wait until paragraph feature support is resolved.
            chapterEntryViewModel.resolve(
                chapter.id,
                chapter.supportsParagraphFeatures,
            )
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Collected only while STARTED; Loading shows the progress bar, and Error
                    // falls back to treating paragraph features as unsupported.
                    chapterEntryViewModel.uiState.collect { state ->
                        binding.progressbarLoading.visibility =
                            if (state == UIState.Loading) View.VISIBLE else View.GONE
                        when (state) {
                            is UIState.Data -> showChapterComments(chapter, state.data)
                            is UIState.Error -> showChapterComments(chapter, false)
                            UIState.Idle, UIState.Loading -> Unit
                        }
                    }
                }
            }
        } else {
            showComments(intent.extras, restoredFragment)
        }

        // Back first lets the fragment pop its own stack; the activity finishes only when
        // popFragment does not return true.
        onBackPressedDispatcher.addCallback {
            if (fragment?.popFragment() != true) {
                finish()
            }
        }
    }

    private fun showChapterComments(chapter: CommentType.Chapter, supportsParagraphFeatures: Boolean) {
        // The extras are copied so the intent keeps the original Chapter type, which finish()
        // reads back with a cast to CommentType.Chapter.
        val args = Bundle(intent.extras ?: Bundle()).apply {
            putParcelable(
                "key_comment_type",
                ChapterCommentFeatureMapper.map(
                    chapter,
                    supportsParagraphFeatures,
                ),
            )
        }
        showComments(args)
    }

    private fun showComments(args: Bundle?, restoredFragment: MainCommentFragment? = null) {
        if (fragment != null) return
        // A restored fragment keeps its existing arguments; only a new instance receives args.
        val mainFragment = restoredFragment ?: MainCommentFragment.newInstance().apply {
            arguments = args
        }
        fragment = mainFragment
        // The listener is set on both new and restored fragments.
        mainFragment.setOnSubmitComment(object : MainCommentFragment.OnSubmitComment {
            override fun onSubmitComment(commentCount: Int) {
                shouldRefreshCommentCount = true
                mCommentCount = commentCount
            }
        })
        // A restored fragment is already attached, so only a new one is committed into
        // contentMain.
        if (restoredFragment == null) {
            supportFragmentManager.commitReplaceSafely(
                binding.contentMain,
                mainFragment,
                "comment",
                "CommentActivity#onCreate",
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is killed and restarted.
        outState.putInt(COMMENT_COUNT, mCommentCount)
        outState.putBoolean(KEY_REFRESH_COMMENT_COUNT, shouldRefreshCommentCount)
        super.onSaveInstanceState(outState)
    }

    override fun initView() {
    }

    override fun initValue() {
    }

    override fun finish() {
        val resultIntent = Intent()
        if (shouldRefreshCommentCount) {
            resultIntent.putExtra(COMMENT_COUNT, mCommentCount)
        }
        val chapter = intent.extras?.let {
            BundleCompat.getParcelable(it, "key_comment_type", CommentType::class.java)
        } as? CommentType.Chapter
        // Mutation state is read only from a fragment that is still added; otherwise
        // confirmedChanges is empty and no paragraph extras are written.
        val mutationState = fragment
            ?.takeIf { it.isAdded }
            ?.getParagraphCommentMutationState()
        val confirmedChanges = mutationState?.confirmedCommentCountChanges().orEmpty()
        if (chapter != null && confirmedChanges.isNotEmpty()) {
            resultIntent.putExtra(PARAGRAPH_COMMENT_CHAPTER_ID, chapter.id)
            mutationState?.lastConfirmedCommentChangeNanos?.let { confirmedAtNanos ->
                resultIntent.putExtra(PARAGRAPH_COMMENT_CONFIRMED_AT_NANOS, confirmedAtNanos)
            }
            resultIntent.putExtra(
                PARAGRAPH_COMMENT_COUNT_CHANGES,
                Bundle().apply {
                    // Each paragraph id becomes a key holding its count change, for example "p3"
                    // to 2 and "p7" to -1.
                    confirmedChanges.forEach { (paragraphId, countChange) ->
                        putInt(paragraphId, countChange)
                    }
                },
            )
        }
        when {
            // A submitted comment takes priority and gives RESULT_OK, and the intent still carries
            // any paragraph extras. If neither branch matches, setResult is not called and the
            // caller gets the default canceled result.
            shouldRefreshCommentCount -> {
                setResult(Activity.RESULT_OK, resultIntent)
            }

            chapter != null && confirmedChanges.isNotEmpty() -> {
                setResult(RESULT_PARAGRAPH_COMMENTS_CHANGED, resultIntent)
            }
        }
        super.finish()
    }

    private fun applySystemBarAppearance() {
        // Example: a device in dark mode with key_force_light_mode set gives false, so the status
        // and navigation bars use dark icons on a light background.
        val isNightMode =
            intent?.getBooleanExtra("key_force_night_mode", false) == true ||
                (
                    intent?.getBooleanExtra("key_force_light_mode", false) != true &&
                        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES
                    )
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = !isNightMode
        insetsController.isAppearanceLightNavigationBars = !isNightMode
    }

    private fun applySystemBarPadding() {
        val rootView = binding.root
        // The padding from the layout is captured once so each insets pass adds to that base
        // rather than stacking on the previous pass.
        val initialLeft = rootView.paddingLeft
        val initialTop = rootView.paddingTop
        val initialRight = rootView.paddingRight
        val initialBottom = rootView.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            // The bottom uses the larger of the navigation bar and keyboard insets rather than
            // their sum; for example, 48 and 300 give 300 extra pixels, not 348.
            view.setPadding(
                initialLeft + systemBars.left,
                initialTop + systemBars.top,
                initialRight + systemBars.right,
                initialBottom + maxOf(systemBars.bottom, imeInsets.bottom),
            )
            // The insets are returned unconsumed so child views still receive them.
            windowInsets
        }
        // Requests an insets pass so the padding is applied without waiting for the next system
        // change.
        ViewCompat.requestApplyInsets(binding.root)
    }

    companion object {
        /**
         * These keys are shared by the saved state, the result intent and the caller that reads
         * the result.
         */
        const val COMMENT_COUNT = "comment_count"
        const val PARAGRAPH_COMMENT_CHAPTER_ID = "paragraph_comment_chapter_id"
        const val PARAGRAPH_COMMENT_CONFIRMED_AT_NANOS = "paragraph_comment_confirmed_at_nanos"
        const val PARAGRAPH_COMMENT_COUNT_CHANGES = "paragraph_comment_count_changes"
        /**
         * RESULT_FIRST_USER keeps this code distinct from RESULT_OK and RESULT_CANCELED.
         */
        const val RESULT_PARAGRAPH_COMMENTS_CHANGED = Activity.RESULT_FIRST_USER
        private const val KEY_REFRESH_COMMENT_COUNT = "refresh_comment_count"
    }
}

/*
 * Hosts a tap-to-page ebook reader. It reads the book's id, file path, cover URL, writer, category
 * and flags from intent extras, then places either a sample or a full reader fragment in one
 * container, depending on isSample(). The shared EbookNovelTapViewModel is the hub: this activity
 * observes its events for toolbar visibility, reading progress, the setting dialog and chapter
 * navigation, and answers each by updating views or swapping the fragment. mCurrentChapter in the
 * view model holds the chapter index. It is set from the intent, from the table-of-contents result
 * and by previous/next navigation, always before the fragment it tags is committed. Theme colors
 * from ThemeEbook are re-applied whenever the setting dialog reports a change, and choosing NOVEL
 * mode passes the same extras to another reader activity and finishes this one.
 */
package com.melnevex.tunwalai.android.ebook

import activity.EbookTocActivity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import com.melnevex.library.writer.novel.dialog.SettingDialog
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.EbookReaderActivity
import com.melnevex.tunwalai.android.databinding.ActivityEbookNovelTapReaderBinding
import com.melnevex.tunwalai.android.ebook.viewmodel.EbookNovelTapViewModel
import com.melnevex.tunwalai.android.interface_class.EbookTapReaderInterface
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.orElse
import com.melnevex.tunwalai.android.utils.orZero
import com.melnevex.tunwalai.android.utils.UserStorage
import com.ui.ThemeEbook
import kotlin.math.ceil
import model.NovelMode
import utils.EbookUserPref

class EbookNovelTapReaderActivity : BaseActivity() {

    /**
     * Empty when the extra is missing. It is copied into the view model in initValue and passed to
     * every fragment and to the mode-switch intent.
     */
    private val mEbookId by lazy { intent?.getStringExtra("ebook_id").orEmpty() }
    private val mStoryId by lazy { intent?.getStringExtra("story_id") }
    private val writerId: String? by lazy { intent?.getStringExtra("ebook_writer_id") }

    /**
     * -1 means no category. getIntExtra returns it when the extra is absent, and the mode-switch
     * intent leaves the extra out in that case, so the next reader sees the same default.
     */
    private val categoryId by lazy {
        intent?.getIntExtra("ebook_category", -1) ?: -1
    }

    lateinit var binding: ActivityEbookNovelTapReaderBinding

    val mViewModel: EbookNovelTapViewModel by viewModels()

    var settingDialog: SettingDialog? = null

    /**
     * Set when this screen hands off to another reader in onNovelModeChange. onDestroy checks it,
     * so leaving through a mode switch never removes the book from the last-read list.
     */
    var isChangeNovelMode = false

    /**
     * Falls back to NoneExclusive when the extra is missing or is not an ExclusiveType.
     */
    val exclusiveType: ExclusiveType by lazy {
        (intent?.getSerializableExtra("ebook_exclusive_Type") as? ExclusiveType) ?: ExclusiveType.NoneExclusive
    }

    fun getEbookFilePath(): String {
        return intent?.getStringExtra("ebook_file_path").orEmpty()
    }

    /**
     * Reads the same extra as getOnlineImageUrl. This private one feeds the fragment factories,
     * and the public one feeds the mode-switch intent.
     */
    private fun getEbookOnlineImageUrl(): String {
        return intent?.getStringExtra("ebook_online_image_url").orEmpty()
    }

    private fun getOnlineTitleName(): String {
        return intent?.getStringExtra("ebook_online_title_name").orEmpty()
    }

    fun getOnlineImageUrl(): String {
        return intent?.getStringExtra("ebook_online_image_url").orEmpty()
    }

    fun isSample(): Boolean {
        return intent?.getBooleanExtra("key_is_sample", false) ?: false
    }

    fun isImageAiGenerated(): Boolean {
        return intent?.getBooleanExtra("ebook_is_image_ai_generated", false) ?: false
    }

    override fun getScreenName(): String {
        return "EbookNovelTapReaderActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookNovelTapReaderBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // Chapter index from the launching intent, or -1 when absent. It is set before initView,
        // so the first replaceFragment builds its tag from it.
        mViewModel.mCurrentChapter.value =
            intent?.getIntExtra("key_current_chapter", -1).orElse(-1)

        initView()
        initValue()
    }

    override fun onDestroy() {

        // The book leaves the last-read list only when it was read to the end: scroll fraction
        // above 0.99 and the last chapter index open. With 12 chapters and percentScroll 0.995,
        // chapter 11 removes the entry and chapter 10 keeps it. With no ebook, the size is 0 and
        // the target index is -1.
        if (!isChangeNovelMode) {
            val percentScroll = mViewModel.getEbookBookmarkInfo()?.percentScroll ?: 0.0
            if (percentScroll > 0.99f) {

                val currentChapter = mViewModel.mCurrentChapter.value

                if (currentChapter == (mViewModel.getEbook()?.toc?.chapters?.size ?: 0) - 1) {
                    EbookUserPref.removeFromLastRead(this, UserStorage.melnevexId.orEmpty(), mEbookId)
                }
            }
        }

        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            2001 -> {
                // Result 2001 carries the chosen chapter. The fragment is rebuilt only when the
                // chapter differs, so picking the chapter already open does nothing. With null
                // data the position is null and usually differs, so chapter 0 is loaded.
                val position = data?.getIntExtra("current_position", 0)
                if (position != mViewModel.mCurrentChapter.value) {
                    mViewModel.mCurrentChapter.value = position ?: 0
                    replaceFragment()
                }
            }
        }
    }

    override fun initValue() {

        // setEbook must run before the SettingDialog is built below, because the dialog receives
        // the ebook's coverImageFilePath. With no ebook, it receives an empty string.
        mViewModel.apply {
            setEbook(this@EbookNovelTapReaderActivity)
            setEbookContent(this@EbookNovelTapReaderActivity.getEbookFilePath())
            mEbookId = this@EbookNovelTapReaderActivity.mEbookId
        }

        binding.imageViewBack.setOnClickListener {
            finish()
        }

        // Opens the table of contents in bookmark mode with the current chapter marked. The pick
        // comes back through onActivityResult.
        binding.imgToc.setOnClickListener {
            Intent(this, EbookTocActivity::class.java).apply {
                putExtra("toc", mViewModel.getEbook()?.toc)
                putExtra("mode", "mode_bookmark")
                putExtra("current_position", mViewModel.mCurrentChapter.value)
                startActivityForResult(this, 2324)
            }
        }

        binding.imgSetting.setOnClickListener {
            mViewModel.setSettingDialogShowed()
        }

        // Built once and reused by setupSettingDialog. That observer is registered earlier, in
        // initView, and its ?. skips any event that arrives while this is still null.
        settingDialog = SettingDialog.newInstance(
            this, UserStorage.melnevexId.orEmpty(),
            mViewModel.getEbook()?.coverImageFilePath.orEmpty()
        )
        settingDialog?.setTitleRequirePermissionDialog("ธัญวลัย ต้องการเข้าถึงการตั้งค่าของคุณ")
        settingDialog?.setListener(object : SettingDialog.ReaderActionSettingListener {
            override fun onFontFamilyChange() {
                refreshTheme()
            }

            override fun onLineHeightChange() {
                refreshTheme()
            }

            // Brightness changes need no work in this activity.
            override fun onBrightnessChange(progress: Int) {

            }

            override fun onDismissWithModeChanged() {
                refreshTheme()
            }

            override fun onDismissWithFontChanged() {
                refreshTheme()
            }

            override fun onNovelModeChange(novelMode: NovelMode) {
                // Only NOVEL triggers a hand-off, and other modes are ignored here. Sample readers
                // go to SampleEbookActivity with the current chapter index; full readers get the
                // file path instead.
                if (novelMode == NovelMode.NOVEL) {
                    val clazz =
                        if (isSample()) SampleEbookActivity::class.java else EbookReaderActivity::class.java
                    Intent(this@EbookNovelTapReaderActivity, clazz).apply {

                        putExtra("ebook_id", mEbookId)
                        putExtra(
                            "ebook_online_image_url",
                            getOnlineImageUrl().ifEmpty { mViewModel.getEbookBookmarkInfo()?.coverUrl.orEmpty() })

                        if (isSample()) {
                            putExtra("ebook_online_title_name", getOnlineTitleName())
                            putExtra("current_chapter", mViewModel.mCurrentChapter.value)
                        } else {
                            putExtra("ebook_file_path", getEbookFilePath())
                            putExtra("ebook_online_title_name", getOnlineTitleName())
                        }

                        putExtra("ebook_writer_id", writerId)
                        putExtra("ebook_is_image_ai_generated", isImageAiGenerated())

                        putExtra("ebook_exclusive_Type", exclusiveType)
                        if (categoryId != -1) {
                            putExtra("ebook_category", categoryId)
                        }
                        startActivity(this)
                        // finish() only schedules destruction, so the flag set right after it is
                        // already true when onDestroy reads it.
                        finish()

                        isChangeNovelMode = true
                    }
                }
            }
        })

        // Posted to the main looper with a 200 ms delay, so the fragment lookup in refreshTheme
        // runs after onCreate has returned.
        Handler(Looper.getMainLooper()).postDelayed({
            refreshTheme()
        }, 200)

        mViewModel.mChapterTitle.observe(this) {
            binding.txtTitleNameNovel.text = it
        }
    }

    /**
     * Lets the hosted fragment repaint first, if it implements EbookTapReaderInterface, then
     * reloads ThemeEbook and colors the toolbar, progress area, icons and texts. Color.parseColor
     * throws IllegalArgumentException on an unparseable string, so the theme's colors must be
     * valid color strings.
     */
    fun refreshTheme() {

        val fragment =
            supportFragmentManager.findFragmentById(binding.ebookNovelTapReaderFragmentContainer.id)

        if (fragment is EbookTapReaderInterface) {
            fragment.refreshViewTheme()
        }

        val settingTheme = ThemeEbook()
        settingTheme.refresh(this)

        val colorMainBg = Color.parseColor(settingTheme.bgColor)
        val fontColor = Color.parseColor(settingTheme.fontColor)

        // Reader mode 4 gets this fixed background instead of the theme background. Icons and text
        // still take the theme's font color below.
        if (SharePrefNovelUtils.getReaderMode(this) == 4) {
            binding.toolbar.setBackgroundColor(Color.parseColor("#C1383838"))
            binding.layoutProgress.setBackgroundColor(Color.parseColor("#C1383838"))
        } else {
            binding.toolbar.setBackgroundColor(colorMainBg)
            binding.layoutProgress.setBackgroundColor(colorMainBg)
        }

        binding.imageViewBack.setColorFilter(fontColor)
        binding.imgToc.setColorFilter(fontColor)
        binding.imgSetting.setColorFilter(fontColor)
        binding.txtTitleNameNovel.setTextColor(fontColor)
        binding.txtDisplayPage.setTextColor(fontColor)
        binding.progressRead.indeterminateDrawable?.setColorFilter(
            fontColor,
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * All observers are registered before replaceFragment commits the first fragment.
     */
    override fun initView() {

        setupToolbar()

        setupProgress()

        setupSettingDialog()

        setupNavigateToPreviousChapter()

        setupNavigateToNextChapter()

        replaceFragment()
    }

    /**
     * Builds a sample or full fragment from the current extras. The tag is the prefix plus the
     * chapter index, with 0 for null; for example, chapter 3 gives "EbookNovelTapReaderFragment3".
     */
    fun replaceFragment() {
        val fragment = if (isSample())
            SampleEbookNovelTapReaderFragment.newInstance(
                mEbookId,
                getEbookFilePath(),
                getEbookOnlineImageUrl(),
                writerId = writerId,
                categoryId = categoryId,
                firstOpen = intent.getBooleanExtra("first_open", false),
                isImageAiGenerated = isImageAiGenerated(),
                storyId = mStoryId
            ) else EbookNovelTapReaderFragment.newInstance(
            mEbookId,
            getEbookFilePath(),
            getEbookOnlineImageUrl(),
            writerId = writerId,
            categoryId = categoryId,
            firstOpen = intent.getBooleanExtra("first_open", false),
            isImageAiGenerated = isImageAiGenerated(),
            storyId = mStoryId
        )

        // first_open is consumed once. Later calls, such as after a table-of-contents pick, read
        // false.
        intent.removeExtra("first_open")

        val tag = "EbookNovelTapReaderFragment" + mViewModel.mCurrentChapter.value.orZero()
        supportFragmentManager.commitReplaceSafely(
            containerView = binding.ebookNovelTapReaderFragmentContainer,
            fragment = fragment,
            tag = tag,
            owner = "EbookNovelTapReaderActivity#replaceFragment",
        )
    }

    fun setupToolbar() {

        mViewModel.isToolbarShowed.observe(this, EventObserver {
            if (it) {
                showToolbar()
            } else {
                hideToolbar()
            }
        })
    }

    private fun showToolbar() {
        binding.toolbar.visible()
        binding.layoutProgress.visible()
    }

    private fun hideToolbar() {
        binding.toolbar.gone()
        binding.layoutProgress.gone()
    }

    fun setupProgress() {

        mViewModel.progressInfo.observe(this, EventObserver {
            // first is a percentage from 0 to 100 and second is the total page count. For 8 pages,
            // 37.5% gives 3.0, so page 3; 40% gives 3.2, which rounds up to page 4. The clamp
            // below caps the page at totalPage when the product overshoots.
            val percentage = it.first.toDouble()
            val totalPage = it.second.toInt()
            binding.progressRead.progress = percentage.toInt()
            binding.progressRead.max = 100
            val currentPage = ceil((percentage / 100) * totalPage).toInt()
            binding.txtDisplayPage.text = getString(
                R.string.view_book_progress,
                if (currentPage > totalPage) totalPage else currentPage,
                totalPage
            )
        })
    }

    fun setupSettingDialog() {
        // An event value of true makes the dialog non-cancelable, so it can't be dismissed by back
        // or an outside tap. Novel mode is enabled on every show.
        mViewModel.isSettingDialogShowed.observe(this, EventObserver {
            settingDialog?.apply {
                setEnableNovelMode(true)
                setCancelable(!it)
                show(supportFragmentManager, "settingDialog")
            }
        })
    }

    fun setupNavigateToPreviousChapter() {
        mViewModel.navigateToPreviousChapter.observe(this, EventObserver {
            // A null chapter counts as 1, so the target is 0. From chapter 0 the target is -1, the
            // event is ignored and the reader stays on the first chapter.
            val currentChapter = (mViewModel.mCurrentChapter.value ?: 1) - 1
            if (currentChapter < 0) return@EventObserver

            // The index is stored before the fragment is built. The factory gets no index
            // argument, and the tag below reads this new value.
            mViewModel.mCurrentChapter.value = currentChapter

            val fragment = if (isSample())
                SampleEbookNovelTapReaderFragment.newInstance(
                    mEbookId,
                    getEbookFilePath(),
                    getEbookOnlineImageUrl(),
                    true,
                    writerId,
                    isImageAiGenerated = isImageAiGenerated(),
                    storyId = mStoryId
                ) else EbookNovelTapReaderFragment.newInstance(
                mEbookId,
                getEbookFilePath(),
                getEbookOnlineImageUrl(),
                true,
                writerId,
                isImageAiGenerated = isImageAiGenerated(),
                storyId = mStoryId
            )

            supportFragmentManager.commitReplaceSafely(
                containerView = binding.ebookNovelTapReaderFragmentContainer,
                fragment = fragment,
                tag = "EbookNovelTapReaderFragment" +
                        mViewModel.mCurrentChapter.value.orZero(),
                owner = "EbookNovelTapReaderActivity#setupNavigateToPreviousChapter",
                configure = {
                    setCustomAnimations(
                        R.anim.ebook_novel_tap_reader_activity_anim_7f010058,
                        R.anim.ebook_novel_tap_reader_activity_anim_7f010060
                    )
                }
            )
        })
    }

    fun setupNavigateToNextChapter() {
        mViewModel.navigateToNextChapter.observe(this, EventObserver {
            // A null chapter counts as -1, so the target is 0. The bound is the last index: with 5
            // chapters, moving from 4 to 5 is ignored. With no ebook or table of contents, the
            // bound is -1 and every move is blocked.
            val currentChapter = (mViewModel.mCurrentChapter.value ?: -1) + 1
            if (currentChapter > ((mViewModel.getEbook()?.toc?.chapters?.size ?: 0) - 1)) return@EventObserver

            // As with the previous-chapter case, the index must be stored first so the tag and the
            // new fragment see the next chapter.
            mViewModel.mCurrentChapter.value = currentChapter

            val fragment = if (isSample())
                SampleEbookNovelTapReaderFragment.newInstance(
                    mEbookId,
                    getEbookFilePath(),
                    getEbookOnlineImageUrl(),
                    writerId = writerId,
                    isImageAiGenerated = isImageAiGenerated(),
                    storyId = mStoryId
                ) else EbookNovelTapReaderFragment.newInstance(
                mEbookId,
                getEbookFilePath(),
                getEbookOnlineImageUrl(),
                writerId = writerId,
                isImageAiGenerated = isImageAiGenerated(),
                storyId = mStoryId
            )

            supportFragmentManager.commitReplaceSafely(
                containerView = binding.ebookNovelTapReaderFragmentContainer,
                fragment = fragment,
                tag = "EbookNovelTapReaderFragment" +
                        mViewModel.mCurrentChapter.value.orZero(),
                owner = "EbookNovelTapReaderActivity#setupNavigateToNextChapter",
                configure = {
                    setCustomAnimations(
                        R.anim.slide_up,
                        R.anim.ebook_novel_tap_reader_activity_anim_7f010061
                    )
                }
            )
        })
    }

    companion object
}

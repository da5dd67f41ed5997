/*
 * Shows a preview ebook in a tap reader fragment and keeps the toolbar and progress bar in step
 * with the reader's view model and theme. onCreate inflates the binding and runs initView, which
 * registers observers for toolbar visibility and reading progress and places the fragment in its
 * container. It then runs initValue, which loads the ebook into the view model and builds the
 * setting dialog. Each setting callback except brightness calls refreshTheme, which first asks the
 * fragment to re-theme through EbookTapReaderInterface and then recolors the toolbar and progress
 * bar. Choosing novel mode passes the story extras on to PreviewChapterEbookActivity and closes
 * this screen.
 */
package com.melnevex.tunwalai.android.ebook

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import com.melnevex.library.writer.novel.dialog.SettingDialog
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityPreviewEbookNovelTapReaderBinding
import com.melnevex.tunwalai.android.ebook.viewmodel.EbookNovelTapViewModel
import com.melnevex.tunwalai.android.interface_class.EbookTapReaderInterface
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.UserStorage
import com.ui.ThemeEbook
import model.NovelMode
import kotlin.math.ceil

class PreviewEbookNovelTapReaderActivity : BaseActivity() {

    val binding: ActivityPreviewEbookNovelTapReaderBinding by lazy { ActivityPreviewEbookNovelTapReaderBinding.inflate(layoutInflater) }

    /**
     * mStoryId is read once and cached. The other extras are getters that read the intent on every
     * access, and any missing extra becomes an empty string.
     */
    private val mStoryId: String by lazy { intent?.getStringExtra("storyId") ?: "" }
    private val chapterLocalId: String get() = intent?.getStringExtra("ebook_chapter_id") ?: ""
    private val ebookFilePath: String get() = intent?.getStringExtra("ebook_file_path") ?: ""
    private val ebookOnlineImageUrl: String get() = intent?.getStringExtra("ebook_online_image_url") ?: ""
    private val onlineTitleName: String get() = intent?.getStringExtra("ebook_online_title_name") ?: ""
    val mViewModel: EbookNovelTapViewModel by viewModels()
    /**
     * This stays null until initValue runs, so showSettingDialog does nothing before then.
     */
    private var settingDialog: SettingDialog? = null


    override fun getScreenName(): String {
        return "EbookNovelTapReaderActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initValue() {
        mViewModel.setEbook(this)
        // setEbook runs before the dialog is built, because the dialog's cover path and the novel
        // mode author name both come from getEbook. When getEbook returns null, they fall back to
        // an empty string and null.
        mViewModel.setEbookContent(this.ebookFilePath)
        mViewModel.mEbookId = mStoryId


        binding.imageViewBack.setOnClickListener { finish() }
        binding.imgSetting.setOnClickListener { showSettingDialog() }

        settingDialog = SettingDialog.newInstance(
            this,
            UserStorage.getMelnevexId() ?: "",
            mViewModel.getEbook()?.coverImageFilePath ?: ""
        )
        settingDialog?.apply {
            setTitleRequirePermissionDialog("ธัญวลัย ต้องการเข้าถึงการตั้งค่าของคุณ")
            setListener(object : SettingDialog.ReaderActionSettingListener {
                override fun onLineHeightChange() {
                    refreshTheme()
                }

                override fun onBrightnessChange(progress: Int) {
                    // no-op
                }

                override fun onFontFamilyChange() {
                    refreshTheme()
                }

                // Only NOVEL mode is acted on here. The extras are re-keyed for the chapter
                // screen, for example ebook_chapter_id becomes chapterLocalId. finish removes this
                // reader, so only the chapter screen remains.
                override fun onNovelModeChange(novelMode: NovelMode) {
                    if (novelMode == NovelMode.NOVEL) {
                        val mIntent = Intent(this@PreviewEbookNovelTapReaderActivity, PreviewChapterEbookActivity::class.java)
                        mIntent.putExtra("storyId", mStoryId)
                        mIntent.putExtra("chapterLocalId", chapterLocalId)
                        mIntent.putExtra("writerName", mViewModel.getEbook()?.toc?.authorName)
                        mIntent.putExtra("urlImage", ebookOnlineImageUrl)
                        mIntent.putExtra("storyTitle", onlineTitleName)
                        startActivity(mIntent)
                        finish()
                    }
                }

                override fun onDismissWithFontChanged() {
                    refreshTheme()
                }

                override fun onDismissWithModeChanged() {
                    refreshTheme()
                }
            })
        }
        // Runs one refreshTheme 200 ms after setup. The fragment lookup in refreshTheme is a safe
        // cast, so if no matching fragment is attached yet, only the toolbar and progress bar are
        // recolored.
        Handler().postDelayed({ refreshTheme() }, 200)

        mViewModel.mChapterTitle.observe(this) {
            binding.txtTitleNameNovel.text = it
        }
    }


    private fun refreshTheme() {
        (supportFragmentManager.findFragmentById(binding.previewEbookNovelTapReaderFragmentContainer.id) as? EbookTapReaderInterface)?.apply {
            refreshViewTheme()
        }

        val themeEbook = ThemeEbook()
        themeEbook.refresh(this)
        // Color.parseColor throws IllegalArgumentException if the theme returns an unparseable
        // color string.
        val bgColor = Color.parseColor(themeEbook.bgColor)
        val txtColor = Color.parseColor(themeEbook.fontColor)


        // Reader mode 4 uses a fixed translucent dark bar background
        if (SharePrefNovelUtils.getReaderMode(this) == 4) {
            binding.toolbar.setBackgroundColor(Color.parseColor("#C1383838"))
            binding.layoutProgress.setBackgroundColor(Color.parseColor("#C1383838"))
        } else {
            binding.toolbar.setBackgroundColor(bgColor)
            binding.layoutProgress.setBackgroundColor(bgColor)
        }

        // The icons and texts take the theme font color in both branches. Only the bar backgrounds
        // depend on the reader mode.
        binding.imageViewBack.setColorFilter(txtColor)
        binding.imgSetting.setColorFilter(txtColor)
        binding.txtTitleNameNovel.setTextColor(txtColor)
        binding.txtDisplayPage.setTextColor(txtColor)
        binding.progressRead.indeterminateDrawable?.setColorFilter(txtColor, PorterDuff.Mode.SRC_IN)
    }

    override fun initView() {
        setupToolbar()
        setupProgress()
        replaceFragment()
    }

    private fun replaceFragment() {
        binding.previewEbookNovelTapReaderFragmentContainer.let {
            // Replaces whatever is in the container with a new fragment under a fixed tag, passing
            // it the online image URL.
            supportFragmentManager.commitReplaceSafely(
                    it,
                    PreviewEbookNovelTapReaderFragment.newInstance(this.ebookOnlineImageUrl),
                    "PreviewEbookNovelTapReaderFragment",
                    "PreviewEbookNovelTapReaderActivity#replaceFragment"
            )
        }
    }

    private fun setupToolbar() {
        mViewModel.isToolbarShowed.observe(this, EventObserver {
            // The toolbar and progress layout are shown and hidden together. gone removes them
            // from layout rather than only hiding them.
            if (it) showToolbar() else hideToolbar()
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

    private fun setupProgress() {
        // The pair carries the read percent first and the total page count second.
        mViewModel.progressInfo.observe(this, EventObserver { it ->
            val percent = it.first
            val totalPage = it.second
            // The bar gets the percent truncated to an integer on a 0 to 100 scale.
            binding.progressRead.progress = percent.toInt()
            binding.progressRead.max = 100

            // The page is rounded up. For example, 50.5 percent of 10 pages gives 5.05, which
            // becomes page 6, and 0 percent gives page 0. If the result exceeds totalPage, as with
            // a percent above 100, totalPage is shown instead.
            val pageNo = ceil((percent.div(100).times(totalPage))).toInt()
            binding.txtDisplayPage.text = getString(R.string.format_number_current_of_total, (if (pageNo > totalPage) totalPage else pageNo), totalPage)
        })
    }

    fun showSettingDialog() {
        settingDialog?.apply {
            // Novel mode is enabled again before every show, so the dialog always offers switching
            // to the chapter screen.
            setEnableNovelMode(true)
            show(supportFragmentManager, "settingDialog")
        }
    }
}

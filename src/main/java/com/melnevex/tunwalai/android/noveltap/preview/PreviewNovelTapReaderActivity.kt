/*
 * Shows a chapter preview in a tap-style reader by hosting PreviewNovelTapReaderFragment under a
 * toolbar whose colours follow the reader theme. onCreate inflates the binding, places the
 * fragment in the container, then wires the back and setting buttons, builds one SettingDialog and
 * observes the chapter title. Theme-related setting changes call refreshTheme, which asks the
 * hosted fragment to redraw and recolours the toolbar. Switching the dialog to NOVEL mode passes
 * the same story, chapter and title extras to PreviewNovelActivity and closes this screen.
 */
package com.melnevex.tunwalai.android.noveltap.preview

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels

import com.melnevex.library.writer.novel.dialog.SettingDialog
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.PreviewNovelActivity
import com.melnevex.tunwalai.android.databinding.ActivityPreviewNovelTapReaderBinding
import com.melnevex.tunwalai.android.interface_class.EbookTapReaderInterface
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.PreviewChapterNovelViewModel
import com.ui.ThemeEbook

import model.NovelMode

class PreviewNovelTapReaderActivity : BaseActivity() {

    private var settingDialog: SettingDialog? = null

    val mViewModel: PreviewChapterNovelViewModel by viewModels()

    override fun getScreenName(): String = "EbookNovelTapReaderActivity"

    val binding by lazy {
        ActivityPreviewNovelTapReaderBinding.inflate(layoutInflater)
    }

    /**
     * These getters read the launch intent on every access and return an empty string when the
     * extra is missing.
     */
    val mStoryId: String
        get() = intent?.getStringExtra("storyId").orEmpty()

    val mChapterId: String
        get() = intent?.getStringExtra("chapterLocalId").orEmpty()

    val mStoryTitle: String
        get() = intent?.getStringExtra("storyTitle").orEmpty()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
        initValue()
    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener { finish() }
        binding.imgSetting.setOnClickListener { showSettingDialog() }


        // The dialog is built once here and reused by every tap on the setting button; an empty
        // image path is passed.
        settingDialog = SettingDialog.newInstance(
            this,
            userId = UserStorage.getMelnevexId().orEmpty(),
            imagePath = ""
        )
        settingDialog?.setTitleRequirePermissionDialog("ธัญวลัย ต้องการเข้าถึงการตั้งค่าของคุณ")
        settingDialog?.setEnableNovelMode(true)
        settingDialog?.setListener(object : SettingDialog.ReaderActionSettingListener {
            override fun onDismissWithFontChanged() {
                refreshTheme()
            }

            override fun onDismissWithModeChanged() {
                refreshTheme()
            }

            override fun onLineHeightChange() {
                refreshTheme()
            }

            override fun onFontFamilyChange() {
                refreshTheme()
            }

            // Brightness changes cause no update on this screen.
            override fun onBrightnessChange(progress: Int) {
            }

            override fun onNovelModeChange(novelMode: NovelMode) {
                // Only a switch to NOVEL mode leaves this screen; the three extras are forwarded
                // so PreviewNovelActivity opens the same story and chapter.
                if (novelMode == NovelMode.NOVEL) {
                    val intent = Intent(this@PreviewNovelTapReaderActivity, PreviewNovelActivity::class.java)
                    intent.putExtra("storyId", mStoryId)
                    intent.putExtra("storyTitle", mStoryTitle)
                    intent.putExtra("chapterLocalId", mChapterId)
                    startActivity(intent)
                    // Finishing keeps this preview from remaining behind the new screen.
                    finish()
                }
            }

        })
        // Applies the theme once, 200 ms after setup, on the main thread; refreshTheme only
        // reaches the fragment if it is already in the container by then.
        Handler(Looper.getMainLooper()).postDelayed(
            { refreshTheme() },
            200
        )

        mViewModel.mChapterTitle.observe(this) { title ->
            binding.txtTitleNameNovel.text = title
        }
    }

    /**
     * Builds a freshly refreshed ThemeEbook on each call, so it uses whatever the setting dialog
     * saved. The fragment is redrawn only if it implements EbookTapReaderInterface.
     */
    private fun refreshTheme() {
        val f =
            supportFragmentManager.findFragmentById(binding.previewNovelTapReaderFragmentContainer.id)
        if (f is EbookTapReaderInterface) {
            f.refreshViewTheme()
        }

        val theme = ThemeEbook().apply { refresh(this@PreviewNovelTapReaderActivity) }
        // parseColor throws IllegalArgumentException if the theme returns a string that is not a
        // valid colour.
        val mBackgroundColor = Color.parseColor(theme.getBgColor())
        val mFontColor = Color.parseColor(theme.getFontColor())

        // Reader mode 4 gets a fixed toolbar colour instead of the theme background, while icons
        // and text still use the theme font colour.
        if (SharePrefNovelUtils.getReaderMode(this) == 4) {
            binding.toolbar.setBackgroundColor(Color.parseColor("#C1383838"))
        } else {
            binding.toolbar.setBackgroundColor(mBackgroundColor)
        }
        binding.imageViewBack.setColorFilter(mFontColor)
        binding.imgSetting.setColorFilter(mFontColor)
        binding.txtTitleNameNovel.setTextColor(mFontColor)
        binding.txtDisplayPage.setTextColor(mFontColor)
        val colorFilterProgressBar =
            binding.progressRead.indeterminateDrawable
        // The indeterminate drawable may be null, hence the safe call; when present it is tinted
        // with the font colour.
        colorFilterProgressBar?.setColorFilter(mFontColor, PorterDuff.Mode.SRC_IN)
    }

    override fun initView() {
         replaceFragment()
    }

    /**
     * Uses the chapter id from the intent; when the extra is missing, an empty id is passed on as
     * is.
     */
    private fun replaceFragment() = supportFragmentManager.commitReplaceSafely(
        containerView = binding.previewNovelTapReaderFragmentContainer,
        fragment = PreviewNovelTapReaderFragment.newInstance(chapterId = mChapterId),
        tag = "PreviewNovelTapReaderFragment",
        owner = "PreviewNovelTapReaderActivity#replaceFragment",
    )

    fun showToolbar() {
        binding.toolbar.visible()
    }

    fun hideToolbar() {
        binding.toolbar.gone()
    }

    private fun showSettingDialog() {
        settingDialog?.show(supportFragmentManager, "settingDialog")
    }

    companion object
}

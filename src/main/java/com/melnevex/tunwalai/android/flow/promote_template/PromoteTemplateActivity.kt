/*
 * Lets the user build a promotional image for a story and save it. The activity fills a preview
 * layout from the Parcelable in the intent, swaps config fragments in a container below the
 * preview, and draws the preview into a JPEG in shared Pictures before opening the summary screen.
 * The view model holds the shared state: story type, background, info type, badge, ratio and reset
 * flag. The observe() collectors restyle the preview from that state, and the config fragments
 * report back through the three listener interfaces. onCreate must set the story type before
 * initView, initValue and observe run, because the stat grid and category label read its current
 * value. The custom message editor is tied to the keyboard: window insets push and pop its
 * fragment, and focus changes set its padding, default text and edit icon.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.dpi
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.ActivityPromoteTemplateBinding
import com.melnevex.tunwalai.android.flow.promote_template.config.ConfigPromoteTemplateBackgroundFragment
import com.melnevex.tunwalai.android.flow.promote_template.config.ConfigPromoteTemplateBadgeFragment
import com.melnevex.tunwalai.android.flow.promote_template.config.ConfigPromoteTemplateInformationFragment
import com.melnevex.tunwalai.android.flow.promote_template.config.ConfigPromoteTemplateRatioFragment
import com.melnevex.tunwalai.android.flow.promote_template.config.PromoteTemplateCustomMessageConfigFragment
import com.melnevex.tunwalai.android.flow.ranking.category.RankingCategoryViewModel
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.drawableStart

import java.io.File
import java.io.FileOutputStream

import kotlin.random.Random

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Deprecation warnings are suppressed for the whole class; onBackPressed, the untyped
 * getSerializableExtra and getExternalStoragePublicDirectory are deprecated calls used below.
 */
@Suppress("DEPRECATION")
class PromoteTemplateActivity : BaseActivity(), MainTemplateConfigFragment.OnMainTemplateConfigListener,
    ConfigPromoteTemplateInformationFragment.OnInformationConfigListener,
    PromoteTemplateCustomMessageConfigFragment.OnCustomMessageConfig {

    /**
     * Resolved lazily on first use, when the activity already has a context to read resources
     * from.
     */
    private val colorWhite by lazy {
        ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorWhite)
    }
    private val colorBlack by lazy {
        ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorBlack)
    }
    private val colorGoldenWriter by lazy {
        ContextCompat.getColor(this, R.color.golden_writer)
    }
    /**
     * Read once from "EXTRA_DATA". When the extra is absent this is null: initValue then leaves
     * the preview fields unfilled, and the saved file name uses a random id.
     */
    private val mData: PromoteTemplateModel? by lazy {
        IntentCompat.getParcelableExtra(intent, "EXTRA_DATA", PromoteTemplateModel::class.java)
    }
    /**
     * Inflated lazily. onCreate hands its root to setContentView, and every later access goes
     * through this same instance.
     */
    private val binding by lazy { ActivityPromoteTemplateBinding.inflate(layoutInflater) }

    /**
     * Built with an androidx factory, while promoteTemplateViewModel below comes from Koin. It is
     * used here only for its categories LiveData, which drives the type label.
     */
    private val rankingCategoryViewModel by viewModels<RankingCategoryViewModel> {
        RankingCategoryViewModel.Factory(applicationContext)
    }
    private val promoteTemplateViewModel by viewModel<PromoteTemplateViewModel>()
    private val promoteTemplateStatAdapter by lazy {
        PromoteTemplateStatAdapter()
    }

    /**
     * Pixel sizes converted from dp. Both sides use 8 while the editor has focus; an empty,
     * unfocused editor uses 32 at top and bottom.
     */
    private val padding8 by lazy {
        8.dpi()
    }
    private val padding32 by lazy {
        32.dpi()
    }

    /**
     * RESULT_OK from the summary screen closes this editor as well. Any other result returns to
     * the editor with its state intact.
     */
    private val promoteTemplateSummaryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
    /**
     * Used only on the pre-Q share path. If the user denies the permission, nothing is saved and
     * no message is shown.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            saveAndNavigateToPromoteTemplateSummary()
        }
    }

    private val statItemDecoration by lazy {
        LineItemDecoration(this, LinearLayout.HORIZONTAL).apply {
            setAlpha(1f)
            setStrokeWidth(1.5f)
        }
    }

    /**
     * Overrides the base activity's flag with false, because keyboard visibility here is handled
     * by the custom message flow below.
     */
    override var autoHideKeyboard: Boolean = false

    /**
     * Sets up the toolbar actions, the first config fragment and the insets handling. It runs
     * before initValue, so the reset menu item exists by the time observe() looks it up.
     */
    override fun initView() {
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_left_title)
            inflateMenu(R.menu.menu_promote_template)
            setNavigationOnClickListener {
                finish()
            }
            setOnMenuItemClickListener {
                return@setOnMenuItemClickListener when (it.itemId) {
                    R.id.actionShare -> {
                        // From Q on, the image goes through MediaStore and needs no storage
                        // permission. Below Q, the share path checks WRITE_EXTERNAL_STORAGE and,
                        // if it is missing, resumes in the permissionLauncher callback.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            saveAndNavigateToPromoteTemplateSummary()
                        } else {
                            val permissionStatus = ContextCompat.checkSelfPermission(
                                this@PromoteTemplateActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                                saveAndNavigateToPromoteTemplateSummary()
                            } else {
                                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                        }
                        true
                    }
                    R.id.actionReset -> {
                        // Reset is confirmed in a bottom sheet. Only its confirm callback clears
                        // the view model state; cancelling leaves the template unchanged.
                        val sheet = ConfirmOptionBottomSheet.newInstance(
                            getString(R.string.status_saving),
                            getString(R.string.reset_promote_template),
                            getString(R.string.action_reset),
                            getString(com.tapjoy.sdk.R.string.cancel),
                            object : ConfirmOptionBottomSheet.OnCallbackListener {
                                override fun callback() {
                                    promoteTemplateViewModel.resetState()
                                }
                            },
                            null
                        )
                        sheet.show(supportFragmentManager)
                        true
                    }
                    else -> false
                }
            }
        }
        // The tag check stops a second main fragment from being added when the activity is
        // recreated and the fragment manager has already restored the first one.
        if (supportFragmentManager.findFragmentByTag("MainTemplateConfigFragment") == null) {
            supportFragmentManager.beginTransaction().apply {
                add(binding.fragmentContainer.id, MainTemplateConfigFragment.newInstance(), "MainTemplateConfigFragment")
                commit()
            }
        }
        // Tapping the icon only focuses the editor and raises the keyboard. The focus listener in
        // initValue fills in the default text.
        binding.iconEditCustomMessage.setOnClickListener {
            binding.editTextCustomMessage.requestFocus()
            showKeyboard()
        }

        // Draws edge to edge, so the listener below applies the system bar and keyboard insets as
        // margins on the root itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            // With the keyboard open, the root is lifted by the keyboard height, so a 900px
            // keyboard gives a 900px margin. With it closed, a 48px navigation bar gives 48.
            val bottomMargin = if (isKeyboardVisible) {
                imeInsets.bottom
            } else {
                systemBar.bottom
            }
            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMargins(
                    left = leftMargin,
                    top = systemBar.top,
                    right = rightMargin,
                    bottom = bottomMargin
                )
            }
            // The custom message config is shown only while the keyboard is open
            if (isKeyboardVisible) {
                // Insets are dispatched repeatedly while the keyboard stays open. The tag check
                // keeps each dispatch from pushing another fragment and another "CustomMessage"
                // back stack entry.
                if (supportFragmentManager.findFragmentByTag("PromoteTemplateCustomMessageConfigFragment") == null) {
                    supportFragmentManager.beginTransaction().apply {
                        this.replace(
                            binding.fragmentContainer.id,
                            PromoteTemplateCustomMessageConfigFragment.newInstance(),
                            "PromoteTemplateCustomMessageConfigFragment"
                        )
                        this.addToBackStack("CustomMessage")
                        this.commit()
                    }
                }
            } else {
                // When the keyboard closes, the editor loses focus. The "CustomMessage" entry is
                // popped inclusively only if that fragment is on top, so config fragments pushed
                // under "BACKSTACK_CONFIG" stay in place.
                binding.editTextCustomMessage.clearFocus()
                val currentFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
                if (currentFragment is PromoteTemplateCustomMessageConfigFragment) {
                    supportFragmentManager.popBackStack(
                        "CustomMessage", FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            }
            // Insets are returned unconsumed, so child views still receive them.
            return@setOnApplyWindowInsetsListener insets
        }
    }

    /**
     * Fills the preview from mData and installs the listeners that depend on it. The background
     * list request goes out even when mData is null.
     */
    override fun initValue() {
        getPromoteTemplateBackgroundList()
        mData?.let { data ->
            Glide.with(this)
                .load(data.imageUrl)
                .apply(RequestOptions().centerCrop())
                .into(binding.imageViewCover)

            binding.textViewTitle.text = data.title
            // The author line uses the signed-in profile's display name, and "-" when there is no
            // profile or no name.
            binding.textViewOwnersName.text = getString(
                R.string.promote_template_author, UserStorage.getProfile()?.displayName ?: "-"
            )
            binding.textViewUpdatedAt.text = getString(
                R.string.promote_template_update,
                DateTimeUtils.getDisplayedDateTime(data.lastUpdate)
            )
            binding.textViewIntroduction.text = data.description

            binding.recyclerViewStat.apply {
                // The grid has 4 columns for Ebook and 5 otherwise, which matches the 4 or 5 stats
                // submitted below, so every stat sits on a single row.
                layoutManager = GridLayoutManager(
                    this@PromoteTemplateActivity,
                    if (promoteTemplateViewModel.storyTypeStateFlow.value == StoryType.Ebook) 4 else 5,
                    RecyclerView.VERTICAL,
                    false
                )
                adapter = promoteTemplateStatAdapter
                addItemDecoration(statItemDecoration)
            }
            promoteTemplateStatAdapter.submitList(
                if (promoteTemplateViewModel.storyTypeStateFlow.value == StoryType.Ebook) {
                    listOf(
                        StatModel(StatType.PageCount, data.stat.page),
                        StatModel(StatType.ChapterCount, data.stat.chapters),
                        StatModel(StatType.DownloadCount, data.stat.download),
                        StatModel(StatType.ReviewCount, data.stat.review)
                    )
                } else {
                    listOf<StatModel>(
                        StatModel(StatType.ChapterCount, data.stat.chapters),
                        StatModel(StatType.ViewCount, data.stat.view),
                        StatModel(StatType.LikeCount, data.stat.like),
                        StatModel(StatType.CommentCount, data.stat.comments),
                        StatModel(StatType.FavoriteCount, data.stat.favorite)
                    )
                }
            )
            // Shown with one decimal in the default locale; for example, a rating of 4.25 becomes
            // "4.3".
            binding.textViewRating.text = String.format("%.1f", data.rating.toFloat())
            binding.ratingBar.rating = data.rating
        }

        // Matches the category whose id equals mData's categoryId, or 0 when mData is null. If no
        // row matches, the label is formatted with a null short name and Glide is given an empty
        // string for the icon.
        rankingCategoryViewModel.categories.observe(this) { categories ->
            val category = categories.firstOrNull { row -> row.id == mData?.categoryId ?: 0 }

            binding.textViewType.text = getString(
                when (promoteTemplateViewModel.storyTypeStateFlow.value) {
                    StoryType.Novel -> R.string.promote_template_novel_category
                    StoryType.Comic -> R.string.promote_template_comic_category
                    StoryType.Ebook -> R.string.promote_template_ebook_category
                },
                category?.shortName
            )
            Glide.with(this)
                .load(category?.icon ?: "")
                .into(binding.imageViewType)
        }

        // The editor is editable only while the information or custom message fragment is on top,
        // and it is activated only for the information fragment. The edit icon is then rechecked
        // against the new top fragment.
        supportFragmentManager.addOnBackStackChangedListener {
            val currentFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
            val isInformationFragment = currentFragment is ConfigPromoteTemplateInformationFragment
            val isCustomMessageFragment = currentFragment is PromoteTemplateCustomMessageConfigFragment
            binding.editTextCustomMessage.isActivated = isInformationFragment
            binding.editTextCustomMessage.isFocusable = isInformationFragment || isCustomMessageFragment
            binding.editTextCustomMessage.isFocusableInTouchMode = isInformationFragment || isCustomMessageFragment
            checkIconVisible(binding.editTextCustomMessage.hasFocus())
        }
        binding.editTextCustomMessage.setOnFocusChangeListener { _, hasFocus ->
            checkIconVisible(hasFocus)
            // On focus the editor gets tight padding and no hint. A blank editor is filled with
            // the default message, and the whole message is selected so that typing replaces it.
            // The selection is posted to run after setText and the focus change have been handled;
            // a non-blank editor just gets its cursor moved to the end.
            if (hasFocus) {
                binding.editTextCustomMessage.setPadding(padding8, padding8, padding8, padding8)
                binding.editTextCustomMessage.hint = ""
                if (binding.editTextCustomMessage.text.isNullOrBlank()) {
                    val default = getString(R.string.promote_template_custom_message_default)
                    binding.editTextCustomMessage.setText(default)
                    binding.editTextCustomMessage.post {
                        binding.editTextCustomMessage.setSelection(0, default.length)
                        showKeyboard()
                    }
                } else {
                    binding.editTextCustomMessage.post {
                        binding.editTextCustomMessage.setSelection(binding.editTextCustomMessage.text.length)
                    }
                }
            } else {
                // On losing focus, the taller padding is applied only to an empty editor, and the
                // hint returns.
                if (binding.editTextCustomMessage.text.isNullOrBlank()) {
                    binding.editTextCustomMessage.setPadding(padding8, padding32, padding8, padding32)
                }
                binding.editTextCustomMessage.hint = getString(R.string.promote_template_custom_message_hint)
            }
        }
        binding.editTextCustomMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 200, for example "37/200". The counter does not
                // limit the input itself.
                binding.textViewCustomMessageCount.text = "${s?.length ?: 0}/200"
            }
        })
    }

    override fun getScreenName(): String = "PromoteTemplateActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Reads "EXTRA_STORY_TYPE" with the typed overload on API 33 and up, and with a cast below
        // that. It falls back to Novel when the intent, the extra or its type does not match.
        promoteTemplateViewModel.setStoryType(
            intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("EXTRA_STORY_TYPE", StoryType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializableExtra("EXTRA_STORY_TYPE") as? StoryType
                }
            } ?: StoryType.Novel
        )

        initView()
        initValue()
        observe()
    }

    /**
     * Once checkMainConfigFragment has returned to the main fragment, the preview layout is drawn
     * into an ARGB_8888 bitmap at its current size. The layout must already be measured, because
     * createBitmap rejects a zero width or height.
     */
    fun saveAndNavigateToPromoteTemplateSummary() {
        checkMainConfigFragment {
            val bitmap = Bitmap.createBitmap(
                binding.layoutPromoteTemplate.width,
                binding.layoutPromoteTemplate.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            binding.layoutPromoteTemplate.draw(canvas)
            val typeName = promoteTemplateViewModel.storyTypeStateFlow.value.name.lowercase()
            // The file name joins the type, the id and the current millis, for example
            // "promote_template_comic_42_<millis>". When mData is null, a random Int stands in for
            // the id.
            val id = mData?.id ?: Random.nextInt()
            val time = System.currentTimeMillis()
            val uri = saveImageFileForUri("promote_template_${typeName}_${id}_${time}", bitmap)
            val intent = Intent(this, PromoteTemplateSummaryActivity::class.java)
            // The summary screen gets the saved uri, the cover url, the type name and the id as a
            // string. On Q and up the uri is null if the MediaStore insert failed.
            intent.putExtra(
                "EXTRA_DATA", PromoteTemplateSummaryActivity.PromoteTemplateSummaryBundle(
                    uri, mData?.imageUrl, typeName, id.toString()
                )
            )
            promoteTemplateSummaryLauncher.launch(intent)
        }
    }

    /**
     * The edit icon and the counter appear only when the editor is unfocused, the information or
     * custom message fragment is on top, and the info type is CustomMessage. Focusing the editor
     * therefore hides both.
     */
    fun checkIconVisible(hasFocus: Boolean) {
        val currentFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
        val isInformationFragment = currentFragment is ConfigPromoteTemplateInformationFragment
        val isCustomMessageFragment = currentFragment is PromoteTemplateCustomMessageConfigFragment
        val isVisible = !hasFocus && (isInformationFragment || isCustomMessageFragment)
                && promoteTemplateViewModel.infoTypeStateFlow.value == InfoType.CustomMessage
        binding.iconEditCustomMessage.isVisible = isVisible
        binding.textViewCustomMessageCount.isVisible = isVisible
    }

    /**
     * Runs callback once the main config fragment is on top. When it is not on top, a blank custom
     * message first falls back to InfoType.Nothing. A one-shot back stack listener is registered
     * before the pop, because the pop completes later. The listener removes itself after firing,
     * so callback runs only once.
     */
    fun checkMainConfigFragment(
        callback: () -> Unit
    ) {
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) !is MainTemplateConfigFragment) {
            if (promoteTemplateViewModel.infoTypeStateFlow.value == InfoType.CustomMessage) {
                if (binding.editTextCustomMessage.text.isNullOrBlank()) {
                    promoteTemplateViewModel.setInformationType(InfoType.Nothing)
                }
            }
            supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) is MainTemplateConfigFragment) {
                        callback()
                        supportFragmentManager.removeOnBackStackChangedListener(this)
                    }
                }
            })
            // The inclusive pop removes the "BACKSTACK_CONFIG" entry together with anything pushed
            // above it, such as the custom message fragment.
            supportFragmentManager.popBackStack("BACKSTACK_CONFIG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            callback()
        }
    }

    fun saveImageFileForUri(fileName: String, bitmap: Bitmap?): Uri? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageQ(fileName, bitmap)
        } else {
            saveImageLegacy(this, fileName, bitmap)
        }
    }

    /**
     * The row is inserted with IS_PENDING set to 1 while the JPEG is written at quality 100. The
     * values are then cleared and IS_PENDING is set to 0, which makes the image visible. If the
     * insert returns null, nothing is written or updated and null is returned.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun saveImageQ(fileName: String, bitmap: Bitmap?): Uri? {
        val fileNameWithExtension = "$fileName.jpg"

        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileNameWithExtension)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        var uri: Uri? = null
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)?.also {
            uri = it
            contentResolver.openOutputStream(it)?.use {
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
        }
        contentValues.clear()
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
        uri?.let {
            contentResolver.update(it, contentValues, null, null)
        }
        return uri
    }

    /**
     * Writes to the public Pictures directory and replaces any file of the same name. The path is
     * scanned so the gallery indexes it, and a FileProvider content uri is returned. The authority
     * must match a provider declared in the manifest whose paths cover this file; otherwise
     * getUriForFile throws IllegalArgumentException.
     */
    fun saveImageLegacy(
        context: Context,
        fileName: String,
        bitmap: Bitmap?
    ): Uri {
        val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        imagesDir.mkdirs()

        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "$fileName.jpg")
        if (file.exists()) {
            file.delete()
        }
        val fos = FileOutputStream(file)
        fos.use {
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }

        MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), null, null)
        return FileProvider.getUriForFile(context, "com.melnevex.tunwalai.android.provider", file)
    }

    /**
     * Starts six collectors in lifecycleScope, and each runs until the activity is destroyed.
     * StateFlow collectors get the current value right away, so the preview is styled as soon as
     * they start.
     */
    private fun observe() {
        lifecycleScope.launch {
            promoteTemplateViewModel.backgroundStateFlow.collect { state ->
                when (state.themeMode) {
                    ThemeMode.Light -> {
                        binding.textViewTitle.setTextColor(colorBlack)
                        binding.textViewType.setTextColor(colorBlack)
                        binding.textViewOwnersName.setTextColor(colorBlack)
                        binding.editTextCustomMessage.setTextColor(colorBlack)
                        binding.textViewUpdatedAt.setTextColor(colorBlack)
                        binding.textViewIntroduction.setTextColor(colorBlack)

                        updatePromoteTemplateLogo(ThemeMode.Light)
                        promoteTemplateStatAdapter.setStatColor(
                            PromoteTemplateStatAdapter.StatColor(
                                ContextCompat.getColor(this@PromoteTemplateActivity, com.melnevex.shared.models.R.color.colorTunwalaiPrimary),
                                ContextCompat.getColor(this@PromoteTemplateActivity, R.color.colorStatRoundBgLight),
                                ContextCompat.getColor(this@PromoteTemplateActivity, R.color.colorStatBarBgLight)
                            )
                        )
                    }
                    ThemeMode.Dark -> {
                        binding.textViewTitle.setTextColor(colorWhite)
                        binding.textViewType.setTextColor(colorWhite)
                        binding.textViewOwnersName.setTextColor(colorWhite)
                        binding.editTextCustomMessage.setTextColor(colorWhite)
                        binding.textViewUpdatedAt.setTextColor(colorWhite)
                        binding.textViewIntroduction.setTextColor(colorWhite)

                        updatePromoteTemplateLogo(ThemeMode.Dark)
                        promoteTemplateStatAdapter.setStatColor(
                            PromoteTemplateStatAdapter.StatColor(
                                ContextCompat.getColor(this@PromoteTemplateActivity, com.melnevex.shared.models.R.color.colorTunwalaiPrimary),
                                ContextCompat.getColor(this@PromoteTemplateActivity, R.color.colorStatRoundBgDark),
                                ContextCompat.getColor(this@PromoteTemplateActivity, R.color.colorStatBarBgDark)
                            )
                        )
                    }
                }
                Glide.with(this@PromoteTemplateActivity).load(state.backgroundImageUrl).into(binding.imageViewBackground)
                // The item overlay is hidden when its url is empty, but Glide is still asked to
                // load it.
                binding.imageViewBackgroundItem.isVisible = state.itemImageUrl.isNotEmpty()
                Glide.with(this@PromoteTemplateActivity).load(state.itemImageUrl).into(binding.imageViewBackgroundItem)
            }
        }
        lifecycleScope.launch {
            promoteTemplateViewModel.infoTypeStateFlow.collect { type ->
                binding.textViewIntroduction.isVisible = (type == InfoType.Introduction)
                binding.recyclerViewStat.isVisible =
                    type == InfoType.NovelStat || type == InfoType.EbookStat || type == InfoType.ComicStat
                binding.textViewUpdatedAt.isVisible =
                    type == InfoType.NovelStat || type == InfoType.EbookStat || type == InfoType.ComicStat || type == InfoType.Review
                binding.layoutRating.isVisible = type == InfoType.Review
                binding.editTextCustomMessage.isVisible = type == InfoType.CustomMessage
                // Rechecked here because the icon's visibility also depends on the info type.
                checkIconVisible(binding.editTextCustomMessage.hasFocus())
            }
        }
        lifecycleScope.launch {
            promoteTemplateViewModel.badgeStateFlow.collect {
                // The badge is hidden for BadgeType.Nothing. Its text, icon and tint are set on
                // every emission anyway.
                binding.badgePromote.isVisible = it.type != BadgeType.Nothing
                binding.badgePromote.setText(it.type.text)
                binding.badgePromote.drawableStart(it.type.badgeDrawable)
                binding.badgePromote.background.setTint(ContextCompat.getColor(this@PromoteTemplateActivity, it.color.resId))
            }
        }
        lifecycleScope.launch {
            promoteTemplateViewModel.ratioStateFlow.collect { ratio ->
                binding.imageViewCover.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // The ratio string is assigned as-is, so it must be in a form ConstraintLayout
                    // parses as a dimension ratio, such as "16:9".
                    dimensionRatio = ratio.ratio
                }
            }
        }
        lifecycleScope.launch {
            // Relies on initView having inflated the toolbar menu before observe() starts.
            promoteTemplateViewModel.enabledResetState.collect { enabled ->
                binding.toolbar.menu.findItem(R.id.actionReset).isEnabled = enabled
            }
        }
        lifecycleScope.launch {
            promoteTemplateViewModel.storyTypeStateFlow.collect { type ->
                binding.toolbar.title = when (type) {
                    StoryType.Ebook -> getString(R.string.promote_template_ebook_title)
                    StoryType.Comic -> getString(R.string.promote_template_comic_title)
                    else -> getString(R.string.promote_template_novel_title)
                }
            }
        }
    }

    /**
     * Novels use separate light and dark logo drawables. Any tint left by an earlier non-novel
     * call is cleared first. Other story types show the empty logo, tinted with the primary color
     * in light mode and white in dark mode.
     */
    fun updatePromoteTemplateLogo(themeMode: ThemeMode) {
        if (promoteTemplateViewModel.storyTypeStateFlow.value == StoryType.Novel) {
            binding.imageViewLogo.clearColorFilter()
            binding.imageViewLogo.setImageResource(
                when (themeMode) {
                    ThemeMode.Light -> {
                        R.drawable.promote_tunwalai_logo_light
                    }
                    ThemeMode.Dark -> {
                        R.drawable.promote_tunwalai_logo_dark
                    }
                }
            )
        } else {
            binding.imageViewLogo.setImageResource(R.drawable.promote_tunwalai_logo_empty)
            binding.imageViewLogo.setColorFilter(
                when (themeMode) {
                    ThemeMode.Light -> {
                        ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTunwalaiPrimary)
                    }
                    ThemeMode.Dark -> {
                        colorWhite
                    }
                }
            )
        }
    }

    /**
     * Without a stored user id, no background list is requested.
     */
    fun getPromoteTemplateBackgroundList() {
        val userId = UserStorage.getMelnevexIdOrNull() ?: return
        promoteTemplateViewModel.getPromoteTemplateBackgroundList(userId)
    }

    /**
     * Raising the keyboard makes the insets listener push the custom message fragment.
     */
    private fun showKeyboard() {
        WindowCompat.getInsetsController(window, binding.root).show(WindowInsetsCompat.Type.ime())
    }

    /**
     * A blank custom message falls back to InfoType.Nothing, which also hides the empty editor in
     * the preview.
     */
    override fun onInformationConfigClosed() {
        if (promoteTemplateViewModel.infoTypeStateFlow.value == InfoType.CustomMessage) {
            if (binding.editTextCustomMessage.text.isNullOrBlank()) {
                promoteTemplateViewModel.setInformationType(InfoType.Nothing)
            }
        }
    }

    /**
     * Hiding the keyboard makes the insets listener pop the custom message fragment.
     */
    override fun onCustomMessageClosed() {
        WindowCompat.getInsetsController(window, binding.root).hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * Each menu item replaces the container with its config fragment under the "BACKSTACK_CONFIG"
     * name, the same name checkMainConfigFragment pops back through.
     */
    override fun onClick(menu: MainTemplateConfigFragment.Menu) {
        when (menu) {
            MainTemplateConfigFragment.Menu.Ratio -> {
                supportFragmentManager.beginTransaction().apply {
                    this.replace(binding.fragmentContainer.id, ConfigPromoteTemplateRatioFragment.newInstance())
                    this.addToBackStack("BACKSTACK_CONFIG")
                    this.commit()
                }
            }
            MainTemplateConfigFragment.Menu.Background -> {
                supportFragmentManager.beginTransaction().apply {
                    this.replace(binding.fragmentContainer.id, ConfigPromoteTemplateBackgroundFragment.newInstance())
                    this.addToBackStack("BACKSTACK_CONFIG")
                    this.commit()
                }
            }
            MainTemplateConfigFragment.Menu.Information -> {
                supportFragmentManager.beginTransaction().apply {
                    this.replace(binding.fragmentContainer.id, ConfigPromoteTemplateInformationFragment.newInstance())
                    this.addToBackStack("BACKSTACK_CONFIG")
                    this.commit()
                }
            }
            MainTemplateConfigFragment.Menu.PromoteBadge -> {
                supportFragmentManager.beginTransaction().apply {
                    this.replace(binding.fragmentContainer.id, ConfigPromoteTemplateBadgeFragment.newInstance())
                    this.addToBackStack("BACKSTACK_CONFIG")
                    this.commit()
                }
            }
        }
    }

    /**
     * super is called only while the main config fragment is on top. On any other fragment the
     * back press is ignored here.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) is MainTemplateConfigFragment) {
            super.onBackPressed()
        }
    }

    companion object
}

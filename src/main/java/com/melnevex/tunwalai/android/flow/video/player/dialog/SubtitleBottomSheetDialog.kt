package com.melnevex.tunwalai.android.flow.video.player.dialog

import androidx.core.view.ViewCompat
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.video.player.adapter.HlsMasterInfo
import com.melnevex.tunwalai.android.flow.video.player.dialog.adapter.SimpleTextAdapter
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.Cache
import com.melnevex.tunwalai.android.utils.LanguageSynonyms
import com.melnevex.tunwalai.android.view.StrokeTextView

/**
 * Views are looked up before the null check, so a layout missing any of these ids fails even when
 * no track info was supplied.
 */
@Suppress("DEPRECATION")
class SubtitleBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Must be assigned before the view is created; if it is still null, onViewCreated returns
     * early, leaving the slider unconfigured, the list without an adapter and subtitleAdapter
     * uninitialized.
     */
    var hlsMasterInfo: HlsMasterInfo? = null


    /**
     * Receives the clicked list entry as shown: either the fixed first label or a unified language
     * key, not a raw track entry.
     */
    var onSubtitleSelected: ((trackId: String) -> Unit)? = null

    var onTextSizeChanged: ((Float) -> Unit)? = null

    var onDismissChange: (() -> Unit)? = null

    /**
     * Read only once, when the adapter is built, so later changes do not update the highlighted
     * row.
     */
    var currentSubtitle: String? = null

    /**
     * Reading this before onViewCreated finishes, or after the early return for null
     * hlsMasterInfo, throws UninitializedPropertyAccessException.
     */
    lateinit var subtitleAdapter: SimpleTextAdapter

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogCustom
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Whatever this layout is named, it must contain the four view ids looked up in
        // onViewCreated.
        return inflater.inflate(
            R.layout.dialog_playback_speed_content,
            container,
            false,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val textSizePriview = ViewCompat.requireViewById<StrokeTextView>(view, R.id.textSizePriview)
        val listSubtitles = ViewCompat.requireViewById<RecyclerView>(view, R.id.listSubtitles)
        val subtitlePreviewLayout = ViewCompat.requireViewById<LinearLayout>(view, R.id.subtitlePreviewLayout)
        val sliderSubtitleSize = ViewCompat.requireViewById<Slider>(view, R.id.sliderSubtitleSize)

        val hlsMasterInfo = hlsMasterInfo ?: return

        // Use all subtitle groups to get tracks, then deduplicate by unifyKey
        val allSubtitleTracks = hlsMasterInfo.subtitleGroups.values.flatten()

        // Collapsing to a set means two tags from the same synonym set show up as one row; a null
        // language becomes an empty string and stays empty unless a synonym set contains it.
        val subtitleKey = allSubtitleTracks
            .map { findUnifyKey(it.language?.lowercase() ?: "") }
            .toSet()

        // The fixed label always sits at index 0, so the list has one more row than there are
        // distinct keys.
        val languageList = mutableListOf("\u0e44\u0e21\u0e48\u0e43\u0e2a\u0e48\u0e04\u0e33\u0e1a\u0e23\u0e23\u0e22\u0e32\u0e22")
        languageList.addAll(subtitleKey)


        // The slider position, not the pixel size, is restored from Cache.
        sliderSubtitleSize.value = Cache.videoSubtitleTextSizeSlider

        // Labels show the text size a position yields, e.g. position 3 shows "35"; any other value
        // shows the raw float.
        sliderSubtitleSize.setLabelFormatter { value ->
            value.toInt().let {
                when (it) {
                    0 -> "24"
                    1 -> "28"
                    2 -> "32"
                    3 -> "35"
                    4 -> "38"
                    else -> value.toString()
                }
            }
        }

        // Each change shows the preview, stores both the size and the position in Cache, then
        // notifies the caller, e.g. 3f gives 35f.
        sliderSubtitleSize.addOnChangeListener { _, value, _ ->

            textSizePriview.visible()
            subtitlePreviewLayout.visible()

            when (value) {
                0f -> {
                    textSizePriview.textSize = 24f
                    Cache.videoSubtitleTextSize = 24f
                    Cache.videoSubtitleTextSizeSlider = value
                    onTextSizeChanged?.invoke(24f)
                }
                1f -> {
                    textSizePriview.textSize = 28f
                    Cache.videoSubtitleTextSize = 28f
                    Cache.videoSubtitleTextSizeSlider = value
                    onTextSizeChanged?.invoke(28f)
                }

                2f -> {
                    textSizePriview.textSize = 32f
                    Cache.videoSubtitleTextSize = 32f
                    Cache.videoSubtitleTextSizeSlider = value
                    onTextSizeChanged?.invoke(32f)
                }

                3f -> {
                    textSizePriview.textSize = 35f
                    Cache.videoSubtitleTextSize = 35f
                    Cache.videoSubtitleTextSizeSlider = value
                    onTextSizeChanged?.invoke(35f)
                }


                4f -> {
                    textSizePriview.textSize = 38f
                    Cache.videoSubtitleTextSize = 38f
                    Cache.videoSubtitleTextSizeSlider = value
                    onTextSizeChanged?.invoke(38f)
                }

                else -> {
                    textSizePriview.textSize = 32f
                    Cache.videoSubtitleTextSize = 32f
                    Cache.videoSubtitleTextSizeSlider = 2f
                    onTextSizeChanged?.invoke(32f)
                }
            }
        }

        // A click runs the selection callback first, then saves the entry to Cache, then
        // dismisses, so onDismissChange fires after onSubtitleSelected.
        subtitleAdapter = SimpleTextAdapter(
            items = languageList,
            onItemClick = { _, item ->
                onSubtitleSelected?.invoke(item)
                Cache.videoSubtitle = item
                this@SubtitleBottomSheetDialog.dismiss()
            },
            currentItem = currentSubtitle,
            isLtr = true
        )

        listSubtitles.apply {
            layoutManager = LinearLayoutManager(this@SubtitleBottomSheetDialog.context, LinearLayoutManager.VERTICAL, false)
            adapter = subtitleAdapter
        }
    }

    /**
     * Scans the synonym map in its iteration order and returns the first key whose set holds the
     * lowercased tag; with no match the input is returned as given.
     */
    fun findUnifyKey(language: String): String {
        val synonyms = LanguageSynonyms.synonymsMap
        val lowerLang = language.lowercase()

        for ((unifyLang, synonymSet) in synonyms) {
            if (synonymSet.contains(lowerLang)) {
                return unifyLang
            }
        }
        return language
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val insetDimDialog = super.onCreateDialog(savedInstanceState)
        // Lighter dimming behind the sheet than the platform default.
        insetDimDialog.window?.setDimAmount(0.3f)
        return insetDimDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the superclass dismiss handling, including when dismissal follows a list
        // click.
        onDismissChange?.invoke()
        super.onDismiss(dialog)
    }
}

/*
 * Builds and shows a bottom-sheet menu from a fixed list of rows. The setters store header values
 * in fields and return the same instance, so they chain. They must run before a create call, which
 * reads the fields once while it builds the view. Every create variant goes through show and
 * differs only in whether the header and cancel row appear, which text fills the subtitle and
 * update lines, and how the tapped row is reported. Each call inflates a new dialog, so calling
 * create twice shows two sheets.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet

import androidx.core.view.ViewCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.voicesdk.widget.actionsheet.callback.ActionSheetRecyclerViewListener

/**
 * A bottom-sheet menu of ActionSheetModel rows. The setters fill the optional header (cover, title,
 * writer or latest chapter, latest update); the create functions show the sheet and report the
 * tapped row, then close it.
 *
 * - create: header and cancel row
 * - createMyStory: header with latest chapter and update in place of the writer, and cancel row
 * - createNoHeader: cancel row, no header
 * - createNoHeaderCancel: rows only
 */
class ActionSheet(private val context: Context, private val items: List<ActionSheetModel>) {

    /** Told the model of the tapped row. */
    interface Listener {
        fun action(actionSheetModel: ActionSheetModel)
    }

    /**
     * Null leaves each row's label color as the item adapter sets it. When set, it applies only to
     * rows whose model has a null color.
     */
    private var colorData: Int? = null
    /**
     * Null keeps the cancel label's color from the layout.
     */
    private var colorTitleCancel: Int? = null
    private var title: String = ""
    /**
     * An empty string here, or in latestChapter or latestUpdate, hides the line it fills, because
     * show hides an empty subtitle or update.
     */
    private var writerName: String = ""
    /**
     * Null or empty hides the cover instead of loading it.
     */
    private var imageUrl: String? = null
    private var latestChapter: String = ""
    private var latestUpdate: String = ""

    /**
     * Each setter returns this same instance so calls chain. A value takes effect only in a create
     * call made after it.
     */
    fun setColorData(color: Int): ActionSheet = apply { colorData = color }

    fun setColorTitleCancel(color: Int): ActionSheet = apply { colorTitleCancel = color }

    fun setTitle(title: String): ActionSheet = apply { this.title = title }

    fun setWriterName(writerName: String): ActionSheet = apply { this.writerName = writerName }

    fun setImageUrl(imageUrl: String?): ActionSheet = apply { this.imageUrl = imageUrl }

    fun setLatestChapter(latestChapter: String): ActionSheet = apply { this.latestChapter = latestChapter }

    fun setLatestUpdate(latestUpdate: String): ActionSheet = apply { this.latestUpdate = latestUpdate }

    /**
     * The writer name fills the subtitle line. The update line stays hidden because an empty
     * update is passed.
     */
    fun create(callBack: ActionSheetCallBack): BottomSheetDialog =
        show(showHeader = true, subtitle = writerName, update = "", showCancel = true, onSelect = callBack::data)

    /**
     * The latest chapter takes the subtitle line in place of the writer, and the latest update
     * fills the third line.
     */
    fun createMyStory(callBack: ActionSheetCallBack): BottomSheetDialog =
        show(showHeader = true, subtitle = latestChapter, update = latestUpdate, showCancel = true, onSelect = callBack::data)

    fun createNoHeader(callBack: ActionSheetCallBack): BottomSheetDialog =
        show(showHeader = false, subtitle = "", update = "", showCancel = true, onSelect = callBack::data)

    fun createNoHeaderCancel(callBack: ActionSheetCallBack): BottomSheetDialog =
        show(showHeader = false, subtitle = "", update = "", showCancel = false, onSelect = callBack::data)

    /**
     * This overload takes a Listener instead of a callback. It drops the row position, so action
     * receives only the tapped model.
     */
    fun createNoHeaderCancel(listener: Listener): BottomSheetDialog =
        show(showHeader = false, subtitle = "", update = "", showCancel = false) { model, _ -> listener.action(model) }

    private fun show(
        showHeader: Boolean,
        subtitle: String,
        update: String,
        showCancel: Boolean,
        onSelect: (ActionSheetModel, Int) -> Unit,
    ): BottomSheetDialog {
        // A fresh dialog and view are built on every call, and the listeners below close over this
        // dialog.
        val dialog = BottomSheetDialog(context)
        // The view is inflated without a parent because the dialog receives it through
        // setContentView below.
        val view = LayoutInflater.from(context).inflate(R.layout.action_sheet_dialog, null, false)

        val header = ViewCompat.requireViewById<View>(view, R.id.layoutActionSheetHeader)
        // Header views are filled only when the header is shown. A hidden header keeps whatever
        // the layout holds.
        if (showHeader) {
            header.visibility = View.VISIBLE
            ViewCompat.requireViewById<TextView>(view, R.id.textViewActionSheetTitle).text = title
            ViewCompat.requireViewById<TextView>(view, R.id.textViewActionSheetSubtitle).apply {
                text = subtitle
                visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
            }
            ViewCompat.requireViewById<TextView>(view, R.id.textViewActionSheetUpdate).apply {
                text = update
                visibility = if (update.isEmpty()) View.GONE else View.VISIBLE
            }
            val cover = ViewCompat.requireViewById<ImageView>(view, R.id.imageViewActionSheetCover)
            if (imageUrl.isNullOrEmpty()) {
                cover.visibility = View.GONE
            } else {
                // Glide loads the cover into the view, with the load tied to the sheet's context.
                Glide.with(context).load(imageUrl).into(cover)
            }
        } else {
            header.visibility = View.GONE
        }

        // The adapter gets a copy of items, while the color listener below looks up items by
        // adapter position. Both therefore rely on the same order.
        val adapter = ActionSheetRecyclerViewAdapter(items.toMutableList(), R.layout.action_sheet_item)
        adapter.setActionSheetListener(object : ActionSheetRecyclerViewListener {
            override fun onclick(model: ActionSheetModel, position: Int) {
                // The sheet is dismissed first, and then the tapped row is reported along with its
                // adapter position.
                dialog.dismiss()
                onSelect(model, position)
            }
        })
        ViewCompat.requireViewById<RecyclerView>(view, R.id.recyclerViewActionSheet).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // Rows whose model sets no color of its own take colorData for their label.
            colorData?.let { color ->
                addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(child: View) {
                        // A child with no adapter position yields NO_POSITION and is skipped. The
                        // listener runs again whenever a recycled row reattaches. Example: if row
                        // 2's model color is null, it gets colorData, while a row with its own
                        // color keeps that color.
                        val position = getChildAdapterPosition(child)
                        if (position != RecyclerView.NO_POSITION && items[position].color == null) {
                            // The ?. skips any row whose layout has no R.id.textView.
                            child.findViewById<TextView>(R.id.textView)?.setTextColor(color)
                        }
                    }

                    override fun onChildViewDetachedFromWindow(child: View) = Unit
                })
            }
        }

        // Tapping cancel only dismisses the sheet; no callback or listener is told.
        ViewCompat.requireViewById<TextView>(view, R.id.textViewActionSheetCancel).apply {
            visibility = if (showCancel) View.VISIBLE else View.GONE
            colorTitleCancel?.let { setTextColor(it) }
            setOnClickListener { dialog.dismiss() }
        }

        // The content is set before show, so the sheet opens filled. The dialog is returned so the
        // caller can dismiss it.
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }
}

/*
 * Shows a frameless popup menu of action rows anchored to a given view, with an arrow pointing at
 * it. newInstance stores the anchor, while setListMenu and setListener supply the items and the
 * callback, all before the view is created. onViewCreated then builds one row per item. After
 * layout, the measured popup size decides whether the popup opens below or above the anchor. The
 * window is then moved there and the arrow is shifted horizontally.
 */
package com.melnevex.lib.chatnovel.fragments

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.melnevex.lib.chatnovel.customview.itemview.QuickActionItemView
import com.melnevex.lib.chatnovel.databinding.QuickDialogFragmentBinding

class QuickDialogFragment : DialogFragment() {

    private lateinit var objectView: View
    /**
     * Read only by createItem during onViewCreated, so items set after that are not shown.
     */
    private val listAction = arrayListOf<ActionItem>()

    private var binding: QuickDialogFragmentBinding? = null

    private var positionDialogX: Int = 0
    private var positionDialogY: Int = 0
    private lateinit var contextInput: Context
    /**
     * Being lateinit, it must be set before any row is clicked.
     */
    private lateinit var listener: OnActionSelectListener

    fun setListener(listener: OnActionSelectListener) {
        this.listener = listener
    }

    companion object {
        fun newInstance(
                context: Context,
                objectView: View
        ): QuickDialogFragment {
            return QuickDialogFragment().also {
                it.contextInput = context
                it.objectView = objectView
            }
        }
    }

    class ActionItem(val res: Int, val text: String, val subtext: String?)

    interface OnActionSelectListener {
        fun onSelected(position: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = QuickDialogFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // objectView, the items and the listener are not kept when the system recreates the
        // dialog, so a dialog that did not come from newInstance is closed.
        if (!::objectView.isInitialized) {
            dismiss()
            return
        }
        initInstance(view)
    }

    fun initList() {
    }

    override fun onStart() {
        super.onStart()
        // Reassigning the attributes applies the dim change. setDialogPosition later clears
        // FLAG_DIM_BEHIND, so the full dim lasts only until the popup is placed.
        dialog?.window?.attributes?.dimAmount = 1.0F
        dialog?.window?.attributes = dialog?.window?.attributes
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun initInstance(view: View) {
        createItem(view)
        // Posted so the layout has been measured first; before that, height and width read 0.
        view.post {
            val dialogHeight = binding?.allLayoutInDialog?.height ?: 0
            val dialogWidth = binding?.allLayoutInDialog?.width ?: 0
            calculatePosition(dialogHeight, dialogWidth)
        }
    }

    fun createItem(view: View) {
        var position = 0
        listAction.forEach {
            val eachItemMoreFile = QuickActionItemView(requireContext())
            eachItemMoreFile.setInfo(it.res, it.text)
            // Each row's position is its index in listAction, which onSelected receives back.
            eachItemMoreFile.position = position++
            eachItemMoreFile.setOnClickListener {
                listener.onSelected(eachItemMoreFile.position)
            }
            binding?.container?.addView(eachItemMoreFile)
        }
    }

    fun setListMenu(listAction: List<ActionItem>) {
        this.listAction.clear()
        this.listAction.addAll(listAction)
        initList()
    }

    fun getScreenWidth(): Int {
        // Pixel sizes of the whole display, taken from system resources rather than this
        // fragment's context.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    fun calculatePosition(dialogHeight: Int, dialogWidth: Int) {
        val location = IntArray(2)
        objectView.getLocationOnScreen(location)
        val positionXObjectView = location[0]
        val positionYObjectView = location[1]

        // Opens above when the space from the anchor's top to the screen bottom is smaller than
        // the popup. Example: with screen height 2000, anchor y 1700 and popup height 500, 300 <
        // 500, so y = 1200 and the bottom arrow shows. With anchor y 1000, the popup starts at
        // 1000 with the top arrow.
        if (getScreenHeight() - positionYObjectView < dialogHeight) {
            setArrowPointToBottom()
            positionDialogX = positionXObjectView
            positionDialogY = positionYObjectView - dialogHeight
            setPositionXArrow(dialogWidth, binding?.arrowBottom, positionXObjectView)
        } else {
            setArrowPointToTop()
            positionDialogX = positionXObjectView
            positionDialogY = positionYObjectView
            setPositionXArrow(dialogWidth, binding?.arrowTop, positionXObjectView)
        }
        setDialogPosition(positionDialogX, positionDialogY)
    }

    fun setDialogPosition(x: Int, y: Int) {
        val window: Window? = dialog?.window
        val windowLayoutParams: WindowManager.LayoutParams? = window?.attributes
        // TOP|START gravity makes x and y offsets from the top-left corner.
        windowLayoutParams?.gravity = Gravity.TOP or Gravity.START
        windowLayoutParams?.y = y
        windowLayoutParams?.x = x
        dialog?.window?.attributes = windowLayoutParams
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    fun setArrowPointToTop() {
        binding?.arrowBottom?.visibility = View.GONE
        binding?.arrowTop?.visibility = View.VISIBLE
    }

    fun setArrowPointToBottom() {
        binding?.arrowBottom?.visibility = View.VISIBLE
        binding?.arrowTop?.visibility = View.GONE
    }

    fun setPositionXArrow(dialogWidth: Int, arrow: ImageView?, positionXObjectView: Int) {
        // When the popup would pass the right edge, the arrow moves by the overflow. Example: with
        // screen width 1080, popup width 400 and anchor x 900, 900 > 680, so arrow x is 220.
        // Otherwise the arrow sits at a quarter of its own width.
        if (positionXObjectView > getScreenWidth() - dialogWidth) {
            arrow?.x = (positionXObjectView.toFloat() - (getScreenWidth() - dialogWidth).toFloat())

        } else {
            if (arrow != null) arrow.x = (arrow.width * 0.25f)
        }
    }
}

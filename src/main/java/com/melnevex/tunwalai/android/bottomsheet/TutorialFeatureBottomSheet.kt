/*
 * Shows a bottom sheet that cannot be dragged and pages through a fixed list of five tutorial
 * slides in a ViewPager, with Next and Back buttons and a page indicator. newInstance stores the
 * info-mode flag in the arguments Bundle. onCreateView inflates the binding, and then
 * onViewCreated calls initView, which fills the adapter and wires every listener, so the binding
 * must exist before initView runs. In info mode a close icon is shown, and finishing the last
 * slide only dismisses the sheet. Outside info mode, finishing the last slide also calls
 * listener.onNext.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.tunwalai.android.adapter.GIFBannerPagerAdapter
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetTutorialFeatureBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.model.intro_features.TutorialFeatureModel
import com.melnevex.tunwalai.android.utils.Util
import com.tapjoy.sdk.R

@StabilityInferred(parameters = 0)
class TutorialFeatureBottomSheet: BaseBottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; initView and every click handler read it, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: BottomSheetTutorialFeatureBinding

    /**
     * Lazy because requireContext only succeeds once the fragment is attached; the adapter is
     * first touched in initView, after that point.
     */
    val mAdapter by lazy {
        GIFBannerPagerAdapter(requireContext())
    }

    /**
     * Read once on first access and cached; when there are no arguments or the key is absent, the
     * flag is false.
     */
    val isInfoOpen: Boolean by lazy { arguments?.getBoolean(KEY_IS_INFO_OPEN) ?: false }
    /**
     * Set by the host after construction; it is not saved in the arguments, so a sheet the system
     * recreates has no listener until the host sets it again.
     */
    var listener: Listener? = null

    companion object {
        private const val KEY_IS_INFO_OPEN = "key_is_info_open"

        /**
         * isInfoOpen is kept in the arguments Bundle, so a sheet the system recreates keeps it.
         */
        fun newInstance(isInfo: Boolean) = TutorialFeatureBottomSheet().apply {
            arguments = Bundle().apply { putBoolean(KEY_IS_INFO_OPEN, isInfo) }
        }
    }

    /**
     * onNext is called only when Next is pressed on the last slide outside info mode, right after
     * dismiss().
     */
    interface Listener {
        fun onNext()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetTutorialFeatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        (dialog as BottomSheetDialog).behavior.isDraggable = false

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    override fun getTheme(): Int {
      return R.style.BottomSheetDialogTheme
    }

    fun initView() {
        val list = mutableListOf(
            TutorialFeatureModel(
                2131230958,
                "โหมดอ่านต่อเนื่อง",
                "เปิดโหมดอ่านต่อเนื่องได้ที่ไอคอนมุมขวาบนเลือกเปิดการตั้งค่าเพื่อเริ่มใช้งาน"
            ),
            TutorialFeatureModel(
                2131230959,
                "เลือกเปย์ได้ง่ายๆ",
                "สามารถตั้งค่าได้ว่าจะปลดล็อกด้วยกุญแจหรือเหรียญ หากจำนวนกุญแจไม่เพียงพอ หรือเป็นตอนที่ไม่รองรับกุญแจ จะเปิดอ่านต่อด้วยเหรียญอัตโนมัติ"
            ),
            TutorialFeatureModel(
                2131230960,
                "อ่านฟินไม่สะดุด",
                "เมื่อเลื่อนถึงตอนต่อไป ระบบจะปลดล็อกตอนให้ทันที ไม่ต้องออกไปที่หน้าปลดล็อกตอน"
            ),
            TutorialFeatureModel(
                2131230961,
                "มีสัญลักษณ์บอกสถานะ",
                "ถ้ากำลังเปิดโหมดอ่านต่อเนื่องอยู่ จะมีสัญลักษณ์เครื่องหมายถูกที่ไอคอนโหมดอ่านต่อเนื่อง"
            ),
            TutorialFeatureModel(
                2131230962,
                "ปิดโหมดอ่านต่อเนื่องอัตโนมัติ",
                "ไม่ต้องกลัวว่าจะลืมปิด เพราะโหมดอ่านต่อเนื่องจะปิดอัตโนมัติทุกครั้งที่ออกจากหน้านิยาย",
                true
            ))

        val size = list.size

        mAdapter.bindData(list)
        binding.imageViewClose.visibility = if(isInfoOpen) View.VISIBLE else View.GONE
        // A limit equal to the slide count keeps every page attached, so no slide is rebuilt while
        // paging back and forth.
        binding.viewPager.offscreenPageLimit = list.size
        binding.viewPager.adapter = mAdapter
        binding.viewPager.currentItem = 0
        binding.viewPagerIndicator.visibility = if(size > 0) View.VISIBLE else View.GONE
        binding.viewPagerIndicator.setUpWithViewPager(binding.viewPager)
        binding.viewPagerIndicator.mItemCount = size


        binding.buttonNext.setOnClickListener {
            val currentIndex = binding.viewPager.currentItem
            // The index is captured before the move. Example with five slides: pressing Next on
            // index 4 requests 5, which ViewPager clamps to the last page, and the captured 4
            // equals size - 1, so the check below dismisses the sheet.
            binding.viewPager.currentItem = if (currentIndex <= size) currentIndex + 1 else currentIndex
            if (currentIndex == size - 1) {
                dismiss()
                if(!isInfoOpen){
                    listener?.onNext()
                }
            }
        }

        binding.buttonBack.setOnClickListener {
            val currentIndex = binding.viewPager.currentItem
            // On index 0 this requests -1, which ViewPager clamps to 0.
            binding.viewPager.currentItem = if (currentIndex >= 0) currentIndex - 1 else currentIndex
        }

        binding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Runs only when the selected page changes, so these button states follow paging, not
            // the initial layout.
            override fun onPageSelected(position: Int) {
                if (position > 0) {
                    binding.buttonBack.visible()
                } else if (position <= 0) {
                    binding.buttonBack.gone()
                }

                // On the last page the Next button shows the ok string resource instead of the
                // fixed label.
                binding.buttonNext.text = if (position == mAdapter.count - 1) getString(R.string.ok) else "ถัดไป"
            }

        })

        binding.imageViewClose.setOnClickListener {
            dismiss()
        }

        mAdapter.setListener(object: GIFBannerPagerAdapter.Listener{
            override fun moreDetail() {
                // Opens the link held in this string resource through the custom-tab helper.
                Util.launchChromeCustomTabIfSupported(requireContext(), getString(2132018150))
            }
        })
    }
}

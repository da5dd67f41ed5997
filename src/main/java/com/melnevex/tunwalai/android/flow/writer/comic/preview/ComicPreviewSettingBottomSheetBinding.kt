/*
 * Wraps the generated bind call as a plain (View) -> binding function, so it can be passed
 * wherever such a function is expected.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.preview

import android.view.View

import com.melnevex.tunwalai.android.databinding.BottomSheetComicPreviewSettingBinding

object ComicPreviewSettingBottomSheetBinding : (View) -> BottomSheetComicPreviewSettingBinding {

    override fun invoke(view: View): BottomSheetComicPreviewSettingBinding {
        return BottomSheetComicPreviewSettingBinding.bind(view)
    }
}

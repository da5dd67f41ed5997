package com.melnevex.library.writer.novel.spans

import android.view.View
import com.melnevex.shared.models.novel.model.SegmentWidget

/**
 * A widget placed in the writer's text: the view that shows it and the segment it is saved as.
 * The editor keeps the text position free with a WidgetSpan and lays this view over it.
 */
open class WidgetItem(val view: View, val segment: SegmentWidget)

package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.utils.DateUtils

// Orders by update date, newest first; unparsable dates sort last
class UpdateDateDescendingComparator : Comparator<ReqUpdateNovelBody> {
    override fun compare(a: ReqUpdateNovelBody, b: ReqUpdateNovelBody): Int {
        // Passing b before a reverses the natural order. compareValues ranks null lowest, so the
        // reversal puts nulls last.
        return compareValues(DateUtils.parseToDate(b.updateDate), DateUtils.parseToDate(a.updateDate))
    }
}

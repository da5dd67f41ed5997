/*
 * Orders paragraph reaction menu entries by ascending seq; equal seq values compare as 0, so a
 * stable sort keeps their incoming order.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionMenuInfo

class ParagraphReactionSeqComparator : Comparator<ParagraphReactionMenuInfo> {
    override fun compare(
        firstItem: ParagraphReactionMenuInfo,
        secondItem: ParagraphReactionMenuInfo,
    ): Int = compareValues(firstItem.seq, secondItem.seq)
}

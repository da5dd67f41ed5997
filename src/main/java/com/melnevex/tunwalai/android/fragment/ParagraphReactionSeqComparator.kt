package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionMenuInfo

/**
 * Orders reaction menu items by ascending seq.
 */
class ParagraphReactionSeqComparator : Comparator<ParagraphReactionMenuInfo> {
    override fun compare(
        o1: ParagraphReactionMenuInfo,
        o2: ParagraphReactionMenuInfo,
    ): Int = compareValues(o1.seq, o2.seq)
}

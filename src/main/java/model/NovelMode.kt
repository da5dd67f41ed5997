package model

/**
 * How a novel is read: as a page of text (NOVEL) or bubble by bubble (NOVEL_TAP). position is
 * the number kept in the preferences.
 */
enum class NovelMode(val position: Int) {
    NOVEL(0),
    NOVEL_TAP(1);

    companion object {
        /** The mode kept under a position; any unknown number reads as NOVEL. */
        fun getNovelMode(position: Int): NovelMode = values().firstOrNull { it.position == position } ?: NOVEL
    }
}

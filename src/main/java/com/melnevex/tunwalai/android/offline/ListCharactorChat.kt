/*
 * A mutable holder for a CharacterInfo list that starts out empty.
 */
package com.melnevex.tunwalai.android.offline

import com.melnevex.shared.models.CharacterInfo

class ListCharactorChat {
    var list: List<CharacterInfo> = emptyList()
}

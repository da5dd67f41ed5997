/*
 * Keeps the reaction_available table in Room: it reads rows ordered by seq and swaps the whole
 * list in one transaction, so the delete and the insert commit together.
 */
package com.melnevex.tunwalai.android.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.melnevex.shared.models.reaction.ReactionAvailableEntity

@Dao
abstract class ReactionAvailableDao {
    @Query("SELECT * FROM reaction_available ORDER BY seq ASC")
    abstract suspend fun getReactionAvailableList(): List<ReactionAvailableEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertReactionAvailableList(reactions: List<ReactionAvailableEntity>)

    @Query("DELETE FROM reaction_available")
    abstract suspend fun deleteReactionAvailableList()

    @Transaction
    open suspend fun replaceReactionAvailableList(reactions: List<ReactionAvailableEntity>) {
        // Clearing first drops rows missing from the new list, because REPLACE on insert alone
        // would only overwrite rows whose keys match.
        deleteReactionAvailableList()
        insertReactionAvailableList(reactions)
    }
}

/*
 * Room access to the character_info table. It gives a story's characters as LiveData that updates
 * when the table changes, and bulk-inserts characters, replacing any row with the same primary
 * key.
 */
package com.melnevex.tunwalai.android.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnevex.shared.models.services.model.CharacterChat

@Dao
interface CharacterDao {
    @Query("SELECT * FROM character_info WHERE story_id = :storyId")
    fun getAllCharactersLiveData(storyId: String): LiveData<MutableList<CharacterChat>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNewCharacters(characters: MutableList<CharacterChat>)
}

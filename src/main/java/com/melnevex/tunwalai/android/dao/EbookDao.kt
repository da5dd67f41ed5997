/*
 * Room access to ebook_content_info drafts, read through RxJava and LiveData. Chapter lists for a
 * story leave out the row whose id is 'preview', while lookups by id can return it. insertEbook
 * and updateEbook both insert with REPLACE, so either one writes a new row or overwrites the row
 * with the same primary key.
 */
package com.melnevex.tunwalai.android.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface EbookDao {
    /*
    New Ebook
     */
    @Query("SELECT * FROM ebook_content_info WHERE storyId = :storyId AND NOT id = 'preview'")
    fun getEbookChapterSingleList(storyId: String): Single<MutableList<DraftEbookContentInfo>>

    @Query("SELECT * FROM ebook_content_info WHERE storyId = :storyId AND NOT id = 'preview'")
    fun getEbookChapterObservableList(storyId: String): Observable<MutableList<DraftEbookContentInfo>>

    @Query("SELECT * FROM ebook_content_info WHERE id = :id")
    fun getEbookInfo(id: String): Single<DraftEbookContentInfo>

    @Query("SELECT * FROM ebook_content_info WHERE id = :id")
    fun getEbookInfoLiveData(id: String): LiveData<DraftEbookContentInfo?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEbook(info: DraftEbookContentInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateEbook(info: DraftEbookContentInfo)

    /**
     * Returns the number of rows removed, which is 0 when the id is absent.
     */
    @Query("DELETE FROM ebook_content_info WHERE id = :id")
    fun deleteEbookInfo(id: String): Int
}

/*
 * Room database for six draft entity classes at schema version 6, reached through characterDao,
 * storyDao and chatDao. getDatabase builds the single instance from the application context under
 * the companion's lock and returns it to later callers. The file novel_database persists on the
 * device, so the schema it stores must stay in step with these entities.
 */
package com.melnevex.tunwalai.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.melnevex.shared.models.chatwriter.RoomChatContentEvent
import com.melnevex.shared.models.chatwriter.RoomChatSocialCommentInfo
import com.melnevex.shared.models.converter.StringListConverter
import com.melnevex.shared.models.novel.NovelIntroInfo
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.novel.StoryDetailInfo
import com.melnevex.shared.models.novel.StoryPriceType
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.converter.BaseSegmentConverter
import com.melnevex.tunwalai.android.converter.IntListConverter
import com.melnevex.tunwalai.android.dao.CharacterDao
import com.melnevex.tunwalai.android.dao.ChatDao
import com.melnevex.tunwalai.android.dao.StoryDao

/**
 * The writer's drafts on this device: stories, chapters, chat chapters and their characters.
 * One instance per process, from [getDatabase].
 */
@Database(
    entities = [
        CharacterChat::class,
        ReqUpdateNovelBody::class,
        NovelIntroInfo::class,
        StoryDetailInfo::class,
        RoomChatContentEvent::class,
        RoomChatSocialCommentInfo::class,
    ],
    version = 6,
    exportSchema = false
)
/**
 * All four converters apply to every entity and DAO here; StoryPriceType.TypeConverter is the
 * class nested in that type.
 */
@TypeConverters(BaseSegmentConverter::class, IntListConverter::class, StringListConverter::class, StoryPriceType.TypeConverter::class)
abstract class NovelDatabase : RoomDatabase() {
    abstract fun characterDao(): CharacterDao

    abstract fun storyDao(): StoryDao

    abstract fun chatDao(): ChatDao

    companion object {
        @Volatile
        private var INSTANCE: NovelDatabase? = null

        fun getDatabase(context: Context): NovelDatabase {
            return INSTANCE ?: synchronized(this) {
                // Any change to version 6 or to these entities needs a matching Migration. The
                // builder here is given none, and Room checks the stored version when it opens the
                // file.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    NovelDatabase::class.java,
                    "novel_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}

package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.data.repository.AnnouncementInboxRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.EmojiParagraphRepository
import com.melnevex.tunwalai.android.data.repository.EmojiParagraphRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.InboxBadgeCountRepository
import com.melnevex.tunwalai.android.data.repository.InboxBadgeCountRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.InboxRepository
import com.melnevex.tunwalai.android.data.repository.InboxRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ItemInboxRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.data.repository.NotificationRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.ParagraphCommentRepository
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.ParagraphCommentRepositoryImpl
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailRepository
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailRepositoryImpl
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.history.ClaimedItemHistoryRepository
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.history.ClaimedItemHistoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.inventory.InventoryRepository
import com.melnevex.tunwalai.android.flow.inventory.InventoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteAllBookmarksRepository
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteAllBookmarksRepositoryImpl
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteBookmarksRepository
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteBookmarksRepositoryImpl
import com.melnevex.tunwalai.android.flow.my_story.LocalMyNovelStoryDataSource
import com.melnevex.tunwalai.android.flow.my_story.MyNovelImportCountRepository
import com.melnevex.tunwalai.android.flow.my_story.MyNovelImportCountRepositoryImpl
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryRepository
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.my_story.RemoteMyNovelImportCountDataSource
import com.melnevex.tunwalai.android.flow.my_story.RemoteMyNovelStoryDataSource
import com.melnevex.tunwalai.android.flow.novel_home.AllRecommendRepository
import com.melnevex.tunwalai.android.flow.novel_home.AllRecommendRepositoryImpl
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryBookmarksRepository
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryBookmarksRepositoryImpl
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryFavoriteRepository
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryFavoriteRepositoryImpl
import com.melnevex.tunwalai.android.flow.novel_home.UploadLocalReadHistoryRepository
import com.melnevex.tunwalai.android.flow.novel_home.UploadLocalReadHistoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.pdpa.AccountRepository
import com.melnevex.tunwalai.android.flow.pdpa.AccountRepositoryImpl
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepository
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepositoryImpl
import com.melnevex.tunwalai.android.flow.reader.SaveStoryBookmarkRepository
import com.melnevex.tunwalai.android.flow.reader.SaveStoryBookmarkRepositoryImpl
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.AddReactionParagraphUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.DeleteReactionParagraphUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.GetChapterReactionsUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.GetReactionAvailableUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.GetReactionParagraphUseCase
import com.melnevex.tunwalai.android.flow.reward_video.RewardVideoRepository
import com.melnevex.tunwalai.android.flow.reward_video.RewardVideoRepositoryImpl
import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepository
import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each block is an extension lambda on Module, so it registers nothing until it is invoked with a
 * Module receiver inside repositoryModule below.
 */
private val myNovelImportCountRepository: Module.() -> Unit = {
  factory<MyNovelImportCountRepository> {
    // The remote data source is constructed inline rather than resolved with get(), so every
    // factory call builds a fresh one alongside the repository.
    MyNovelImportCountRepositoryImpl(
      context = androidContext(),
      remoteDataSource = RemoteMyNovelImportCountDataSource(userInfo = get())
    )
  }
}

private val myNovelStoryRepository: Module.() -> Unit = {
  factory<MyNovelStoryRepository> {
    // Both data sources are built inline, so each resolution of MyNovelStoryRepository gets its
    // own local and remote source.
    MyNovelStoryRepositoryImpl(
      remoteMyNovelStoryDataSource = RemoteMyNovelStoryDataSource(userInfo = get()),
      localMyNovelStoryDataSource = LocalMyNovelStoryDataSource(
        context = androidContext(),
        storyDao = provideStoryDao(context = androidContext()),
      )
    )
  }
}

private val inboxRepositoryForMessages: Module.() -> Unit = {
  single<InboxRepository> {
    InboxRepositoryImpl(
      context = androidContext(),
      coroutineDispatcherProvider = get(),
      memberApiService = get(),
      getLocalNotificationListUseCase = get(),
      type = NotificationType.Message
    )
  }
}

private val messageInboxRepository: Module.() -> Unit = {
  single<InboxRepository> {
    InboxRepositoryImpl(
      androidContext(),
      get(),
      get(),
      get(),
      NotificationType.Message
    )
  }
}

private val announcementInboxRepository: Module.() -> Unit = {
  single<InboxRepository> {
    AnnouncementInboxRepositoryImpl(
      androidContext(),
      get(),
      get(),
      NotificationType.Announce
    )
  }
}

private val itemInboxRepository: Module.() -> Unit = {
  single<InboxRepository> {
    ItemInboxRepositoryImpl(
      androidContext(),
      get(),
      get(),
      NotificationType.Item
    )
  }
}

private val notificationRepository: Module.() -> Unit = {
  single<NotificationRepository> {
    // As a single, this lambda runs at most once, so getMessagingIns is called only when
    // NotificationRepository is first resolved.
    NotificationRepositoryImpl(
      androidContext(),
      get(),
      get(),
      NotificationInsUtil.getMessagingIns(androidContext())
    )
  }
}

private val readProgressRepository: Module.() -> Unit = {
  factory<ReadProgressRepository> {
    ReadProgressRepositoryImpl(get(), get())
  }
}

private val saveStoryBookmarkRepository: Module.() -> Unit = {
  factory<SaveStoryBookmarkRepository> {
    SaveStoryBookmarkRepositoryImpl(get())
  }
}

private val emojiParagraphRepository: Module.() -> Unit = {
  factory<EmojiParagraphRepository> {
    EmojiParagraphRepositoryImpl(get(), get())
  }
}

private val paragraphCommentRepository: Module.() -> Unit = {
  factory<ParagraphCommentRepository> {
    ParagraphCommentRepositoryImpl(get(), get())
  }
}

private val allStoryBookmarksRepository: Module.() -> Unit = {
  factory<AllStoryBookmarksRepository> {
    AllStoryBookmarksRepositoryImpl(get())
  }
}

private val deleteBookmarksRepository: Module.() -> Unit = {
  factory<DeleteBookmarksRepository> {
    DeleteBookmarksRepositoryImpl(get())
  }
}

private val deleteAllBookmarksRepository: Module.() -> Unit = {
  factory<DeleteAllBookmarksRepository> {
    DeleteAllBookmarksRepositoryImpl(get())
  }
}

private val uploadLocalReadHistoryRepository: Module.() -> Unit = {
  factory<UploadLocalReadHistoryRepository> {
    UploadLocalReadHistoryRepositoryImpl(get())
  }
}

private val allStoryFavoriteRepository: Module.() -> Unit = {
  factory<AllStoryFavoriteRepository> {
    AllStoryFavoriteRepositoryImpl(get())
  }
}

private val accountRepository: Module.() -> Unit = {
  factory<AccountRepository> {
    AccountRepositoryImpl(get())
  }
}

private val pdpaRepository: Module.() -> Unit = {
  factory<PDPARepository> {
    PDPARepositoryImpl(get(), get())
  }
}

private val allRecommendRepository: Module.() -> Unit = {
  factory<AllRecommendRepository> {
    AllRecommendRepositoryImpl(get())
  }
}

private val scheduleChapterUseCase: Module.() -> Unit = {
  factory {
    ScheduleChapterUseCase(get())
  }
}

private val reactionUseCases: Module.() -> Unit = {
  factory {
    GetReactionAvailableUseCase(get())
  }
  factory {
    GetChapterReactionsUseCase(get())
  }
  factory {
    GetReactionParagraphUseCase(get())
  }
  factory {
    AddReactionParagraphUseCase(get())
  }
  factory {
    DeleteReactionParagraphUseCase(get())
  }
}

private val itemInboxDetailRepository: Module.() -> Unit = {
  factory<ItemInboxDetailRepository> {
    // Named arguments keep this call valid if the constructor's parameters are reordered.
    ItemInboxDetailRepositoryImpl(
      memberApiService = get(),
      coroutineDispatcherProvider = get()
    )
  }
}

private val claimedItemHistoryRepository: Module.() -> Unit = {
  factory<ClaimedItemHistoryRepository> {
    // Named arguments here let coroutineDispatcher come first, whatever the constructor's declared
    // order.
    ClaimedItemHistoryRepositoryImpl(
      coroutineDispatcher = get(),
      memberApiService = get()
    )
  }
}

private val inboxBadgeCountRepository: Module.() -> Unit = {
  factory<InboxBadgeCountRepository> {
    InboxBadgeCountRepositoryImpl(
      memberApiService = get()
    )
  }
}

private val rewardVideoRepository: Module.() -> Unit = {
  factory<RewardVideoRepository> {
    RewardVideoRepositoryImpl(memberApiService = get())
  }
}

private val inventoryRepositoryModule: Module.() -> Unit = {
  factory<InventoryRepository> {
    InventoryRepositoryImpl(memberApiService = get())
  }
}

/**
 * Koin module with the repository and use case definitions.
 */
val repositoryModule = module {
  // Several blocks below bind the same InboxRepository type with no qualifier, so reordering these
  // calls can change which definition get<InboxRepository>() resolves to.
  myNovelImportCountRepository()
  myNovelStoryRepository()
  inboxRepositoryForMessages()
  messageInboxRepository()
  announcementInboxRepository()
  itemInboxRepository()
  notificationRepository()
  readProgressRepository()
  saveStoryBookmarkRepository()
  emojiParagraphRepository()
  paragraphCommentRepository()
  allStoryBookmarksRepository()
  deleteBookmarksRepository()
  deleteAllBookmarksRepository()
  uploadLocalReadHistoryRepository()
  allStoryFavoriteRepository()
  accountRepository()
  pdpaRepository()
  allRecommendRepository()
  scheduleChapterUseCase()
  reactionUseCases()
  itemInboxDetailRepository()
  claimedItemHistoryRepository()
  inboxBadgeCountRepository()
  rewardVideoRepository()
  inventoryRepositoryModule()
}

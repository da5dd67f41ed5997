package com.melnevex.tunwalai.android.module

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melnevex.tunwalai.android.flow.myshelf.ebook.MyShelfEbookViewModel
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionViewModel
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateSummaryViewModel
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateViewModel
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionViewModel
import com.melnevex.tunwalai.android.flow.promotion_suggestion.list.PromotionSuggestionListViewModel
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterViewModel
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import com.melnevex.tunwalai.android.flow.review.WriteReviewViewModel
import com.melnevex.tunwalai.android.flow.review.reply.ReplyReviewViewModel
import com.melnevex.tunwalai.android.flow.reward_video.RewardAdsViewModel
import com.melnevex.tunwalai.android.flow.section.ebook.SectionEbookViewModel
import com.melnevex.tunwalai.android.flow.section.story.SectionStoryViewModel
import com.melnevex.tunwalai.android.flow.section.tunlist.SectionTunlistViewModel
import com.melnevex.tunwalai.android.flow.section.video.SectionVideoViewModel
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.PurchaseChapterPromotionViewModel
import com.melnevex.tunwalai.android.flow.writer.manage_promotion.AllChapterOnePriceViewModel
import com.melnevex.tunwalai.android.flow.writer.manage_promotion.ManagePromotionViewModel
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostViewModel
import com.melnevex.tunwalai.android.manager.ShareQuoteManager
import com.melnevex.tunwalai.android.viewmodel.ChapterPromotionViewModel
import com.melnevex.tunwalai.android.viewmodel.GetPromotionSuggestionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Koin modules registering factory bindings for view models and managers.
val novelModule = module {
    // A new ShareQuoteManager is built for every injection, so callers never share one. Each get()
    // resolves by the constructor's parameter type and needs exactly one matching binding among
    // the loaded modules.
    factory {
        ShareQuoteManager(get())
    }

    // The Bundle comes from parametersOf() at the call site. The view model survives configuration
    // changes, so a later request from the same owner gets the existing instance and its first
    // Bundle; new parameters are ignored.
    viewModel { (params: Bundle) ->
        NovelViewModel(get(), get(), params)
    }
}

val sectionViewModel = module {
    // Callers must pass storyId, then startBanner. A different order fails the cast when the view
    // model is first created.
    viewModel { (storyId: Int, startBanner: Bundle) ->
        SectionStoryViewModel(get(), get(), storyId, startBanner)
    }
    viewModel {
        SectionVideoViewModel(get(), get())
    }
    viewModel { (startBanner: Bundle) ->
        SectionTunlistViewModel(get(), get(), startBanner)
    }
    viewModel {
        SectionEbookViewModel(get(), get())
    }
}

val promotionViewModel = module {
    viewModel { (promotionId: Int) ->
        ManagePromotionViewModel(get(), get(), promotionId)
    }

    viewModel {
        ChapterPromotionViewModel(get(), get())
    }

    viewModel {
        AllChapterOnePriceViewModel(get(), get())
    }
}

val rewardAdsViewModel = module {
    viewModel {
        RewardAdsViewModel(get())
    }
}

val payPlusTransactionModule = module {
    viewModel { (activity: AppCompatActivity) ->
        PayPlusTransactionViewModel(get(), get(), get(), activity)
    }
}

val myShelfViewModel = module {
    viewModel { (boardId: Int, authorId: Int, isLandScape: Boolean) ->
        MyShelfEbookViewModel(get(), get(), boardId, authorId, isLandScape)
    }
}

val promoteTemplateModule = module {
    viewModel {
        PromoteTemplateViewModel(get(), get())
    }

    viewModel {
        PromoteTemplateSummaryViewModel(get(), get())
    }
}

val scheduleChapterViewModel = module {
    viewModel {
        ScheduleChapterViewModel(get(), get())
    }
}

val schedulePostViewModel = module {
    viewModel {
        SchedulePostViewModel(get(), get())
    }
}

val purchaseChapterPromotionViewModel = module {
    // Both arguments are Int, so a swapped storyId and subscopeId is not caught at creation.
    viewModel { (storyId: Int, subscopeId: Int) ->
        PurchaseChapterPromotionViewModel(get(), get(), storyId, subscopeId)
    }
}

val promotionSuggestionViewModel = module {
    // Parameters bind by position, not by name. Both are Int, so passing promotionId before
    // subscopeId still resolves and silently swaps the values.
    viewModel { (subscopeId: Int, promotionId: Int) ->
        PromotionSuggestionViewModel(get(), get(), subscopeId, promotionId)
    }

    viewModel {
        GetPromotionSuggestionViewModel(get(), get())
    }

    viewModel { (subscopeId: Int, isCurrent: Boolean) ->
        PromotionSuggestionListViewModel(get(), get(), subscopeId, isCurrent)
    }
}

val reviewViewModel = module {
    viewModel { (rootId: Int, isStory: Boolean) ->
        ReviewViewModel(get(), get(), rootId, isStory)
    }

    viewModel { (parentId: Int) ->
        ReplyReviewViewModel(get(), get(), parentId)
    }

    // The caller must always pass three values. Null is a valid message here, but the slot cannot
    // be omitted.
    viewModel { (parentId: Int, isEdit: Boolean, message: String?) ->
        WriteReviewViewModel(get(), get(), parentId, isEdit, message)
    }
}

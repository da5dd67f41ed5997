/*
 * Holds one home or category widget as filled from JSON through Gson, and moves it between Android
 * components through a hand-written Parcelable. writeToParcel and Creator.createFromParcel must
 * agree on the byte layout field by field. Each nullable list or object is preceded by an int flag
 * (0 for null, 1 for present), and lists also carry their size. The two impression URLs are
 * consumed on first read through their getters. The link URL is kept as a template and filled in
 * by getLinkUrl.
 */
package com.melnevex.shared.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.shared.models.tunlist.TunListHorizontalModel

@Keep
data class CategoryWidgetModel(
    var widgetTypeId: Int = 0,
    var displayName: String? = null,
    private var linkUrl: String? = null,
    var items: List<CategorySubWidgetModel>? = null,
    var characters: List<CategorySubWidgetModel>? = null,
    var tabs: ArrayList<NewRankTabsModel>? = null,
    var horizontalTabs: ArrayList<NewRankHorizontalTabsModel>? = null,
    var tunlists: List<TunListHorizontalModel>? = null,
    var headerBgColor: ColorModel? = null,
    var headerFontColor: ColorModel? = null,
    var tooltipText: String? = null,
    @SerializedName("thirdPartyImpressionUrl")
    private var _thirdPartyImpressionUrl: String? = null,
    @SerializedName("impressionUrl")
    private var _impressionUrl: String? = null,
    var bundleWidget: CategoryWidgetModel? = null,
    @SerializedName("sectionLogoUrl")
    val logoUrl: String? = null,
    val recommendItems: List<RecommendationModel>? = null,
    val bookmarkItems: List<HomeBookmarkModel>? = null,
    val subDisplayName: String? = null,
    val fontColor: String? = null,
    val bgImageUrl: String? = null,
    val bgImageMobileUrl: String? = null,
    val bodyStyle: BodyStyleModel? = null,
    var subTitleFontColor: String? = null,
    val sideBannerImageUrl: String? = null,
) : Parcelable {
    /**
     * Declared in the body, not the constructor, so it is left out of the data class equals,
     * hashCode, copy and toString. It is never parcelled, so after a round trip sequence reads 0.
     */
    private var _sequence: Int? = null

    // Impression URLs are handed out once; later calls return null.
    val thirdPartyImpressionUrl: String? get() {
        // also returns the stored value and then clears the backing field, so a first read gives
        // the URL and every later read gives null until the field is set again.
        return _thirdPartyImpressionUrl.also {
            _thirdPartyImpressionUrl = null
        }
    }

    /**
     * The backing fields, not these getters, are parcelled and compared, so an unread URL survives
     * a parcel round trip, while a URL that was already read is written as null.
     */
    val impressionUrl: String? get() {
        return _impressionUrl.also {
            _impressionUrl = null
        }
    }

    /**
     * String.replace substitutes every occurrence of each token; for example
     * "x?a=___APPCODE___&b=___OBID___" with "and" and "42" gives "x?a=and&b=42". The !! operators
     * throw NullPointerException if the template or either argument is null.
     */
    fun getLinkUrl(appCode: String?, melnevexNumbericId: String?): String {
        return this.linkUrl!!
            .replace("___APPCODE___", appCode!!)
            .replace("___OBID___", melnevexNumbericId!!)
    }

    /**
     * True only when bundleWidget is set, whether from JSON, from a parcel or through
     * setCustomBundleWidget.
     */
    fun hasBundle(): Boolean {
        return bundleWidget != null
    }

    /**
     * linkUrl is private, so this is the only way outside the class to replace the template that
     * getLinkUrl fills in.
     */
    fun setLinkUrl(linkUrl: String?) {
        this.linkUrl = linkUrl
    }

    fun setCustomBundleWidget(customBundleWidget: CategoryWidgetModel?) {
        bundleWidget = customBundleWidget
    }

    /**
     * A null backing value, which is the state until the setter runs, reads as 0.
     */
    var sequence: Int
        get() = _sequence ?: 0
        set(seq) {
            _sequence = seq
        }


    /**
     * Reads fields in exactly the order writeToParcel writes them, so a field added, removed or
     * reordered on one side must be changed on the other as well.
     */
    class Creator : Parcelable.Creator<CategoryWidgetModel> {
        override fun createFromParcel(parcel: Parcel): CategoryWidgetModel {
            return CategoryWidgetModel(
                widgetTypeId = parcel.readInt(),
                displayName = parcel.readString(),
                linkUrl = parcel.readString(),
                items = if (parcel.readInt() == 0) null else mutableListOf<CategorySubWidgetModel>().apply {
                    repeat(parcel.readInt()) { add(CategorySubWidgetModel.CREATOR.createFromParcel(parcel)) }
                },
                characters = if (parcel.readInt() == 0) null else mutableListOf<CategorySubWidgetModel>().apply {
                    repeat(parcel.readInt()) { add(CategorySubWidgetModel.CREATOR.createFromParcel(parcel)) }
                },
                tabs = if (parcel.readInt() == 0) null else arrayListOf<NewRankTabsModel>().apply {
                    repeat(parcel.readInt()) { add(NewRankTabsModel.CREATOR.createFromParcel(parcel)) }
                },
                horizontalTabs = if (parcel.readInt() == 0) null else arrayListOf<NewRankHorizontalTabsModel>().apply {
                    repeat(parcel.readInt()) { add(NewRankHorizontalTabsModel.CREATOR.createFromParcel(parcel)) }
                },
                tunlists = if (parcel.readInt() == 0) null else arrayListOf<TunListHorizontalModel>().apply {
                    repeat(parcel.readInt()) { add(TunListHorizontalModel.CREATOR.createFromParcel(parcel)) }
                },
                headerBgColor = if (parcel.readInt() == 0) null else parcelableCreator<ColorModel>().createFromParcel(parcel),
                headerFontColor = if (parcel.readInt() == 0) null else parcelableCreator<ColorModel>().createFromParcel(parcel),
                tooltipText = parcel.readString(),
                _thirdPartyImpressionUrl = parcel.readString(),
                _impressionUrl = parcel.readString(),
                bundleWidget = if (parcel.readInt() == 0) null else CategoryWidgetModel.CREATOR.createFromParcel(
                    parcel
                ),
                logoUrl = parcel.readString(),
                recommendItems = if (parcel.readInt() == 0) null else mutableListOf<RecommendationModel>().apply {
                    repeat(parcel.readInt()) { add(RecommendationModel.CREATOR.createFromParcel(parcel)) }
                },
                bookmarkItems = if (parcel.readInt() == 0) null else mutableListOf<HomeBookmarkModel>().apply {
                    repeat(parcel.readInt()) { add(HomeBookmarkModel.CREATOR.createFromParcel(parcel)) }
                },
                subDisplayName = parcel.readString(),
                fontColor = parcel.readString(),
                bgImageUrl = parcel.readString(),
                bgImageMobileUrl = parcel.readString(),
                bodyStyle = if (parcel.readInt() == 0) null else BodyStyleModel.CREATOR.createFromParcel(parcel),
                subTitleFontColor = parcel.readString(),
                sideBannerImageUrl = parcel.readString()
            )
        }

        /**
         * Used when a Parcel reads an array of these objects; the slots start as null and are
         * filled afterwards.
         */
        override fun newArray(size: Int): Array<CategoryWidgetModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryWidgetModel> = Creator()

        /**
         * Values compared with widgetTypeId. They are not declared in numeric order, and some
         * numbers in the range have no constant here.
         */
        const val TYPE_WIDGET_LAST_READ: Int = 0
        const val TYPE_WIDGET_BANNER: Int = 1
        const val TYPE_WIDGET_BLOG: Int = 2
        const val TYPE_WIDGET_BLOG_ADMIN: Int = 3
        const val TYPE_WIDGET_STORY: Int = 4

        const val TYPE_WIDGET_RANK_VIEW: Int = 5
        const val TYPE_WIDGET_RANK_COIN: Int = 6
        const val TYPE_WIDGET_RANK_COIN_WRITER: Int = 7
        const val TYPE_WIDGET_RANK_STAR: Int = 8
        const val TYPE_WIDGET_ADS_NATIVE: Int = 9
        const val TYPE_WIDGET_WRITER_GOLD_COIN: Int = 10
        const val TYPE_WIDGET_RANK_NOVEL_GOLD_COIN: Int = 11
        const val TYPE_WIDGET_TABS: Int = 12
        const val TYPE_WIDGET_HOR_TAB: Int = 13
        const val TYPE_WIDGET_ADS_APPODEAL: Int = 14
        const val TYPE_WIDGET_ADS_GENIEE: Int = 15
        const val TYPE_WIDGET_ADS_ADMOB: Int = 16
        const val TYPE_CONTACT_TUNYA: Int = 17
        const val TYPE_WIDGET_EBOOK_NEW: Int = 19
        const val TYPE_WIDGET_POPUP_BANNER: Int = 20
        const val TYPE_WIDGET_ADS_INMOBI: Int = 21

        const val TYPE_WIDGET_INDICATOR: Int = 23
        const val TYPE_WIDGET_SYNOPSIS_VERTICAL: Int = 24
        const val TYPE_WIDGET_SYNOPSIS_HORIZONTAL: Int = 25
        const val TYPE_WIDGET_SYNOPSIS_INDICATOR_VERTICAL: Int = 26
        const val TYPE_WIDGET_SYNOPSIS_INDICATOR_HORIZONTAL: Int = 27

        const val TYPE_WIDGET_EXCLUSIVE: Int = 30
        const val TYPE_WIDGET_LEAD_TIME: Int = 31
        const val TYPE_WIDGET_EBOOK: Int = 32

        const val TYPE_WIDGET_GALLERY: Int = 28
        const val TYPE_WIDGET_TABS_EBOOK: Int = 41

        const val TYPE_WIDGET_GALLERY_EBOOK: Int = 38
        const val TYPE_WIDGET_READING_HISTORY_NOVEL: Int = 42
        const val TYPE_TUNLIST: Int = 22
        const val TYPE_WIDGET_RECOMMENDATION_NOVEL: Int = 43
        const val TYPE_WIDGET_MULTI_READING_HISTORY: Int = 44
        const val TYPE_WIDGET_READING_HISTORY_EBOOK: Int = 45
        const val TYPE_WIDGET_READING_HISTORY_COMIC = 47
        const val TYPE_WIDGET_TUN_WRAPPED: Int = 49
        const val TYPE_WIDGET_VIDEO_BANNER: Int = 50
        const val TYPE_WIDGET_VIDEO_INDICATOR: Int = 51
        const val TYPE_WIDGET_VIDEO_GRID_ITEM: Int = 52
        const val TYPE_WIDGET_VIDEO_CONTINUE_WATCH: Int = 54
        const val TYPE_WIDGET_AI_OFFICIAL_CHARACTER: Int = 59
        const val TYPE_WIDGET_AI_CHARACTER_DIE_RUN_WITH_COLOR: Int = 63


        const val TYPE_WIDGET_INDICATOR_EBOOK: Int = 33
        const val TYPE_WIDGET_SYNOPSIS_VERTICAL_EBOOK: Int = 34
        const val TYPE_WIDGET_SYNOPSIS_HORIZONTAL_EBOOK: Int = 35
        const val TYPE_WIDGET_SYNOPSIS_INDICATOR_VERTICAL_EBOOK: Int = 36
        const val TYPE_WIDGET_SYNOPSIS_INDICATOR_HORIZONTAL_EBOOK: Int = 37
        const val TYPE_WIDGET_EXCLUSIVE_EBOOK: Int = 39
        const val TYPE_WIDGET_EXCLUSIVE_LEAD_TIME_EBOOK: Int = 40

        /**
         * These two values stand well apart from the rest of the range.
         */
        const val TYPE_WIDGET_REWARD_BAR: Int = 555

        const val TYPE_WIDGET_RECOMMEND: Int = 999


    }

    /**
     * 0 marks that the flattened data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the layout that Creator.createFromParcel expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(widgetTypeId)
        dest.writeString(displayName)
        dest.writeString(linkUrl)
        // items is a var, so Kotlin cannot smart-cast it after the null check, and the !!
        // operators stand in for that. The size written here is the count that the reader's repeat
        // loop uses.
        if (items == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(items!!.size)
            items!!.forEach { it.writeToParcel(dest, flags) }
        }
        if (characters == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(characters!!.size)
            characters!!.forEach { it.writeToParcel(dest, flags) }
        }
        if (tabs == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(tabs!!.size)
            tabs!!.forEach { it.writeToParcel(dest, flags) }
        }
        if (horizontalTabs == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(horizontalTabs!!.size)
            horizontalTabs!!.forEach { it.writeToParcel(dest, flags) }
        }
        if (tunlists == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(tunlists!!.size)
            tunlists!!.forEach { it.writeToParcel(dest, flags) }
        }
        // Objects get the flag but no size, because exactly one object follows a flag of 1.
        if (headerBgColor == null) dest.writeInt(0) else {
            dest.writeInt(1)
            headerBgColor!!.writeToParcel(dest, flags)
        }
        if (headerFontColor == null) dest.writeInt(0) else {
            dest.writeInt(1)
            headerFontColor!!.writeToParcel(dest, flags)
        }
        dest.writeString(tooltipText)
        // The backing fields are written directly, so writing does not consume the impression URLs
        // through their getters.
        dest.writeString(_thirdPartyImpressionUrl)
        dest.writeString(_impressionUrl)
        // The nested widget writes its full layout, including its own bundleWidget, with the same
        // flags.
        if (bundleWidget == null) dest.writeInt(0) else {
            dest.writeInt(1)
            bundleWidget!!.writeToParcel(dest, flags)
        }
        dest.writeString(logoUrl)
        if (recommendItems == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(recommendItems!!.size)
            recommendItems!!.forEach { it.writeToParcel(dest, flags) }
        }
        if (bookmarkItems == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(bookmarkItems!!.size)
            bookmarkItems!!.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(subDisplayName)
        dest.writeString(fontColor)
        dest.writeString(bgImageUrl)
        dest.writeString(bgImageMobileUrl)
        // bodyStyle is a val, so the smart cast holds after the null check and no !! is needed.
        if (bodyStyle == null) dest.writeInt(0) else {
            dest.writeInt(1)
            bodyStyle.writeToParcel(dest, flags)
        }
        // These two strings must stay last to match the final two reads in createFromParcel.
        dest.writeString(subTitleFontColor)
        dest.writeString(sideBannerImageUrl)
    }

}

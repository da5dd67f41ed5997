/*
 * Groups ten private counters with eight TunlistItemStat breakdowns, the last of which, tip, may
 * be null, and moves them between Android components as a Parcelable. writeToParcel emits the ten
 * ints, then each stat's seven ints inline, then a presence flag and the optional tip;
 * CREATOR.createFromParcel reads them back in exactly that sequence. Because nothing in the parcel
 * is keyed, adding, removing or reordering a field means changing the constructor, writer and
 * reader together. equals and hashCode cover all eighteen fields, private ones included.
 */
package com.melnevex.tunwalai.android.model.tunlist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson sets the fields by the annotated keys; createFromParcel relies on the constructor's
 * parameter order.
 */
class TunlistStatProfileModel(
    @SerializedName("id")
    private val id: Int,

    @SerializedName("storyViewCount")
    private val storyViewCount: Int,

    @SerializedName("profileCommentCount")
    private val profileCommentCount: Int,

    @SerializedName("tunlistCommentCount")
    private val tunlistCommentCount: Int,

    @SerializedName("storyCommentCount")
    private val storyCommentCount: Int,

    @SerializedName("tunlistLikeCount")
    private val tunlistLikeCount: Int,

    @SerializedName("storyLikeCount")
    private val storyLikeCount: Int,

    @SerializedName("downloadEbookCount")
    private val downloadEbookCount: Int,

    @SerializedName("tunlistFavoriteCount")
    private val tunlistFavoriteCount: Int,

    @SerializedName("storyFavoriteCount")
    private val storyFavoriteCount: Int,

    @SerializedName("view")
    val view: TunlistItemStat,

    @SerializedName("download")
    val download: TunlistItemStat,

    @SerializedName("favorite")
    val favorite: TunlistItemStat,

    @SerializedName("like")
    val like: TunlistItemStat,

    @SerializedName("comment")
    val comment: TunlistItemStat,

    @SerializedName("follower")
    val follower: TunlistItemStat,

    @SerializedName("following")
    val following: TunlistItemStat,

    @SerializedName("tip")
    val tip: TunlistItemStat?
) : Parcelable {

    /**
     * With tip null this writes 10 + 7×7 + 1 = 60 ints; with tip present it writes 67, since each
     * nested stat adds seven ints and no length or marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(storyViewCount)
        parcel.writeInt(profileCommentCount)
        parcel.writeInt(tunlistCommentCount)
        parcel.writeInt(storyCommentCount)
        parcel.writeInt(tunlistLikeCount)
        parcel.writeInt(storyLikeCount)
        parcel.writeInt(downloadEbookCount)
        parcel.writeInt(tunlistFavoriteCount)
        parcel.writeInt(storyFavoriteCount)
        // Nested stats are written inline rather than through writeParcelable, so no class name
        // goes into the parcel and the reader must call TunlistItemStat.CREATOR directly in the
        // same order.
        view.writeToParcel(parcel, flags)
        download.writeToParcel(parcel, flags)
        favorite.writeToParcel(parcel, flags)
        like.writeToParcel(parcel, flags)
        comment.writeToParcel(parcel, flags)
        follower.writeToParcel(parcel, flags)
        following.writeToParcel(parcel, flags)
        // The optional tip is preceded by a presence flag
        if (tip == null) {
            // Zero tells the reader to skip the tip and yield null.
            parcel.writeInt(0)
        } else {
            // A non-zero flag makes the reader parse seven more ints as the tip.
            parcel.writeInt(1)
            tip.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero: neither this object nor its nested stats hold file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nullable tip compares with ==, so two null tips are equal, and a null tip never equals a
     * non-null one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TunlistStatProfileModel) return false

        if (id != other.id) return false
        if (storyViewCount != other.storyViewCount) return false
        if (profileCommentCount != other.profileCommentCount) return false
        if (tunlistCommentCount != other.tunlistCommentCount) return false
        if (storyCommentCount != other.storyCommentCount) return false
        if (tunlistLikeCount != other.tunlistLikeCount) return false
        if (storyLikeCount != other.storyLikeCount) return false
        if (downloadEbookCount != other.downloadEbookCount) return false
        if (tunlistFavoriteCount != other.tunlistFavoriteCount) return false
        if (storyFavoriteCount != other.storyFavoriteCount) return false
        // Nested stats compare through TunlistItemStat.equals, field by field.
        if (view != other.view) return false
        if (download != other.download) return false
        if (favorite != other.favorite) return false
        if (like != other.like) return false
        if (comment != other.comment) return false
        if (follower != other.follower) return false
        if (following != other.following) return false
        if (tip != other.tip) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + storyViewCount.hashCode()
        result = 31 * result + profileCommentCount.hashCode()
        result = 31 * result + tunlistCommentCount.hashCode()
        result = 31 * result + storyCommentCount.hashCode()
        result = 31 * result + tunlistLikeCount.hashCode()
        result = 31 * result + storyLikeCount.hashCode()
        result = 31 * result + downloadEbookCount.hashCode()
        result = 31 * result + tunlistFavoriteCount.hashCode()
        result = 31 * result + storyFavoriteCount.hashCode()
        // Each nested stat adds its own seven-field hash, so a change to any counter at any depth
        // changes the result.
        result = 31 * result + view.hashCode()
        result = 31 * result + download.hashCode()
        result = 31 * result + favorite.hashCode()
        result = 31 * result + like.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + follower.hashCode()
        result = 31 * result + following.hashCode()
        // A null tip contributes 0, matching the null case in equals.
        result = 31 * result + (tip?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TunlistStatProfileModel(id=$id, storyViewCount=$storyViewCount, profileCommentCount=$profileCommentCount, tunlistCommentCount=$tunlistCommentCount, storyCommentCount=$storyCommentCount, tunlistLikeCount=$tunlistLikeCount, storyLikeCount=$storyLikeCount, downloadEbookCount=$downloadEbookCount, tunlistFavoriteCount=$tunlistFavoriteCount, storyFavoriteCount=$storyFavoriteCount, view=$view, download=$download, favorite=$favorite, like=$like, comment=$comment, follower=$follower, following=$following, tip=$tip)"
    }

    companion object CREATOR : Parcelable.Creator<TunlistStatProfileModel> {
        /**
         * Arguments are evaluated left to right, so the ten ints, the seven stats and the flag are
         * consumed in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): TunlistStatProfileModel {
            // The final argument reads the flag first and only then the tip, mirroring the if/else
            // in writeToParcel.
            return TunlistStatProfileModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                TunlistItemStat.CREATOR.createFromParcel(parcel),
                TunlistItemStat.CREATOR.createFromParcel(parcel),
                TunlistItemStat.CREATOR.createFromParcel(parcel),
                TunlistItemStat.CREATOR.createFromParcel(parcel),
                TunlistItemStat.CREATOR.createFromParcel(parcel),
                TunlistItemStat.CREATOR.createFromParcel(parcel),
                TunlistItemStat.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TunlistItemStat.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of nulls sized for the platform to fill.
         */
        override fun newArray(size: Int): Array<TunlistStatProfileModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries the editable fields of a comic story for Gson JSON, where illustratorName is also read
 * from the key "IllustratorName", and for Parcel transfer. writeToParcel and the private factory
 * below must handle the fields in exactly the same order. A mismatch would shift every later read
 * onto the wrong value. Nullable lists that need it are encoded as a presence flag, then the size,
 * then the items.
 */
package com.melnevex.shared.models.writer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.novel.GodSegmentInfo

data class ComicEditorModel(

    @SerializedName("storyId")
    val storyId: Int = 0,

    @SerializedName("groupId")
    var groupId: Int = 0,

    @SerializedName("categoryIds")
    var categoryIds: List<Int>? = null,

    @SerializedName("subject")
    var subject: String = "",

    @SerializedName("synopsis")
    var synopsis: String = "",

    @SerializedName("segments")
    var segments: List<GodSegmentInfo>? = null,

    @SerializedName("imageUrl")
    val imageUrl: String = "",

    @SerializedName("allowComment")
    var allowComment: Int = 1,

    @SerializedName("allowTip")
    var allowTip: Boolean = true,

    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("packageDiscount")
    val packageDiscount: Int = 0,

    @SerializedName("tags")
    var tags: String = "",

    @SerializedName("warningWords")
    var warningWords: List<String>? = null,

    @SerializedName("isEnd")
    val isEnd: Boolean = false,

    @SerializedName("comicReaderType")
    var comicReaderType: Int = 0,

    @SerializedName("illustratorName", alternate = ["IllustratorName"])
    var illustratorName: String = "",

    @SerializedName("isImageAiGenerated")
    var isImageAiGenerated : Boolean = false

) : Parcelable {

  /**
   * Returns 0 because the parcel carries no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeInt(storyId)
      writeInt(groupId)
      // categoryIds is a var, so it cannot be smart-cast after the null check, and the !!
      // assertions are used instead.
      if (categoryIds == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(categoryIds!!.size)
        // For example, [4, 7] is written as 1, 2, 4, 7.
        categoryIds!!.forEach { writeInt(it) }
      }
      writeString(subject)
      writeString(synopsis)

      if (segments == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(segments!!.size)
        // Each segment goes through Java serialization, which keeps its whole object graph.
        segments!!.forEach { writeSerializable(it) }
      }
      writeString(imageUrl)
      writeInt(allowComment)
      writeInt(if (allowTip) 1 else 0)
      writeInt(status)
      writeInt(packageDiscount)
      writeString(tags)
      // writeStringList records null itself, so warningWords needs no separate presence flag.
      writeStringList(warningWords)
      writeInt(if (isEnd) 1 else 0)
      writeInt(comicReaderType)
      writeString(illustratorName)
      writeInt(if (isImageAiGenerated) 1 else 0)
    }
  }

  /**
   * Android looks up the static CREATOR field to rebuild instances, and the named companion object
   * provides it.
   */
  companion object CREATOR : Parcelable.Creator<ComicEditorModel> {
    override fun createFromParcel(parcel: Parcel): ComicEditorModel {
      return ComicEditorModel(parcel)
    }

    override fun newArray(size: Int): Array<ComicEditorModel?> {
      return arrayOfNulls(size)
    }
  }
}

/**
 * Acts as a secondary constructor for CREATOR by reading fields in the order writeToParcel wrote
 * them.
 */
private fun ComicEditorModel(parcel: Parcel): ComicEditorModel {
  val storyId = parcel.readInt()
  val groupId = parcel.readInt()
  // A leading flag of 0 marks a null list; otherwise the size and items follow
  val categoryIds: ArrayList<Int>?
  if (parcel.readInt() == 0) {
    categoryIds = null
  } else {
    val categoryIdSize = parcel.readInt()
    categoryIds = ArrayList(categoryIdSize)
    for (i in 0 until categoryIdSize) {
      categoryIds.add(parcel.readInt())
    }
  }
  // The assertion holds because these strings are written from non-null properties.
  val subject = parcel.readString()!!
  val synopsis = parcel.readString()!!

  val segments: ArrayList<GodSegmentInfo>?
  if (parcel.readInt() == 0) {
    segments = null
  } else {
    val segmentsSize = parcel.readInt()
    segments = ArrayList(segmentsSize)
    for (i in 0 until segmentsSize) {
      // readSerializable returns an untyped object, which is cast back to the type written.
      segments.add(parcel.readSerializable() as GodSegmentInfo)
    }
  }

  val imageUrl = parcel.readString()!!
  val allowComment = parcel.readInt()
  val allowTip = parcel.readInt() != 0
  val status = parcel.readInt()
  val packageDiscount = parcel.readInt()
  val tag = parcel.readString()!!
  // createStringArrayList returns null when a null list was written.
  val warningWords = parcel.createStringArrayList()
  val isEnd = parcel.readInt() != 0
  // The value read here is passed on as comicReaderType.
  val viewType = parcel.readInt()
  val illustratorName = parcel.readString()!!
  val isImageAiGenerated = parcel.readInt() != 0

  // Named arguments map local names such as tag and viewType back to their properties.
  return ComicEditorModel(
      storyId = storyId,
      groupId = groupId,
      categoryIds = categoryIds,
      subject = subject,
      synopsis = synopsis,
      segments = segments,
      imageUrl = imageUrl,
      allowComment = allowComment,
      allowTip = allowTip,
      status = status,
      packageDiscount = packageDiscount,
      tags = tag,
      warningWords = warningWords,
      isEnd = isEnd,
      comicReaderType = viewType,
      illustratorName = illustratorName,
      isImageAiGenerated = isImageAiGenerated
  )
}

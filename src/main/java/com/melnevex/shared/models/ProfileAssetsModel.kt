/*
 * Holds optional frame and badge URLs and ids for a profile, and moves them through an Android
 * Parcel. writeToParcel writes the frame URL, frame id, badge URL and badge id in that order, and
 * Creator.createFromParcel must read them back in the same order.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable

data class ProfileAssetsModel(
    var profileFrameUrl :String? = null,
    var profileFrameId :Long? = null,
    var profileBadgeUrl :String? = null,
    var profileBadgeId :Long? = null
) : Parcelable {
    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let { 
            with(it) {
                writeString(profileFrameUrl)
                // Nullable longs are written as a presence flag followed by the value
                profileFrameId?.let {
                    writeInt(1)
                    writeLong(it)
                }?: writeInt(0)
                writeString(profileBadgeUrl)
                profileBadgeId?.let { 
                    writeInt(1)
                    writeLong(it)
                }?: writeInt(0)
            }
        }
    }

    class Creator : Parcelable.Creator<ProfileAssetsModel> {
        override fun createFromParcel(source: Parcel): ProfileAssetsModel {
            return with(source){
                // Each id reads its int flag first: 0 gives null and reads no long, any other
                // value reads the long. For example, a frame id of 5 is written as 1 then 5, while
                // a null id is written as just 0.
                ProfileAssetsModel(
                    profileFrameUrl = readString(),
                    profileFrameId = if(readInt() == 0){
                        null
                    }else{
                        readLong()
                    },
                    profileBadgeUrl = readString(),
                    profileBadgeId = if(readInt() == 0){
                        null
                    }else{
                        readLong()
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<ProfileAssetsModel?> {
          // Returns an array of the requested size with every slot null.
          return arrayOfNulls(size)
        }

    }

    companion object  {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileAssetsModel> = Creator()
    }
}

/*
 * Groups the cooldown tier list and the access tier list with the ids of their default tiers, and
 * carries them through a Parcel. For each list, writeToParcel emits a presence flag, then a size,
 * then each tier's own parcel data. createFromParcel consumes the same sequence and hands each
 * element to that tier's CREATOR. The two default ids are written last, as ints.
 */
package com.melnevex.tunwalai.android.api.data.writer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnlockerSettingTierNetwork(
    @SerializedName("unlockerCooldownTiers")
    val cooldownTiers: List<UnlockerCooldownTierNetwork>?,
    @SerializedName("unlockerAccessTiers")
    val accessTiers: List<UnlockerAccessTierNetwork>?,
    @SerializedName("defaultUnlockerCooldownTierId")
    val defaultUnlockerCooldownTierId: Int,
    @SerializedName("defaultUnlockerAccessTierId")
    val defaultUnlockerAccessTierId: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnlockerSettingTierNetwork> {
            override fun createFromParcel(source: Parcel): UnlockerSettingTierNetwork {
                return with(source) {
                    UnlockerSettingTierNetwork(
                        cooldownTiers = if (readInt() != 0) {
                            // List(n) calls the lambda n times in order, and each call reads one
                            // tier starting at the parcel's current position.
                            List(readInt()) {
                                UnlockerCooldownTierNetwork.CREATOR.createFromParcel(this)
                            }
                        } else {
                            null
                        },
                        accessTiers = if (readInt() != 0) {
                            List(readInt()) {
                                UnlockerAccessTierNetwork.CREATOR.createFromParcel(this)
                            }
                        } else {
                            null
                        },
                        defaultUnlockerCooldownTierId = readInt(),
                        defaultUnlockerAccessTierId = readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<UnlockerSettingTierNetwork?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing 0 with no size keeps null apart from an empty list; for example, two tiers are
        // written as 1, 2, then two tier records.
        if (this.cooldownTiers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val source = this.cooldownTiers
            dest.writeInt(source.size)
            source.forEach { source ->
                source.writeToParcel(dest, flags)
            }
        }
        if (this.accessTiers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val source = this.accessTiers
            dest.writeInt(source.size)
            source.forEach { source ->
                source.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(defaultUnlockerCooldownTierId)
        dest.writeInt(defaultUnlockerAccessTierId)
    }
}

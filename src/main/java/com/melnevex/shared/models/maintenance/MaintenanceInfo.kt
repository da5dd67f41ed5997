/*
 * Parcelable holder for a maintenance notice's title, description and start and end strings; every
 * field is nullable, mutable and null by default.
 */
package com.melnevex.shared.models.maintenance

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class MaintenanceInfo(var title: String? = null,
                      var description: String? = null,
                      var startAt: String? = null,
                      var endAt: String? = null) : Parcelable

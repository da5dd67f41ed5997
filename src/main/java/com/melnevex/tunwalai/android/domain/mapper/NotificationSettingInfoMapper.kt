/*
 * Declares an empty mapper class that has no constructor parameters and no members.
 */
package com.melnevex.tunwalai.android.domain.mapper

class NotificationSettingInfoMapper()

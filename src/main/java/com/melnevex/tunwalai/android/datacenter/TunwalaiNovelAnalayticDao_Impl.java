/*
 * Reports that TunwalaiNovelAnalayticDao needs no type converters; the database class reads this
 * list when building its converter map.
 */
package com.melnevex.tunwalai.android.datacenter;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class TunwalaiNovelAnalayticDao_Impl implements TunwalaiNovelAnalayticDao {
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

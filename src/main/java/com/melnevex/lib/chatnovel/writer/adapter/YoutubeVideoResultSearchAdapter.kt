/*
 * Supplies list rows from a list of video info that it keeps apart from the ArrayAdapter's own
 * storage. setDataList swaps that list, and getCount and getItem read from it. getView reuses or
 * creates a row view and fills it with the item at the given position.
 */
package com.melnevex.lib.chatnovel.writer.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.melnevex.lib.chatnovel.customview.itemview.YoutubeSearchResultItemView
import com.melnevex.lib.chatnovel.writer.model.YoutubeVideoInfo

class YoutubeVideoResultSearchAdapter(context: Context) : ArrayAdapter<YoutubeVideoInfo>(context,0) {
    /**
     * getCount and getItem read this list, so ArrayAdapter's own add or clear calls do not change
     * what is shown.
     */
    private var listData : List<YoutubeVideoInfo> = ArrayList()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: YoutubeSearchResultItemView

        if (convertView == null) {
            view = YoutubeSearchResultItemView(context)
        } else {
            // A recycled view is assumed to be a row this adapter created; any other view type
            // throws ClassCastException here.
            view = convertView as YoutubeSearchResultItemView
        }

        var info = getItem(position)
        view.setInfo(info)

        return view;
    }

    override fun getCount(): Int {
        return listData.size
    }

    override fun getItem(position: Int): YoutubeVideoInfo {
        return listData[position]
    }

    fun setDataList(list: List<YoutubeVideoInfo>){
        // Keeps the caller's list reference, so later changes to that list show through.
        listData = list
    }
}

/*
 * Shows a two-column grid where the user ticks characters, then hands the ticked ones to a
 * listener. Selection state lives in one map keyed by adapter position, which the fragment writes
 * and the adapter holds as the same object. setCharacters must run before the view is created. On
 * confirm, the ticked positions are used as indices into that list and the dialog closes.
 */
package com.melnevex.lib.chatnovel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.lib.chatnovel.adapter.ChooseCharacterAdapter
import com.melnevex.lib.chatnovel.databinding.FragmentChooseCharacterBinding
import com.melnevex.shared.models.CharacterInfo
import java.util.LinkedHashMap

class ChooseCharacterFragment : BaseFragment() {

    interface OnCharacterAddedListener {
        fun onAdded(character: MutableList<CharacterInfo>)
    }

    /**
     * Maps a position to its checked state. Because it is a LinkedHashMap, iteration follows the
     * order in which positions were first written, and that order becomes the order of the
     * characters passed to onAdded.
     */
    var mSelectedMap: MutableMap<Int, Boolean> = mutableMapOf()

    private val mAdapter: ChooseCharacterAdapter
    private lateinit var mCharacters: List<CharacterInfo>
    private var mAddedListener: OnCharacterAddedListener? = null

    init {
        // The cast holds because mutableMapOf creates a LinkedHashMap. The adapter gets this very
        // map, not a copy, so writes here are the adapter's selection.
        mAdapter = ChooseCharacterAdapter(mSelectedMap as LinkedHashMap<Int, Boolean>)
    }


    private var binding: FragmentChooseCharacterBinding? = null


    override fun initView() {

    }

    override fun initValue() {
        binding?.apply {
            imageViewBack?.setOnClickListener { dismiss() }
            txtSelectAll?.setOnClickListener {
                // Toggles on the adapter's flag, which in this class only selectAllCharacters and
                // clearSelectAllCharacters set.
                if (mAdapter.isSelectAll) {
                    clearSelectAllCharacters()
                } else {
                    selectAllCharacters()
                }
            }

            val layoutManager = GridLayoutManager(context, 2)
            recyclerView?.layoutManager = layoutManager

            recyclerView?.adapter = mAdapter
        }
        // mCharacters is lateinit and is not kept when the system recreates the fragment, so the
        // dialog is closed if setCharacters was not called before the view was created.
        if (!::mCharacters.isInitialized) {
            dismiss()
            return
        }
        mAdapter.setCharacters(mCharacters)
        mAdapter.setOnItemCheckChangedListener(object : ChooseCharacterAdapter.OnItemCheckChangedListener {
            override fun onItemCheckChanged(isChecked: Boolean, position: Int) {
                // Every single change rebinds the whole grid.
                mSelectedMap.put(position, isChecked)
                mAdapter.notifyDataSetChanged()
            }
        })

        binding?.layoutSelectCharacter?.setOnClickListener {
            val lastChecked: MutableMap<Int, Boolean> = mutableMapOf()
            // Keeps only ticked entries and drops position -1, RecyclerView's value for no
            // position. Example: ticking 3 and then 1 yields characters [3, 1] in that order,
            // because the map keeps insertion order. Positions are used directly as indices into
            // mCharacters.
            for (item in mSelectedMap.entries) {
                if (item.value && item.key != -1) lastChecked[item.key] = item.value
            }
            mAddedListener?.onAdded(
                lastChecked.keys.map { mCharacters[it] }.toMutableList()
            )
            dismiss()
        }
    }

    fun selectAllCharacters() {
        // When itemCount is 0, the range 0..-1 is empty and nothing is written. Existing entries
        // are overwritten in place, so earlier taps keep their place in the iteration order.
        IntRange(0, mAdapter.itemCount - 1).forEach {
            mSelectedMap[it] = true
        }
        mAdapter.notifyDataSetChanged()
        mAdapter.isSelectAll = true
    }

    fun clearSelectAllCharacters() {
        IntRange(0, mAdapter.itemCount - 1).forEach {
            mSelectedMap[it] = false
        }
        mAdapter.notifyDataSetChanged()
        mAdapter.isSelectAll = false
    }


    fun setCharacters(characterList: List<CharacterInfo>) {
        mCharacters = characterList
        // Kept here as well so that confirm can map positions back to items.
        mAdapter.setCharacters(characterList)
    }

    fun setOnCharacterAddedListener(onCharacterAddedListener: OnCharacterAddedListener) {
        mAddedListener = onCharacterAddedListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChooseCharacterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initValue relies on the binding set in onCreateView, so this order must hold.
        initValue()
    }
    companion object {
        fun newInstance(): ChooseCharacterFragment {
            return ChooseCharacterFragment()
        }
    }

}

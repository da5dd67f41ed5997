package com.melnevex.lib.chatnovel.interfaceclass

import androidx.fragment.app.Fragment

/** A host that can show a fragment that another fragment asks for. */
interface IFragmentStarter {
    fun onOpenNewFragment(fragment: Fragment)
}

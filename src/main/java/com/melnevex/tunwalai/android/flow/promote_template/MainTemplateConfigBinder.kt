/*
 * Acts as a View-to-binding function by passing each call to the generated bind, so it can be
 * handed wherever such a function is expected.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.view.View

import com.melnevex.tunwalai.android.databinding.FragmentMainTemplateConfigBinding

internal object MainTemplateConfigBinder : (View) -> FragmentMainTemplateConfigBinding by FragmentMainTemplateConfigBinding::bind

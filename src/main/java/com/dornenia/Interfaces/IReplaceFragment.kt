/*
 * Callback that lets an implementer swap in a given AndroidX Fragment.
 */
package com.dornenia.Interfaces

import androidx.fragment.app.Fragment

interface IReplaceFragment {
    fun changeFragment(fragment: Fragment)
}

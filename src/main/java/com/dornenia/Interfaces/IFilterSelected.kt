/*
 * Argument-free callback that signals only that a filter was selected.
 */
package com.dornenia.Interfaces

interface IFilterSelected {
    fun filterSelected()
}

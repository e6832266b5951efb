/*
 * Callback that reports the selected page as a single integer.
 */
package com.dornenia.Interfaces

interface ISelectedMangaPage {
    fun selectedPage(page: Int)
}

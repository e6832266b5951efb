package com.dornenia.Interfaces

interface ISelectTab {
    /**
     * The tab is picked by its position in the tab bar.
     */
    fun selectTab(index:Int)
}

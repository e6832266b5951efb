package com.dornenia.Interfaces

interface ISelectTab {
    /**
     * The tab is identified by an integer id.
     */
    fun selectTab(id:Int)
}

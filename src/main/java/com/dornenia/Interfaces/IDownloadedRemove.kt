/*
 * Callback pair that marks a chapter downloaded or removes one for a product.
 */
package com.dornenia.Interfaces

interface IDownloadedRemove {
    fun downloaded(chapter:Int)
    fun remove(chapter:Int,productID:Int)
}

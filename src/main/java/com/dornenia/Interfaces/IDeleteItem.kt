/*
 * Callback for deleting an item by its ID at a list position.
 */
package com.dornenia.Interfaces

interface IDeleteItem {
    fun deleteItem(id:Int,position: Int)
}

/*
 * Callback that delivers two integer lists: the chosen categories and their selected positions.
 */
package com.dornenia.Interfaces

interface ISelectedCategories {
    fun selectedCategories(categoryList: ArrayList<Int>,_selectedCategoriesPosition:ArrayList<Int>)
}

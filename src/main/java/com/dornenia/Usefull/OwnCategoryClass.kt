package com.dornenia.Usefull

/**
 * One category row of the filter dialog's spinner, filled from either the manga or the anime
 * category list.
 */
class OwnCategoryClass {
    var categoryID: Int = 0
    var categoryName: String = ""
}

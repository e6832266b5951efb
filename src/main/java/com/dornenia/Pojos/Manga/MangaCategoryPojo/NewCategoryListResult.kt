/*
 * Groups CategoryModel and SeriTurModel lists; neither list property accepts null.
 */
package com.dornenia.Pojos.Manga.MangaCategoryPojo

data class NewCategoryListResult(
    val CategoryModel: List<CategoryModel>,
    val SeriTurModel: List<SeriTurModel>
)

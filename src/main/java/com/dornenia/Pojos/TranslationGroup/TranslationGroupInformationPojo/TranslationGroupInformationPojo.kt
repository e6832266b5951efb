/*
 * Wraps one CeviriGrubuProfileResult in a property whose name matches its type.
 */
package com.dornenia.Pojos.TranslationGroup.TranslationGroupInformationPojo

data class TranslationGroupInformationPojo(
    val CeviriGrubuProfileResult: CeviriGrubuProfileResult
)

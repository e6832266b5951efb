/*
 * Immutable group profile: description, Discord, website and errorMessage may be null, while
 * username and ProfileImage are required.
 */
package com.dornenia.Pojos.TranslationGroup.TranslationGroupInformationPojo

data class CeviriGrubuProfileResult(
    val Description: String?,
    val DiscordAddress: String?,
    val ProfileImage: String,
    val WebSite: String?,
    val errorMessage: String?,
    val username: String
) {


}

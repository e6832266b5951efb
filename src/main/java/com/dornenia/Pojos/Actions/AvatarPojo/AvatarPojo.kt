/*
 * Data class that wraps the AvatarResult entries in the AvatarListResult list.
 */
package com.dornenia.Pojos.Actions.AvatarPojo

data class AvatarPojo(
    val AvatarListResult: List<AvatarResult>
)

/*
 * A rozet change result: the service's message and a rozet number.
 */
package com.dornenia.Pojos.Actions.RozetPojo

data class RozetChangeResult(
    val message: String,
    val rozet: Int
)

/*
 * Service reply to a rozet change, wrapping its result object.
 */
package com.dornenia.Pojos.Actions.RozetPojo

data class RozetChangePojo(
    val rozetChangeResult: RozetChangeResult
)

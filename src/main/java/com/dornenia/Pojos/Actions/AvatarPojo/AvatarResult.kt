/*
 * Immutable value holder for one avatar record; equality compares all four fields.
 */
package com.dornenia.Pojos.Actions.AvatarPojo

data class AvatarResult(
    val AvatarID: Int,
    val ResimAdi: String,
    val SiraNo: Int,
    val VIPOzelmi: Boolean
)

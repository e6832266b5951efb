/*
 * Callback contract through which an implementer receives a chosen avatar by name.
 */
package com.dornenia.Interfaces

interface IChangeAvatarProfile{
    fun changeAvatar(avatarName: String)
}

/*
 * Callback contract for opening, removing or clearing all notifications and resetting the unread
 * count.
 */
package com.dornenia.Interfaces

interface INotificationOpen {
    fun ClickNotification(productID:Int,notificationID:Int,contentType:String)
    fun RemoveNotification(notificationID:Int,position: Int)
    fun RemoveAllNotification()
    fun ResetUnReadNumber(number :Int)
}

/*
 * Declares a class whose companion object has no members.
 */
package com.dornenia.Usefull

class AppVersion {
    companion object{
    }
}

/*
 * Mutable holder of a translation group's name, picture, description and website and Discord
 * links; reading any property before it is assigned throws.
 */
package com.dornenia.Pojos.MyCustomModel

class CustomTranslationGroupModel {
    lateinit var groupName:String;
    lateinit var groupPictureURL:String;
    lateinit var description:String;
    lateinit var websiteURL:String;
    lateinit var discordURL:String;
}

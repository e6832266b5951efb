/*
 * Mutable record that stores its images as raw byte arrays; reading an unset lateinit field
 * throws.
 */
package com.dornenia.Pojos.Actions

class DownloadedMangaPojo {
    var productID=0
    lateinit var productName:String
    lateinit var bolumAdi:String
    var chapterID=0
    var siraNo=0
    var sayfaSirasiNo=0
    lateinit var kapakResmi:ByteArray
    lateinit var bolumler: ByteArray
    lateinit var resim:List<ByteArray>
}

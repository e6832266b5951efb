/*
 * Turns an HTML fragment into plain text, dropping tags and decoding entities; for example
 * "<b>a</b> &amp; b" becomes "a & b". Null or empty input returns an empty string.
 */
package com.dornenia.Usefull

import android.os.Build
import android.text.Html

class HtmlConverter {
    companion object{
        fun convertHtml(text: String?): String{
            if(text != null && text != ""){
                // From Android N the call takes a flags argument; on older versions the
                // one-argument form is used.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
                } else {
                    Html.fromHtml(text).toString()
                }
            }else{
                return ""
            }
        }
    }


}

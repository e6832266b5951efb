/*
 * Binds one row of a comment list in one of two modes: a user comment through set, or a
 * translation-group header through setInformationForGroup. Each mode first looks up only its own
 * subviews with its matching setID method, then fills them. Deleting goes back to the hosting
 * activity through IComment. Tapping a group header opens that group's profile screen.
 */
package com.dornenia.Adapters.ForAnime

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Activity.TranslationGroupProfileActivity
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.Interfaces.IComment
import com.dornenia.LoginSettings
import com.dornenia.Pojos.news.AnimeChapterCommentListPojo.AnimeBolumYorumModel
import com.dornenia.R

import java.util.Locale

class VH_AnimeCommentList(view: View) : RecyclerView.ViewHolder(
    view
) {

    var v: View = view

    /**
     * These lateinit views are assigned only by the setID method of the mode in use, so reading a
     * field the other mode never looked up throws UninitializedPropertyAccessException.
     */
    lateinit var txt_comment: TextView
    lateinit var txt_date: TextView
    lateinit var txt_username: TextView
    lateinit var txt_deleteComment: TextView
    lateinit var img_profilepicture: ImageView
    lateinit var txt_role : TextView
    lateinit var img_goProfile : ImageView
    lateinit var vw_line: LinearLayout
    lateinit var txt_groupMessage: TextView


    /**
     * Looks up only the header subviews; the comment text, date, role and delete views stay
     * unassigned in this mode.
     */
    fun setIDForGroup() {
        txt_groupMessage = v.findViewById(R.id.customrec_commentList_txt_groupMessage)
        vw_line = v.findViewById(R.id.customrec_commentList_vw_line)
        txt_username = v.findViewById(R.id.customrec_commentList_txt_username)
        img_profilepicture = v.findViewById(R.id.customrec_commentList_img_profilepicture)
        img_goProfile = v.findViewById(R.id.customrec_commentList_img_goprofile)
    }

    fun setIDForUser(){
        txt_deleteComment = v.findViewById(R.id.customrec_commentList_txt_deleteComment)
        txt_comment = v.findViewById(R.id.customrec_commentList_txt_comment)
        txt_username = v.findViewById(R.id.customrec_commentList_txt_username)
        img_profilepicture = v.findViewById(R.id.customrec_commentList_img_profilepicture)
        txt_date = v.findViewById(R.id.customrec_commentList_txt_commentDate)
        txt_role = v.findViewById(R.id.customrec_commentList_txt_role)
    }

    /**
     * Looks up the user subviews on every bind, then fills text, delete visibility, role badge and
     * avatar from item; position is handed on unchanged to deleteComment.
     */
    fun set(item: AnimeBolumYorumModel,position: Int){
        setIDForUser()
        // Only the comment's author or an admin may delete it
        if(item.Username == LoginSettings(itemView.context).userName || LoginSettings(itemView.context).userName.lowercase(Locale.getDefault()) == "admin"){
            txt_deleteComment.visibility = View.VISIBLE
            // The listener keeps the item and position from this bind, and the cast throws
            // ClassCastException if the row's context does not implement IComment.
            txt_deleteComment.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    (itemView.context as IComment).deleteComment(item.FilmCommentID,position)
                }
            })
        }
        else{
            // INVISIBLE rather than GONE keeps the delete label's space, so rows with and without
            // it line up the same way.
            txt_deleteComment.visibility = View.INVISIBLE
        }
        txt_comment.text = item.Yorum
        txt_date.text = item.YorumTarihi
        txt_username.text = item.Username
        // The admin badge is decided by Adınız, while the delete check above uses Username.
        if(item.Adınız.lowercase(Locale.getDefault()) == "admin"){
            txt_role.visibility = View.VISIBLE
            txt_role.text = "ADMİN"
        }
        else{
            // GONE removes the role label from the layout for non-admin rows and resets a badge
            // left over from a recycled admin row.
            txt_role.visibility = View.GONE
        }
        GlideCentralPoint.avatarPictureForCommentList(item.profilResmi,img_profilepicture,itemView.context)
    }

    /**
     * Fills a group header row: isLast decides whether the message and the divider line are shown.
     */
    fun setInformationForGroup(groupName: String, groupPictureURL: String, isLast: Boolean, message: String){
        setIDForGroup()
        if(isLast)
        {
            txt_groupMessage.text = message
            vw_line.visibility = View.VISIBLE
        }
        else
        {
            vw_line.visibility = View.GONE
        }
        txt_username.text = groupName
        GlideCentralPoint.avatarPictureForCommentList(groupPictureURL,img_profilepicture,itemView.context)
        // The group name is passed as an extra under the translationGroupName key for the profile
        // screen to read.
        img_goProfile.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val context = itemView.context
                val i = Intent(context,TranslationGroupProfileActivity::class.java)
                i.putExtra(Ids.translationGroupName.toString(),groupName)
                itemView.context.startActivity(i)
            }

        })
    }
}

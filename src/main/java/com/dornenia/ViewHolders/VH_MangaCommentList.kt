/*
 * Binds one row of a RecyclerView comment list in one of two modes: a user's comment or a
 * translation group entry. Each bind method first calls its own setID method, which looks up that
 * mode's child views and assigns the lateinit fields. Fields used only by the other mode stay
 * unassigned, and reading them throws. User rows show the comment, its date, a role label and an
 * avatar, and send delete clicks to the hosting context as an IComment. Group rows show a name, an
 * avatar, an optional message and a button that opens the group's profile screen.
 */
package com.dornenia.ViewHolders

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
import com.dornenia.Pojos.Manga.MangaCommentListPojo.MangaBolumYorumModel
import com.dornenia.R

import java.util.Locale

/**
 * v is kept as a property so the setID methods can look up child views after construction.
 */
class VH_MangaCommentList(var v: View) : RecyclerView.ViewHolder(v) {

    lateinit var txt_deleteComment: TextView
    lateinit var txt_comment: TextView
    lateinit var txt_username: TextView
    lateinit var img_profilepicture: ImageView
    lateinit var txt_date: TextView
    lateinit var txt_role: TextView

    //used for group message
    lateinit var txt_groupMessage: TextView
    lateinit var vw_line: LinearLayout
    lateinit var img_goProfile:ImageView


    /**
     * Assigns only the group-mode views, so txt_comment, txt_date, txt_role and txt_deleteComment
     * stay unset for a holder bound this way.
     */
    fun setIDForGroup() {
        txt_groupMessage = v.findViewById(R.id.customrec_commentList_txt_groupMessage)
        vw_line = v.findViewById(R.id.customrec_commentList_vw_line)
        txt_username = v.findViewById(R.id.customrec_commentList_txt_username)
        img_profilepicture = v.findViewById(R.id.customrec_commentList_img_profilepicture)
        img_goProfile=v.findViewById(R.id.customrec_commentList_img_goprofile)
    }

    fun setIDForUser() {
        txt_deleteComment = v.findViewById(R.id.customrec_commentList_txt_deleteComment)
        txt_comment = v.findViewById(R.id.customrec_commentList_txt_comment)
        txt_username = v.findViewById(R.id.customrec_commentList_txt_username)
        img_profilepicture = v.findViewById(R.id.customrec_commentList_img_profilepicture)
        txt_date = v.findViewById(R.id.customrec_commentList_txt_commentDate)
        txt_role = v.findViewById(R.id.customrec_commentList_txt_role)
    }


    //SHOW COMMENT FOR USER LIST
    fun setCommentForUser(item: MangaBolumYorumModel, position: Int) {
        // This must run before any of the assignments below, or the lateinit access throws
        // UninitializedPropertyAccessException.
        setIDForUser()
        //shows the delete button only if the comment belongs to the user or the user is admin
        if (!item.Username.equals(LoginSettings(itemView.context).userName) &&
            !LoginSettings(itemView.context).userName.lowercase(Locale.getDefault()).equals("admin")
        ) {
            // INVISIBLE keeps the button's space, so the row layout does not shift between own and
            // foreign comments.
            txt_deleteComment.visibility = View.INVISIBLE
        } else {
            txt_deleteComment.visibility = View.VISIBLE
            // The Username match is case-sensitive, but the admin check lowercases. A logged-in
            // "ADMIN" can delete any comment, while "ali" cannot delete a comment by "Ali". The
            // click casts the context to IComment, which throws if the context does not implement
            // it. The position passed is the one captured at bind time.
            txt_deleteComment.setOnClickListener {
                (itemView.context as IComment).deleteComment(
                    item.ChapterCommentID,
                    position
                )
            }
        }

        txt_comment.text = item.Yorum
        txt_date.text = item.YorumTarihi
        txt_username.text = item.Username


        // An "admin" Adınız, in any case, takes precedence over Yetki. Null or empty Yetki
        // collapses the role label with GONE.
        if (item.Adınız.lowercase(Locale.getDefault()).equals("admin")) {
            // Example: Adınız "Admin" lowercases to "admin", so the label reads "ADMİN" even when
            // Yetki is set.
            txt_role.visibility = View.VISIBLE
            txt_role.text = "ADMİN"
        } else if (item.Yetki != null && !item.Yetki.equals("")) {
            txt_role.visibility = View.VISIBLE
            txt_role.text = item.Yetki
        } else {
            txt_role.visibility = View.GONE
        }

        GlideCentralPoint.avatarPictureForCommentList(
            item.profilResmi,
            img_profilepicture,
            itemView.context
        )
    }

    fun setInformationForGroup(
        groupName: String, groupPictureURL: String,
        isLast: Boolean, message: String
    ) {
        setIDForGroup()
        // Only the last row gets the message and the divider. Other rows hide the divider and do
        // not set txt_groupMessage.
        if (isLast) {
            txt_groupMessage.text = message
            vw_line.visibility = View.VISIBLE
        } else {
            vw_line.visibility = View.GONE
        }
        txt_username.text = groupName
        GlideCentralPoint.avatarPictureForCommentList(
            groupPictureURL,
            img_profilepicture,
            itemView.context
        )

        img_goProfile.setOnClickListener {
            val intent = Intent(itemView.context, TranslationGroupProfileActivity::class.java)
            // The key is the string form of Ids.translationGroupName, which the profile screen
            // must read with the same key.
            intent.putExtra(Ids.translationGroupName.toString(), groupName)
            itemView.context.startActivity(intent)
        }




    }


}

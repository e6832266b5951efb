/*
 * Shows an anime chapter's comments in a RecyclerView, with up to two translation group rows at
 * the top. The init block keeps each non-null, non-empty YCeviri or YCeviri1 name with its picture
 * URL and fixes their count. The view type, item count and bind methods all shift comment indices
 * by that count. deleteComment and addComment change the comment list in place and then refresh
 * every row.
 */
package com.dornenia.Adapters.ForAnime

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.MyCustomModel.CustomTranslationGroupModel
import com.dornenia.Pojos.news.AnimeChapterCommentListPojo.AnimeBolumYorumModel
import com.dornenia.Pojos.news.AnimeChapterCommentListPojo.AnimeChapterCommentListPojo
import com.dornenia.R

import java.util.ArrayList

class RA_AnimeCommentList(var items: AnimeChapterCommentListPojo, var context: Context) : RecyclerView.Adapter<VH_AnimeCommentList>() {

    lateinit var lstGroup: ArrayList<CustomTranslationGroupModel>
    /**
     * Number of group rows at the head, from 0 to 2. It is set only in init, so later changes to
     * the result's group fields are not picked up.
     */
    var translationGroupCount: Int
    init {
        this.lstGroup = ArrayList()
        var group1 = items.newAnimeBolumYorumListesiResult.YCeviri
        var group2 = items.newAnimeBolumYorumListesiResult.YCeviri1

        if (group1 != null && group1 != "") {
            var translationGroupModel = CustomTranslationGroupModel()
            translationGroupModel.groupName = group1
            translationGroupModel.groupPictureURL = items.newAnimeBolumYorumListesiResult.YCeviriResmi
            this.lstGroup.add(translationGroupModel)
        }

        if (group2 != null && group2 != "") {
            var translationGroupModel = CustomTranslationGroupModel()
            translationGroupModel.groupName = group2
            translationGroupModel.groupPictureURL = items.newAnimeBolumYorumListesiResult.YCeviri1Resmi
            this.lstGroup.add(translationGroupModel)
        }
        this.translationGroupCount = lstGroup.size
    }

    override fun getItemViewType(position: Int): Int {
        // Group rows get type 0. Any other position gets position + 1, which is never 0, so it
        // always uses the comment layout; with one group, position 1 gets type 2.
        return if (position < this.translationGroupCount) {
            0
        }
        else {
            position + 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_AnimeCommentList {
        if(viewType == 0) {
            var view = LayoutInflater.from(this.context).inflate(R.layout.custom_rec_commentlist_translationgroup, parent, false)
            return VH_AnimeCommentList(view)
        }
        else {
            var view = LayoutInflater.from(this.context).inflate(R.layout.custom_rec_commentlist, parent, false)
            return VH_AnimeCommentList(view)
        }
    }

    override fun getItemCount(): Int {
        return (this.items.newAnimeBolumYorumListesiResult.animeBolumYorumModel.size + this.translationGroupCount)
    }

    /**
     * position is an index into the comment list, not an adapter position, matching the index
     * given to holder.set: with two groups, removing index 0 removes adapter row 2.
     */
    fun deleteComment(position:Int){
        this.items.newAnimeBolumYorumListesiResult.animeBolumYorumModel.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Appends, so the new comment shows as the last row.
     */
    fun addComment(comment:AnimeBolumYorumModel){
        this.items.newAnimeBolumYorumListesiResult.animeBolumYorumModel.add(comment)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH_AnimeCommentList, position: Int) {
        var isLastItem: Boolean = false
        if (translationGroupCount > position) {
            // Flags only the final group row, for example position 1 when there are two groups.
            if (this.translationGroupCount - 1 == position) {
                isLastItem = true
            }
            holder.setInformationForGroup(this.lstGroup.get(position).groupName, this.lstGroup.get(position).groupPictureURL, isLastItem, items.newAnimeBolumYorumListesiResult.Message)
        } else {
            var model = items.newAnimeBolumYorumListesiResult.animeBolumYorumModel.get(position - translationGroupCount)
            holder.set(model, position - translationGroupCount)

        }
    }
}

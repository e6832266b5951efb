/*
 * Presents a chapter's comment list as one RecyclerView: up to two translation-group rows built
 * once from YCeviri and YCeviri1, followed by the comment rows from mangaBolumYorumModel. Adapter
 * positions below translationGroupCount map to lstGroup, and higher positions map to the comment
 * list shifted down by that count. deleteComment and addComment edit the comment list in place and
 * redraw every row, while lstGroup and translationGroupCount keep the values computed in init.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.Manga.MangaCommentListPojo.MangaBolumYorumModel
import com.dornenia.Pojos.Manga.MangaCommentListPojo.MangaCommentListPojo
import com.dornenia.Pojos.MyCustomModel.CustomTranslationGroupModel
import com.dornenia.R
import com.dornenia.ViewHolders.VH_MangaCommentList

public class RA_MangaCommentList(items: MangaCommentListPojo, context: Context):RecyclerView.Adapter<VH_MangaCommentList>() {

    var items = items
    var context = context
    var lstGroup = arrayListOf<CustomTranslationGroupModel>()
    /**
     * Set once at the end of init and never recomputed by later calls, so it stays 0, 1 or 2 for
     * the adapter's lifetime.
     */
    var translationGroupCount = 0

    init {

        var yCeviri = items.newMangaBolumYorumListesiResult.YCeviri
        var yCeviri1 = items.newMangaBolumYorumListesiResult.YCeviri1
        // A group is added only when its name is neither null nor empty; if only YCeviri1 is set,
        // it becomes lstGroup[0].
        if(yCeviri !=null && yCeviri != ""){
            var obje1 = CustomTranslationGroupModel()
            obje1.groupName = yCeviri
            obje1.groupPictureURL = items.newMangaBolumYorumListesiResult.YCeviriResmi
            lstGroup.add(obje1)
        }
        if(yCeviri1 !=null && yCeviri1 != ""){
            var obje1 = CustomTranslationGroupModel()
            obje1.groupName = yCeviri1
            obje1.groupPictureURL = items.newMangaBolumYorumListesiResult.YCeviri1Resmi
            lstGroup.add(obje1)
        }
        translationGroupCount = lstGroup.size
    }

    // Translation group rows come first and use view type 0; comment rows get a distinct non-zero type
    override fun getItemViewType(position: Int): Int {
        if(position < translationGroupCount){
            return 0
        }else{
            // With two groups, position 2 (the first comment) gets view type 3.
            return position+1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VH_MangaCommentList {
        if(viewType == 0){
            val v = LayoutInflater.from(context)
                .inflate(R.layout.custom_rec_commentlist_translationgroup, parent, false)
            return VH_MangaCommentList(v)
        }else{
            val v = LayoutInflater.from(context)
                .inflate(R.layout.custom_rec_commentlist, parent, false)
            return VH_MangaCommentList(v)
        }
    }

    override fun getItemCount(): Int {
        // Total rows are groups plus comments, e.g. 2 groups and 5 comments give 7.
        return items.newMangaBolumYorumListesiResult.mangaBolumYorumModel.size+translationGroupCount
    }
    /**
     * Takes an index into the comment list, not an adapter position; setCommentForUser is handed
     * the same offset index.
     */
    fun deleteComment(position: Int){
        items.newMangaBolumYorumListesiResult.mangaBolumYorumModel.removeAt(position)
        notifyDataSetChanged()
    }
    fun addComment(comment: MangaBolumYorumModel){
        items.newMangaBolumYorumListesiResult.mangaBolumYorumModel.add(comment)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH_MangaCommentList, position: Int) {

        if(translationGroupCount > position){
            var lastIndex = false
            // Flags only the final group row; every group row receives the same Message.
            if(translationGroupCount-1 == position){
              lastIndex = true
            }
            holder.setInformationForGroup(lstGroup.get(position).groupName,
                lstGroup.get(position).groupPictureURL,
                lastIndex,
                items.newMangaBolumYorumListesiResult.Message
            )
        }else{
            // Subtracting translationGroupCount turns the adapter position into a comment index:
            // with 2 groups, position 4 binds comment 2.
            holder.setCommentForUser(items.newMangaBolumYorumListesiResult.mangaBolumYorumModel.get(position-translationGroupCount),
                position-translationGroupCount)
        }
    }


}

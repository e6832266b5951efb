/*
 * Shows stored history entries in a three-column grid and lets the user delete one entry or clear
 * them all. Once the view exists, every history row is loaded from HistoryProLite into
 * RA_HistoryAllRecently, which calls back here through IDeleteItem for single removals. Clearing
 * all asks for confirmation first, and each deletion updates the adapter before the database.
 */
package com.dornenia.Fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.Adapters.RA_HistoryAllRecently
import com.dornenia.DatabasePackage.Table.HistoryProLite
import com.dornenia.Interfaces.IDeleteItem
import com.dornenia.R
import com.dornenia.Usefull.AlertDialogPrepare

class HistoryFragment : Fragment(),IDeleteItem,View.OnClickListener {

    lateinit var btn_DeleteHistory:Button
    lateinit var adapter: RA_HistoryAllRecently
    lateinit var db: HistoryProLite

    /**
     * Set in onAttach, so it is ready by onViewCreated; reading it before attach throws.
     */
    lateinit var _context: Context

    override fun onAttach(context: Context) {
        _context = context
        super.onAttach(context)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        btn_DeleteHistory = view.findViewById(R.id.ActHistory_btn_alldeletehistory)

        // The helper and adapter are created only here, so deleteItem and onClick need the view to
        // exist first.
        db = HistoryProLite(_context)
        val rvhistory = db.allHistory

        adapter = RA_HistoryAllRecently(rvhistory,_context, this)
        val RV: RecyclerView = view.findViewById(R.id.ActHistory_recyclerView)
        RV.adapter = adapter
        RV.layoutManager = GridLayoutManager(_context,3)

        btn_DeleteHistory.setOnClickListener(this)
    }


    /**
     * The adapter removes by list position and the database by chapter id and content type, so both
     * must refer to the same history entry or the grid and the stored rows will disagree.
     */
    override fun deleteItem(id: Int, position: Int) {
        // Content type is read before removeItem, because afterwards this position may hold
        // another entry or be out of range.
        val contentType = adapter.items[position].ContentType
        adapter.removeItem(position)
        db.deleteItem(id, contentType)
    }
    override fun onClick(v: View?) {
        // Only the delete-all button is registered; a null view throws.
        when(v!!.id){
            R.id.ActHistory_btn_alldeletehistory -> {
                // Assigned once the dialog is built; both buttons dismiss it
                lateinit var alert: AlertDialog
                val onClickYes = View.OnClickListener {
                    adapter.removeAllItem()
                    db.deleteAllItem()
                    alert.dismiss()
                }
                val onClickNo = View.OnClickListener {
                    alert.dismiss()
                }
                // Assigned before any dialog button can be pressed, so the listeners find alert
                // set.
                alert = AlertDialogPrepare.AreYouSureAlert(_context, onClickYes, onClickNo)
            }
        }
    }

}

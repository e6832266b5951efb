/*
 * Shows the signed-in user's notifications in a vertical list, fetched once when the view is
 * created, and lets the host activity clear them. onAttach keeps the context. onViewCreated wires
 * the delete-all button and starts the request. The response callback then builds the adapter and
 * passes the server's unread count back to the host. The host must implement INotificationOpen,
 * because the context is cast to it both for delete-all and for the unread count. The host in turn
 * calls deleteNotification and deleteAllNotification to change the list.
 */
package com.dornenia.Fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.dornenia.Adapters.RA_NotificationList
import com.dornenia.Interfaces.INotificationOpen
import com.dornenia.LoginSettings
import com.dornenia.Pojos.User.Notification.NotificationPojo.NotificationPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.Usefull.AlertDialogPrepare
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class NotificationFragment : Fragment() {

    /**
     * Set in onAttach, which runs before onViewCreated, so the request and the dialog below can
     * rely on it.
     */
    lateinit var _context: Context
    lateinit var tabLayout: TabLayout
    lateinit var frmLayout: FrameLayout
    lateinit var recyclerView: RecyclerView
    lateinit var btnDeleteAllNotification: Button
    lateinit var IListenerNotification: INotificationOpen

    /**
     * Kept as a field so deleteNotification and deleteAllNotification can edit the rows that the
     * response loaded.
     */
    lateinit var adapter: RA_NotificationList

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.ftNotification_recyclerView)

        btnDeleteAllNotification = view.findViewById(R.id.ftNotification_btn_alldeletenotification)
        btnDeleteAllNotification.setOnClickListener{

            // Declared before the listeners so both lambdas can capture it; it is assigned as the
            // last step of this click handler, before either dialog button can be pressed.
            lateinit var alert: AlertDialog

            lateinit var listenerYES: View.OnClickListener
            lateinit var  listenerNO: View.OnClickListener

            listenerYES = View.OnClickListener {
                // This cast throws ClassCastException if the host does not implement
                // INotificationOpen; removing everything is left to the host rather than done
                // here.
                IListenerNotification = _context as INotificationOpen
                IListenerNotification.RemoveAllNotification()

                alert.dismiss()
            }

            listenerNO = View.OnClickListener {
                alert.dismiss()
            }

            alert = AlertDialogPrepare.AreYouSureAlert(_context, listenerYES, listenerNO)
        }


        val service = RetrofitClient.getClient().create(IMangaService::class.java)

        // The service credentials come from string resources, while the account name comes from
        // the stored login settings.
        val userNameMeth = getString(R.string.username)
        val passMeth = getString(R.string.password)
        val userName = LoginSettings(_context).userName

        // On an error only a toast shows: the list stays empty and the unread count is left
        // unchanged.
        service.getBildirim(userNameMeth, passMeth, userName).enqueue(object : Callback<NotificationPojo> {
            override fun onResponse(call: Call<NotificationPojo>, response: Response<NotificationPojo>) {

                // An error status has no body; it is told as a failure.
                if (response.body() == null) return onFailure(call, HttpException(response))
                adapter = RA_NotificationList(response.body()!!, _context)
                val linearLayoutManager = LinearLayoutManager(_context)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

                recyclerView.adapter = adapter
                recyclerView.layoutManager = linearLayoutManager

                // The unread total is taken from the server reply, so the host's count follows the
                // server rather than a local tally.
                val notificationOpen = _context as INotificationOpen
                notificationOpen.ResetUnReadNumber(response.body()!!.getBildirimResult.OkunmamisBildirimSayisi)
            }

            override fun onFailure(call: Call<NotificationPojo>, t: Throwable) {
                Toast.makeText(_context, "Beklenmeyen bir hata meydana geldi.S4", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * The adapter is only set after the first response arrives. Calling this earlier throws
     * UninitializedPropertyAccessException; only rows of a loaded list call it.
     */
    fun deleteNotification(position: Int) {
        adapter.deleteItem(position)

    }

    // Delete-all can be tapped after the list failed to load, when there is no adapter to clear.
    fun deleteAllNotification(){
        if (::adapter.isInitialized) adapter.clearAllItems()
    }

}

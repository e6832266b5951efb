/*
 * Hosts a recycler view and hands it to BillingSettings, after giving that object this fragment's
 * fragment manager and context. onAttach supplies the context, and onViewCreated binds the view
 * before calling billingSetup. That order ensures both lateinit fields are set before billingSetup
 * reads them.
 */
package com.dornenia.Fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.dornenia.BillingPackage.BillingSettings
import com.dornenia.Pojos.OrderPojo
import com.dornenia.R

import java.util.ArrayList

class BillingAlertFragment : Fragment() {
    lateinit var billingSettings: BillingSettings
    lateinit var rec_BillingAlert: RecyclerView
    lateinit var _context: Context
    lateinit var lstItems:ArrayList<OrderPojo>

    fun billingSetup() {
        billingSettings = BillingSettings.getInstance()
        // The fragment manager and context are assigned before createBilling, so both are in place
        // when that call runs.
        billingSettings.fragmentManager = fragmentManager
        billingSettings.context = _context
        billingSettings.createBilling(rec_BillingAlert)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_billing_alert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rec_BillingAlert = view.findViewById(R.id.FtBillingAlert_recyclerView)
        billingSetup()
    }
}

/*
 * Shows a dialog with two swipeable pages, each under its own tab, built from new child fragments
 * each time the view is created.
 */
package com.dornenia.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dornenia.Adapters.ViewPagerAdapter
import com.dornenia.R

class PaymentOptionsFragment : DialogFragment() {

    var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null
    var adapter: ViewPagerAdapter? = null
    var frmLayout: FrameLayout? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payment_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabLayout = view.findViewById(R.id.ftPaymentOptions_tabLayout)
        viewPager = view.findViewById(R.id.ftPaymentOptions_viewPager)
        frmLayout = view.findViewById(R.id.ftPaymentOptions_frm)

        // The two lists run in parallel: the title at index i labels the page at index i, so a new
        // page needs its title added at the same position.
        val tabHeader = ArrayList<String>()
        val pageList = ArrayList<Fragment>()
        tabHeader.add("IBAN")
        tabHeader.add("Tıkla-Öde")

        pageList.add(IbanInformationFragment())
        pageList.add(BillingAlertFragment())

        // childFragmentManager keeps the pages nested in this dialog's lifecycle;
        // setupWithViewPager then builds the tabs from the pager's adapter.
        adapter = ViewPagerAdapter(childFragmentManager!!, pageList, tabHeader)
        viewPager!!.adapter = adapter
        tabLayout!!.setupWithViewPager(viewPager)

        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }
}

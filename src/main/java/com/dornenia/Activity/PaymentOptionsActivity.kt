/*
 * Shows two payment options, IBAN details and click-to-pay, as swipeable tabs. Each option is its
 * own fragment, placed in a ViewPager that the TabLayout mirrors.
 */
package com.dornenia.Activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dornenia.Adapters.ViewPagerAdapter
import com.dornenia.Fragments.BillingAlertFragment
import com.dornenia.Fragments.IbanInformationFragment
import com.dornenia.R

class PaymentOptionsActivity : AppCompatActivity() {

    var tabLayout:TabLayout?=null
    var viewPager: ViewPager?=null
    var adapter:ViewPagerAdapter?=null

    var frmLayout:FrameLayout?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_options)
        tabLayout=findViewById(R.id.ftPaymentOptions_tabLayout)
        viewPager=findViewById(R.id.ftPaymentOptions_viewPager)
        frmLayout=findViewById(R.id.ftPaymentOptions_frm)

        // Titles and fragments are parallel: "IBAN" labels IbanInformationFragment and "Tıkla-Öde"
        // labels BillingAlertFragment, so new options must be added to both lists in the same
        // order.
        var tabs=ArrayList<String>()
        val fragments= ArrayList<Fragment>()
        tabs.add("IBAN")
        tabs.add("Tıkla-Öde")

        fragments.add(IbanInformationFragment())
        fragments.add(BillingAlertFragment())

        val manager=supportFragmentManager



        adapter= ViewPagerAdapter(manager,fragments,tabs)
        viewPager!!.adapter=adapter
        // Called after the adapter is assigned, so the tabs are built from the adapter's titles.
        tabLayout!!.setupWithViewPager(viewPager)


        // All three callbacks are empty. Switching pages on a tab tap comes from
        // setupWithViewPager, not from this listener.
        tabLayout!!.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {

            }
        })
    }
}

/*
 * Runs in-app purchases of VIP packages through the Play Billing library and reports each
 * completed payment to the app's server. Calls must come in order. First set context. Then
 * createBilling connects the shared client and, once setup succeeds, querySkuDetails loads seven
 * product ids into a RecyclerView through RA_BillingPurchase. openOrder records the chosen
 * OrderPojo and starts the purchase flow. The library then calls onPurchasesUpdated, which
 * consumes the purchase and, only on success, calls requestApi. That call sends price and month
 * count to the server and stores the VIP flag and end date in LoginSettings.
 */
package com.dornenia.BillingPackage

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.dornenia.Adapters.RA_BillingPurchase
import com.dornenia.LoginSettings
import com.dornenia.Pojos.ForPayments.PaymentPojo.PaymentPojo
import com.dornenia.Pojos.OrderPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * createBilling registers this instance as the client's purchase listener, so results come back to
 * the instance that built the client.
 */
class BillingSettings():PurchasesUpdatedListener {
    var fragmentManager: FragmentManager? = null
    lateinit var context: Context
    lateinit var txt_VipDATE: TextView
    lateinit var crd_VipDate: CardView
    lateinit var btn_VIP: Button
    /**
     * The order in progress. querySkuDetails overwrites it for each product, then openOrder
     * replaces it, and the consume callback and requestApi read it.
     */
    lateinit var orderPojo:OrderPojo
    lateinit var list: List<SkuDetails>

    override fun onPurchasesUpdated(
            billingResult: BillingResult,
            purchases: MutableList<Purchase>?
    ) {
        // Only the first purchase is checked. A null list counts as no payment and shows a toast.
        if (purchases?.first() == null)
        {
            Toast.makeText(
                    context,
                    "Ödeme Yapılmadı !",
                    Toast.LENGTH_SHORT
            ).show()
        }
        else
        {
            allowMultiplePurchases(purchases)
        }
    }

    private fun allowMultiplePurchases(purchases: MutableList<Purchase>?)
    {
        purchases?.first()?.let { purchase ->
            // Consume the product so that it can be bought again
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .setDeveloperPayload(purchase.developerPayload)
                .build()
            // orderPurchase is the same first purchase. Its order id is copied into orderPojo only
            // after the consume succeeds.
            purchases?.first()?.let { orderPurchase ->
                billingClient?.consumeAsync(consumeParams) { responseCode, purchaseToken ->
                    if (responseCode.responseCode == BillingClient.BillingResponseCode.OK && purchaseToken != null)
                    {
                        // actual logic to allow multiple purchases
                       orderPojo.state = true
                        orderPojo.orderID = orderPurchase.orderId
                        // The server hears of the payment only after a successful consume, with
                        // state already true so that value becomes the stored VIP flag.
                        requestApi()
                    }
                    else
                    {
                        // When the consume fails, nothing is sent to the server.
                        println("Can't allowMultiplePurchases, responseCode: $responseCode")
                    }
                }
            }
        }
    }

    /*FOR OPEN BILLING*/
    fun openOrder(order:OrderPojo)
    {
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(order.orderDetails)
            .build()
        orderPojo = order
        // The context must be an Activity for launchBillingFlow, and createBilling must already
        // have built billingClient.
        billingClient!!.launchBillingFlow(context as Activity,flowParams)
    }

    fun requestApi() {
        var price = ""
        var title = orderPojo.orderDetails.description
        // For lira the store's formatted price is reused. For example, "14,99₺" becomes "14.99"
        // once the symbol is removed and the comma becomes a dot.
        if (orderPojo.orderDetails.priceCurrencyCode == "₺" || orderPojo.orderDetails.priceCurrencyCode == "TR")
        {
            price = orderPojo.orderDetails.price.replace("₺", "").replace(",", ".")
        }
        else
        {
            // For other currencies a fixed amount is picked by package title. A title outside this
            // table leaves price at its initial value.
            when(title) {
                "1 Aylık Paket" -> {
                    price = "5.99"
                }
                "2 Aylık Paket" -> {
                    price = "10.99"
                }
                "3 Aylık Paket" -> {
                    price = "14.99"
                }
                "4 Aylık Paket" -> {
                    price = "19.99"
                }
                "5 Aylık Paket" -> {
                    price = "24.99"
                }
                "6 Aylık Paket" -> {
                    price = "30.99"
                }
                "1 Yıllık Paket" -> {
                    price = "54.99"
                }
            }
        }

        // The month count comes from the title. "1 Yıllık Paket" gives 12, and "3 Aylık Paket" is
        // stripped to "3" and parsed as 3.
        var month = 0
        if (title.contains("Yıllık")){
            month = 12
        }else{
            // A title that leaves non-digit text after the strip makes toInt throw
            // NumberFormatException.
            month = title.replace(" Aylık Paket","").toInt()
        }

        val retrofit = RetrofitClient.getClient().create(
                IMangaService::class.java
        )
        retrofit.setPaymentInformation(
                context.getString(R.string.username) ,
                context.getString(R.string.password),
                LoginSettings(
                        context
                ).userName,
                price,
                orderPojo.orderID,
                month
        ).enqueue(
                object : Callback<PaymentPojo?> {
                    override fun onResponse(
                            call: Call<PaymentPojo?>,
                            response: Response<PaymentPojo?>
                    ) {
                        if (response.body() != null) {
                            // Success is recognized only by the reply message containing
                            // "Premium". A non-null body without it shows nothing and changes
                            // nothing.
                            if (response.body()!!.getUyePremiumOdemeResult!!.message!!.contains(
                                            "Premium"
                                    )
                            ) {
                                Toast.makeText(
                                        context,
                                        "Ödeme başarıyla yapıldı!",
                                        Toast.LENGTH_SHORT
                                )
                                        .show()

                                // Each LoginSettings(context) is a new object. The VIP flag comes
                                // from orderPojo.state and the end date from the server's
                                // premiumBitisTarihi.
                                LoginSettings(
                                        context
                                ).vip = orderPojo.state
                                LoginSettings(
                                        context
                                ).vipDATE = response.body()!!.getUyePremiumOdemeResult!!.premiumBitisTarihi!!
                            }
                        } else {
                            Toast.makeText(context, "Ödeme başarısız!", Toast.LENGTH_SHORT)
                                    .show()
                        }
                    }

                    // On a network or parsing failure only a toast is shown, and this class does
                    // not report the consumed purchase again.
                    override fun onFailure(
                            call: Call<PaymentPojo?>,
                            t: Throwable
                    ) {
                        Toast.makeText(context, "Ödeme Bilgisi Aktarılamadı!", Toast.LENGTH_SHORT)
                                .show()
                    }
                }
        )
    }

    companion object {
        /**
         * Shared by all instances, so a later createBilling replaces the client that openOrder and
         * the consume step use.
         */
        var billingClient:BillingClient? = null
        lateinit var billing: BillingSettings
        /**
         * Every call builds a new BillingSettings and stores it in billing. An earlier instance is
         * not reused.
         */
        fun getInstance(): BillingSettings {
            billing = BillingSettings()
            return billing
        }
    }

    fun createBilling(recyclerView: RecyclerView)
    {
        billingClient = context.let {
            BillingClient.newBuilder(
                it
            )
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }
        // A disconnect is ignored, so products load again only through another createBilling or
        // querySkuDetails call.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {}
            override fun onBillingSetupFinished(p0: BillingResult) {
                if (p0.responseCode == BillingClient.BillingResponseCode.OK)
                {
                    // The BillingClient is ready, load the products
                    querySkuDetails(recyclerView)
                }
            }
        })
    }

    fun querySkuDetails(recyclerView:RecyclerView)
    {
        // If the client is not connected, nothing happens and the RecyclerView stays as it was.
        if (billingClient!!.isReady)
        {
            val skuList = ArrayList<String>()
            skuList.add("mangavip_01")
            skuList.add("mangavip_02")
            skuList.add("mangavip_03")
            skuList.add("mangavip_04")
            skuList.add("mangavip_05")
            skuList.add("mangavip_06")
            skuList.add("mangavip_12")
            val params = SkuDetailsParams.newBuilder()
            // The ids are queried as one-time in-app products, which allowMultiplePurchases can
            // consume and sell again.
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)

            billingClient!!.querySkuDetailsAsync(params.build(), object : SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(
                        billingResult: BillingResult,
                        skuDetailsList: MutableList<SkuDetails>?
                ) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                    {
                        val localList = ArrayList<OrderPojo>()
                        for (details in skuDetailsList!!)
                        {
                            // A new OrderPojo for each SkuDetails keeps its title and details.
                            // After the loop orderPojo points at the last one.
                            orderPojo = OrderPojo()
                            orderPojo.title = details.title
                            orderPojo.orderDetails = details
                            localList.add(orderPojo)
                        }
                        // Pictures are assigned by position, so the images follow the order in
                        // which the store returns the details, not the order of skuList.
                        localList[0].orderPic = "1.png"
                        localList[1].orderPic = "2.png"
                        localList[2].orderPic = "3.png"
                        localList[3].orderPic = "4.png"
                        localList[4].orderPic = "5.png"
                        localList[5].orderPic = "6.png"
                        localList[6].orderPic = "7.png"

                        // The adapter and a vertical LinearLayoutManager are set inside the
                        // callback, so the list appears only once the store answers.
                        recyclerView.adapter = RA_BillingPurchase(context,localList)
                        val linearLayoutManager = LinearLayoutManager(context)
                        linearLayoutManager.orientation = RecyclerView.VERTICAL
                        recyclerView.layoutManager = linearLayoutManager
                    }
                }
            })
        }
    }
}

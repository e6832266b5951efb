// Stand-in for Google Play Billing's SkuDetails: what the store says about one product. Not the real library.
// forSku() makes it from the sku alone: "mangavip_NN" is an NN-month VIP package, described as the app's
// BillingSettings expects ("1 Aylık Paket" ... "6 Aylık Paket", "1 Yıllık Paket" for 12), priced in TRY at the
// amounts BillingSettings lists for those descriptions (other month counts cost zero); a sku not of that form is
// described by its own name. The title is the description. getSku() lets a test's BillingClient.Store see what is bought.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String title;
    private final String description;
    private final String price;
    private final String priceCurrencyCode;

    private SkuDetails(String sku, String title, String description, String price, String priceCurrencyCode) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    static SkuDetails forSku(String sku) {
        int months = 0;
        if (sku.startsWith("mangavip_")) {
            try {
                months = Integer.parseInt(sku.substring("mangavip_".length()));
            } catch (NumberFormatException ignored) {
                months = 0;
            }
        }
        String price;
        switch (months) {
            case 1: price = "₺5,99"; break;
            case 2: price = "₺10,99"; break;
            case 3: price = "₺14,99"; break;
            case 4: price = "₺19,99"; break;
            case 5: price = "₺24,99"; break;
            case 6: price = "₺30,99"; break;
            case 12: price = "₺54,99"; break;
            default: price = "₺0,00"; break;
        }
        String description;
        if (months == 12) description = "1 Yıllık Paket";
        else if (months > 0) description = months + " Aylık Paket";
        else description = sku;
        return new SkuDetails(sku, description, description, price, "TRY");
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    @Override
    public String toString() {
        return "SkuDetails(" + sku + ", " + description + ", " + price + ")";
    }
}

/*
 * Turns a ProductDetails into a value object with its id, title, description and one-time price
 * fields, and keeps the source object too. The constructor reads everything once and leaves the
 * price fields empty or null when the product has no one-time offer. equals and hashCode use all
 * seven fields, so two instances are equal only when their ProductDetails are also equal.
 */
package billing.product;

import kotlin.jvm.internal.Intrinsics;

import app.text.TextFormatter;

import com.android.billingclient.api.ProductDetails;

public final class BillingProduct {
    
    public final String productId;

    public final String name;

    public final String description;

    public final String formattedPrice;

    public final Long priceAmountMicros;

    public final String priceCurrencyCode;

    public final ProductDetails productDetails;

    public BillingProduct(ProductDetails productDetails) {
        // These checks throw, naming the parameter or expression, so a ProductDetails with a null
        // id, title or description fails here instead of being stored.
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");

        String productId = productDetails.getProductId();
        Intrinsics.checkNotNullExpressionValue(productId, "productDetails.productId");

        String name = productDetails.getTitle();
        Intrinsics.checkNotNullExpressionValue(name, "productDetails.title");

        String description = productDetails.getDescription();
        Intrinsics.checkNotNullExpressionValue(description, "productDetails.description");

        // A missing price, or one without a formatted text, leaves an empty string.
        String formattedPrice = "";
        // getOneTimePurchaseOfferDetails returns null when there is no one-time offer. Each of the
        // three price blocks asks for it separately.
        ProductDetails.OneTimePurchaseOfferDetails priceDetails = productDetails.getOneTimePurchaseOfferDetails();
        if (priceDetails != null && priceDetails.getFormattedPrice() != null) {
            formattedPrice = priceDetails.getFormattedPrice();
        }

        // Unlike formattedPrice, this stays null without an offer instead of falling back to an
        // empty value. An amount is in micros, so a price of 1.99 arrives as 1990000.
        Long priceAmountMicros = null;
        ProductDetails.OneTimePurchaseOfferDetails amountDetails = productDetails.getOneTimePurchaseOfferDetails();
        if (amountDetails != null) {
            priceAmountMicros = Long.valueOf(amountDetails.getPriceAmountMicros());
        }
        
        // Null without an offer, like priceAmountMicros, so any code that reads these fields must
        // handle null.
        String priceCurrencyCode = null;
        ProductDetails.OneTimePurchaseOfferDetails currencyDetails = productDetails.getOneTimePurchaseOfferDetails();
        if (currencyDetails != null) {
            priceCurrencyCode = currencyDetails.getPriceCurrencyCode();
        }

        this.productId = productId;
        this.name = name;
        this.description = description;
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.productDetails = productDetails;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order; productDetails prints through its own toString.
        StringBuilder sb = new StringBuilder("BillingProduct(productId=");
        sb.append(this.productId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", formattedPrice=");
        sb.append(this.formattedPrice);
        sb.append(", priceAmountMicros=");
        sb.append(this.priceAmountMicros);
        sb.append(", priceCurrencyCode=");
        sb.append(this.priceCurrencyCode);
        sb.append(", productDetails=");
        sb.append(this.productDetails);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        // instanceof is false for null, so equals(null) returns false here.
        if (!(obj instanceof BillingProduct)) {
            return false;
        }
        
        BillingProduct billingProduct = (BillingProduct) obj;
        
        // areEqual treats two nulls as equal, which matters for the nullable micros and currency
        // fields.
        return Intrinsics.areEqual(this.productId, billingProduct.productId) 
            && Intrinsics.areEqual(this.name, billingProduct.name) 
            && Intrinsics.areEqual(this.description, billingProduct.description) 
            && Intrinsics.areEqual(this.formattedPrice, billingProduct.formattedPrice) 
            && Intrinsics.areEqual(this.priceAmountMicros, billingProduct.priceAmountMicros) 
            && Intrinsics.areEqual(this.priceCurrencyCode, billingProduct.priceCurrencyCode) 
            && Intrinsics.areEqual(this.productDetails, billingProduct.productDetails);
    }

    @Override
    public final int hashCode() {
        // Starts from productId and folds in name, description and formattedPrice through hashStep
        // with multiplier 31. productId.hashCode needs a non-null id, which the constructor
        // guarantees.
        int base = TextFormatter.hashStep(TextFormatter.hashStep(TextFormatter.hashStep(this.productId.hashCode() * 31, 31, this.name), 31, this.description), 31, this.formattedPrice);
        Long micros = this.priceAmountMicros;
        // A null field adds 0, matching equals, which treats two nulls as equal. For example, with
        // no offer both price fields add 0 and only the multiplication by 31 applies.
        int hashCode = (base + (micros == null ? 0 : micros.hashCode())) * 31;
        String currency = this.priceCurrencyCode;
        int withCurrency = (hashCode + (currency != null ? currency.hashCode() : 0)) * 31;
        // ProductDetails hashes its raw JSON, so products equal by raw data hash alike.
        return this.productDetails.hashCode() + withCurrency;
    }
}

/*
 * Holds one transaction record. getDisplayDate formats transactionDate once with the pattern "dd
 * MMM yyyy HH:mm" and caches the result. equals and hashCode compare every field, including the
 * cached text and the public description.
 */
package com.melnevex.shared.models;

import com.melnevex.shared.utils.DateUtils;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public class TransactionHistoryModel {
    private int amount;
    private int kind;
    private String paymentAppCode;
    private String productCode;
    private String status;
    private String transactionDate;
    private String transactionId;

    /**
     * Cache for getDisplayDate; null until the first call formats transactionDate.
     */
    private String displayDate;
    @Nullable public String description;

    public int getAmount() {
        return amount;
    }

    public int getKind() {
        return kind;
    }

    public String getPaymentAppCode() {
        return paymentAppCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getDisplayDate() {
        // If the formatter returns null, the date is formatted again on the next call.
        if (displayDate == null) {
            displayDate = DateUtils.INSTANCE.format(transactionDate, "dd MMM yyyy HH:mm");
        }
        return displayDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransactionHistoryModel that = (TransactionHistoryModel) o;
        // The comparison includes displayDate. Two records with the same data compare unequal if
        // only one of them has had getDisplayDate called.
        return amount == that.amount && kind == that.kind && Objects.equals(paymentAppCode, that.paymentAppCode) && Objects.equals(productCode, that.productCode) && Objects.equals(status, that.status) && Objects.equals(transactionDate, that.transactionDate) && Objects.equals(transactionId, that.transactionId) && Objects.equals(displayDate, that.displayDate) && Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so the two stay consistent. Because displayDate is
        // included, the hash can change after getDisplayDate is first called.
        return Objects.hash(amount, kind, paymentAppCode, productCode, status, transactionDate, transactionId, displayDate, description);
    }
}

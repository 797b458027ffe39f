package com.shreyaspatil.easyupipayment;

import android.app.Activity;

import com.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import com.shreyaspatil.easyupipayment.model.PaymentApp;
import com.shreyaspatil.easyupipayment.model.TransactionDetails;
import com.shreyaspatil.easyupipayment.model.TransactionStatus;

/**
 * Stand-in for the UPI payment library, a payment service that can't be had here. No UPI app is
 * started: every payment answers unpaid (FAILURE) unless a test has called answerNextPayment.
 */
public class EasyUpiPayment {
    private static TransactionStatus nextAnswer = TransactionStatus.FAILURE;

    private final String transactionId;
    private final String amount;
    private PaymentStatusListener listener;

    private EasyUpiPayment(Builder builder) {
        this.transactionId = builder.transactionId;
        this.amount = builder.amount;
    }

    /** For tests only: how the next payment ends, once; null means the payer cancels it. */
    public static void answerNextPayment(TransactionStatus status) {
        nextAnswer = status;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void startPayment() {
        TransactionStatus status = nextAnswer;
        nextAnswer = TransactionStatus.FAILURE;
        if (status == null) {
            listener.onTransactionCancelled();
        } else {
            listener.onTransactionCompleted(new TransactionDetails(transactionId, amount, status));
        }
    }

    public static class Builder {
        private String transactionId;
        private String amount;

        public Builder(Activity activity) {
        }

        public Builder with(PaymentApp app) {
            return this;
        }

        public Builder setPayeeVpa(String vpa) {
            return this;
        }

        public Builder setPayeeName(String name) {
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setTransactionRefId(String transactionRefId) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setPayeeMerchantCode(String merchantCode) {
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public EasyUpiPayment build() {
            return new EasyUpiPayment(this);
        }
    }
}

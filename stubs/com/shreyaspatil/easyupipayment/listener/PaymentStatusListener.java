package com.shreyaspatil.easyupipayment.listener;

import com.shreyaspatil.easyupipayment.model.TransactionDetails;

/** Stand-in for the UPI payment library's listener (see EasyUpiPayment). */
public interface PaymentStatusListener {
    void onTransactionCompleted(TransactionDetails transactionDetails);

    void onTransactionCancelled();
}

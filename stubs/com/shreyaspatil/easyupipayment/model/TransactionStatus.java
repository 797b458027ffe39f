package com.shreyaspatil.easyupipayment.model;

/** Stand-in for the UPI payment library's outcome of a payment (see EasyUpiPayment). */
public enum TransactionStatus {
    SUCCESS, FAILURE, SUBMITTED
}

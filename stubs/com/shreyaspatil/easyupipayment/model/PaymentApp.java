package com.shreyaspatil.easyupipayment.model;

/** Stand-in for the UPI payment library's choice of app (see EasyUpiPayment). */
public enum PaymentApp {
    GOOGLE_PAY, PHONE_PE, PAYTM
}

/*
 * Shows a plan purchase screen prefilled from the launching intent's "name" and "price" extras,
 * lets the user pick one of three UPI apps, and pays the UPI ID stored under the "upi" preference
 * through EasyUpiPayment. pay() builds the payment request and registers this activity as the
 * PaymentStatusListener, so the library reports back through onTransactionCompleted or
 * onTransactionCancelled. Only a SUCCESS status goes on to onTransactionSuccess, which reports the
 * purchase to plan.php. The transactionId and tdetails fields are written before that callback
 * runs and are read inside it, so pay() must come first.
 */
package com.welnedex.vktips;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnedex.vktips.api.RetrofitClient;
import com.welnedex.vktips.api.api;
import com.welnedex.vktips.modal.LoginResponse;
import com.shreyaspatil.easyupipayment.EasyUpiPayment;
import com.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import com.shreyaspatil.easyupipayment.model.PaymentApp;
import com.shreyaspatil.easyupipayment.model.TransactionDetails;

import java.util.Calendar;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Plan extends AppCompatActivity implements PaymentStatusListener {
    String transcId,status;
    String mobile,token;
    /**
     * Set in pay() and read again in onTransactionSuccess(), so the server receives the same id
     * that the UPI app was given.
     */
    String transactionId;
    /**
     * Its text is used twice: as the payment amount with ".00" appended, and as the amount
     * reported to the server.
     */
    EditText amount;
    String adminupi="9000000002@paytm";
    String output="NULL";
    String txnref="";
    /**
     * Holds TransactionDetails.toString() from the last callback and is sent to the server as the
     * orderid query parameter.
     */
    String tdetails="";
    String TAG="PLAN_TAG";
    EasyUpiPayment easyUpiPayment=null;
    String ORDERID;
    private static final String UPI = "9000000001@ybl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point);
        amount=findViewById(R.id.amount);
        EditText name = findViewById(R.id.name);
        EditText textview = findViewById(R.id.textview);
        // getStringExtra returns null for a missing extra, and string concatenation turns that
        // into the text "null" instead of throwing.
        textview.setText(getIntent().getStringExtra("name") + " in Rs. " + getIntent().getStringExtra("price") + " for 17 Markets");
        amount.setText("" + getIntent().getStringExtra("price"));
        name.setText("" + getIntent().getStringExtra("name"));


        // Read once here and kept in fields, because onTransactionSuccess later sends both values
        // with the purchase.
        token = ShareprefManager.getExamData("TOKEN", Plan.this);
        mobile = ShareprefManager.getExamData("USERNAME", Plan.this);
        // Captured by the click listener below, so it must stay effectively final; pay() reads the
        // preference again on its own.
        String paymethod = ShareprefManager.getExamData("upi", Plan.this);
        Log.d("aaaaaaaaa",""+paymethod);
        Button submit = findViewById(R.id.submit);


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty amount, then missing payee UPI ID, then no app
                // chosen. Only when all three pass does pay() start.
                if (amount.getText().toString().isEmpty()) {
                    Toast.makeText(Plan.this, "Fill points", Toast.LENGTH_SHORT).show();
                }

                else {
                    RadioButton rb1=(RadioButton)findViewById(R.id.pay1);
                    RadioButton rb2=(RadioButton)findViewById(R.id.pay2);
                    RadioButton rb3=(RadioButton)findViewById(R.id.pay3);

                    if (TextUtils.isEmpty(paymethod)) {
                        Toast.makeText(Plan.this, "UPI ID Not Update", Toast.LENGTH_SHORT).show();
                    } else if (rb1.isChecked()==false && rb2.isChecked()==false && rb3.isChecked()==false){

                        Toast.makeText(Plan.this, "Please Select Method", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        pay();
                    }
                }
            }
        });
    }


    private void pay() {
        Calendar cal = Calendar.getInstance();
        // MILLISECOND is 0–999, so time ranges from 0 to 215,784,000 (999 × 216,000), which fits
        // in an int. For example, 500 ms gives 108000000.
        int time=((cal.get(Calendar.MILLISECOND))*60*60*60);
        // For example, time 108000000 and a generateID() result of 41234567890 give
        // "TID10800000041234567890".
        transactionId="TID"+time+generateID();
        String paymethod = ShareprefManager.getExamData("upi", Plan.this);
        Log.d("bbbbbbbbbbbbbbbbbb",""+paymethod);

        RadioButton rb1=(RadioButton)findViewById(R.id.pay1);
        RadioButton rb2=(RadioButton)findViewById(R.id.pay2);
        RadioButton rb3=(RadioButton)findViewById(R.id.pay3);
        // Each later if overwrites the earlier ones, so pay3 wins over pay2 and pay2 over pay1.
        // The click handler ensures at least one is checked before pay() is reached.
        PaymentApp paymentApp=null;
        if (rb1.isChecked()){
            paymentApp=PaymentApp.GOOGLE_PAY;
        }
        if(rb2.isChecked()){
            paymentApp=PaymentApp.PHONE_PE;
        }
        if (rb3.isChecked()){
            paymentApp=PaymentApp.PAYTM;
        }
        // The same transactionId serves as transaction id, reference id and description. The
        // amount text gets ".00" appended, so "499" is sent as "499.00".
        EasyUpiPayment.Builder builder = new EasyUpiPayment.Builder(this)
                .with(paymentApp)
                .setPayeeVpa(paymethod)
                .setPayeeName(getResources().getString(R.string.app_name))
                .setTransactionId(transactionId)
                .setTransactionRefId(transactionId)
                .setDescription(transactionId)
                .setPayeeMerchantCode("001")
                .setAmount(amount.getText().toString()+".00");


        // build() and startPayment() run inside the try, so any exception either throws is caught
        // and its message is shown as a toast.
        try {
            Uri uri = new Uri.Builder().build();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            Intent chooser = Intent.createChooser(intent, "Pay with");
            if (chooser.resolveActivity(getPackageManager()) != null) {
                easyUpiPayment = builder.build();
                easyUpiPayment.setPaymentStatusListener(this);
                // Control passes to the chosen UPI app, and the result arrives later through the
                // listener methods below.
                easyUpiPayment.startPayment();
            } else {
                Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(this, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {

        // Saved before the switch so that onTransactionSuccess can send it. A status other than
        // the three listed here does nothing.
        tdetails=transactionDetails.toString();

        switch (transactionDetails.getTransactionStatus()) {
            case SUCCESS:
                onTransactionSuccess();
                break;
            case FAILURE:
                onTransactionFailed();
                break;
            case SUBMITTED:
                onTransactionSubmitted();
                break;
        }

    }

    /**
     * Backing out of the UPI app only shows a toast; nothing is sent to the server.
     */
    @Override
    public void onTransactionCancelled() {
        toast("Cancelled by user");
    }

    private void onTransactionSuccess() {
        // The server is told of the purchase through GET query parameters: tdetails travels as
        // orderid and transactionId as tid.
        api api = RetrofitClient.getRetrofit().create(com.welnedex.vktips.api.api.class);
        Call<LoginResponse> call = api.BUYPLAN(token,mobile,amount.getText().toString(),tdetails,transactionId);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A non-2xx reply or one with no body is ignored: no toast is shown and the amount
                // field keeps its text.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isStatus()) {
                        Toast.makeText(Plan.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();


                        Intent intent = new Intent(Plan.this,MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so
                        // MainActivity becomes the only screen and Back cannot return to this
                        // payment page.
                        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);


                    } else {
                        Toast.makeText(Plan.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }


                    // Runs for both server outcomes, so the amount is cleared even when the server
                    // rejects the purchase. Submitting again then stops at the empty-amount check
                    // until the field is refilled.
                    output="NULL";
                    amount.setText("");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // A network or parsing failure only shows the error message. Nothing here retries
                // reporting the paid transaction.
                Toast.makeText(Plan.this, t.getMessage(), Toast.LENGTH_SHORT).show();


            }
        });
    }

    private void onTransactionSubmitted() {
        toast("Pending | Submitted");
    }

    private void onTransactionFailed() {
        toast("Failed");
    }


    /**
     * Builds an 11-digit decimal number whose first digit is 1–9, so it never starts with zero.
     * Results range from 10,000,000,000 to 99,999,999,999, which is beyond int but within long.
     */
    public long generateID() {
        Random rnd = new Random();

        char[] digits = new char[11];
        digits[0] = (char) (rnd.nextInt(9) + '1');

        for (int i = 1; i < digits.length; i++)
            digits[i] = (char) (rnd.nextInt(10) + '0');
        return Long.parseLong(new String(digits));
    }






    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

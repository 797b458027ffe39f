/*
 * Signs a user in with a phone number and password, then opens MainActivity. onStart skips the
 * screen whenever a saved TOKEN exists. onCreate starts an asynchronous fetch of the Firebase
 * messaging token into tokens. login_button checks the input, disables the button and shows the
 * spinner, and then logins sends number, password and token through Retrofit. A successful reply
 * stores TOKEN, USERNAME and STATUS in ShareprefManager before the dashboard opens. Every path
 * that ends an attempt hides the spinner and restores the button.
 */
package com.welnedex.vktips;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnedex.vktips.api.RetrofitClient;
import com.welnedex.vktips.api.api;
import com.welnedex.vktips.modal.LoginResponse;
import com.welnedex.vktips.modal.Login_SendData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    /**
     * Overlay shown while a check or request is running.
     */
    RelativeLayout prog;
    /**
     * Null until the messaging-token fetch completes successfully. A login sent earlier, or after
     * a failed fetch, carries whatever value it holds at that moment.
     */
    String tokens;

    @Override
    protected void onStart() {
        // Any non-empty TOKEN counts as logged in. The dashboard opens in a new, cleared task, so
        // Back cannot return here. Logout stores "" so it falls through.
        String token = ShareprefManager.getExamData("TOKEN", this);
        if (!TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.prog = (RelativeLayout) findViewById(R.id.progress);
        // Initialising the default Firebase app before FirebaseMessaging.getInstance ensures the
        // messaging instance has an app to bind to.
        FirebaseApp.initializeApp(this);
        // The token arrives asynchronously; this listener only records it and does not block the
        // login form.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                    return;
                }
                LoginActivity.this.tokens = task.getResult();
                Log.d("TAG", "FCM token received");
            }
        });
    }

    public void login_button(View view) {
        // Disabling and greying the button first blocks repeated taps while the input is checked
        // and any request is in flight.
        Button myButton = (Button) findViewById(R.id.login_button);
        myButton.setEnabled(false);
        myButton.setBackgroundColor(Color.GRAY);
        this.prog.setVisibility(View.VISIBLE);
        EditText text1 = (EditText) findViewById(R.id.number);
        EditText text2 = (EditText) findViewById(R.id.pass);
        String number = text1.getText().toString().trim();
        String pass = text2.getText().toString().trim();
        // The trimmed number must be exactly 10 characters. For example, "98765 43210" keeps its
        // inner space, is 11 characters long, and is rejected. The password is only required to be
        // non-empty after trimming.
        if (number.length() == 10) {
            if (pass.length() == 0) {
                Toast.makeText(getApplicationContext(), "Fill Password", Toast.LENGTH_LONG).show();
            } else {
                logins();
                return;
            }
        } else {
            Toast.makeText(getApplicationContext(), "Invalid Phone Number !", Toast.LENGTH_LONG).show();
        }
        // These run when no request was sent; once one is, its reply or failure runs them.
        this.prog.setVisibility(View.GONE);
        myButton.setEnabled(true);
        myButton.setBackgroundResource(R.drawable.button_theme);
    }

    private void logins() {
        final EditText text1 = (EditText) findViewById(R.id.number);
        final EditText text2 = (EditText) findViewById(R.id.pass);
        final Button myButton = (Button) findViewById(R.id.login_button);
        this.prog.setVisibility(View.VISIBLE);
        api api = RetrofitClient.getRetrofit().create(api.class);
        // The number is trimmed but the password is sent exactly as typed, surrounding spaces
        // included; the third field is the messaging token captured so far.
        Call<LoginResponse> call = api.LOGIN(new Login_SendData(text1.getText().toString().trim(), text2.getText().toString(), this.tokens));
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call2, Response<LoginResponse> response) {
                // Retrofit delivers this callback on the main thread, so views can be touched
                // directly.
                // Error responses carry no body
                if (response.body() == null) {
                    Toast.makeText(LoginActivity.this, "Check Internet Connection ! Ask Your Administer", Toast.LENGTH_SHORT).show();
                } else if (response.body().isStatus()) {
                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // TOKEN is the value onStart and MainActivity read. USERNAME is saved from the
                    // field text without the trim applied to the request.
                    ShareprefManager.setExamData("TOKEN", response.body().getToken(), LoginActivity.this);
                    ShareprefManager.setExamData("USERNAME", text1.getText().toString(), LoginActivity.this);
                    ShareprefManager.setExamData("STATUS", response.body().getAccount(), LoginActivity.this);
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // Opening the dashboard in a new, cleared task removes this screen, so Back
                    // cannot return to the login form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    LoginActivity.this.startActivity(intent);
                } else {
                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Reached after all three reply branches, so the form is usable again even when
                // the login is refused.
                LoginActivity.this.prog.setVisibility(View.GONE);
                myButton.setEnabled(true);
                myButton.setBackgroundResource(R.drawable.button_theme);
            }

            @Override
            public void onFailure(Call<LoginResponse> call2, Throwable t) {
                LoginActivity.this.prog.setVisibility(View.GONE);
                myButton.setEnabled(true);
                myButton.setBackgroundResource(R.drawable.button_theme);
                Toast.makeText(LoginActivity.this, "Check Internet Connection ! Ask Your Administer", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens RegisterActivity; CLEAR_TOP reuses an existing instance already in the back stack and
     * clears the activities above it.
     */
    public void forget_password(View view) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}

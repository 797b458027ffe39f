/*
 * Collects a name, phone number and password, checks them, and posts them to register.php. A true
 * status from the server opens LoginActivity as a fresh task. login_button disables the button and
 * shows the progress overlay before it validates. A failed check restores both at once, while a
 * passing one hands off to logins(), whose callbacks restore them once the server answers.
 * forget_password goes back to LoginActivity.
 */
package com.welnedex.vktips;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnedex.vktips.api.RetrofitClient;
import com.welnedex.vktips.api.api;
import com.welnedex.vktips.modal.RegistrationResponse;
import com.welnedex.vktips.modal.Registration_SendData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends AppCompatActivity {
    RelativeLayout prog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        prog = findViewById(R.id.progress);
    }


    public void login_button(View view) {
        final Button myButton = (Button) findViewById(R.id.login_button);
        // Disabled first, so repeated taps cannot send duplicate registrations while a request is
        // in flight.
        myButton.setEnabled(false);
        myButton.setBackgroundColor(Color.GRAY);
        prog.setVisibility(View.VISIBLE);
        EditText name = findViewById(R.id.name);
        EditText username = findViewById(R.id.number);
        EditText password = findViewById(R.id.pass);
        // Trimmed before the length check, so surrounding spaces do not count toward the required
        // ten characters.
        String number = username.getText().toString().trim();

        String pass = password.getText().toString().trim();

        // Validation order is a non-empty name, then exactly 10 characters of number, then a
        // non-empty trimmed password. Only the first failure is shown.
        if (name.getText().toString().isEmpty()){
            Toast.makeText(this, "Fill Name", Toast.LENGTH_SHORT).show();
        }

        else if (number.length() != 10)

            Toast.makeText(getApplicationContext(), "Invalid Phone Number !", Toast.LENGTH_LONG).show();

            else if (pass.length() == 0)


                Toast.makeText(getApplicationContext(), "Fill Password", Toast.LENGTH_LONG).show();

        else {

            logins();
            // Returning here skips the restore below, so the button stays disabled and the
            // progress stays visible until a callback restores them.
            return;
        }

        prog.setVisibility(View.GONE);
        myButton.setEnabled(true);
        myButton.setBackgroundResource(R.drawable.button_theme);


    }



    /**
     * Reads the fields again instead of taking values from login_button. Name and number are
     * trimmed, but the password is sent as typed, even though it was trimmed for the empty check.
     */
    private void logins() {
        EditText name = findViewById(R.id.name);
        EditText username = findViewById(R.id.number);
        EditText password = findViewById(R.id.pass);
        final Button myButton = findViewById(R.id.login_button);
        prog.setVisibility(View.VISIBLE);
        api api = RetrofitClient.getRetrofit().create(com.welnedex.vktips.api.api.class);
        Call<RegistrationResponse> call = api.REGISTER(new Registration_SendData(name.getText().toString().trim(),username.getText().toString().trim(), password.getText().toString()));
        call.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                // Error responses carry no body
                if (response.body() == null) {
                    prog.setVisibility(View.GONE);
                    myButton.setEnabled(true);
                    myButton.setBackgroundResource(R.drawable.button_theme);
                    Toast.makeText(RegisterActivity.this, "Check Internet Connection ! Ask Your Administer", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both outcomes show the server's message. Only a true status moves on to
                // LoginActivity, clearing the task so Back cannot return here.
                if (response.body().isStatus()) {
                    Toast.makeText(RegisterActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(RegisterActivity.this,LoginActivity.class);
                    intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);



                } else {
                    Toast.makeText(RegisterActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Restored for both outcomes, so a rejected registration can be corrected and sent
                // again.
                prog.setVisibility(View.GONE);
                myButton.setEnabled(true);
                myButton.setBackgroundResource(R.drawable.button_theme);

            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                // A network failure gets the same message and the same restore as a reply with no
                // body.
                prog.setVisibility(View.GONE);
                myButton.setEnabled(true);
                myButton.setBackgroundResource(R.drawable.button_theme);
                Toast.makeText(RegisterActivity.this, "Check Internet Connection ! Ask Your Administer", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void forget_password(View view) {
        Intent intent = new Intent(RegisterActivity.this,LoginActivity.class);
        // If LoginActivity is already in the task, CLEAR_TOP finishes the activities above it,
        // including this one, instead of stacking another copy.
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
}

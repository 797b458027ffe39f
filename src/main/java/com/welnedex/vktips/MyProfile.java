package com.welnedex.vktips;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows what the app holds of the user: name, number, wallet and account state.
 */
public class MyProfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ((TextView) findViewById(R.id.name)).setText("Name: " + ShareprefManager.getExamData("name", this));
        ((TextView) findViewById(R.id.number)).setText("Number: " + ShareprefManager.getExamData("USERNAME", this));
        ((TextView) findViewById(R.id.wallet)).setText("Wallet: " + ShareprefManager.getExamData("wallet", this));
        ((TextView) findViewById(R.id.status)).setText("Account: " + ShareprefManager.getExamData("STATUS", this));
    }
}

/*
 * Shows the signed-in dashboard. onCreate starts a clock that ticks once a second, wires the
 * drawer and menu taps, and sends the saved USERNAME and TOKEN to the dashboard API. A reply with
 * status true fills the wallet, name and notification ticker and picks one of two list adapters.
 * It also binds the share, WhatsApp, link and Telegram cards to fields of that same reply and
 * caches several fields in ShareprefManager. The spinner is hidden on every outcome. Logout blanks
 * the credentials and returns to LoginActivity in a fresh task. onDestroy stops the clock.
 */
package com.welnedex.vktips;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnedex.vktips.api.RetrofitClient;
import com.welnedex.vktips.api.api;
import com.welnedex.vktips.modal.Basic_SendData;
import com.welnedex.vktips.modal.DashboardResponse;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    TextView datetime;
    /**
     * Created on the main thread in onCreate, so the clock runnable runs there and may update
     * views directly.
     */
    Handler handler;
    NavigationView nav_view;
    /**
     * Reposts itself every 1000 ms, so it runs until removed in onDestroy. The pattern gives day,
     * full month name in the device locale, four-digit year and 24-hour time with seconds.
     */
    private Runnable updateDateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.getDefault());
            String currentDateAndTime = sdf.format(new Date());
            MainActivity.this.datetime.setText(currentDateAndTime);
            MainActivity.this.handler.postDelayed(this, 1000L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final RelativeLayout progressBar = (RelativeLayout) findViewById(R.id.progress);
        // One Retrofit service instance, used for the dashboard request below.
        final api apis = RetrofitClient.getRetrofit().create(api.class);
        final TextView names = (TextView) findViewById(R.id.names);
        // Both values are read as stored; after logout they are empty strings, and the request is
        // still sent with them.
        String token = ShareprefManager.getExamData("TOKEN", this);
        String username = ShareprefManager.getExamData("USERNAME", this);
        RelativeLayout menu = (RelativeLayout) findViewById(R.id.menu);
        this.nav_view = (NavigationView) findViewById(R.id.nav_view);
        // The menu button only reveals the navigation view; the extraa area below hides it again.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.nav_view.setVisibility(View.VISIBLE);
            }
        });
        LinearLayout extraa = (LinearLayout) findViewById(R.id.extraa);
        extraa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.nav_view.setVisibility(View.GONE);
            }
        });
        this.handler = new Handler();
        // post queues the first tick instead of running it now. It therefore executes after
        // onCreate returns, by which time datetime has been assigned below.
        this.handler.post(this.updateDateTimeRunnable);
        this.datetime = (TextView) findViewById(R.id.datetime);
        // Blank until the first tick fills in the time.
        this.datetime.setText("");
        Call<DashboardResponse> call = apis.DashboardAPI(new Basic_SendData(username, token));
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call2, final Response<DashboardResponse> response) {
                // Nothing below runs unless a reply came with status true (error responses carry
                // no body). The spinner is hidden either way.
                if (response.body() != null && response.body().isStatus()) {
                    TextView points = (TextView) MainActivity.this.findViewById(R.id.points);
                    // String concatenation turns a null wallet into the text "null" rather than
                    // failing.
                    points.setText("" + response.body().getWallet());
                    names.setText("Welcome \n" + response.body().getName());
                    final TextView mtext = (TextView) MainActivity.this.findViewById(R.id.mtext);
                    // Selecting the view is what starts marquee scrolling on a TextView configured
                    // for it. An empty notification hides the ticker instead.
                    mtext.setSelected(true);
                    if (TextUtils.isEmpty(response.body().getNotification())) {
                        mtext.setVisibility(View.GONE);
                    } else {
                        mtext.setText(response.body().getNotification());
                    }
                    RecyclerView recyclerView = (RecyclerView) MainActivity.this.findViewById(R.id.recycler_view);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    // The wallet decides the list. An empty or null wallet shows getData through
                    // Referal. Any non-empty wallet, for example "250", shows getData2 through
                    // DashboardAdapter.
                    if (TextUtils.isEmpty(response.body().getWallet())) {
                        Referal adapter = new Referal(MainActivity.this.getBaseContext(), response.body().getData());
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                    } else {
                        DashboardAdapter adapter2 = new DashboardAdapter(MainActivity.this.getBaseContext(), response.body().getData2());
                        recyclerView.setAdapter(adapter2);
                        adapter2.notifyDataSetChanged();
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                    }
                    // Captured as a final local so the WhatsApp click listener can use it after
                    // this callback returns.
                    final String whatsppvalue = response.body().getWhatsapp();
                    LinearLayout layout13 = (LinearLayout) MainActivity.this.findViewById(R.id.section13);
                    layout13.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Builds a plain-text share and lets the user pick the target app
                                // through a chooser.
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                                String shareMessage = "\nShare " + MainActivity.this.getString(R.string.app_name) + " With your Friends and family to Get 100% Tips\n\n";
                                // The link is read from the captured response at tap time; the
                                // response is the one from this onResponse, not a later one.
                                String shareMessage2 = shareMessage + response.body().getLink() + "\n\n";
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage2);
                                MainActivity.this.startActivity(Intent.createChooser(shareIntent, "choose one"));
                            } catch (Exception e) {
                            }
                        }
                    });
                    CardView whatsapp = (CardView) MainActivity.this.findViewById(R.id.whatsapp);
                    whatsapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The number gets a "+91 " prefix before it is appended as the phone
                            // parameter: a stored value 12345 becomes "+91 12345".
                            String contact = "+91 " + whatsppvalue;
                            String url = "https://api.whatsapp.com/send?phone=" + contact;
                            try {
                                // Used only as a presence check: NameNotFoundException when the
                                // package is absent sends control to the toast instead of starting
                                // the view intent.
                                MainActivity.this.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                MainActivity.this.startActivity(i);
                            } catch (PackageManager.NameNotFoundException e) {
                                Toast.makeText(MainActivity.this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    });
                    CardView slink = (CardView) MainActivity.this.findViewById(R.id.slink);
                    // Made visible only when the reply has a link; otherwise the card keeps the
                    // visibility set by the layout, and a tap does nothing.
                    if (!TextUtils.isEmpty(response.body().getSlink())) {
                        slink.setVisibility(View.VISIBLE);
                    }
                    slink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(response.body().getSlink())) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + response.body().getSlink()));
                                MainActivity.this.startActivity(browserIntent);
                            }
                        }
                    });
                    CardView calls = (CardView) MainActivity.this.findViewById(R.id.call);
                    calls.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The call field is opened as a URI when present; an empty one shows
                            // the not-updated toast.
                            if (!TextUtils.isEmpty(response.body().getCall())) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + response.body().getCall()));
                                MainActivity.this.startActivity(browserIntent);
                            } else {
                                Toast.makeText(MainActivity.this, "Telegram Channel Not Update !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // These five keys are overwritten with this reply's values on each successful
                    // load; a null field is passed to ShareprefManager as is.
                    ShareprefManager.setExamData("upi", response.body().getUpi(), MainActivity.this);
                    ShareprefManager.setExamData("wallet", response.body().getWallet(), MainActivity.this);
                    ShareprefManager.setExamData("call", response.body().getCall(), MainActivity.this);
                    ShareprefManager.setExamData("whatsapp", response.body().getWhatsapp(), MainActivity.this);
                    ShareprefManager.setExamData("name", response.body().getName(), MainActivity.this);
                    // Hidden here and then returning, so the line after the block serves only
                    // replies without a body or with status false.
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call2, Throwable t) {
                // On network failure only the spinner is hidden; the labels, list and cards keep
                // their layout defaults and no click handlers from a reply are set.
                progressBar.setVisibility(View.GONE);
            }
        });
        LinearLayout layout1 = (LinearLayout) findViewById(R.id.section1);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In standard launch mode, relaunching its own intent with CLEAR_TOP
                // finishes and recreates this activity, which reloads the dashboard.
                Intent intent = new Intent(MainActivity.this.getIntent());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
            }
        });
        LinearLayout layout2 = (LinearLayout) findViewById(R.id.section2);
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the profile screen on top of the dashboard, so Back returns here.
                Intent intent = new Intent(MainActivity.this, MyProfile.class);
                MainActivity.this.startActivity(intent);
            }
        });
        LinearLayout layout15 = (LinearLayout) findViewById(R.id.section15);
        layout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                // Blanking TOKEN makes LoginActivity's onStart check fail, so the login form
                // stays. The other cached keys are not touched here.
                ShareprefManager.setExamData("TOKEN", "", MainActivity.this);
                ShareprefManager.setExamData("USERNAME", "", MainActivity.this);
                // A new, cleared task removes the dashboard, so Back after logout cannot reopen
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MainActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the self-reposting runnable ends the clock; otherwise the handler would keep
        // posting it and keep a reference to this destroyed activity.
        this.handler.removeCallbacks(this.updateDateTimeRunnable);
    }
}

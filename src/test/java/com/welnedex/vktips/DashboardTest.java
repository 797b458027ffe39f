package com.welnedex.vktips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.welnedex.vktips.modal.DashboardResponseData2;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends ServerTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void aNewUserSeesThePlansAndBuyOpensPlan() throws Exception {
        signIn();
        MainActivity activity = openDashboard();
        assertEquals("", text(activity, R.id.points));
        assertEquals("Welcome \nRavi", text(activity, R.id.names));
        assertEquals("New tips every morning at 9", text(activity, R.id.mtext));
        assertEquals("9000000001@ybl", pref("upi"));
        assertEquals("9000000003", pref("whatsapp"));
        assertEquals("Ravi", pref("name"));

        RecyclerView list = list(activity);
        assertTrue(list.getAdapter() instanceof Referal);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Gold", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.buy).performClick();
        Intent plan = nextStartedActivity();
        assertEquals(Plan.class.getName(), plan.getComponent().getClassName());
        assertEquals("Gold", plan.getStringExtra("name"));
        assertEquals("999", plan.getStringExtra("price"));

        answerNotFound();
        openDashboard();
    }

    @Test
    public void aUserWithAPlanSeesTipsAsCircles() throws Exception {
        String token = signIn();
        assertTrue(api().BUYPLAN(token, NUMBER, "499", "details", "TID1").execute().body().isStatus());
        MainActivity activity = openDashboard();
        assertEquals("499", text(activity, R.id.points));

        RecyclerView list = list(activity);
        assertTrue(list.getAdapter() instanceof DashboardAdapter);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Morning", ((TextView) row.findViewById(R.id.name)).getText().toString());
        LinearLayout circles = row.findViewById(R.id.layout1);
        assertEquals(3, circles.getChildCount());
        assertEquals("7", ((TextView) circles.getChildAt(1)).getText().toString());
        assertEquals(1, ((LinearLayout) row.findViewById(R.id.layout5)).getChildCount());

        ((DashboardAdapter) list.getAdapter()).set_list(Collections.singletonList(
                new DashboardResponseData2("Evening", "", null, "", "", "")));
        row = list(activity).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Evening", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(0, ((LinearLayout) row.findViewById(R.id.layout1)).getChildCount());
        assertEquals(0, ((LinearLayout) row.findViewById(R.id.layout5)).getChildCount());
    }

    @Test
    public void theClockMovesOnEachSecond() throws Exception {
        signIn();
        MainActivity activity = openDashboard();
        String first = text(activity, R.id.datetime);
        assertTrue(first, first.matches("\\d\\d \\S+ \\d{4} \\d\\d:\\d\\d:\\d\\d"));
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(first, text(activity, R.id.datetime));
    }

    @Test
    public void theMenuOpensProfileReloadsAndLogsOut() throws Exception {
        signIn();
        MainActivity activity = openDashboard();
        View nav = activity.findViewById(R.id.nav_view);
        click(activity, R.id.menu);
        assertEquals(View.VISIBLE, nav.getVisibility());
        click(activity, R.id.extraa);
        assertEquals(View.GONE, nav.getVisibility());

        click(activity, R.id.section1);
        Intent reload = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), reload.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, reload.getFlags());

        click(activity, R.id.section2);
        Intent profile = nextStartedActivity();
        assertEquals(MyProfile.class.getName(), profile.getComponent().getClassName());
        MyProfile profileScreen = Robolectric.buildActivity(MyProfile.class, profile).setup().get();
        assertEquals("Name: Ravi", ((TextView) profileScreen.findViewById(R.id.name)).getText().toString());
        assertEquals("Number: " + NUMBER, ((TextView) profileScreen.findViewById(R.id.number)).getText().toString());
        assertEquals("Account: No plan", ((TextView) profileScreen.findViewById(R.id.status)).getText().toString());

        click(activity, R.id.section15);
        assertEquals("", pref("TOKEN"));
        assertEquals("", pref("USERNAME"));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull(nextStartedActivity());
    }

    @Test
    public void theLinksShareAndOpenTheReplysValues() throws Exception {
        signIn();
        MainActivity activity = openDashboard();
        click(activity, R.id.section13);
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.com/vktips"));

        click(activity, R.id.whatsapp);
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivity());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        click(activity, R.id.whatsapp);
        assertEquals("https://api.whatsapp.com/send?phone=+91 9000000003", nextStartedActivity().getDataString());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.slink).getVisibility());
        click(activity, R.id.slink);
        assertEquals("https://example.com/results", nextStartedActivity().getDataString());
        click(activity, R.id.call);
        assertEquals("https://example.com/telegram", nextStartedActivity().getDataString());
    }
}

package com.welnedex.vktips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.shreyaspatil.easyupipayment.EasyUpiPayment;
import com.shreyaspatil.easyupipayment.model.TransactionStatus;
import com.welnedex.vktips.modal.Basic_SendData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlanTest extends ServerTest {
    private String token;

    /** Signs in, loads the dashboard and taps Buy on the first plan, as a new user does. */
    private Plan openPlan() throws Exception {
        token = signIn();
        list(openDashboard()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buy).performClick();
        Plan plan = Robolectric.buildActivity(Plan.class, nextStartedActivity()).setup().get();
        assertEquals("Silver in Rs. 499 for 17 Markets", ((TextView) plan.findViewById(R.id.textview)).getText().toString());
        return plan;
    }

    /** The phone's UPI app: an activity that answers Plan's chooser. */
    private static void installUpiApp() {
        ComponentName upiApp = new ComponentName("in.upi.app", "in.upi.app.PayActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(upiApp);
        packageManager.addIntentFilterForActivity(upiApp, filter);
    }

    private String wallet() throws Exception {
        return api().DashboardAPI(new Basic_SendData(NUMBER, token)).execute().body().getWallet();
    }

    @Test
    public void anUnpaidPaymentBuysNothing() throws Exception {
        Plan plan = openPlan();
        installUpiApp();
        ((RadioButton) plan.findViewById(R.id.pay2)).setChecked(true);
        plan.findViewById(R.id.submit).performClick();
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivity());
        assertEquals("", wallet());
    }

    @Test
    public void aPaidPaymentReachesPlanPhpAndTheDashboardShowsTips() throws Exception {
        Plan plan = openPlan();
        installUpiApp();
        ((RadioButton) plan.findViewById(R.id.pay1)).setChecked(true);
        EasyUpiPayment.answerNextPayment(TransactionStatus.SUCCESS);
        plan.findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(plan).peekNextStartedActivity() != null);
        assertEquals("Plan activated", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("499", wallet());
        assertTrue(list(openDashboard()).getAdapter() instanceof DashboardAdapter);
    }

    @Test
    public void submitIsRefusedUntilAmountUpiIdMethodAndAppAreThere() throws Exception {
        Plan plan = openPlan();
        plan.findViewById(R.id.submit).performClick();
        assertEquals("Please Select Method", ShadowToast.getTextOfLatestToast());
        ((RadioButton) plan.findViewById(R.id.pay3)).setChecked(true);
        plan.findViewById(R.id.submit).performClick();
        assertEquals("No UPI app found, please install one to continue", ShadowToast.getTextOfLatestToast());
        type(plan, R.id.amount, "");
        plan.findViewById(R.id.submit).performClick();
        assertEquals("Fill points", ShadowToast.getTextOfLatestToast());
        assertEquals("", wallet());
    }
}

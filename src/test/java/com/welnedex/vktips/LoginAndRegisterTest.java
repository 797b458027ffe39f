package com.welnedex.vktips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.messaging.FirebaseMessaging;
import com.welnedex.vktips.modal.Registration_SendData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterTest extends ServerTest {

    @Test
    public void launcherIsLoginActivityWithItsFields() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(BuildConfig.APPLICATION_ID);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.number));
        assertNotNull(activity.findViewById(R.id.pass));
        assertNotNull(activity.findViewById(R.id.login_button));
    }

    @Test
    public void logInStoresTheSessionAndOpensTheDashboard() throws Exception {
        api().REGISTER(new Registration_SendData("Ravi", NUMBER, PASSWORD)).execute();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.number, NUMBER);
        type(activity, R.id.pass, PASSWORD);
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("Welcome Ravi", ShadowToast.getTextOfLatestToast());
        assertEquals(NUMBER, pref("USERNAME"));
        assertEquals("No plan", pref("STATUS"));
        assertTrue(pref("TOKEN").length() > 0);
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), server.pushTokenOf(NUMBER));
    }

    @Test
    public void logInRefusesABadNumberOrPassword() throws Exception {
        api().REGISTER(new Registration_SendData("Ravi", NUMBER, PASSWORD)).execute();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.number, "98765");
        type(activity, R.id.pass, PASSWORD);
        activity.findViewById(R.id.login_button).performClick();
        assertEquals("Invalid Phone Number !", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.number, NUMBER);
        type(activity, R.id.pass, "wrong");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", pref("TOKEN"));
        assertNull(nextStartedActivity());

        answerNotFound();
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> "Check Internet Connection ! Ask Your Administer".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void aStoredSessionOpensTheDashboard() {
        ShareprefManager.setExamData("TOKEN", "abc", RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerOpensLogInAndRefusesAnEmptyNameOrATakenNumber() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.number, NUMBER);
        type(activity, R.id.pass, PASSWORD);
        activity.findViewById(R.id.login_button).performClick();
        assertEquals("Fill Name", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivity());

        type(activity, R.id.name, "Ravi");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("Registered, please log in", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> "This number is already registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The link whose layout onClick is forget_password stands last, below login_button. */
    private static void clickLinkBelowTheButton(android.app.Activity activity) {
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.login_button).getParent();
        form.getChildAt(form.getChildCount() - 1).performClick();
    }

    @Test
    public void eachScreenLinksToTheOther() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        clickLinkBelowTheButton(login);
        assertEquals(RegisterActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        clickLinkBelowTheButton(register);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}

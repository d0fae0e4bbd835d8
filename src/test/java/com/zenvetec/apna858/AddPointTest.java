/*
 * Robolectric tests of ZENVETECAddPoint against the ApiServer that ServerTestBase starts before
 * each test. signIn stores a signed-in user's values first, so every screen opened here reads them
 * in onCreate. The tests drive the screen through clicks, text and radio buttons, and they set the
 * UPI app's reply with EasyUpiPayment.setUpiAppAnswer. Server results arrive as toasts from
 * Retrofit callbacks posted to the main looper, so awaitToast runs that looper until the expected
 * text appears, and server.balance then shows what was credited.
 */
package com.zenvetec.apna858;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvetec.apna858.storage.ShareprefManager;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

public class AddPointTest extends ServerTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // MD 100 and MDA 5000 are the amounts quoted by the minimum and maximum toasts in
        // submitChecksInTheCodesOrder. upi is the address the UPI link carries as its pa
        // parameter.
        String[][] signedIn = {{"TOKEN", "token-1"}, {"USERNAME", "9876543210"}, {"name", "Asha"},
                {"wallet", "250.00"}, {"MD", "100"}, {"MDA", "5000"}, {"upi", "shop@upi"}};
        for (String[] value : signedIn) ShareprefManager.setString(value[0], value[1], app);
    }

    /**
     * setup() takes the activity through create, start and resume, so the stored values are
     * already shown when the test reads the views.
     */
    private static ZENVETECAddPoint open() {
        return Robolectric.buildActivity(ZENVETECAddPoint.class).setup().get();
    }

    private static void deviceHasUpiApp(Activity activity) {
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")),
                ShadowResolveInfo.newResolveInfo("UPI", "in.upi.app", "PayActivity"));
    }

    /**
     * Sets the amount text and clicks submit, so each call is one pass through the screen's checks
     * with that amount.
     */
    private static void submit(Activity activity, String points) {
        ((TextView) activity.findViewById(R.id.amount)).setText(points);
        activity.findViewById(R.id.submit).performClick();
    }

    @Test
    public void paysByUpiAndTheServerCreditsTheWallet() throws Exception {
        ZENVETECAddPoint screen = open();
        assertEquals("₹ 250.00", text(screen, R.id.tv_balance));
        assertEquals("Asha", text(screen, R.id.tvName));
        assertEquals("9876543210", text(screen, R.id.mobileNumber));
        deviceHasUpiApp(screen);
        // payment2 fills the amount with 500, as the quick-button loop in
        // submitChecksInTheCodesOrder shows.
        screen.findViewById(R.id.payment2).performClick();
        ((RadioButton) screen.findViewById(R.id.pay1)).setChecked(true);
        // A SUCCESS reply with responseCode 00 is expected to lead the screen to call ADDFUND.
        EasyUpiPayment.setUpiAppAnswer("txnId=1&responseCode=00&Status=SUCCESS&txnRef=1");
        screen.findViewById(R.id.submit).performClick();

        // The started intent carries the UPI link, and its am parameter is the 500 points written
        // with two decimals.
        Uri link = shadowOf(screen).getNextStartedActivity().getData();
        assertEquals("upi://pay", link.getScheme() + "://" + link.getAuthority());
        assertEquals("shop@upi", link.getQueryParameter("pa"));
        assertEquals("500.00", link.getQueryParameter("am"));
        // This toast is the server's message: its wallet for this mobile starts at 0 (the stored
        // 250.00 is only shown on screen), so adding 500 gives a balance of 500.
        awaitToast("500 points added, balance 500");
        assertEquals(500, server.balance("9876543210"));
        // The amount field is expected to be cleared after a credited payment.
        assertEquals("", text(screen, R.id.amount));
    }

    @Test
    public void submitChecksInTheCodesOrder() {
        ShareprefManager.setString("notification1", "<b>Double points</b> today", app);
        ZENVETECAddPoint screen = open();
        // A stored notification1 shows in mtext with its HTML tags dropped, so "<b>Double
        // points</b> today" reads "Double points today".
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mtext).getVisibility());
        assertEquals("Double points today", text(screen, R.id.mtext));
        // Clicking payment1 to payment6 fills the amount field with 300, 500, 800, 1000, 1500 and
        // 2000 in turn.
        int[] quick = {R.id.payment1, R.id.payment2, R.id.payment3, R.id.payment4, R.id.payment5, R.id.payment6};
        String[] amounts = {"300", "500", "800", "1000", "1500", "2000"};
        for (int i = 0; i < quick.length; i++) {
            screen.findViewById(quick[i]).performClick();
            assertEquals(amounts[i], text(screen, R.id.amount));
        }
        // Each row passes the checks before its own and fails exactly one: empty, then 99 below
        // the 100 minimum, then 5001 above the 5000 maximum, then a valid 500 with no method
        // selected.
        String[][] checks = {{"", "Fill points"}, {"99", "Minimum Deposit points  is 100 Rs"},
                {"5001", "Maximum Deposit points  is 5000 Rs"}, {"500", "Please Select Method"}};
        for (String[] check : checks) {
            submit(screen, check[0]);
            assertEquals(check[1], ShadowToast.getTextOfLatestToast());
        }
        ((RadioButton) screen.findViewById(R.id.pay3)).setChecked(true);
        submit(screen, "500");
        assertEquals("No UPI app found, please install one to continue", ShadowToast.getTextOfLatestToast());

        // Back is expected to open the wallet screen.
        screen.findViewById(R.id.back).performClick();
        assertEquals(ZENVETECWallet.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void extra1OpensPointViewAndNoUpiOpensImbPayment() {
        // With extra1 set to "1", the extra view is gone, and a 700 submit opens PointView with
        // the amount even though no method is selected.
        ShareprefManager.setString("extra1", "1", app);
        ZENVETECAddPoint screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.extra).getVisibility());
        submit(screen, "700");
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PointView.class.getName(), opened.getComponent().getClassName());
        assertEquals("700", opened.getStringExtra("amount"));

        // With extra1 and upi both empty, the same submit opens imb_payment instead, carrying the
        // amount, username and name.
        ShareprefManager.setString("extra1", "", app);
        ShareprefManager.setString("upi", "", app);
        screen = open();
        submit(screen, "700");
        opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(imb_payment.class.getName(), opened.getComponent().getClassName());
        assertEquals("700", opened.getStringExtra("amount"));
        assertEquals("9876543210", opened.getStringExtra("username"));
        assertEquals("Asha", opened.getStringExtra("name"));
    }

    @Test
    public void paymentOutcomesShowTheirToasts() throws Exception {
        ZENVETECAddPoint screen = open();
        deviceHasUpiApp(screen);
        ((RadioButton) screen.findViewById(R.id.pay2)).setChecked(true);
        // Each reply is a UPI query string: Status FAILURE gives "Failed", SUBMITTED gives the
        // pending toast, and a null reply reads as cancelled.
        String[][] outcomes = {{"txnId=2&responseCode=U30&Status=FAILURE&txnRef=2", "Failed"},
                {"txnId=3&responseCode=00&Status=SUBMITTED&txnRef=3", "Pending | Submitted"}, {null, "Cancelled by user"}};
        for (String[] outcome : outcomes) {
            EasyUpiPayment.setUpiAppAnswer(outcome[0]);
            submit(screen, "500");
            assertEquals(outcome[1], ShadowToast.getTextOfLatestToast());
        }

        // With TOKEN null, a successful payment still reaches ADDFUND; the form then has no token,
        // so the server refuses it and the balance stays 0.
        ShareprefManager.setString("TOKEN", null, app);
        screen = open();
        deviceHasUpiApp(screen);
        ((RadioButton) screen.findViewById(R.id.pay2)).setChecked(true);
        EasyUpiPayment.setUpiAppAnswer("txnId=4&responseCode=00&Status=SUCCESS&txnRef=4");
        submit(screen, "500");
        awaitToast("Not signed in: token missing");
        assertEquals(0, server.balance("9876543210"));
    }

    @Test
    public void upiAppResultIsReadWhenOnline() {
        ZENVETECAddPoint screen = open();
        String[][] results = {{"txnId=5&responseCode=00&Status=SUCCESS&txnRef=5", "Transaction successful."},
                {"txnId=&responseCode=ZD&Status=FAILURE&txnRef=", "Payment cancelled by user."},
                {"txnId=6&responseCode=U30&Status=FAILURE&txnRef=6", "Transaction failed.Please try again"}};
        for (String[] result : results) {
            // Calls the result handler directly with a response extra: SUCCESS reads as
            // successful, responseCode ZD with FAILURE as cancelled by user, and U30 as failed.
            screen.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("response", result[0]));
            assertEquals(result[1], ShadowToast.getTextOfLatestToast());
        }
        // An absent data intent is also treated as cancelled by the user.
        screen.onActivityResult(0, Activity.RESULT_OK, null);
        assertEquals("Payment cancelled by user.", ShadowToast.getTextOfLatestToast());

        // With no active network, the same SUCCESS reply gives the offline toast instead of the
        // success one.
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("response", results[0][0]));
        assertEquals("Internet connection is not available. Please check and try again", ShadowToast.getTextOfLatestToast());
    }
}

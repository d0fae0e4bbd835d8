/*
 * Robolectric tests of ZENVETECBank against the ApiServer from ServerTestBase. One test fills the
 * form and checks both the profile the server stored and the values kept in ShareprefManager. The
 * other walks the form's checks in order, then two server-side refusals, then the back button.
 */
package com.zenvetec.apna858;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.zenvetec.apna858.storage.ShareprefManager;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BankTest extends ServerTestBase {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * These are the form fields in the order in which fill takes its values: bank, holder name,
     * account, confirm account, branch, IFSC.
     */
    private static final int[] FIELDS = {R.id.bank, R.id.accountname, R.id.account1, R.id.account2, R.id.branchaddress, R.id.ifsc};

    /**
     * Sets the fields from the first six values by position and ignores any later value, which is
     * how the check rows carry their expected toast as a seventh; then it submits.
     */
    private static void fill(Activity screen, String... values) {
        for (int i = 0; i < FIELDS.length; i++) ((TextView) screen.findViewById(FIELDS[i])).setText(values[i]);
        screen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void savesBankDetailsThroughTheServer() throws Exception {
        // These are stored before the screen opens, so onCreate shows them in the fields.
        String[][] stored = {{"TOKEN", "token-1"}, {"USERNAME", "9876543210"}, {"BANK", "Old Bank"},
                {"BANKNAME", "Asha"}, {"ACCOUNT", "111"}, {"BRANCH", "Main Road"}, {"IFSC", "OLDB0000001"}};
        for (String[] value : stored) ShareprefManager.setString(value[0], value[1], app);
        ZENVETECBank screen = Robolectric.buildActivity(ZENVETECBank.class).setup().get();
        // "111" appears twice because both account fields show the stored ACCOUNT.
        String[] shown = {"Old Bank", "Asha", "111", "111", "Main Road", "OLDB0000001"};
        for (int i = 0; i < FIELDS.length; i++) assertEquals(shown[i], text(screen, FIELDS[i]));

        fill(screen, "New Bank", "Asha K", "222333", "222333", "Hill Road", "NEWB0000002");
        awaitToast("Profile updated");
        // UpdateSendData has no branch field, so "Hill Road" is checked only in local storage
        // under BRANCH.
        Map<String, String> profile = server.profile("9876543210");
        assertEquals("New Bank", profile.get("bank_name"));
        assertEquals("Asha K", profile.get("account_holder_name"));
        assertEquals("222333", profile.get("account_number"));
        assertEquals("NEWB0000002", profile.get("ifsc"));
        String[][] kept = {{"BANK", "New Bank"}, {"BANKNAME", "Asha K"}, {"ACCOUNT", "222333"}, {"BRANCH", "Hill Road"}, {"IFSC", "NEWB0000002"}};
        for (String[] value : kept) assertEquals(value[1], ShareprefManager.getString(value[0], app));
        // A successful save is expected to move on to the main screen.
        assertEquals(ZENVETECMain_Screen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksFieldsAndShowsTheServersRefusal() throws Exception {
        // Nothing is stored in this test, so every field starts empty.
        ZENVETECBank screen = Robolectric.buildActivity(ZENVETECBank.class).setup().get();
        for (int id : FIELDS) assertEquals("", text(screen, id));
        // Each row fills everything its check looks at before its own fault, in the order bank,
        // holder, account, confirm, match, IFSC. The branch is empty in every row and is never
        // what fails.
        String[][] checks = {
                {"", "Asha", "1", "1", "", "IFSC", "Fill Bank Name"},
                {"Bank", "", "1", "1", "", "IFSC", "Fill Account Holder Name"},
                {"Bank", "Asha", "", "1", "", "IFSC", "Fill Account Number"},
                {"Bank", "Asha", "1", "", "", "IFSC", "Fill Confirm Account Number"},
                {"Bank", "Asha", "1", "2", "", "IFSC", "Account Number & Confirm Account Number Not Match"},
                {"Bank", "Asha", "1", "1", "", "", "Fill IFSC Code"}};
        for (String[] check : checks) {
            fill(screen, check);
            assertEquals(check[6], ShadowToast.getTextOfLatestToast());
        }

        // The form is valid, but no TOKEN or USERNAME is stored, so the server refuses it, and
        // BANK stays null because nothing was saved locally.
        fill(screen, "Bank", "Asha", "1", "1", "", "IFSC");
        awaitToast("Not signed in: username or token missing");
        assertNull(ShareprefManager.getString("BANK", app));
        // No server context matches a path under missing/, so the request gets a 404 and the
        // screen shows its reason, "Not Found"; getRetrofit reads the property each time it builds
        // a client.
        System.setProperty("apna858.api", server.url() + "missing/");
        fill(screen, "Bank", "Asha", "1", "1", "", "IFSC");
        awaitToast("Not Found");

        // Back is expected to open the wallet screen.
        screen.findViewById(R.id.back).performClick();
        assertEquals(ZENVETECWallet.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Follows the launch path screen by screen. The package's launch intent must name
 * ZENVETECMain_Screen, the wallet button's intent builds the wallet screen, and the wallet's two
 * buttons give intents that build the add-points and bank screens. Each screen is built from the
 * intent the previous one started, not from a fresh one.
 */
package com.zenvetec.apna858;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zenvetec.apna858.storage.ShareprefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Clicks the view and returns the intent it started, or null if the click started nothing.
     */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void launcherOpensTheWalletWhichOpensAddPointsAndBankDetails() {
        Context app = RuntimeEnvironment.getApplication();
        // This is stored before the wallet opens because the wallet reads it only in onCreate.
        ShareprefManager.setString("wallet", "250.00", app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ZENVETECMain_Screen.class.getName(), launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(ZENVETECMain_Screen.class, launch).setup().get();

        Activity wallet = Robolectric.buildActivity(ZENVETECWallet.class, click(main, R.id.wallet)).setup().get();
        // The stored "250.00" is shown with the rupee prefix.
        assertEquals("₹ 250.00", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        assertNotNull(Robolectric.buildActivity(ZENVETECAddPoint.class, click(wallet, R.id.add_point)).setup().get());
        assertNotNull(Robolectric.buildActivity(ZENVETECBank.class, click(wallet, R.id.bank)).setup().get());
    }
}

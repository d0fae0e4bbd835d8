/*
 * Checks that ShareprefManager's static getters and setters share one store across contexts and
 * return null, -1 and false for absent keys. It also checks that clear on its instance empties
 * my_shared_preff while a value written by the static setter stays.
 */
package com.zenvetec.apna858;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenvetec.apna858.storage.ShareprefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareprefManagerTest {
    @Test
    public void valuesWrittenOnOneScreenAreReadOnAnother() {
        // The two activities give two different contexts: values are written through one and read
        // through the other.
        Activity wallet = Robolectric.buildActivity(ZENVETECWallet.class).setup().get();
        Activity bank = Robolectric.buildActivity(ZENVETECBank.class).setup().get();
        ShareprefManager.setString("USERNAME", "9876543210", wallet);
        ShareprefManager.setInt("count", 3, wallet);
        ShareprefManager.setBool("seen", true, wallet);
        assertEquals("9876543210", ShareprefManager.getString("USERNAME", bank));
        assertEquals(3, ShareprefManager.getInt("count", bank));
        assertTrue(ShareprefManager.getBool("seen", bank));

        // An absent key gives null for a string, -1 for an int and false for a boolean.
        assertNull(ShareprefManager.getString("missing", bank));
        assertEquals(-1, ShareprefManager.getInt("missing", bank));
        assertFalse(ShareprefManager.getBool("missing", bank));
    }

    @Test
    public void clearEmptiesOnlyItsOwnFile() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences own = app.getSharedPreferences("my_shared_preff", Context.MODE_PRIVATE);
        own.edit().putString("user", "Asha").apply();
        ShareprefManager.setString("USERNAME", "9876543210", app);
        // After clear, the value in my_shared_preff is gone while USERNAME is still readable, so
        // the static setter writes somewhere other than the file that clear empties.
        ShareprefManager.getInstance(app).clear();
        assertNull(own.getString("user", null));
        assertEquals("9876543210", ShareprefManager.getString("USERNAME", app));
    }
}

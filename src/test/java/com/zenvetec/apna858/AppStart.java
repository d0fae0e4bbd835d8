/*
 * Starts an ApiServer on a free loopback port and sets apna858.api to its URL. It then builds
 * whichever activity the package's launch intent names, prints that activity's class and title and
 * the text of every TextView in its window, and stops the server. It only prints and asserts
 * nothing.
 */
package com.zenvetec.apna858;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetec.apna858.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start (not part of the plain test run): the server stand-in, then the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and url() reports the one it picked.
        ApiServer server = new ApiServer(0);
        System.setProperty("apna858.api", server.url());
        System.out.println("Server stand-in: " + server.url());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name is read from the launch intent, so a change of launcher needs no edit
        // here; asSubclass throws if that class is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().visible().get();
        System.out.println("Launcher: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Walks the tree depth first with each parent before its children, so text prints in the order
     * the views are nested.
     */
    private static void print(View view) {
        if (view instanceof TextView) System.out.println("  shows: " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

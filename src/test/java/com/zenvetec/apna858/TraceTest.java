/*
 * Calls each of three overloads of m and checks its one effect. The first sets an EditorInfo's
 * content MIME types to the same array, the second creates a NotificationChannel with the given id
 * and importance, and the third sets a PinView's custom insertion action-mode callback.
 */
package com.zenvetec.apna858;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.view.ActionMode;
import android.view.inputmethod.EditorInfo;

import androidx.tracing.Trace$$ExternalSyntheticApiModelOutline0;

import com.chaos.view.PinView;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TraceTest {
    @Test
    public void overloadsDoTheirOneCall() {
        EditorInfo editorInfo = new EditorInfo();
        String[] mimeTypes = {"image/png"};
        Trace$$ExternalSyntheticApiModelOutline0.m(editorInfo, mimeTypes);
        assertSame(mimeTypes, editorInfo.contentMimeTypes);

        NotificationChannel channel = Trace$$ExternalSyntheticApiModelOutline0.m("points", "Points", NotificationManager.IMPORTANCE_HIGH);
        assertEquals("points", channel.getId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());

        // PinView needs a context, and a built activity supplies one.
        PinView pinView = new PinView(Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get());
        // A dynamic proxy supplies a callback whose every method returns null; only its identity
        // matters, which assertSame checks.
        ActionMode.Callback callback = (ActionMode.Callback) Proxy.newProxyInstance(ActionMode.Callback.class.getClassLoader(),
                new Class<?>[] {ActionMode.Callback.class}, (proxy, method, args) -> null);
        Trace$$ExternalSyntheticApiModelOutline0.m(pinView, callback);
        assertSame(callback, pinView.getCustomInsertionActionModeCallback());
    }
}

/*
 * Opens ZENVETECChart with a three-item result list, a game name and ins. It checks the title, a
 * four-column grid holding the results in list order, and that the progress view is gone.
 */
package com.zenvetec.apna858;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {
    @Test
    public void showsTheResultsInAFourColumnGrid() {
        // The list is passed as an ArrayList, which is Serializable and so can travel as an intent
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZENVETECChart.class)
                .putExtra("list", new ArrayList<>(Arrays.asList("123-6-789", "456-5-014", "350-8-233")))
                .putExtra("gamename", "Morning")
                .putExtra("ins", "1");
        // visible() attaches the window so the grid lays out its children and findViewByPosition
        // can return one.
        ZENVETECChart screen = Robolectric.buildActivity(ZENVETECChart.class, intent).setup().visible().get();
        assertEquals("Morning Result Chart", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        // Position 1 is the second entry, so this checks that the grid keeps the list's order.
        assertEquals("456-5-014", ((TextView) grid.getLayoutManager().findViewByPosition(1)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
    }
}

/*
 * Shows a game's result chart in a four-column grid from a list passed as a serializable intent
 * extra. The game name titles the screen, and an "ins" value is handed to the GameResult adapter.
 */
package com.zenvetec.apna858;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.apna858.ZENVETECAdapter.GameResult;

import java.util.List;

public class ZENVETECChart extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        RecyclerView recycle = findViewById(R.id.recycler_view);
        recycle.setLayoutManager(new GridLayoutManager(ZENVETECChart.this, 4));
        ProgressBar progress = findViewById(R.id.progress);
        // The launching intent must carry the "list" extra, because getExtras() returns null when
        // no extras were supplied at all.
        Bundle args = getIntent().getExtras();
        List resList = (List) args.getSerializable("list");
        TextView name = findViewById(R.id.name);
        name.setText(getIntent().getStringExtra("gamename")+" Result Chart");
        GameResult adapter = new GameResult(getBaseContext(), resList,getIntent().getStringExtra("ins"));
        recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recycle.setHasFixedSize(true);
        recycle.setItemAnimator(new DefaultItemAnimator());
        // The data arrives complete with the intent, so the spinner is hidden as soon as the
        // adapter is set, with no loading step.
        progress.setVisibility(View.GONE);
    }

}

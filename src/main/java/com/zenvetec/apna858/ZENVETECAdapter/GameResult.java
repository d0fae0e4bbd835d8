/*
 * Adapts a list to a RecyclerView with one TextView row per element, whose text is the element's
 * String.valueOf. The list is kept by reference, so the size and text come from it each time the
 * RecyclerView asks.
 */
package com.zenvetec.apna858.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.apna858.R;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.ViewHolder> {
    private final Context context;
    private final List list;
    private final String ins;

    public GameResult(Context context, List list, String ins) {
        this.context = context;
        this.list = list;
        this.ins = ins;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item_result's root view must be a TextView because the inflated view is cast to one;
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null element shows as the text "null".
        holder.result.setText(String.valueOf(list.get(position)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the row's TextView so that binding needs no lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView result;

        ViewHolder(TextView result) {
            super(result);
            this.result = result;
        }
    }
}

package com.quasarix.otoreport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows the repeat choices of the order dialog as a row of chips. A tap hands the chip's position
 * and label to the listener; the caller marks it with setSelectedIndex and redraws with refresh.
 */
public class RepeatChipAdapter extends RecyclerView.Adapter<RepeatChipAdapter.ChipHolder> {

    /**
     * Called with the tapped chip's position, its label and its view.
     */
    public interface Listener {
        void onChipClick(int position, String item, View view);
    }

    private final ArrayList<String> labels;
    private final Listener listener;
    /**
     * Position of the marked chip; any value outside the list (e.g. 100) marks none.
     */
    private int selectedIndex = -1;

    public RepeatChipAdapter(ArrayList<String> labels, Listener listener) {
        this.labels = labels;
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jadwal_repeat_chip, parent, false);
        return new ChipHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChipHolder holder, int position) {
        String label = labels.get(position);
        holder.chip.setText(label);
        holder.chip.setSelected(position == selectedIndex);
        holder.chip.setOnClickListener(v -> listener.onChipClick(holder.getAdapterPosition(), label, v));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class ChipHolder extends RecyclerView.ViewHolder {
        final TextView chip;

        ChipHolder(View view) {
            super(view);
            chip = (TextView) view;
        }
    }
}

/*
 * Renders a list of any item type as text rows, taking each label from a supplied function and
 * marking at most one row as selected. Row taps only report the position to the click listener,
 * and nothing in the adapter moves the selection afterwards.
 */
package com.brivivel.android.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;

import java.util.List;

import rx.functions.Func1;

/**
 * RecyclerView adapter listing items as text, with one item shown as selected.
 */
public class SingleChoiceTextViewAdapter<T> extends RecyclerView.Adapter<SingleChoiceTextViewAdapter<T>.TextViewHolder> {

    public interface ItemClickListener {
        void onItemClicked(int position);
    }

    /**
     * Each holder registers itself as its row's click listener once, when created. It reads the
     * listener field at tap time, so a later setClickListener takes effect.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        final TextView textView;

        public TextViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.text);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed, and that value is passed on unchecked.
                clickListener.onItemClicked(getAdapterPosition());
            }
        }
    }

    private ItemClickListener clickListener;
    private Func1<T, String> toStringFunc;
    /**
     * The caller's list is stored without copying, so the adapter shows whatever that list holds
     * when it next binds.
     */
    private List<T> items;
    /**
     * -1 matches no position, so no row is selected unless the four-argument constructor sets one.
     */
    private int selectedPosition = -1;

    public SingleChoiceTextViewAdapter(List<T> items, ItemClickListener clickListener, Func1<T, String> toStringFunc){
        this.items = items;
        this.clickListener = clickListener;
        this.toStringFunc = toStringFunc;
    }

    public SingleChoiceTextViewAdapter(List<T> items, ItemClickListener clickListener, Func1<T, String> toStringFunc, int selectedPosition){
        this(items, clickListener, toStringFunc);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        holder.textView.setText(toStringFunc.call(getItem(position)));
        // setSelected drives the row's selected state, which a selector in the layout can show.
        // Every bind resets it, so recycled rows do not keep an old mark.
        holder.itemView.setSelected(selectedPosition == position);
    }

    @Override
    public SingleChoiceTextViewAdapter<T>.TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_choice_item, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position){
        return items.get(position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }
}

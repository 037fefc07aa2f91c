/*
 * Shows notes in a sectioned RecyclerView list and tracks which rows the user has selected.
 * setGroupedItems flattens note groups into one list of group names, each followed by its notes,
 * and hands it to the base class. onBindItemViewHolder fills each note row and forwards taps to an
 * OnNoteClickListener. Binding, toggling and counting all share one selection map keyed by adapter
 * position, and selection mode is on exactly while some position is marked.
 */
package com.brivivel.android.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.note.TagsHelper;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteAttrs;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public class NotesAdapter extends BaseSectionedItemAdapter<NoteBriefcase> {

    /**
     * Holds the selected positions. Only true values are stored because deselecting deletes the
     * key, so size() equals the selected count.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private OnNoteClickListener mOnNoteClickListener;
    private LayoutInflater inflater;

    public NotesAdapter(BaseAppActivity context){
        super(context);
        mSelectedItemsIds = new SparseBooleanArray();
        // Built once from the base class context and reused for every row and header inflation.
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Receives the bound adapter position of a tapped row. The adapter only reports it; selection
     * changes come through toggleSelection.
     */
    public interface OnNoteClickListener{
        void onNoteClick(int index);
        void onNoteLongClick(int index);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return createNoteViewHolder(parent);
    }

    protected NoteViewHolder createNoteViewHolder(ViewGroup parent){
        return new NoteViewHolder(inflater.inflate(R.layout.adapter_item_note, parent, false));
    }

    @Override
    protected SectionHeaderViewHolder createSectionHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_item_section_header, parent, false);

        return new SectionHeaderViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof NoteViewHolder) {
            NoteViewHolder noteViewHolder = (NoteViewHolder) viewHolder;

            // The bound position is used both as the item index and as the selection key, so
            // toggleSelection must get the same position the listener reported.
            int i = position;
            NoteBriefcase briefcase = getItem(i);
            // Every row shows a checkbox while any row is selected. This row's checkbox is checked
            // only if its own position is marked.
            if(isInSelectionMode()) {
                noteViewHolder.selectionIcon.setVisibility(View.VISIBLE);
                if (mSelectedItemsIds.get(i))
                    noteViewHolder.selectionIcon.setImageResource(R.drawable.ic_checkbox_active);
                else
                    noteViewHolder.selectionIcon.setImageResource(R.drawable.ic_checkbox);
            } else
                noteViewHolder.selectionIcon.setVisibility(View.GONE);

            noteViewHolder.description.setMaxLines(2);
            NoteAttrs attrs = (NoteAttrs) briefcase.attrs;
            noteViewHolder.description.setText(attrs.text);
            LocalDateTime dateTime = Utils.getDateTimeFromTimestamp(briefcase.timestamp);
            String time = Utils.formatLocalDateTime(context, dateTime);
            noteViewHolder.timeView.setText(time);
            // Holders are recycled, so tags from a previously bound note are removed before this
            // note's target tag is added.
            noteViewHolder.tagsView.removeAllViews();
            // In selection mode the content and text are switched to wrap their height and align
            // top-left. forceLayout asks for a fresh measure with the new params.
            if(isInSelectionMode()){
                noteViewHolder.content.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                noteViewHolder.description.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                noteViewHolder.description.setGravity(Gravity.TOP | Gravity.LEFT);
                noteViewHolder.content.forceLayout();
            }
            if(briefcase.getTarget() != null){
                Bookmarkable target = briefcase.getTarget();
                View tagView = TagsHelper.createTagView(target, noteViewHolder.tagsView);
                noteViewHolder.tagsView.addView(tagView);
                noteViewHolder.tagsView.setVisibility(View.VISIBLE);
            }
            // The lambdas capture this bind's position, and that value is what the listener
            // receives until the row is bound again.
            noteViewHolder.itemView.setOnClickListener(view -> {
                if (mOnNoteClickListener != null)
                    mOnNoteClickListener.onNoteClick(position);
            });
            noteViewHolder.itemView.setOnLongClickListener(view -> {
                if (mOnNoteClickListener != null)
                    mOnNoteClickListener.onNoteLongClick(position);
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                return true;
            });
        }
    }

    public void setOnNoteClickListener(OnNoteClickListener listener){
        mOnNoteClickListener = listener;
    }

    public void toggleSelection(int position){
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * Replaces the map and redraws everything, so every checkbox disappears at once.
     */
    public void removeSelection(){
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Scans positions 0 to getItemCount() - 1. Keys at or beyond the count are ignored.
     */
    private boolean isInSelectionMode() {
        for(int i=0; i<getItemCount(); i++)
            if(mSelectedItemsIds.get(i))
                return true;
        return false;
    }

    private void selectView(int position, boolean value) {
        // Emptiness is read before the change. Selecting the first row needs a full redraw so
        // checkboxes appear on all rows, while later changes refresh only the touched row. For
        // example, a first select at 4 redraws everything, and a second select at 7 updates only
        // row 7.
        boolean currentSelectionEmpty = mSelectedItemsIds.size() == 0;
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        if(currentSelectionEmpty)
            notifyDataSetChanged();
        else
            notifyItemChanged(position);
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public List<Object> getItems() {
        return items;
    }

    /**
     * Returns the live map, so callers see later toggles. Changes made through it skip the redraws
     * that selectView performs.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Two groups holding two notes and one note become five entries: name, note, note, name, note.
     * The raw cast is needed because the base list is typed to notes but now also holds names.
     */
    public void setGroupedItems(List<NotesFragment.NoteGroup> groups) {
        List<Object> items = new ArrayList<>();
        for (NotesFragment.NoteGroup group : groups) {
            items.add(group.name());
            items.addAll(group.notes());
        }

        setItems((List) items);
    }

    static class NoteViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.note_time)
        TextView timeView;
        @BindView(R.id.note_text)
        TextView description;
        @BindView(R.id.note_tag)
        ViewGroup tagsView;
        @BindView(R.id.note_content)
        View content;
        @BindView(R.id.selection_icon)
        ImageView selectionIcon;

        /**
         * ButterKnife fills the annotated fields from itemView by the listed ids, so the inflated
         * layout must contain all five.
         */
        NoteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

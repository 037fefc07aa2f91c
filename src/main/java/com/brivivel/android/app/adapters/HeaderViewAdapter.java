/*
 * Puts a fixed list of views above the rows of a wrapped RecyclerView adapter. Headers take
 * positions, view types and stable ids 0 to headers.size()-1, each equal to the header's index.
 * Each source value is shifted up by the header count, and each delegating method subtracts that
 * count before calling the source. A data observer set up in the constructor passes source change
 * events on with the same shift, so outer positions stay in step with the source.
 */
package com.brivivel.android.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter that prepends fixed header views to the items of a source adapter.
 * Header positions and view types come first; the source adapter's ones are offset by the header count.
 */

public class HeaderViewAdapter<SourceVH extends RecyclerView.ViewHolder, Adapter extends RecyclerView.Adapter<SourceVH>> extends RecyclerView.Adapter<HeaderViewAdapter.HeaderAdapterViewHolder<SourceVH>> {

    private List<View> mHeaders;

    public final Adapter source;

    public HeaderViewAdapter(final List<View> headers, Adapter source) {
        mHeaders = headers;
        this.source = source;

        source.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full source refresh is passed on as a full refresh of the whole list, headers
                // included.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With 3 headers, a change at source position 2 is reported at position 5.
                notifyItemRangeChanged(offsetByHeaderCount(positionStart), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(offsetByHeaderCount(positionStart), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(offsetByHeaderCount(positionStart), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A moved range is passed on as a full refresh rather than being shifted.
                notifyDataSetChanged();
            }

            private int offsetByHeaderCount(int position) {
                // Reads the constructor's headers list, the same object that is stored in
                // mHeaders.
                return headers.size() + position;
            }
        });

        // Stable ids are on only if the source has them, since getItemId builds on the source's
        // ids.
        setHasStableIds(source.hasStableIds());
    }

    @Override
    public long getItemId(int position) {
        // With 2 headers, the headers get ids 0 and 1, and a source item with id 7 gets id 9.
        return position < mHeaders.size() ? position : source.getItemId(position - mHeaders.size()) + mHeaders.size();
    }

    public Adapter getSourceAdapter() {
        return source;
    }

    @Override
    public HeaderAdapterViewHolder<SourceVH> onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType gives each header its own type equal to its index, so a type below the
        // header count names exactly one header view.
        if (viewType < mHeaders.size()) {
            final View view = mHeaders.get(viewType);
            // Header views are made full width and as tall as their content.
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // A null source holder marks a header holder; the detach and recycle callbacks check
            // for it before calling the source.
            return new HeaderAdapterViewHolder<>(view, null);
        } else {
            final SourceVH sourceHolder = source.onCreateViewHolder(parent, viewType - mHeaders.size());
            return new HeaderAdapterViewHolder<>(sourceHolder.itemView, sourceHolder);
        }
    }

    @Override
    public void onBindViewHolder(HeaderAdapterViewHolder<SourceVH> holder, int position) {
        // Header views come ready-made, so binding them does nothing.
        if (position < mHeaders.size()) {
            // no-op
        } else {
            source.onBindViewHolder(holder.sourceHolder, position - mHeaders.size());
        }
    }

    @Override
    public void onViewDetachedFromWindow(HeaderAdapterViewHolder<SourceVH> holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.sourceHolder != null) {
            source.onViewDetachedFromWindow(holder.sourceHolder);
        }
    }

    @Override
    public void onViewRecycled(HeaderAdapterViewHolder<SourceVH> holder) {
        super.onViewRecycled(holder);
        if (holder.sourceHolder != null) {
            source.onViewRecycled(holder.sourceHolder);
        }
    }

    @Override
    public int getItemCount() {
        return source.getItemCount() + mHeaders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, a source item of type 0 gets type 2, so it cannot clash with a header
        // type.
        return position >= mHeaders.size()
                ? source.getItemViewType(position - mHeaders.size()) + mHeaders.size()
                : position;
    }

    /**
     * Wraps the source's item view, keeping the source holder so that binding and lifecycle calls
     * can be passed back to the source.
     */
    public static class HeaderAdapterViewHolder<SourceVH extends RecyclerView.ViewHolder> extends RecyclerView.ViewHolder {

        final SourceVH sourceHolder;

        public HeaderAdapterViewHolder(View view, SourceVH sourceHolder) {
            super(view);
            this.sourceHolder = sourceHolder;
        }
    }
}

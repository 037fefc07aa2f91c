/*
 * Renders LocalDateTime items as session headers. Each time is formatted by a caller-supplied
 * converter, and the result is shown in a TextView inflated from the given layout. Creation and
 * binding are exposed as public methods and also through the BaseGuideDelegate overrides, which
 * only delegate to them. The holder keeps just the root view as its text view.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rx.functions.Func1;

public class SessionsHeaderDelegate extends BaseGuideDelegate<org.threeten.bp.LocalDateTime, SessionsHeaderDelegate.SectionHeaderViewHolder> {
    private final Context context;
    /**
     * Turns a header's date-time into the text shown; its CharSequence result goes straight to
     * setText, so styled text is kept as returned.
     */
    private final Func1<org.threeten.bp.LocalDateTime, CharSequence> timeConverter;
    /**
     * Must inflate to a TextView root, since SectionHeaderViewHolder casts the root view.
     */
    private final int layoutRes;

    public static SessionsHeaderDelegate create(Context context,
                                                int layoutRes,
                                                Func1<org.threeten.bp.LocalDateTime, CharSequence> timeConverter) {
        return new SessionsHeaderDelegate(context, layoutRes, timeConverter);
    }

    public SessionsHeaderDelegate(Context context,
                                  int layoutRes,
                                  Func1<org.threeten.bp.LocalDateTime, CharSequence> timeConverter) {
        super(org.threeten.bp.LocalDateTime.class);
        this.context = context;
        this.layoutRes = layoutRes;
        this.timeConverter = timeConverter;
    }

    public SectionHeaderViewHolder createSessionHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        SectionHeaderViewHolder viewHolder = new SectionHeaderViewHolder(view);
        return viewHolder;
    }

    public void bindSessionHeaderViewHolder(SectionHeaderViewHolder holder, org.threeten.bp.LocalDateTime item) {
        // Nothing is cached: the converter runs again each time a recycled holder is rebound.
        holder.textView.setText(timeConverter.call(item));
    }

    @Override
    protected void bindItem(SectionHeaderViewHolder holder, org.threeten.bp.LocalDateTime item, int adapterPosition) {
        bindSessionHeader(holder, item, adapterPosition);
    }

    protected void bindSessionHeader(SectionHeaderViewHolder holder, org.threeten.bp.LocalDateTime item, int adapterPosition) {
        bindSessionHeaderViewHolder(holder, item);
    }

    @Override
    protected SectionHeaderViewHolder createViewHolder(ViewGroup parent) {
        return createSessionHeaderViewHolder(parent);
    }

    public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }
}

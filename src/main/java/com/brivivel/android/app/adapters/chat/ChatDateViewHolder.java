/*
 * Renders a chat date separator row: the bound Date becomes either the localized word for today or
 * a date formatted for the device locale.
 */
package com.brivivel.android.app.adapters.chat;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;

import java.util.Date;

public class ChatDateViewHolder extends AbstractItemViewHolder<Date> {
    @BindView(R.id.message_group_text)
    TextView dateTextView;

    public ChatDateViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Date date) {
        final long millis = date.getTime();
        // Any day but the current one, yesterday included, falls through to a date-only format
        // with no time of day.
        if (DateUtils.isToday(millis)) {
            dateTextView.setText(R.string.today);
        } else {
            final String formatted = DateUtils.formatDateTime(itemView.getContext(), millis, DateUtils.FORMAT_SHOW_DATE);
            dateTextView.setText(formatted);
        }
    }
}

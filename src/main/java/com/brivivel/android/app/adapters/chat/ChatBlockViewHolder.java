/*
 * Binds a BlockActionBundle to a row that shows a block message and an optional unblock button.
 */
package com.brivivel.android.app.adapters.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.widget.BrivivelButton;

public class ChatBlockViewHolder extends AbstractItemViewHolder<BlockActionBundle> {
    @BindView(com.brivivel.android.app.R.id.block_message_text)
    TextView messageTextView;
    @BindView(com.brivivel.android.app.R.id.unblock_button)
    BrivivelButton unblockButton;

    public ChatBlockViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(BlockActionBundle data) {
        messageTextView.setText(data.getMessage());

        // When the bundle reports no unblock action the button is GONE and its old listener and
        // title stay unchanged. Otherwise title, click action and visibility are set on each bind.
        if (data.isUnblockActionExists()) {
            unblockButton.setVisibility(View.VISIBLE);
            unblockButton.setOnClickListener(view -> data.getAction().call(view));
            unblockButton.setText(data.getActionTitle());
        } else {
            unblockButton.setVisibility(View.GONE);
        }
    }
}

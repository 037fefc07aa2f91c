/*
 * Contract between the conversation list screen and its presenter. The presenter refreshes,
 * reports whether new conversations may be started and starts one from an activity. The view
 * receives conversations, refresh completion, attendee-picking parameters and loading errors.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;

import java.util.List;

public interface ConversationListPresenter extends Presenter<ConversationListPresenter.View> {

    boolean isConversationCreationEnabled();

    void refresh();

    void startNewConversation(BaseAppActivity activity);

    interface View extends ColoredAppView {
        void onConversationsReceived(List<Conversation> conversations);
        void onRefreshed();
        void onStartNewConversation(AttendeeFilteredListParams params);
        void onLoadingError(String message);
    }
}

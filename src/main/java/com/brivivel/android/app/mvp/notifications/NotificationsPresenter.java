package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.mvp.Presenter;

/**
 * Counts of the new (unread) chat messages and notifications of the user.
 */
public interface NotificationsPresenter extends Presenter<NotificationsPresenter.View> {

    /**
     * Polls the notifications and the messages while a view is attached.
     */
    void autoSyncNotifications();

    interface View {

        void showNewMessagesCount(int count);

        void showNewNotificationsCount(int count);

        void hasNewNotificationsOrMessages(int count);
    }

    /**
     * A view that only shows the total of the new messages and notifications.
     */
    abstract class SimpleView implements View {

        @Override
        public void showNewMessagesCount(int count) {
        }

        @Override
        public void showNewNotificationsCount(int count) {
        }
    }
}

/*
 * Contract between the notifications list screen and its presenter. The view receives
 * notifications grouped per container along with a read-mark id, plus refresh completion and
 * errors. The presenter offers manual refresh, clearing one group, and starting or stopping
 * background sync.
 */
package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;
import java.util.Map;

public interface NotificationsListPresenter extends Presenter<NotificationsListPresenter.View> {
    interface View extends ColoredAppView {

        /**
         * readUntil is the current read mark, or "" when none is set.
         */
        void onNotificationsReceived(Map<NotificationContainer, List<Notification>> notificationsList, String readUntil);

        void onNotificationsUpdateError(Throwable throwable);

        void onRefreshed();
    }

    void refresh();
    void clearNotifications(NotificationContainer container);
    void startAutoSync();
    void stopAutoSync();
}

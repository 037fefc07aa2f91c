package com.brivivel.android.app.mvp.chat;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.briefcase.ChatClearBriefcase;
import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.f.a.e_2;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.j.d_2;
import rx.subscriptions.CompositeSubscription;

public class ConversationListPresenterImpl extends BasePresenter<ConversationListPresenter.View> implements ConversationListPresenter {

    private final Context context;
    private final AppMetadataHelper appMetadataHelper;
    private final e_2<AppearanceSettings.Colors> appColorsCursor;
    private final ProfileReactiveDataset profileReactiveDataset;
    private final ChatReactiveDataset chatReactiveDataset;
    private final BriefcaseHelper briefcaseHelper;
    private final FlowUtils flowUtils;
    private final AttendeesProvider attendeesProvider;

    private CompositeSubscription innerSubscription;
    private d_2 loginSubscription;
    private Badge myBadge;
    @EventId String eventId;
    private d_2 refreshSubscription;

    ConversationListPresenterImpl(Context context,
                                  AppMetadataHelper appMetadataHelper,
                                  e_2<AppearanceSettings.Colors> appColorsCursor,
                                  ProfileReactiveDataset profileReactiveDataset,
                                  ChatReactiveDataset chatReactiveDataset,
                                  BriefcaseHelper briefcaseHelper,
                                  FlowUtils flowUtils,
                                  AttendeesProvider attendeesProvider) {
        this.context = context;
        this.appMetadataHelper = appMetadataHelper;
        this.appColorsCursor = appColorsCursor;
        this.profileReactiveDataset = profileReactiveDataset;
        this.chatReactiveDataset = chatReactiveDataset;
        this.briefcaseHelper = briefcaseHelper;
        this.flowUtils = flowUtils;
        this.attendeesProvider = attendeesProvider;
    }

    @Override
    protected void bindViewSubscriptions(ConversationListPresenter.View view, CompositeSubscription viewSubscription) {
        innerSubscription = new CompositeSubscription();
        loginSubscription = new d_2();
        refreshSubscription = new d_2();
        viewSubscription.a(innerSubscription);
        viewSubscription.a(loginSubscription);
        viewSubscription.a(refreshSubscription);

        viewSubscription.a(
                com.f.a.c.a_2.a(appColorsCursor)
                        .a(com.b.b.a.a_2.a())
                        .d(ConversationListAppColorsAction.create(view))
        );

        viewSubscription.a(
                profileReactiveDataset
                        .getUpdates()
                        .k(profile -> profile.badge)
                        .g(RxUtils.notNull)
                        .a(AndroidSchedulers.mainThread())
                        .a(myBadge -> {
                            this.myBadge = myBadge;
                            loadConversations();
                            refresh();
                        }, throwable -> {
                            notifyError(throwable, "can't receive profile", R.string.can_not_fetch_profile);
                        })
        );

    }

    private void loadConversations() {

        Observable<Map<String, String>> chatClearObservable = briefcaseHelper.getBriefcaseObservable()
                .h(briefcaseList -> Observable.b(briefcaseList)
                        .b(ChatClearBriefcase.class)
                        .a(briefcase -> briefcase.attrs.badge, briefcase -> briefcase.attrs.version));

        Observable<Map<String, String>> chatReadObservable = briefcaseHelper.getBriefcaseObservable()
                .h(briefcaseList -> Observable.b(briefcaseList)
                        .b(ChatReadBriefcase.class)
                        .a(briefcase -> briefcase.attrs.badge, briefcase -> briefcase.attrs.last));

        Observable<Triple<List<Message>, Map<String, String>, Map<String, String>>> messages = Observable.a(
                chatReactiveDataset.getUpdates(),
                chatClearObservable,
                chatReadObservable,
                Triple::create
        );

        innerSubscription.a(
                messages.o(triple -> Observable.b(triple.first)
                        // Group messages by opponent
                        .j(message -> getOpponent(message).id)

                        // Collect each opponent's messages, preferring the later one by creation date
                        .h(map -> map.a((message1, message2) -> message1.entry.createdAt.getTime() <= message2.entry.createdAt.getTime() ? message2 : message1)
                                .x())

                        // Build a Conversation per opponent
                        .k(messages1 -> new Conversation(messages1, getOpponent(messages1.get(0)), notRead(messages1.get(0), triple.third))
                ).f(conversationListItem -> !isCleared(conversationListItem.getLastMessage(), triple.second))
                        .x()
                )

                        .a(AndroidSchedulers.mainThread())

                        .d(conversations -> {
                            withView(view -> view.onConversationsReceived(conversations));
                        })
        );
    }

    private boolean isCleared(Message entry, Map<String, String> clears) {
        Badge opponent = getOpponent(entry);
        String lastClear = clears.get(opponent.id);
        return lastClear != null && lastClear.equals(entry.id);
    }

    private Badge getOpponent(Message entry) {
        boolean sentNotByMe = entry.entry.toBadge.id.equals(myBadge.id);
        return sentNotByMe ? entry.entry.fromBadge : entry.entry.toBadge;
    }

    private boolean notRead(Message entry, Map<String, String> last) {
        Badge opponent = getOpponent(entry);
        String lastSeenMessageId = last.get(opponent.id);
        return lastSeenMessageId == null || lastSeenMessageId.compareTo(entry.id) < 0;
    }

    private void notifyError(Throwable e, String logMessage, int resId) {
        withView(view -> view.onLoadingError(context.getString(resId)));
        g.a.a_2.b(e, logMessage);
    }

    @Override
    public void refresh() {
        refreshSubscription.a(
                Observable.d(
                        chatReactiveDataset.update(null, null, -1),
                        profileReactiveDataset.update()
                )
                        .m(e -> null)
                        .m()
                        .a(AndroidSchedulers.mainThread())
                        .a(o -> {
                            withView(View::onRefreshed);
                        }, t -> {
                            notifyError(t, "conversation refresh error", R.string.can_not_load_conversations);
                        })
        );
    }

    @Override
    public void startNewConversation(BaseAppActivity activity) {

        loginSubscription.a(flowUtils.loginedAction(() -> {
            AttendeeAvailableFilters availableFilters = attendeesProvider.availableFilters();
            withView(view -> view.onStartNewConversation(AttendeeFilteredListParams.forSelection(availableFilters, myBadge.id)));
        }, activity));

    }

    @Override
    public boolean isConversationCreationEnabled() {
        return myBadge != null && (appMetadataHelper.isSingle() || eventId != null);
    }
}

/*
 * Shows the details of one schedule session. The base details fragment drives the work through the
 * overridden hooks, each of which casts the generic item to Session. onCreate reads the session
 * and its id from the navigation params. getItemData then looks the id up in the app config and
 * may replace the param session with the config copy. bindSession fills in the location, tracks,
 * speakers and bookmark button, and onResume fetches the session's polls to show their count. The
 * session and sessionId fields are shared by all of these steps, so onCreate must run before any
 * of them.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.SpeakerDelegate;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.fragments.guide.BaseDetailsFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.InformLayout;
import com.brivivel.android.app.widget.behavior.AnimatableAppBarBehavior;
import com.brivivel.android.app.widget.behavior.animators.SessionDetailsTitleAnimatorImpl;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class SessionFragment extends BaseDetailsFragment
        implements ParametrizedFragment<SessionParams>, AppStageInjectable {

    @BindView(R.id.place_text_view) TextView mPlaceTextView;
    /**
     * Shown only when the session has at least one visible poll; tapping it opens the polls list
     * through onPollsClick.
     */
    @BindView(R.id.polls_layout) InformLayout mPollsLayout;
    @BindView(R.id.tracks_flow_layout) FlowLayout mTracksFlowLayout;

    /**
     * Starts as the session from the navigation params and is replaced in getItemData when the
     * config holds a session with the same id.
     */
    private Session session;
    /**
     * Key used for the config lookup, for matching speakers and for fetching polls.
     */
    private String sessionId;
    private SessionDetailsTitleAnimatorImpl titleAnimator;

    /**
     * The base class passes in the item returned by getItemData or getItem, so the cast assumes
     * that item is a Session; these hooks only forward to the typed overloads below.
     */
    @Override
    protected void bindItem(AppStageConfig config, Identifiable data) {
        bindSession(config, (Session)data);
    }

    @Override
    protected String getDateTimeText(Identifiable item) {
        return getDateTimeText((Session) item);
    }

    @Override
    protected Identifiable getItem() {
        return getSession();
    }

    @Override
    protected List getFiles(Identifiable item) {
        return getFiles((Session)item);
    }

    @Override
    protected String getSessionTitle(Identifiable item) {
        return getSessionTitle((Session) item);
    }

    @Override
    protected String getSessionDescription(Identifiable item) {
        return getSessionDescription((Session) item);
    }

    @Override
    protected String getContentType(Identifiable item) {
        return getContentType((Session) item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here, before any view exists, because onViewCreated, getItemData and onResume all
        // depend on these two fields.
        session = getContentParams(this).session();
        sessionId = getContentParams(this).sessionId();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built from whatever the session field holds at view creation, so it may still be the
        // param session rather than the config copy.
        titleAnimator = new SessionDetailsTitleAnimatorImpl(view, session, getTitle(getContext()));
        AnimatableAppBarBehavior.updateTitleAnimator(appbarLayout, titleAnimator);
    }

    @Override
    public String getTitle(Context context) {
        // Prefixes the base title with the localized session label, e.g. a label "Session" and a
        // base title "Keynote" give "Session Keynote".
        return String.format("%s %s", context.getString(R.string.session), super.getTitle(context));
    }

    protected Session getSession() {
        return session;
    }

    protected List<FileItem> getFiles(Session session) {
        return session.files;
    }

    protected String getDateTimeText(Session session) {
        final String startTime = Utils.formatLocalTime(getActivity(), session.startTime);
        final String endTime = Utils.formatLocalTime(getActivity(), session.endTime);
        // The pattern gives month name and zero-padded day, so the result looks like "March 05,
        // 10:00 - 11:00", with the times formatted by Utils for the activity's settings.
        final org.threeten.bp.format.DateTimeFormatter formatter = org.threeten.bp.format.DateTimeFormatter.ofPattern("MMMM dd", Utils.getLocale(getActivity()));

        return String.format("%s, %s - %s", session.startTime.format(formatter), startTime, endTime);
    }

    protected String getSessionTitle(Session session) {
        return session.title;
    }

    protected String getSessionDescription(Session session) {
        return session.description;
    }

    /**
     * The same constant is returned for every session, whatever its fields.
     */
    protected String getContentType(Session session) {
        return "session";
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.layout_session_details_info;
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.layout_session_polls_bar;
    }

    @Override
    protected BaseDetailsFragment.ItemData<Session> getItemData(AppStageConfig appStageConfig) {
        // These three stay null unless a schedule day lists a session whose id equals sessionId.
        String featureId = null;
        String featureType = null;
        Session foundSession = null;

        // first match across all schedule features wins
        for (ScheduleFeature feature : appStageConfig.data.getFeaturesByClass(ScheduleFeature.class)) {
            for (Day day : feature.days) {
                for (Session dayItem : day.sessions) {
                    // equals is called on the config item's id, so a null sessionId never matches
                    // and the lookup falls back to the param session.
                    if (dayItem.id.equals(sessionId)) {
                        foundSession = dayItem;
                        featureId = feature.id();
                        featureType = feature.type();
                        break;
                    }
                }
                // These breaks carry the first match out of the day loop and the feature loop, so
                // later duplicates are ignored.
                if (foundSession != null) break;
            }
            if (foundSession != null) break;
        }
        // When nothing matches, the param session is kept, and featureId and featureType are
        // passed on as null.
        if (foundSession != null) {
            session = foundSession;
        }
        // Fails only when the config has no match and the params carried no session either.
        if (session == null) {
            throw new IllegalStateException("Can't find session with id " + sessionId);
        }
        return ItemData.create(session, Utils.findAttachedMaps(sessionId, appStageConfig), featureId, featureType);
    }

    protected void bindSession(AppStageConfig appStageConfig, Session session) {
        // The base class binds the shared detail fields first; the session-specific views are
        // filled after it.
        super.bindItem(appStageConfig, session);

        Utils.setValueOrHide(session.location, mPlaceTextView);

        Utils.bindSessionTracks(session, mTracksFlowLayout);


        // The speaker section is rebuilt only when at least one speaker lists this session id;
        // otherwise setupSpeakers is not called and the layout is left as it is.
        if (hasSpeakers(appStageConfig)) {
            setupSpeakers(appStageConfig);
        }

        // Registered through addSubscription, which holds the bookmark and notes binding for the
        // fragment.
        addSubscription(guideActionFabController.bindBookmarkAndNotesButton(session, mMenuFab, getBaseActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added as an on-pause subscription, so the polls are fetched again on every resume.
        addOnPauseSubscription(
                rpcApi.pollsForSession(sessionId)
                .flatMapObservable(r -> Observable.from(r.items).publish(l -> {
                    // only polls that are not hidden and not drafts
                    Observable<QuickPollTimeLineItem> visiblePolls = l.filter(x ->
                            (x.entry.hidden == null || !x.entry.hidden.status())
                                    && x.getTimeLineType() != TimeLineItem.EntryType.QUICK_POLL_HIDDEN
                                    && !"draft".equals(x.entry.status));
                    // publish shares one pass over the items between isEmpty and count. For
                    // example, 5 polls of which 2 are drafts yield the pair (true, 3).
                    return Observable.zip(visiblePolls.isEmpty().map(RxUtils.not), visiblePolls.count(), Pair::create);
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    boolean hasPolls = (Boolean)p.first;
                    int pollsCount = (Integer)p.second;
                    mPollsLayout.setVisibility(hasPolls ? View.VISIBLE : View.GONE);
                    // The plural string receives the count both for choosing the quantity form and
                    // as its format argument.
                    mPollsLayout.setText(getResources().getQuantityString(R.plurals.polls, pollsCount, pollsCount));
                }, e-> {
                    // Errors are only logged, so the polls layout keeps its previous visibility
                    // and text.
                    timber.log.Timber.e(e, "fail to load polls for session");
                })
        );
    }

    private void setupSpeakers(AppStageConfig appStageConfig) {
        // Clearing and hiding first lets this method be called again, for example from a speaker's
        // bookmark callback, without adding duplicate views; the section is shown again only when
        // some feature has matching speakers.
        mSpeakersLayout.removeAllViews();
        mSpeakersLayout.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        Observable<Pair<SpeakersFeature, List<Speaker>>> speakersFlow = Observable
                .from(appStageConfig.data.features)
                .ofType(SpeakersFeature.class)
                .flatMap(feature -> {
                    return Observable
                            .from(Utils.emptyIfNull(feature.speakers()))
                            .filter(speaker -> {
                                return Utils
                                        .emptyIfNull(speaker.scheduleSessions)
                                        .contains(sessionId);
                            })
                            .toList()
                            .map(speakers -> Pair.create(feature, speakers));
                })
                .filter(pair -> !pair.second.isEmpty());

        // No scheduler is given, so the views are built on the calling thread.
        speakersFlow.subscribe(pair -> {
            SpeakersFeature speakersFeature = pair.first;
            List<Speaker> speakers = pair.second;
            mSpeakersLayout.setVisibility(View.VISIBLE);

            // Each matching feature gets its own header, followed by that feature's speakers.
            TextView header = createSectionHeader(speakersFeature.name(), mSpeakersLayout);
            mSpeakersLayout.addView(header);

            for (Speaker speaker : speakers) {
                View speakerView = inflater.inflate(R.layout.adapter_item_speaker, mSpeakersLayout, false);
                SpeakerDelegate.bindSpeakerView(new SpeakerDelegate.SpeakerViewHolder(speakerView), speaker,
                        getActivity(), bookmarkController, () -> setupSpeakers(appStageConfig));
                speakerView.setOnClickListener(v -> {
                    // The current session id is reported together with the speaker's own ids
                    // before the view switches to the speaker details.
                    keenHelper.reportObjectDetails(speaker.featureId, speaker.type, speaker.id, sessionId, "object");
                    contentSwitcher().switchContent(ContentTypes.SPEAKER, SpeakerParams.create(speaker));
                });
                mSpeakersLayout.addView(speakerView);
            }

            // Called once per feature section added, after the layout content has changed.
            updateDescriptionExpansion();
        }, e -> {
            // On error the section is hidden, but views added before the error stay in the layout.
            mSpeakersLayout.setVisibility(View.GONE);
        });
    }

    /**
     * Same matching rule as setupSpeakers, so a true result means setupSpeakers will show at least
     * one section; a null config or null lists count as no speakers.
     */
    private boolean hasSpeakers(AppStageConfig appStageConfig) {
        if (appStageConfig == null) return false;
        for (SpeakersFeature feature : appStageConfig.data.getFeaturesByClass(SpeakersFeature.class)) {
            if (feature.speakers() == null) continue;
            for (Speaker speaker : feature.speakers()) {
                if (speaker.scheduleSessions == null) continue;
                if (speaker.scheduleSessions.contains(sessionId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @OnClick(R.id.polls_layout)
    protected void onPollsClick() {
        // Opens the polls screen for the same id used to count the polls in onResume.
        getBaseActivity().switchContent(SessionPollsFragment.newInstance(sessionId));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // The component fills the injected fields, through SessionFragment_MembersInjector, before
        // they are used.
        component.inject(this);
    }
}

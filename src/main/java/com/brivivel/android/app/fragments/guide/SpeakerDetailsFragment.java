/*
 * Shows the detail screen for one speaker. The base details screen calls the Identifiable
 * overrides here, which cast the item to Speaker and hand back its fields, while getItemData swaps
 * the speaker for the copy found in the current config. onCreate reads the speaker from the
 * navigation params and builds the two delegates that setupSessions later uses to draw session
 * rows and day headers. Each bind runs updateView, which rebuilds the speaker's sessions grouped
 * by schedule feature and then by day, and binds the bookmark and notes button; tapping a session
 * reports it through keenHelper and switches to that session's screen.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.SessionDelegate;
import com.brivivel.android.app.adapters.delegates.SessionsHeaderDelegate;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.LettersAvatar;
import com.brivivel.android.app.widget.behavior.AnimatableAppBarBehavior;
import com.brivivel.android.app.widget.behavior.animators.DefaultDetailsTitleAnimatorImpl;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

/**
 * Subclasses can change what feeds each row of the screen by overriding the protected per-Speaker
 * getters further down; the Identifiable overrides only cast and forward to them.
 */
public class SpeakerDetailsFragment extends SocialDetailsFragment
        implements ParametrizedFragment<SpeakerParams>, AppStageInjectable {

    /**
     * Package-private so the generated members injector can assign it. onCreate passes it to
     * SessionDelegate.attachedSession, so injection has to happen before onCreate runs.
     */
    SessionReminderController reminderController;

    /**
     * Set from the navigation params in onCreate and replaced in getItemData whenever the config
     * holds a speaker with the same id.
     */
    private Speaker mSpeaker;

    private DefaultDetailsTitleAnimatorImpl titleAnimator;

    private SessionsHeaderDelegate sectionHeaderDelegate;
    private SessionDelegate sessionDelegate;

    /**
     * Every Identifiable override here casts its argument to Speaker, so the base screen must pass
     * only the item from getItem; any other type throws ClassCastException.
     */
    @Override
    protected List getFileItems(Identifiable item) {
        return getFiles((Speaker) item);
    }

    @Override
    protected void bindItem(AppStageConfig config, Identifiable item) {
        updateView(config, (Speaker) item);
    }

    @Override
    protected String getSubtitleText(Identifiable item) {
        return buildSubtitle((Speaker) item);
    }

    @Override
    protected Identifiable getItem() {
        return getSpeaker();
    }

    @Override
    protected String getDescriptionText(Identifiable item) {
        return getDescription((Speaker) item);
    }

    @Override
    protected Drawable getPlaceholder(Identifiable item) {
        return createDefaultAvatar((Speaker) item);
    }

    @Override
    protected String getLinkedin(Identifiable item) {
        return getLinkedin((Speaker) item);
    }

    @Override
    protected String getFacebook(Identifiable item) {
        return getFacebook((Speaker) item);
    }

    @Override
    protected String getGoogle(Identifiable item) {
        return getGoogle((Speaker) item);
    }

    @Override
    protected String getTwitter(Identifiable item) {
        return getTwitter((Speaker) item);
    }

    @Override
    protected String getWebsite(Identifiable item) {
        return getCompanyName((Speaker) item);
    }

    @Override
    protected String getPhone(Identifiable item) {
        return getPhone((Speaker) item);
    }

    @Override
    protected String getEmail(Identifiable item) {
        return getEmail((Speaker) item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Later code reads mSpeaker.id without a null check, so the params must carry a speaker.
        mSpeaker = getContentParams(this).speaker();

        // The three reference days are captured once here, so header labels stay relative to the
        // day the fragment was created even if it stays open past midnight.
        final LocalDate now = LocalDate.now();
        final LocalDate yesterday = now.minusDays(1L);
        final LocalDate tomorrow = now.plusDays(1L);
        final org.threeten.bp.format.DateTimeFormatter dateFormatter = Utils.monthDayFormatter(getActivity());

        // Maps each header's date to a label. A header on the creation day reads today, one day
        // before reads yesterday, one day after reads tomorrow, and a date two or more days away
        // falls through to the month-day formatter.
        sectionHeaderDelegate = SessionsHeaderDelegate.create(getActivity(), R.layout.adapter_item_session_header, (header) -> {
            final LocalDate headerDate = header.toLocalDate();
            if (now.isEqual(headerDate)) {
                return getString(R.string.today);
            } else if (yesterday.isEqual(headerDate)) {
                return getString(R.string.yesterday);
            } else if (tomorrow.isEqual(headerDate)) {
                return getString(R.string.tomorrow);
            } else {
                return headerDate.format(dateFormatter);
            }
        });

        sessionDelegate = SessionDelegate.attachedSession(getActivity(), reminderController);
        // The listener first reports the tap through keenHelper and only then navigates, so the
        // report is made before the session screen replaces this one.
        sessionDelegate.setClickListener(session -> {
            keenHelper.reportObjectDetails(session.featureId, session.type, session.id, session.id, "object");
            contentSwitcher().switchContent(ContentTypes.SESSION, SessionParams.create(session));
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on onCreate having set mSpeaker; the animator is attached to the app bar so the
        // title animates as the bar scrolls.
        titleAnimator = new DefaultDetailsTitleAnimatorImpl(view, mSpeaker, getTitle(getContext()));
        AnimatableAppBarBehavior.updateTitleAnimator(appbarLayout, titleAnimator);
    }

    @Override
    protected ItemData<Speaker> getItemData(AppStageConfig config) {
        // These stay null, and mSpeaker stays as it was, when no speakers feature in the config
        // lists this speaker's id.
        String featureId = null;
        String featureType = null;

        Speaker speaker = null;

        // Look up the current copy of the speaker and the feature that lists it
        searchingLoop:
        for (SpeakersFeature feature : config.data.getFeaturesByClass(SpeakersFeature.class)) {
             for (Speaker speakerLoop : feature.speakers()) {
                 if (speakerLoop.id.equals(mSpeaker.id)) {
                     speaker = speakerLoop;
                     featureId = feature.id();
                     featureType = feature.type();
                     // The labelled break leaves both loops at the first match, so if two features
                     // list the same id, the earlier feature supplies featureId and featureType.
                     break searchingLoop;
                 }
             }
        }
        if (speaker != null) {
            mSpeaker = speaker;
        }

        // Attached maps are looked up by the speaker's id, so they follow the refreshed copy when
        // one was found.
        return ItemData.create(
                mSpeaker,
                Utils.findAttachedMaps(mSpeaker.id, config),
                featureId,
                featureType);
    }

    protected void updateView(AppStageConfig config, Speaker speaker) {
        super.bindItem(config, speaker);

        // Without a speaker or a config there is nothing to search, so the sessions section is
        // hidden instead of left with stale rows.
        if (speaker != null && config != null) {
            setupSessions(config, speaker);
        } else {
            mSessionsLayout.setVisibility(View.GONE);
        }

        // This binding runs even when the sessions branch is skipped; the returned subscription is
        // added so it is released along with the others.
        addSubscription(guideActionFabController.bindBookmarkAndNotesButton(speaker, mMenuFab, getBaseActivity()));
    }

    private void setupSessions(AppStageConfig config, Speaker speaker) {
        // This runs on every bind, so clearing first stops rows from earlier binds stacking up;
        // the layout stays hidden until a feature with matching sessions arrives.
        mSessionsLayout.removeAllViews();
        mSessionsLayout.setVisibility(View.GONE);
        // A cold source that zip subscribes to twice, once for the features themselves and once
        // for their session lists.
        final Observable<ScheduleFeature> scheduleFeatures = Observable
                .from(config.data.features)
                .ofType(ScheduleFeature.class);

        // Pairs each schedule feature with the list of its sessions that name this speaker's id.
        // Each feature yields exactly one list, so the nth feature meets the nth list; pairs with
        // an empty list are dropped. For example, a speaker in two of three schedule features
        // gives two blocks.
        addSubscription(Observable
                .zip(scheduleFeatures,
                        scheduleFeatures.flatMap(sf ->
                                Observable
                                        .from(sf.days)
                                        .flatMapIterable(d -> d.sessions)
                                        .filter(s -> s.speakers != null && s.speakers.contains(speaker.id))
                                        .toList()),
                        (s, sessions) -> Pair.create(s, sessions))
                .filter(pair -> !pair.second.isEmpty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                            // Shown only once a non-empty pair arrives, so a speaker with no
                            // sessions leaves the section hidden.
                            mSessionsLayout.setVisibility(View.VISIBLE);

                            // One header per schedule feature, titled with the feature's name,
                            // then that feature's rows.
                            final TextView header = createSectionHeader(pair.first.name(), mSessionsLayout);
                            mSessionsLayout.addView(header);

                            // The sorted list mixes LocalDateTime day headers with Session items,
                            // which is why each element is checked by type below.
                            List<Object> items = Utils.sortSessionsByDay(pair.second);
                            int position = 0;
                            for (Object o : items) {
                                if (o instanceof Session) {
                                    Session session = (Session) o;
                                    // A new holder is made per session and added straight into the
                                    // layout; no view is recycled.
                                    SessionDelegate.SessionViewHolder holder =
                                            sessionDelegate.createSessionViewHolder(mSessionsLayout);
                                    sessionDelegate.bindSessionViewHolder(
                                            holder,
                                            session,
                                            position,
                                            new rx.functions.Action1() {
                                                @Override
                                                public void call(Object o) {
                                                    bindSession((Integer)o);
                                                }

                                                public void bindSession(Integer key) {
                                                    sessionDelegate.bindSessionViewHolder(
                                                            holder,
                                                            session,
                                                            key,
                                                            this);
                                                }
                                            });
                                    mSessionsLayout.addView(holder.itemView);
                                } else if (o instanceof LocalDateTime) {
                                    LocalDateTime sectionHeader = (LocalDateTime) o;
                                    SessionsHeaderDelegate.SectionHeaderViewHolder holder =
                                            sectionHeaderDelegate.createSessionHeaderViewHolder(mSessionsLayout);
                                    sectionHeaderDelegate.bindSessionHeaderViewHolder(
                                            holder,
                                            sectionHeader);
                                    mSessionsLayout.addView(holder.itemView);
                                }

                                // Incremented for headers as well as sessions, so a session's
                                // position is its index in the mixed list, not its index among
                                // sessions.
                                position++;
                            }

                            // Called after each feature's block, since the added rows change the
                            // space the description can take.
                            updateDescriptionExpansion();
                        },
                        error -> mSessionsLayout.setVisibility(View.GONE))
        );
    }

    /**
     * Both parts non-empty are joined by a newline, so CTO and Keynote give CTO, a line break,
     * then Keynote. Only the second part gives it alone; otherwise the first part is returned as
     * is, which can be empty or null.
     */
    protected String buildSubtitle(Speaker speaker) {
        String sub1 = speaker.getSubtitle();
        String sub2 = speaker.getSubsubtitle();

        String content;
        if (!TextUtils.isEmpty(sub1) && !TextUtils.isEmpty(sub2)) {
            content = String.format("%s\n%s", sub1, sub2);
        } else if (!TextUtils.isEmpty(sub2)) {
            if (TextUtils.isEmpty(sub1)) {
                content = sub2;
            } else {
                content = null;
            }
        } else {
            content = sub1;
        }

        return content;
    }

    /**
     * Builds an initials avatar for the speaker and sets it on the header image at 80dp, converted
     * to pixels, then returns it as the placeholder.
     */
    protected Drawable createDefaultAvatar(Speaker speaker) {
        final LettersAvatar avatar =
                AvatarUtils.getDefaultAvatarForSpeaker(getActivity(), speaker);
        AvatarUtils.setupLettersAvatar(mImageView, avatar, Utils.dipToPixels(getActivity(), 80));
        return avatar;
    }

    @Override
    protected boolean isOval() {
        return true;
    }

    /**
     * Returns the current speaker, which is the config's copy after getItemData has found one.
     */
    protected Speaker getSpeaker() {
        return mSpeaker;
    }

    protected List<FileItem> getFiles(Speaker speaker) {
        return speaker.files;
    }

    protected String getEmail(Speaker speaker) {
        return speaker.email;
    }

    protected String getPhone(Speaker speaker) {
        return speaker.phone;
    }

    protected String getCompanyName(Speaker speaker) {
        return null;
    }

    protected String getDescription(Speaker speaker) {
        return speaker.description;
    }

    protected String getTwitter(Speaker speaker) { return mSpeaker.twitter; }

    protected String getGoogle(Speaker speaker) { return mSpeaker.google; }

    protected String getFacebook(Speaker speaker) { return mSpeaker.facebook; }

    protected String getLinkedin(Speaker speaker) { return mSpeaker.linkedin; }

    /**
     * Hands this fragment to the component, which fills the injected fields such as
     * reminderController.
     */
    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}

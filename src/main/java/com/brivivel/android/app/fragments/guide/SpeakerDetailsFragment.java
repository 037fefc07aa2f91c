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

import org.a.a.g_2;
import org.a.a.h;

import rx.a.b.a_2;
import rx.f_2;

public class SpeakerDetailsFragment extends SocialDetailsFragment
        implements ParametrizedFragment<SpeakerParams>, AppStageInjectable {

    SessionReminderController reminderController;

    private Speaker mSpeaker;

    private DefaultDetailsTitleAnimatorImpl titleAnimator;

    private SessionsHeaderDelegate sectionHeaderDelegate;
    private SessionDelegate sessionDelegate;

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
    protected Drawable getAvatar(Identifiable item) {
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
    protected String getCompanyName(Identifiable item) {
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

        mSpeaker = getParams(this).speaker();

        final g_2 now = g_2.a();
        final g_2 today = now.g(1L);
        final g_2 tomorrow = now.e(1L);
        final org.a.a.b.b_2 dateFormatter = Utils.monthDayFormatter(getActivity());

        sectionHeaderDelegate = SessionsHeaderDelegate.create(getActivity(), R.layout.adapter_item_session_header, (header) -> {
            final g_2 headerDate = header.j();
            if (now.e(headerDate)) {
                return getString(R.string.today);
            } else if (today.e(headerDate)) {
                return getString(R.string.yesterday);
            } else if (tomorrow.e(headerDate)) {
                return getString(R.string.tomorrow);
            } else {
                return headerDate.a(dateFormatter);
            }
        });

        sessionDelegate = SessionDelegate.attachedSession(getActivity(), reminderController);
        sessionDelegate.setClickListener(session -> {
            keenHelper.reportObjectDetails(session.featureId, session.type, session.id, session.id, "object");
            contentSwitcher().switchContent(ContentTypes.SESSION, SessionParams.create(session));
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleAnimator = new DefaultDetailsTitleAnimatorImpl(view, mSpeaker, getTitle(getContext()));
        AnimatableAppBarBehavior.updateTitleAnimator(appbarLayout, titleAnimator);
    }

    @Override
    protected ItemData<Speaker> getItemData(AppStageConfig config) {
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
                     break searchingLoop;
                 }
             }
        }
        if (speaker != null) {
            mSpeaker = speaker;
        }

        return ItemData.create(
                mSpeaker,
                Utils.findAttachedMaps(mSpeaker.id, config),
                featureId,
                featureType);
    }

    protected void updateView(AppStageConfig config, Speaker speaker) {
        super.bindItem(config, speaker);

        if (speaker != null && config != null) {
            setupSessions(config, speaker);
        } else {
            mSessionsLayout.setVisibility(View.GONE);
        }

        addSubscription(guideActionFabController.bindBookmarkAndNotesButton(speaker, mMenuFab, getBaseActivity()));
    }

    private void setupSessions(AppStageConfig config, Speaker speaker) {
        mSessionsLayout.removeAllViews();
        mSessionsLayout.setVisibility(View.GONE);
        final f_2<ScheduleFeature> scheduleFeatures = f_2
                .b(config.data.features)
                .b(ScheduleFeature.class);

        addSubscription(f_2
                .b(scheduleFeatures,
                        scheduleFeatures.h(sf ->
                                f_2
                                        .b(sf.days)
                                        .i(d -> d.sessions)
                                        .f(s -> s.speakers != null && s.speakers.contains(speaker.id))
                                        .x()),
                        (s, sessions) -> Pair.create(s, sessions))
                .f(pair -> !pair.second.isEmpty())
                .a(a_2.a())
                .a(pair -> {
                            mSessionsLayout.setVisibility(View.VISIBLE);

                            final TextView header = createSectionHeader(pair.first.name(), mSessionsLayout);
                            mSessionsLayout.addView(header);

                            List<Object> items = Utils.sortSessionsByDay(pair.second);
                            int position = 0;
                            for (Object o : items) {
                                if (o instanceof Session) {
                                    Session session = (Session) o;
                                    SessionDelegate.SessionViewHolder holder =
                                            sessionDelegate.createSessionViewHolder(mSessionsLayout);
                                    sessionDelegate.bindSessionViewHolder(
                                            holder,
                                            session,
                                            position,
                                            new rx.c.b_2() {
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
                                } else if (o instanceof h) {
                                    h sectionHeader = (h) o;
                                    SessionsHeaderDelegate.SectionHeaderViewHolder holder =
                                            sectionHeaderDelegate.createSessionHeaderViewHolder(mSessionsLayout);
                                    sectionHeaderDelegate.bindSessionHeaderViewHolder(
                                            holder,
                                            sectionHeader);
                                    mSessionsLayout.addView(holder.itemView);
                                }

                                position++;
                            }

                            updateDescriptionExpansion();
                        },
                        error -> mSessionsLayout.setVisibility(View.GONE))
        );
    }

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

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}

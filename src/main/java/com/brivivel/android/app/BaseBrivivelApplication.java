/*
 * Sets up the process on start and hands out lazily built dependency graphs: one system graph, one
 * app graph above it, and one app stage graph per app and event pair. onCreate configures logging,
 * debugging tools, notification channels and the social provider, and installs a Picasso singleton
 * whose downloader feeds a process-wide progress stream. getOrCreateAppStageComponent builds the
 * app graph on first use, caches each stage graph, and starts its epics and restores its state in
 * the app store. resetGraphs drops the app and stage graphs, so the next lookup rebuilds them.
 */
package com.brivivel.android.app;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.v4.util.Pair;

import com.brivivel.android.app.dagger.AppModule;
import com.brivivel.android.app.dagger.AppStageModule;
import com.brivivel.android.app.dagger.SystemModule;
import com.brivivel.android.app.dagger.components.AppComponent;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.dagger.components.DaggerAppComponent;
import com.brivivel.android.app.dagger.components.DaggerPhotoComponent;
import com.brivivel.android.app.dagger.components.DaggerSystemComponent;
import com.brivivel.android.app.dagger.components.PhotoComponent;
import com.brivivel.android.app.dagger.components.SystemComponent;
import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.data.reductor.meta.GlobalAppActions;
import com.brivivel.android.app.fragments.guide.SocialNetworkProvider;
import com.brivivel.android.app.gcm.GcmUtils;
import com.brivivel.android.app.utils.ProgressDownloader;
import com.brivivel.android.app.utils.StethoHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Dispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import timber.log.Timber;

/**
 * The application: builds the object graph (system, app and one app stage component per
 * app and event) and does the start-up work the rest of the app expects.
 */
public class BaseBrivivelApplication extends Application {

    /**
     * Keyed by (appId, eventId); each entry is created and started once until resetGraphs clears
     * the map.
     */
    private final Map<Pair<String, String>, AppStageComponent> appStageComponents = new HashMap<>();
    // Picasso's instance is one per process, and so is the progress it reports
    private static final Subject<Pair<Uri, Integer>, Pair<Uri, Integer>> imageLoadingProgress =
            new SerializedSubject<>(PublishSubject.<Pair<Uri, Integer>>create());
    /**
     * Static, so the Picasso singleton is installed once per process; Picasso.setSingletonInstance
     * throws if a singleton already exists.
     */
    private static boolean picassoSet;

    private SystemComponent systemComponent;
    private AppComponent appComponent;

    public static BaseBrivivelApplication getApp(Context context) {
        return (BaseBrivivelApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Plants a debug tree only when none is planted yet, so log lines are not written twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        StethoHelper.initializeStetho(this);
        GcmUtils.registerAnnouncementChannel(this);
        GcmUtils.registerChatChannel(this);
        GcmUtils.registerSocialChannel(this);
        SocialNetworkProvider.init(this);

        if (!picassoSet) {
            Picasso.setSingletonInstance(new Picasso.Builder(this)
                    .downloader(new ProgressDownloader(new UrlConnectionDownloader(this),
                            (uri, progress) -> imageLoadingProgress.onNext(Pair.create(uri, progress))))
                    .build());
            picassoSet = true;
        }
    }

    /**
     * Shares the instance lock with resetGraphs and getAppComponent, so a stage graph is never
     * built from an app graph that is being dropped.
     */
    public synchronized AppStageComponent getOrCreateAppStageComponent(String appId, String eventId) {
        final Pair<String, String> key = Pair.create(appId, eventId);
        AppStageComponent component = appStageComponents.get(key);
        if (component == null) {
            final AppStageModule module = new AppStageModule(eventId);
            component = getAppComponent().createAppStageComponent(module);
            appStageComponents.put(key, component);
            // The stage starts only when its graph is first created. Its event id comes from
            // provideEventId and the builder_is_single flag, while the cache key keeps the raw
            // eventId.
            startAppStage(component, appId,
                    module.provideEventId(getResources().getBoolean(R.bool.builder_is_single), appId));
        }
        return component;
    }

    /** Runs the app stage's epics and restores its persisted state into the app's store. */
    private void startAppStage(AppStageComponent component, String appId, String stageEventId) {
        // Reads the field directly; it is non-null here because getAppComponent ran just before,
        // under the same lock.
        final Dispatcher dispatcher = appComponent.dispatcher();
        final GlobalAppActions actions = Actions.from(GlobalAppActions.class);
        // one epic for the stage: the store runs the newest one it is given per app stage
        final Set<AppStageEpic> epics = component.appStageEpics();
        // Merges the output of all the stage's epics into one epic, because the store runs one
        // epic per app stage.
        final AppStageEpic stageEpic = (stageActions, stageState) -> Observable.from(epics)
                .flatMap(epic -> epic.run(stageActions, stageState));
        // Starts the epic first, then dispatches the rehydrate action built from the stage's
        // persister to that stage.
        dispatcher.dispatch(actions.runAppStageEpic(appId, stageEventId, stageEpic));
        dispatcher.dispatch(actions.dispatchToAppStage(appId, stageEventId,
                actions.rehydrate(component.getPersister())));
    }

    public PhotoComponent getPhotoComponent() {
        // Builds a new graph on each call, with its own SystemModule, separate from the cached
        // system graph.
        return DaggerPhotoComponent.builder().systemModule(new SystemModule(this)).build();
    }

    /** Progress in percent of the image at this uri, while Picasso downloads it. */
    public Observable<Integer> getImageLoadingProgress(Uri uri) {
        // The subject is hot, so a subscriber only gets progress emitted after it subscribes.
        // Events for other uris are filtered out by equals.
        return imageLoadingProgress
                .filter(progress -> progress.first.equals(uri))
                .map(progress -> progress.second);
    }

    /** Drops the app and app stage graphs (after a logout): they are built anew on the next use. */
    public synchronized void resetGraphs() {
        // The system graph is kept. Callers holding old components keep them, and the next stage
        // lookup rebuilds the app graph and restarts the stage.
        appStageComponents.clear();
        appComponent = null;
    }

    private synchronized AppComponent getAppComponent() {
        if (systemComponent == null) {
            // Built once and reused by every app graph, including those rebuilt after resetGraphs.
            systemComponent = DaggerSystemComponent.builder().systemModule(new SystemModule(this)).build();
        }
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(getString(R.string.builder_app_id)))
                    .systemComponent(systemComponent)
                    .build();
        }
        return appComponent;
    }
}

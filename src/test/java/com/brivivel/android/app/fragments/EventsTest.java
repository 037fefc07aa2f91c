package com.brivivel.android.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivivel.android.app.AppLauncher;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.fragments.event.FindEventFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.FindEventResponse;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenter;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.mvp.events.EventsSearchPresenter;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.StandInBackend;

/**
 * The event screens. This build is single-event (builder_is_single): its drawer offers neither the events home,
 * the events search, the "event code" item nor an event list, so EventsHomeFragment, EventsSearchFragment,
 * FindEventFragment and EventCardFragment cannot be reached in the running app. Their rules are run here
 * through the presenters and the RpcApi the running app injects into those fragments, as the screens call them.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private static final String EVENT = "demo-conf";

    private StandInBackend backend;
    private AppLauncher launcher;
    private String session;

    @Before
    public void setUp() {
        if (Boolean.getBoolean("brivivel.log")) {
            ShadowLog.stream = System.out;
        }
        backend = StandInBackend.start(0);
        launcher = new AppLauncher(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void eventsHomeShowsTheFeaturedAndTheUsersEvents() throws Exception {
        EventsHomeFragment home = new EventsHomeFragment();
        home.injectMembers(stage(startLoggedIn()));
        Recorder view = new Recorder();
        home.presenter.attachView(view.as(EventsPresenter.View.class));
        launcher.settle(2_000);

        assertEquals(ids(view.last("setFeaturedEvents")).toString(), Arrays.asList(EVENT), ids(view.last("setFeaturedEvents")));
        List<Event> yours = view.last("setYourEvents");
        assertEquals(Arrays.asList(EVENT), ids(yours));
        // the user is checked in: a click opens the event itself, not its card
        home.presenter.onEventClicked(yours.get(0));
        assertTrue(view.called("openEvent"));
        assertFalse(view.called("openEventCardScreen"));
    }

    @Test
    public void searchFindsEventsByTheirText() throws Exception {
        EventsSearchFragment search = new EventsSearchFragment();
        search.injectMembers(stage(launcher.startMain()));
        Recorder view = new Recorder();
        search.presenter.attachView(view.as(EventsSearchPresenter.View.class));

        search.presenter.searchBy("congress hall");
        launcher.settle(1_000);
        assertEquals(Arrays.asList(EVENT), ids(view.last("renderEvents")));

        search.presenter.searchBy("Tokyo");
        launcher.settle(1_000);
        assertTrue(ids(view.last("renderEvents")).isEmpty());
        assertEquals(Arrays.asList(true, "Tokyo"), Arrays.asList(view.args("showEmptySearch")));
    }

    @Test
    public void leftEventIsFoundByItsCodeAndJoinedFromItsCard() throws Exception {
        AppStageComponent stage = stage(startLoggedIn());

        // the events list checks the user out of the event (event.checkout)
        EventsFragment list = new EventsFragment();
        list.injectMembers(stage);
        Recorder listView = new Recorder();
        list.eventsListPresenter.attachView(listView.as(EventsLocalListPresenter.View.class));
        launcher.settle(2_000);
        List<Event> attended = listView.last("renderEvents");
        assertEquals(Arrays.asList(EVENT), ids(attended));
        assertEquals(1, joinedEvents().size());
        list.eventsListPresenter.checkoutEvent(attended.get(0));
        launcher.settle(2_000);
        assertEquals(0, joinedEvents().size());

        // "event code": the code finds the event (events.fetchByCode), a wrong one nothing
        FindEventFragment find = new FindEventFragment();
        find.injectMembers(stage);
        RpcApi rpcApi = field(find, "rpcApi");
        assertEquals(FindEventResponse.Status.NOT_FOUND, rpcApi.findEventByCode("NOPE").toBlocking().value().status);
        FindEventResponse found = rpcApi.findEventByCode("demo").toBlocking().value();
        assertEquals(FindEventResponse.Status.FOUND, found.status);
        assertEquals(EVENT, found.event.id());
        assertFalse(found.event.attended());

        // its card joins the event with the code (events.join) and opens it
        EventCardFragment card = new EventCardFragment();
        card.injectMembers(stage);
        EventCardPresenter presenter = field(card, "presenter");
        presenter.init(EventCardParams.forHiddenEvent(found.event, "demo"));
        Recorder cardView = new Recorder();
        presenter.attachView(cardView.as(EventCardPresenter.View.class));
        presenter.checkIn(true);
        launcher.settle(2_000);

        assertEquals(Arrays.asList(EVENT, true), Arrays.asList(cardView.args("onOpenEvent")));
        JsonNode joined = joinedEvents();
        assertEquals(joined.toString(), EVENT, joined.path(0).path("id").asText());
        assertTrue(joined.path(0).path("attendee").path("checkedIn").asBoolean());
    }

    // ------------------------------------------------------------ the app

    private static AppStageComponent stage(Activity main) {
        return ((BaseAppActivity) main).getAppStageComponent();
    }
    /** Starts the app and logs in as demo through the drawer header. */
    private Activity startLoggedIn() throws Exception {
        Activity main = launcher.startMain();
        launcher.logIn(main, "demo@brivivel.example", "password");
        return main;
    }

    /** A presenter's view that records what it is told. */
    private static final class Recorder implements InvocationHandler {
        private final Map<String, Object[]> calls = new ConcurrentHashMap<>();

        <T> T as(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return "view";
                default:
                    calls.put(method.getName(), args == null ? new Object[0] : args);
                    // EventsListPresenter.View.getViewType: the user's own events
                    return method.getReturnType().isEnum() ? method.getReturnType().getEnumConstants()[0] : null;
            }
        }

        boolean called(String name) {
            return calls.containsKey(name);
        }

        Object[] args(String name) {
            assertTrue(name + " was not called, only " + calls.keySet(), called(name));
            return calls.get(name);
        }

        @SuppressWarnings("unchecked")
        <T> T last(String name) {
            return (T) args(name)[0];
        }
    }

    private static List<String> ids(List<Event> events) {
        List<String> ids = new ArrayList<>();
        for (Event event : events) {
            ids.add(event.id());
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }

    // ------------------------------------------------------------ the backend, as another client of the user

    /** The events the backend counts the user in (attendifyapp.fetchHome), through a session of this test. */
    private JsonNode joinedEvents() throws Exception {
        if (session == null) {
            String device = rpc(null, "device.register", "[\"events-test\"]").path("result").path("session").asText();
            session = rpc(device, "device.loginIntoProfile",
                    "[\"brivivel\", \"demo@brivivel.example\", \"password\"]").path("result").path("session").asText();
        }
        JsonNode home = rpc(session, "attendifyapp.fetchHome", "[]");
        assertTrue(home.toString(), home.has("result"));
        return home.path("result").path("joinedEvents").path("items");
    }

    private JsonNode rpc(String session, String method, String params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty(StandInBackend.HEADER_APP_ID, backend.hub().get("id").asText());
        if (session != null) {
            c.setRequestProperty(StandInBackend.HEADER_SESSION, session);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"" + method + "\",\"params\":" + params + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return new ObjectMapper().readTree(c.getInputStream());
    }
}

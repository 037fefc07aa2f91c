package com.brivivel.android.app.providers.retroapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.brivivel.android.app.dagger.AppStageModule;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.persistance.AppPersisterImpl;
import com.brivivel.android.app.providers.retroapi.management.AccessManager;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.providers.retroapi.management.SessionManager;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yheriatovych.reductor.Cancelable;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.StateChangeListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StandInBackend;
import okhttp3.OkHttpClient;
import rx.Single;

/** The RPC transport (Rpcfit, RequestManager, SessionManager, RpcApiClient) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class RpcTransportTest {
    /**
     * The backend answers "Application not found" to any app id other than the seeded hub's.
     */
    private static final String APP_ID = "brivivel-demo"; // the hub of stubs/backend/seed.json

    /** A call that needs no session (RpcApi has none; device.register is the backend's one). */
    interface NoSessionApi {
        /**
         * Sent without a session; on the backend, device.register is the only method answered
         * without one.
         */
        @RPCSession(false)
        @RPC("device.register")
        Single<JsonNode> register(String deviceId);
    }

    private StandInBackend backend;
    private SessionManager sessionManager;
    private RpcApi api;
    private NoSessionApi noSessionApi;

    @Before
    public void setUp() {
        // Port 0 lets the server pick any free port; url() then reports the address it actually
        // bound.
        backend = StandInBackend.start(0);
        System.setProperty(RpcApiClient.URL_PROPERTY, backend.url());

        ObjectMapper mapper = JsonUtils.buildObjectMapper();
        RpcApiClient client = new RpcApiClient(new OkHttpClient(), mapper);
        RpcHeaders headers = new RpcHeaders(APP_ID);
        AppPersisterImpl persister = new AppPersisterImpl(RuntimeEnvironment.getApplication()
                .getSharedPreferences("rpc_transport_test", Context.MODE_PRIVATE), mapper);
        sessionManager = new SessionManager(persister, client, headers);
        // A fixed, granted access state with no hash; the cursor never changes, so subscribe
        // returns a Cancelable that does nothing.
        AccessSettings.State access = AccessSettings.State.builder().access(true).accessHash(null)
                .viewState(AccessSettings.ViewState.empty()).build();
        AccessManager accessManager = new AccessManager(sessionManager, () -> new Cursor<AccessSettings.State>() {
            @Override
            public AccessSettings.State getState() {
                return access;
            }

            @Override
            public Cancelable subscribe(StateChangeListener<AccessSettings.State> listener) {
                return () -> { };
            }
        });

        AppStageModule module = new AppStageModule("demo-conf");
        RequestManager requestManager = module.provideRequestManager(accessManager, headers, client);
        Rpcfit rpcfit = new Rpcfit(module.provideEventId(false, APP_ID), requestManager);
        api = module.provideRpcApi(rpcfit);
        noSessionApi = rpcfit.create(NoSessionApi.class);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RpcApiClient.URL_PROPERTY);
    }

    @Test
    public void loginThenCallsWithTheSession() {
        // The backend answers a login with a new session bound to the profile, separate from the
        // device session.
        LoginResponse login = api.login("demo@brivivel.example", "password", null).toBlocking().value();
        assertNotNull(login.session);
        // SessionManager has taken over the session id from the login response, and the next two
        // calls rely on it.
        assertEquals(login.session, sessionManager.getSessionId());

        Profile me = api.myProfile().toBlocking().value();
        assertEquals(login.id, me.id);
        // A null revision asks for every briefcase record of the session's owner.
        assertNotNull(api.briefcaseSync(null).toBlocking().value());
    }

    @Test
    public void callWithoutSessionOpensNone() {
        JsonNode answer = noSessionApi.register("test-device").toBlocking().value();
        // The backend did open a session, yet SessionManager still holds none afterwards, so
        // session-less calls leave its stored id untouched.
        assertFalse(answer.path("session").asText("").isEmpty());
        assertNull(sessionManager.getSessionId());
    }

    @Test
    public void rpcErrorReachesTheCaller() {
        try {
            api.login("demo@brivivel.example", "wrong", null).toBlocking().value();
            fail("login with a wrong password must fail");
        } catch (JsonRpcException e) {
            // The backend uses -32603 for its application errors, and its message arrives
            // unchanged in mRpcError.
            assertEquals(-32603, e.mRpcError.code);
            assertEquals("wrong_email_pass", e.mRpcError.message);
        }
    }

    @Test
    public void unknownSessionIsCleared() {
        // This id was never issued by the backend, which therefore refuses the call before
        // dispatching it.
        sessionManager.updateSessionId("bogus-session");
        try {
            api.myProfile().toBlocking().value();
            fail("a bogus session must be refused");
        } catch (JsonRpcException e) {
            assertEquals(-32603, e.mRpcError.code);
            assertEquals("Session not found", e.mRpcError.message);
        }
        // The refusal also removes the bogus id from SessionManager.
        assertNull(sessionManager.getSessionId());
    }
}

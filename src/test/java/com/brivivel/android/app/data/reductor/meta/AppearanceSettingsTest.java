/*
 * Checks how Colors are derived from an Appearance parsed from hub-style JSON, and how the
 * appearance reducer keeps its state across restore and update actions. A restore takes effect
 * while no hub appearance has been loaded. Once an update has set one, a later restore, and an
 * update with an equal appearance, leave the very same state object.
 */
package com.brivivel.android.app.data.reductor.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings.Colors;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yheriatovych.reductor.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's colours: derived from a hub snapshot's appearance and kept by the appearance reducer. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceSettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ObjectMapper mapper = JsonUtils.buildObjectMapper();

    @Test
    public void coloursComeFromThePresetTheColourOrTheCustomPair() throws Exception {
        // A named preset maps to a fixed background, here 0xFF03A9F4, with a white foreground.
        Colors preset = Colors.from(context, appearance("{\"color\":\"Light-Blue\"}"));
        assertEquals(0xFF03A9F4, preset.background());
        assertEquals(Color.WHITE, preset.foreground());

        // A hex colour is used as the background as given; for a light one like #fafafa the text
        // colour comes out black.
        Colors light = Colors.from(context, appearance("{\"color\":\"#fafafa\"}"));
        assertEquals(0xFFFAFAFA, light.background());
        assertEquals(Color.BLACK, light.text());

        // "custom" takes its background from customBG and its foreground from customFG.
        Colors custom = Colors.from(context,
                appearance("{\"color\":\"custom\",\"customBG\":\"#000000\",\"customFG\":\"#ff0000\"}"));
        assertEquals(Color.BLACK, custom.background());
        assertEquals(Color.RED, custom.foreground());

        // "custom" without the pair falls back to the defaults.
        assertEquals(Colors.defaults(context), Colors.from(context, appearance("{\"color\":\"custom\"}")));
    }

    @Test
    public void theCacheRestoresOnlyUntilAHubAppearanceIsLoaded() throws Exception {
        Store<AppearanceSettings.State> store = Store.create(AppearanceSettings.AppearanceReducer.create());
        // A fresh store has no appearance and the default background.
        assertNull(store.getState().appearance());
        assertEquals(AppearanceSettings.DEFAULT_BACKGROUND, store.getState().colors().background());

        Appearance cached = appearance("{\"color\":\"red\"}");
        store.dispatch(AppearanceSettings.actions.restore(cached, Colors.from(context, cached)));
        assertEquals(cached, store.getState().appearance());

        Appearance loaded = appearance("{\"color\":\"yellow\"}");
        store.dispatch(AppearanceSettings.actions.update(loaded, Colors.from(context, loaded)));
        AppearanceSettings.State updated = store.getState();
        assertEquals(loaded, updated.appearance());
        assertEquals(0xFFFFC107, updated.colors().background());

        store.dispatch(AppearanceSettings.actions.restore(cached, Colors.from(context, cached)));
        // assertSame shows that the restore after an update was ignored: the store kept the same
        // state instance rather than building an equal one.
        assertSame(updated, store.getState());
        // An update with a freshly parsed but equal appearance also leaves the state instance
        // untouched.
        store.dispatch(AppearanceSettings.actions.update(appearance("{\"color\":\"yellow\"}"),
                Colors.from(context, loaded)));
        assertSame(updated, store.getState());
    }

    /** An appearance as a hub snapshot carries it (home and header types always set). */
    private Appearance appearance(String colours) throws Exception {
        // substring(1) drops the opening brace of colours so that its fields join homeType and
        // header in one object; colours must therefore start with "{".
        return mapper.readValue("{\"homeType\":\"tile\",\"header\":\"text\"," + colours.substring(1), Appearance.class);
    }
}

/*
 * Builds the app's shared Jackson ObjectMapper and holds custom serializers and deserializers that
 * model classes can attach. buildObjectMapper sets field-only detection and lenient reading, then
 * registers modules in order: tweets through twitter4j, AppInfo through its own parser, ThreeTen
 * time types, per-model modules, and last a LocalDate deserializer. The date, color and list
 * deserializers accept several input shapes, and some of them return a default or null rather than
 * failing. The Bookmarkable serializer and deserializer agree on a wrapper object whose "object"
 * field carries the real value.
 */
package com.brivivel.android.app.utils;

import android.graphics.Color;

import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.model.AppInfo;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.events.EventsFetchConfig;
import com.brivivel.android.app.model.features.guide.list.CompaniesFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.list.StaffFeature;
import com.brivivel.android.app.model.profile.ProfileSession;
import com.brivivel.android.app.model.profile.ProfileSessionListResponse;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.fasterxml.jackson.databind.util.StdDateFormat;
import com.fasterxml.jackson.datatype.threetenbp.ThreeTenModule;
import com.fasterxml.jackson.datatype.threetenbp.deser.LocalDateDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.threeten.bp.chrono.IsoChronology;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.ResolverStyle;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import twitter4j.Status;
import twitter4j.TwitterException;
import twitter4j.TwitterObjectFactory;

public class JsonUtils {

    /**
     * Each call creates and configures a fresh mapper; nothing here caches it.
     */
    public static ObjectMapper buildObjectMapper() {
        final ObjectMapper mapper = new ObjectMapper();
        // Fields of any visibility become properties, and getters and setters are ignored, so
        // computed getters never add JSON properties.
        mapper.setVisibility(mapper.getVisibilityChecker()
                                  .withFieldVisibility(JsonAutoDetect.Visibility.ANY)
                                  .withGetterVisibility(JsonAutoDetect.Visibility.NONE)
                                  .withSetterVisibility(JsonAutoDetect.Visibility.NONE)
        );

        // Unknown JSON properties are skipped, an empty string for an object-typed property reads
        // as null, and null fields are left out when writing.
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        mapper.enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

        mapper.registerModule(createTwitterModule());
        // The mapper itself is passed in so AppInfo parsing reuses this same configuration.
        mapper.registerModule(createStudioModule(mapper));
        mapper.registerModule(new ThreeTenModule());
        mapper.registerModules(generatedModules());
        // Registered after ThreeTenModule so that, with Jackson giving later modules precedence,
        // this LocalDate deserializer is the one used.
        mapper.registerModule(
                new SimpleModule("MyDates", new Version(1, 0, 0, null))
                        .addDeserializer(LocalDate.class, new LocalDateFallbackDeserializer())
        );

        return mapper;
    }

    private static List<com.fasterxml.jackson.databind.Module> generatedModules() {
        return Arrays.asList(
                Event.jacksonModule(),
                EventCard.jacksonModule(),
                SpeakersFeature.SimpleSpeakersFeature.jacksonModule(),
                StaffFeature.jacksonModule(),
                SponsorsFeature.SimpleSponsorsFeature.jacksonModule(),
                CompaniesFeature.jacksonModule(),
                ExhibitorsFeature.jacksonModule(),
                Hidden.jacksonModule(),
                Appearance.jacksonModule(),
                EventsFetchConfig.jacksonModule()
        );
    }

    private static com.fasterxml.jackson.databind.Module createTwitterModule() {
        final SimpleModule twitterModule = new SimpleModule("twitter");
        // Reads the whole value as a tree, writes it back to a string and lets
        // TwitterObjectFactory build the Status; a TwitterException is wrapped in IOException so
        // Jackson reports it as a read failure.
        twitterModule.addDeserializer(Status.class, new JsonDeserializer() {
            @Override
            public Object deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
                return deserializeStatus(jp, ctxt);
            }

            public Status deserializeStatus(JsonParser jp, DeserializationContext ctxt) throws IOException {
                final JsonNode tree = jp.readValueAsTree();
                try {
                    return TwitterObjectFactory.createStatus(tree.toString());
                } catch (TwitterException e) {
                    throw new IOException(e);
                }
            }
        });

        return twitterModule;
    }

    private static com.fasterxml.jackson.databind.Module createStudioModule(final ObjectMapper mapper) {
        final SimpleModule appsModule = new SimpleModule("studio");
        appsModule.addDeserializer(AppInfo.class, new JsonDeserializer() {
            @Override
            public Object deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
                return deserializeAppInfo(jp, ctxt);
            }

            public AppInfo deserializeAppInfo(JsonParser jp, DeserializationContext ctxt) throws IOException {
                // Reads the full value into a JsonNode first, and AppInfo.parseApp builds the
                // result from that tree.
                return AppInfo.parseApp(mapper.readValue(jp, JsonNode.class));
            }
        });

        return appsModule;
    }

    public static class LocalDateFallbackDeserializer extends LocalDateDeserializer {

        /**
         * Accepts an ISO date optionally followed by 'T' and an ISO time, case-insensitively, so a
         * lowercase 't' separator also parses.
         */
        private static DateTimeFormatter localDateFormatter() {
            return new org.threeten.bp.format.DateTimeFormatterBuilder()
                    .parseCaseInsensitive()
                    .append(DateTimeFormatter.ISO_LOCAL_DATE)
                    .optionalStart()
                    .appendLiteral('T')
                    .append(DateTimeFormatter.ISO_LOCAL_TIME)
                    .toFormatter()
                    .withResolverStyle(ResolverStyle.SMART)
                    .withChronology(IsoChronology.INSTANCE);
        }

        protected LocalDateFallbackDeserializer() {
            super(localDateFormatter());
        }

        @Override
        public LocalDate deserialize(JsonParser parser, DeserializationContext context) throws IOException {
            LocalDate result = null;

            final JsonToken jsonToken = parser.getCurrentToken();
            switch (jsonToken) {
                case START_ARRAY:
                    // The array form is [year, month, day]; an empty array yields null.
                    if (parser.nextToken() != JsonToken.END_ARRAY) {
                        int year = parser.getIntValue();
                        parser.nextToken();
                        int month = parser.getIntValue();
                        parser.nextToken();
                        int day = parser.getIntValue();
                        // Consumes any extra elements up to END_ARRAY, leaving the parser on the
                        // array's last token as Jackson requires.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            ;
                        }
                        result = LocalDate.of(year, month, day);
                    }
                    break;
                case VALUE_STRING:
                    // Blank or whitespace-only strings yield null; otherwise an ISO date is tried
                    // first, then an ISO date-time whose date part is kept, and if both fail the
                    // second parse exception propagates.
                    String string = parser.getText().trim();
                    if (string.length() != 0) {
                        try {
                            result = LocalDate.parse(string);
                        } catch (Exception e1) {
                            // fall back to parsing a date-time and taking its date part
                            result = LocalDateTime.parse(string).toLocalDate();
                        }
                    }
                    break;
                case VALUE_NUMBER_INT:
                    long l = parser.getLongValue();
                    // An integer is passed to Utils.getDateFromTimestamp, so its unit and time
                    // zone are whatever that method assumes.
                    result = Utils.getDateFromTimestamp(l);
                    break;
                default:
                    // Any other token, such as an object or a float, fails the read.
                    throw context.wrongTokenException(parser, JsonToken.START_ARRAY, "Expected array or string.");
            }

            return result;
        }
    }

    public static class ColorIntDeserializer extends JsonDeserializer<Integer> {
        @Override
        public Integer deserialize(JsonParser p, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {

            // Defaults to transparent. An integer is taken as a packed ARGB value, a string goes
            // through Color.parseColor, and an unparseable string or any other token leaves
            // transparent instead of raising an error.
            int result = Color.TRANSPARENT;
            final JsonToken jsonToken = p.getCurrentToken();
            if (jsonToken == JsonToken.VALUE_NUMBER_INT) {
                result = p.getIntValue();
            } else if (jsonToken == JsonToken.VALUE_STRING) {
                final String s = p.getText();
                try {
                    result = Color.parseColor(s);
                } catch (Exception ignored) {}
            }

            return result;
        }
    }

    public static class SafeStringArrayDeserializer extends JsonDeserializer<String[]> {
        public String[] deserialize(JsonParser jp, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {

            String[] result = null;
            try {
                // Any failure while reading the array is swallowed and gives null.
                result = ctxt.readValue(jp, String[].class);
            } catch (Exception ignored) { }

            return result;
        }
    }

    public static class FullDateDeserializer extends JsonDeserializer<Date> {
        /**
         * StdDateFormat is not thread-safe, so each call parses with a clone of this shared
         * instance.
         */
        private final static StdDateFormat stdDateFormat = new StdDateFormat();
        /**
         * A six-digit fraction with a numeric offset such as +0000, used only when StdDateFormat
         * rejects the text.
         */
        private final static DateTimeFormatter mSimpleDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");

        @Override
        public Date deserialize(JsonParser jsonParser, DeserializationContext context) throws IOException, JsonProcessingException {

            final String dateString = jsonParser.getText();

            Date date = null;

            try {
                date = stdDateFormat.clone().parse(dateString);
            } catch (Exception e1) {
                // fall back to the microsecond pattern
                date = DateTimeUtils.toDate(Instant.from(mSimpleDateFormat.parse((CharSequence) dateString)));
            }

            return date;
        }
    }

    public static class FullDateSerializer extends JsonSerializer<Date> {
        private static final DateTimeFormatter mSimpleDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");
        /**
         * The default zone is captured once when the class loads, so later changes to the device
         * zone do not affect output.
         */
        private static final ZoneId myZone = ZoneId.systemDefault();

        public void serialize(Date value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
            // Date has millisecond precision, so the last three of the six fraction digits are
            // always zero, for example ".123000+0200" in a UTC+2 default zone.
            jgen.writeString(mSimpleDateFormat.format(DateTimeUtils.toInstant(value).atZone(myZone)));
        }
    }

    /**
     * Writes a Bookmarkable as {"type":"object-tag","object":{...}} and leaves the inner value to
     * its own serializer.
     */
    public static class NoteAttrsTagsContentSerializer extends StdSerializer<Bookmarkable> {

        protected NoteAttrsTagsContentSerializer() {
            super(Bookmarkable.class);
        }

        @Override
        public void serialize(Bookmarkable value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
            // Passing null here lets both entry points share one body.
            serializeWithType(value, jgen, provider, null);
        }

        @Override
        public void serializeWithType(Bookmarkable value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) throws IOException {
            jgen.writeStartObject();
            jgen.writeStringField("type", "object-tag");
            jgen.writeFieldName("object");

            // Looks up the serializer for the runtime class so subclass fields are written, and
            // forwards any type serializer so the type information ends up inside the "object"
            // value.
            JsonSerializer<Object> objectSerializer = provider.findValueSerializer(value.getClass());
            if (typeSer != null) {
                objectSerializer.serializeWithType(value, jgen, provider, typeSer);
            } else {
                objectSerializer.serialize(value, jgen, provider);
            }
            jgen.writeEndObject();
        }
    }

    public static class NoteAttrsTagsContentDeserializer extends StdDeserializer<Bookmarkable> {
        protected NoteAttrsTagsContentDeserializer() {
            super(Bookmarkable.class);
        }

        @Override
        public Bookmarkable deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
            return deserializeWithType(jp, ctxt, null);
        }

        @Override
        public Bookmarkable deserializeWithType(JsonParser jp, DeserializationContext ctxt, TypeDeserializer typeDeserializer) throws IOException, JsonProcessingException {
            // Works whether the parser starts on START_OBJECT or already on the first FIELD_NAME.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                jp.nextToken();
            }

            Bookmarkable result = null;
            // Reads every field until END_OBJECT. Only "object" is read, the rest such as "type"
            // are skipped, a repeated "object" keeps the last value, and a missing one gives null.
            while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
                final String fieldname = jp.getCurrentName();
                jp.nextToken(); // move to value, or open object

                if (fieldname.equals("object")) {
                    // Deserializer must advance stream to point to the last
                    // token that belongs to type it deserializes (same as last
                    // token of object itself, if Object value)
                    result = jp.readValueAs(Bookmarkable.class);
                } else {
                    // For an object or array value this skips the whole nested structure; for a
                    // scalar it does nothing, and the nextToken below moves past it.
                    jp.skipChildren();
                }

                jp.nextToken(); // to move to next FIELD_NAME/END_OBJECT
            }

            return result;
        }
    }

    /**
     * Accepts either a wrapper object whose items list is used or a bare array; any other token
     * gives null.
     */
    public static class ProfileSessionsDeserializer extends JsonDeserializer<List<ProfileSession>> {
        @Override
        public List<ProfileSession> deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
            List<ProfileSession> result = null;
            final JsonToken token = jp.getCurrentToken();

            if(token == JsonToken.START_OBJECT) {
                result = ctxt.readValue(jp, ProfileSessionListResponse.class).items;
            } else if(token == JsonToken.START_ARRAY) {
                // Builds an ArrayList<ProfileSession> type so elements are bound as ProfileSession
                // objects rather than generic maps.
                result = ctxt.readValue(jp, ctxt.getTypeFactory().constructCollectionType(ArrayList.class, ProfileSession.class));
            }

            return result;
        }
    }

}

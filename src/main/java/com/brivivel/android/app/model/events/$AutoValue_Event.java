/*
 * Provides Jackson JSON support for Event: JacksonModule registers a serializer and a deserializer
 * for Event.class, and the deserializer builds AutoValue_Event instances from a flat JSON object.
 * The module's setDefault methods forward to its single deserializer instance, whose stored
 * defaults fill any property absent from the input, so they must be set before the module is used
 * to read. Serialization writes all seven properties in a fixed order, optionally wrapped in type
 * information. Both directions wrap per-field failures with the property name and rethrow checked
 * exceptions unchecked.
 */
package com.brivivel.android.app.model.events;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.module.SimpleModule;

abstract class $AutoValue_Event extends $$AutoValue_Event {

    /**
     * Forwards all seven properties unchanged to the superclass constructor.
     */
    $AutoValue_Event(String id, boolean attended, boolean access, boolean suggested, Attendee attendee, Hidden hidden, EventCard card) {

        super(id, attended, access, suggested, attendee, hidden, card);
    }

    static final class JacksonModule extends SimpleModule {

        /**
         * Kept as a field so the setDefault methods below reach the same instance that
         * addDeserializer registers.
         */
        private final JacksonDeserializer deserializer = new JacksonDeserializer();

        JacksonModule() {
            super("Event");
            addSerializer(Event.class, new JacksonSerializer());
            addDeserializer(Event.class, deserializer);
        }

        /**
         * Each setDefault method changes the shared deserializer and returns this, allowing
         * chained calls.
         */
        JacksonModule setDefaultId(String defaultId) {
            deserializer.setDefaultId(defaultId); return this;
        }

        JacksonModule setDefaultAttended(boolean defaultAttended) {
            deserializer.setDefaultAttended(defaultAttended); return this;
        }

        JacksonModule setDefaultAccess(boolean defaultAccess) {
            deserializer.setDefaultAccess(defaultAccess); return this;
        }

        JacksonModule setDefaultSuggested(boolean defaultSuggested) {
            deserializer.setDefaultSuggested(defaultSuggested); return this;
        }

        JacksonModule setDefaultAttendee(Attendee defaultAttendee) {
            deserializer.setDefaultAttendee(defaultAttendee); return this;
        }

        JacksonModule setDefaultHidden(Hidden defaultHidden) {
            deserializer.setDefaultHidden(defaultHidden); return this;
        }

        JacksonModule setDefaultCard(EventCard defaultCard) {
            deserializer.setDefaultCard(defaultCard); return this;
        }
    }

    static final class JacksonDeserializer extends StdDeserializer<Event> {

        /**
         * Starting values for each property; unset ones stay null or false, so a missing
         * "attended" reads as false unless a default is set.
         */
        private String defaultId;
        private boolean defaultAttended;
        private boolean defaultAccess;
        private boolean defaultSuggested;
        private Attendee defaultAttendee;
        private Hidden defaultHidden;
        private EventCard defaultCard;

        JacksonDeserializer() {
            super(Event.class);
        }

        JacksonDeserializer setDefaultId(String defaultId) { this.defaultId = defaultId; return this; }

        JacksonDeserializer setDefaultAttended(boolean defaultAttended) { this.defaultAttended = defaultAttended; return this; }

        JacksonDeserializer setDefaultAccess(boolean defaultAccess) { this.defaultAccess = defaultAccess; return this; }

        JacksonDeserializer setDefaultSuggested(boolean defaultSuggested) { this.defaultSuggested = defaultSuggested; return this; }

        JacksonDeserializer setDefaultAttendee(Attendee defaultAttendee) { this.defaultAttendee = defaultAttendee; return this; }

        JacksonDeserializer setDefaultHidden(Hidden defaultHidden) { this.defaultHidden = defaultHidden; return this; }

        JacksonDeserializer setDefaultCard(EventCard defaultCard) { this.defaultCard = defaultCard; return this; }

        /**
         * Expects the parser on the object's opening brace or its first field name, and walks
         * field by field until the closing brace, leaving the parser on END_OBJECT. For example,
         * {"id":"a","x":[1],"attended":true} sets id to "a", skips "x" entirely, sets attended to
         * true and keeps the defaults for the other four properties.
         */
        @Override public Event deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) {
            try {
                // Step past the opening brace if the parser is still on it.
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    jsonParser.nextToken();
                }

                // Temporary storage for property values.
                String id = defaultId;
                boolean attended = defaultAttended;
                boolean access = defaultAccess;
                boolean suggested = defaultSuggested;
                Attendee attendee = defaultAttendee;
                Hidden hidden = defaultHidden;
                EventCard card = defaultCard;

                // Iterate over object fields:
                while (jsonParser.getCurrentToken() != JsonToken.END_OBJECT) {
                    // The parser sits on a field name here; nextToken moves onto its value before
                    // the value is read.
                    String name = jsonParser.getCurrentName();
                    try {
                        jsonParser.nextToken();
                        // Duplicate keys are not rejected; the last occurrence of a property wins
                        // because each match simply overwrites the local.
                        if (name.equals("id"))
                            id = jsonParser.readValueAs(String.class);
                        else if (name.equals("attended"))
                            attended = _parseBooleanPrimitive(jsonParser, deserializationContext);
                        else if (name.equals("access"))
                            access = _parseBooleanPrimitive(jsonParser, deserializationContext);
                        else if (name.equals("suggested"))
                            suggested = _parseBooleanPrimitive(jsonParser, deserializationContext);
                        else if (name.equals("attendee"))
                            attendee = jsonParser.readValueAs(Attendee.class);
                        else if (name.equals("hidden"))
                            hidden = jsonParser.readValueAs(Hidden.class);
                        else if (name.equals("card"))
                            card = jsonParser.readValueAs(EventCard.class);
                        else
                            jsonParser.skipChildren();
                    } catch (Exception e) {
                        // Adds the failing property name to the exception path, so an error inside
                        // "card" is reported against Event's card field.
                        throw JsonMappingException.wrapWithPath(e, Event.class, name);
                    }
                    // Moves past the value just read, or past the end of a skipped subtree, onto
                    // the next field name or the closing brace.
                    jsonParser.nextToken();
                }
                return new AutoValue_Event(id, attended, access, suggested, attendee, hidden, card);
            } catch (Throwable t) {
                // Any Throwable, checked or not, leaves through rethrow unchanged, since
                // deserialize declares no exceptions.
                throw rethrow(t);
            }
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to an erased type parameter is unchecked, so the original throwable is
            // thrown as-is; the RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }

    static final class JacksonSerializer extends JsonSerializer<Event> {

        @Override
        public void serializeWithType(Event value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) {
            try {
                if (typeSer != null) {
                    typeSer.writeTypePrefixForObject(value, jgen, Event.class);
                } else {
                    jgen.writeStartObject();
                }
                // Holds the field being written so a failure can be reported with its property
                // name.
                String name = null;
                try {
                    name = "id";
                    jgen.writeFieldName(name);
                    jgen.writeString(value.id());

                    name = "attended";
                    jgen.writeFieldName(name);
                    jgen.writeBoolean(value.attended());

                    name = "access";
                    jgen.writeFieldName(name);
                    jgen.writeBoolean(value.access());

                    name = "suggested";
                    jgen.writeFieldName(name);
                    jgen.writeBoolean(value.suggested());

                    // Nested objects go through writeObject, which hands them to the generator's
                    // codec for serialization.
                    name = "attendee";
                    jgen.writeFieldName(name);
                    jgen.writeObject(value.attendee());

                    name = "hidden";
                    jgen.writeFieldName(name);
                    jgen.writeObject(value.hidden());

                    name = "card";
                    jgen.writeFieldName(name);
                    jgen.writeObject(value.card());

                } catch (Exception e) {
                    throw JsonMappingException.wrapWithPath(e, value, name);
                }
                if (typeSer != null) {
                    typeSer.writeTypeSuffixForObject(value, jgen);
                } else {
                    jgen.writeEndObject();
                }
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        /**
         * Plain serialization is the typed path with no type serializer, giving a bare object.
         */
        @Override public void serialize(Event value, JsonGenerator jgen, SerializerProvider provider) {
            serializeWithType(value, jgen, provider, null);
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}

/*
 * Converts EventsFetchConfig to and from JSON with Jackson. JacksonModule registers a serializer
 * and a deserializer for the type. It keeps its one deserializer instance in a field, so the
 * default setters it exposes reach the same object Jackson uses. During reading, those defaults
 * fill any key that is missing from the JSON. Writing always emits both searchQuery and
 * eventsType.
 */
package com.brivivel.android.app.model.events;

import java.io.IOException;

final class AutoValue_EventsFetchConfig extends $AutoValue_EventsFetchConfig {

    AutoValue_EventsFetchConfig(
            String searchQuery,
            EventsType eventsType) {
        super(searchQuery, eventsType);
    }

    static final class JacksonModule
            extends com.fasterxml.jackson.databind.module.SimpleModule {
        /**
         * This is held in a field, not created inline, so setDefaultSearchQuery and
         * setDefaultEventsType can change the registered instance after construction.
         */
        private final JacksonDeserializer deserializer = new JacksonDeserializer();

        JacksonModule() {
            super("EventsFetchConfig");
            addSerializer(EventsFetchConfig.class, new JacksonSerializer());
            addDeserializer(EventsFetchConfig.class, deserializer);
        }

        JacksonModule setDefaultSearchQuery(String defaultValue) {
            deserializer.setDefaultSearchQuery(defaultValue);
            return this;
        }

        JacksonModule setDefaultEventsType(EventsType defaultValue) {
            deserializer.setDefaultEventsType(defaultValue);
            return this;
        }
    }

    static final class JacksonDeserializer
      extends com.fasterxml.jackson.databind.deser.std
      .StdDeserializer<EventsFetchConfig> {

        /**
         * Both defaults stay null until set. The module built by EventsFetchConfig.jacksonModule
         * sets neither, so a missing key comes out as null.
         */
        private String defaultSearchQuery;
        private EventsType defaultEventsType;

        JacksonDeserializer() {
            super(EventsFetchConfig.class);
        }

        JacksonDeserializer setDefaultSearchQuery(String defaultValue) {
            defaultSearchQuery = defaultValue;
            return this;
        }

        JacksonDeserializer setDefaultEventsType(EventsType defaultValue) {
            defaultEventsType = defaultValue;
            return this;
        }

        @Override
        public EventsFetchConfig deserialize(
                com.fasterxml.jackson.core.JsonParser p,
                com.fasterxml.jackson.databind.DeserializationContext ctxt) throws IOException {
            // The parser may be positioned on START_OBJECT or already on the first field name.
            // Only the first case needs the extra step.
            com.fasterxml.jackson.core.JsonToken t = p.getCurrentToken();
            if (t == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                p.nextToken();
            }
            String searchQuery = defaultSearchQuery;
            EventsType eventsType = defaultEventsType;
            // Each pass starts on a field name, steps to its value, reads or skips that value,
            // then steps to the next name or to END_OBJECT. For example, {"eventsType":"joined"}
            // sets eventsType to joined and leaves searchQuery at its default.
            while (p.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                final String name = p.getCurrentName();
                try {
                    p.nextToken();
                    if (name.equals("searchQuery")) {
                        searchQuery = p.readValueAs(String.class);
                    } else if (name.equals("eventsType")) {
                        eventsType = p.readValueAs(EventsType.class);
                    } else {
                        // Unknown keys are ignored. skipChildren moves past a nested object or
                        // array, and it does nothing on a scalar value.
                        p.skipChildren();
                    }
                } catch (Exception e) {
                    // Any failure is rethrown with the type and the offending key as its path, so
                    // the error shows which field broke.
                    throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(e, EventsFetchConfig.class, name);
                }
                // Steps past the value just read or skipped, so the loop test sees the next field
                // name or the closing brace.
                p.nextToken();
            }
            return new AutoValue_EventsFetchConfig(
              searchQuery,
              eventsType);
        }
    }

    static final class JacksonSerializer
      extends com.fasterxml.jackson.databind.JsonSerializer<EventsFetchConfig> {

        /**
         * When typeSer is present, it writes polymorphic type information around the object in
         * place of plain braces.
         */
        @Override
        public void serializeWithType(
                EventsFetchConfig value, com.fasterxml.jackson.core.JsonGenerator jgen,
                com.fasterxml.jackson.databind.SerializerProvider provider,
                com.fasterxml.jackson.databind.jsontype.TypeSerializer typeSer) throws IOException {

            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, jgen, EventsFetchConfig.class);
            } else {
                jgen.writeStartObject();
            }
            // The current key is recorded before each write, so the catch below can report which
            // field failed.
            String fieldName = null;
            try {
                // Call directly to write the field name.
                fieldName = "searchQuery";
                jgen.writeFieldName(fieldName);

                jgen.writeString(value.searchQuery());

                fieldName = "eventsType";
                jgen.writeFieldName(fieldName);
                // Call the object which will call the best method
                jgen.writeObject(value.eventsType());
            } catch (Exception e) {
                throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(e, value, fieldName);
            }
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(value, jgen);
            } else {
                jgen.writeEndObject();
            }
        }

        @Override
        public void serialize(
                EventsFetchConfig value, com.fasterxml.jackson.core.JsonGenerator jgen,
                com.fasterxml.jackson.databind.SerializerProvider provider)
                throws IOException {
            // Plain serialization goes through the same path with no type information.
            serializeWithType(value, jgen, provider, null);
        }
    }
}

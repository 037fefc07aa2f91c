/*
 * Reads and writes Hidden values as JSON objects with status, reason and by fields through
 * Jackson. JacksonModule registers a serializer and a single deserializer instance. Its setters
 * forward to that instance, so the configured defaults fill any field the JSON omits.
 */
package com.brivivel.android.app.model;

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

import java.io.IOException;

abstract class $$AutoValue_Hidden extends $$$AutoValue_Hidden {

    $$AutoValue_Hidden(
            boolean status,
            String reason,
            String by) {
        super(status, reason, by);
    }

    static final class JacksonDeserializer extends StdDeserializer<Hidden> {
        /**
         * Fallbacks for fields absent from the input; status is false and the strings are null
         * until the setters are called.
         */
        private boolean defaultStatus;
        private String defaultReason;
        private String defaultBy;

        JacksonDeserializer() {
            super(Hidden.class);
        }

        JacksonDeserializer setDefaultStatus(boolean defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        JacksonDeserializer setDefaultReason(String defaultReason) {
            this.defaultReason = defaultReason;
            return this;
        }

        JacksonDeserializer setDefaultBy(String defaultBy) {
            this.defaultBy = defaultBy;
            return this;
        }

        @Override
        public Hidden deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            // Accepts a parser positioned either on the opening brace or already on the first
            // field name.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                jp.nextToken();
            }

            boolean status = defaultStatus;
            String reason = defaultReason;
            String by = defaultBy;

            // Each pass starts on a field name, reads its value, then advances to the next name or
            // the closing brace. For example, {"reason":"spam","x":[1]} keeps the default status
            // and by, sets reason to spam and skips the x array.
            while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
                String name = jp.getCurrentName();
                try {
                    jp.nextToken();
                    if (name.equals("status")) {
                        status = _parseBooleanPrimitive(jp, ctxt);
                    } else if (name.equals("reason")) {
                        reason = jp.readValueAs(String.class);
                    } else if (name.equals("by")) {
                        by = jp.readValueAs(String.class);
                    } else {
                        // skipChildren moves past a whole unknown object or array, so the loop's
                        // next advance lands on the following field.
                        jp.skipChildren();
                    }
                } catch (Exception e) {
                    // Wraps the failure with the field name, so the error points to the offending
                    // property.
                    throw JsonMappingException.wrapWithPath(e, Hidden.class, name);
                }
                jp.nextToken();
            }

            return new AutoValue_Hidden(status, reason, by);
        }
    }

    static final class JacksonSerializer extends JsonSerializer<Hidden> {

        /**
         * With a type serializer, its prefix and suffix replace the plain braces; all three fields
         * are written every time, in the order status, reason, by.
         */
        @Override
        public void serializeWithType(Hidden value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) throws IOException {
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, jgen, Hidden.class);
            } else {
                jgen.writeStartObject();
            }
            // Tracks the field being written so a failure reports which one it was.
            String fieldName = null;
            try {
                fieldName = "status";
                jgen.writeFieldName("status");
                jgen.writeBoolean(value.status());
                fieldName = "reason";
                jgen.writeFieldName("reason");
                jgen.writeString(value.reason());
                fieldName = "by";
                jgen.writeFieldName("by");
                jgen.writeString(value.by());
            } catch (Exception e) {
                throw JsonMappingException.wrapWithPath(e, value, fieldName);
            }
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(value, jgen);
            } else {
                jgen.writeEndObject();
            }
        }

        @Override
        public void serialize(Hidden value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
            // Plain serialization is the untyped case, with only braces around the fields.
            serializeWithType(value, jgen, provider, null);
        }
    }

    static final class JacksonModule extends SimpleModule {
        /**
         * Kept as a field so the setters below change the defaults of the same instance that the
         * constructor registers.
         */
        private final JacksonDeserializer deserializer = new JacksonDeserializer();

        JacksonModule() {
            super("Hidden");

            addSerializer(Hidden.class, new JacksonSerializer());
            addDeserializer(Hidden.class, deserializer);
        }

        JacksonModule setDefaultStatus(boolean defaultStatus) {
            deserializer.setDefaultStatus(defaultStatus);
            return this;
        }

        JacksonModule setDefaultReason(String defaultReason) {
            deserializer.setDefaultReason(defaultReason);
            return this;
        }

        JacksonModule setDefaultBy(String defaultBy) {
            deserializer.setDefaultBy(defaultBy);
            return this;
        }
    }
}

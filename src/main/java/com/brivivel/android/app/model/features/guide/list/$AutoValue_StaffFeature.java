/*
 * Binds StaffFeature to JSON through Jackson. The module registers a serializer and a deserializer
 * for StaffFeature and keeps a reference to that deserializer, so the module's chained default
 * setters configure the instance that does the reading. The deserializer gives each of the eight
 * fields its configured default, then overwrites it with any matching key in the JSON object. The
 * serializer writes the same eight keys in a fixed order, so its output can be read back by the
 * deserializer.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Speaker;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.List;
import java.util.Map;

abstract class $AutoValue_StaffFeature extends $$AutoValue_StaffFeature {
  $AutoValue_StaffFeature(
      String id,
      String type,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<Group> featureGroups,
      List<Speaker> members) {
    super(id, type, name, icon, sorting, priority, featureGroups, members);
  }

  /**
   * Registered under the name "StaffFeature"; the deserializer is kept in a field so the setters
   * below can reach the same instance that was registered.
   */
  static final class JacksonModule extends SimpleModule {
    private final JacksonDeserializer deserializer;

    JacksonModule() {
      super("StaffFeature");
      this.deserializer = new JacksonDeserializer();
      this.addSerializer(StaffFeature.class, new JacksonSerializer());
      this.addDeserializer(StaffFeature.class, deserializer);
    }

    /**
     * Each setter returns this so defaults can be chained, as the jacksonModule() factories in
     * this package do for other features.
     */
    JacksonModule setDefaultId(String value) {
      deserializer.setDefaultId(value);
      return this;
    }

    JacksonModule setDefaultType(String value) {
      deserializer.setDefaultType(value);
      return this;
    }

    JacksonModule setDefaultName(String value) {
      deserializer.setDefaultName(value);
      return this;
    }

    JacksonModule setDefaultIcon(String value) {
      deserializer.setDefaultIcon(value);
      return this;
    }

    JacksonModule setDefaultSorting(String value) {
      deserializer.setDefaultSorting(value);
      return this;
    }

    JacksonModule setDefaultPriority(Map<String, Double> value) {
      deserializer.setDefaultPriority(value);
      return this;
    }

    /**
     * This default is used when the JSON has no "groups" key.
     */
    JacksonModule setDefaultGroups(List<Group> value) {
      deserializer.setDefaultGroups(value);
      return this;
    }

    /**
     * This default is used when the JSON has no "members" key.
     */
    JacksonModule setDefaultSpeakers(List<Speaker> value) {
      deserializer.setDefaultSpeakers(value);
      return this;
    }
  }

  static final class JacksonDeserializer extends StdDeserializer<StaffFeature> {
    /**
     * All defaults start as null, so any key missing from the JSON gives a null field unless a
     * default was set.
     */
    private String defaultId;
    private String defaultType;
    private String defaultName;
    private String defaultIcon;
    private String defaultSorting;
    private Map<String, Double> defaultPriority;
    private List<Group> defaultGroups;
    private List<Speaker> defaultSpeakers;

    JacksonDeserializer() {
      super(StaffFeature.class);
    }

    JacksonDeserializer setDefaultId(String value) {
      this.defaultId = value;
      return this;
    }

    JacksonDeserializer setDefaultType(String value) {
      this.defaultType = value;
      return this;
    }

    JacksonDeserializer setDefaultName(String value) {
      this.defaultName = value;
      return this;
    }

    JacksonDeserializer setDefaultIcon(String value) {
      this.defaultIcon = value;
      return this;
    }

    JacksonDeserializer setDefaultSorting(String value) {
      this.defaultSorting = value;
      return this;
    }

    JacksonDeserializer setDefaultPriority(Map<String, Double> value) {
      this.defaultPriority = value;
      return this;
    }

    JacksonDeserializer setDefaultGroups(List<Group> value) {
      this.defaultGroups = value;
      return this;
    }

    JacksonDeserializer setDefaultSpeakers(List<Speaker> value) {
      this.defaultSpeakers = value;
      return this;
    }

    @Override
    public StaffFeature deserialize(JsonParser jp, DeserializationContext ctxt) {
      try {
        // Jackson may hand over the parser on START_OBJECT or already on the first FIELD_NAME, for
        // example after a type id was read; stepping past the brace makes both cases start at a
        // field name.
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          jp.nextToken();
        }
        // Each local starts at its default; a key found later overwrites it, and a key that
        // repeats keeps its last value.
        String id = this.defaultId;
        String type = this.defaultType;
        String name = this.defaultName;
        String icon = this.defaultIcon;
        String sorting = this.defaultSorting;
        Map<String, Double> priority = this.defaultPriority;
        List<Group> featureGroups = this.defaultGroups;
        List<Speaker> members = this.defaultSpeakers;
        // Each pass reads a field name, advances to its value, reads or skips that value, then
        // advances to the next field name or the closing brace; an empty object {} ends at once
        // with all defaults.
        while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
          String key = jp.getCurrentName();
          try {
            jp.nextToken();
            // Keys must match exactly and are case-sensitive; the JSON key "groups" fills
            // featureGroups and "members" fills members.
            if (key.equals("id")) {
              id = jp.readValueAs(String.class);
            } else if (key.equals("type")) {
              type = jp.readValueAs(String.class);
            } else if (key.equals("name")) {
              name = jp.readValueAs(String.class);
            } else if (key.equals("icon")) {
              icon = jp.readValueAs(String.class);
            } else if (key.equals("sorting")) {
              sorting = jp.readValueAs(String.class);
            } else if (key.equals("priority")) {
              priority = jp.readValueAs(new TypeReference<Map<String, Double>>() {});
            } else if (key.equals("groups")) {
              featureGroups = jp.readValueAs(new TypeReference<List<Group>>() {});
            } else if (key.equals("members")) {
              members = jp.readValueAs(new TypeReference<List<Speaker>>() {});
            } else {
              // Unknown keys are ignored: skipChildren passes over a nested object or array and
              // leaves a scalar value as it is, so the nextToken below still lands on the next
              // field.
              jp.skipChildren();
            }
          } catch (Exception e) {
            // Adds the failing key to the exception's reference path, so a bad "priority" value is
            // reported against that field.
            throw JsonMappingException.wrapWithPath(e, StaffFeature.class, key);
          }
          // Moves from the last token of the value to the next field name or to END_OBJECT.
          jp.nextToken();
        }
        return new AutoValue_StaffFeature(id, type, name, icon, sorting, priority, featureGroups, members);
      } catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
      }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original Throwable is thrown unchanged; the
      // RuntimeException return type only lets callers write "throw rethrow$(...)".
      throw (T) thrown;
    }
  }

  static final class JacksonSerializer extends JsonSerializer<StaffFeature> {
   @Override
   public void serializeWithType(
       StaffFeature obj,
       JsonGenerator gen,
       SerializerProvider provider,
       TypeSerializer typeSer) {
     try {
       // With polymorphic typing, Jackson passes a TypeSerializer that writes the start of the
       // object together with the type id; without one, a plain opening brace is written.
       if (typeSer != null) {
         typeSer.writeTypePrefixForObject(obj, gen, StaffFeature.class);
       } else {
         gen.writeStartObject();
       }
       // Tracks the field being written so a failure is reported with that field's name in its
       // path.
       String key = null;
       try {
         // Every field is written even when its value is null; writeString and writeObject emit a
         // JSON null in that case.
         key = "id";
         gen.writeFieldName(key);
         gen.writeString(obj.id());
         key = "type";
         gen.writeFieldName(key);
         gen.writeString(obj.type());
         key = "name";
         gen.writeFieldName(key);
         gen.writeString(obj.name());
         key = "icon";
         gen.writeFieldName(key);
         gen.writeString(obj.icon());
         key = "sorting";
         gen.writeFieldName(key);
         gen.writeString(obj.sorting());
         key = "priority";
         gen.writeFieldName(key);
         gen.writeObject(obj.priority());
         key = "groups";
         gen.writeFieldName(key);
         // groups() and speakers() go out under "groups" and "members", the same keys the
         // deserializer reads them from.
         gen.writeObject(obj.groups());
         key = "members";
         gen.writeFieldName(key);
         gen.writeObject(obj.speakers());
       } catch (Exception e) {
         throw JsonMappingException.wrapWithPath(e, obj, key);
       }
       // Closes the object with whichever form opened it, so a typed prefix is matched by its own
       // suffix.
       if (typeSer != null) {
         typeSer.writeTypeSuffixForObject(obj, gen);
       } else {
         gen.writeEndObject();
       }
     } catch (Throwable undeclared$) {
       throw rethrow$(undeclared$);
     }
   }

   @Override
   public void serialize(
       StaffFeature obj, JsonGenerator gen, SerializerProvider provider) {
     // Plain serialization is the typed path without type information.
     serializeWithType(obj, gen, provider, null);
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
     throw (T) thrown;
   }
  }
}

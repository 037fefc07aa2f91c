/*
 * Reads and writes SimpleSponsorsFeature values as JSON objects through Jackson. There are eight
 * attributes: id, type, name, icon, sorting, a priority map from strings to doubles, a "sponsors"
 * list of Sponsor and a "levels" list of Group. JacksonModule registers a serializer and a
 * deserializer for the type and keeps a reference to that deserializer, so its setDefault methods
 * fill in values used whenever a key is missing during later parsing. Deserializing builds the
 * result with AutoValue_SponsorsFeature_SimpleSponsorsFeature's constructor, and serializing emits
 * the same eight keys in a fixed order.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Sponsor;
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

import java.io.IOException;
import java.util.List;
import java.util.Map;

abstract class $AutoValue_SponsorsFeature_SimpleSponsorsFeature extends $$AutoValue_SponsorsFeature_SimpleSponsorsFeature {

  /**
   * Passes the attributes to the superclass as given, in the order id, type, name, icon, sorting,
   * priority, sponsors, levels; the deserializer's constructor call follows the same order.
   */
  $AutoValue_SponsorsFeature_SimpleSponsorsFeature(
      String id,
      String type,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<Sponsor> sponsors,
      List<Group> levels) {
    super(id, type, name, icon, sorting, priority, sponsors, levels);
  }

  /**
   * Registered under the name "SimpleSponsorsFeature". The deserializer is created per module, so
   * two modules can carry different defaults.
   */
  static final class JacksonModule extends SimpleModule {

    private final JacksonDeserializer deserializer = new JacksonDeserializer();

    JacksonModule() {
      super("SimpleSponsorsFeature");

      addSerializer(SponsorsFeature.SimpleSponsorsFeature.class, new JacksonSerializer());
      addDeserializer(SponsorsFeature.SimpleSponsorsFeature.class, deserializer);
    }

    /**
     * Every setDefault method forwards to the one deserializer and returns the module, so defaults
     * can be chained before the module is registered, and they affect all objects parsed
     * afterwards.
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

    JacksonModule setDefaultSponsors(List<Sponsor> value) {
      deserializer.setDefaultSponsors(value);
      return this;
    }

    JacksonModule setDefaultLevels(List<Group> value) {
      deserializer.setDefaultLevels(value);
      return this;
    }
  }

  /**
   * Each default begins as null, so a missing key with no configured default gives null. Defaults
   * are stored and passed on by reference, so every object parsed without "sponsors" or "levels"
   * shares the one default list.
   */
  static final class JacksonDeserializer extends StdDeserializer<SponsorsFeature.SimpleSponsorsFeature> {

    private String defaultId;

    private String defaultType;

    private String defaultName;

    private String defaultIcon;

    private String defaultSorting;

    private Map<String, Double> defaultPriority;

    private List<Sponsor> defaultSponsors;

    private List<Group> defaultLevels;

    JacksonDeserializer() {
      super(SponsorsFeature.SimpleSponsorsFeature.class);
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

    JacksonDeserializer setDefaultSponsors(List<Sponsor> value) {
      this.defaultSponsors = value;
      return this;
    }

    JacksonDeserializer setDefaultLevels(List<Group> value) {
      this.defaultLevels = value;
      return this;
    }

    @Override
    public SponsorsFeature.SimpleSponsorsFeature deserialize(JsonParser jp, DeserializationContext ctxt)
        throws IOException {
      // We initialize all of our default values
      String id = defaultId;
      String type = defaultType;
      String name = defaultName;
      String icon = defaultIcon;
      String sorting = defaultSorting;
      Map<String, Double> priority = defaultPriority;
      List<Sponsor> sponsors = defaultSponsors;
      List<Group> levels = defaultLevels;

      // Lets parsing start either on START_OBJECT or on the first field name. An empty object {}
      // leaves END_OBJECT current, so the loop does not run and only defaults are used.
      if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
        jp.nextToken();
      }

      while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
        String _propName = jp.getCurrentName();
        try {
          // Steps onto the value. Reading or skipping it leaves the parser on its last token, and
          // the nextToken at the end of the loop then reaches the next key or END_OBJECT.
          jp.nextToken();
          // Keys are compared exactly. If "levels" appears twice, the second list replaces the
          // first.
          switch (_propName) {
            case "id":
              id = jp.readValueAs(String.class);
              break;
            case "type":
              type = jp.readValueAs(String.class);
              break;
            case "name":
              name = jp.readValueAs(String.class);
              break;
            case "icon":
              icon = jp.readValueAs(String.class);
              break;
            case "sorting":
              sorting = jp.readValueAs(String.class);
              break;
            case "priority":
              priority = jp.readValueAs(new TypeReference<Map<String, Double>>(){});
              break;
            case "sponsors":
              sponsors = jp.readValueAs(new TypeReference<List<Sponsor>>(){});
              break;
            case "levels":
              levels = jp.readValueAs(new TypeReference<List<Group>>(){});
              break;
            default:
              // Keys not listed above are skipped whole, nested structures included, so
              // {"meta":{"a":1},"name":"x"} still sets name to "x".
              jp.skipChildren();
              break;
          }
        } catch(Exception e) {
          // Wraps any read failure with the key being read as its path, e.g. a string where the
          // levels array is expected is reported under levels.
          throw JsonMappingException.wrapWithPath(e, SponsorsFeature.SimpleSponsorsFeature.class, _propName);
        }
        jp.nextToken();
      }

      return new AutoValue_SponsorsFeature_SimpleSponsorsFeature(
          id,
          type,
          name,
          icon,
          sorting,
          priority,
          sponsors,
          levels);
    }
  }

  /**
   * Always emits the eight keys, nulls included, in the order id, type, name, icon, sorting,
   * priority, sponsors, levels, matching the names the deserializer recognises.
   */
  static final class JacksonSerializer extends JsonSerializer<SponsorsFeature.SimpleSponsorsFeature> {

    @Override
    public void serializeWithType(SponsorsFeature.SimpleSponsorsFeature value, JsonGenerator jgen,
        SerializerProvider provider, TypeSerializer typeSer) throws IOException {
      // Writes type information when polymorphic typing is in use
      if (typeSer != null) {
        typeSer.writeTypePrefixForObject(value, jgen, SponsorsFeature.SimpleSponsorsFeature.class);
      } else {
        jgen.writeStartObject();
      }

      // Records the key currently being written so a failure is reported against it, e.g. an error
      // while writing one Sponsor appears under sponsors.
      String _propName = null;
      try {
        _propName = "id";
        jgen.writeFieldName(_propName);
        jgen.writeString(value.id());

        _propName = "type";
        jgen.writeFieldName(_propName);
        jgen.writeString(value.type());

        _propName = "name";
        jgen.writeFieldName(_propName);
        jgen.writeString(value.name());

        _propName = "icon";
        jgen.writeFieldName(_propName);
        jgen.writeString(value.icon());

        _propName = "sorting";
        jgen.writeFieldName(_propName);
        jgen.writeString(value.sorting());

        _propName = "priority";
        jgen.writeFieldName(_propName);
        // writeObject passes the map and the two lists to the generator's codec, which picks
        // serializers for their Double, Sponsor and Group contents.
        jgen.writeObject(value.priority());

        _propName = "sponsors";
        jgen.writeFieldName(_propName);
        jgen.writeObject(value.sponsors());

        _propName = "levels";
        jgen.writeFieldName(_propName);
        jgen.writeObject(value.levels());
      } catch(Exception e) {
        throw JsonMappingException.wrapWithPath(e, value, _propName);
      }

      // Closes whatever the first branch opened; the type prefix and suffix, or the start and end
      // object calls, must stay paired.
      if (typeSer != null) {
        typeSer.writeTypeSuffixForObject(value, jgen);
      } else {
        jgen.writeEndObject();
      }
    }

    @Override
    public void serialize(SponsorsFeature.SimpleSponsorsFeature value, JsonGenerator jgen,
        SerializerProvider provider) throws IOException {
      // Without polymorphic typing the same method runs with a null type serializer, producing a
      // plain object in braces.
      serializeWithType(value, jgen, provider, null);
    }
  }
}

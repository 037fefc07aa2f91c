/*
 * Converts SimpleSponsorsFeature values to and from JSON objects with Jackson. There are eight
 * attributes: id, type, name, icon, sorting, a priority map from strings to doubles, a "sponsors"
 * list of Sponsor and a "levels" list of Group. JacksonModule registers one JacksonSerializer and
 * one JacksonDeserializer for the type. Its setDefault methods forward to that single
 * deserializer, so defaults are configured on the module before parsing and then apply to every
 * object it reads. The deserializer walks the object's fields and builds the result with
 * AutoValue_SpeakersFeature_SimpleSpeakersFeature's constructor. The serializer writes the same
 * eight keys back in a fixed order.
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

import java.io.IOException;
import java.util.List;
import java.util.Map;

abstract class $AutoValue_SpeakersFeature_SimpleSpeakersFeature extends $$AutoValue_SpeakersFeature_SimpleSpeakersFeature {

  /**
   * Hands all eight attributes to the superclass unchanged, keeping the order id, type, name,
   * icon, sorting, priority, speakers, groups that every caller below must match.
   */
  $AutoValue_SpeakersFeature_SimpleSpeakersFeature(
      String id,
      String type,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<Speaker> speakers,
      List<Group> groups) {
    super(id, type, name, icon, sorting, priority, speakers, groups);
  }

  /**
   * Registered under the name "SimpleSpeakersFeature". Each module instance owns its own
   * deserializer, so defaults set on one module never reach another instance.
   */
  static final class JacksonModule extends SimpleModule {

    private final JacksonDeserializer deserializer = new JacksonDeserializer();

    JacksonModule() {
      super("SimpleSpeakersFeature");

      addSerializer(SpeakersFeature.SimpleSpeakersFeature.class, new JacksonSerializer());
      addDeserializer(SpeakersFeature.SimpleSpeakersFeature.class, deserializer);
    }

    /**
     * Like each setDefault method here, this stores the value in the shared deserializer and
     * returns this for chaining, e.g. new JacksonModule().setDefaultId("a").setDefaultType("b").
     * The value is used for every later object whose JSON lacks that key.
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

    JacksonModule setDefaultSpeakers(List<Speaker> value) {
      deserializer.setDefaultSpeakers(value);
      return this;
    }

    JacksonModule setDefaultGroups(List<Group> value) {
      deserializer.setDefaultGroups(value);
      return this;
    }
  }

  /**
   * All defaults start as null, so a key absent from the JSON with no default set yields null in
   * the built object. A default map or list is handed over by reference, so every object read
   * without that key receives that same instance.
   */
  static final class JacksonDeserializer extends StdDeserializer<SpeakersFeature.SimpleSpeakersFeature> {

    private String defaultId;

    private String defaultType;

    private String defaultName;

    private String defaultIcon;

    private String defaultSorting;

    private Map<String, Double> defaultPriority;

    private List<Speaker> defaultSpeakers;

    private List<Group> defaultGroups;

    JacksonDeserializer() {
      super(SpeakersFeature.SimpleSpeakersFeature.class);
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

    JacksonDeserializer setDefaultSpeakers(List<Speaker> value) {
      this.defaultSpeakers = value;
      return this;
    }

    JacksonDeserializer setDefaultGroups(List<Group> value) {
      this.defaultGroups = value;
      return this;
    }

    @Override
    public SpeakersFeature.SimpleSpeakersFeature deserialize(JsonParser jp, DeserializationContext ctxt)
        throws IOException {
      // We initialize all of our default values
      String id = defaultId;
      String type = defaultType;
      String name = defaultName;
      String icon = defaultIcon;
      String sorting = defaultSorting;
      Map<String, Double> priority = defaultPriority;
      List<Speaker> speakers = defaultSpeakers;
      List<Group> groups = defaultGroups;

      // Works whether the parser sits on START_OBJECT or already on the first field name. For an
      // empty object {} the current token is then END_OBJECT, the loop is skipped and the result
      // holds only defaults.
      if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
        jp.nextToken();
      }

      while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
        String _propName = jp.getCurrentName();
        try {
          // Moves from the field name to its value. readValueAs and skipChildren both leave the
          // parser on the value's last token, so the nextToken after the switch lands on the next
          // field name or END_OBJECT.
          jp.nextToken();
          // Matching is exact and case-sensitive; a key that appears twice is read twice and the
          // later value wins.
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
            case "speakers":
              speakers = jp.readValueAs(new TypeReference<List<Speaker>>(){});
              break;
            case "groups":
              groups = jp.readValueAs(new TypeReference<List<Group>>(){});
              break;
            default:
              // Unknown keys are ignored. For an object or array value this skips to its closing
              // token, and for a scalar it does nothing, so {"extra":[1,2],"id":"a"} still yields
              // id "a".
              jp.skipChildren();
              break;
          }
        } catch(Exception e) {
          // Any failure while reading a value is rethrown with the property name added to the
          // error path, e.g. an object given for "name" is reported at path name.
          throw JsonMappingException.wrapWithPath(e, SpeakersFeature.SimpleSpeakersFeature.class, _propName);
        }
        jp.nextToken();
      }

      return new AutoValue_SpeakersFeature_SimpleSpeakersFeature(
          id,
          type,
          name,
          icon,
          sorting,
          priority,
          speakers,
          groups);
    }
  }

  /**
   * Writes all eight keys on every call, null attributes included, in the order id, type, name,
   * icon, sorting, priority, speakers, groups, using the same key names the deserializer matches.
   */
  static final class JacksonSerializer extends JsonSerializer<SpeakersFeature.SimpleSpeakersFeature> {

    @Override
    public void serializeWithType(SpeakersFeature.SimpleSpeakersFeature value, JsonGenerator jgen,
        SerializerProvider provider, TypeSerializer typeSer) throws IOException {
      // Writes type information when polymorphic typing is in use
      if (typeSer != null) {
        typeSer.writeTypePrefixForObject(value, jgen, SpeakersFeature.SimpleSpeakersFeature.class);
      } else {
        jgen.writeStartObject();
      }

      // Updated before each field so the wrapped exception names the field being written, e.g. a
      // failure inside one Speaker of the list is reported under speakers.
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
        // The map and lists go through writeObject, which delegates to the generator's codec, so
        // Double, Speaker and Group values are serialized by the mapper's own configuration.
        jgen.writeObject(value.priority());

        _propName = "speakers";
        jgen.writeFieldName(_propName);
        jgen.writeObject(value.speakers());

        _propName = "groups";
        jgen.writeFieldName(_propName);
        jgen.writeObject(value.groups());
      } catch(Exception e) {
        throw JsonMappingException.wrapWithPath(e, value, _propName);
      }

      // Must mirror the opening branch: a type prefix is closed with the type suffix, a plain
      // start-object with writeEndObject, or the output is left unbalanced.
      if (typeSer != null) {
        typeSer.writeTypeSuffixForObject(value, jgen);
      } else {
        jgen.writeEndObject();
      }
    }

    @Override
    public void serialize(SpeakersFeature.SimpleSpeakersFeature value, JsonGenerator jgen,
        SerializerProvider provider) throws IOException {
      // Plain serialization takes the same path with no type serializer, so the object is just
      // wrapped in braces.
      serializeWithType(value, jgen, provider, null);
    }
  }
}

/*
 * Converts CompaniesFeature values to and from JSON objects with Jackson. JacksonModule bundles
 * one JacksonSerializer and one JacksonDeserializer under the type's simple name. Its setDefault*
 * methods forward to that deserializer, which uses the stored values for fields missing from the
 * JSON. The serializer writes eight fields in a fixed order and the deserializer reads the same
 * keys in any order. Sponsors travel under the JSON key "companies" in both directions, so a
 * written object reads back into the same set of values. Checked exceptions on both sides escape
 * through rethrow$ without being declared.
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

import java.util.List;
import java.util.Map;

abstract class $AutoValue_CompaniesFeature extends $$AutoValue_CompaniesFeature {

  $AutoValue_CompaniesFeature(
      String id,
      String type,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<Group> levels,
      List<Sponsor> sponsors) {
    super(id, type, name, icon, sorting, priority, levels, sponsors);
  }

  static final class JacksonModule extends SimpleModule {
    /**
     * Kept so the setDefault* methods reach the very instance that addDeserializer registers;
     * defaults put on a separate deserializer would never be used.
     */
    private final JacksonDeserializer _deserializer;

    JacksonModule() {
      // The module is named after the value type's simple name, "CompaniesFeature".
      super(CompaniesFeature.class.getSimpleName());
      _deserializer = new JacksonDeserializer();
      addSerializer(CompaniesFeature.class, new JacksonSerializer());
      addDeserializer(CompaniesFeature.class, _deserializer);
    }

    /**
     * Each setter here only forwards to the deserializer and returns this, so calls chain, e.g.
     * new JacksonModule().setDefaultIcon(x).setDefaultLevels(list) yields one module carrying both
     * defaults.
     */
    JacksonModule setDefaultId(String value) {
       _deserializer.setDefaultId(value);
       return this;
    }

    JacksonModule setDefaultType(String value) {
       _deserializer.setDefaultType(value);
       return this;
    }

    JacksonModule setDefaultName(String value) {
       _deserializer.setDefaultName(value);
       return this;
    }

    JacksonModule setDefaultIcon(String value) {
       _deserializer.setDefaultIcon(value);
       return this;
    }

    JacksonModule setDefaultSorting(String value) {
       _deserializer.setDefaultSorting(value);
       return this;
    }

    JacksonModule setDefaultPriority(Map<String, Double> value) {
       _deserializer.setDefaultPriority(value);
       return this;
    }

    JacksonModule setDefaultLevels(List<Group> value) {
       _deserializer.setDefaultLevels(value);
       return this;
    }

    JacksonModule setDefaultSponsors(List<Sponsor> value) {
       _deserializer.setDefaultSponsors(value);
       return this;
    }
  }

  static final class JacksonSerializer extends JsonSerializer<CompaniesFeature> {
    /**
     * Writes the value as a single JSON object. When Jackson supplies a TypeSerializer for
     * polymorphic handling, its prefix and suffix take the place of the plain start and end object
     * tokens, so the type information wraps the same eight fields.
     */
    @Override
    public void serializeWithType(
        CompaniesFeature value,
        JsonGenerator gen,
        SerializerProvider provider,
        TypeSerializer typeSer) {
      try {
        if (typeSer != null) {
          typeSer.writeTypePrefixForObject(value, gen, CompaniesFeature.class);
        } else {
          gen.writeStartObject();
        }
        // Records the property being written so a failure is reported with its path, e.g. an error
        // inside the levels list is wrapped with "levels".
        String fieldName = null;
        try {
          fieldName = "id";
          gen.writeFieldName("id");
          // A null accessor result makes writeString emit JSON null, so all eight keys appear in
          // every successfully written object.
          gen.writeString(value.id());
          fieldName = "type";
          gen.writeFieldName("type");
          gen.writeString(value.type());
          fieldName = "name";
          gen.writeFieldName("name");
          gen.writeString(value.name());
          fieldName = "icon";
          gen.writeFieldName("icon");
          gen.writeString(value.icon());
          fieldName = "sorting";
          gen.writeFieldName("sorting");
          gen.writeString(value.sorting());
          fieldName = "priority";
          gen.writeFieldName("priority");
          gen.writeObject(value.priority());
          fieldName = "levels";
          gen.writeFieldName("levels");
          gen.writeObject(value.levels());
          // The sponsors list is written under the key "companies", and the deserializer reads
          // that same key back into sponsors; renaming only one side would make sponsors vanish on
          // read-back.
          fieldName = "companies";
          gen.writeFieldName("companies");
          gen.writeObject(value.sponsors());
        } catch (Exception e) {
          throw JsonMappingException.wrapWithPath(e, value, fieldName);
        }
        if (typeSer != null) {
          typeSer.writeTypeSuffixForObject(value, gen);
        } else {
          gen.writeEndObject();
        }
      } catch (Throwable undeclared$) {
        // Throwables that are not Exceptions, plus IOExceptions from the type prefix, suffix or
        // end-object writes, land here and are rethrown as they are.
        throw rethrow$(undeclared$);
      }
    }

    @Override
    public void serialize(CompaniesFeature value, JsonGenerator gen, SerializerProvider provider) {
      // Plain serialization is the typed path with no TypeSerializer, so both produce the same
      // field layout.
      serializeWithType(value, gen, provider, null);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is erased at runtime, and call sites infer T as an unchecked type, so an
      // IOException passes through methods that do not declare it; the RuntimeException return
      // type only lets callers write throw.
      throw (T) thrown;
    }
  }

  static final class JacksonDeserializer extends StdDeserializer<CompaniesFeature> {
    /**
     * Defaults start as null and stand in for any field absent from the input; they live on this
     * instance, so changing one affects every later deserialize call.
     */
    private String defaultId;
    private String defaultType;
    private String defaultName;
    private String defaultIcon;
    private String defaultSorting;
    private Map<String, Double> defaultPriority;
    private List<Group> defaultLevels;
    private List<Sponsor> defaultSponsors;

    JacksonDeserializer() {
       super(CompaniesFeature.class);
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

    JacksonDeserializer setDefaultLevels(List<Group> value) {
       this.defaultLevels = value;
       return this;
    }

    JacksonDeserializer setDefaultSponsors(List<Sponsor> value) {
       this.defaultSponsors = value;
       return this;
    }

    @Override
    public CompaniesFeature deserialize(JsonParser jsonParser, DeserializationContext context) {
      try {
        // The parser may arrive on START_OBJECT or already on the first field name; stepping past
        // START_OBJECT makes both cases start at a FIELD_NAME, or at END_OBJECT for {}, where the
        // loop never runs and every field keeps its default.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
          jsonParser.nextToken();
        }
        String idValue = defaultId;
        String typeValue = defaultType;
        String nameValue = defaultName;
        String iconValue = defaultIcon;
        String sortingValue = defaultSorting;
        Map<String, Double> priorityValue = defaultPriority;
        List<Group> levelsValue = defaultLevels;
        List<Sponsor> sponsorsValue = defaultSponsors;
        // Each pass starts on a FIELD_NAME: the body moves to the value and reads it, leaving the
        // parser on the value's last token, and the loop step advances to the next FIELD_NAME or
        // the closing END_OBJECT. A key repeated in the input is read twice and the later value
        // wins.
        for (;jsonParser.getCurrentToken() != JsonToken.END_OBJECT; jsonParser.nextToken()) {
          String fieldName = jsonParser.getCurrentName();
          try {
            jsonParser.nextToken();
            if (fieldName.equals("id")) {
              // An explicit JSON null reads as null and replaces the default, unlike a key that is
              // simply missing.
              idValue = jsonParser.readValueAs(String.class);
            } else if (fieldName.equals("type")) {
              typeValue = jsonParser.readValueAs(String.class);
            } else if (fieldName.equals("name")) {
              nameValue = jsonParser.readValueAs(String.class);
            } else if (fieldName.equals("icon")) {
              iconValue = jsonParser.readValueAs(String.class);
            } else if (fieldName.equals("sorting")) {
              sortingValue = jsonParser.readValueAs(String.class);
            } else if (fieldName.equals("priority")) {
              priorityValue = jsonParser.readValueAs(new TypeReference<Map<String, Double>>() {});
            } else if (fieldName.equals("levels")) {
              levelsValue = jsonParser.readValueAs(new TypeReference<List<Group>>() {});
            } else if (fieldName.equals("companies")) {
              sponsorsValue = jsonParser.readValueAs(new TypeReference<List<Sponsor>>() {});
            } else {
              // Unknown keys are ignored: skipChildren jumps over a nested object or array to its
              // closing token and does nothing for a scalar, so the loop step lands on the next
              // key.
              jsonParser.skipChildren();
            }
          } catch (Exception e) {
            // Wraps the failure with this class and the key being read, so an error inside a
            // nested Sponsor reports a path through "companies".
            throw JsonMappingException.wrapWithPath(e, CompaniesFeature.class, fieldName);
          }
        }
        // Fields never present in the JSON arrive here as the configured defaults, or as null when
        // no default was set.
        return new AutoValue_CompaniesFeature(
            idValue,
            typeValue,
            nameValue,
            iconValue,
            sortingValue,
            priorityValue,
            levelsValue,
            sponsorsValue);
      } catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
      }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}

/*
 * Reads and writes ExhibitorsFeature values as JSON objects through Jackson. JacksonModule
 * registers a JacksonSerializer together with a single JacksonDeserializer under the type's simple
 * name. It forwards its setDefault* calls to that deserializer, whose stored defaults stand in for
 * keys absent from the input. Eight properties are written in a fixed order under keys identical
 * to their accessor names. The deserializer accepts those keys in any order, so serialized output
 * parses back to the same values. In both directions, checked exceptions escape undeclared through
 * rethrow$.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Group;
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

abstract class $AutoValue_ExhibitorsFeature extends $$AutoValue_ExhibitorsFeature {

  $AutoValue_ExhibitorsFeature(
      String id,
      String type,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<Exhibitor> exhibitors,
      List<Group> categories) {
    super(id, type, name, icon, sorting, priority, exhibitors, categories);
  }

  static final class JacksonModule extends SimpleModule {
    /**
     * This same object is handed to addDeserializer, which is why defaults set later through the
     * module still reach the registered deserializer.
     */
    private final JacksonDeserializer _deserializer;

    JacksonModule() {
      // Module name comes from getSimpleName, giving "ExhibitorsFeature".
      super(ExhibitorsFeature.class.getSimpleName());
      _deserializer = new JacksonDeserializer();
      addSerializer(ExhibitorsFeature.class, new JacksonSerializer());
      addDeserializer(ExhibitorsFeature.class, _deserializer);
    }

    /**
     * Setters only forward and return this, e.g. new
     * JacksonModule().setDefaultExhibitors(list).setDefaultCategories(groups) builds one module
     * with both defaults.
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

    JacksonModule setDefaultExhibitors(List<Exhibitor> value) {
       _deserializer.setDefaultExhibitors(value);
       return this;
    }

    JacksonModule setDefaultCategories(List<Group> value) {
       _deserializer.setDefaultCategories(value);
       return this;
    }
  }

  static final class JacksonSerializer extends JsonSerializer<ExhibitorsFeature> {
    /**
     * Emits one JSON object; a non-null TypeSerializer writes Jackson's polymorphic type wrapper
     * around the fields in place of bare start and end object tokens.
     */
    @Override
    public void serializeWithType(
        ExhibitorsFeature value,
        JsonGenerator gen,
        SerializerProvider provider,
        TypeSerializer typeSer) {
      try {
        if (typeSer != null) {
          typeSer.writeTypePrefixForObject(value, gen, ExhibitorsFeature.class);
        } else {
          gen.writeStartObject();
        }
        // Tracks the key currently being written so wrapWithPath can name it, e.g. a failure while
        // writing an Exhibitor is reported under "exhibitors".
        String fieldName = null;
        try {
          fieldName = "id";
          gen.writeFieldName("id");
          // writeString turns a null accessor result into JSON null, so no key is ever omitted
          // from a completed object.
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
          fieldName = "exhibitors";
          gen.writeFieldName("exhibitors");
          // writeObject passes the list to Jackson's general object writing, so each Exhibitor
          // element is written by whatever serializer Jackson has for that type.
          gen.writeObject(value.exhibitors());
          fieldName = "categories";
          gen.writeFieldName("categories");
          gen.writeObject(value.categories());
        } catch (Exception e) {
          // Attaches the failing value and key to the exception so the error message shows where
          // in the object writing stopped.
          throw JsonMappingException.wrapWithPath(e, value, fieldName);
        }
        if (typeSer != null) {
          typeSer.writeTypeSuffixForObject(value, gen);
        } else {
          gen.writeEndObject();
        }
      } catch (Throwable undeclared$) {
        // Catches IOExceptions from the prefix, suffix and end-object writes as well as Errors,
        // and rethrows them untouched.
        throw rethrow$(undeclared$);
      }
    }

    @Override
    public void serialize(ExhibitorsFeature value, JsonGenerator gen, SerializerProvider provider) {
      // Delegates with a null TypeSerializer, so untyped output takes the plain start and end
      // object branch.
      serializeWithType(value, gen, provider, null);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // Erasure makes the cast to T unchecked at runtime, and T is inferred as an unchecked type
      // at the call site, letting checked exceptions leave without a throws clause.
      throw (T) thrown;
    }
  }

  static final class JacksonDeserializer extends StdDeserializer<ExhibitorsFeature> {
    /**
     * Every default is null until set and is used whenever its key is missing; being instance
     * state, a change applies to all following deserialize calls.
     */
    private String defaultId;
    private String defaultType;
    private String defaultName;
    private String defaultIcon;
    private String defaultSorting;
    private Map<String, Double> defaultPriority;
    private List<Exhibitor> defaultExhibitors;
    private List<Group> defaultCategories;

    JacksonDeserializer() {
       super(ExhibitorsFeature.class);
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

    JacksonDeserializer setDefaultExhibitors(List<Exhibitor> value) {
       this.defaultExhibitors = value;
       return this;
    }

    JacksonDeserializer setDefaultCategories(List<Group> value) {
       this.defaultCategories = value;
       return this;
    }

    @Override
    public ExhibitorsFeature deserialize(JsonParser jsonParser, DeserializationContext context) {
      try {
        // Skipping START_OBJECT lets the loop begin on the first FIELD_NAME whether or not Jackson
        // already advanced past the brace; an empty object leaves the parser on END_OBJECT and
        // returns all defaults.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
          jsonParser.nextToken();
        }
        String idValue = defaultId;
        String typeValue = defaultType;
        String nameValue = defaultName;
        String iconValue = defaultIcon;
        String sortingValue = defaultSorting;
        Map<String, Double> priorityValue = defaultPriority;
        List<Exhibitor> exhibitorsValue = defaultExhibitors;
        List<Group> categoriesValue = defaultCategories;
        // The body reads one key and its value, and the loop step moves past the value's final
        // token to the next key or END_OBJECT. Keys may come in any order, and a duplicate key
        // overwrites the earlier read.
        for (;jsonParser.getCurrentToken() != JsonToken.END_OBJECT; jsonParser.nextToken()) {
          String fieldName = jsonParser.getCurrentName();
          try {
            jsonParser.nextToken();
            if (fieldName.equals("id")) {
              // A JSON null here yields null and overrides defaultId, whereas an absent "id" keeps
              // it.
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
            } else if (fieldName.equals("exhibitors")) {
              exhibitorsValue = jsonParser.readValueAs(new TypeReference<List<Exhibitor>>() {});
            } else if (fieldName.equals("categories")) {
              categoriesValue = jsonParser.readValueAs(new TypeReference<List<Group>>() {});
            } else {
              // Unrecognised keys are skipped whole, nested objects and arrays included, so extra
              // server fields do not break parsing.
              jsonParser.skipChildren();
            }
          } catch (Exception e) {
            // Reports the failing key against ExhibitorsFeature, e.g. a malformed Group in the
            // categories array is wrapped with "categories".
            throw JsonMappingException.wrapWithPath(e, ExhibitorsFeature.class, fieldName);
          }
        }
        // Values come from the JSON where the key was present and from the stored defaults
        // otherwise, in the same order the constructor takes them.
        return new AutoValue_ExhibitorsFeature(
            idValue,
            typeValue,
            nameValue,
            iconValue,
            sortingValue,
            priorityValue,
            exhibitorsValue,
            categoriesValue);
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

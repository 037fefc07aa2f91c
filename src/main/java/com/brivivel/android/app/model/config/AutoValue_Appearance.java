/*
 * Supplies the concrete Appearance value and the Jackson serializer and deserializer that read and
 * write it as a flat JSON object. JacksonModule owns one JacksonDeserializer and registers it,
 * together with a new JacksonSerializer, for Appearance. Its setDefault methods forward to that
 * deserializer, so a default set on the module applies to every later parse through it.
 * Deserializing starts each of the thirteen properties from its default, overwrites the ones
 * present in the JSON, skips unknown keys and passes the values to the constructor. Serializing
 * writes all thirteen properties in a fixed order, and both directions pass failures, including
 * checked exceptions, on unchanged through rethrow.
 */
package com.brivivel.android.app.model.config;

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

// Auto-Generated file. Do not modify!
final class AutoValue_Appearance extends $AutoValue_Appearance {

  /**
   * Takes the thirteen properties in the order that deserialize supplies them and passes them
   * unchanged to the superclass constructor.
   */
  AutoValue_Appearance(
      String color,
      String customFG,
      String customBG,
      String label,
      String dates,
      String headline,
      String subtitle,
      String location,
      Image icon,
      Image banner,
      HomeType homeType,
      HeaderType header,
      boolean framed) {
    super(color, customFG, customBG, label, dates, headline, subtitle, location, icon, banner, homeType, header, framed);
  }

  /**
   * Jackson module named Appearance. The deserializer is kept in a field so that the setDefault
   * methods below can still reach it after construction.
   */
  static final class JacksonModule extends SimpleModule {
    private final JacksonDeserializer deserializer;

    JacksonModule() {
      super("Appearance");
      deserializer = new JacksonDeserializer();
      addSerializer(Appearance.class, new JacksonSerializer());
      addDeserializer(Appearance.class, deserializer);
    }

    /**
     * Each setDefault method returns this so calls can be chained, as in
     * setDefaultColor(c).setDefaultFramed(true). A default only shows up when the parsed JSON
     * omits that key.
     */
    JacksonModule setDefaultColor(String color) {
      deserializer.setDefaultColor(color);
      return this;
    }

    JacksonModule setDefaultCustomFG(String customFG) {
      deserializer.setDefaultCustomFG(customFG);
      return this;
    }

    JacksonModule setDefaultCustomBG(String customBG) {
      deserializer.setDefaultCustomBG(customBG);
      return this;
    }

    JacksonModule setDefaultLabel(String label) {
      deserializer.setDefaultLabel(label);
      return this;
    }

    JacksonModule setDefaultDates(String dates) {
      deserializer.setDefaultDates(dates);
      return this;
    }

    JacksonModule setDefaultHeadline(String headline) {
      deserializer.setDefaultHeadline(headline);
      return this;
    }

    JacksonModule setDefaultSubtitle(String subtitle) {
      deserializer.setDefaultSubtitle(subtitle);
      return this;
    }

    JacksonModule setDefaultLocation(String location) {
      deserializer.setDefaultLocation(location);
      return this;
    }

    JacksonModule setDefaultIcon(Image icon) {
      deserializer.setDefaultIcon(icon);
      return this;
    }

    JacksonModule setDefaultBanner(Image banner) {
      deserializer.setDefaultBanner(banner);
      return this;
    }

    JacksonModule setDefaultHomeType(HomeType homeType) {
      deserializer.setDefaultHomeType(homeType);
      return this;
    }

    JacksonModule setDefaultHeader(HeaderType header) {
      deserializer.setDefaultHeader(header);
      return this;
    }

    JacksonModule setDefaultFramed(boolean framed) {
      deserializer.setDefaultFramed(framed);
      return this;
    }
  }

  /**
   * Reads an Appearance from a JSON object. The thirteen default fields start as null or false and
   * change only through the setters below, which mutate this shared instance, so any change
   * affects every parse that follows.
   */
  static final class JacksonDeserializer extends StdDeserializer<Appearance> {
    private String defaultColor;

    private String defaultCustomFG;

    private String defaultCustomBG;

    private String defaultLabel;

    private String defaultDates;

    private String defaultHeadline;

    private String defaultSubtitle;

    private String defaultLocation;

    private Image defaultIcon;

    private Image defaultBanner;

    private HomeType defaultHomeType;

    private HeaderType defaultHeader;

    private boolean defaultFramed;

    JacksonDeserializer() {
      super(Appearance.class);
    }

    JacksonDeserializer setDefaultColor(String defaultColor) {
      this.defaultColor = defaultColor;
      return this;
    }

    JacksonDeserializer setDefaultCustomFG(String defaultCustomFG) {
      this.defaultCustomFG = defaultCustomFG;
      return this;
    }

    JacksonDeserializer setDefaultCustomBG(String defaultCustomBG) {
      this.defaultCustomBG = defaultCustomBG;
      return this;
    }

    JacksonDeserializer setDefaultLabel(String defaultLabel) {
      this.defaultLabel = defaultLabel;
      return this;
    }

    JacksonDeserializer setDefaultDates(String defaultDates) {
      this.defaultDates = defaultDates;
      return this;
    }

    JacksonDeserializer setDefaultHeadline(String defaultHeadline) {
      this.defaultHeadline = defaultHeadline;
      return this;
    }

    JacksonDeserializer setDefaultSubtitle(String defaultSubtitle) {
      this.defaultSubtitle = defaultSubtitle;
      return this;
    }

    JacksonDeserializer setDefaultLocation(String defaultLocation) {
      this.defaultLocation = defaultLocation;
      return this;
    }

    JacksonDeserializer setDefaultIcon(Image defaultIcon) {
      this.defaultIcon = defaultIcon;
      return this;
    }

    JacksonDeserializer setDefaultBanner(Image defaultBanner) {
      this.defaultBanner = defaultBanner;
      return this;
    }

    JacksonDeserializer setDefaultHomeType(HomeType defaultHomeType) {
      this.defaultHomeType = defaultHomeType;
      return this;
    }

    JacksonDeserializer setDefaultHeader(HeaderType defaultHeader) {
      this.defaultHeader = defaultHeader;
      return this;
    }

    JacksonDeserializer setDefaultFramed(boolean defaultFramed) {
      this.defaultFramed = defaultFramed;
      return this;
    }

    /**
     * Expects the parser to sit on the object's START_OBJECT or on its first field name, and
     * leaves it on the matching END_OBJECT.
     */
    @Override
    public Appearance deserialize(JsonParser jsonParser, DeserializationContext ctxt) {
      try {
        // Steps onto the first field name, so the loop starts on a FIELD_NAME or, for {}, on
        // END_OBJECT; in the second case the loop never runs and every default is returned.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
          jsonParser.nextToken();
        }
        // Each local starts from its default, so a key that is absent from the JSON leaves that
        // default in the result.
        String colorValue = defaultColor;
        String customFGValue = defaultCustomFG;
        String customBGValue = defaultCustomBG;
        String labelValue = defaultLabel;
        String datesValue = defaultDates;
        String headlineValue = defaultHeadline;
        String subtitleValue = defaultSubtitle;
        String locationValue = defaultLocation;
        Image iconValue = defaultIcon;
        Image bannerValue = defaultBanner;
        HomeType homeTypeValue = defaultHomeType;
        HeaderType headerValue = defaultHeader;
        boolean framedValue = defaultFramed;
        // Each pass consumes one name/value pair: the parser sits on a field name at the top and
        // on the next field name or END_OBJECT at the bottom.
        while (jsonParser.getCurrentToken() != JsonToken.END_OBJECT) {
          String currentName = jsonParser.getCurrentName();

          try {
            // Moves from the field name onto its value before the value is read.
            jsonParser.nextToken();
            // Keys match case-sensitively, and a repeated key overwrites the earlier value:
            // {"color":"a","color":"b"} yields color "b".
            if (currentName.equals("color")) {
              colorValue = jsonParser.readValueAs(String.class);
            }
            else if (currentName.equals("customFG")) {
              customFGValue = jsonParser.readValueAs(String.class);
            }
            else if (currentName.equals("customBG")) {
              customBGValue = jsonParser.readValueAs(String.class);
            }
            else if (currentName.equals("label")) {
              labelValue = jsonParser.readValueAs(String.class);
            }
            else if (currentName.equals("dates")) {
              datesValue = jsonParser.readValueAs(String.class);
            }
            else if (currentName.equals("headline")) {
              headlineValue = jsonParser.readValueAs(String.class);
            }
            else if (currentName.equals("subtitle")) {
              subtitleValue = jsonParser.readValueAs(String.class);
            }
            else if (currentName.equals("location")) {
              locationValue = jsonParser.readValueAs(String.class);
            }
            else if (currentName.equals("icon")) {
              iconValue = jsonParser.readValueAs(Image.class);
            }
            else if (currentName.equals("banner")) {
              bannerValue = jsonParser.readValueAs(Image.class);
            }
            else if (currentName.equals("homeType")) {
              homeTypeValue = jsonParser.readValueAs(HomeType.class);
            }
            else if (currentName.equals("header")) {
              headerValue = jsonParser.readValueAs(HeaderType.class);
            }
            else if (currentName.equals("framed")) {
              // framed is read as a primitive boolean through the StdDeserializer helper rather
              // than through readValueAs.
              framedValue = _parseBooleanPrimitive(jsonParser, ctxt);
            }
            else {
              // Ignores unknown keys. skipChildren jumps to the end of a nested object or array
              // and leaves a scalar value as the current token, so the nextToken below works in
              // both cases.
              jsonParser.skipChildren();
            }
          } catch (Exception e) {
            // A failure on any single property is reported with Appearance and that key in its
            // path; a bad "homeType" value, for example, names homeType.
            throw JsonMappingException.wrapWithPath(e, Appearance.class, currentName);
          }

          // Steps past the value's last token to the next field name or to END_OBJECT.
          jsonParser.nextToken();
        }

        return new AutoValue_Appearance(
            colorValue,
            customFGValue,
            customBGValue,
            labelValue,
            datesValue,
            headlineValue,
            subtitleValue,
            locationValue,
            iconValue,
            bannerValue,
            homeTypeValue,
            headerValue,
            framedValue);
      } catch (Throwable thrown) {
        // Passes every failure, including the checked exceptions thrown above, to the caller
        // unchanged, even though deserialize declares no throws clause.
        throw rethrow(thrown);
      }
    }

    /**
     * The unchecked cast to the inferred type lets a checked Throwable escape a method that
     * declares none. The RuntimeException return type is there only so that callers can write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  /**
   * Writes an Appearance as an object holding all thirteen properties in a fixed order, with null
   * values written as JSON null.
   */
  static final class JacksonSerializer extends JsonSerializer<Appearance> {
    @Override
    @SuppressWarnings("unchecked")
    public void serializeWithType(Appearance object, JsonGenerator jsonGen, SerializerProvider provider, TypeSerializer typeSer) {
      try {
        // With a type serializer, the type prefix and suffix take the place of the plain braces.
        if (typeSer != null) {
          typeSer.writeTypePrefixForObject(object, jsonGen, Appearance.class);
        } else {
          jsonGen.writeStartObject();
        }
        // Tracks the field being written, so that a failure is wrapped with that field's name in
        // its path.
        String property = null;
        try {
          property = "color";
          jsonGen.writeFieldName("color");
          jsonGen.writeString(object.color());

          property = "customFG";
          jsonGen.writeFieldName("customFG");
          jsonGen.writeString(object.customFG());

          property = "customBG";
          jsonGen.writeFieldName("customBG");
          jsonGen.writeString(object.customBG());

          property = "label";
          jsonGen.writeFieldName("label");
          jsonGen.writeString(object.label());

          property = "dates";
          jsonGen.writeFieldName("dates");
          jsonGen.writeString(object.dates());

          property = "headline";
          jsonGen.writeFieldName("headline");
          jsonGen.writeString(object.headline());

          property = "subtitle";
          jsonGen.writeFieldName("subtitle");
          jsonGen.writeString(object.subtitle());

          property = "location";
          jsonGen.writeFieldName("location");
          jsonGen.writeString(object.location());

          property = "icon";
          jsonGen.writeFieldName("icon");
          // Images and enums go through writeObject, which leaves them to the mapper's own
          // serializers, while strings and the boolean are written directly.
          jsonGen.writeObject(object.icon());

          property = "banner";
          jsonGen.writeFieldName("banner");
          jsonGen.writeObject(object.banner());

          property = "homeType";
          jsonGen.writeFieldName("homeType");
          jsonGen.writeObject(object.homeType());

          property = "header";
          jsonGen.writeFieldName("header");
          jsonGen.writeObject(object.header());

          property = "framed";
          jsonGen.writeFieldName("framed");
          jsonGen.writeBoolean(object.framed());
        } catch (Exception e) {
          throw JsonMappingException.wrapWithPath(e, object, property);
        }
        if (typeSer != null) {
          typeSer.writeTypeSuffixForObject(object, jsonGen);
        } else {
          jsonGen.writeEndObject();
        }
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    /**
     * Plain serialization is the typed path with no type serializer, so the object gets plain
     * braces.
     */
    @Override
    public void serialize(Appearance object, JsonGenerator jsonGen, SerializerProvider provider) {
      serializeWithType(object, jsonGen, provider, null);
    }

    /**
     * Uses the same rethrow idiom as the deserializer, so checked generator failures escape
     * serializeWithType unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}

/*
 * Holds an event card's eighteen values and turns them into and out of JSON objects through a
 * Jackson module. JacksonModule registers one JacksonSerializer and one JacksonDeserializer for
 * EventCard. Its setDefault methods forward to that same deserializer instance, so defaults set on
 * the module after construction still reach the registered deserializer. The deserializer starts
 * every field from its default, overwrites the fields present in the JSON, and builds an
 * AutoValue_EventCard. The serializer writes all eighteen fields in a fixed order, and both
 * classes wrap any failure with the EventCard type and the name of the field being handled.
 */
package com.brivivel.android.app.model.events;

import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.model.features.base.Feature;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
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

import org.threeten.bp.LocalDate;

/**
 * Passes its arguments on to the superclass constructor and carries the nested JSON classes. The
 * deserializer below creates concrete cards as AutoValue_EventCard.
 */
abstract class $AutoValue_EventCard extends $$AutoValue_EventCard {

  $AutoValue_EventCard(
      String name,
      LocalDate startDate,
      LocalDate endDate,
      String venue,
      String address,
      String about,
      Image banner,
      Image cover,
      Image icon,
      double lat,
      double lng,
      Appearance.HeaderType header,
      boolean codeRequired,
      String visibility,
      String buttonLink,
      String buttonTitle,
      boolean isFeatured,
      List<Feature> featuredFeatures) {
    super(name, startDate, endDate, venue, address, about, banner, cover, icon, lat, lng, header, codeRequired, visibility, buttonLink, buttonTitle, isFeatured, featuredFeatures);
  }

  /**
   * A Jackson module named "EventCard". Adding it to an ObjectMapper makes that mapper use the
   * serializer and deserializer below for EventCard values.
   */
  static final class JacksonModule extends SimpleModule {
    /**
     * Kept in a field so the setDefault methods can reach the exact instance passed to
     * addDeserializer. A fresh instance per call would leave the registered one unchanged.
     */
    private final JacksonDeserializer deserializer = new JacksonDeserializer();

    JacksonModule() {
      super("EventCard");
      addSerializer(EventCard.class, new JacksonSerializer());
      addDeserializer(EventCard.class, deserializer);
    }

    /**
     * Each setDefault method returns this so calls can be chained, e.g. new
     * JacksonModule().setDefaultName(n).setDefaultLat(0.5). It only stores the value on the shared
     * deserializer, so it affects deserialize calls that start afterwards.
     */
    JacksonModule setDefaultName(String defaultName) {
      deserializer.setDefaultName(defaultName);
      return this;
    }

    JacksonModule setDefaultStartDate(LocalDate defaultStartDate) {
      deserializer.setDefaultStartDate(defaultStartDate);
      return this;
    }

    JacksonModule setDefaultEndDate(LocalDate defaultEndDate) {
      deserializer.setDefaultEndDate(defaultEndDate);
      return this;
    }

    JacksonModule setDefaultVenue(String defaultVenue) {
      deserializer.setDefaultVenue(defaultVenue);
      return this;
    }

    JacksonModule setDefaultAddress(String defaultAddress) {
      deserializer.setDefaultAddress(defaultAddress);
      return this;
    }

    JacksonModule setDefaultAbout(String defaultAbout) {
      deserializer.setDefaultAbout(defaultAbout);
      return this;
    }

    JacksonModule setDefaultBanner(Image defaultBanner) {
      deserializer.setDefaultBanner(defaultBanner);
      return this;
    }

    JacksonModule setDefaultCover(Image defaultCover) {
      deserializer.setDefaultCover(defaultCover);
      return this;
    }

    JacksonModule setDefaultIcon(Image defaultIcon) {
      deserializer.setDefaultIcon(defaultIcon);
      return this;
    }

    JacksonModule setDefaultLat(double defaultLat) {
      deserializer.setDefaultLat(defaultLat);
      return this;
    }

    JacksonModule setDefaultLng(double defaultLng) {
      deserializer.setDefaultLng(defaultLng);
      return this;
    }

    JacksonModule setDefaultHeader(Appearance.HeaderType defaultHeader) {
      deserializer.setDefaultHeader(defaultHeader);
      return this;
    }

    JacksonModule setDefaultCodeRequired(boolean defaultCodeRequired) {
      deserializer.setDefaultCodeRequired(defaultCodeRequired);
      return this;
    }

    JacksonModule setDefaultVisibility(String defaultVisibility) {
      deserializer.setDefaultVisibility(defaultVisibility);
      return this;
    }

    JacksonModule setDefaultButtonLink(String defaultButtonLink) {
      deserializer.setDefaultButtonLink(defaultButtonLink);
      return this;
    }

    JacksonModule setDefaultButtonTitle(String defaultButtonTitle) {
      deserializer.setDefaultButtonTitle(defaultButtonTitle);
      return this;
    }

    JacksonModule setDefaultIsFeatured(boolean defaultIsFeatured) {
      deserializer.setDefaultIsFeatured(defaultIsFeatured);
      return this;
    }

    JacksonModule setDefaultFeaturedFeatures(List<Feature> defaultFeaturedFeatures) {
      deserializer.setDefaultFeaturedFeatures(defaultFeaturedFeatures);
      return this;
    }
  }

  /**
   * Defaults that are never set keep Java's field defaults: null for objects, 0.0 for lat and lng,
   * and false for the two flags. Those values then appear in any card whose JSON omits the field.
   */
  static final class JacksonDeserializer extends StdDeserializer<EventCard> {
    private String defaultName;
    private LocalDate defaultStartDate;
    private LocalDate defaultEndDate;
    private String defaultVenue;
    private String defaultAddress;
    private String defaultAbout;
    private Image defaultBanner;
    private Image defaultCover;
    private Image defaultIcon;
    private double defaultLat;
    private double defaultLng;
    private Appearance.HeaderType defaultHeader;
    private boolean defaultCodeRequired;
    private String defaultVisibility;
    private String defaultButtonLink;
    private String defaultButtonTitle;
    private boolean defaultIsFeatured;
    private List<Feature> defaultFeaturedFeatures;

    JacksonDeserializer() {
      super(EventCard.class);
    }

    /**
     * The setters change this instance in place and return it for chaining. A change applies to
     * every deserialize call that starts after it.
     */
    JacksonDeserializer setDefaultName(String defaultName) {
      this.defaultName = defaultName;
      return this;
    }

    JacksonDeserializer setDefaultStartDate(LocalDate defaultStartDate) {
      this.defaultStartDate = defaultStartDate;
      return this;
    }

    JacksonDeserializer setDefaultEndDate(LocalDate defaultEndDate) {
      this.defaultEndDate = defaultEndDate;
      return this;
    }

    JacksonDeserializer setDefaultVenue(String defaultVenue) {
      this.defaultVenue = defaultVenue;
      return this;
    }

    JacksonDeserializer setDefaultAddress(String defaultAddress) {
      this.defaultAddress = defaultAddress;
      return this;
    }

    JacksonDeserializer setDefaultAbout(String defaultAbout) {
      this.defaultAbout = defaultAbout;
      return this;
    }

    JacksonDeserializer setDefaultBanner(Image defaultBanner) {
      this.defaultBanner = defaultBanner;
      return this;
    }

    JacksonDeserializer setDefaultCover(Image defaultCover) {
      this.defaultCover = defaultCover;
      return this;
    }

    JacksonDeserializer setDefaultIcon(Image defaultIcon) {
      this.defaultIcon = defaultIcon;
      return this;
    }

    JacksonDeserializer setDefaultLat(double defaultLat) {
      this.defaultLat = defaultLat;
      return this;
    }

    JacksonDeserializer setDefaultLng(double defaultLng) {
      this.defaultLng = defaultLng;
      return this;
    }

    JacksonDeserializer setDefaultHeader(Appearance.HeaderType defaultHeader) {
      this.defaultHeader = defaultHeader;
      return this;
    }

    JacksonDeserializer setDefaultCodeRequired(boolean defaultCodeRequired) {
      this.defaultCodeRequired = defaultCodeRequired;
      return this;
    }

    JacksonDeserializer setDefaultVisibility(String defaultVisibility) {
      this.defaultVisibility = defaultVisibility;
      return this;
    }

    JacksonDeserializer setDefaultButtonLink(String defaultButtonLink) {
      this.defaultButtonLink = defaultButtonLink;
      return this;
    }

    JacksonDeserializer setDefaultButtonTitle(String defaultButtonTitle) {
      this.defaultButtonTitle = defaultButtonTitle;
      return this;
    }

    JacksonDeserializer setDefaultIsFeatured(boolean defaultIsFeatured) {
      this.defaultIsFeatured = defaultIsFeatured;
      return this;
    }

    JacksonDeserializer setDefaultFeaturedFeatures(List<Feature> defaultFeaturedFeatures) {
      this.defaultFeaturedFeatures = defaultFeaturedFeatures;
      return this;
    }

    /**
     * Reads one JSON object into an EventCard. Missing fields keep their defaults and unknown
     * fields are skipped. A field that appears twice takes its later value, because each read
     * overwrites the local. Example: {"name":"A","extra":{"x":1},"lat":2.5} gives name "A", lat
     * 2.5, and the defaults for every other value.
     */
    @Override
    public EventCard deserialize(final JsonParser jp, final DeserializationContext ctxt)
        throws IOException, JsonProcessingException {
      // The method accepts being called either on START_OBJECT or already on the first field name.
      // Stepping past START_OBJECT leaves the parser on the first FIELD_NAME, or on END_OBJECT for
      // {}, which ends the loop at once.
      if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
        jp.nextToken();
      }

      // Each local starts from its configured default, so a field absent from the JSON still has a
      // value when the card is built.
      String name__value = defaultName;
      LocalDate startDate__value = defaultStartDate;
      LocalDate endDate__value = defaultEndDate;
      String venue__value = defaultVenue;
      String address__value = defaultAddress;
      String about__value = defaultAbout;
      Image banner__value = defaultBanner;
      Image cover__value = defaultCover;
      Image icon__value = defaultIcon;
      double lat__value = defaultLat;
      double lng__value = defaultLng;
      Appearance.HeaderType header__value = defaultHeader;
      boolean codeRequired__value = defaultCodeRequired;
      String visibility__value = defaultVisibility;
      String buttonLink__value = defaultButtonLink;
      String buttonTitle__value = defaultButtonTitle;
      boolean isFeatured__value = defaultIsFeatured;
      List<Feature> featuredFeatures__value = defaultFeaturedFeatures;
      // Each pass begins on a FIELD_NAME. The value readers leave the parser on the value's last
      // token, so the nextToken in the loop header moves on to the next field name or to the
      // closing END_OBJECT.
      for (; jp.getCurrentToken() != JsonToken.END_OBJECT; jp.nextToken()) {
        // The name is read while the parser is still on the FIELD_NAME token. It is also used as
        // the path element if reading the value fails.
        final String fieldName = jp.getCurrentName();
        try {

          // Moves onto the value token, which readValueAs and the primitive parsers expect as
          // their starting point.
          jp.nextToken();
          if (fieldName.equals("name")) {
            name__value = jp.readValueAs(String.class);
            continue;
          }

          if (fieldName.equals("startDate")) {
            startDate__value = jp.readValueAs(LocalDate.class);
            continue;
          }

          if (fieldName.equals("endDate")) {
            endDate__value = jp.readValueAs(LocalDate.class);
            continue;
          }

          if (fieldName.equals("venue")) {
            venue__value = jp.readValueAs(String.class);
            continue;
          }

          if (fieldName.equals("address")) {
            address__value = jp.readValueAs(String.class);
            continue;
          }

          if (fieldName.equals("about")) {
            about__value = jp.readValueAs(String.class);
            continue;
          }

          if (fieldName.equals("banner")) {
            banner__value = jp.readValueAs(Image.class);
            continue;
          }

          if (fieldName.equals("cover")) {
            cover__value = jp.readValueAs(Image.class);
            continue;
          }

          if (fieldName.equals("icon")) {
            icon__value = jp.readValueAs(Image.class);
            continue;
          }

          if (fieldName.equals("lat")) {
            // Uses StdDeserializer's primitive helper, which yields a double directly rather than
            // a boxed value from readValueAs.
            lat__value = _parseDoublePrimitive(jp, ctxt);
            continue;
          }

          if (fieldName.equals("lng")) {
            lng__value = _parseDoublePrimitive(jp, ctxt);
            continue;
          }

          if (fieldName.equals("header")) {
            header__value = jp.readValueAs(Appearance.HeaderType.class);
            continue;
          }

          if (fieldName.equals("codeRequired")) {
            codeRequired__value = _parseBooleanPrimitive(jp, ctxt);
            continue;
          }

          if (fieldName.equals("visibility")) {
            visibility__value = jp.readValueAs(String.class);
            continue;
          }

          if (fieldName.equals("buttonLink")) {
            buttonLink__value = jp.readValueAs(String.class);
            continue;
          }

          if (fieldName.equals("buttonTitle")) {
            buttonTitle__value = jp.readValueAs(String.class);
            continue;
          }

          if (fieldName.equals("isFeatured")) {
            isFeatured__value = _parseBooleanPrimitive(jp, ctxt);
            continue;
          }

          if (fieldName.equals("featuredFeatures")) {
            // The anonymous TypeReference keeps the List<Feature> element type, so each element is
            // bound as a Feature rather than a generic map.
            featuredFeatures__value = jp.readValueAs(new TypeReference<List<Feature>>() {});
            continue;
          }

          // For an unmatched field whose value is an object or array, skipChildren jumps to its
          // closing token so that the loop's nextToken lands on the next field. For a scalar value
          // it does nothing, because the parser is already on the value's last token.
          jp.skipChildren();
        } catch (Exception e) {
          // Any failure, including one from a nested reader, is rethrown as a JsonMappingException
          // whose path names EventCard and this field. For example, a bad "startDate" is reported
          // at that field.
          throw JsonMappingException.wrapWithPath(e, EventCard.class, fieldName);
        }
      }

      // Builds the card from the eighteen locals in constructor order. Swapping two arguments of
      // the same type, such as venue and address, would still compile but would mix the fields.
      return new AutoValue_EventCard(name__value, startDate__value, endDate__value, venue__value, address__value, about__value, banner__value, cover__value, icon__value, lat__value, lng__value, header__value, codeRequired__value, visibility__value, buttonLink__value, buttonTitle__value, isFeatured__value, featuredFeatures__value);
    }
  }

  /**
   * Writes a property for every EventCard field, in the order name through featuredFeatures. A
   * field name is written unconditionally, so no property is dropped when its value is null.
   */
  static final class JacksonSerializer extends JsonSerializer<EventCard> {
    @Override
    public void serialize(
        final EventCard o,
        final JsonGenerator jsonGenerator,
        final SerializerProvider provider)
        throws IOException, JsonProcessingException {
      // Plain serialization is the typed path with no type serializer, which makes
      // serializeWithType write an ordinary object.
      serializeWithType(o, jsonGenerator, provider, null);
    }

    @Override
    public void serializeWithType(
        final EventCard o,
        final JsonGenerator jsonGenerator,
        final SerializerProvider provider,
        final TypeSerializer serializer)
        throws IOException, JsonProcessingException {
      // When polymorphic type handling is active, the type serializer opens the object and adds
      // its type id; otherwise a bare START_OBJECT is written. The closing step below makes the
      // same choice, so the opening and closing always match.
      if (serializer != null) {
        serializer.writeTypePrefixForObject(o, jsonGenerator, EventCard.class);
      } else {
        jsonGenerator.writeStartObject();
      }

      // Updated before each property so that the catch block can report which field was being
      // written when something failed.
      String fieldName = null;
      try {
        fieldName = "name";
        jsonGenerator.writeFieldName("name");
        jsonGenerator.writeString(o.name());

        fieldName = "startDate";
        jsonGenerator.writeFieldName("startDate");
        jsonGenerator.writeObject(o.startDate());

        fieldName = "endDate";
        jsonGenerator.writeFieldName("endDate");
        jsonGenerator.writeObject(o.endDate());

        fieldName = "venue";
        jsonGenerator.writeFieldName("venue");
        jsonGenerator.writeString(o.venue());

        fieldName = "address";
        jsonGenerator.writeFieldName("address");
        jsonGenerator.writeString(o.address());

        fieldName = "about";
        jsonGenerator.writeFieldName("about");
        jsonGenerator.writeString(o.about());

        fieldName = "banner";
        jsonGenerator.writeFieldName("banner");
        jsonGenerator.writeObject(o.banner());

        fieldName = "cover";
        jsonGenerator.writeFieldName("cover");
        jsonGenerator.writeObject(o.cover());

        fieldName = "icon";
        jsonGenerator.writeFieldName("icon");
        jsonGenerator.writeObject(o.icon());

        fieldName = "lat";
        jsonGenerator.writeFieldName("lat");
        // lat and lng are boxed and passed to writeObject, unlike the two flags, which go straight
        // to writeBoolean.
        jsonGenerator.writeObject(o.lat());

        fieldName = "lng";
        jsonGenerator.writeFieldName("lng");
        jsonGenerator.writeObject(o.lng());

        fieldName = "header";
        jsonGenerator.writeFieldName("header");
        jsonGenerator.writeObject(o.header());

        fieldName = "codeRequired";
        jsonGenerator.writeFieldName("codeRequired");
        jsonGenerator.writeBoolean(o.codeRequired());

        fieldName = "visibility";
        jsonGenerator.writeFieldName("visibility");
        jsonGenerator.writeString(o.visibility());

        fieldName = "buttonLink";
        jsonGenerator.writeFieldName("buttonLink");
        jsonGenerator.writeString(o.buttonLink());

        fieldName = "buttonTitle";
        jsonGenerator.writeFieldName("buttonTitle");
        jsonGenerator.writeString(o.buttonTitle());

        fieldName = "isFeatured";
        jsonGenerator.writeFieldName("isFeatured");
        jsonGenerator.writeBoolean(o.isFeatured());

        fieldName = "featuredFeatures";
        jsonGenerator.writeFieldName("featuredFeatures");
        jsonGenerator.writeObject(o.featuredFeatures());

      } catch (Exception e) {
        // Rethrows with the card and the field name set just before the failing write, so the
        // error path points at that property.
        throw JsonMappingException.wrapWithPath(e, o, fieldName);
      }

      // Closes the object the same way it was opened above. A type suffix without its prefix, or a
      // prefix without its suffix, would produce malformed output.
      if (serializer != null) {
        serializer.writeTypeSuffixForObject(o, jsonGenerator);
      } else {
        jsonGenerator.writeEndObject();
      }
    }
  }
}

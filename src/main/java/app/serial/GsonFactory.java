package app.serial;

import app.serial.read.FavoriteDeserializer;
import app.serial.read.FlightDeserializer;
import app.serial.read.ServerPlaceSuggestsDeserializer;
import app.serial.write.FavoriteSerializer;
import app.serial.write.FlightSerializer;

import com.google.gson.DefaultDateTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import m.f.c.e0.z.q_2;

import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggests;
import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.Flight;

/**
 * Builds the app's Gson with hand-written adapters for suggests, flights and favorites.
 */
public final class GsonFactory extends Lambda implements Function0 {

  public static final GsonFactory instance = new GsonFactory();

  public GsonFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapter(ServerPlaceSuggests.class,
        new ServerPlaceSuggestsDeserializer());
    builder.registerTypeAdapter(Flight.class,
        new FlightDeserializer());
    builder.registerTypeAdapter(Favorite.class,
        new FavoriteDeserializer());
    // Flight and Favorite each get two entries, one per direction. After the reversal below, the
    // serializer entry is consulted first. It has no deserializer, so Gson hands reads on to the
    // next matching factory, which is the deserializer.
    builder.registerTypeAdapter(Flight.class,
        new FlightSerializer());
    builder.registerTypeAdapter(Favorite.class,
        new FavoriteSerializer());

    // builds the Gson instance the way GsonBuilder.create() does
    int size = builder.factories.size();
    // The extra 3 slots hold the date factories added below. For example, 5 registrations and no
    // hierarchy adapters give capacity 8.
    int capacity = builder.hierarchyFactories.size() + size + 3;
    ArrayList factories = new ArrayList<>(capacity);
    factories.addAll(builder.factories);
    // Reversed so the latest registration for a type is found first. Hierarchy factories follow,
    // so exact-type adapters win over them.
    Collections.reverse(factories);
    List hierarchyFactories = builder.hierarchyFactories;
    ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
    Collections.reverse(reversedHierarchyFactories);
    factories.addAll(reversedHierarchyFactories);
    int dateStyle = builder.dateStyle;
    int timeStyle = builder.timeStyle;
    // 2 is DateFormat.DEFAULT
    if (dateStyle != 2 && timeStyle != 2) {
      DefaultDateTypeAdapter dateAdapter = new DefaultDateTypeAdapter(Date.class, dateStyle, timeStyle);
      DefaultDateTypeAdapter timestampAdapter = new DefaultDateTypeAdapter(Timestamp.class, dateStyle, timeStyle);
      DefaultDateTypeAdapter sqlDateAdapter = new DefaultDateTypeAdapter(java.sql.Date.class, dateStyle, timeStyle);
      // reading this field initializes TypeAdapters
      TypeAdapter<Class> classAdapter = TypeAdapters.CLASS;
      factories.add(new q_2(Date.class, dateAdapter));
      factories.add(new q_2(Timestamp.class, timestampAdapter));
      factories.add(new q_2(java.sql.Date.class, sqlDateAdapter));
    }
    // The literal false options are fixed here whatever the builder holds.
    return new Gson(builder.excluder, builder.fieldNamingPolicy, builder.instanceCreators, false, false, false,
        builder.escapeHtmlChars, false, false, false, builder.longSerializationPolicy, factories);
  }
}

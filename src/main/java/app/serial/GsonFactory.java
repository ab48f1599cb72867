package app.serial;

import app.serial.read.FavoriteDeserializer;
import app.serial.read.FlightDeserializer;
import app.serial.read.ServerPlaceSuggestsDeserializer;
import app.serial.write.FavoriteSerializer;
import app.serial.write.FlightSerializer;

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
    // Flight and Favorite each get two entries, one per direction. After create() reverses them, the
    // serializer entry is consulted first. It has no deserializer, so Gson hands reads on to the
    // next matching factory, which is the deserializer.
    builder.registerTypeAdapter(Flight.class,
        new FlightSerializer());
    builder.registerTypeAdapter(Favorite.class,
        new FavoriteSerializer());

    return builder.create();
  }
}

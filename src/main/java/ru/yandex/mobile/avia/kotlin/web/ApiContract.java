/*
 * Declares the Retrofit endpoints of the flights API: every call except getSession sends a session
 * string in the X-SESSION header, and getSession is the call that requests a session. Most calls
 * return an Rx Observable of ApiResponse, while the dictionary download returns a plain Call.
 */
package ru.yandex.mobile.avia.kotlin.web;

import java.util.List;

import ru.yandex.mobile.avia.kotlin.web.args.GetSessionArg;
import ru.yandex.mobile.avia.kotlin.web.response.AddFavoriteData;
import ru.yandex.mobile.avia.kotlin.web.response.AddFlightsData;
import ru.yandex.mobile.avia.kotlin.web.response.ApiResponse;
import ru.yandex.mobile.avia.kotlin.web.response.GetFlightsData;
import ru.yandex.mobile.avia.kotlin.web.response.GetSessionData;
import ru.yandex.mobile.avia.persistence.Favorite;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import rx.Observable;

public interface ApiContract {
    @GET("favorite/add/")
    Observable<ApiResponse<AddFavoriteData>> addFavorite(@Header("X-SESSION") String session, @Query("data") String data);

    @GET("flight/add/")
    Observable<ApiResponse<AddFlightsData>> addFlights(@Header("X-SESSION") String session, @Query("flights") String flights);

    @GET("favorite/drop/")
    Observable<ApiResponse<String>> deleteFavorite(@Header("X-SESSION") String session, @Query("key") String key);

    @GET("flight/drop/")
    Observable<ApiResponse<String>> deleteFlight(@Header("X-SESSION") String session, @Query("key") String key);

    @GET("info/por/")
    @Streaming
    Call<ResponseBody> getDictionary(@Header("X-SESSION") String session, @Query("lang") String lang, @Header("If-Modified-Since") String ifModifiedSince);

    /**
     * Same path as getFavorites; key adds a key query parameter, and a null key makes Retrofit
     * omit it.
     */
    @GET("favorite/list/")
    Observable<ApiResponse<List<Favorite>>> getFavorite(@Header("X-SESSION") String session, @Query("key") String key);

    @GET("favorite/list/")
    Observable<ApiResponse<List<Favorite>>> getFavorites(@Header("X-SESSION") String session);

    @GET("flight/list/")
    Observable<ApiResponse<GetFlightsData>> getFlight(@Header("X-SESSION") String session, @Query("key") String key);

    @GET("flight/list/")
    Observable<ApiResponse<GetFlightsData>> getFlights(@Header("X-SESSION") String session);

    /**
     * The leading slash makes this path absolute, so Retrofit resolves it against the host root
     * instead of appending it to the base URL's path.
     */
    @POST("/v2.0/hello/")
    Observable<ApiResponse<GetSessionData>> getSession(@Body GetSessionArg arg);
}

/*
 * Declares the Retrofit GET endpoints of a player API. For each method, the path fixes the script
 * and, where present, the action, and the annotated arguments are appended as query parameters.
 * Each method returns a Call that the caller must execute or enqueue. The listing calls take only
 * a username and password. The two info calls add a numeric id, and getUser targets a separate
 * script with its own parameters.
 */
package com.gs.player.api;

import com.gs.player.adapters.UsuarioResponse;

import java.util.List;

import api.response.Channel;
import api.response.LiveCategory;

import models.CategoryItem;
import model.Movie;
import vod.MovieResponse;

import app.model.Series;
import app.model.SeriesCategory;
import app.model.SeriesInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlayerApi {

    /**
     * Same script but with no action parameter, so the request carries only the credentials and
     * the reply is decoded as an AuthResponse.
     */
    @GET("player_api.php")
    Call<AuthResponse> authenticate(
        @Query("username") String username,
        @Query("password") String password
    );

    @GET("player_api.php?action=get_live_categories")
    Call<List<LiveCategory>> getLiveCategories(
        @Query("username") String username,
        @Query("password") String password
    );

    @GET("player_api.php?action=get_live_streams")
    Call<List<Channel>> getLiveStreams(
        @Query("username") String username,
        @Query("password") String password
    );

    @GET("player_api.php?action=get_vod_categories")
    Call<List<CategoryItem>> getVodCategories(
        @Query("username") String username,
        @Query("password") String password
    );

    @GET("player_api.php?action=get_series_categories")
    Call<List<SeriesCategory>> getSeriesCategories(
        @Query("username") String username,
        @Query("password") String password
    );

    @GET("player_api.php?action=get_vod_streams")
    Call<List<Movie>> getVodStreams(
        @Query("username") String username,
        @Query("password") String password
    );

    /**
     * The int id is sent as vod_id next to the fixed action, so vodId 42 adds vod_id=42 to the
     * request URL.
     */
    @GET("player_api.php?action=get_vod_info")
    Call<MovieResponse> getVodInfo(
        @Query("username") String username,
        @Query("password") String password,
        @Query("vod_id") int vodId
    );

    @GET("player_api.php?action=get_series")
    Call<List<Series>> getSeries(
        @Query("username") String username,
        @Query("password") String password
    );

    @GET("player_api.php?action=get_series_info")
    Call<SeriesInfo> getSeriesInfo(
        @Query("username") String username,
        @Query("password") String password,
        @Query("series_id") int seriesId
    );

    /**
     * Calls obter_usuario.php instead of player_api.php and sends server, device and user
     * identifiers rather than a password.
     */
    @GET("obter_usuario.php")
    Call<UsuarioResponse> getUser(
        @Query("servidor") String servidor,
        @Query("device_id") String deviceId,
        @Query("usuario") String usuario
    );
}

/*
 * Declares a single Retrofit GET against xmltv.php that sends username and password as query
 * parameters and decodes the reply into an EpgResponse.
 */
package com.gs.player.api;

import com.gs.player.epg.EpgResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XmlTvApi {

    /**
     * Companion refers to the one XmlTvApiInstance built in the nested class, which has nothing
     * but a private constructor.
     */
    XmlTvApiInstance Companion = XmlTvApiInstance.$$INSTANCE;

    @GET("xmltv.php")
    Call<EpgResponse> getEpg(
            @Query("username") String username,
            @Query("password") String password
    );

    final class XmlTvApiInstance {
        static final XmlTvApiInstance $$INSTANCE = new XmlTvApiInstance();
        private XmlTvApiInstance() {}
    }
}

/*
 * Retrofit API that sends a GET to the base URL itself, with type and version as query parameters.
 */
package com.lib.request.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NodeService {
    @GET(".")
    Call<ResponseBody> getNodeInfo(@Query("type") String type, @Query("version") String version);
}

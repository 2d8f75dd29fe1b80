package com.lib.request.services;

import i9.z0_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NodeService {
    /**
     * "." resolves to the base URL itself; Retrofit omits a query parameter whose value is null.
     */
    @GET(".")
    Call<z0_2> getNodeInfo(@Query("type") String type, @Query("version") String version);
}

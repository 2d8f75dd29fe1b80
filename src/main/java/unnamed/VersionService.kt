package unnamed

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Retrofit service for version queries and requests to full urls. */
interface VersionService {
    /** Sends a version query to the base url. */
    @GET(".")
    fun queryVersion(
        @Query("type") type: String,
        @Query("version") versionName: String,
    ): Call<VersionResponse>

    /**
     * Requests the given absolute url instead of the base url.
     */
    @GET
    fun fetchUrl(@Url url: String): Call<VersionResponse>

    /**
     * Streams the body rather than buffering it in memory.
     */
    @Streaming
    @GET
    fun fetchStreamingUrl(@Url url: String): Call<VersionResponse>
}

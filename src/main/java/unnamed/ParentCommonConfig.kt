package unnamed

/**
 * Common configuration parameters provided by the parent.
 *
 * @param noFillUrls the no-fill urls.
 * @param refreshIntervalInSeconds the refresh interval, in seconds.
 * @param gwsQueryId the query id.
 * @param responseInfoExtras extra response information.
 */
data class ParentCommonConfig(
  @field:JsonName("nofill_urls") val noFillUrls: List<String>,
  @field:JsonName("refresh_interval") val refreshIntervalInSeconds: Long,
  @field:JsonName("gws_query_id") val gwsQueryId: String,
  @field:JsonName("response_info_extras") val responseInfoExtras: JsonDict,
)

/*
 * Holds one client request's fields, which Gson reads and writes under the snake_case names in the
 * annotations, and gives the class value equality over all eight properties.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ClientRequestData(
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("post_body")
        var postBody: String? = null,
        @SerializedName("error")
        var error: String? = null,
        @SerializedName("cookies_include")
        var cookiesInclude: Boolean? = null,
        @SerializedName("request_id")
        var requestId: String? = null,
        @SerializedName("c_params")
        var cParams: String? = null
) {

    /**
     * signals and params are declared in the body, not the constructor, so they can only be set
     * after construction, yet equals, hashCode and toString still include them.
     */
    @SerializedName("signals")
    var signals: AdRequestParams? = null

    @SerializedName("params")
    var params: String? = null

    /**
     * Two instances are equal only when every one of the eight properties matches by ==, so two
     * nulls count as equal and signals is compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is ClientRequestData)
            return false

        if (signals != other.signals)
            return false

        if (url != other.url)
            return false

        if (postBody != other.postBody)
            return false

        if (error != other.error)
            return false

        if (cookiesInclude != other.cookiesInclude)
            return false

        if (requestId != other.requestId)
            return false

        if (params != other.params)
            return false

        if (cParams != other.cParams)
            return false

        return true
    }

    /**
     * Combines the same eight fields as equals, in a fixed order with multiplier 31 and null taken
     * as 0, so equal objects hash alike; with every field null the result is 0.
     */
    override fun hashCode(): Int {
        var result: Int = signals?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (postBody?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (cookiesInclude?.hashCode() ?: 0)
        result = 31 * result + (requestId?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (cParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClientRequestBuildingData(signals=$signals, url=$url, postBody=$postBody, " +
                "error=$error, cookiesInclude=$cookiesInclude, requestId=$requestId, params=$params, " +
                "cParams=$cParams)"
    }
}

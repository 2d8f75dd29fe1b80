/*
 * Interceptor that lets the request proceed unchanged, then swaps the response body for a
 * RequestTag. The tag carries the request's URL string, the default TagHolder and the original
 * body; everything else is copied by newBuilder, so only the body differs.
 */
package unnamed;

public final class RequestInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) {
        // The chain is cast to RealChain, so any other Chain implementation fails here with
        // ClassCastException.
        Request interceptedRequest = ((RealChain) chain).request;
        Response originalResponse = ((RealChain) chain).proceed(interceptedRequest);
        ResponseBuilder responseBuilder = originalResponse.newBuilder();
        RequestTag tag = new RequestTag();
        tag.url = interceptedRequest.url.urlString;
        tag.holder = TagHolder.DEFAULT;
        tag.body = originalResponse.body;
        responseBuilder.body = tag;
        return responseBuilder.build();
    }
}

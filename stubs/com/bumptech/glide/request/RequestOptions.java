// Stand-in for Glide's RequestOptions: options built apart from a request and applied to it with
// RequestBuilder.apply(options).
package com.bumptech.glide.request;

/**
 * Glide's static factory methods are not here, so options start empty and are built only through
 * the setters.
 */
public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}

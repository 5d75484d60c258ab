// Stands in for RxHttp's cache mode enum (rxhttp.wrapper.cahce.CacheMode, the library's own spelling of the
// package): how a request uses the cache folder set by RxHttpPlugins.setCache.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Network first; a success is stored, and an IO failure is answered from the stored copy. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}

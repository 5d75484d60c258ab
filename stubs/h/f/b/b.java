// Stands in for RxHttp's cache mode enum (h.f.b.b): how a request uses the cache folder set by h.e_2.h.
package h.f.b;

public enum b {
    /** Network first; a success is stored, and an IO failure is answered from the stored copy. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}

// Stands in for RxHttp's cache mode enum (h.f.b.b): how a request uses the cache folder set by h.e_2.h.
package h.f.b;

public enum b {
    /** Network only; nothing is stored or read. The mode until h.e_2.h sets another. */
    ONLY_NETWORK,
    /** Network first; a success is stored, and an IO failure is answered from the stored copy. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}

// Stand-in for NoHttp's rest.CacheMode (library not served). The stand-in keeps no cache, so every
// mode requests the network.
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    ONLY_REQUEST_NETWORK
}

// Stand-in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: the HTTP methods the app uses.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}

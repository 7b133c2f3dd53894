// Stand-in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: creates requests and the
// queue that runs them over HttpURLConnection.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class NoHttp {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Before initialize this returns null; NoHttp itself throws when it has not been initialized.
     */
    public static Context getContext() {
        return sContext;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    public static Request<JSONObject> createJsonObjectRequest(String url, RequestMethod method) {
        return new Request<JSONObject>(url, method) {
            @Override
            public JSONObject parseResponse(String body) throws JSONException {
                return new JSONObject(body);
            }
        };
    }
}

/*
 * A Volley JSON request that PUTs a body and carries the two auth tokens as the lunaAuth and
 * lunaBackgroundAuth headers, along with JSON accept and content-type headers. The parsed response
 * goes to the listener and failures go to the error listener. The url and body fields keep the
 * values passed in, and the same values are also given to the superclass.
 */
package luna.ips;

import com.android.volley.Response;

import java.util.Map;

import com.android.volley.toolbox.JsonObjectRequest;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.json.JSONObject;


public final class LunaJsonRequest extends JsonObjectRequest {

    public final String authToken;
    public final String backgroundAuthToken;
    public final JSONObject body;
    public final String url;

    public LunaJsonRequest(String str, JSONObject jSONObject, String str2, String str3, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // 2 is the PUT request method
        super(2, str, jSONObject, listener, errorListener);
        this.url = str;
        this.body = jSONObject;
        this.authToken = str2;
        this.backgroundAuthToken = str3;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returning this map replaces Volley's default headers for the request. A fresh mutable
        // map is built on each call from the tokens fixed at construction.
        return MapsKt.mutableMapOf(TuplesKt.to("accept", "application/json; charset=UTF-8"), TuplesKt.to("content-type", "application/json; charset=UTF-8"), TuplesKt.to("lunaAuth", authToken), TuplesKt.to("lunaBackgroundAuth", backgroundAuthToken));
    }
}

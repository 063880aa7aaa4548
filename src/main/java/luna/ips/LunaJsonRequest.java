package luna.ips;

import com.android.volley.Response;

import java.util.Map;

import kotlin.collections.a_2;

import org.json.JSONObject;

import requests.JsonBodyRequest;

import tuples.Tuples;

/**
 * PUT request with a JSON body, carrying both auth tokens as headers.
 */
public final class LunaJsonRequest extends JsonBodyRequest {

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
        // The tokens travel only in the lunaAuth and lunaBackgroundAuth headers, not in the body.
        // The map is rebuilt on each call.
        return a_2.i(Tuples.pair("accept", "application/json; charset=UTF-8"), Tuples.pair("content-type", "application/json; charset=UTF-8"), Tuples.pair("lunaAuth", authToken), Tuples.pair("lunaBackgroundAuth", backgroundAuthToken));
    }
}

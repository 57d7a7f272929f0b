/*
 * Reports a pending reward when the task runs. run() takes the object from b(). If that object is
 * non-null, run() builds a JSON body and passes it to a(...) with a callback that sends the error
 * code to a(int) on failure and the response to b(JSONObject) on success. When b() returns null,
 * run() calls c() instead and sends no request.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public abstract class z
        extends ab {
    protected z(String tag, com.applovin.impl.sdk.o sdk) {
        super(tag, sdk);
    }

    /**
     * Starts from the body that i() returns and puts the reward's b() string under "result".
     * "params" is added only when the reward's a() map is non-null.
     */
    private JSONObject a(com.applovin.impl.sdk.b.c reward) {
        JSONObject requestBody = i();
        JsonUtils.putString(requestBody, "result", reward.b());
        Map<String, String> params = reward.a();
        if (params != null) {
            JsonUtils.putJSONObject(requestBody, "params", new JSONObject(params));
        }
        return requestBody;
    }

    protected abstract com.applovin.impl.sdk.b.c b();

    protected abstract void b(JSONObject response);

    protected abstract void c();

    @Override
    protected int h() {
        return f.a(com.applovin.impl.sdk.c.b.bI).intValue();
    }

    @Override
    public void run() {
        com.applovin.impl.sdk.b.c reward = b();
        if (reward != null) {
            if (com.applovin.impl.sdk.x.a()) {
                h.b(g_4, "Reporting pending reward: " + reward + "...");
            }
            a(a(reward), new com.applovin.impl.sdk.network.b.d<JSONObject>() {
                @Override
                public void a(int errorCode, String errorMessage, JSONObject response) {
                    z.this.a(errorCode);
                }

                @Override
                public void a(JSONObject response, int statusCode) {
                    z.this.b(response);
                }
            });
            return;
        }
        if (com.applovin.impl.sdk.x.a()) {
            h.e(g_4, "Pending reward not found");
        }
        c();
    }
}

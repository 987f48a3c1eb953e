/*
 * Turns the raw body from AppCallback's onSuccess into a T with Gson and passes both to the
 * three-argument onSuccess. A parse error is routed to onFailure, with the same status code,
 * instead.
 */
package com.app.callback;

import com.app.net.AppCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Parses the response body with Gson into T. A body that does not parse counts as a failure.
 */
public abstract class JsonCallback<T> extends AppCallback {

    private final Class<T> type;

    public JsonCallback(Class<T> type) {
        this.type = type;
    }

    @Override
    public void onSuccess(String response, int code) {
        T result;
        try {
            // A new Gson is created for each response; malformed JSON surfaces as a
            // JsonParseException subclass and is caught below.
            result = new Gson().fromJson(response, type);
        } catch (JsonParseException e) {
            onFailure(e.getMessage(), code);
            return;
        }
        onSuccess(response, result, code);
    }

    public abstract void onSuccess(String response, T result, int code);
}

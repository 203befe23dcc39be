package com.melvarex.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model object read from and written to server JSON.
 */
public interface JSONParcelable {

    void fillObjectFromJSON(JSONObject json) throws JSONException;

    JSONObject parseToJSON();
}

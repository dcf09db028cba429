// Stand-in for the Baidu map SDK's CloudRgcResult, which no registry serves: the reply's status and its JSON.
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudRgcResult {
    public int status;
    public JSONObject json;

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
        this.json = json;
    }
}

/*
 * Parses the server's JSON envelope. Ids, request time and check sum come from the top level;
 * code, data and extra come from inside result_data. Both parse methods give null instead of
 * throwing: on null input, on text that is not JSON, or when result_data has no result_code
 * object. Only data and the result code have getters.
 */
package com.hn.client.api;

import org.json.JSONObject;

public class ServerResponse {

    private String rawJson;

    private String requestId;
    private String responseId;
    private long requestTime;
    private int resultCode;
    private JSONObject data;
    private JSONObject extra;
    private String checkSum;

    public static ServerResponse parse(JSONObject json) {
        ServerResponse response = null;
        if (json != null) {
            try {
                response = new ServerResponse();
                response.rawJson = json.toString();
                // optString with a null fallback leaves the field null when the key is missing.
                response.requestId = json.optString("request_id", null);
                response.responseId = json.optString("response_id", null);
                // Gives 0 when request_time is missing or is not a number.
                response.requestTime = json.optLong("request_time", 0);
                JSONObject resultData = json.optJSONObject("result_data");
                // Without result_data, resultCode stays 0 and data and extra stay null, and the
                // parse still succeeds.
                if (resultData != null) {
                    // getJSONObject throws when result_code is missing or is not an object. The
                    // catch then throws away the partly filled response and returns null.
                    JSONObject code = resultData.getJSONObject("result_code");
                    // A result_code object without a code gives -1, which tells it apart from the
                    // 0 left when result_data is absent.
                    response.resultCode = code.optInt("code", -1);
                    response.data = resultData.optJSONObject("data");
                    response.extra = resultData.optJSONObject("extra");
                }
                response.checkSum = json.optString("check_sum");
            } catch (Exception ex) {
                ex.printStackTrace();
                response = null;
            }
        }
        return response;
    }

    public static ServerResponse parseString(String jsonString) {
        ServerResponse response = null;
        if (jsonString != null) {
            JSONObject json = null;
            try {
                // A malformed string throws here and is caught, so response stays null.
                json = new JSONObject(jsonString);
                response = parse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    public JSONObject getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }
}

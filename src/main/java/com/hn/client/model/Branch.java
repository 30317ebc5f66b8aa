/*
 * Builds a branch record from a JSON object. Required keys are read with getString and optional
 * ones with defaults. If any step throws, the exception is logged and null is returned instead of
 * a partly filled object.
 */
package com.hn.client.model;

import org.json.JSONObject;

import com.hn.util.ExceptionUtils;

public class Branch {

    private String id;

    private String name;

    private String iconId;

    private String iconUrl;

    private String address;

    private double longitude;

    private double latitude;

    private String serviceLines;

    private String contactName;

    private String contactPhone;

    public static Branch fromJson(JSONObject json) {
        try {
            Branch branch = new Branch();
            branch.id = json.getString("id");
            branch.name = json.getString("name");
            // icon_id and service_lines may be absent, and they are then left null.
            branch.iconId = json.optString("icon_id", null);
            branch.iconUrl = json.getString("icon_url");
            branch.address = json.getString("address");
            // A missing or non-numeric longitude or latitude becomes -1.
            branch.longitude = json.optDouble("longitude", -1);
            branch.latitude = json.optDouble("latitude", -1);
            branch.serviceLines = json.optString("service_lines", null);
            // The contact phone comes from the key contact_phonenumber, not contact_phone.
            branch.contactName = json.getString("contact_name");
            branch.contactPhone = json.getString("contact_phonenumber");
            return branch;
        } catch (Exception ex) {
            ExceptionUtils.printException(ex);
        }

        return null;
    }
}

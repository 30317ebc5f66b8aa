/*
 * Holds one order read from JSON: serial number, creation time, consignor name and phone, line,
 * and a flag saying whether receipt can be confirmed. fromJson logs the exception and returns null
 * if any required key is absent or cannot be converted.
 */
package com.hn.client.model;

import org.json.JSONObject;

import com.hn.util.ExceptionUtils;

public class HandlingOrder {

    private String id;

    private String sn;

    private long createdTime;

    private String consignorName;

    private String consignorPhone;

    private String line;

    private boolean canConfirmReceive;

    public boolean canConfirmReceive() {
        return this.canConfirmReceive;
    }

    public static HandlingOrder fromJson(JSONObject json) {
        try {
            HandlingOrder order = new HandlingOrder();
            order.id = json.getString("id");
            order.sn = json.getString("sn");
            // getLong throws if created_time is absent or not convertible to a long, which sends
            // parsing to the catch.
            order.createdTime = json.getLong("created_time");
            order.consignorName = json.getString("consignor_name");
            order.consignorPhone = json.getString("consignor_phonenumber");
            order.line = json.getString("line");
            // The flag arrives as an integer. Any non-zero value gives true, so 2 gives true, and
            // an absent key counts as 0, which gives false.
            order.canConfirmReceive = json.optInt("can_confirm_receive", 0) != 0;
            return order;
        } catch (Exception ex) {
            ExceptionUtils.printException(ex);
        }

        return null;
    }

    public String getSn() {
        return sn;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public String getConsignorPhone() {
        return consignorPhone;
    }

    public String getLine() {
        return line;
    }
}

/*
 * Holds one order list row read from JSON: serial number, creation time, consignor name and phone,
 * line, grade and remark. fromJson logs the exception and returns null if any required key is
 * absent or cannot be converted.
 */
package com.hn.client.model;

import org.json.JSONObject;

import com.hn.util.ExceptionUtils;

public class OrderItem {

    private String id;

    private String sn;

    private long createdTime;

    private String consignorName;

    private String consignorPhone;

    private String line;

    private int grade;

    private String remark;

    public static OrderItem fromJson(JSONObject json) {
        try {
            // The keys read first are required, and any failure among them makes the whole item
            // null.
            OrderItem order = new OrderItem();
            order.id = json.getString("id");
            order.sn = json.getString("sn");
            order.createdTime = json.getLong("created_time");
            order.consignorName = json.getString("consignor_name");
            order.consignorPhone = json.getString("consignor_phonenumber");
            order.line = json.getString("line");
            // grade becomes 0 when it is absent or not an integer. remark stays null when it is
            // absent.
            order.grade = json.optInt("grade", 0);
            order.remark = json.optString("remark", null);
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

    public int getGrade() {
        return grade;
    }
}

/*
 * Parses one page of list results: paging counts, each defaulting to 0, and a data array whose
 * elements are built by the item type's own fromJson. parseItem chooses the parser by comparing
 * the requested class with HandlingOrder, OrderItem and Branch, and any other class yields null.
 * parseList treats a null element as failure.
 */
package com.hn.client.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.hn.util.ExceptionUtils;

public class OrderPage<T> {

    private int total;

    private int totalPage;

    private int currentPage;

    private int pageSize;

    private List<T> list;

    public static <T> OrderPage<T> fromJson(Class<T> dataClass, JSONObject json) {
        try {
            OrderPage<T> page = new OrderPage<>();
            page.total = json.optInt("total", 0);
            page.totalPage = json.optInt("total_page", 0);
            page.currentPage = json.optInt("current_page", 0);
            page.pageSize = json.optInt("page_size", 0);
            // A missing data key throws here and makes the whole page null. A bad element only
            // makes parseList return null, so the page is still returned, with a null list.
            page.list = parseList(dataClass, json.getJSONArray("data"));
            return page;
        } catch (Exception ex) {
            ExceptionUtils.printException(ex);
        }

        return null;
    }

    private static <T> List<T> parseList(Class<T> itemClass, JSONArray dataArray) {
        try {
            int length = dataArray.length();
            List<T> dataList = new ArrayList<>(length);

            for (int index = 0; index < length; ++index) {
                JSONObject itemJson = dataArray.getJSONObject(index);
                T item = parseItem(itemClass, itemJson);

                // Throwing sends a null element to the catch below, so the list becomes null as a
                // whole rather than keeping a gap.
                if (item == null) {
                    throw new NullPointerException();
                }

                dataList.add(item);
            }

            return dataList;
        } catch (Exception ex) {
            ExceptionUtils.printException(ex);
        }

        return null;
    }

    private static <T> T parseItem(Class<T> itemClass, JSONObject itemJson) {
        Object item = null;

        if (itemClass == HandlingOrder.class) {
            item = HandlingOrder.fromJson(itemJson);
        } else if (itemClass == OrderItem.class) {
            item = OrderItem.fromJson(itemJson);
        } else if (itemClass == Branch.class) {
            item = Branch.fromJson(itemJson);
        }

        // Unchecked cast: it matches only because the branch chosen above follows itemClass. An
        // unsupported class returns null, which parseList rejects.
        return (T) item;
    }

    public List<T> getList() {
        return list;
    }
}

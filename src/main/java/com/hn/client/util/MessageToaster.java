/*
 * Shows text in a short Toast through Toast.makeText with LENGTH_SHORT.
 */
package com.hn.client.util;

import android.content.Context;
import android.widget.Toast;

public class MessageToaster {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

package com.hn.app;

import android.app.Activity;

/**
 * The Activity that UIWindowActivity builds on.
 */
public class ActivityBase extends Activity
{
}

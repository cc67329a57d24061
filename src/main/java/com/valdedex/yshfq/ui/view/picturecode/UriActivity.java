/*
 * Declares an empty Activity subclass with no behaviour of its own.
 */
package com.valdedex.yshfq.ui.view.picturecode;

import android.app.Activity;

public class UriActivity extends Activity {
}

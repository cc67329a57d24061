/*
 * Activity that takes all its behavior from the share library's WBShareCallBackActivity and adds
 * nothing.
 */
package com.valdedex.yshfq;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}

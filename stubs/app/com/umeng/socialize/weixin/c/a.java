// Stand-in for Umeng's social service (not served): the base activity of its WeChat callback
// screen, with nothing of its own.
package com.umeng.socialize.weixin.c;

import android.app.Activity;

public class a extends Activity {
}

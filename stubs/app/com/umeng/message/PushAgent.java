// Stand-in for Umeng's push service (not served): it counts app starts for the push console,
// which this stand-in has not, so onAppStart does nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
  private static final PushAgent INSTANCE = new PushAgent();

  public static PushAgent getInstance(Context context) {
    return INSTANCE;
  }

  public void onAppStart() {
  }
}

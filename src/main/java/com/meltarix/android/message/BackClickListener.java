/*
 * Click handler for the message screen's back button that finishes the given MessageActivity,
 * opening TelnoTixMainActivity with a left-push animation first when the activity's refresh flag
 * is set.
 */
package com.meltarix.android.message;

import android.content.Intent;
import android.view.View;

import com.telnotix.hamster.activity.TelnoTixMainActivity;
import com.meltarix.android.qingpin.R;

class BackClickListener
  implements View.OnClickListener
{
  final MessageActivity activity;

  BackClickListener(MessageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Screens opened with refresh set return to TelnoTixMainActivity instead of just closing.
    if (activity.refresh)
    {
      Intent intent = new Intent(activity, TelnoTixMainActivity.class);
      activity.startActivity(intent);
      // Called right after startActivity so the push-left animations apply to that launch.
      activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    activity.finish();
  }
}

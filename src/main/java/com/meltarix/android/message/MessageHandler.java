/*
 * Handles messages that loadPage posts with arg1 1. It stops the list's refresh indicator, then
 * binds a new adapter for the first page, or swaps in displayList and redraws for later pages.
 */
package com.meltarix.android.message;

import android.os.Handler;
import android.os.Message;

import com.telnotix.hamster.adapter.MessageAdapter;

class MessageHandler extends Handler
{
  final MessageActivity activity;

  MessageHandler(MessageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    if (msg.arg1 == 1)
    {
      activity.listView.stopRefresh();
      activity.listView.setRefreshTime();
      // 首次加载时创建适配器，之后保持当前位置刷新
      if (activity.adapter == null)
      {
        activity.adapter = new MessageAdapter(activity, activity.displayList);
        activity.listView.setAdapter(activity.adapter);
        activity.lastCount = activity.adapter.messages.size();
        // On the first load the list scrolls to its last item.
        activity.listView.setSelection(activity.adapter.messages.size() - 1);
      }
      else
      {
        activity.adapter.messages = activity.displayList;
        activity.adapter.notifyDataSetChanged();
        // Example: going from 8 to 16 messages selects index 8, the first row of the added page.
        activity.listView.setSelection(activity.adapter.messages.size() - activity.lastCount);
        activity.lastCount = activity.adapter.messages.size();
      }
    }
  }
}

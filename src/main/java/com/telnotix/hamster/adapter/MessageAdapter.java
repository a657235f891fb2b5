/*
 * Shows push messages as a list in reverse order, so row p reads messages[size - 1 - p]. Each row
 * shows the message content, its time, and a header that is either a formatted date or just the
 * hour and minute, depending on the message's day and on the row above. Tapping a row passes its
 * message to handleAction, which opens the screen named by the message's action. Actions that need
 * a signed-in user are routed to a login or sign-up screen when Session holds no uid. formatTime
 * and pad build the header strings, and formatMonthLabel builds a month label.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.hamster.activity.AccountActivity;
import com.telnotix.hamster.activity.AddressManageActivity;
import com.telnotix.hamster.activity.BannerWebActivity;
import com.telnotix.hamster.activity.ChangePasswordActivity;
import com.telnotix.hamster.activity.CommentActivity;
import com.telnotix.hamster.activity.ConsultActivity;
import com.telnotix.hamster.activity.CustomercenterActivity;
import com.telnotix.hamster.activity.GetCodeActivity;
import com.telnotix.hamster.activity.GoodDetailActivity;
import com.telnotix.hamster.activity.GoodsListActivity;
import com.telnotix.hamster.activity.HelpListActivity;
import com.telnotix.hamster.activity.LanguageActivity;
import com.telnotix.hamster.activity.LastBrowseActivity;
import com.telnotix.hamster.activity.LoginActivity;
import com.telnotix.hamster.activity.MapActivity;
import com.telnotix.hamster.activity.MyCaptureActivity;
import com.telnotix.hamster.activity.MyFindActivity;
import com.telnotix.hamster.activity.MyPurseActivity;
import com.telnotix.hamster.activity.OrderListActivity;
import com.telnotix.hamster.activity.OrderdetailActivity;
import com.telnotix.hamster.activity.SearchActivity;
import com.telnotix.hamster.activity.SettingActivity;
import com.telnotix.hamster.activity.ShoppingCartActivity;
import com.telnotix.hamster.model.Filter;
import com.telnotix.hamster.model.PushMessage;
import com.telnotix.hamster.model.Session;
import com.telnotix.util.LogUtil;
import com.meltarix.android.qingpin.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

public class MessageAdapter extends BaseAdapter {

    /**
     * Parses a message's date and time joined by a space. parse(String) needs only the leading
     * part to match "yyyy-MM-dd HH:mm" and ignores any trailing text.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date now = new Date();
    /**
     * Computed once, when the adapter is created. Rows keep comparing against that day even if the
     * list stays open past midnight.
     */
    String today = dateFormat.format(now);
    Resources resources;
    private Context context;
    /**
     * Public and read directly by getView and the click listeners, so changes show once the rows
     * are redrawn.
     */
    public ArrayList<PushMessage> messages;

    public MessageAdapter(Context context, ArrayList<PushMessage> list) {
        this.context = context;
        this.messages = list;
        resources = context.getResources();
    }

    public int getCount() {
        return messages.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position itself, not the message at that position.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Every index is size - 1 - position, so the last element of messages becomes the top row.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        class MessageViewHolder {
            LinearLayout contentLayout;
            TextView date;
            TextView content;
            TextView time;
        }


        MessageViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MessageViewHolder();
            convertView = View.inflate(context, R.layout.layout_item_message, null);

            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.message_content_layout);
            viewHolder.date = (TextView) convertView.findViewById(R.id.message_date);
            viewHolder.content = (TextView) convertView.findViewById(R.id.message_content);
            viewHolder.time = (TextView) convertView.findViewById(R.id.message_time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageViewHolder) convertView.getTag();
        }
        // Starts at the current time. If parsing fails, it keeps that value and the header then
        // shows the moment the row was bound.
        Calendar dataCal = Calendar.getInstance();

        try {
            // With five messages, row 0 reads index 4 and row 4 reads index 0.
            dataCal.setTime(timeFormat.parse(messages.get(messages.size() - 1 - position).getDate() + " " + messages.get(messages.size() - 1 - position).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        viewHolder.content.setText(messages.get(messages.size() - 1 - position).getContent());
        // The time column shows the whole time text, while the header below may show only its
        // first five characters.
        viewHolder.time.setText(messages.get(messages.size() - 1 - position).getTime());
        // The first row always gets formatTime's full string, and so does any message not dated
        // today, compared as a string with today. A message from today whose date equals the row
        // above it (index size - position, which is row position - 1) shows only its time.
        // Example: two messages from today at rows 0 and 1 give row 0 the date and time, and row 1
        // just "HH:mm".
        if (position == 0) {
            viewHolder.date.setText(formatTime(dataCal));
        } else if (!messages.get(messages.size() - 1 - position).getDate().equals(today)) {
            viewHolder.date.setText(formatTime(dataCal));
        } else if (messages.get(messages.size() - 1 - position).getDate().equals(messages.get(messages.size() - position).getDate())) {
            // substring(0, 5) throws StringIndexOutOfBoundsException when the time text is shorter
            // than five characters.
            viewHolder.date.setText(messages.get(messages.size() - 1 - position).getTime().substring(0, 5));
        } else {
            viewHolder.date.setText(formatTime(dataCal));
        }

        // The index is recomputed when the row is tapped, so the listener reads whatever message
        // then sits at size - 1 - position.
        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleAction(messages.get(messages.size() - 1 - position));
            }
        });
        return convertView;
    }

    /**
     * Matches the action string exactly and case-sensitively. A null or unknown action reaches the
     * final branch and is only logged. The gated branches require a non-null Session with a
     * non-empty uid. Without one, signin opens LoginActivity with no extra, signup opens
     * GetCodeActivity, and every other gated branch opens LoginActivity with the action as its
     * "from" extra.
     */
    private void handleAction(PushMessage pushMessage) {
        if ("discover".equals(pushMessage.getAction())) {
            Intent intent = new Intent(context, MyFindActivity.class);
            context.startActivity(intent);
        } else if ("qrcode".equals(pushMessage.getAction())) {
            Intent intent = new Intent(context, MyCaptureActivity.class);
            intent.putExtra("startType", 1);
            context.startActivity(intent);
        } else if ("qrshare".equals(pushMessage.getAction())) {
            Intent intent = new Intent(context, MyCaptureActivity.class);
            intent.putExtra("startType", 1);
            context.startActivity(intent);
        } else if ("history".equals(pushMessage.getAction())) {
            Intent intent = new Intent(context, LastBrowseActivity.class);
            context.startActivity(intent);
        } else if ("feedback".equals(pushMessage.getAction())) {
            Intent intent = new Intent(context, ConsultActivity.class);
            context.startActivity(intent);
        } else if ("map".equals(pushMessage.getAction())) {
            Intent intent = new Intent(context, MapActivity.class);
            context.startActivity(intent);
        } else if ("message".equals(pushMessage.getAction())) {
            // message actions open nothing
        } else if ("setting".equals(pushMessage.getAction())) {
            Intent intent = new Intent(context, SettingActivity.class);
            context.startActivity(intent);
        } else if ("language".equals(pushMessage.getAction())) {
            Intent intent = new Intent(context, LanguageActivity.class);
            context.startActivity(intent);
        } else if ("webview".equals(pushMessage.getAction())) {
            Intent intent = new Intent(context, BannerWebActivity.class);
            // The message URL is forwarded unchanged, including when it is null.
            intent.putExtra("url", pushMessage.getUrl());
            context.startActivity(intent);
        } else if ("cart".equals(pushMessage.getAction())) {
            Intent intent;
            if (Session.getInstance() != null && !TextUtils.isEmpty(Session.getInstance().getUid())) {
                intent = new Intent(context, ShoppingCartActivity.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, LoginActivity.class);
                intent.putExtra("from", pushMessage.getAction());
                context.startActivity(intent);
            }

        } else if ("search".equals(pushMessage.getAction())) {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.setClass(context, MyFindActivity.class);
            context.startActivity(intent);
        } else if ("help".equals(pushMessage.getAction())) {
            Intent intent = new Intent(context, HelpListActivity.class);
            context.startActivity(intent);
        } else if ("goods_list".equals(pushMessage.getAction())) {
            Intent intent = new Intent(context, GoodsListActivity.class);
            // 先生成filter
            Filter filter = new Filter();
            // Only the category id is set before the filter is serialized.
            filter.setCategoryId(pushMessage.getCategoryId());
            // If serialization throws, the error is printed and GoodsListActivity still starts,
            // just without a filter extra.
            try {
                intent.putExtra("filter", filter.toJson().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            context.startActivity(intent);
        } else if ("goods_comment".equals(pushMessage.getAction())) {
            Intent intent = new Intent(context, CommentActivity.class);
            // This is the only branch that adds FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A non-numeric id throws NumberFormatException.
            intent.putExtra("id", Integer.valueOf(pushMessage.getCommentGoodsId()));
            context.startActivity(intent);
        } else if ("goods_detail".equals(pushMessage.getAction())) {
            Intent intent = new Intent(context, GoodDetailActivity.class);
            // As with the comment id, the goods id must parse as an int; otherwise the tap throws
            // before startActivity runs.
            intent.putExtra("good_id", Integer.valueOf(pushMessage.getGoodsId()));
            context.startActivity(intent);
        } else if ("signin".equals(pushMessage.getAction())) {
            Intent intent;
            if (Session.getInstance() != null && !TextUtils.isEmpty(Session.getInstance().getUid())) {
                intent = new Intent(context, CustomercenterActivity.class);
            } else {
                intent = new Intent(context, LoginActivity.class);
            }
            context.startActivity(intent);
        } else if ("signup".equals(pushMessage.getAction())) {
            Intent intent;
            if (Session.getInstance() != null && !TextUtils.isEmpty(Session.getInstance().getUid())) {
                intent = new Intent(context, CustomercenterActivity.class);
            } else {
                intent = new Intent(context, GetCodeActivity.class);
            }
            context.startActivity(intent);
        } else if ("orders_list".equals(pushMessage.getAction())) {
            Intent intent;
            if (Session.getInstance() != null && !TextUtils.isEmpty(Session.getInstance().getUid())) {
                intent = new Intent(context, OrderListActivity.class);
            } else {
                intent = new Intent(context, LoginActivity.class);
                intent.putExtra("from", pushMessage.getAction());
            }
            context.startActivity(intent);
        } else if ("orders_detail".equals(pushMessage.getAction())) {
            Intent intent;
            if (Session.getInstance() != null && !TextUtils.isEmpty(Session.getInstance().getUid())) {
                intent = new Intent(context, OrderdetailActivity.class);
                // The order id is passed only on the signed-in path. The login path carries the
                // action name instead.
                intent.putExtra("orderid", pushMessage.getOrderId());
            } else {
                intent = new Intent(context, LoginActivity.class);
                intent.putExtra("from", pushMessage.getAction());
            }
            context.startActivity(intent);
        } else if ("user_wallet".equals(pushMessage.getAction())) {
            Intent intent;
            if (Session.getInstance() != null && !TextUtils.isEmpty(Session.getInstance().getUid())) {
                intent = new Intent(context, MyPurseActivity.class);
            } else {
                intent = new Intent(context, LoginActivity.class);
                intent.putExtra("from", pushMessage.getAction());
            }
            context.startActivity(intent);
        } else if ("user_address".equals(pushMessage.getAction())) {
            Intent intent;
            if (Session.getInstance() != null && !TextUtils.isEmpty(Session.getInstance().getUid())) {
                intent = new Intent(context, AddressManageActivity.class);
            } else {
                intent = new Intent(context, LoginActivity.class);
                intent.putExtra("from", pushMessage.getAction());
            }
            context.startActivity(intent);
        } else if ("user_account".equals(pushMessage.getAction())) {
            Intent intent;
            if (Session.getInstance() != null && !TextUtils.isEmpty(Session.getInstance().getUid())) {
                intent = new Intent(context, AccountActivity.class);
                context.startActivity(intent);
            } else {
                intent = new Intent(context, LoginActivity.class);
                intent.putExtra("from", pushMessage.getAction());
                context.startActivity(intent);
            }
        } else if ("user_password".equals(pushMessage.getAction())) {
            Intent intent;
            if (Session.getInstance() != null && !TextUtils.isEmpty(Session.getInstance().getUid())) {
                intent = new Intent(context, ChangePasswordActivity.class);
            } else {
                intent = new Intent(context, LoginActivity.class);
                intent.putExtra("from", pushMessage.getAction());
            }
            context.startActivity(intent);
        } else if ("user_center".equals(pushMessage.getAction())) {
            Intent intent;
            if (Session.getInstance() != null && !TextUtils.isEmpty(Session.getInstance().getUid())) {
                intent = new Intent(context, CustomercenterActivity.class);
            } else {
                intent = new Intent(context, LoginActivity.class);
                intent.putExtra("from", pushMessage.getAction());
            }
            context.startActivity(intent);
        } else {
            //其他动作，未做处理
            LogUtil.log("其他动作，未做处理");
        }
    }

    /**
     * Other years give "yyyy-MM-dd"; this year adds " HH:mm". Example: same year, March 7 9:05
     * gives "yyyy-03-07 09:05".
     */
    public String formatTime(Calendar time) {
        // Only the year is compared with the current clock, which is read fresh on each call.
        Calendar today = Calendar.getInstance();
        if (today.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            // Calendar.MONTH is zero-based, hence the +1: a value of 2 becomes pad(3), which is
            // "03". The year is printed without padding.
            return time.get(Calendar.YEAR) + "-" + pad(time.get(Calendar.MONTH) + 1) + "-" + pad(time.get(Calendar.DAY_OF_MONTH));

        } else {
            // Padding the year has no effect on four-digit years. HOUR_OF_DAY gives a 24-hour
            // clock, so 21:05 stays "21:05".
            return pad(time.get(Calendar.YEAR)) + "-" + pad(time.get(Calendar.MONTH) + 1) + "-" + pad(time.get(Calendar.DAY_OF_MONTH)) + " " + pad(time.get(Calendar.HOUR_OF_DAY)) + ":" + pad(time.get(Calendar.MINUTE));
        }
    }

    /**
     * Adds a leading zero only below 10: 5 gives "05" and 12 gives "12".
     */
    private String pad(int time) {
        if (time < 10) {
            return "0" + time;
        }
        return "" + time;
    }

    /**
     * Returns 本月 only when both the year and the month equal the current ones. Any other month,
     * even in another year, becomes its one-based number followed by 月, so MONTH 10 gives "11月".
     */
    public String formatMonthLabel(Calendar date) {

        Calendar now = Calendar.getInstance();
        if ((now.get(Calendar.YEAR) == date.get(Calendar.YEAR)) && (now.get(Calendar.MONTH) == date.get(Calendar.MONTH))) {

            return "本月";
        }
        return (date.get(Calendar.MONTH) + 1) + "月";
    }
}

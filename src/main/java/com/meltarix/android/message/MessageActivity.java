/*
 * Shows stored push messages in an XListView, eight at a time. onCreate reads every row from
 * MessageDbHelper into messageList. loadPage then copies one page slice into displayList and posts
 * a message with arg1 1 to MessageHandler, which binds or redraws the adapter. Pull-to-refresh
 * advances the page, so each pull appends the next eight messages. Push messages arriving through
 * EventBus are inserted at the top of displayList, and a relaunch with the refresh extra rebuilds
 * both lists from the database.
 */
package com.meltarix.android.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.app.ResourceUtil;
import com.telnotix.util.LogUtil;
import com.telnotix.util.event.AppEvent;
import com.telnotix.component.view.XListView;
import com.telnotix.hamster.activity.TelnoTixMainActivity;
import com.telnotix.hamster.activity.BaseActivity;
import com.telnotix.hamster.adapter.MessageAdapter;
import com.telnotix.hamster.adapter.MessageDbHelper;
import com.telnotix.hamster.model.PushMessage;
import com.meltarix.android.qingpin.R;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MessageActivity extends BaseActivity implements XListView.XListViewListener{

	private ImageView backButton;
	private Resources resources;
	private TextView titleText;
	XListView listView;
	private FrameLayout emptyView;
	private SharedPreferences preferences;
	private ArrayList<PushMessage> messageList; // 从数据库读取的全部消息

	ArrayList<PushMessage> displayList;   //显示的消息数据列表
	public Handler handler;
	public MessageAdapter adapter;

	private ImageView nullImage;

	/**
	 * Set from the "refresh" extra in onCreate and onNewIntent, and read by BackClickListener and
	 * onKeyDown.
	 */
	Boolean refresh ;
	/**
	 * Index of the last page copied into displayList; onRefresh increments it before loading.
	 */
	private int page = 0;
	/**
	 * Size of displayList after the previous adapter update; MessageHandler uses the difference to
	 * choose the scroll position.
	 */
	int lastCount = 0 ;
	private String[] dateParts;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lets EventBus deliver AppEvents to onEvent, and onDestroy undoes it.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_message);

		/**友盟统计**/
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();

		// The field has no initialiser, so it is created here before loadMessages fills it.
		if (messageList == null) {
			messageList = new ArrayList<PushMessage>();
		}
		nullImage = (ImageView) findViewById(R.id.null_img);
		nullImage.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_space_search_parking_disabled);
		// When true, leaving this screen opens TelnoTixMainActivity before finishing.
		refresh = getIntent().getBooleanExtra("refresh", false);

		// The handler must exist before loadPage posts to it.
		handler = new MessageHandler(this);
		// initView runs before loadMessages because loadMessages sets visibility on listView and
		// emptyView, which initView looks up.
		initView();
		loadMessages();

		// Page 0 covers messages 0 to 7.
		loadPage(0);

	}

	/**
	 * 读取数据库消息
	 */
	@SuppressLint("NewApi")
	private void loadMessages() {
		// Clearing first keeps a reload from onNewIntent from adding the same rows twice.
		if (messageList != null) {
			messageList.clear();
		}
		if (displayList == null) {
			displayList = new ArrayList<PushMessage>();
		}
		MessageDbHelper dbHelper = MessageDbHelper.getInstance(this);
		Cursor cursor = dbHelper.queryAll();
		// Columns are read by fixed position, so they depend on the column order of the cursor
		// returned by queryAll.
		while (cursor.moveToNext()) {
			PushMessage entity = new PushMessage();
			String id = cursor.getString(1);
			String title = cursor.getString(2);
			String description = cursor.getString(3);
			String dateTime = cursor.getString(4);
			String jsonext = cursor.getString(5);
			String msgtype = cursor.getString(9);
			String ringtype = cursor.getString(10);
			String ringtime = cursor.getString(11);
			String ringpicture = cursor.getString(12);
			String is_read = cursor.getString(13);
			String payload = cursor.getString(14);

			entity.setId(id);
			entity.setTitle(title);
			entity.setDescription(description);
			entity.setJsonExt(jsonext);
			entity.setMsgType(msgtype);
			entity.setRingType(ringtype);
			entity.setRingTime(ringtime);
			entity.setRingPicture(ringpicture);
			entity.setIsRead(is_read);
			entity.setPayload(payload);
			// 时间字段形如 "日期 时间"
			dateParts = dateTime.split(" ");
			entity.setTime(dateParts[1]);
			entity.setDate(dateParts[0]);
			messageList.add(entity);
		}
		cursor.close();
		// The helper's database is closed once all rows have been read.
		dbHelper.db.close();

		if (messageList.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

			// More than 8 messages means more than one page, so pull-to-refresh is enabled to load
			// the rest; with 8 or fewer, page 0 holds everything.
			if ( messageList.size() >8) {
				listView.setPullRefreshEnable(true);
				listView.setRefreshTime();
			}else {
				listView.setPullRefreshEnable(false);
			}

		} else {

			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		// Load-more stays disabled, and onLoadMore does nothing.
		listView.setPullLoadEnable(false);
	}

	/**
	 * 初始化布局视图
	 */
	private void initView() {
		resources = ResourceUtil.getResources(this);

		backButton = (ImageView) findViewById(R.id.top_view_back);
		backButton.setOnClickListener(new BackClickListener(this));

		emptyView = (FrameLayout) findViewById(R.id.push_null_pager);

		titleText = (TextView) findViewById(R.id.top_view_text);
		titleText.setText(resources.getString(R.string.purse_mypurse));

		listView = (XListView) findViewById(R.id.message_listview);
		// Registers this activity for the list's refresh and load-more callbacks, which get back
		// the id 1.
		listView.setXListViewListener(this,1);
		listView.setRefreshTime();

	}


	/**
	 * 逐页加载消息数据，填充内容到listView中
	 * @param p 页码
	 */
	private void loadPage(int p) {
		// Example: p = 2 gives start 16 and end 24. With 20 messages the loop also stops at the
		// list size, so it adds items 16 to 19. A page past the end adds nothing but still posts
		// the message.
		int start = p * 8;
		int end = p * 8 + 8;
		for (int i = start; (i < end && messageList.size() > i); i++) {
			displayList.add(messageList.get(i));
		}
		// arg1 1 is the only value MessageHandler acts on; it stops the refresh animation and
		// updates the adapter.
		Message msg = new Message();
		msg.arg1 = 1;
		handler.sendMessage(msg);
	}


	@Override
	public void onRefresh(int id) {
		// Each pull appends the next page of eight to displayList instead of replacing it.
		page++;
		loadPage(page);
	}

	@Override
	public void onLoadMore(int id) {

	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		displayList.clear();
		messageList.clear();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter stays null until MessageHandler handles the first posted page.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		refresh = intent.getBooleanExtra("refresh", false);
		if(refresh){
			// Clearing displayList and page here makes loadPage(0) start from the first page again.
			displayList.clear();
			// loadMessages also clears messageList, so after this call it holds exactly the
			// database rows.
			messageList.clear();
			page = 0;

			loadMessages();
			loadPage(0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Mirrors BackClickListener: it may open the main screen, then finishes.
			adapter.notifyDataSetChanged();
			if (refresh) {
				Intent intent = new Intent(this, TelnoTixMainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


	public void onEvent(AppEvent event) {
		if (event.isPushMessage()) {
			LogUtil.info("运行");
			PushMessage entity = new PushMessage();
			try {
				// If getPushMessage throws, entity remains the empty PushMessage created above and
				// is still stamped and inserted.
				entity = event.getPushMessage();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The entity is stamped with the current time in "yyyy-MM-dd HH:mm" and split at the
			// space into date and time.
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			String now = format.format(new Date());
			String[] date = now.split(" ");
			entity.setTime(date[1]);
			entity.setDate(date[0]);

			// Inserting at index 0 puts the newest message first. Nothing is redrawn here;
			// redrawing waits for a "refresh_push_adpter" event or onResume.
			displayList.add(0, entity);
			adapter.messages = displayList;
			
		}
		if (event.getName().equals("refresh_push_adpter")) {
			adapter.notifyDataSetChanged();
			// Scrolls to the last item after redrawing.
			listView.setSelection(adapter.messages.size() - 1);
		}

	}

}

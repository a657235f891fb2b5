/*
 * Lists language codes as language_item rows. Each row shows a localized language name, a check
 * mark taken from a parallel state array, and a top line on the first row only. Clicks are not
 * handled here: each row sends its position to a caller-supplied Handler. Both checkedStates and
 * handler are public and must be set before rows are drawn or tapped.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltarix.android.qingpin.R;

public class LanguageAdapter extends BaseAdapter {

	private Context context;
	Resources resources;
	private String[] languages;
	/**
	 * Indexed by the same position as languages, so it needs at least as many entries. A null
	 * entry throws during unboxing in getView.
	 */
	public Boolean[] checkedStates;
	/**
	 * Receives an empty message whose what field is the tapped row's position.
	 */
	public Handler handler;

	public LanguageAdapter(Context context, String[] languages) {
		this.context = context;
		this.languages = languages;
		resources = context.getResources();
	}

	public int getCount() {
		return languages.length;
	}

	public Object getItem(int position) {
		return languages[position];
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A view holder stored in the tag lets recycled views skip findViewById.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		class LanguageViewHolder {
			TextView text;
			ImageView selected;
			View topLine;
			LinearLayout item;
		}
		LanguageViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new LanguageViewHolder();
			convertView = View.inflate(context, R.layout.language_item, null);
			viewHolder.text  = (TextView) convertView.findViewById(R.id.lanitem_text);
			viewHolder.selected = (ImageView) convertView.findViewById(R.id.lanitem_selected);
			viewHolder.topLine = convertView.findViewById(R.id.topline);
			viewHolder.item = (LinearLayout) convertView.findViewById(R.id.lan_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LanguageViewHolder) convertView.getTag();
		}
		// This raw code is always replaced by a localized name further down.
		viewHolder.text.setText(languages[position]);
		if (checkedStates[position]) {
			viewHolder.selected.setVisibility(View.VISIBLE);
		} else {
			viewHolder.selected.setVisibility(View.GONE);
		}
		// Codes are compared ignoring case: "ZH" shows the Chinese string, "en" shows the English
		// string, and any other code shows the local string.
		if ("zh".equalsIgnoreCase(languages[position])) {
			viewHolder.text.setText(resources.getString(R.string.Chinese));
		} else if ("en".equalsIgnoreCase(languages[position])) {
			viewHolder.text.setText(resources.getString(R.string.English));
		} else {
			viewHolder.text.setText(resources.getString(R.string.local));
		}
		// Only the first row gets the top line. Every other row hides it explicitly, because a
		// recycled first-row view would otherwise keep it.
		if (position==0){
			viewHolder.topLine.setVisibility(View.VISIBLE);
		}else {
			viewHolder.topLine.setVisibility(View.GONE);
		}
		// A new listener is attached on each bind, so a recycled view always reports its current
		// position.
		viewHolder.item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
						handler.sendEmptyMessage(position);
			}
		});
		return convertView;
	}
}

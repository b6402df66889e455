/*
 * Shows label and value pairs, one row per InfoItem, for screens such as MemoryFragment, which
 * builds a fresh list and adapter on each refresh.
 */
package com.jalbevik.globle.battery.booster.collage.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalbevik.globle.battery.booster.collage.R;
import com.jalbevik.globle.battery.booster.collage.apps.InfoItem;

import java.util.ArrayList;

/**
 * One row per item, with its label and value.
 */
public final class InfoAdapter extends ArrayAdapter<InfoItem> {

	public InfoAdapter(Context context, ArrayList<InfoItem> items) {
		super(context, R.layout.info_row, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old views, but both texts are overwritten, so nothing of the
		// previous item remains.
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.info_row, parent, false);
		InfoItem item = getItem(position);
		((TextView) row.findViewById(R.id.txtLabel)).setText(item.label);
		((TextView) row.findViewById(R.id.txtValue)).setText(item.value);
		return row;
	}
}

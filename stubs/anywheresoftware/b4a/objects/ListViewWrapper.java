// Stand-in for the B4A runtime's ListViewWrapper: an android.widget.ListView over a list of rows
// (one line or two lines), each with a value. The row layouts are templates: what the code sets on
// their labels and item height applies to every row drawn later. A tap
// raises <event>_itemclick(position, value) and a long tap <event>_itemlongclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private static final int SINGLE = 0, TWO = 1;

	private final ArrayList<Item> items = new ArrayList<Item>();
	private Adapter adapter;
	private SingleLineLayout singleLine;
	private TwoLinesLayout twoLines;

	private static class Item {
		int type;
		CharSequence text1, text2;
		Object value;
	}

	public static class SingleLineLayout {
		public LabelWrapper Label;
		public int ItemHeight;

		public int getItemHeight() {
			return ItemHeight;
		}

		public void setItemHeight(int height) {
			ItemHeight = height;
		}
	}

	private static class TwoLinesLayout {
		LabelWrapper Label, SecondLabel;
		int ItemHeight;
	}

	private static LabelWrapper label(Context c, float size, int color) {
		LabelWrapper l = new LabelWrapper();
		TextView t = new TextView(c);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		t.setTextColor(color);
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setPadding(Common.DipToCurrent(10), 0, Common.DipToCurrent(5), 0);
		l.setObject(t);
		return l;
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new ListView(ba.context));
		super.innerInitialize(ba, eventName, true);
		Context c = ba.context;
		singleLine = new SingleLineLayout();
		singleLine.Label = label(c, 18, Color.WHITE);
		singleLine.ItemHeight = Common.DipToCurrent(50);
		twoLines = new TwoLinesLayout();
		twoLines.Label = label(c, 18, Color.WHITE);
		twoLines.SecondLabel = label(c, 14, Color.LTGRAY);
		twoLines.ItemHeight = Common.DipToCurrent(60);
		adapter = new Adapter();
		final ListView lv = getObject();
		lv.setAdapter(adapter);
		if (ba.subExists(eventName + "_itemclick")) {
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ba.raiseEvent(lv, eventName + "_itemclick", position, items.get(position).value);
				}
			});
		}
		if (ba.subExists(eventName + "_itemlongclick")) {
			lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					ba.raiseEvent(lv, eventName + "_itemlongclick", position, items.get(position).value);
					return true;
				}
			});
		}
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}

	private void add(int type, CharSequence text1, CharSequence text2, Object value) {
		Item it = new Item();
		it.type = type;
		it.text1 = text1;
		it.text2 = text2;
		it.value = value;
		items.add(it);
		adapter.notifyDataSetChanged();
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		add(SINGLE, text, null, value);
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
		add(TWO, text1, text2, value);
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public int getSize() {
		return items.size();
	}

	/** A row label drawn like the template (colour, size, typeface, gravity, padding, background). */
	private static TextView copy(Context c, LabelWrapper template, CharSequence text, boolean singleLine) {
		TextView t = template.getObject(), n = new TextView(c);
		n.setTextColor(t.getTextColors());
		n.setTextSize(TypedValue.COMPLEX_UNIT_PX, t.getTextSize());
		n.setTypeface(t.getTypeface());
		n.setGravity(t.getGravity());
		n.setPadding(t.getPaddingLeft(), t.getPaddingTop(), t.getPaddingRight(), t.getPaddingBottom());
		Drawable bg = t.getBackground();
		if (bg != null && bg.getConstantState() != null)
			n.setBackground(bg.getConstantState().newDrawable());
		if (singleLine) {
			n.setSingleLine(true);
			n.setEllipsize(TextUtils.TruncateAt.END);
		}
		n.setText(text);
		return n;
	}

	private class Adapter extends BaseAdapter {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position).value;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Item it = items.get(position);
			Context c = parent.getContext();
			BALayout row = new BALayout(c);
			int h;
			if (it.type == SINGLE) {
				h = singleLine.ItemHeight;
				row.addView(copy(c, singleLine.Label, it.text1, true), new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, h));
			} else {
				h = twoLines.ItemHeight;
				int w = parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
				row.addView(copy(c, twoLines.Label, it.text1, true), new BALayout.LayoutParams(0, 0, w, h * 11 / 20));
				row.addView(copy(c, twoLines.SecondLabel, it.text2, true), new BALayout.LayoutParams(0, h * 11 / 20, w, h - h * 11 / 20));
			}
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
			return row;
		}
	}
}

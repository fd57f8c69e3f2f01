// Stand-in for the B4X library BCTextEngine: its BBCodeView custom view, bound from a layout. It
// renders BBCode into its base panel as a vertical stack inside a ScrollView: runs of text become
// TextViews with spans, and each [View]name[/View] places the native view registered under that
// name in Views (at the size its LayoutParams give) on its own row. Tags: [b], [i], [u],
// [color=#rrggbb], [size=n], [url=x]text[/url] (or [url]x[/url]) and line breaks; unknown tags stay
// as text. A tap on a link raises <eventName>_linkclicked(url) in the callback module. Written
// from the callers in this project (act_main, act_about) and the content server's data.
package com.brinolio.palistudyfree;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class bbcodeview {
	private static final char VIEW_MARK = '\uFFFC';

	/** Space around the text, in pixels (left, top, right, bottom). */
	public B4XCanvas.B4XRect _padding;
	public bctextengine _textengine;

	private BA ba;
	private String eventName;
	private Map views;
	private String text = "";
	private ViewGroup base;
	private ScrollView scroll;
	private StackLayout stack;
	private float textSizePx;
	private int textColor = Color.BLACK;

	public bbcodeview() {
	}

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = BA.findBA(callback, ba);
		this.eventName = eventName.toLowerCase(BA.cul);
		views = new Map();
		views.Initialize();
		_padding = new B4XCanvas.B4XRect();
		int p = Common.DipToCurrent(5);
		_padding.Initialize(p, p, p, p);
		return "";
	}

	/** Called by the layout loader: base is the panel already added to its parent and sized. */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		this.base = (ViewGroup) base;
		this.base.setTag(this);
		Context ctx = this.base.getContext();
		TextView l = lbl.getObject();
		textSizePx = l.getTextSize();
		if (props.ContainsKey("textColor"))
			textColor = l.getCurrentTextColor();
		scroll = new ScrollView(ctx);
		stack = new StackLayout(ctx);
		scroll.addView(stack, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.base.addView(scroll, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (l.getText().length() > 0)
			_settext(l.getText().toString());
		return "";
	}

	/** The views that [View]name[/View] places, by name (native views). */
	public Map _getviews() {
		if (views == null) {
			views = new Map();
			views.Initialize();
		}
		return views;
	}

	public String _settext(String bbcode) {
		text = bbcode == null ? "" : bbcode;
		render();
		return "";
	}

	/**
	 * _textengine is never read, so text renders even when no engine is attached. The real
	 * BBCodeView lays out and draws its text through its BCTextEngine.
	 */
	private void render() {
		if (stack == null)
			return;
		stack.removeAllViews();
		if (_padding != null)
			stack.setPadding(Math.round(_padding.getLeft()), Math.round(_padding.getTop()), Math.round(_padding.getRight()), Math.round(_padding.getBottom()));
		SpannableStringBuilder all = parse(text);
		ArrayList<Object> rows = new ArrayList<Object>();
		int start = 0;
		for (int i = 0; i <= all.length(); i++) {
			if (i < all.length() && all.charAt(i) != VIEW_MARK)
				continue;
			CharSequence run = all.subSequence(start, i);
			// The line breaks around a view are the view's own row.
			int a = 0, b = run.length();
			if (start > 0 && b > a && run.charAt(a) == '\n')
				a++;
			if (i < all.length() && b > a && run.charAt(b - 1) == '\n')
				b--;
			if (b > a)
				rows.add(run.subSequence(a, b));
			if (i < all.length()) {
				ViewName[] n = all.getSpans(i, i + 1, ViewName.class);
				if (n.length > 0)
					rows.add(n[0]);
			}
			start = i + 1;
		}
		for (Object row : rows) {
			if (row instanceof ViewName) {
				String name = ((ViewName) row).name;
				Object o = views == null ? null : views.Get(name);
				if (!(o instanceof View)) {
					Log.w("B4A", "BBCodeView: no view named " + name);
					continue;
				}
				View v = (View) o;
				if (v.getParent() instanceof ViewGroup)
					((ViewGroup) v.getParent()).removeView(v);
				if (v.getLayoutParams() == null)
					v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				stack.addView(v);
			} else {
				TextView t = new TextView(stack.getContext());
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
				t.setTextColor(textColor);
				t.setText((CharSequence) row, TextView.BufferType.SPANNABLE);
				if (((Spanned) row).getSpans(0, ((Spanned) row).length(), ClickableSpan.class).length > 0)
					t.setMovementMethod(LinkMovementMethod.getInstance());
				stack.addView(t, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}
		scroll.scrollTo(0, 0);
	}

	/** Marks the placeholder character of a [View] tag. */
	private static class ViewName {
		final String name;

		ViewName(String name) {
			this.name = name;
		}
	}

	private class Link extends ClickableSpan {
		final String url;

		Link(String url) {
			this.url = url;
		}

		@Override
		public void onClick(View widget) {
			ba.raiseEvent(bbcodeview.this, eventName + "_linkclicked", url);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.BLUE);
			ds.setUnderlineText(true);
		}
	}

	private static class Open {
		final String tag, param;
		final int start;

		Open(String tag, String param, int start) {
			this.tag = tag;
			this.param = param;
			this.start = start;
		}
	}

	/** BBCode to spanned text; each [View] becomes one placeholder character. */
	private SpannableStringBuilder parse(String s) {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		ArrayList<Open> open = new ArrayList<Open>();
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			int close = c == '[' ? s.indexOf(']', i) : -1;
			if (close < 0) {
				sb.append(c == '\r' ? "" : String.valueOf(c));
				i++;
				continue;
			}
			String inner = s.substring(i + 1, close);
			boolean end = inner.startsWith("/");
			String body = end ? inner.substring(1) : inner;
			int eq = body.indexOf('=');
			String tag = (eq < 0 ? body : body.substring(0, eq)).trim().toLowerCase(Locale.ROOT);
			String param = eq < 0 ? null : unquote(body.substring(eq + 1).trim());
			if (!end && tag.equals("view") && param == null) {
				int stop = s.toLowerCase(Locale.ROOT).indexOf("[/view]", close);
				if (stop >= 0) {
					int at = sb.length();
					sb.append(VIEW_MARK);
					sb.setSpan(new ViewName(s.substring(close + 1, stop).trim()), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					i = stop + "[/view]".length();
					continue;
				}
			}
			if (!isKnown(tag, param, end)) {
				sb.append(c);
				i++;
				continue;
			}
			if (!end)
				open.add(new Open(tag, param, sb.length()));
			else
				for (int k = open.size() - 1; k >= 0; k--)
					if (open.get(k).tag.equals(tag)) {
						apply(sb, open.remove(k), sb.length());
						break;
					}
			i = close + 1;
		}
		for (int k = open.size() - 1; k >= 0; k--)
			apply(sb, open.get(k), sb.length());
		return sb;
	}

	private static String unquote(String p) {
		if (p.length() >= 2 && (p.startsWith("\"") && p.endsWith("\"") || p.startsWith("'") && p.endsWith("'")))
			return p.substring(1, p.length() - 1);
		return p;
	}

	private static boolean isKnown(String tag, String param, boolean end) {
		if (tag.equals("b") || tag.equals("i") || tag.equals("u"))
			return end || param == null;
		if (tag.equals("color") || tag.equals("size"))
			return end || param != null;
		return tag.equals("url");
	}

	private void apply(SpannableStringBuilder sb, Open o, int end) {
		if (o.tag.equals("url")) {
			String url = o.param != null ? o.param : sb.subSequence(o.start, end).toString().trim();
			if (end > o.start)
				sb.setSpan(new Link(url), o.start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return;
		}
		if (end <= o.start)
			return;
		Object span = null;
		if (o.tag.equals("b"))
			span = new StyleSpan(Typeface.BOLD);
		else if (o.tag.equals("i"))
			span = new StyleSpan(Typeface.ITALIC);
		else if (o.tag.equals("u"))
			span = new UnderlineSpan();
		else if (o.tag.equals("color"))
			try {
				String p = o.param.startsWith("0x") || o.param.startsWith("0X") ? "#" + o.param.substring(2) : o.param;
				span = new ForegroundColorSpan(Color.parseColor(p));
			} catch (IllegalArgumentException e) {
				Log.w("B4A", "BBCodeView: bad color " + o.param);
			}
		else if (o.tag.equals("size"))
			try {
				span = new AbsoluteSizeSpan(Math.round(Float.parseFloat(o.param)), true);
			} catch (NumberFormatException e) {
				Log.w("B4A", "BBCodeView: bad size " + o.param);
			}
		if (span != null)
			sb.setSpan(span, o.start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Stacks its children top to bottom, inside its padding. A child is as wide as its
	 * LayoutParams say (the whole inner width for MATCH_PARENT) and as high as they say or as its
	 * content needs; any LayoutParams type is accepted, so the placed views keep theirs.
	 */
	private static class StackLayout extends ViewGroup {
		StackLayout(Context context) {
			super(context);
		}

		@Override
		protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
			return p != null;
		}

		@Override
		protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
			return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int w = MeasureSpec.getSize(widthMeasureSpec);
			int inner = Math.max(0, w - getPaddingLeft() - getPaddingRight());
			int h = getPaddingTop() + getPaddingBottom();
			for (int i = 0; i < getChildCount(); i++) {
				View c = getChildAt(i);
				if (c.getVisibility() == GONE)
					continue;
				ViewGroup.LayoutParams lp = c.getLayoutParams();
				int cw = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
						: lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(inner, MeasureSpec.EXACTLY)
								: MeasureSpec.makeMeasureSpec(inner, MeasureSpec.AT_MOST);
				int ch = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				c.measure(cw, ch);
				h += c.getMeasuredHeight();
			}
			setMeasuredDimension(w, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : h);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int y = getPaddingTop(), x = getPaddingLeft();
			for (int i = 0; i < getChildCount(); i++) {
				View c = getChildAt(i);
				if (c.getVisibility() == GONE)
					continue;
				c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
				y += c.getMeasuredHeight();
			}
		}
	}
}

// Stand-in for the B4A runtime's LayoutBuilder. The designer's .bal files are missing, so a layout
// is read from a plain-text file in the assets, <layout name lowercased>.lyt:
//
//   # comment
//   <name> <Type> <parent> <left> <top> <width> <height> [<key>=<value> | <key>=<value> ...]
//
// name: the designer name (the module's field _<name> and the event prefix); Type: Panel, Label,
// Button, EditText, ImageView, ListView, WebView, ProgressBar, ScrollView, CheckBox,
// SimpleExoPlayerView, ACToolbarLight, or a
// custom view class of the app (its _initialize(ba, module, event) and _designercreateview(base,
// label, props) are called); parent: "-" for the panel loaded into, or an earlier view; sizes in
// dip. Keys: text, textSize, textColor, color (#AARRGGBB), gravity, visible, image (an asset),
// hint, singleLine.
//
// Each view is created as its field's declared wrapper type, added under its parent and bound to
// the loading module's _<name> field (the last layout loaded wins); then the layout's designer
// script designerscripts.LS_<name lowercased>.LS_general runs.
package anywheresoftware.b4a.keywords;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	private static final HashMap<String, String> WRAPPERS = new HashMap<String, String>();
	static {
		for (String t : new String[] {"Panel", "Label", "Button", "EditText", "ImageView", "ListView", "WebView", "ProgressBar", "ScrollView"})
			WRAPPERS.put(t, "anywheresoftware.b4a.objects." + t + "Wrapper");
		WRAPPERS.put("SimpleExoPlayerView", "anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper");
		WRAPPERS.put("ACToolbarLight", "de.amberhome.objects.appcompat.ACToolbarLightWrapper");
	}

	/** Loads the layout into parent and returns its views by name. */
	@SuppressWarnings("unchecked")
	public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String layoutName, BA ba, ViewGroup parent) throws Exception {
		String text;
		InputStream in = BA.applicationContext.getAssets().open(layoutName.toLowerCase(BA.cul) + ".lyt");
		try {
			text = new String(in.readAllBytes(), "UTF-8");
		} finally {
			in.close();
		}
		Class<?> module = Class.forName(ba.className);
		Object instance = null;
		try {
			instance = module.getField("mostCurrent").get(null);
		} catch (NoSuchFieldException e) {
			// a module without instances binds static fields only
		}
		float d = Common.Density;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (String line : text.split("\r?\n")) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;
			String[] parts = line.split("\\s+", 8);
			String name = parts[0].toLowerCase(BA.cul), type = parts[1];
			ViewGroup into = parts[2].equals("-") ? parent : (ViewGroup) views.get(parts[2].toLowerCase(BA.cul)).vw.getObject();
			if (into instanceof android.widget.ScrollView)
				into = (ViewGroup) ((ViewGroup) into).getChildAt(0);
			BALayout.LayoutParams lp = new BALayout.LayoutParams(Math.round(Integer.parseInt(parts[3]) * d), Math.round(Integer.parseInt(parts[4]) * d),
					Math.round(Integer.parseInt(parts[5]) * d), Math.round(Integer.parseInt(parts[6]) * d));
			HashMap<String, String> props = new HashMap<String, String>();
			if (parts.length > 7)
				for (String p : parts[7].split(" \\| ")) {
					int eq = p.indexOf('=');
					props.put(p.substring(0, eq).trim(), p.substring(eq + 1));
				}
			Field field = findField(module, "_" + name);
			Object bound;
			ViewWrapper<View> vw;
			if (WRAPPERS.containsKey(type)) {
				Class<?> wt = field != null && ViewWrapper.class.isAssignableFrom(field.getType()) && !Modifier.isAbstract(field.getType().getModifiers())
						&& field.getType() != ViewWrapper.class ? field.getType() : Class.forName(WRAPPERS.get(type));
				vw = (ViewWrapper<View>) wt.newInstance();
				if (!wt.getName().equals(WRAPPERS.get(type)) && !Class.forName(WRAPPERS.get(type)).isAssignableFrom(wt)) {
					ViewWrapper<View> nat = (ViewWrapper<View>) Class.forName(WRAPPERS.get(type)).newInstance();
					nat.Initialize(ba, name);
					vw.setObject(nat.getObject());
				} else if (type.equals("EditText")) {
					// As in B4A, the designer's properties come before the events: singleLine sets
					// the text again, which must not raise _textchanged.
					vw.setObject(new EditText(ba.context));
					applyProps(vw.getObject(), props);
					vw.innerInitialize(ba, name.toLowerCase(BA.cul), true);
					props.clear();
				} else
					vw.Initialize(ba, name);
				applyProps(vw.getObject(), props);
				into.addView(vw.getObject(), lp);
				bound = vw;
			} else if (type.equals("CheckBox")) {
				vw = new ViewWrapper<View>();
				vw.setObject(new android.widget.CheckBox(ba.context));
				vw.innerInitialize(ba, name, true);
				applyProps(vw.getObject(), props);
				into.addView(vw.getObject(), lp);
				bound = vw;
			} else {
				Class<?> ct = customClass(type);
				Object custom = ct.newInstance();
				ct.getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, module, name);
				PanelWrapper base = new PanelWrapper();
				base.Initialize(ba, "");
				into.addView(base.getObject(), lp);
				LabelWrapper lbl = new LabelWrapper();
				lbl.Initialize(ba, "");
				applyProps(lbl.getObject(), props);
				Map pm = new Map();
				pm.Initialize();
				for (java.util.Map.Entry<String, String> e : props.entrySet())
					pm.Put(e.getKey(), e.getValue());
				ct.getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(custom, base.getObject(), lbl, pm);
				vw = (ViewWrapper<View>) (Object) base;
				bound = custom;
			}
			if (field != null && (instance != null || Modifier.isStatic(field.getModifiers()))) {
				Object target = Modifier.isStatic(field.getModifiers()) ? null : instance;
				if (field.getType().isInstance(bound))
					field.set(target, bound);
				else if (AbsObjectWrapper.class.isAssignableFrom(field.getType()))
					field.set(target, AbsObjectWrapper.ConvertToWrapper(field.getType().newInstance(), vw.getObject()));
			}
			views.put(name, new ViewWrapperAndAnchor(vw));
		}
		int w = parent.getLayoutParams() != null && parent.getLayoutParams().width > 0 ? parent.getLayoutParams().width : parent.getWidth();
		int h = parent.getLayoutParams() != null && parent.getLayoutParams().height > 0 ? parent.getLayoutParams().height : parent.getHeight();
		try {
			Class<?> script = Class.forName(BA.packageName + ".designerscripts.LS_" + layoutName.toLowerCase(BA.cul));
			script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, w, h, d);
		} catch (ClassNotFoundException e) {
			// a layout without a designer script keeps its positions
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
		return views;
	}

	private static Field findField(Class<?> module, String name) {
		try {
			return module.getField(name);
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	private static Class<?> customClass(String type) throws ClassNotFoundException {
		for (String pkg : new String[] {BA.packageName, "b4a.example3"})
			try {
				return Class.forName(pkg + "." + type);
			} catch (ClassNotFoundException e) {
				// next package
			}
		throw new ClassNotFoundException("Unknown view type: " + type);
	}

	private static int color(String s) {
		return (int) Long.parseLong(s.replace("#", ""), 16);
	}

	private static void applyProps(View v, HashMap<String, String> p) throws Exception {
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			if (p.containsKey("text")) t.setText(p.get("text"));
			if (p.containsKey("textSize")) t.setTextSize(Float.parseFloat(p.get("textSize")));
			if (p.containsKey("textColor")) t.setTextColor(color(p.get("textColor")));
			if (p.containsKey("gravity")) t.setGravity(Integer.parseInt(p.get("gravity")));
			if (p.containsKey("hint")) t.setHint(p.get("hint"));
			if (p.containsKey("singleLine")) t.setSingleLine(Boolean.parseBoolean(p.get("singleLine")));
		}
		if (p.containsKey("color"))
			v.setBackgroundColor(color(p.get("color")));
		if (p.containsKey("image")) {
			InputStream in = File.openInput(File.getDirAssets(), p.get("image"));
			try {
				if (v instanceof ImageView)
					((ImageView) v).setImageBitmap(BitmapFactory.decodeStream(in));
				else
					v.setBackground(new BitmapDrawable(v.getResources(), BitmapFactory.decodeStream(in)));
			} finally {
				in.close();
			}
		}
		if ("false".equals(p.get("visible")))
			v.setVisibility(View.GONE);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** B4A's autoscale: grows sizes with the screen's diagonal beyond the 320x480 dip reference. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		// This stub takes the scale from the display's diagonal in dip. B4A's AutoScaleAll instead
		// uses the activity's size, with delta = (100%x + 100%y) / (320dip + 480dip) - 1 and scale
		// = 1 + rate * delta. Both give 1 on a 320x480 dip screen and differ on other shapes.
		double diag = Math.sqrt(Math.pow(dm.widthPixels / dm.density, 2) + Math.pow(dm.heightPixels / dm.density, 2));
		double s = 1 + scaleRate * (diag / Math.sqrt(320 * 320 + 480 * 480) - 1);
		if (Math.abs(s - 1) < 0.01)
			return;
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.SetLayout((int) (w.getLeft() * s), (int) (w.getTop() * s), (int) (w.getWidth() * s), (int) (w.getHeight() * s));
			if (w.getObject() instanceof TextView && !(w.getObject() instanceof EditText))
				((TextView) w.getObject()).setTextSize((float) (((TextView) w.getObject()).getTextSize() / dm.scaledDensity * s));
		}
	}

	/** The screen's diagonal in inches. */
	public static double getScreenSize() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
	}

	public static boolean isPortrait() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return dm.heightPixels >= dm.widthPixels;
	}
}

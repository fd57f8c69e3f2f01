package anywheresoftware.b4a.objects;
public class CSBuilder extends anywheresoftware.b4a.AbsObjectWrapper<android.text.SpannableStringBuilder> {}

package anywheresoftware.b4a.objects.drawable;
public class StateListDrawable extends anywheresoftware.b4a.AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {}

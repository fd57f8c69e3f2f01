package anywheresoftware.b4a.objects.drawable;
public class ColorDrawable extends anywheresoftware.b4a.AbsObjectWrapper<android.graphics.drawable.Drawable> {}

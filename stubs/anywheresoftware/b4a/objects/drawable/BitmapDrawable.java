package anywheresoftware.b4a.objects.drawable;
public class BitmapDrawable extends anywheresoftware.b4a.AbsObjectWrapper<android.graphics.drawable.Drawable> {}

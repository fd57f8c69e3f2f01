package anywheresoftware.b4a.objects;
public class ScrollViewWrapper extends ViewWrapper<android.widget.ScrollView> {}

package anywheresoftware.b4a.objects;
public class ListViewWrapper extends ViewWrapper<android.widget.ListView> {}

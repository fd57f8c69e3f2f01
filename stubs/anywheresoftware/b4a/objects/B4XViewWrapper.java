package anywheresoftware.b4a.objects;
public class B4XViewWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Object> { public static class XUI {} }

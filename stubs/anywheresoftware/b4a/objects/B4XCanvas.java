package anywheresoftware.b4a.objects;
public class B4XCanvas { public static class B4XRect {} }

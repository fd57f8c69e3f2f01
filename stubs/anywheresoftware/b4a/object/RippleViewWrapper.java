package anywheresoftware.b4a.object;
public class RippleViewWrapper {}

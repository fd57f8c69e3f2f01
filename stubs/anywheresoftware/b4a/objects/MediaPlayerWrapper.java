package anywheresoftware.b4a.objects;
public class MediaPlayerWrapper extends anywheresoftware.b4a.AbsObjectWrapper<android.media.MediaPlayer> {}

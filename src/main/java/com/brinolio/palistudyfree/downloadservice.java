/*
 * Runs downloads for screens through one shared map, _jobs, from a url to the job that currently
 * answers for it. StartDownload stores its job in the map, starts TrackProgress beside it and
 * suspends until jobdone. Both coroutines then compare the map entry with their own job by
 * identity, so a cancel or a later request for the same url retires the older job without touching
 * it directly. Ownership is decided by comparing the target's current activity BA with the one
 * captured when the request began. _jobs is only initialized in service_create, so the service
 * must have been created before StartDownload puts anything into it.
 */
package com.brinolio.palistudyfree;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Service that downloads a file for a screen and reports back to it. A screen asks for a download
 * with CallSubDelayed2(downloadservice, "StartDownload", data): the file at data.url is fetched with
 * an httpjob2, <data.EventName>_progress(done, total) is raised on data.Target about every 100 ms
 * while it downloads, and <data.EventName>_complete(job) once the job is done. The screen reads the
 * body from the job and releases it. CancelDownload(url) drops the download of that url: its job is
 * released and nothing more is raised. The events belong to the screen that asked: progress reaches
 * it only while it is in front, and the result waits until it is in front again; once it is closed
 * or another screen of its module has taken its place, the download is dropped.
 */
public class downloadservice extends android.app.Service{
    /**
     * The running service instance, set in onCreate and cleared in onDestroy; null while the
     * service is not alive.
     */
    static downloadservice mostCurrent;
	public static BA processBA;
    public static Class<?> getObject() {
		return downloadservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The process BA is static, so it is built only on the first create in this process; a
        // recreated service reuses it and its loaded subs.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.brinolio.palistudyfree", "com.brinolio.palistudyfree.downloadservice");
            try {
                // Runs main.initializeProcessGlobals through reflection so every module's globals,
                // _jobs included, exist even when the service is the first component the process
                // starts; any failure aborts the create.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        // Marks the module as active so events raised on processBA reach its subs; onDestroy sets
        // it back to paused.
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (downloadservice) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
    }
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    	BA.LogInfo("** Service (downloadservice) Start **");
    	processBA.raiseEvent(null, "service_start");
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if Android kills the process, the service is not restarted on its own.
		return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (downloadservice) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null refuses binding, so the service is only used as a started service.
		return null;
	}
/** A download request: the file's url, and the module (Target) and prefix (EventName) of the events. */
public static class _downloaddata{
public boolean IsInitialized;
public String url;
public String EventName;
public Object Target;
// the BA of the screen that asked for the download
public BA Owner;
public void Initialize() {
// Gives empty defaults; Owner stays null until StartDownload captures the screen's BA.
IsInitialized = true;
url = "";
EventName = "";
Target = new Object();
}
}
public anywheresoftware.b4a.keywords.Common __c = null;
// The running downloads: url -> its httpjob2. A download that is no longer here was cancelled.
public static anywheresoftware.b4a.objects.collections.Map _jobs = null;
public b4a.example.dateutils _dateutils = null;
public com.brinolio.palistudyfree.main _main = null;
public com.brinolio.palistudyfree.caidat _caidat = null;
public com.brinolio.palistudyfree.quanlychung _quanlychung = null;
public com.brinolio.palistudyfree.act_main _act_main = null;
public com.brinolio.palistudyfree.act_note2 _act_note2 = null;
public com.brinolio.palistudyfree.acttuvung2 _acttuvung2 = null;
public com.brinolio.palistudyfree.act_temp _act_temp = null;
public com.brinolio.palistudyfree.act_about _act_about = null;
public com.brinolio.palistudyfree.act_grammar _act_grammar = null;
public com.brinolio.palistudyfree.act_grammar2 _act_grammar2 = null;
public com.brinolio.palistudyfree.act_luyennghe1 _act_luyennghe1 = null;
public com.brinolio.palistudyfree.act_note _act_note = null;
public com.brinolio.palistudyfree.act_reading1 _act_reading1 = null;
public com.brinolio.palistudyfree.act_reading2 _act_reading2 = null;
public com.brinolio.palistudyfree.act_speaking1 _act_speaking1 = null;
public com.brinolio.palistudyfree.act_speaking2 _act_speaking2 = null;
public com.brinolio.palistudyfree.actluyennghe2 _actluyennghe2 = null;
public com.brinolio.palistudyfree.actluyennghe3 _actluyennghe3 = null;
public com.brinolio.palistudyfree.acttuvung _acttuvung = null;
public com.brinolio.palistudyfree.acttuvung1 _acttuvung1 = null;
public com.brinolio.palistudyfree.acttuvung3 _acttuvung3 = null;
public com.brinolio.palistudyfree.httputils2service2 _httputils2service2 = null;
public com.brinolio.palistudyfree.httputils2service _httputils2service = null;
public com.brinolio.palistudyfree.b4xcollections _b4xcollections = null;
public com.brinolio.palistudyfree.xuiviewsutils _xuiviewsutils = null;
public static String  _process_globals() throws Exception{
// Only creates the map object; it becomes usable once service_create initializes it.
_jobs = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _service_create() throws Exception{
_jobs.Initialize();
return "";
}
public static String  _service_start() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Drops the download of _url, if one runs: the job is released when it ends and neither progress
 * nor complete is raised for it any more.
 */
public static String  _canceldownload(String _url) throws Exception{
// Removing the entry is all a cancel does: the job keeps running, and StartDownload and
// TrackProgress find that the entry no longer matches their job.
if (_jobs.ContainsKey((Object)(_url))) { 
_jobs.Remove((Object)(_url));
 };
return "";
}
public static void  _startdownload(com.brinolio.palistudyfree.downloadservice._downloaddata _data) throws Exception{
// Passes a null parent because the sub only uses static state; the first resume runs synchronously
// up to the WaitFor.
ResumableSub_StartDownload rsub = new ResumableSub_StartDownload(null,_data);
rsub.resume(processBA, null);
}
/**
 * Downloads _data.url, in place of a download of that url that may still run for another screen, and
 * raises <EventName>_complete(job) on the target when the job ends, whether it succeeded or not (the
 * target checks job._success).
 */
public static class ResumableSub_StartDownload extends BA.ResumableSub {
public ResumableSub_StartDownload(com.brinolio.palistudyfree.downloadservice parent,com.brinolio.palistudyfree.downloadservice._downloaddata _data) {
this.parent = parent;
this._data = _data;
}
com.brinolio.palistudyfree.downloadservice parent;
com.brinolio.palistudyfree.downloadservice._downloaddata _data;
com.brinolio.palistudyfree.httpjob2 _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Captures the target's current activity BA; _isowner later compares against it, so a newer screen
// instance of the same module no longer counts as the owner.
_data.Owner = BA.findBA(_data.Target,processBA).getActivityBA();
_j = new com.brinolio.palistudyfree.httpjob2();
_j._initialize(processBA,"",downloadservice.getObject());
// Put replaces any job already stored for this url. Example: screen A starts url U with job JA,
// then screen B starts U with JB; when JA ends the map holds JB, so A's run goes to state 4 and
// only releases JA.
_jobs.Put((Object)(_data.url),(Object)(_j));
_j._download(_data.url);
// Started before the wait so progress polling runs alongside the download; its first check sees
// the entry just put.
_trackprogress(_data,_j);
// Suspends until the jobdone event whose sender is _j, resuming in state 5.
Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 5;
return;
case 5:
this.state = 2;
// The event's first argument is the finished job itself.
_j = (com.brinolio.palistudyfree.httpjob2) result[0];
;
if (true) break;

case 2:
//if
this.state = -1;
// Compares by identity, not by url: only the job still stored is the live request.
if (_jobs.Get((Object)(_data.url)) == (Object)(_j)) { 
this.state = 3;
}else {
this.state = 4;
}if (true) break;

case 3:
this.state = 6;
// Removes the entry before any waiting so TrackProgress stops at its next check and a later cancel
// for this url finds nothing to drop.
_jobs.Remove((Object)(_data.url));
if (true) break;

case 6:
//do while: the screen is still open, behind another one
this.state = 8;
// Keeps waiting only while the asking screen is still its module's screen, paused and not
// finishing; once it is finishing or replaced, the loop ends and state 8 releases the job.
if (_isowner(_data) && BA.findBA(_data.Target,processBA).isActivityPaused() && !_data.Owner.activity.isFinishing()) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 6;
// a sleep on the screen's BA wakes once a screen of its module is in front again
Common.Sleep(BA.findBA(_data.Target,processBA),this,(int) (0));
return;

case 8:
this.state = -1;
// Sends one last progress with the final counts before complete, so the screen sees the full size
// even if the 100 ms poll missed the end.
if (_isowner(_data) && !BA.findBA(_data.Target,processBA).isActivityPaused()) { 
_raiseprogress(_data,_j);
BA.findBA(_data.Target,processBA).raiseEvent(null,_data.EventName+"_complete",(Object)(_j));
}else {
// Released here because no screen will ever receive this job.
_j._release();
}if (true) break;

case 4:
// cancelled: nobody waits for this job any more
this.state = -1;
_j._release();
if (true) break;
}
}
}
}
public static void  _trackprogress(com.brinolio.palistudyfree.downloadservice._downloaddata _data,com.brinolio.palistudyfree.httpjob2 _j) throws Exception{
// Runs synchronously until its first Sleep, then control returns to StartDownload.
ResumableSub_TrackProgress rsub = new ResumableSub_TrackProgress(null,_data,_j);
rsub.resume(processBA, null);
}
/**
 * Raises <EventName>_progress on the target every 100 ms while the job is the running download of
 * its url, that is until it ends or is cancelled.
 */
public static class ResumableSub_TrackProgress extends BA.ResumableSub {
public ResumableSub_TrackProgress(com.brinolio.palistudyfree.downloadservice parent,com.brinolio.palistudyfree.downloadservice._downloaddata _data,com.brinolio.palistudyfree.httpjob2 _j) {
this.parent = parent;
this._data = _data;
this._j = _j;
}
com.brinolio.palistudyfree.downloadservice parent;
com.brinolio.palistudyfree.downloadservice._downloaddata _data;
com.brinolio.palistudyfree.httpjob2 _j;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//do while
this.state = 4;
if (true) break;

case 4:
this.state = -1;
// The loop ends once StartDownload removes the entry at job end, or a cancel or newer request
// replaces it; the last poll can therefore come up to 100 ms before the end.
if (_jobs.Get((Object)(_data.url)) == (Object)(_j)) { 
this.state = 1;
}if (true) break;

case 1:
this.state = 5;
_raiseprogress(_data,_j);
// Sleeps on processBA, not the screen's BA, so polling continues while the screen is paused;
// _raiseprogress then filters by owner.
Common.Sleep(processBA,this,(int) (100));
this.state = 5;
return;
case 5:
this.state = 4;
;
if (true) break;
}
}
}
}
/**
 * Raises <EventName>_progress(done, total) on the target with the job's byte counts, once some
 * bytes have arrived, if the screen that asked is still the target's screen.
 */
public static String  _raiseprogress(com.brinolio.palistudyfree.downloadservice._downloaddata _data,com.brinolio.palistudyfree.httpjob2 _j) throws Exception{
// Nothing is raised before the first byte arrives, so a screen never gets a progress event with
// done = 0.
if (_j._downloadedbytes>0 && _isowner(_data)) { 
BA.findBA(_data.Target,processBA).raiseEvent(null,_data.EventName+"_progress",(Object)(_j._downloadedbytes),(Object)(_j._totalbytes));
 };
return "";
}
/** True while the screen that asked for the download is still the one of its module. */
public static boolean  _isowner(com.brinolio.palistudyfree.downloadservice._downloaddata _data) throws Exception{
// Reference comparison of BA objects: when the target module's screen is recreated it gets a new
// activity BA, so requests from the old instance stop matching.
return BA.findBA(_data.Target,processBA).getActivityBA() == _data.Owner;
}
}

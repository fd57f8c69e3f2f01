/*
 * Sets up the app's internal storage and offers a helper that moves a file by renaming it.
 * _install_database builds a resumable state machine, runs it at once and returns a wrapper that
 * callers can Wait For. The machine first creates the folders. For each of dic.db and baihoc.db
 * that is missing, it copies the matching zip out of the assets and unzips it. It then copies the
 * HTML, CSS and image assets into the tudienpali/dic tree on every run.
 */
package com.brinolio.palistudyfree;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class caidat {
private static caidat mostCurrent = new caidat();
/**
 * A code module has no instance to hand out, so every call to this fails with a RuntimeException.
 */
public static Object getObject() {
		
		throw new RuntimeException("Code module does not support this method.");
}
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public quanlychung _quanlychung = null;
public act_main _act_main = null;
public act_note2 _act_note2 = null;
public acttuvung2 _acttuvung2 = null;
public act_temp _act_temp = null;
public act_about _act_about = null;
public act_grammar _act_grammar = null;
public act_grammar2 _act_grammar2 = null;
public act_luyennghe1 _act_luyennghe1 = null;
public act_note _act_note = null;
public act_reading1 _act_reading1 = null;
public act_reading2 _act_reading2 = null;
public act_speaking1 _act_speaking1 = null;
public act_speaking2 _act_speaking2 = null;
public actluyennghe2 _actluyennghe2 = null;
public actluyennghe3 _actluyennghe3 = null;
public acttuvung _acttuvung = null;
public acttuvung1 _acttuvung1 = null;
public acttuvung3 _acttuvung3 = null;
public downloadservice _downloadservice = null;
public httputils2service2 _httputils2service2 = null;
public httputils2service _httputils2service = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * No process-wide variables are declared here, so this only returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
// Moves a file by renaming it through java.io.File; returns whether the rename succeeded
public static boolean  _filemove(BA ba,String SourceDir,String SourceName,String TargetDir,String TargetName) throws Exception{
JavaObject _jsource = null;
JavaObject _jtarget = null;
_jsource = new JavaObject();
_jtarget = new JavaObject();
// The two-argument java.io.File constructor joins folder and name. renameTo returns false instead
// of throwing when the move cannot be done, for example when source and target are on different
// file systems, and nothing is copied in that case.
_jsource.InitializeNewInstance("java.io.File",new Object[]{(Object)(SourceDir),(Object)(SourceName)});
_jtarget.InitializeNewInstance("java.io.File",new Object[]{(Object)(TargetDir),(Object)(TargetName)});
return BA.ObjectToBoolean(_jsource.RunMethod("renameTo",new Object[]{_jtarget.getObject()}));
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _install_database(BA ba) throws Exception{
// The parent is null because the module is static. Resume runs on the process-level BA when there
// is one. No state waits, so the whole install finishes inside this resume call, before the
// wrapper is returned.
ResumableSub_Install_Database rsub = new ResumableSub_Install_Database(null,ba);
rsub.resume(ba.processBA != null ? ba.processBA : ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Creates the data folders, unpacks the bundled databases when missing and copies the dictionary assets
public static class ResumableSub_Install_Database extends BA.ResumableSub {
public ResumableSub_Install_Database(caidat parent,BA ba) {
this.parent = parent;
this._ba = ba;
}
caidat parent;
/**
 * One archiver, created in state 0, serves both unzips.
 */
flm.b4a.archiver.ArchiverForB4A _arc = null;
BA _ba = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        // Each case sets the next state and then breaks, which takes the loop round the switch
        // again. Case -1 runs only if resume is called again after state 15 has returned; it then
        // reports null.
        while (true) {
            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_arc = new flm.b4a.archiver.ArchiverForB4A();
// Each level is made on its own, parent before child, so the copies in state 15 find
// tudienpali/dic/css and tudienpali/dic/img already there.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tudienpali");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tudienpali/dic");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tudienpali/dic/css");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"tudienpali/dic/img");
if (true) break;

case 1:
this.state = 8;
// The check looks in the dic subfolder, but the unzip writes to the internal root. The zip is
// skipped on later runs only if its entries place dic.db under dic/. With dic.db present, the path
// goes 1 to 8; without it, 1, 3, 4, 6, 7, 8.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/dic","dic.db")==false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The zip is copied out of the assets so that the archiver can read it from a real folder. An
// older dic.zip is overwritten, and the copy is left in place after unzipping.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dic.zip",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dic.zip");
 if (true) break;

case 4:
this.state = 7;
// If the copy did not produce the zip, the path goes to state 7 and no unzip takes place.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dic.zip")==true) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The last argument is the event name, left empty: no sub handles this unzip's events. The archive's
// own folder layout is kept.
_arc.UnZip(_ba.processBA == null ? _ba : _ba.processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dic.zip",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"");
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = 15;
// This repeats the dic steps for baihoc.db and baihoc.zip, with the same subfolder check against
// an unzip to the root.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/baihoc","baihoc.db")==false) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"baihoc.zip",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baihoc.zip");
 if (true) break;

case 11:
this.state = 14;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baihoc.zip")==true) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_arc.UnZip(_ba.processBA == null ? _ba : _ba.processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baihoc.zip",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"");
 if (true) break;

case 14:
this.state = 15;
 if (true) break;

case 15:
this.state = -1;
// These copies run on every call, whether or not the databases were already installed, and they
// overwrite any edited copies in internal storage.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"keywords.html",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic","keywords.html");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"styles.css",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic/css","styles.css");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bullet_ul.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic/img","bullet_ul.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bullet_ol.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic/img","bullet_ol.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bullet_li.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic/img","bullet_li.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dic_name.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic/img","dic_name.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"speaker.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/tudienpali/dic/img","speaker.png");
// The true result reaches any caller waiting on the wrapper. The method returns straight away, so
// case -1 is not reached on this pass.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,true);
return;
            }
        }
        
    }
}
}

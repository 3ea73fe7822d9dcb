package vhst.convert.word.doc.docx.to.pdf.converter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.aghajari.rv.Amir_RVAdapter;
import com.aghajari.rv.Amir_RVUtils;
import com.aghajari.rv.Amir_RecyclerView;
import com.maximus.id.id;

import de.donmanfred.DialogPropertiesWrapper;
import de.donmanfred.FilePickerDialogWrapper;

import ir.aghajari.retrofitglide.Amir_Glide;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class main extends AppCompatActivity implements B4AActivity {
    public static main mostCurrent;
    static boolean afterFirstLayout;
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    public static BA processBA;
    private static byte[][] xorKeys;

    public static List _list_converted_files;
    public static boolean _quangcao_full;
    public static JavaObject _nativeme;
    public static boolean _adshownflag;
    public static String _servername = "";
    public static Map _processresult;
    public static B4XViewWrapper.XUI _xui;

    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    public Common __c = null;
    public FilePickerDialogWrapper filePicker = null;
    public tailen_word_srv._tailen_multipart_data uploadData = null;
    public adsutils adsHelper = null;
    public AdViewWrapper bannerAd = null;
    public AdViewWrapper.InterstitialAdWrapper _myiad_main = null;
    public AdViewWrapper.InterstitialAdWrapper _myiad_splash = null;
    public quitword quitHelper = null;
    public clsmyfilesman fileManager = null;
    public TabStripViewPager _tb_main = null;
    public PanelWrapper _pnl_emtydownload = null;
    public ImageViewWrapper _imgemty = null;
    public PanelWrapper _pnl_downloaded = null;
    public Amir_RecyclerView savedRecycler = null;
    public Amir_RecyclerView settingsRecycler = null;
    public PanelWrapper _pnl_settings = null;
    public ImageViewWrapper _imglogo_loading = null;
    public PanelWrapper _pnl_header = null;
    public PanelWrapper _pnl_startup = null;
    public PanelWrapper _pnl_mainui = null;
    public ButtonWrapper _btn_openwordfiles = null;
    public ButtonWrapper _btn_convertme = null;
    public PanelWrapper _pnl_downloading = null;
    public LabelWrapper _lbl_downloading = null;
    public circularprogressbar _percentdownload = null;
    public ButtonWrapper _btn_howtouse = null;
    public starter _starter = null;
    public tailen_word_srv _tailen_word_srv = null;
    public tailen_job_srv _tailen_job_srv = null;
    public taive2server _taive2server = null;
    public taivemainserver _taivemainserver = null;
    public httputils2service _httputils2service = null;

    // Decodes a string by XOR-ing its bytes with keys derived from the package name, version and k.
    public static String xorWithAppKey(byte[] data, int k) throws Exception {
        new Runnable() {
            {
                int key = k / 9 + 201572;
                if (xorKeys == null) {
                    xorKeys = new byte[4][];
                    xorKeys[0] = BA.packageName.getBytes("UTF8");
                    xorKeys[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName
                            .getBytes("UTF8");
                    if (xorKeys[1].length == 0) {
                        xorKeys[1] = "".getBytes("UTF8");
                    }
                    xorKeys[2] = new byte[]{(byte) BA.applicationContext.getPackageManager()
                            .getPackageInfo(BA.packageName, 0).versionCode};
                }
                xorKeys[3] = new byte[]{(byte) (key >>> 24), (byte) (key >>> 16), (byte) (key >>> 8), (byte) key};
                for (int j = 0; j < 4; j++) {
                    try {
                        for (int i = 0; i < data.length; i++) {
                            data[i] ^= xorKeys[j][i % xorKeys[j].length];
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void run() {}
        };
        return new String(data, "UTF8");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "vhst.convert.word.doc.docx.to.pdf.converter", "vhst.convert.word.doc.docx.to.pdf.converter.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5);
        }
    }

    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "vhst.convert.word.doc.docx.to.pdf.converter", "vhst.convert.word.doc.docx.to.pdf.converter.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "vhst.convert.word.doc.docx.to.pdf.converter.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (handled == null || handled)
                return true;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { // activityBA is null until the first layout completes.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[]{permissions[i], true};
            else
                o = new Object[]{permissions[i], false};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
        return vis;
    }

    public static void _activity_create(boolean firstTime) throws Exception {
        ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, firstTime);
        rsub.resume(processBA, null);
    }

    public static boolean _activity_keypress(int keyCode) throws Exception {
        if (keyCode == KeyCodes.KEYCODE_BACK) {
            mostCurrent.quitHelper._confirm_quit();
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        try {
            if (userClosed) {
                mostCurrent.adsHelper._onactivityclosed();
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        try {
            if (!_adshownflag && mostCurrent.adsHelper.IsInitialized()) {
                mostCurrent.adsHelper._showopenad(1);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        _adshownflag = false;
        return "";
    }

    public static String _loadsavedlist() throws Exception {
        if (mostCurrent.savedRecycler.IsInitialized()) {
            mostCurrent.savedRecycler.RemoveView();
        }
        mostCurrent.savedRecycler.Initializer(mostCurrent.activityBA, "Recycler_saved").GridView(2).Build();
        mostCurrent.savedRecycler.setColor(Color.TRANSPARENT);
        mostCurrent._pnl_downloaded.AddView(mostCurrent.savedRecycler.getObject(), 0, Common.DipToCurrent(0),
                mostCurrent._pnl_downloaded.getWidth(),
                mostCurrent._pnl_downloaded.getHeight() - Common.DipToCurrent(0));
        Amir_RVAdapter adapter = new Amir_RVAdapter();
        adapter.Initialize(processBA, "Recycler_saved", 0);
        mostCurrent.savedRecycler.setAdapter((RecyclerView.Adapter) adapter.getObject());
        return "";
    }

    public static void _allow_permissiontostorage(String callback) throws Exception {
        ResumableSub_Allow_PermissionToStorage rsub = new ResumableSub_Allow_PermissionToStorage(null, callback);
        rsub.resume(processBA, null);
    }

    public static void _beforeconvert() throws Exception {
        ResumableSub_BeforeConvert rsub = new ResumableSub_BeforeConvert(null);
        rsub.resume(processBA, null);
    }

    public static void _btn_convertme_click() throws Exception {
        ResumableSub_btn_convertme_Click rsub = new ResumableSub_btn_convertme_Click(null);
        rsub.resume(processBA, null);
    }

    public static String _btn_howtouse_click() throws Exception {
        mostCurrent._tb_main.ScrollTo(0, true);
        return "";
    }

    public static void _btn_openwordfiles_click() throws Exception {
        ResumableSub_btn_openwordfiles_Click rsub = new ResumableSub_btn_openwordfiles_Click(null);
        rsub.resume(processBA, null);
    }

    public static String _cac_buoc_tiep_theo() throws Exception {
        File.MakeDir(File.getDirRootExternal(), starter.subDirName);
        DialogPropertiesWrapper properties = new DialogPropertiesWrapper();
        properties.Initialize(processBA, "", File.getDirRootExternal(), 0, 0, new String[]{".doc", ""});
        mostCurrent.filePicker.Initialize(mostCurrent.activityBA, "chontruyenthongsdk");
        mostCurrent.filePicker.setProperties(properties.getObject());
        mostCurrent.filePicker.show();
        return "";
    }

    public static void _check_ex_storage(String callback) throws Exception {
        ResumableSub_Check_EX_STORAGE rsub = new ResumableSub_Check_EX_STORAGE(null, callback);
        rsub.resume(processBA, null);
    }

    public static void _checkconsent() throws Exception {
        ResumableSub_CheckConsent rsub = new ResumableSub_CheckConsent(null);
        rsub.resume(processBA, null);
    }

    public static Common.ResumableSubWrapper _checkservertoconvert(int hostId) throws Exception {
        ResumableSub_CheckServerToConvert rsub = new ResumableSub_CheckServerToConvert(null, hostId);
        rsub.resume(processBA, null);
        return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static String _chontruyenthongsdk_onselectedfilepaths(String[] paths) throws Exception {
        if (paths.length - 1 >= 0) {
            _preparefiletoconvert(paths[0]);
        }
        mostCurrent.filePicker.dismiss();
        return "";
    }

    public static void _configitem_click(int item) throws Exception {
        ResumableSub_configitem_click rsub = new ResumableSub_configitem_click(null, item);
        rsub.resume(processBA, null);
    }

    public static String _setupsettingslist(PanelWrapper panel) throws Exception {
        panel.setColor(Colors.RGB(9, 9, 9));
        if (mostCurrent.settingsRecycler.IsInitialized()) {
            mostCurrent.settingsRecycler.RemoveView();
        }
        mostCurrent.settingsRecycler.SetRecyclerViewStyle(mostCurrent.activityBA, "ScrollbarRecyclerView");
        mostCurrent.settingsRecycler.Initializer(mostCurrent.activityBA, "").ListView().Vertical().Build();
        panel.AddView(mostCurrent.settingsRecycler.getObject(), 0, Common.DipToCurrent(0),
                panel.getWidth(), panel.getHeight());
        mostCurrent.settingsRecycler.DividerHorizontal().Color(-6183514)
                .Margin2(Common.DipToCurrent(72), Common.DipToCurrent(14)).Size(Common.DipToCurrent(0)).Build();
        mostCurrent.settingsRecycler.SendToBack();
        mostCurrent.settingsRecycler.getScrollSettings().setScrollBarSize(Common.DipToCurrent(3));
        ColorDrawable drawable = new ColorDrawable();
        drawable.Initialize(Color.GRAY, Common.DipToCurrent(4));
        mostCurrent.settingsRecycler.setColor(Color.TRANSPARENT);
        settingadap adapter = new settingadap();
        adapter._initialize(mostCurrent.activityBA, _getsettingsitems());
        adapter._attachto(mostCurrent.settingsRecycler);
        return "";
    }

    public static String _createitemholder(PanelWrapper holder) throws Exception {
        holder.setHeight(Common.DipToCurrent(124));
        PanelWrapper sectionHolder = new PanelWrapper();
        sectionHolder.Initialize(mostCurrent.activityBA, "SectionHolder");
        holder.AddView(sectionHolder.getObject(), Common.DipToCurrent(2), Common.DipToCurrent(2),
                holder.getWidth() - Common.DipToCurrent(4), Common.DipToCurrent(112));
        GradientDrawable background = new GradientDrawable();
        android.graphics.drawable.GradientDrawable.Orientation orientation = BA.getEnumFromString(
                android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM");
        int[] gradientColors = new int[2];
        gradientColors[0] = Colors.RGB(72, 70, 74);
        gradientColors[1] = Colors.RGB(72, 70, 74);
        background.Initialize(orientation, gradientColors);
        background.setCornerRadius(Common.DipToCurrent(4));
        sectionHolder.setBackground(background.getObject());
        sectionHolder.setElevation(Common.DipToCurrent(2));

        ImageViewWrapper image = new ImageViewWrapper();
        image.Initialize(mostCurrent.activityBA, "Image");
        image.setGravity(Gravity.FILL);
        sectionHolder.AddView(image.getObject(), Common.DipToCurrent(8), Common.DipToCurrent(8),
                Common.DipToCurrent(96), Common.DipToCurrent(96));

        LabelWrapper title = new LabelWrapper();
        title.Initialize(mostCurrent.activityBA, "Title");
        title.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        title.setTextColor(Color.LTGRAY);
        title.setTypeface(TypefaceWrapper.LoadFromAssets("regular.ttf"));
        title.setTextSize(14.0F);
        int imageRight = image.getLeft() + image.getWidth();
        sectionHolder.AddView(title.getObject(), Common.DipToCurrent(8) + imageRight, Common.DipToCurrent(8),
                sectionHolder.getWidth() - (image.getLeft() + image.getWidth() + Common.DipToCurrent(16)),
                Common.DipToCurrent(32));

        LabelWrapper description = new LabelWrapper();
        description.Initialize(mostCurrent.activityBA, "Description");
        description.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        description.setTextColor(Color.LTGRAY);
        description.setTypeface(TypefaceWrapper.LoadFromAssets("regular.ttf"));
        description.setTextSize(12.0F);
        description.setEllipsize("END");
        sectionHolder.AddView(description.getObject(), title.getLeft(), title.getTop() + title.getHeight(),
                title.getWidth(), Common.DipToCurrent(32));

        LabelWrapper lblRename = new LabelWrapper();
        lblRename.Initialize(mostCurrent.activityBA, "lblrename");
        lblRename.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        lblRename.setTextColor(Color.LTGRAY);
        lblRename.setTextSize(25.0F);
        lblRename.setTypeface(TypefaceWrapper.getFONTAWESOME());
        lblRename.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61805))));
        lblRename.setEllipsize("END");
        lblRename.setVisible(false);
        sectionHolder.AddView(lblRename.getObject(), sectionHolder.getWidth() - Common.DipToCurrent(120),
                sectionHolder.getHeight() - Common.DipToCurrent(80), Common.DipToCurrent(40), Common.DipToCurrent(32));

        LabelWrapper lblShare = new LabelWrapper();
        lblShare.Initialize(mostCurrent.activityBA, "lblshare");
        lblShare.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        lblShare.setTextColor(Color.LTGRAY);
        lblShare.setTextSize(25.0F);
        lblShare.setTypeface(TypefaceWrapper.getMATERIALICONS());
        lblShare.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59405))));
        lblShare.setEllipsize("END");
        lblShare.setVisible(true);
        sectionHolder.AddView(lblShare.getObject(), sectionHolder.getWidth() - Common.DipToCurrent(80),
                sectionHolder.getHeight() - Common.DipToCurrent(80), Common.DipToCurrent(40), Common.DipToCurrent(32));

        LabelWrapper lblDelete = new LabelWrapper();
        lblDelete.Initialize(mostCurrent.activityBA, "lbldelete");
        lblDelete.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        lblDelete.setTextColor(Color.RED);
        lblDelete.setTextSize(25.0F);
        lblDelete.setTypeface(TypefaceWrapper.getMATERIALICONS());
        lblDelete.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59691))));
        lblDelete.setEllipsize("END");
        sectionHolder.AddView(lblDelete.getObject(), sectionHolder.getWidth() - Common.DipToCurrent(40),
                sectionHolder.getHeight() - Common.DipToCurrent(40), Common.DipToCurrent(40), Common.DipToCurrent(32));

        LabelWrapper lblOpenWith = new LabelWrapper();
        lblOpenWith.Initialize(mostCurrent.activityBA, "lblopenwith");
        lblOpenWith.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        lblOpenWith.setTextColor(Color.LTGRAY);
        lblOpenWith.setTextSize(25.0F);
        lblOpenWith.setTypeface(TypefaceWrapper.getMATERIALICONS());
        lblOpenWith.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59550))));
        lblOpenWith.setEllipsize("END");
        lblOpenWith.setVisible(false);
        sectionHolder.AddView(lblOpenWith.getObject(), sectionHolder.getWidth() - Common.DipToCurrent(160),
                sectionHolder.getHeight() - Common.DipToCurrent(80), Common.DipToCurrent(40), Common.DipToCurrent(32));

        PanelWrapper itemAction = new PanelWrapper();
        itemAction.Initialize(mostCurrent.activityBA, "ItemActionSaved");
        itemAction.setColor(Color.TRANSPARENT);
        sectionHolder.AddView(itemAction.getObject(), 0, 0, sectionHolder.getWidth(), sectionHolder.getHeight());
        return "";
    }

    public static void _dd_complete(taivejob job) throws Exception {
        ResumableSub_dd_Complete rsub = new ResumableSub_dd_Complete(null, job);
        rsub.resume(processBA, null);
    }

    public static String _dd_progress(long current, long total) throws Exception {
        double done = current;
        double all = total;
        mostCurrent._percentdownload._setvalue((float) Double.parseDouble(Common.NumberFormat(done / all * 100.0, 0, 0)));
        return "";
    }

    public static String _getvalidfilename(String name) throws Exception {
        JavaObject jo = new JavaObject();
        jo.InitializeContext(processBA);
        return BA.ObjectToString(jo.RunMethod("toValidFileName", new Object[]{name}));
    }

    public static String _randomstring(int length) throws Exception {
        String s = "";
        while (s.length() < length) {
            int code = Common.Rnd(48, 123);
            if (code >= 48 && code <= 57 || code >= 65 && code <= 90 || code >= 97 && code <= 112) {
                s = s + BA.ObjectToString(Common.Chr(code));
            }
        }
        return s;
    }

    public static List _getalltablabels(TabStripViewPager tabStrip) throws Exception {
        JavaObject jo = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), tabStrip);
        Reflection reflection = new Reflection();
        reflection.Target = jo.GetField("tabStrip");
        BA.IterableList tabsContainer = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) reflection.GetField("tabsContainer"));
        List labels = new List();
        labels.Initialize();
        int size = tabsContainer.getSize();
        for (int i = 0; i < size; i++) {
            ConcreteViewWrapper view = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) tabsContainer.Get(i));
            if (view.getObjectOrNull() instanceof TextView) {
                labels.Add(view.getObject());
            }
        }
        return labels;
    }

    public static JavaObject _getba() throws Exception {
        JavaObject jo = new JavaObject();
        jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
        return jo.GetFieldJO("processBA");
    }

    public static String _getfilenamewithoutext(String path) throws Exception {
        String name = _getfilename(path);
        return name.substring(0, name.lastIndexOf("."));
    }

    public static JavaObject _getcontext() throws Exception {
        return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba().GetField("context"));
    }

    public static String _getfilename(String path) throws Exception {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static Common.ResumableSubWrapper _getilvpdf_toconvert() throws Exception {
        ResumableSub_GetILVPDF_ToConvert rsub = new ResumableSub_GetILVPDF_ToConvert(null);
        rsub.resume(processBA, null);
        return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static String _getpermission_setting() throws Exception {
        IntentWrapper i = new IntentWrapper();
        i.Initialize("android.settings.APPLICATION_DETAILS_SETTINGS", "package:" + B4AApplication.getPackageName());
        Common.StartActivity(processBA, i.getObject());
        return "";
    }

    public static float _gettextheight(LabelWrapper lbl) throws Exception {
        return new Amir_RVUtils().GetTextHeight(lbl.getObject(), BA.ObjectToCharSequence(lbl.getText()));
    }

    public static void _giveratingdialog() throws Exception {
        ResumableSub_GiveRatingDialog rsub = new ResumableSub_GiveRatingDialog(null);
        rsub.resume(processBA, null);
    }

    public static String _globals() throws Exception {
        mostCurrent.filePicker = new FilePickerDialogWrapper();
        mostCurrent.uploadData = new tailen_word_srv._tailen_multipart_data();
        mostCurrent.adsHelper = new adsutils();
        mostCurrent.bannerAd = new AdViewWrapper();
        mostCurrent._myiad_main = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._myiad_splash = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent.quitHelper = new quitword();
        mostCurrent.fileManager = new clsmyfilesman();
        mostCurrent._tb_main = new TabStripViewPager();
        mostCurrent._pnl_emtydownload = new PanelWrapper();
        mostCurrent._imgemty = new ImageViewWrapper();
        mostCurrent._pnl_downloaded = new PanelWrapper();
        mostCurrent.savedRecycler = new Amir_RecyclerView();
        mostCurrent.settingsRecycler = new Amir_RecyclerView();
        mostCurrent._pnl_settings = new PanelWrapper();
        mostCurrent._imglogo_loading = new ImageViewWrapper();
        mostCurrent._pnl_header = new PanelWrapper();
        mostCurrent._pnl_startup = new PanelWrapper();
        mostCurrent._pnl_mainui = new PanelWrapper();
        mostCurrent._btn_openwordfiles = new ButtonWrapper();
        mostCurrent._btn_convertme = new ButtonWrapper();
        mostCurrent._pnl_downloading = new PanelWrapper();
        mostCurrent._lbl_downloading = new LabelWrapper();
        mostCurrent._percentdownload = new circularprogressbar();
        mostCurrent._btn_howtouse = new ButtonWrapper();
        return "";
    }

    public static String _itemactionsaved_click() throws Exception {
        PanelWrapper p = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(mostCurrent.activityBA));
        clsmyfilesman._filenameanddate fileitem = (clsmyfilesman._filenameanddate) p.getTag();
        mostCurrent.fileManager._openorsharefile(true, fileitem.filenamestr,
                mostCurrent.fileManager._getmimetype(fileitem.filenamestr));
        _main_fads_show();
        return "";
    }

    public static void _upload_complete(tailenjob_cls job) throws Exception {
        ResumableSub_upload_Complete rsub = new ResumableSub_upload_Complete(null, job);
        rsub.resume(processBA, null);
    }

    public static String _upload_progress(long current, long total) throws Exception {
        try {
            Common.ProgressDialogHide();
            double done = current;
            double all = total;
            double percent = done / all * 100.0;
            mostCurrent._lbl_downloading.setText(BA.ObjectToCharSequence("Reading..."
                    + Common.NumberFormat(percent, 0, 0) + "%-"
                    + Common.NumberFormat(done / 1024.0, 0, 0) + ""
                    + Common.NumberFormat(all / 1024.0, 0, 0) + ""));
            mostCurrent._percentdownload._setvalue((float) Double.parseDouble(Common.NumberFormat(percent, 0, 0)));
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static void _lbldelete_click() throws Exception {
        ResumableSub_lbldelete_click rsub = new ResumableSub_lbldelete_click(null);
        rsub.resume(processBA, null);
    }

    public static String _lblshare_click() throws Exception {
        LabelWrapper lbl = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        clsmyfilesman._filenameanddate fileitem = (clsmyfilesman._filenameanddate) lbl.getTag();
        mostCurrent.fileManager._openorsharefile(false, fileitem.filenamestr,
                mostCurrent.fileManager._getmimetype(fileitem.filenamestr));
        _main_fads_show();
        return "";
    }

    public static String _loadinterstitialads() throws Exception {
        mostCurrent._myiad_splash.Initialize(mostCurrent.activityBA, "myiad_splash", starter._inter_unit_id);
        mostCurrent._myiad_splash.LoadAd(mostCurrent.activityBA);
        mostCurrent._myiad_main.Initialize(mostCurrent.activityBA, "", starter._inter_unit_id);
        mostCurrent._myiad_main.LoadAd(mostCurrent.activityBA);
        return "";
    }

    public static String _loadbannerads() throws Exception {
        mostCurrent.bannerAd.Initialize2(mostCurrent.activityBA, "", starter._banner_unit_id, AdViewWrapper.SIZE_BANNER);
        double freeWidth = mostCurrent._pnl_header.getWidth() - Common.DipToCurrent(320);
        mostCurrent._pnl_mainui.AddView(mostCurrent.bannerAd.getObject(), (int) (freeWidth / 2.0),
                mostCurrent._pnl_header.getTop() + mostCurrent._pnl_header.getHeight(),
                Common.DipToCurrent(320), Common.DipToCurrent(50));
        mostCurrent.bannerAd.LoadAd();
        mostCurrent.adsHelper._initopenad(starter._open_unit_id, getObject(), "");
        return "";
    }

    public static String _loadimageurlcircle(ImageViewWrapper img, String url) throws Exception {
        Amir_Glide ag = new Amir_Glide();
        ag.Initializer(processBA).Default();
        ag.LoadWith().URL(url).Apply(ag.getRO().CircleCrop().DiskCacheStrategy("RESOURCE")).Into(img.getObject());
        return "";
    }

    public static String _loadassetimage(ImageViewWrapper img, String name) throws Exception {
        img.setVisible(true);
        Amir_Glide ag = new Amir_Glide();
        ag.Initializer(processBA).Default();
        ag.LoadWith().File(File.getDirAssets(), name).Apply(ag.getRO().CenterCrop().DiskCacheStrategy("RESOURCE"))
                .Into(img.getObject());
        return "";
    }

    public static String _loadsavedimage(ImageViewWrapper img, String name) throws Exception {
        Amir_Glide ag = new Amir_Glide();
        ag.Initializer(processBA).Default();
        ag.LoadWith().File(starter.dataDir, name).Apply(ag.getRO().CenterCrop().DiskCacheStrategy("RESOURCE"))
                .Into(img.getObject());
        return "";
    }

    public static String _loadconvertedimage(ImageViewWrapper img, String name) throws Exception {
        Amir_Glide ag = new Amir_Glide();
        ag.Initializer(processBA).Default();
        ag.LoadWith().File(starter.dataDir, name).Apply(ag.getRO().CenterCrop().DiskCacheStrategy("RESOURCE"))
                .Into(img.getObject());
        return "";
    }

    public static String _main_fads_show() throws Exception {
        if (_quangcao_full) {
            if (mostCurrent._myiad_main.getReady()) {
                _adshownflag = true;
                mostCurrent._myiad_main.Show(mostCurrent.activityBA);
            }
            try {
                mostCurrent._myiad_main.LoadAd(mostCurrent.activityBA);
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        }
        return "";
    }

    public static String _myiad_splash_failedtoreceivead(String errorCode) throws Exception {
        _showmainui();
        return "";
    }

    public static String _myiad_splash_receivead() throws Exception {
        if (_quangcao_full) {
            if (mostCurrent._myiad_splash.getReady()) {
                _adshownflag = true;
                mostCurrent._myiad_splash.Show(mostCurrent.activityBA);
                _showmainui();
            }
        } else {
            _showmainui();
        }
        return "";
    }

    public static String _nav_click(int id) throws Exception {
        mostCurrent._tb_main.ScrollTo(id, false);
        return "";
    }

    public static String _resetui() throws Exception {
        mostCurrent._btn_openwordfiles.setVisible(true);
        mostCurrent._btn_convertme.setVisible(false);
        mostCurrent._pnl_downloading.setVisible(false);
        mostCurrent._percentdownload._setvalue(0.0F);
        mostCurrent._lbl_downloading.setText(BA.ObjectToCharSequence(""));
        return "";
    }

    public static String _resetafterconvert() throws Exception {
        _resetui();
        return "";
    }

    public static String _preparefiletoconvert(String path) throws Exception {
        String folder = starter.getParentPath(path);
        String filename = starter.getFileName(path);
        if (File.Size(folder, filename) > 524288000L) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Sorry because our server is limit, file size now max is <=500MB"),
                    false);
            Common.Msgbox(BA.ObjectToCharSequence("Sorry because our server is limit, file size now max is <=500MB\nPlease use other file or split it to convert"),
                    BA.ObjectToCharSequence("File is too large >500MB"), mostCurrent.activityBA);
        } else {
            Map fileInfo = new Map();
            fileInfo.Initialize();
            fileInfo.Put("folder", folder);
            fileInfo.Put("filename", filename);
            mostCurrent._btn_convertme.setTag(fileInfo.getObject());
            Map fileInfoCopy = new Map();
            fileInfoCopy.Initialize();
            fileInfoCopy.Put("folder", folder);
            fileInfoCopy.Put("filename", filename);
            _beforeconvert();
            mostCurrent._lbl_downloading.setText(BA.ObjectToCharSequence("Ready to convert ....\n" + filename));
        }
        return "";
    }

    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
                starter._process_globals();
                tailen_word_srv._process_globals();
                tailen_job_srv._process_globals();
                taive2server._process_globals();
                taivemainserver._process_globals();
                httputils2service._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _process_globals() throws Exception {
        _xui = new B4XViewWrapper.XUI();
        _nativeme = new JavaObject();
        _adshownflag = false;
        _quangcao_full = false;
        _servername = "";
        _processresult = new Map();
        _list_converted_files = new List();
        return "";
    }

    public static int _recycler_saved_getitemcount() throws Exception {
        return _list_converted_files.getSize();
    }

    public static String _recycler_saved_onbindviewholder(PanelWrapper itemHolder, int position) throws Exception {
        int layoutType = mostCurrent.savedRecycler.getLayoutType();
        _binditem(itemHolder, (clsmyfilesman._filenameanddate) _list_converted_files.Get(position), position,
                layoutType, 2);
        return "";
    }

    public static String _recycler_saved_oncreateviewholder(PanelWrapper itemHolder, int viewType) throws Exception {
        _createitemholder(itemHolder);
        return "";
    }

    public static String _binditem(PanelWrapper _holder, clsmyfilesman._filenameanddate _fileitem, int _position,
            int _typelayout, int _typepreset) throws Exception {
        PanelWrapper _holderpanel = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _holder.GetView(0).getObject());
        ImageViewWrapper _img = AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                (ImageView) _holderpanel.GetView(0).getObject());
        LabelWrapper _title = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _holderpanel.GetView(1).getObject());
        LabelWrapper _desc = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _holderpanel.GetView(2).getObject());
        LabelWrapper _rename = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _holderpanel.GetView(3).getObject());
        LabelWrapper _share = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _holderpanel.GetView(4).getObject());
        LabelWrapper _del = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _holderpanel.GetView(5).getObject());
        LabelWrapper _openwith = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _holderpanel.GetView(6).getObject());
        PanelWrapper _selector = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _holderpanel.GetView(7).getObject());
        _title.setText(BA.ObjectToCharSequence(_fileitem.filenamestr));
        long time = _fileitem.Time;
        _desc.setText(BA.ObjectToCharSequence(DateTime.Date(time) + "-" + DateTime.Time(time)));
        if (_typelayout == 1) {
            _title.setHeight((int) _gettextheight(_title));
            _desc.setHeight((int) _gettextheight(_desc));
            _desc.setTop(_title.getTop() + _title.getHeight() + Common.DipToCurrent(4));
            if (_desc.getTop() + _desc.getHeight() > Common.DipToCurrent(112)) {
                _holderpanel.setHeight(_desc.getTop() + _desc.getHeight() + Common.DipToCurrent(8));
            }
        } else if (_typelayout != 2 && _typelayout != 3) {
            if (_typelayout == 4) {
                _holderpanel.SetLayout(Common.DipToCurrent(12), Common.DipToCurrent(12),
                        _holder.getWidth() - Common.DipToCurrent(24), _holder.getHeight() - Common.DipToCurrent(12));
                _img.SetLayout(Common.DipToCurrent(8), Common.DipToCurrent(8),
                        _holderpanel.getWidth() - Common.DipToCurrent(16), _holderpanel.getWidth() - Common.DipToCurrent(16));
                _title.SetLayout(Common.DipToCurrent(12),
                        _img.getTop() + _img.getHeight() + Common.DipToCurrent(4),
                        _holderpanel.getWidth() - Common.DipToCurrent(24), Common.DipToCurrent(32));
                _title.setHeight((int) _gettextheight(_title));
                _desc.SetLayout(_title.getLeft(),
                        _title.getTop() + _title.getHeight() + Common.DipToCurrent(4), _title.getWidth(),
                        _img.getWidth() + Common.DipToCurrent(76) - _title.getTop() - _title.getHeight());
                _desc.setHeight((int) _gettextheight(_desc));
                _holderpanel.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(56)
                        - Common.DipToCurrent(24));
            }
        } else {
            _img.SetLayout(Common.DipToCurrent(2), Common.DipToCurrent(2),
                    _holderpanel.getWidth() - Common.DipToCurrent(4),
                    (int) ((_holderpanel.getWidth() - Common.DipToCurrent(4)) * 230 / 230.0));
            _title.SetLayout(Common.DipToCurrent(8),
                    _img.getTop() + _img.getHeight() + Common.DipToCurrent(4),
                    _holderpanel.getWidth() - Common.DipToCurrent(24), Common.DipToCurrent(32));
            _title.setHeight((int) _gettextheight(_title));
            _desc.SetLayout(_title.getLeft(), _title.getTop() + _title.getHeight() + Common.DipToCurrent(4),
                    _title.getWidth(),
                    _img.getWidth() + Common.DipToCurrent(76) - _title.getTop() - _title.getHeight());
            if (_typelayout == 3) {
                _desc.setHeight((int) _gettextheight(_desc));
            }
            _holderpanel.setHeight(_desc.getTop() + _desc.getHeight() + Common.DipToCurrent(8));
            _desc.setHeight((int) _gettextheight(_desc));
            _share.SetLayout(_holderpanel.getWidth() - Common.DipToCurrent(80), _desc.getTop() + _desc.getHeight(),
                    Common.DipToCurrent(40), Common.DipToCurrent(40));
            _del.SetLayout(_holderpanel.getWidth() - Common.DipToCurrent(40), _desc.getTop() + _desc.getHeight(),
                    Common.DipToCurrent(40), Common.DipToCurrent(40));
            _holderpanel.setHeight(_del.getTop() + _del.getHeight());
        }
        if (_typepreset == 2) {
            _img.setBitmap(Common.LoadBitmap(File.getDirAssets(), "iconpdf.png").getObject());
        } else if (_typepreset == 3) {
            _share.setVisible(false);
        } else {
            _share.setVisible(false);
            _del.setVisible(false);
        }
        _openwith.setTag(_fileitem);
        _del.setTag(_fileitem);
        _share.setTag(_fileitem);
        _rename.setTag(_fileitem);
        _selector.setTag(_fileitem);
        _selector.setHeight(_desc.getTop());
        _holder.setHeight(_holderpanel.getTop() + _holderpanel.getHeight() + Common.DipToCurrent(6));
        return "";
    }

    public static Common.ResumableSubWrapper _selectservertoconvert() throws Exception {
        ResumableSub_selectServerToConvert rsub = new ResumableSub_selectServerToConvert(null);
        rsub.resume(processBA, null);
        return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static List _getsettingsitems() throws Exception {
        List items = new List();
        items.Initialize();
        String[] titles = new String[4];
        int i = 0;
        titles[0] = "More apps";
        titles[1] = "Share app";
        titles[2] = "Rate app";
        titles[3] = "Privacy Policy";
        String[] subtitles = {"View more our apps", "Send this app to your friends", "If you like, you can rate 5 stars",
                "Read our policy"};
        char[] icons = {Common.Chr(57921), Common.Chr(59405), Common.Chr(59612), Common.Chr(59624)};
        int[] iconColors = {Colors.RGB(79, 195, 247), Colors.RGB(129, 199, 132), Colors.RGB(255, 213, 79), Colors.RGB(229, 115, 115)};
        for (; i <= 3; i++) {
            settingadap._settingsitem item = new settingadap._settingsitem();
            item.Initialize();
            item.Title = titles[i];
            item.Subtitle = subtitles[i];
            item.Icon = icons[i];
            item.IconColor = iconColors[i];
            items.Add(item);
        }
        return items;
    }

    public static String _setup_initmyads() throws Exception {
        mostCurrent.adsHelper._initialize(processBA);
        _checkconsent();
        return "";
    }

    public static boolean _shouldshowrequestpermission_rationale(String permission) throws Exception {
        JavaObject context = new JavaObject();
        context.InitializeContext(processBA);
        JavaObject activityCompat = new JavaObject();
        activityCompat.InitializeStatic("androidx.core.app.ActivityCompat");
        return BA.ObjectToBoolean(activityCompat.RunMethod("shouldShowRequestPermissionRationale",
                new Object[]{context.getObject(), permission}));
    }

    public static void _show_gallery_files() throws Exception {
        ResumableSub_Show_Gallery_Files rsub = new ResumableSub_Show_Gallery_Files(null);
        rsub.resume(processBA, null);
    }

    public static String _switch_to_main_app() throws Exception {
        _nav_click(0);
        return "";
    }

    public static String _tb_main_pageselected(int position) throws Exception {
        if (position == 1) {
            _show_gallery_files();
        }
        return "";
    }

    public static Common.ResumableSubWrapper _update_app() throws Exception {
        ResumableSub_update_app rsub = new ResumableSub_update_app(null);
        rsub.resume(processBA, null);
        return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static String _showmainui() throws Exception {
        mostCurrent._pnl_startup.setVisible(false);
        mostCurrent._pnl_mainui.setVisible(true);
        return "";
    }

    public static String _startdownload() throws Exception {
        taivemainserver._downloaddata downloadData = new taivemainserver._downloaddata();
        downloadData.url = "https://" + _servername + "/v1/download/" + mostCurrent.uploadData.task;
        mostCurrent._lbl_downloading.setText(BA.ObjectToCharSequence("Saving...."));
        downloadData.EventName = "dd";
        downloadData.Target = getObject();
        Common.CallSubDelayed2(processBA, taivemainserver.getObject(), "StartDownload", downloadData);
        return "";
    }

    public void CheckInternetAsync(BA ba, String eventName, Context context) {
        BA.runAsync(ba, this, eventName + "_ready", new Object[]{false}, new Callable<Object[]>() {
            @Override
            public Object[] call() throws Exception {
                return new Object[]{main.isConnectedToInternet(context)};
            }
        });
    }

    public static boolean isConnectedToInternet(Context context) {
        if (isConnectingToInternet(context)) {
            return isNetworkAvailable();
        }
        return false;
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivity != null) {
            NetworkInfo[] allNetworkInfo = connectivity.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED && allNetworkInfo[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable() {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS).readTimeout(5L, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url("https://www.google.com").build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null) {
                response.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String toValidFileName(String name) {
        return name.replaceAll("", " ");
    }

    public static void _activity_permissionresult(String permission, boolean result) throws Exception {}

    public static void _addtogallery_complete() throws Exception {}

    public static void _cc_result(boolean success, String dir, String fileName) throws Exception {}

    public static void _checkinternet_ready(boolean connected) throws Exception {}

    public static void _complete(String value) throws Exception {}

    public static void _dialog_result(int result) throws Exception {}

    public static void _jobdone(httpjob job) throws Exception {}

    public static void _mobileads_ready() throws Exception {}

    public static void _msgbox_result(int result) throws Exception {}

    public static String _mybannerads_adclosed() throws Exception {
        return "";
    }

    public static String _mybannerads_adopened() throws Exception {
        return "";
    }

    public static String _mybannerads_failedtoreceivead(String errorCode) throws Exception {
        return "";
    }

    public static String _mybannerads_receivead() throws Exception {
        return "";
    }

    public static String _myiad_splash_adclosed() throws Exception {
        return "";
    }

    public static String _myiad_splash_adopened() throws Exception {
        return "";
    }

    public static String _myopenad_receivead() throws Exception {
        return "";
    }

    public static String _prepareui() throws Exception {
        return "";
    }

    public static class ResumableSub_update_app extends BA.ResumableSub {
        httpjob _j = null;
        int _result = 0;
        IntentWrapper _market = null;
        String _uri = "";
        main parent;

        public ResumableSub_update_app(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        case 0:
                            state = 1;
                            _j = new httpjob();
                            _j._initialize(main.processBA, "update_app", main.getObject());
                            _j._download("");
                            _j._getrequest().setTimeout(4000);
                            Common.WaitFor("jobdone", main.processBA, this, _j);
                            state = 44;
                            return;
                        case 1:
                            state = 43;
                            if (_j._success) {
                                state = 3;
                                continue;
                            }
                            state = 42;
                            continue;
                        case 3:
                            state = 4;
                            continue;
                        case 4:
                            state = 40;
                            catchState = 39;
                            state = 6;
                            continue;
                        case 6:
                            state = 7;
                            catchState = 39;
                            continue;
                        case 7:
                            state = 37;
                            if (_j._jobname.equals("update_app")) {
                                state = 9;
                            }
                            continue;
                        case 9:
                            state = 10;
                            main._quangcao_full = BA.ObjectToBoolean(Regex.Split("\n", _j._getstring())[7]);
                            continue;
                        case 10:
                            state = 23;
                            if (Regex.Split("\n", _j._getstring())[1].equals("1")) {
                                state = 12;
                            }
                            continue;
                        case 12:
                            state = 13;
                            Common.Msgbox2Async(BA.ObjectToCharSequence(Regex.Split("\n", _j._getstring())[3]),
                                    BA.ObjectToCharSequence("Update new version!"), "", "", "",
                                    AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                            (Bitmap) Common.Null), main.processBA, false);
                            Common.WaitFor("msgbox_result", main.processBA, this, null);
                            state = 45;
                            return;
                        case 13:
                            state = 22;
                            if (_result == DialogResponse.POSITIVE) {
                                state = 15;
                            }
                            continue;
                        case 15:
                            state = 16;
                            continue;
                        case 16:
                            state = 21;
                            catchState = 20;
                            state = 18;
                            continue;
                        case 18:
                            state = 21;
                            catchState = 20;
                            _market = new IntentWrapper();
                            _uri = Regex.Split("\n", _j._getstring())[2];
                            _market.Initialize("android.intent.action.VIEW", _uri);
                            Common.StartActivity(main.processBA, _market.getObject());
                            main.mostCurrent._activity.Finish();
                            continue;
                        case 20:
                            state = 21;
                            catchState = 39;
                            continue;
                        case 21:
                            state = 22;
                            catchState = 39;
                            continue;
                        case 22:
                            state = 23;
                            continue;
                        case 23:
                            state = 36;
                            if (Regex.Split("\n", _j._getstring())[4].equals("1")) {
                                state = 25;
                            }
                            continue;
                        case 25:
                            state = 26;
                            Common.Msgbox2Async(BA.ObjectToCharSequence(Regex.Split("\n", _j._getstring())[5]),
                                    BA.ObjectToCharSequence("New Interesred Apps!"), "", "Cancel", "",
                                    AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                            (Bitmap) Common.Null), main.processBA, false);
                            Common.WaitFor("msgbox_result", main.processBA, this, null);
                            state = 46;
                            return;
                        case 26:
                            state = 35;
                            if (_result == DialogResponse.POSITIVE) {
                                state = 28;
                            }
                            continue;
                        case 28:
                            state = 29;
                            continue;
                        case 29:
                            state = 34;
                            catchState = 33;
                            state = 31;
                            continue;
                        case 31:
                            state = 34;
                            catchState = 33;
                            _market = new IntentWrapper();
                            _uri = Regex.Split("\n", _j._getstring())[6];
                            _market.Initialize("android.intent.action.VIEW", _uri);
                            Common.StartActivity(main.processBA, _market.getObject());
                            main.mostCurrent._activity.Finish();
                            continue;
                        case 33:
                            state = 34;
                            catchState = 39;
                            continue;
                        case 34:
                            state = 35;
                            catchState = 39;
                            continue;
                        case 35:
                            state = 36;
                            continue;
                        case 36:
                            state = 37;
                            continue;
                        case 37:
                            state = 40;
                            continue;
                        case 39:
                            state = 40;
                            catchState = 0;
                            continue;
                        case 40:
                            state = 43;
                            catchState = 0;
                            continue;
                        case 42:
                            state = 43;
                            continue;
                        case 43:
                            state = -1;
                            _j._release();
                            Common.ReturnFromResumableSub(this, "");
                            return;
                        case 44:
                            state = 1;
                            _j = (httpjob) result[0];
                            continue;
                        case 45:
                            state = 13;
                            _result = (Integer) result[0];
                            continue;
                        case 46:
                            state = 26;
                            _result = (Integer) result[0];
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    public static class ResumableSub_Show_Gallery_Files extends BA.ResumableSub {
        main parent;

        public ResumableSub_Show_Gallery_Files(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.ProgressDialogShow(main.mostCurrent.activityBA, BA.ObjectToCharSequence("Loading files..."));
                        Common.Sleep(main.mostCurrent.activityBA, this, 0);
                        state = 10;
                        return;
                    case 1:
                        state = 6;
                        if (main._list_converted_files.IsInitialized()) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        main._loadsavedlist();
                        main.mostCurrent._pnl_emtydownload.setVisible(false);
                        main.mostCurrent._pnl_downloaded.setVisible(true);
                        continue;
                    case 5:
                        state = 6;
                        main.mostCurrent._pnl_emtydownload.setVisible(true);
                        main.mostCurrent._pnl_downloaded.setVisible(false);
                        continue;
                    case 6:
                        state = 9;
                        if (main._list_converted_files.getSize() == 0) {
                            state = 8;
                        }
                        continue;
                    case 8:
                        state = 9;
                        main.mostCurrent._pnl_emtydownload.setVisible(true);
                        main.mostCurrent._pnl_downloaded.setVisible(false);
                        continue;
                    case 9:
                        state = -1;
                        Common.ProgressDialogHide();
                        continue;
                    case 10:
                        state = 1;
                        Common.DoEvents();
                        main._list_converted_files.Initialize();
                        main._list_converted_files.Clear();
                        Common.WaitFor("complete", main.processBA, this,
                                main.mostCurrent.fileManager._loadfilelist(starter.dataDir, false));
                        state = 11;
                        return;
                    case 11:
                        state = 1;
                        main._list_converted_files = (List) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_selectServerToConvert extends BA.ResumableSub {
        int limit16;
        int limit4;
        int limit7;
        int step16;
        int step4;
        int step7;
        String _maychulive = "";
        List _listrnd = null;
        int _i = 0;
        int _j = 0;
        Object _k = null;
        boolean _live = false;
        main parent;

        public ResumableSub_selectServerToConvert(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _listrnd = new List();
                        _listrnd.Initialize();
                        continue;
                    case 1:
                        state = 4;
                        step4 = 1;
                        limit4 = 16;
                        _i = 1;
                        state = 16;
                        continue;
                    case 3:
                        state = 17;
                        _listrnd.Add(_i);
                        continue;
                    case 4:
                        state = 7;
                        step7 = -1;
                        limit7 = 0;
                        _i = _listrnd.getSize() - 1;
                        state = 18;
                        continue;
                    case 6:
                        // Shuffles the server list.
                        state = 19;
                        _j = Common.Rnd(0, _i + 1);
                        _k = _listrnd.Get(_j);
                        _listrnd.Set(_j, _listrnd.Get(_i));
                        _listrnd.Set(_i, _k);
                        continue;
                    case 7:
                        state = 8;
                        _maychulive = "api" + BA.ObjectToString(_listrnd.Get(0)) + "w.ilovepdf.com";
                        continue;
                    case 8:
                        state = 15;
                        step16 = 1;
                        limit16 = _listrnd.getSize() - 1;
                        _i = 0;
                        state = 20;
                        continue;
                    case 10:
                        state = 11;
                        Common.WaitFor("complete", main.processBA, this,
                                main._checkservertoconvert((int) BA.ObjectToNumber(_listrnd.Get(_i))));
                        state = 22;
                        return;
                    case 11:
                        state = 14;
                        if (_live) {
                            state = 13;
                        }
                        continue;
                    case 13:
                        state = 14;
                        _maychulive = "api" + BA.ObjectToString(_listrnd.Get(_i)) + "w.ilovepdf.com";
                        state = 15;
                        continue;
                    case 14:
                        state = 21;
                        continue;
                    case 15:
                        state = -1;
                        Common.ReturnFromResumableSub(this, _maychulive);
                        return;
                    case 16:
                        state = 4;
                        if (step4 > 0 && _i <= limit4 || step4 < 0 && _i >= limit4) {
                            state = 3;
                        }
                        continue;
                    case 17:
                        state = 16;
                        _i = _i + step4;
                        continue;
                    case 18:
                        state = 7;
                        if (step7 > 0 && _i <= limit7 || step7 < 0 && _i >= limit7) {
                            state = 6;
                        }
                        continue;
                    case 19:
                        state = 18;
                        _i = _i + step7;
                        continue;
                    case 20:
                        state = 15;
                        if (step16 > 0 && _i <= limit16 || step16 < 0 && _i >= limit16) {
                            state = 10;
                        }
                        continue;
                    case 21:
                        state = 20;
                        _i = _i + step16;
                        continue;
                    case 22:
                        state = 11;
                        _live = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_lbldelete_click extends BA.ResumableSub {
        LabelWrapper _lbldelete = null;
        clsmyfilesman._filenameanddate _fileitem = null;
        int _result = 0;
        main parent;

        public ResumableSub_lbldelete_click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            _lbldelete = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) Common.Sender(main.mostCurrent.activityBA));
                            _fileitem = (clsmyfilesman._filenameanddate) _lbldelete.getTag();
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to delete : " + _fileitem.filenamestr + " ?"),
                                    BA.ObjectToCharSequence("Delete preset ?"), "Delete", "Cancel", "",
                                    Common.LoadBitmap(File.getDirAssets(), "askremove.png"), main.processBA, false);
                            Common.WaitFor("msgbox_result", main.processBA, this, null);
                            state = 11;
                            return;
                        case 1:
                            state = 10;
                            if (_result == DialogResponse.POSITIVE) {
                                state = 3;
                            }
                            continue;
                        case 3:
                            state = 4;
                            continue;
                        case 4:
                            state = 9;
                            catchState = 8;
                            state = 6;
                            continue;
                        case 6:
                            state = 9;
                            catchState = 8;
                            File.Delete(starter.dataDir, _fileitem.filenamestr);
                            main._show_gallery_files();
                            continue;
                        case 8:
                            state = 9;
                            catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Has error To delete!"), false);
                            continue;
                        case 9:
                            state = 10;
                            catchState = 0;
                            continue;
                        case 10:
                            state = -1;
                            continue;
                        case 11:
                            state = 1;
                            _result = (Integer) result[0];
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    public static class ResumableSub_upload_Complete extends BA.ResumableSub {
        JSONParser _parser = null;
        Map _root = null;
        String _server_filename = "";
        Map _mapguiconvert = null;
        httpjob _httpstartconvert = null;
        String _status = "";
        main parent;
        tailenjob_cls _job;

        public ResumableSub_upload_Complete(main parent, tailenjob_cls job) {
            this.parent = parent;
            this._job = job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 24;
                        if (_job._success) {
                            state = 3;
                            continue;
                        }
                        state = 23;
                        continue;
                    case 3:
                        state = 4;
                        _parser = new JSONParser();
                        _parser.Initialize(_job._getstring());
                        _root = _parser.NextObject();
                        _server_filename = BA.ObjectToString(_root.Get("server_filename"));
                        main.mostCurrent._percentdownload._setvalue(0.0F);
                        main.mostCurrent._lbl_downloading.setText(BA.ObjectToCharSequence("Converting...."));
                        _mapguiconvert = new Map();
                        _mapguiconvert.Initialize();
                        _mapguiconvert.Put("output_filename", "{filename}");
                        _mapguiconvert.Put("packaged_filename", "ilovepdf_converted");
                        _mapguiconvert.Put("tool", "officepdf");
                        _mapguiconvert.Put("task", main.mostCurrent.uploadData.task);
                        _mapguiconvert.Put("files[0][server_filename]", _server_filename);
                        _mapguiconvert.Put("files[0][filename]", main.mostCurrent.uploadData.filename);
                        _httpstartconvert = new httpjob();
                        _httpstartconvert._initialize(main.processBA, "", main.getObject());
                        _httpstartconvert._postmultipart("https://" + main._servername + "/v1/process", _mapguiconvert,
                                AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
                        _httpstartconvert._getrequest().SetHeader("Accept", "application/json");
                        _httpstartconvert._getrequest().SetHeader("Authorization",
                                "Bearer " + main.mostCurrent.uploadData.token);
                        _httpstartconvert._getrequest().SetHeader("Referer", "https://www.ilovepdf.com/word_to_pdf");
                        _httpstartconvert._getrequest().SetHeader("Host", main._servername);
                        _httpstartconvert._getrequest().SetHeader("Origin", "https://www.ilovepdf.com");
                        _httpstartconvert._getrequest().SetHeader("Sec-Fetch-Dest", "empty");
                        _httpstartconvert._getrequest().SetHeader("Sec-Fetch-Mode", "cors");
                        _httpstartconvert._getrequest().SetHeader("Sec-Fetch-Site", "same-site");
                        _httpstartconvert._getrequest().SetHeader("User-Agent",
                                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.87 Safari/537.36");
                        _httpstartconvert._getrequest().setTimeout(600000);
                        Common.WaitFor("jobdone", main.processBA, this, _httpstartconvert);
                        state = 25;
                        return;
                    case 4:
                        state = 21;
                        if (_httpstartconvert._success) {
                            state = 6;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 6:
                        state = 7;
                        _parser = new JSONParser();
                        _parser.Initialize(_httpstartconvert._getstring());
                        _root = _parser.NextObject();
                        _status = BA.ObjectToString(_root.Get("status"));
                        continue;
                    case 7:
                        state = 12;
                        if (_status.equals("TaskSuccess")) {
                            state = 9;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 9:
                        state = 12;
                        main._processresult.Initialize();
                        main._processresult = _root;
                        main._startdownload();
                        continue;
                    case 11:
                        state = 12;
                        Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when upload. Please connect to Internet and try again!"),
                                BA.ObjectToCharSequence("Error"), main.mostCurrent.activityBA);
                        main._resetafterconvert();
                        continue;
                    case 12:
                        state = 21;
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 20;
                        if (_httpstartconvert._errormessage.contains("WrongPassword")) {
                            state = 17;
                            continue;
                        }
                        state = 19;
                        continue;
                    case 17:
                        state = 20;
                        Common.Msgbox(BA.ObjectToCharSequence("This Word is protected by Password, Please remove password before compress"),
                                BA.ObjectToCharSequence("Password Word"), main.mostCurrent.activityBA);
                        main._resetafterconvert();
                        continue;
                    case 19:
                        state = 20;
                        Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when upload. Please connect to Internet and try again!"),
                                BA.ObjectToCharSequence("Error"), main.mostCurrent.activityBA);
                        main._resetafterconvert();
                        continue;
                    case 20:
                        state = 21;
                        continue;
                    case 21:
                        state = 24;
                        _httpstartconvert._release();
                        continue;
                    case 23:
                        state = 24;
                        Common.ProgressDialogHide();
                        Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when upload. Please connect to Internet and try again!"),
                                BA.ObjectToCharSequence("Error"), main.mostCurrent.activityBA);
                        main._resetafterconvert();
                        continue;
                    case 24:
                        state = -1;
                        _job._release();
                        continue;
                    case 25:
                        state = 4;
                        _httpstartconvert = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_GiveRatingDialog extends BA.ResumableSub {
        int _result = 0;
        IntentWrapper _market = null;
        String _uri = "";
        Phone.Email _message = null;
        String _url = "";
        main parent;

        public ResumableSub_GiveRatingDialog(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Thank you for your using! If you like our app, you can rate 5 stars to help us or send suggestions for us"),
                                    BA.ObjectToCharSequence("Rate app"), "5 Stars", "Cancel", "1-4 Stars",
                                    Common.LoadBitmap(File.getDirAssets(), "giveratingapp.png"), main.processBA, false);
                            Common.WaitFor("msgbox_result", main.processBA, this, null);
                            state = 17;
                            return;
                        case 1:
                            state = 10;
                            if (_result == DialogResponse.POSITIVE) {
                                state = 3;
                            }
                            continue;
                        case 3:
                            state = 4;
                            continue;
                        case 4:
                            state = 9;
                            catchState = 8;
                            state = 6;
                            continue;
                        case 6:
                            state = 9;
                            catchState = 8;
                            _market = new IntentWrapper();
                            _uri = "market://details?id=" + B4AApplication.getPackageName();
                            _market.Initialize("android.intent.action.VIEW", _uri);
                            Common.StartActivity(main.processBA, _market.getObject());
                            continue;
                        case 8:
                            state = 9;
                            catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Has error to open!"), false);
                            continue;
                        case 9:
                            state = 10;
                            catchState = 0;
                            continue;
                        case 10:
                            state = 13;
                            if (_result == DialogResponse.NEGATIVE) {
                                state = 12;
                            }
                            continue;
                        case 12:
                            state = 13;
                            _message = new Phone.Email();
                            _url = "";
                            _message.To.Add(_url);
                            _message.Subject = "Suggest for " + B4AApplication.getLabelName();
                            _message.Body = "Suggest for " + B4AApplication.getLabelName();
                            Common.StartActivity(main.processBA, _message.GetIntent());
                            continue;
                        case 13:
                            state = 16;
                            if (_result == DialogResponse.CANCEL) {
                                state = 15;
                            }
                            continue;
                        case 15:
                            state = 16;
                            main._main_fads_show();
                            continue;
                        case 16:
                            state = -1;
                            continue;
                        case 17:
                            state = 1;
                            _result = (Integer) result[0];
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    public static class ResumableSub_GetILVPDF_ToConvert extends BA.ResumableSub {
        Map _mapketqua = null;
        httpjob _j = null;
        main parent;

        public ResumableSub_GetILVPDF_ToConvert(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        Common.WaitFor("complete", main.processBA, this, main._selectservertoconvert());
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        if (_j._success) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        _mapketqua.Put("result", "SUCCESS");
                        _mapketqua.Put("task", starter.substringBetween(_j._getstring(), "ilovepdfConfig.taskId = '", "';", true));
                        _mapketqua.Put("token", starter.substringBetween(_j._getstring(), "\"token\":\"", "\",\"", true));
                        continue;
                    case 5:
                        state = 6;
                        _mapketqua.Put("result", "ERROR");
                        continue;
                    case 6:
                        state = -1;
                        _j._release();
                        Common.ReturnFromResumableSub(this, _mapketqua);
                        return;
                    case 7:
                        state = 1;
                        main._servername = (String) result[0];
                        _mapketqua = new Map();
                        _mapketqua.Initialize();
                        _mapketqua.Put("result", "ERROR");
                        _j = new httpjob();
                        _j._initialize(main.processBA, "", main.getObject());
                        _j._download("https://www.ilovepdf.com/word_to_pdf");
                        _j._getrequest().SetHeader("accept",
                                "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
                        _j._getrequest().SetHeader("accept-language", "");
                        _j._getrequest().SetHeader("referer", "https://www.ilovepdf.com/word_to_pdf");
                        _j._getrequest().SetHeader("sec-fetch-dest", "document");
                        _j._getrequest().SetHeader("sec-fetch-mode", "navigate");
                        _j._getrequest().SetHeader("sec-fetch-site", "same-origin");
                        _j._getrequest().SetHeader("sec-fetch-user", "?1");
                        _j._getrequest().SetHeader("upgrade-insecure-requests", "1");
                        _j._getrequest().SetHeader("user-agent",
                                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.87 Safari/537.36");
                        _j._getrequest().setTimeout(60000);
                        Common.WaitFor("jobdone", main.processBA, this, _j);
                        state = 8;
                        return;
                    case 8:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_dd_Complete extends BA.ResumableSub {
        File.OutputStreamWrapper _o = null;
        String _tenfiless = "";
        InputDialog _id = null;
        Object _sf = null;
        int _result = 0;
        main parent;
        taivejob _job;

        public ResumableSub_dd_Complete(main parent, taivejob job) {
            this.parent = parent;
            this._job = job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.ProgressDialogHide();
                        if (!_job._success) {
                            state = -1;
                            _job._release();
                            Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when download. Please connect to Internet and try again!"),
                                    BA.ObjectToCharSequence("Error"), main.mostCurrent.activityBA);
                            main._resetafterconvert();
                            continue;
                        }
                        _tenfiless = BA.ObjectToString(main._processresult.Get("download_filename"));
                        _id = new InputDialog();
                        _id.setInput(main._getfilenamewithoutext(_tenfiless));
                        _sf = _id.ShowAsync("Enter new filename PDF", "Enter your new PDF filename", "", "", "",
                                main.mostCurrent.activityBA, (Bitmap) Common.Null, false);
                        Common.WaitFor("dialog_result", main.processBA, this, _sf);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _tenfiless = main._getvalidfilename(_id.getInput()) + ".pdf";
                        continue;
                    case 4:
                        state = -1;
                        _o = File.OpenOutput(starter.dataDir, _tenfiless, false);
                        File.Copy2(_job._getinputstream().getObject(), _o.getObject());
                        _o.Close();
                        _job._release();
                        main.mostCurrent._pnl_downloading.setVisible(false);
                        main.mostCurrent._btn_openwordfiles.setVisible(true);
                        main.mostCurrent._btn_convertme.setVisible(true);
                        main.mostCurrent._percentdownload._setvalue(0.0F);
                        Common.LogImpl("", "Job completed: " + BA.ObjectToString(_job._success), 0);
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Successfull converting !!"), true);
                        main.mostCurrent.fileManager._addtogallery(starter.dataDir, _tenfiless);
                        Common.WaitFor("addtogallery_complete", main.processBA, this, null);
                        state = 6;
                        return;
                    case 5:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    case 6:
                        state = -1;
                        main.mostCurrent._tb_main.ScrollTo(1, true);
                        Common.LogImpl("", "", 0);
                        main._resetafterconvert();
                        main._giveratingdialog();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_configitem_click extends BA.ResumableSub {
        int _result = 0;
        IntentWrapper _market = null;
        IntentWrapper _i = null;
        main parent;
        int _item;

        public ResumableSub_configitem_click(main parent, int item) {
            this.parent = parent;
            this._item = item;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            continue;
                        case 1:
                            state = 14;
                            if (_item == 0) {
                                state = 3;
                            }
                            continue;
                        case 3:
                            state = 4;
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to view more our apps?"),
                                    BA.ObjectToCharSequence("View More Apps"), "Yes", "Cancel", "",
                                    Common.LoadBitmap(File.getDirAssets(), "moreappongg.png"), main.processBA, false);
                            Common.WaitFor("msgbox_result", main.processBA, this, null);
                            state = 34;
                            return;
                        case 4:
                            state = 13;
                            if (_result == DialogResponse.POSITIVE) {
                                state = 6;
                            }
                            continue;
                        case 6:
                            state = 7;
                            continue;
                        case 7:
                            state = 12;
                            catchState = 11;
                            state = 9;
                            continue;
                        case 9:
                            state = 12;
                            catchState = 11;
                            _market = new IntentWrapper();
                            _market.Initialize("android.intent.action.VIEW", "market://search?q=pub:Sample+Developer");
                            Common.StartActivity(main.processBA, _market.getObject());
                            continue;
                        case 11:
                            state = 12;
                            catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Has error to open!"), false);
                            continue;
                        case 12:
                            state = 13;
                            catchState = 0;
                            continue;
                        case 13:
                            state = 14;
                            continue;
                        case 14:
                            state = 17;
                            if (_item == 1) {
                                state = 16;
                            }
                            continue;
                        case 16:
                            state = 17;
                            _i = new IntentWrapper();
                            _i.Initialize("android.intent.action.SEND", "");
                            _i.SetType("text/plain");
                            _i.PutExtra("android.intent.extra.TEXT", B4AApplication.getLabelName()
                                    + "is very good app. You can download it from Google Play here https://play.google.com/store/apps/details?id="
                                    + B4AApplication.getPackageName());
                            _i.WrapAsIntentChooser("Share app:");
                            Common.StartActivity(main.processBA, _i.getObject());
                            continue;
                        case 17:
                            state = 20;
                            if (_item == 2) {
                                state = 19;
                            }
                            continue;
                        case 19:
                            state = 20;
                            main._giveratingdialog();
                            continue;
                        case 20:
                            state = 33;
                            if (_item == 3) {
                                state = 22;
                            }
                            continue;
                        case 22:
                            state = 23;
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to read our privacy policy?"),
                                    BA.ObjectToCharSequence("View Privacy Poilicy"), "Yes", "Cancel", "",
                                    Common.LoadBitmap(File.getDirAssets(), "policyreader.png"), main.processBA, false);
                            Common.WaitFor("msgbox_result", main.processBA, this, null);
                            state = 35;
                            return;
                        case 23:
                            state = 32;
                            if (_result == DialogResponse.POSITIVE) {
                                state = 25;
                            }
                            continue;
                        case 25:
                            state = 26;
                            continue;
                        case 26:
                            state = 31;
                            catchState = 30;
                            state = 28;
                            continue;
                        case 28:
                            state = 31;
                            catchState = 30;
                            Common.StartActivity(main.processBA,
                                    Phone.PhoneIntents.OpenBrowser("https://apps-studio.example/privacy-policy.html"));
                            continue;
                        case 30:
                            state = 31;
                            catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Has error to open!"), false);
                            continue;
                        case 31:
                            state = 32;
                            catchState = 0;
                            continue;
                        case 32:
                            state = 33;
                            continue;
                        case 33:
                            state = -1;
                            continue;
                        case 34:
                            state = 4;
                            _result = (Integer) result[0];
                            continue;
                        case 35:
                            state = 23;
                            _result = (Integer) result[0];
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    public static class ResumableSub_CheckServerToConvert extends BA.ResumableSub {
        boolean _live = false;
        httpjob _j = null;
        main parent;
        int _idhost;

        public ResumableSub_CheckServerToConvert(main parent, int hostId) {
            this.parent = parent;
            this._idhost = hostId;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _live = false;
                        _j = new httpjob();
                        _j._initialize(main.processBA, "", main.getObject());
                        _j._download("https://api" + BA.NumberToString(_idhost) + ".ilovepdf.com/status.json");
                        Common.WaitFor("jobdone", main.processBA, this, _j);
                        state = 11;
                        return;
                    case 1:
                        state = 10;
                        if (_j._success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        if (_j._getstring().toLowerCase().contains("{\"status\":\"up\"}")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 9;
                        _live = true;
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = -1;
                        _j._release();
                        Common.ReturnFromResumableSub(this, _live);
                        return;
                    case 11:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_CheckConsent extends BA.ResumableSub {
        AdViewWrapper.MobileAdsWrapper _m = null;
        main parent;

        public ResumableSub_CheckConsent(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        _m = new AdViewWrapper.MobileAdsWrapper();
                        Common.WaitFor("mobileads_ready", main.processBA, this, _m.Initialize(main.processBA));
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        Common.LogImpl("", "After MobileAds_Ready", Color.MAGENTA);
                        main._loadinterstitialads();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_Check_EX_STORAGE extends BA.ResumableSub {
        String _permission = "";
        boolean _result = false;
        int _resultss = 0;
        main parent;
        String _callback;

        public ResumableSub_Check_EX_STORAGE(main parent, String callback) {
            this.parent = parent;
            this._callback = callback;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 16;
                        if (Common.Not(starter.permissions.Check("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        starter.permissions.CheckAndRequest(main.processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                        Common.WaitFor("activity_permissionresult", main.processBA, this, null);
                        state = 17;
                        return;
                    case 4:
                        state = 15;
                        if (!_result) {
                            state = 6;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 12;
                        if (main._shouldshowrequestpermission_rationale("android.permission.READ_EXTERNAL_STORAGE")) {
                            state = 9;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 9:
                        state = 12;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("You denied access to photos, media! Without this access,app cannot save downloaded files!\nPlease allow it again!"),
                                BA.ObjectToCharSequence("Permission denied!"), "Allow", "", "",
                                Common.LoadBitmap(File.getDirAssets(), "storage_folder.png"), main.processBA, false);
                        Common.WaitFor("msgbox_result", main.processBA, this, null);
                        state = 18;
                        return;
                    case 11:
                        state = 12;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("You denied access to photos, media! Without this access,app cannot save downloaded files!\nThese setting can now only be changed in the app setting!\nPlease change your app settings"),
                                BA.ObjectToCharSequence("Permission denied!"), "Allow", "", "",
                                Common.LoadBitmap(File.getDirAssets(), "storage_folder.png"), main.processBA, false);
                        Common.WaitFor("msgbox_result", main.processBA, this, null);
                        state = 19;
                        return;
                    case 12:
                        state = 15;
                        continue;
                    case 14:
                        state = 15;
                        Common.CallSubNew(main.processBA, main.getObject(), _callback);
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        state = 4;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        continue;
                    case 18:
                        state = 12;
                        _resultss = (Integer) result[0];
                        main._check_ex_storage(_callback);
                        continue;
                    case 19:
                        state = 12;
                        _resultss = (Integer) result[0];
                        main._getpermission_setting();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_btn_openwordfiles_Click extends BA.ResumableSub {
        int _chonfileid = 0;
        List _listdocordocx = null;
        String _tenfileluu = "";
        Phone.ContentChooser _cc = null;
        boolean _success = false;
        String _dir = "";
        String _filename = "";
        boolean _success2 = false;
        main parent;

        public ResumableSub_btn_openwordfiles_Click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 33;
                        if (Phone.getSdkVersion() >= Build.VERSION_CODES.Q) {
                            state = 3;
                            continue;
                        }
                        state = 26;
                        continue;
                    case 3:
                        state = 4;
                        _listdocordocx = new List();
                        _listdocordocx.Initialize();
                        _listdocordocx.Add("DOC");
                        _listdocordocx.Add("");
                        _chonfileid = id.InputList1(_listdocordocx, "Select DOC or DOCX??", main.mostCurrent.activityBA);
                        continue;
                    case 4:
                        state = 7;
                        if (_chonfileid == 0) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _tenfileluu = main._randomstring(3) + ".doc";
                        _cc = new Phone.ContentChooser();
                        _cc.Initialize("cc");
                        _cc.Show(main.processBA, "application/msword", "Choose DOC file");
                        continue;
                    case 7:
                        state = 10;
                        if (_chonfileid == 1) {
                            state = 9;
                        } else if (_chonfileid != 0) {
                            state = 33;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _tenfileluu = main._randomstring(3) + "";
                        _cc = new Phone.ContentChooser();
                        _cc.Initialize("cc");
                        _cc.Show(main.processBA,
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                "Choose DOCX file");
                        continue;
                    case 10:
                        state = 11;
                        Common.WaitFor("cc_result", main.processBA, this, null);
                        state = 34;
                        return;
                    case 11:
                        state = 24;
                        if (_success) {
                            state = 13;
                        }
                        continue;
                    case 13:
                        state = 14;
                        Common.WaitFor("complete", main.processBA, this,
                                File.CopyAsync(main.processBA, _dir, _filename, File.getDirInternalCache(), _tenfileluu));
                        state = 35;
                        return;
                    case 14:
                        state = 23;
                        if (_success2) {
                            state = 16;
                        }
                        continue;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = 22;
                        if (File.Size(File.getDirInternalCache(), _tenfileluu) > 524288000L) {
                            state = 19;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 19:
                        state = 22;
                        Common.Msgbox(BA.ObjectToCharSequence("Sorry because our server is limit, file size now max is <=500MB\nPlease use other file or split it to convert"),
                                BA.ObjectToCharSequence("File is too large >100MB"), main.mostCurrent.activityBA);
                        continue;
                    case 21:
                        state = 22;
                        main._preparefiletoconvert(File.Combine(File.getDirInternalCache(), _tenfileluu));
                        continue;
                    case 22:
                        state = 23;
                        continue;
                    case 23:
                        state = 24;
                        continue;
                    case 24:
                        state = 33;
                        continue;
                    case 26:
                        state = 27;
                        Common.LogImpl("", "Chon file kieu truyen thong nhe", 0);
                        continue;
                    case 27:
                        state = 32;
                        if (starter.permissions.Check("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            state = 29;
                            continue;
                        }
                        state = 31;
                        continue;
                    case 29:
                        state = 32;
                        File.MakeDir(File.getDirRootExternal(), starter.subDirName);
                        Common.LogImpl("", "Thuc hien chon file truyen thong o day o day nhe", 0);
                        main._cac_buoc_tiep_theo();
                        continue;
                    case 31:
                        state = 32;
                        main._adshownflag = true;
                        main._allow_permissiontostorage("Cac_buoc_tiep_theo");
                        continue;
                    case 32:
                        state = 33;
                        continue;
                    case 33:
                        state = -1;
                        continue;
                    case 34:
                        state = 11;
                        _success = (Boolean) result[0];
                        _dir = (String) result[1];
                        _filename = (String) result[2];
                        continue;
                    case 35:
                        state = 14;
                        _success2 = (Boolean) result[0];
                        Common.LogImpl("", "Success: " + BA.ObjectToString(_success2), 0);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_btn_convertme_Click extends BA.ResumableSub {
        Map _mapfilechon = null;
        Map _mapkq = null;
        main parent;

        public ResumableSub_btn_convertme_Click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        main.mostCurrent._btn_convertme.setVisible(false);
                        _mapfilechon = AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (Map.MyMap) main.mostCurrent._btn_convertme.getTag());
                        Common.ProgressDialogShow(main.mostCurrent.activityBA, BA.ObjectToCharSequence("Loading....."));
                        Common.WaitFor("complete", main.processBA, this, main._getilvpdf_toconvert());
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        if (_mapkq.Get("result").equals("SUCCESS")) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        main.mostCurrent.uploadData.url = "https://" + main._servername + "/v1/upload";
                        main.mostCurrent.uploadData.EventName = "upload";
                        main.mostCurrent.uploadData.Target = main.getObject();
                        main.mostCurrent.uploadData.folder = BA.ObjectToString(_mapfilechon.Get("folder"));
                        main.mostCurrent.uploadData.filename = BA.ObjectToString(_mapfilechon.Get("filename"));
                        main.mostCurrent.uploadData.token = BA.ObjectToString(_mapkq.Get("token"));
                        main.mostCurrent.uploadData.task = BA.ObjectToString(_mapkq.Get("task"));
                        main.mostCurrent._percentdownload._setvalue(0.0F);
                        Common.CallSubDelayed2(main.processBA, tailen_word_srv.getObject(), "StartTailen_MultiPart_FileWORD",
                                main.mostCurrent.uploadData);
                        continue;
                    case 5:
                        state = 6;
                        Common.ProgressDialogHide();
                        main.mostCurrent._btn_convertme.setVisible(true);
                        continue;
                    case 6:
                        state = -1;
                        continue;
                    case 7:
                        state = 1;
                        _mapkq = (Map) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_BeforeConvert extends BA.ResumableSub {
        main parent;

        public ResumableSub_BeforeConvert(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        main.mostCurrent._pnl_downloading.setVisible(true);
                        main.mostCurrent._btn_convertme.setVisible(true);
                        main.mostCurrent._percentdownload._setvalue(0.0F);
                        Common.Sleep(main.mostCurrent.activityBA, this, 0);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        Common.DoEvents();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_Allow_PermissionToStorage extends BA.ResumableSub {
        int _resultss = 0;
        main parent;
        String _callback;

        public ResumableSub_Allow_PermissionToStorage(main parent, String callback) {
            this.parent = parent;
            this._callback = callback;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 8;
                        if (Common.Not(starter.permissions.Check("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        if (main._shouldshowrequestpermission_rationale("android.permission.READ_EXTERNAL_STORAGE")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("App need to save downloaded files on your phone, so please allow to continue!"),
                                BA.ObjectToCharSequence("Allow Permissions"), "Allow", "", "",
                                Common.LoadBitmap(File.getDirAssets(), "storage_folder.png"), main.processBA, false);
                        Common.WaitFor("msgbox_result", main.processBA, this, null);
                        state = 9;
                        return;
                    case 7:
                        state = 8;
                        main._check_ex_storage(_callback);
                        continue;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 7;
                        _resultss = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        BA.IterableList group29;
        int groupLen29;
        int index29;
        boolean _isconnect = false;
        String _xongve = "";
        LabelWrapper _lbl = null;
        main parent;
        boolean _firsttime;

        public ResumableSub_Activity_Create(main parent, boolean firstTime) {
            this.parent = parent;
            this._firsttime = firstTime;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        if (_firsttime) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        main.mostCurrent._activity.LoadLayout("layout_startup", main.mostCurrent.activityBA);
                        main.mostCurrent._pnl_startup.setVisible(true);
                        main.mostCurrent._pnl_mainui.setVisible(false);
                        main.mostCurrent._imglogo_loading.setBitmap(B4AApplication.getIcon().getObject());
                        main.mostCurrent.fileManager._initialize(main.processBA);
                        main._nativeme.InitializeContext(main.processBA);
                        main.mostCurrent.quitHelper._initialize(main.processBA, "Press Back again to exit app!");
                        continue;
                    case 5:
                        state = 6;
                        main._showmainui();
                        continue;
                    case 6:
                        state = 7;
                        main._nativeme = new JavaObject();
                        main._nativeme.InitializeContext(main.processBA);
                        main._nativeme.RunMethod("CheckInternetAsync",
                                new Object[]{main._getba().getObject(), "checkinternet", main._getcontext().getObject()});
                        Common.WaitFor("checkinternet_ready", main.processBA, this, null);
                        state = 17;
                        return;
                    case 7:
                        state = 12;
                        if (_isconnect) {
                            state = 9;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 9:
                        state = 12;
                        Common.WaitFor("complete", main.processBA, this, main._update_app());
                        state = 18;
                        return;
                    case 11:
                        state = 12;
                        Common.LogImpl("", "Khong co mang thi hien giao dien luon di", 0);
                        main._showmainui();
                        continue;
                    case 12:
                        state = 13;
                        main._setup_initmyads();
                        Common.LogImpl("", BA.ObjectToString(main._quangcao_full), 0);
                        main._prepareui();
                        main._loadbannerads();
                        main.mostCurrent._tb_main.LoadLayout("layout_mainapp",
                                BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61537)) + " Convert"));
                        main.mostCurrent._tb_main.LoadLayout("layout_listdownload",
                                BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61686)) + " PDF"));
                        main.mostCurrent._tb_main.LoadLayout("layout_settings",
                                BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61494)) + " More"));
                        continue;
                    case 13:
                        state = 16;
                        group29 = main._getalltablabels(main.mostCurrent._tb_main);
                        index29 = 0;
                        groupLen29 = group29.getSize();
                        state = 19;
                        continue;
                    case 15:
                        state = 20;
                        _lbl.setTypeface(TypefaceWrapper.getFONTAWESOME());
                        _lbl.setTextSize(13.0F);
                        _lbl.setWidth(Common.PerXToCurrent(33.3F, main.mostCurrent.activityBA));
                        continue;
                    case 16:
                        state = -1;
                        main._resetui();
                        main._setupsettingslist(main.mostCurrent._pnl_settings);
                        continue;
                    case 17:
                        state = 7;
                        _isconnect = (Boolean) result[0];
                        continue;
                    case 18:
                        state = 12;
                        _xongve = (String) result[0];
                        continue;
                    case 19:
                        state = 16;
                        if (index29 < groupLen29) {
                            state = 15;
                            _lbl = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) group29.Get(index29));
                        }
                        continue;
                    case 20:
                        state = 19;
                        index29++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}

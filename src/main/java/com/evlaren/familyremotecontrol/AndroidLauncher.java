/*
 * Runs a libGDX game inside an Android Activity, with an AdMob banner pinned above the game view
 * and an inflated menu layout overlaid on top. The game reaches the Activity through
 * mensajeParaActivity. That method posts codes to a static, weakly referenced Handler, which shows
 * or rebuilds the interstitial and loads the banner on the UI thread, and it answers status
 * queries with a packed number. The shared timestamp CommonResources.deVueltaDeUnAd spaces out
 * interstitials and delays the exit button after store visits or sharing. Two SharedPreferences
 * files hold state: "localPreferences" keeps the first-run notice and reminder timing, and
 * "FamilyRemoteControl" keeps the vibration choice, which is loaded in onCreate and saved on stop
 * and destroy. Back, home and menu keys go through a double-press rule before the menu opens.
 */
package com.evlaren.familyremotecontrol;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.evlaren.familyremotecontrol.Compartir.Compartir;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.lang.ref.WeakReference;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler {

    private static final String TAG = "AndroidLauncher" ;
    /**
     * Set in createGameView from a string resource before the game object is built; it is static,
     * so other classes can read it without holding the Activity.
     */
    public static String loadingText;
    /**
     * Banner and interstitial unit IDs are read again from resources in onCreate, onStart and
     * onResume, so they always match the current resources.
     */
    private static String AD_UNIT_ID;
    private static String AD_UNIT_ID_INTERSTITIAL;
    /**
     * Replaced on every onCreate; it only holds the Activity weakly, so a stale handler does
     * nothing once its Activity is gone.
     */
    public static MyHandler elHandler;
    /**
     * When true, every debug log in this class is skipped; each log call is guarded by !finalMode.
     */
    public static boolean finalMode = true;
    public static FirebaseAnalytics mFirebaseAnalytics = null;
    /**
     * Its value is added as the units part of the code returned by getCurrentStatus.
     */
    public static int numCuerdasElegido = 7;
    /**
     * Gates interstitial creation, loading and showing, and the handler's interstitial messages.
     */
    public static boolean interEnabled = true;
    private boolean primerrun = true;
    public static String myPackageName = "";
    /**
     * Reminder timing in milliseconds: 10 000 is 10 s, 60 000 is 1 min and 5*60*1000 is 300 000,
     * or 5 min. The reset helpers shift "lastReminder" so that a reminder becomes due after the
     * chosen delay.
     */
    public static final long intervaloRentabilidadINIT = 10000;
    public static final long intervaloRentabilidadNORMAL = 60000;
    public static final long intervaloRentabilidadEXTRA = 5*60*1000;

    /**
     * Retry counters for failed ad loads. They are static and nothing in this class resets them,
     * so each ad type retries at most three times per process.
     */
    public static int admobFailCountINTER = 0;
    public static int admobFailCount = 0;
    public static boolean isGooglePlayVersion = true;
    protected View gameView;
    protected AdView adView;
    protected View miMenu;
    public static AudioManager aMgr = null;
    /**
     * True while the overlay menu is visible. It decides what back does, whether onResume shows
     * the menu, and the tens digit of the status code.
     */
    public static boolean displayingMenu = false;
    public View miMenuRating;
    public static boolean ratingLoaded = false;
    public static API_Puntuacion apiPuntuacion =  null;
    public static ColorFilter pressedFilter = null;
    public static boolean vibrationEnabled = false;
    InterstitialAd mInterstitialAd = null;
    /**
     * Back presses counted inside a 3 s window; a second press opens the menu.
     */
    private static int backCounter = 0;
    /**
     * Time the menu was last shown; back cannot hide it until 5 s have passed.
     */
    private static long displayOrderTime = 0;
    public static long lastBack = 0;
    /**
     * Per-instance flag, so the first-run notice is checked only on the first onStart of each
     * Activity instance.
     */
    private boolean primerInfo = true;
    /**
     * Static so it survives between calls to incrementarRentabilidad. It holds this Activity as
     * its context, which is why onDestroy sets it back to null.
     */
    public static AlertDialog.Builder abuilder2 = null;

    /** RESETEA el intervalo**/
    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    public static void reajustarFuncionRentabilidadINIT (View rootView){
        // Stores lastReminder as now - 60 000 + 10 000, which is now - 50 000.
        // incrementarRentabilidad needs a gap of at least 60 000 ms, so the next reminder can
        // appear about 10 s later.
        SharedPreferences settings = rootView.getContext().getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("lastReminder", (System.currentTimeMillis() - intervaloRentabilidadNORMAL) + intervaloRentabilidadINIT );
        editor.commit();
    }
    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    public static void reajustarFuncionRentabilidad (long msTiempo, View rootView) {
        // General form of the reset: lastReminder = now - 60 000 + msTiempo makes the next
        // reminder due msTiempo ms from now. With msTiempo = 60 000 the stored value is simply
        // now; with 300 000 it is now + 240 000, due in 5 min.
        SharedPreferences settings = rootView.getContext().getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("lastReminder", (System.currentTimeMillis() - intervaloRentabilidadNORMAL) + msTiempo );
        editor.commit();
    }
    /**
     * Gives the static helpers a view to find menu buttons from and to reach a Context through.
     */
    public final View getRootView(){
        return  getWindow().getDecorView().getRootView();
    }
    /**
     * Shows the reminder dialog only when at least 60 000 ms have passed since lastReminder and
     * the first-run notice has been confirmed. Only the dialog's button moves lastReminder
     * forward, so an onResume that passes the check shows the dialog again until the button is
     * pressed. Any exception is swallowed, so a failed dialog never reaches onResume.
     */
    public void incrementarRentabilidad () {
        try{
            boolean cookiesListo = true;
            SharedPreferences settings = getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
            // "isFirstRun" stays true until the notice button in onStart is pressed, and until
            // then no reminder is shown.
            if( settings.getBoolean("isFirstRun", true)){
                cookiesListo = false;
            }
            long lastReminder = settings.getLong("lastReminder", 0 );


            // Example: lastReminder set by the INIT reset 20 s ago gives timeDif = 50 000 + 20 000
            // = 70 000, which is not below 60 000, so the dialog branch runs.
            long timeDif = System.currentTimeMillis() - lastReminder;
            if ( timeDif < intervaloRentabilidadNORMAL) {
                //Demasiado rapido... descartar.
                if (!finalMode) {Log.e(TAG, "No mostrar recordatorio tan rapido. Tiempo transcurrido: " + String.valueOf(timeDif) + "ms");}
            } else {

                if (cookiesListo)

                {
                    // The builder is static and built once per Activity; onDestroy drops it. Title,
                    // message and button are set again on every call, so each show() gets current strings.
                    if (abuilder2 == null){
                        abuilder2 = new AlertDialog.Builder(this);
                    }
                    Resources res = getResources();
                    // Each format string takes the app name as its argument.
                    String inc_TituloF = String.format(res.getString(R.string.inc_Titulo), res.getString(R.string.app_name));
                    abuilder2.setTitle(inc_TituloF);
                    String inc_MensajeF = String.format(res.getString(R.string.inc_Mensaje), res.getString(R.string.app_name));
                    abuilder2.setMessage(inc_MensajeF);
                    abuilder2.setNeutralButton(getString(R.string.inc_Entendido), new DialogInterface.OnClickListener() {
                        @SuppressLint("CommitPrefEdits")
                        public void onClick(DialogInterface dialog, int which) {
                            // Pressing the button makes the next reminder due one interval (60 s)
                            // later, then tries an interstitial, which still obeys the 8 s spacing
                            // rule.
                            reajustarFuncionRentabilidad(intervaloRentabilidadNORMAL, getRootView());
                            intentarMostrarInterstitial2();
                        }

                    });

                    abuilder2.show();
                }
            }
        }catch (Exception e){}
    }
    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below. loadSettings runs before createGameView so the status passed to the
        // game includes the stored vibration choice. createAdView runs before createGameView
        // because the game view's layout is placed below the banner's ID.
        super.onCreate(savedInstanceState);
        myPackageName = getApplicationContext().getPackageName();
        // Removes the whole cache directory on every launch, including the directory itself.
        deleteMyOwnCache(this);
        AD_UNIT_ID = getString(R.string.ID_PUBLI);
        AD_UNIT_ID_INTERSTITIAL = getString(R.string.ID_PUBLI_INT);
        loadSettings();
        elHandler = new MyHandler(this);
        if (aMgr == null) {aMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);}
        // primerrun is an instance field set to true, so this runs on each onCreate. Example: a
        // maximum of 15 gives round(15 / 1.5) = 10.
        if (primerrun) {
            // Volumen inicial algo mas bajo que el maximo.
            final int maxVolume = aMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            aMgr.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(maxVolume / 1.5f), 0);
        }
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        AdView admobView = createAdView();
        layout.addView(admobView);
        View gameView = createGameView(cfg);
        layout.addView(gameView);
        // Both overlays are inflated without a parent here and attached later with addContentView
        // by initMenu and initRating.
        miMenu = getLayoutInflater().inflate(R.layout.layout_menu, null);
        miMenuRating = getLayoutInflater().inflate(R.layout.layout_rating, null);
        setContentView(layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //noinspection WrongConstant
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        }
        // The interstitial starts loading at once so that it may be ready by the first show
        // request.
        initInterstitial();
        primerrun = false;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance( this);
        // Resetear intervalo logicas...
        reajustarFuncionRentabilidadINIT(getRootView());
    }
    /**
     * Refuses to show within 8 s after CommonResources.deVueltaDeUnAd, which store buttons, the
     * exit button and sharing move forward; sharing sets it 20 s ahead, which blocks interstitials
     * for 28 s. An ad that is not loaded yet is skipped without queuing.
     */
    public void intentarMostrarInterstitial2() {
        if (interEnabled) {
            if (mInterstitialAd == null ) {if (!finalMode) {Log.i(TAG, "mInterstitialAd NULL!");} }
            long currentTime = System.currentTimeMillis();
            if (CommonResources.deVueltaDeUnAd + 8000 > currentTime) {
                if (!finalMode) {Log.i(TAG, "No se puede mostrar otro inter tan seguido...");}
                return;
            }

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }
    public void initInterstitial(){
        if (interEnabled) {
            // A new InterstitialAd replaces any previous one each time INIT_INTER arrives or
            // onCreate runs.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(AD_UNIT_ID_INTERSTITIAL);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if (!finalMode) {Log.e(TAG, "onAdClosed()");}
                    requestNewInterstitial();
                    super.onAdClosed();
                }
            });

            // requestNewInterstitial installs its own listener, which replaces the one set just
            // above before the first load.
            requestNewInterstitial();
        }
    }

    /**
     * showit chooses whether the system volume panel appears: key presses pass true and game
     * requests pass false.
     */
    public void myVolumeUP(boolean showit) {
        if (aMgr != null) {
            if (showit) {
                aMgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else {
                aMgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
            }
        }
    }
    public void myVolumeDOWN(boolean showit) {
        if (aMgr != null) {
            if (showit){
                aMgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            } else {
                aMgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!finalMode) {Log.w(TAG, "onResume()");}

        AD_UNIT_ID = getString(R.string.ID_PUBLI);
        AD_UNIT_ID_INTERSTITIAL = getString(R.string.ID_PUBLI_INT);

        initMenu();
        if (displayingMenu) {
            miMenu.setVisibility(View.VISIBLE);
        } else {
            miMenu.setVisibility(View.INVISIBLE);

            incrementarRentabilidad();
        }
        if (adView != null) {adView.resume();}

    }
    @Override
    public void onPause() {
        // The banner is paused before super.onPause, mirroring resume, which runs after
        // super.onResume.
        if (adView != null) {adView.pause();}
        super.onPause();
    }

    private AdView createAdView() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        // The ID comes from a string resource parsed as an integer, so that resource must hold a
        // plain number or parseInt throws.
        adView.setId(Integer.parseInt(getString(R.string.adViewId))); // allows for
        // relative positioning in
        // createGameView()
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Full-width smart banner aligned to the top of the screen.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        adView.setLayoutParams(params);
        adView.setBackgroundColor(Color.BLACK);

        return adView;
    }

    /**
     * Builds the libGDX view for Gameclass, handing it this Activity, the packed status code and a
     * language ID parsed from a numeric string resource.
     */
    private View createGameView(AndroidApplicationConfiguration cfg) {
        loadingText = "";
        loadingText = getString(R.string.loadingText);
        int intLangID = Integer.parseInt( getString(R.string.intLangID));

        gameView = initializeForView(new Gameclass(this, getCurrentStatus(),intLangID), cfg);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // adView must already exist, because its ID anchors the game view beneath the banner.
        params.addRule(RelativeLayout.BELOW, adView.getId());

        gameView.setLayoutParams(params);

        return gameView;
    }

    /**
     * Static with a WeakReference so queued messages do not keep a destroyed Activity alive.
     * Because it was created on the UI thread in onCreate, its messages run there whatever thread
     * posts them.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<AndroidLauncher> myClassWeakReference;
        MyHandler(AndroidLauncher myClassInstance) {
            myClassWeakReference = new WeakReference<>(myClassInstance);
        }
        @Override
        public void handleMessage(Message msg) {
            AndroidLauncher myClass = myClassWeakReference.get();
            if (myClass != null) {
                // MOSTRAR_INTER tries the interstitial, INIT_INTER recreates it and MOSTRAR_BANNER
                // loads the banner. Every other code is ignored.
                switch(msg.what) {
                    case MOSTRAR_INTER: {
                        if (interEnabled) {
                            myClass.intentarMostrarInterstitial2();
                        }
                        break;
                    }
                    case INIT_INTER: {
                        if (interEnabled) {
                            myClass.initInterstitial();
                        }
                        break;
                    }
                    case MOSTRAR_BANNER: {
                        myClass.startAdvertising();
                        break;
                    }
                }
            }

        }
    }
    /**
     * Loads the banner only when MOSTRAR_BANNER arrives. A new listener is installed on every
     * attempt, and each failure starts another attempt at once while admobFailCount is below 3.
     */
    private void startAdvertising() {
        AdRequest.Builder abuilder =  new AdRequest.Builder();
        abuilder.addTestDevice("733D4A962F5E52450623CD982D75D07F");
        AdRequest adRequest = abuilder.build();
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (!finalMode) {Log.i(TAG, "BANNER READY");}
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (!finalMode) {Log.e(TAG, "BANNER FAIL " + admobFailCount + " with errorCode " + errorCode);}

                // Counter values 0, 1 and 2 allow a retry, so the fourth failure in the process
                // stops retrying.
                if (admobFailCount<3){
                    admobFailCount ++;
                    startAdvertising();
                }
                super.onAdFailedToLoad(errorCode);
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });

        adView.loadAd(adRequest);

    }
    // Interstitial
    private void requestNewInterstitial() {
        if (interEnabled) {
            AdRequest.Builder abuilder =  new AdRequest.Builder();
            abuilder.addTestDevice("733D4A962F5E52450623CD982D75D07F");
            AdRequest adRequest = abuilder.build();

            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    if (!finalMode) {Log.i(TAG, "INTERSTITIAL READY");}
                }
                @Override
                public void onAdClosed() {
                    if (!finalMode) {Log.i(TAG, "Reloading interstitial...");}
                    requestNewInterstitial();

                    super.onAdClosed();
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (!finalMode) {Log.e(TAG, "INTERSTITIAL FAIL " + admobFailCountINTER + " with errorCode " + errorCode);}
                    if (admobFailCountINTER<3){
                        admobFailCountINTER ++;
                        requestNewInterstitial();
                    }

                    super.onAdFailedToLoad(errorCode);
                }

            });

            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Packs state into decimal digits. The units come from numCuerdasElegido, the tens are 1 if
     * the menu is shown or 2 if not, and the hundreds are 1 if vibration is on or 2 if off.
     * Example: 7, menu hidden and vibration off give 7 + 20 + 200 = 227. This only decodes cleanly
     * while numCuerdasElegido stays between 0 and 9.
     */
    public int getCurrentStatus() {
        int res = 0;
        res += numCuerdasElegido;

        if (displayingMenu) {res += 10;} else { res += 20;}
        if (vibrationEnabled) {res += 100; } else { res += 200;}
        return res;
    }


    // Tecla BACK
    public void doBackAction() {
        // With the menu hidden, a first press shows a toast and a second press within 3 s opens
        // it. Example: a press at t resets the counter (lastBack + 3000 < t) and counts 1, then a
        // press at t + 1000 counts 2 and opens the menu. With the menu shown, back hides it only
        // after 5 s.
        long currentTime = System.currentTimeMillis();
        if (!displayingMenu) {
            if (lastBack + 3000 < currentTime){
                backCounter = 0;
            }
            lastBack = currentTime;
            backCounter ++;
            if (backCounter > 1) {
                showMyMenu();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.backAgain), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (displayOrderTime + 5000 < currentTime){
                hideMyMenu();
            }
        }
    }
    /**
     * initMenu runs first so the menu view is attached and its buttons can be found before the
     * vibration highlight is applied. The timestamp starts the 5 s lock against hiding the menu.
     */
    public void showMyMenu() {
        if (!finalMode) {Log.i(TAG, "Displaying menu...");}
        backCounter = 0;
        initMenu();
        seleccionarOpcionVibracion(vibrationEnabled, getRootView());
        intentarMostrarInterstitial2();
        displayOrderTime = System.currentTimeMillis();
        displayingMenu = true;
        miMenu.setVisibility(View.VISIBLE);
        displayingMenu = true;
    }
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Home, back and menu all share the back rule, and the volume keys change music volume
        // with the system panel. Each handled key returns true so the system does not act on it,
        // and any exception falls back to default handling.
        try {
            switch (keyCode) {
                case KeyEvent.KEYCODE_HOME:
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_MENU: {
                    doBackAction();
                    return true;
                }
                case KeyEvent.KEYCODE_VOLUME_UP: {
                    myVolumeUP(true);
                    return true;
                }
                case KeyEvent.KEYCODE_VOLUME_DOWN: {
                    myVolumeDOWN(true);
                    return true;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            if (!finalMode) {Log.e(TAG, "Excepcion en onKeyDown:" + e.toString());}
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int mensajeParaActivity(int elmensaje) {
        // RESULT_NOTHING is returned for every code except CHECK, which returns the packed status
        // synchronously while the handler's work happens later.
        int res = RESULT_NOTHING;
        if (elHandler!=null) {
            // Every value is posted to elHandler, including CHECK, VOLUP and VOLDOWN, which the
            // handler ignores. Unknown values return RESULT_NOTHING, and nothing happens while
            // elHandler is null.
            elHandler.sendEmptyMessage(elmensaje);
            if (elmensaje == CHECK) {
                res = getCurrentStatus();
            } else if (elmensaje == VOLUP) {
                myVolumeUP(false);
            } else if (elmensaje == VOLDOWN) {
                myVolumeDOWN(false);
            }

        }

        return res;
    }
    /**
     * ratingLoaded is static, so the rating overlay and API_Puntuacion are set up only once per
     * process, on the first press of the menu's back button.
     */
    public void initRating () {
        ratingLoaded = true;
        addContentView(miMenuRating, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        apiPuntuacion = new API_Puntuacion(this);
    }
    /**
     * A View can have only one parent, so the menu is detached from any previous parent before
     * addContentView; without that the add would throw. Runs on every resume and every menu show,
     * and each call attaches fresh click listeners to the same buttons.
     */
    public void initMenu () {
        if (!finalMode) {Log.i(TAG, "Trying initMenu()");}
        ViewGroup vg = (ViewGroup)miMenu.getParent();
        if (vg != null) {
            if (!finalMode) {Log.i(TAG, "Re adding...");}
            vg.removeView(miMenu);
        }
        if (!finalMode) {Log.i(TAG, "Now adding...");}
        addContentView(miMenu, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (!finalMode) {Log.i(TAG, "Added menu OK");}
        // findViewById searches the whole window, so these buttons are found only because the menu
        // was attached just above.
        Button btnExitApp = (Button) findViewById(R.id.btnExitApp);
        btnExitApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (!finalMode) {Log.e(TAG, "Closing...");}
                long currentTime = System.currentTimeMillis();
                // Exit is ignored within 2 s of the last store visit or exit press, and within 22
                // s of sharing, since sharing sets the timestamp 20 s ahead. Saving and releasing
                // the banner happen here before finish.
                if (CommonResources.deVueltaDeUnAd + 2000 < currentTime) {
                    CommonResources.deVueltaDeUnAd = System.currentTimeMillis();
                    doDestroyActions();
                    finish();
                } else {
                    if (!finalMode) {Log.e(TAG, "Todavia hay que esperar un poco antes de salir...");}
                }
            }
        });
        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Hides the menu and sets up the rating overlay the first time only.
                hideMyMenu();
                if (!ratingLoaded){
                    if (!finalMode) {Log.e(TAG, "doing initRating();");}
                    initRating();
                } else {
                    if (!finalMode) {Log.e(TAG, "NOT doing initRating();");}
                }
            }
        });
        Button btnGet1 = (Button) findViewById(R.id.btnGet1);
        btnGet1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CommonResources.deVueltaDeUnAd = System.currentTimeMillis();
                visitarAppSiSePuede("com.evlaren.familypiano", arg0.getRootView(), true, true);
            }
        });
        Button btnGet2 =  (Button) findViewById(R.id.btnGet2);
        btnGet2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CommonResources.deVueltaDeUnAd = System.currentTimeMillis();
                visitarAppSiSePuede("com.evlaren.familyxylophone", arg0.getRootView(),  true, true);
            }
        });
        Button btnGet3 =  (Button) findViewById(R.id.btnGet3);
        btnGet3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CommonResources.deVueltaDeUnAd = System.currentTimeMillis();
                visitarAppSiSePuede("com.evlaren.familyballoons", arg0.getRootView(), true, true);
            }
        });
        Button btnGet4 =  (Button) findViewById(R.id.btnGet4);
        btnGet4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CommonResources.deVueltaDeUnAd = System.currentTimeMillis();
                visitarAppSiSePuede("com.evlaren.familyguitar", arg0.getRootView(),  true, true);
            }
        });

        // Multiplica por amarillo y suma 50
        pressedFilter = new LightingColorFilter(Color.YELLOW, 50);
        // Each vibration button stores the choice in the static flag, which saveSettings persists
        // on stop or destroy, and repaints which button is highlighted.
        final  Button btnVibrationON = (Button) findViewById(R.id.btnVibrationON);
        btnVibrationON.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (!finalMode) {Log.i(TAG, "vibrationEnabled ON");}
                vibrationEnabled = true;
                seleccionarOpcionVibracion(true,arg0.getRootView());
            }
        });
        final  Button btnVibrationOFF =  (Button) findViewById(R.id.btnVibrationOFF);
        btnVibrationOFF.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (!finalMode) {Log.i(TAG, "vibrationEnabled OFF");}
                vibrationEnabled = false;
                seleccionarOpcionVibracion(false,arg0.getRootView());
            }
        });

        Button btnPurchase =  (Button) findViewById(R.id.btnPurchase);
        btnPurchase.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (!finalMode) {
                    Log.i(TAG, "Boton NoAds...");
                    CommonResources.deVueltaDeUnAd = System.currentTimeMillis();
                }
                // Unlike the other store buttons, this one starts the store without the extra
                // intent flags; the store helper still sets the shared timestamp.
                visitarAppSiSePuede("com.evlaren.familyremotecontrolnoads", arg0.getRootView(), true, false);
            }
        });
        Button btnShareApp = (Button) findViewById(R.id.btnShareApp);
        btnShareApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Sharing pushes the timestamp 20 s ahead before the share view is built.
                shareThisApp();
            }

        });

        seleccionarOpcionVibracion(vibrationEnabled,getRootView());
    }
    static void visitarAppSiSePuede(String urlSTR, View rootView, boolean firstTry, boolean conFlags) {
        if (!finalMode) {Log.e(TAG, "irAlMarketNOADS " + String.valueOf(firstTry));}
        CommonResources.deVueltaDeUnAd = System.currentTimeMillis();
        String theURL;
        if (isGooglePlayVersion && firstTry) {
            theURL = "market://details?id=" + urlSTR;
        } else {
            theURL = "https://play.google.com/store/apps/details?id=" + urlSTR;
        }
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(theURL));

            if (conFlags) {
                // NO_HISTORY keeps the store page out of the back stack, and NEW_TASK with
                // MULTIPLE_TASK starts it in a task of its own.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
            rootView.getContext().startActivity(i);


        } catch (Exception e) {
            if (firstTry) {visitarAppSiSePuede(urlSTR, rootView, false,  conFlags);}
        }
    }
    /**
     * Highlights exactly one of the two buttons with pressedFilter and clears the other. The menu
     * must be attached to rootView's window or the buttons are not found. pressedFilter is built
     * in initMenu before this is first called. Yellow multiplies blue by zero and the added 50
     * lands in the blue byte, so the highlighted blue channel becomes 50.
     */
    public static void seleccionarOpcionVibracion(boolean activado, View rootView) {
        Button btnVibrationON = (Button) rootView.findViewById(R.id.btnVibrationON);
        Button btnVibrationOFF = (Button) rootView.findViewById(R.id.btnVibrationOFF);
        if (activado) {
            btnVibrationON.getBackground().setColorFilter(pressedFilter);
            btnVibrationOFF.getBackground().setColorFilter(null);
        } else {
            btnVibrationON.getBackground().setColorFilter(null);
            btnVibrationOFF.getBackground().setColorFilter(pressedFilter);
        }
    }
    /**
     * Hiding never detaches the view; initMenu handles re-attaching on the next resume or show.
     */
    public void hideMyMenu() {
        miMenu.setVisibility(View.INVISIBLE);
        displayingMenu = false;
    }
    @Override
    public void onStop() {

        // Settings are persisted before the Activity stops, so the vibration choice survives if
        // the process is killed afterwards.
        saveSettings();
        super.onStop();
    }
    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    @Override
    public void onStart() {
        super.onStart();
        AD_UNIT_ID = getString(R.string.ID_PUBLI);
        AD_UNIT_ID_INTERSTITIAL = getString(R.string.ID_PUBLI_INT);

        // Shows the first-run notice while "isFirstRun" is true. Pressing its button clears the
        // flag with a synchronous commit, which also lets incrementarRentabilidad show reminders.
        if (primerInfo){
            primerInfo = false;
            SharedPreferences settings = getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
            boolean deboMostrarlo = settings.getBoolean("isFirstRun", true);
            if (deboMostrarlo) {
                AlertDialog.Builder abuilder = new AlertDialog.Builder(this);
                abuilder.setTitle(getString(R.string.cookies_Titulo));
                abuilder.setMessage(getString(R.string.cookies_Mensaje));
                abuilder.setNeutralButton(getString(R.string.cookies_Entendido), new DialogInterface.OnClickListener() {
                    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putBoolean("isFirstRun", false);
                        editor.commit();
                    }
                });

                abuilder.show();

            }
        }
    }
    /**
     * Uses the "FamilyRemoteControl" file, which is separate from "localPreferences"; if no value
     * is stored, vibration starts off.
     */
    public void loadSettings() {
        SharedPreferences settings;
        settings = getSharedPreferences("FamilyRemoteControl", Context.MODE_PRIVATE);
        vibrationEnabled = settings.getBoolean("vibrationEnabled", false);
    }

    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    public void saveSettings() {
        SharedPreferences settings;
        settings = getSharedPreferences("FamilyRemoteControl", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("vibrationEnabled", vibrationEnabled);
        editor.commit();
    }
    @Override
    public void onDestroy() {
        // Clearing the builder lets the next Activity build its own with a live context.
        doDestroyActions();
        abuilder2 = null;
        super.onDestroy();

    }
    /**
     * The exit button calls this before finish and onDestroy calls it again, so both saving and
     * banner destruction can run twice per exit. Errors are swallowed.
     */
    public void doDestroyActions() {
        try {
            saveSettings();
            if (adView!=null){
                adView.destroy();
            }
        } catch (Exception e){
            if (!finalMode) {Log.e(TAG, "doDestroyActions() ERROR:" + e.toString());}
        }
    }
    public static void deleteMyOwnCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
            if (!finalMode) {Log.i(TAG, "DeleteCache OK");}
        } catch (Exception e) {if (!finalMode) {Log.e(TAG, "DeleteCache ERROR:" + e.toString());}
        }
    }
    /**
     * Deletes depth first: children are removed recursively, then the directory itself. It stops
     * and returns false at the first child that cannot be deleted. A plain file skips the loop and
     * is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteDir(new File(dir, aChildren));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir != null && dir.delete();
    }


    /**
     * Sets the timestamp 20 s into the future, which delays interstitials for 28 s and the exit
     * button for 22 s after sharing. The Compartir object is built from the root view and no
     * reference to it is kept.
     */
    public void shareThisApp() {
        CommonResources.deVueltaDeUnAd = System.currentTimeMillis() + 20000;
        new Compartir(getRootView());
    }

}

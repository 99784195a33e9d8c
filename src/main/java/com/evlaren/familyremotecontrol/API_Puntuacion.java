/*
 * Decides at each app start whether to show the rating prompt, and handles the user's vote. The
 * constructor counts openings in a private preferences file. It shows the launcher's rating menu
 * when the count is a multiple of the postponement value plus two, then wires the star bar and the
 * remind-later button. A star touch stores the chosen rating and posts a delayed runnable. That
 * runnable either only marks the app as voted, or marks it voted and opens the store listing.
 */
package com.evlaren.familyremotecontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

/**
 * Gestiona la peticion de puntuacion de la aplicacion: cuenta las aperturas, muestra el menu de
 * votacion cuando toca y procesa el voto del usuario.
 */
class API_Puntuacion {

    private AndroidLauncher main;
    private static final String TAG = "API_Puntuacion";

    /**
     * Name of the preferences file, read from a string resource in the constructor; the handlers
     * open the same file through it.
     */
    private static String PREFERENCIAS = "";

    /**
     * Delay in milliseconds between lifting a finger from the stars and processing the vote.
     */
    private static final long cte_delay = 1000;

    /**
     * Postponement value written under TARDE by the remind-later button; it raises the prompt
     * period from 2 openings to 5.
     */
    private static final int cte_delay_voto = 3;
    private static String VOTADO = "votado";
    private static String TARDE = "tarde";
    /**
     * Set by the first run of runner and never cleared here, so each instance processes at most
     * one vote even if several touches posted the runnable.
     */
    private boolean yaprocesado=false;

    /**
     * Latest rating chosen on the bar; runner reads it when it fires, not when it was posted.
     */
    private float ultimoRating = 5;

    private Handler handler = new Handler();
    private Runnable runner = new Runnable() {
        @Override
        public void run() {
            try {
                if (yaprocesado){
                    if (!AndroidLauncher.finalMode) Log.i(TAG,"Ya se proceso el rating hace unos segundos. Ignorando este run");
                    return;
                }
                yaprocesado=true;
                if (!AndroidLauncher.finalMode) Log.i(TAG,"Procesando rating="+ultimoRating);
                // Menos de 4 estrellas: se marca como votado sin enviar a la tienda
                if (ultimoRating<4){
                    votacionNula();
                }else {
                    // Four stars or more: the launcher's root view is handed to puntuarAplicacion.
                    View rootview = main.getRootView();
                    puntuarAplicacion(rootview);
                }
            }catch(Exception ex){
                if (!AndroidLauncher.finalMode) Log.e(TAG,"Error="+ex.toString());
            }
        }

    };

    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    API_Puntuacion(final AndroidLauncher launcher) {
        try {
            main = launcher;
            PREFERENCIAS = main.getString(R.string.fichero_votos);
            SharedPreferences settings = main.getApplicationContext().getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
            String VECES_ABIERTO = "vecesAbierto";
            int veces = settings.getInt(VECES_ABIERTO, 0);
            boolean votado = settings.getBoolean(VOTADO, false);
            int masTarde = settings.getInt(TARDE, 0);
            // The incremented counter is stored only while no vote is recorded, so it stops
            // growing once VOTADO is true.
            veces++;
            if (!votado) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt(VECES_ABIERTO, veces);
                editor.commit();
            }
            boolean deboPedirVoto = false;
            if (!votado) {
                // With masTarde at 0 the prompt shows at openings 2, 4 and 6; after remind-later
                // stores 3, it shows at openings 5, 10 and 15.
                if (veces > 0 && veces % (masTarde + 2) == 0) deboPedirVoto = true;
            }

            if (deboPedirVoto) {
                if (!AndroidLauncher.finalMode) Log.i(TAG, "Mostrando voto...");
                // SETVISIBLE

                if (main.miMenuRating == null) {
                    if (!AndroidLauncher.finalMode)
                        Log.e(TAG, "ERROR CRITICO: include_layout es NULL");
                } else {
                    main.miMenuRating.setVisibility(View.VISIBLE);
                    cargarBotonesPuntuacion();
                }
            } else {
                if (!AndroidLauncher.finalMode)
                    Log.i(TAG, "NO mostrando voto: votado = " + votado + " veces=" + veces + " masTarde=" + masTarde);

                // Hidden when no prompt is due; an exception here is caught by the surrounding
                // handler.
                main.miMenuRating.setVisibility(View.INVISIBLE);
            }
        }catch(Exception ex){
            if (!AndroidLauncher.finalMode) Log.e(TAG,"Crash en API_Puntuacion:"+ex.toString());
        }
    }

    private void cargarBotonesPuntuacion(){

        final RatingBar rb = (RatingBar) main.findViewById(R.id.ratingbar);
        // link buttons
        Button btn_recordar = (Button) main.findViewById(R.id.btn_recordar_mas_tarde);
        rb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float touchPositionX = event.getX();
                    float width = rb.getWidth();
                    // Stars come from the touch position: on a bar 500 px wide, x = 320 gives 3.2,
                    // truncated to 3, plus 1 makes 4 stars.
                    float starsf = (touchPositionX / width) * 5.0f;
                    int stars = (int) starsf + 1;
                    rb.setRating(stars);
                    v.setPressed(false);

                    float rating = rb.getRating();
                    if (!AndroidLauncher.finalMode) Log.e(TAG, "rating="+String.valueOf(rating));
                    ultimoRating = rating;
                    // Each release posts another run, but only the first run to fire acts, because
                    // of yaprocesado.
                    handler.postDelayed(runner,cte_delay);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setPressed(true);
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setPressed(false);
                }
                // Returning true consumes every event, so the bar's default touch handling never
                // sets the rating.
                return true;
            }
        });

        // Button on click listener
        btn_recordar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                demorarPuntuacion();
            }
        });
    }

    /**
     * Stores the postponement value, which changes the modulus the constructor uses on later
     * openings, and hides the menu; VOTADO stays false, so openings keep being counted.
     */
    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    private void demorarPuntuacion() {
        SharedPreferences settings = main.getApplicationContext().getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(TARDE, cte_delay_voto);
        editor.commit();
        main.miMenuRating.setVisibility(View.INVISIBLE);
        if (!AndroidLauncher.finalMode) Log.i(TAG, "rating INVISIBLE (demorarPuntuacion)");

    }

    /**
     * Records the vote as done without opening the store, so later constructors stop counting and
     * never prompt again.
     */
    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    private void votacionNula() {
        SharedPreferences settings = main.getApplicationContext().getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(VOTADO, true);
        editor.commit();
        main.miMenuRating.setVisibility(View.INVISIBLE);
        if (!AndroidLauncher.finalMode) Log.i(TAG, "rating INVISIBLE (votacionNula)");
    }

    /**
     * Marks the vote as done, hides the menu and opens this package's store page through a market:
     * URI; if the activity cannot start, that is only logged and the vote stays recorded.
     */
    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    private void puntuarAplicacion(View rootView) {
        // intervaloRentabilidadEXTRA is 300000 ms, or five minutes.
        AndroidLauncher.reajustarFuncionRentabilidad(AndroidLauncher.intervaloRentabilidadEXTRA, rootView);
        // Stores the time of leaving for the store in the shared static timestamp.
        CommonResources.deVueltaDeUnAd = System.currentTimeMillis();
        SharedPreferences settings = main.getApplicationContext().getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(VOTADO, true);
        // commit writes synchronously, so the flag is saved before the store activity is started.
        editor.commit();
        main.miMenuRating.setVisibility(View.INVISIBLE);
        if (!AndroidLauncher.finalMode) Log.i(TAG, "rating INVISIBLE (puntuarAplicacion)");
        try {
            Uri uri = Uri.parse("market://details?id=" + main.getApplicationContext().getPackageName());
            Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            main.startActivity(rateAppIntent);
        } catch (Exception e) {
            if (!AndroidLauncher.finalMode) Log.e(TAG, "Unable to open market. Ignore");
        }
    }
}

/*
 * Shares a store link to the app: the constructor builds a plain-text send intent with the app
 * name as subject, then opens a chooser from the view's context.
 */
package com.evlaren.familyremotecontrol.Compartir;

import android.content.Intent;
import android.view.View;

import com.evlaren.familyremotecontrol.AndroidLauncher;
import com.evlaren.familyremotecontrol.R;

public class Compartir {

    public Compartir(View rootView) {

        String titulo = rootView.getResources().getString(R.string.app_name);

        // The link is only as good as AndroidLauncher.myPackageName at construction time, so that
        // field must already hold the package name.
        String mensaje = "https://play.google.com/store/apps/details?id=" + AndroidLauncher.myPackageName;

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                titulo);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                mensaje);

        rootView.getContext().startActivity(Intent.createChooser(sharingIntent, ""));

    }
}

package com.tellania.azydh;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Launch screen that shows the logo for a fixed time and then opens the main menu.
 */
public class SplashScreenActivity extends Activity {
	// Tiempo de duración del Splash
	private final static long SPLASH_SCREEN_DELAY = 4000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//Remueve el titulo de la aplicación y la barra de menú
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pantalla_splash);

		//Determina el tiempo que cargará el Splash
		TimerTask task = new TimerTask() {	
			@Override
			public void run() {
				//Cargará el menú principal luego de completarse el tiempo del Splash
				Intent mainIntent = new Intent().setClass(SplashScreenActivity.this, Menu_Principal.class);
				// Runs on the Timer thread. Leaving during the delay does not cancel it, so the
				// menu still opens.
				startActivity(mainIntent);
				// Finishing the splash keeps the back button from returning to it.
				finish();
			}
		};
		Timer timer = new Timer();
		timer.schedule(task, SPLASH_SCREEN_DELAY);
	}
}

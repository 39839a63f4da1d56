package com.tellania.azydh;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * About screen whose only control closes it.
 */
public class Info extends Activity implements View.OnClickListener {

	int seleccion;
	Button btn_Salir;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		
		btn_Salir = (Button) findViewById(R.id.btn_salir);
		btn_Salir.setOnClickListener(this);		
	}

	public void onClick(View vista) {
		seleccion = vista.getId();
		
		switch(seleccion){
		case R.id.btn_salir: //si presiona el boton de salir 
			// Returns to whichever activity started this one, normally the main menu.
			finish();//cierra la actividad y regresa al menu principal.
		break;
	}
}

}

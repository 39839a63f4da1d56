package com.tellania.azydh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

//La aplicación luego de cargar el logo, ejecutará el menú principal
public class Menu_Principal extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_principal);
	}
	
	//Método que ejecuta la calculadora
	public void ejecutar_calculadora(View vista){
		// Each launch adds a new activity on top of the menu. The calculator screens return here
		// through finish.
		Intent i = new Intent(this, Calculadora.class);
		startActivity(i);
	}
	
	//Método que ejecuta el calculo de coordenadas del punto visado
	public void ejecutar_coordptoV(View vista){
		Intent i = new Intent(this, CoordPtoV.class);
		startActivity(i);
	}
	
	//Método que ejecuta el calculo de distancia y azimut
	public void ejecutar_DistAz(View vista){
		Intent i = new Intent(this, DistAz.class);
		startActivity(i);
	}
	
	//Método que ejecuta el calculo de la cota del punto visado
	public void ejecutar_Cota(View vista){
		Intent i = new Intent(this, Cota.class);
		startActivity(i);
	}
	
	//Método que ejecuta la ventana con la información de la aplicación
	public void ejecutar_informacion(View vista){
		Intent i = new Intent(this, Info.class);
		startActivity(i);
	}

}

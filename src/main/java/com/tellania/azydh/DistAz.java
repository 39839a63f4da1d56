package com.tellania.azydh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Screen that computes the grid azimuth from north and the horizontal distance between a station
 * point and a sighted point, given their north and east coordinates.
 */
public class DistAz extends Activity implements View.OnClickListener {
	
	int seleccion;
	Button btn_calcular, btn_cerrar, btn_borrar, btn_compartir;
	String textAz, textDist, textDato, textCompartir, textArmada, textVisado, textResultado, textNorte, textEste, textError;
	EditText norteA, norteV, esteA, esteV;
	RadioButton rdbCente, rdbSexa;
	TextView resultAzimut, resultDist;
	double norte1, norte2, este1, este2, difEste, difNorte, grados, minutos, segundos, distancia, azimut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distyaz);
		
		resultAzimut = (TextView)findViewById(R.id.tv_RazR);
		resultDist = (TextView)findViewById(R.id.tv_RdistR);
		norteA = (EditText)findViewById(R.id.edt_norteA);
		norteV = (EditText)findViewById(R.id.edt_norteV);
		esteA = (EditText)findViewById(R.id.edt_esteA);
		esteV = (EditText)findViewById(R.id.edt_esteV);
		rdbSexa = (RadioButton)findViewById(R.id.rdb_sexagesimal);
		rdbCente = (RadioButton)findViewById(R.id.rdb_centecimal);
		
		btn_calcular = (Button)findViewById(R.id.btn_calcu);
		btn_calcular.setOnClickListener(this);
		
		btn_cerrar  = (Button)findViewById(R.id.btn_menprin);
		btn_cerrar.setOnClickListener(this);
		
		btn_compartir   = (Button)findViewById(R.id.btn_compartir);
		btn_compartir.setOnClickListener(this);
		
		btn_borrar  = (Button)findViewById(R.id.btn_borrar);
		btn_borrar.setOnClickListener(this);
	}

	public void onClick(View vista) {
		seleccion = vista.getId(); //Identificar el boton presionado
		
		switch(seleccion){
		case R.id.btn_borrar: //si se presiono el boton de borrar
			esteA.setText(""); //Clean space where to enter the east of the settlement point
			norteA.setText(""); //Clean space where to enter the north of the settlement point
			esteV.setText(""); //Clean space where to enter the east of the target point
			norteV.setText(""); //Clean space where to enter the north of the target point
			resultAzimut.setText(""); //Clean result of Azimut
			resultDist.setText(""); //Clean result of the distance
			rdbCente.setChecked(false); //Unchacked option of Centecimal 
			rdbSexa.setChecked(true); //Select option of sexagesimal angle unit	
			break;
		case R.id.btn_calcu: //if the calculate button is pressed
			try{
				double norteArmada=Double.parseDouble(norteA.getText().toString());
				double norteVisado=Double.parseDouble(norteV.getText().toString());
				double esteArmada=Double.parseDouble(esteA.getText().toString());
				este2=Double.parseDouble(esteV.getText().toString());
				// Stored only after every field has parsed, so a failure keeps the last record for sharing
				norte1=norteArmada; norte2=norteVisado; este1=esteArmada;
	
				difNorte = norte2 - norte1; //The difference between the North 
				difEste = este2 - este1; // The difference between the East
				
				//------------------------------Azimut Calculation------------------------//			
				//Azimuth measured from the north, in degrees
				azimut = Math.atan (difEste / difNorte); //Azimut without result check
				azimut = azimut * 180 / Math.PI;
				
				// Check the result of the Azimuth 
				if(difEste<0 && difNorte>0){
					// North-west quadrant: a negative atan result, say −30, becomes 330.
					azimut = azimut + 360;
				}
				else if(difEste>0 && difNorte<0){
					// South-east and south-west quadrants both need +180. For example, atan of −1
					// is −45, which becomes 135.
					azimut = azimut +180;
				}
				else if(difEste<0 && difNorte<0){
					azimut = azimut + 180;
				}
				else if(difEste == 0 && difNorte>0){
					azimut = 0;
				}
				else if(difEste>0 && difNorte == 0){
					azimut = 90;
				}
				else if(difEste == 0 && difNorte<0){
					azimut = 180;
				}
				else if(difEste<0 && difNorte == 0){
					// If both differences are zero, no branch matches and atan(NaN) stays NaN, so
					// the azimuth shows as NaN with a distance of 0.
					azimut = 270;
				}
				
				
				//Conversion of the Azimuth decimal notation to sexagesimal notation
				grados = (int) Math.floor (azimut);
				minutos = Math.floor((azimut-grados)*60);
				segundos = Math.floor((((azimut-grados)*60)-minutos)*60);
				// D.MMSS packing: 123.5 degrees becomes 123.3000.
				azimut = grados + (minutos/100) + (segundos/10000);
				
				if(rdbCente.isChecked()){
					//Angle conversion from sexagesimal notation to decimal notation
					grados = Math.floor((azimut));
					// Unpacks D.MMSS, with a small addend that guards the floors against binary
					// error, for example a 29.9999999 minute value.
					minutos = ((((azimut-grados)*100))+0.00000001);
					segundos = (((minutos-Math.floor(minutos))*100))+0.00000001;

					//Conversion of angle units of sexagesimal to decimal 
					grados = ((grados*100)/90);
					minutos = ((Math.floor(minutos)/60)*100)/90;
					segundos = ((Math.floor(segundos)/3600)*100)/90;
					azimut = grados + minutos + segundos;
					
					//Conversion to decimal notation a sexagesimal notation
					grados = Math.floor(azimut);
					minutos = Math.floor((azimut-grados)*100 );
					segundos = Math.floor(((((azimut-grados)*100))-minutos)*100 );
					// The gon value is repacked with base-100 digits: the two digits after the
					// point are centigon and the next two are centi-centigon. They are not minutes
					// and seconds.
					azimut = grados + (minutos/100) + (segundos/10000);
				}
				
				resultAzimut.setText(String.format("%3.4f", azimut));
				
				//------------------------------Distance Calculation------------------------//
				distancia = Math.sqrt((Math.pow(difNorte, 2)) + (Math.pow (difEste, 2)));
				resultDist.setText(String.format("%3.3f", distancia));
			}
			catch (Exception ex){
				textError = getResources().getString(R.string.error_datos); 
				Toast.makeText(this, textError, Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn_menprin: //If you press the cerrar button (btn_cerrar)
			finish();
			break;
		case R.id.btn_compartir: //If you press the share button (btn_compartir)
			//Import of required variables
			textAz = getResources().getString(R.string.az);
			textDist = getResources().getString(R.string.dist);
			textDato = getResources().getString(R.string.datos);
			textCompartir = getResources().getString(R.string.comp);
			textArmada = getResources().getString(R.string.armada);
			textVisado = getResources().getString(R.string.ptov);
			textResultado = getResources().getString(R.string.resul);
			textEste = getResources().getString(R.string.este);
			textNorte = getResources().getString(R.string.norte);
			
			//Create the Intent
			Intent compartir = new Intent(android.content.Intent.ACTION_SEND);
			// azimut here is the packed value, D.MMSS or its gon form, as shown on screen rather
			// than decimal degrees.
			compartir.setType("*/*");
			//Put the subject
			compartir.putExtra(android.content.Intent.EXTRA_SUBJECT, textDato);
			//Put the text
			compartir.putExtra(android.content.Intent.EXTRA_TEXT, 
					textArmada.toUpperCase()+": "+"\n"+textEste+": "+
					String.format("%3.3f", este1)+
					"\n"+
					textNorte+": "+
					String.format("%3.3f", norte1)+
					"\n"+
					textVisado.toUpperCase()+": "+
					"\n"+
					textEste+": "+
					String.format("%3.3f", este2)+
					"\n"+
					textNorte+": "+
					String.format("%3.3f", norte2)+
					"\n"+
					textResultado.toUpperCase()+": "+
					"\n"+
					textDist+": "+
					String.format("%3.3f", distancia)+
					"\n"+
					textAz+": "+
					String.format("%3.4f", azimut));
			//Launch the Intent
			startActivity(Intent.createChooser(compartir, textCompartir));
			break;
		}
	}

}

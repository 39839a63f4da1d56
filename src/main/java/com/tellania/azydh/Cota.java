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
 * Screen that derives the elevation of a sighted point from the station's elevation, instrument
 * height, prism height, distance and vertical angle. All fields are reparsed on each calculation,
 * so the share text carries the values of the last successful calculation.
 */
public class Cota extends Activity implements View.OnClickListener {
	
	int seleccion;
	Button btn_calcular, btn_cerrar, btn_borrar, btn_compartir;
	EditText cotaA, distanciaV, alturaInst, alturaPris, angV;
	RadioButton rdbSexa, rdbCente, rdbDistH, rdbDistI;
	TextView resultCota, resultadoDifN;
	String textCota, textDifNivel, textCompartir, textDato, textArmada, textVisado, textResultado, textAngVert, textCotaArmada, textAlturaInstr, textDist, textAlturaPris, textError;
	double cota1, cota2, hi, difNivel, distancia, hr, ang_vert, minutos, segundos, grados;
	Double textAngV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cota);
		
		resultCota = (TextView)findViewById(R.id.tv_RcotaR); //Result of the Cote
		resultadoDifN = (TextView)findViewById(R.id.tv_RdifNivR); //Result of the difference of level
		
		cotaA = (EditText)findViewById(R.id.edt_cotaA); //Receive values of the Cote 
		distanciaV = (EditText)findViewById(R.id.edt_distV); //Receive values of the distance
		alturaInst = (EditText)findViewById(R.id.edt_hi); //Receive values of the instrument height
		alturaPris  = (EditText)findViewById(R.id.edt_hr); //Receive values of the height of the prism
		angV = (EditText)findViewById(R.id.edt_ang_vert); //Receive values of the vertical angle
		
		rdbSexa = (RadioButton)findViewById(R.id.rdb_sexagesimal); //Option of Sexagesimal angle unit
		rdbCente = (RadioButton)findViewById(R.id.rdb_centecimal); //Option of Centecimal angle unit
		rdbDistH = (RadioButton)findViewById(R.id.rdb_dist_hz); //Option of horizontal distance 
		rdbDistI = (RadioButton)findViewById(R.id.rdb_dist_incl); //Option of inclined distance 
		
		btn_calcular = (Button)findViewById(R.id.btn_calcu); //Trigger event for boton calculate
		btn_calcular.setOnClickListener(this);
		
		btn_cerrar  = (Button)findViewById(R.id.btn_menprin); //Trigger event for boton close
		btn_cerrar.setOnClickListener(this);
		
		btn_compartir   = (Button)findViewById(R.id.btn_compartir); //Trigger event for boton share
		btn_compartir.setOnClickListener(this);
		
		btn_borrar  = (Button)findViewById(R.id.btn_borrar); //Trigger event for boton delete
		btn_borrar.setOnClickListener(this);
	}

	public void onClick(View vista) {
		seleccion = vista.getId(); //Identify the button pressed
		
		switch(seleccion){
		case R.id.btn_borrar: //If you press the delete button (btn_borrar)
			cotaA.setText(""); //Clean space where to enter the settlement point
			alturaInst.setText(""); //Clean space where to enter the instrument height
			distanciaV.setText(""); //Clean space where to enter the distance	
			angV.setText(""); //Clean space where to enter the vertical angle
			alturaPris.setText(""); //Clean space where to enter the prism height
			resultadoDifN.setText(""); //Clean result of the difference of level
			resultCota.setText(""); //Clean result of the Cote
			rdbDistI.setChecked(true); //Selected option of inclined distance by default
			rdbDistH.setChecked(false); //Unchecked option of horizontal distance
			rdbCente.setChecked(false); //Unchecked option of Centecimal
			rdbSexa.setChecked(true); //Select option of sexagesimal angle unit
			break;
		case R.id.btn_calcu: //If you press the calculate button (btn_calcu)
			try{
				double cotaLeida=Double.parseDouble(cotaA.getText().toString()); //Obtain the value of the Cote
				double hiLeida=Double.parseDouble(alturaInst.getText().toString()); //Obtain the value of the height of the instrument
				double hrLeida=Double.parseDouble(alturaPris.getText().toString()); //Obtain the value of the height of the reflector
				double distanciaLeida=Double.parseDouble(distanciaV.getText().toString()); //Obtain the value of the distance
				ang_vert=Double.parseDouble(angV.getText().toString()); //Obtain the value of the vertical angle
				// Stored only after every field has parsed, so a failure keeps the last record for sharing
				cota1=cotaLeida; hi=hiLeida; hr=hrLeida; distancia=distanciaLeida;
				
				// Keeps the angle exactly as typed, before any unit conversion, so the shared text
				// shows the user's input rather than the internal degrees.
				textAngV = ang_vert; //Value of vertical angle for send it
				
				if(rdbCente.isChecked()){
					//Angle conversion from decimal notation to sexagesimal notation
					ang_vert = ang_vert * 90 / 100; //Conversion of angle units of centesimal to sexagesimal
				    grados = Math.floor(ang_vert);                                     
				    minutos = Math.floor((ang_vert - grados) * 60);                    
				    // The angle is cut to two decimals so that the seconds are rebuilt from two
				    // separate pieces, with rounding applied only to the part below the
				    // hundredths.
				    double truncar = (Math.floor(ang_vert*100)) / 100;
				    segundos = Math.floor(Math.round((ang_vert-truncar)*3600) + ((((truncar-grados)*60)-minutos) * 60));
				    // Packs the result as D.MMSS, the same notation a sexagesimal entry uses, so
				    // the shared conversion below handles both units. For example, 12 degrees 30
				    // minutes 15 seconds becomes 12.3015.
				    ang_vert =  grados+(minutos/100)+(segundos/10000);
				}//End rdbCente
				
				//Angle conversion from sexagesimal notation to decimal notation
				grados = (int) Math.floor(ang_vert);
				// Input is read as D.MMSS: 12.3015 gives 30 minutes and 15 seconds. The tiny
				// addend keeps binary error such as 29.9999999 from flooring to one minute less.
				minutos = (( ang_vert-grados )*100)+0.00000001 ;
				segundos = (( minutos-Math.floor(minutos))*100)+0.00000001 ;
				ang_vert = grados + (Math.floor(minutos))/60 + (Math.floor(segundos))/3600;
				
				//Calculation of the distance according to the selection of the radio buttons
				if(rdbDistH.isChecked()){
					//Calculate the inclined distance, knowing the horizontal distance
					distancia = distancia / (Math.sin((ang_vert)*(Math.PI/180)));
				}//End rdbDistH
				else if(rdbDistI.isChecked()){
					//The inclined distance is gotten directly
					distancia = distancia;
				}//End rdbDistI
				
				//Calculate the apparent difference of level
				ang_vert = (90 - ang_vert) * (Math.PI /180); //The angle is converted to radians for use
				// The vertical angle is taken as zenith-referenced, so 90 minus the angle is the
				// elevation angle. With 100 m at zenith 80 degrees, hi 1.5 and hr 1.7, the
				// difference is 1.5 + 100 × sin(10°) − 1.7, about 17.165.
				difNivel = (hi + (distancia * Math.sin(ang_vert))) - hr;
				
				//Cote calculation
				cota2 = cota1+difNivel;
				
				resultadoDifN.setText(String.format("%3.3f", difNivel));
				resultCota.setText(String.format("%3.3f", cota2));
			}
			catch (Exception ex){
				// Any unparsable or empty field lands here, and the previous results stay on
				// screen.
				textError = getResources().getString(R.string.error_datos); 
				Toast.makeText(this, textError, Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn_menprin: //If you press the cerrar button (btn_cerrar)
			finish();
			break;
		case R.id.btn_compartir: //If you press the share button (btn_compartir)
			//Import of required variables
			textCota = getResources().getString(R.string.cota);
			textDifNivel = getResources().getString(R.string.difnivel);
			textDato = getResources().getString(R.string.datos);
			textCompartir = getResources().getString(R.string.comp);
			textArmada = getResources().getString(R.string.armada);
			textVisado = getResources().getString(R.string.ptov);
			textResultado = getResources().getString(R.string.resul);
			textAngVert = getResources().getString(R.string.angv);
			textCotaArmada = getResources().getString(R.string.cota_a);
			textAlturaInstr = getResources().getString(R.string.hi);
			textDist = getResources().getString(R.string.dist);
			textAlturaPris = getResources().getString(R.string.hr);
			
			// The share text uses cota1, hi, hr and distancia from the last calculation. distancia
			// is the slope distance after conversion, not the raw input. If no calculation has
			// succeeded, the numeric fields are zero and textAngV is null.
			Intent compartir = new Intent(android.content.Intent.ACTION_SEND);
			compartir.setType("*/*");
			//Put the subject
			compartir.putExtra(android.content.Intent.EXTRA_SUBJECT, textDato);
			//Put the text
			compartir.putExtra(android.content.Intent.EXTRA_TEXT, textArmada.toUpperCase()+": "+"\n"+textCotaArmada+": "+String.format("%3.3f", cota1)+"\n"+textAlturaInstr+": "+String.format("%3.3f", hi)+"\n"+textVisado.toUpperCase()+": "+"\n"+textAngVert+": "+String.format("%3.4f", textAngV)+"\n"+textDist+": "+String.format("%3.3f", distancia)+"\n"+textAlturaPris+": "+String.format("%3.3f", hr)+"\n"+textResultado.toUpperCase()+": "+"\n"+textDifNivel+": "+String.format("%3.4f", difNivel)+"\n"+textCota+": "+String.format("%3.4f", cota2));
			//Launch the Intent
			startActivity(Intent.createChooser(compartir, textCompartir));
			break;
		}
	}

}

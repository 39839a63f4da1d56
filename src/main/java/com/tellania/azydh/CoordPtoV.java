/*
 * Computes the east and north coordinates of a sighted point from a known station, a distance and
 * an azimuth, with the sine feeding east and the cosine feeding north. The calculate button parses
 * the four fields, turns a centesimal azimuth into packed sexagesimal D.MMSS, checks its range,
 * unpacks it to decimal degrees and radians, and writes the two results. The fields it fills are
 * what the share button later formats into a text message, so sharing reflects the last successful
 * calculation rather than the visible inputs. Clear resets the views and unit choice but not those
 * fields, and the close button finishes the activity.
 */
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

import static java.lang.Math.PI;

/**
 * Clase para hacer los cálculos necesarios para realizar el cálculo
 * de las coordenadas de un PtoV conociendo el azimut y la distancia a
 * la cual se encuetra el Ptov.
 *
 */
public class CoordPtoV extends Activity implements View.OnClickListener {

    /**
     * Shared between the calculate and share buttons. The stored record starts at 0.0, which is
     * what share sends if no calculation has yet succeeded.
     */
    double norte1, este1, distancia, azimut, este2, norte2, grados, minutos, segundos, textAzimutV;
    String textDato, textCompartir, textArmada, textVisado, textResultado, textEste, textNorte;
    String textAzimut, textDist, textError;
    TextView resultadoEste, resultadoNorte;
    EditText norteA, distanciaV, esteA, azimutV;
    Button btn_calcular, btn_cerrar, btn_compartir, btn_borrar;
    RadioButton rdbSexa, rdbCente;
    int seleccion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coorpto);

        resultadoEste = (TextView) findViewById(R.id.tv_ResteR);
        resultadoNorte = (TextView) findViewById(R.id.tv_RnorteR);
        norteA = (EditText) findViewById(R.id.edt_norteA);
        distanciaV = (EditText) findViewById(R.id.edt_distV);
        esteA = (EditText) findViewById(R.id.edt_esteA);
        azimutV = (EditText) findViewById(R.id.edt_azV);
        rdbSexa = (RadioButton) findViewById(R.id.rdb_sexagesimal);
        rdbCente = (RadioButton) findViewById(R.id.rdb_centecimal);


        btn_calcular = (Button) findViewById(R.id.btn_calcu);
        btn_calcular.setOnClickListener(this);

        btn_cerrar = (Button) findViewById(R.id.btn_menprin);
        btn_cerrar.setOnClickListener(this);

        btn_compartir = (Button) findViewById(R.id.btn_compartir);
        btn_compartir.setOnClickListener(this);

        btn_borrar = (Button) findViewById(R.id.btn_borrar);
        btn_borrar.setOnClickListener(this);
    }

    @Override
    public void onClick(View vista) {
        seleccion = vista.getId();

        switch (seleccion) {
            case R.id.btn_calcu:
                try {
                    // The inputs reach the shared fields only once the azimuth is accepted, so a
                    // failed calculation leaves the last successful record for btn_compartir.
                    double norteLeido = Double.parseDouble(norteA.getText().toString());
                    double esteLeido = Double.parseDouble(esteA.getText().toString());
                    double distanciaLeida = Double.parseDouble(distanciaV.getText().toString());
                    azimut = Double.parseDouble(azimutV.getText().toString());
                    double azimutLeido = azimut;

                    // Any state other than the centesimal button being checked is treated as
                    // sexagesimal D.MMSS.
                    if (rdbCente.isChecked()) {
                        // The negated comparisons also reject NaN, which Double.parseDouble
                        // accepts as text. The break leaves the switch with the stored record
                        // untouched.
                        if (!(azimut <= 400) || !(azimut >= 0)) {
                            resultadoEste.setText("");
                            resultadoNorte.setText("");
                            textError = getResources().getString(R.string.error_az);
                            Toast.makeText(this, textError, Toast.LENGTH_LONG).show();
                            break;
                        }
                        // Uses the same grade-to-sexagesimal steps as Calculadora.getCenttoSexa:
                        // 100 grades becomes 90.0 and 50 becomes 45.0, both in packed D.MMSS.
                        azimut = (azimut * 90) / 100;
                        grados = Math.floor(azimut);
                        minutos = Math.floor((azimut - grados) * 60);
                        double truncar = Math.floor(azimut * 100) / 100;
                        segundos = (Math.round(((azimut - truncar) * 3600)) + (((truncar - grados) * 60) - minutos) * 60);
                        segundos = Math.floor(segundos);
                        azimut = grados + (minutos / 100) + (segundos / 10000);
                    }

                    // Centesimal input has already passed the 0 to 400 check, so this test mainly
                    // bounds sexagesimal input.
                    if (!(azimut <= 360) || !(azimut >= 0)) {
                        resultadoEste.setText("");
                        resultadoNorte.setText("");
                        textError = getResources().getString(R.string.error_az);
                        Toast.makeText(this, textError, Toast.LENGTH_LONG).show();
                        break;
                    }
                    norte1 = norteLeido;
                    este1 = esteLeido;
                    distancia = distanciaLeida;
                    // Keeps the azimuth as typed, before any centesimal conversion, so the shared
                    // message shows the user's own figure.
                    textAzimutV = azimutLeido;

                    // Unpacks D.MMSS to decimal degrees, with the same nudge against floor losing
                    // a unit as Calculadora.getSexagtoDec, then converts to radians.
                    grados = (int) Math.floor(azimut);
                    minutos = ((azimut - grados) * 100) + 0.00000001;
                    segundos = ((minutos - Math.floor(minutos)) * 100) + 0.00000001;
                    azimut = (grados + (Math.floor(minutos) / 60) + (Math.floor(segundos)) / 3600);
                    azimut *= PI / 180;

                    // Example: station este 1000 and norte 2000, azimuth 30.0000 and distance 100
                    // give este2 1050.000 and norte2 2086.603.
                    este2 = este1 + (Math.sin(azimut) * distancia);
                    // Formatting uses the default locale, so the decimal separator may be a comma.
                    resultadoEste.setText(String.format("%3.3f", este2));

                    norte2 = norte1 + (Math.cos(azimut) * distancia);
                    resultadoNorte.setText(String.format("%3.3f", norte2));
                } catch (Exception e) {
                    textError = getResources().getString(R.string.error_datos);
                    Toast.makeText(this, textError, Toast.LENGTH_LONG).show();

                }
                break;
            case R.id.btn_compartir:
                textEste = getResources().getString(R.string.este);
                textNorte = getResources().getString(R.string.norte);
                textDato = getResources().getString(R.string.datos);
                textCompartir = getResources().getString(R.string.comp);
                textArmada = getResources().getString(R.string.armada);
                textVisado = getResources().getString(R.string.ptov);
                textResultado = getResources().getString(R.string.resul);
                textAzimut = getResources().getString(R.string.az);
                textDist = getResources().getString(R.string.dist);

                Intent compartir = new Intent(Intent.ACTION_SEND);
                compartir.setType("*/*");
                compartir.putExtra(Intent.EXTRA_SUBJECT, textDato);

                // Reads the stored fields rather than the edit texts, so after clear or a failed
                // calculation it still sends the last successful result.
                compartir.putExtra(Intent.EXTRA_TEXT, textArmada.toUpperCase() + ": "
                        + "\n" + textEste + ": " + String.format("%3.3f", este1) + "\n"
                        + (textNorte) + ": " + String.format("%3.3f", norte1) + "\n"
                        + (textVisado.toUpperCase()) + ": " + "\n" + textAzimut + ": " + String.format("%3.4f", textAzimutV) + "\n"
                        + (textDist) + ": " + String.format("%3.3f", distancia) + "\n"
                        + (textResultado.toUpperCase()) + ": " + "\n" + textEste + ": " + String.format("%3.3f", este2) + "\n"
                        + (textNorte) + ": " + String.format("%3.3f", norte2));

                startActivity(Intent.createChooser(compartir, textCompartir));
                break;
            case R.id.btn_borrar:
                // Also reselects sexagesimal; the stored fields used by share keep their values.
                esteA.setText("");
                norteA.setText("");
                distanciaV.setText("");
                azimutV.setText("");
                resultadoEste.setText("");
                resultadoNorte.setText("");
                rdbCente.setChecked(false);
                rdbSexa.setChecked(true);
                break;
            case R.id.btn_menprin:
                finish();
                break;
            default:
                break;
        }
    }
}

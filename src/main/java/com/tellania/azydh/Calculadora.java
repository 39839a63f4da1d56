/*
 * Runs a single-display calculator screen. Button presses append text to the display, and the
 * operator, function and conversion buttons parse that text into numbers and write a result back.
 * A binary operation takes two steps: an operator button stores the first operand in numeros[0]
 * and raises its flag, then the equals button parses the second operand and applies whichever flag
 * is set. The conversion button dispatches on the spinner position last stored by onItemSelected,
 * and each helper reads the shared angulo field and leaves its answer in resultado or, when out of
 * range, a message on the display. Parse failures in any button are caught in one place and shown
 * as a toast.
 */
package com.tellania.azydh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import static java.lang.Math.PI;

/**
 * Calculadora con operaciones básicas, funciones trigonométricas y
 * conversión entre sistemas de medida de ángulos.
 *
 */
public class Calculadora extends Activity
        implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Serves as both the input line and the output line, so every button works from its current
     * text.
     */
    TextView dato;
    Spinner espiner;
    /**
     * Starts at 0, which the conversion branch treats as "nothing chosen"; values 1 to 6 each
     * select one helper.
     */
    int seleccion_espiner;

    /**
     * Set once a point has been typed, so btn_punto ignores further presses until an operator,
     * equals, conversion or clear resets it.
     */
    boolean decimal = false;
    /**
     * Pending-operation flags. btn_igual tests them in the order resta, suma, multipli, division,
     * so if two were raised, the earlier one in that order wins.
     */
    boolean resta = false;
    boolean suma = false;
    boolean division = false;
    boolean multipli = false;
    boolean izq_parent = false;
    boolean der_parent = false;
    /**
     * Set by the function buttons and cleared only by getFalse; the equals branch does not test
     * them.
     */
    boolean sin = false;
    boolean cos = false;
    boolean tan = false;
    boolean asin = false;
    boolean acos = false;
    boolean atan = false;
    boolean pi = false;
    boolean igual = false;
    boolean conver = false;
    /**
     * Scratch values for the conversion helpers. angulo is the parsed display, and resultado is
     * the last answer; clear does not reset it, so the share button can still send it.
     */
    double angulo, grados, minutos, segundos, angDec, angSexa, angCent, angRad, resultado;
    String textError;
    /**
     * Only indices 0 and 1 are used here, as first and second operand. Entries start null, so
     * reading numeros[0] before any operator parse has succeeded throws on unboxing and lands in
     * the catch.
     */
    Double numeros[] = new Double[20];

    /**
     * Método sobrecargado para poder llamar los métodos y declaraciones necesarios a
     * la hora de que se maximice la activity con la calculadora.
     *
     * @param savedInstanceState No tiene ninguna funcionalidad en esta clase
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculadora);

        dato = (TextView) findViewById(R.id.tv_dato);
        espiner = (Spinner) findViewById(R.id.spin_tipoConver);

        // Creamos un ArrayAdapter usando un recurso de cadena por defecto y un layout de spiner por defecto
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.selecTipoAng, android.R.layout.simple_spinner_item);
        // Especificamos el layout a usar cuando aparece la lista de opciones
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Aplicamos el adaptador al spiner
        espiner.setAdapter(adapter);

        // Every button is routed to this activity's onClick, which tells them apart by view id.
        Button btn_cero = (Button) findViewById(R.id.btn_cero);
        btn_cero.setOnClickListener(this);

        Button btn_uno = (Button) findViewById(R.id.btn_uno);
        btn_uno.setOnClickListener(this);

        Button btn_dos = (Button) findViewById(R.id.btn_dos);
        btn_dos.setOnClickListener(this);

        Button btn_tres = (Button) findViewById(R.id.btn_tres);
        btn_tres.setOnClickListener(this);

        Button btn_cuatro = (Button) findViewById(R.id.btn_cuatro);
        btn_cuatro.setOnClickListener(this);

        Button btn_cinco = (Button) findViewById(R.id.btn_cinco);
        btn_cinco.setOnClickListener(this);

        Button btn_seis = (Button) findViewById(R.id.btn_seis);
        btn_seis.setOnClickListener(this);

        Button btn_siete = (Button) findViewById(R.id.btn_siete);
        btn_siete.setOnClickListener(this);

        Button btn_ocho = (Button) findViewById(R.id.btn_ocho);
        btn_ocho.setOnClickListener(this);

        Button btn_nueve = (Button) findViewById(R.id.btn_nueve);
        btn_nueve.setOnClickListener(this);

        Button btn_punto = (Button) findViewById(R.id.btn_punto);
        btn_punto.setOnClickListener(this);

        Button btn_sum = (Button) findViewById(R.id.btn_sum);
        btn_sum.setOnClickListener(this);

        Button btn_rest = (Button) findViewById(R.id.btn_rest);
        btn_rest.setOnClickListener(this);

        Button btn_div = (Button) findViewById(R.id.btn_div);
        btn_div.setOnClickListener(this);

        Button btn_compartir = (Button) findViewById(R.id.btn_compartir);
        btn_compartir.setOnClickListener(this);

        Button btn_multi = (Button) findViewById(R.id.btn_multi);
        btn_multi.setOnClickListener(this);

        Button btn_borrar = (Button) findViewById(R.id.btn_borrar);
        btn_borrar.setOnClickListener(this);

        Button btn_sin = (Button) findViewById(R.id.btn_sin);
        btn_sin.setOnClickListener(this);

        Button btn_cos = (Button) findViewById(R.id.btn_cos);
        btn_cos.setOnClickListener(this);

        Button btn_tan = (Button) findViewById(R.id.btn_tan);
        btn_tan.setOnClickListener(this);

        Button btn_pi = (Button) findViewById(R.id.btn_pi);
        btn_pi.setOnClickListener(this);

        Button btn_asin = (Button) findViewById(R.id.btn_asin);
        btn_asin.setOnClickListener(this);

        Button btn_acos = (Button) findViewById(R.id.btn_acos);
        btn_acos.setOnClickListener(this);

        Button btn_atan = (Button) findViewById(R.id.btn_atan);
        btn_atan.setOnClickListener(this);

        Button btn_igual = (Button) findViewById(R.id.btn_igual);
        btn_igual.setOnClickListener(this);

        Button btn_convertir = (Button) findViewById(R.id.btn_transformar);
        btn_convertir.setOnClickListener(this);

        // Picking a spinner item reaches onItemSelected, which also clears the display.
        espiner.setOnItemSelectedListener(this);
    }

    /**
     * Identifica el botón oprimido por el usuario y ejecuta la acción
     * correspondiente.
     *
     * @param view La vista que fue oprimida
     */
    @Override
    public void onClick(View view) {
        int seleccion;
        seleccion = view.getId();
        // Read once before the switch; each branch builds on this snapshot of the display.
        String valor = dato.getText().toString();
        try {
            switch (seleccion) {
                case R.id.btn_cero:
                    // Digits are appended as text, so typing after a result continues that number:
                    // 5.0 followed by 2 gives 5.02.
                    dato.setText(valor + "0");
                    break;
                case R.id.btn_uno:
                    dato.setText(valor + "1");
                    break;
                case R.id.btn_dos:
                    dato.setText(valor + "2");
                    break;
                case R.id.btn_tres:
                    dato.setText(valor + "3");
                    break;
                case R.id.btn_cuatro:
                    dato.setText(valor + "4");
                    break;
                case R.id.btn_cinco:
                    dato.setText(valor + "5");
                    break;
                case R.id.btn_seis:
                    dato.setText(valor + "6");
                    break;
                case R.id.btn_siete:
                    dato.setText(valor + "7");
                    break;
                case R.id.btn_ocho:
                    dato.setText(valor + "8");
                    break;
                case R.id.btn_nueve:
                    dato.setText(valor + "9");
                    break;
                case R.id.btn_compartir:
                    String textDato = getResources().getString(R.string.datos);
                    String textCompartir = getResources().getString(R.string.comp);

                    Intent compartir = new Intent(Intent.ACTION_SEND);
                    compartir.setType("*/*");
                    compartir.putExtra(Intent.EXTRA_SUBJECT, textDato);
                    // Sends resultado, not the display text, formatted with the device's default
                    // locale, so the separator may be a comma. resultado is 0.0 until something
                    // sets it.
                    compartir.putExtra(Intent.EXTRA_TEXT, textDato + ": " + String.format("%3.4f", resultado));
                    startActivity(Intent.createChooser(compartir, textCompartir));
                    break;
                case R.id.btn_punto:
                    if (!decimal) {
                        dato.setText(valor + ".");
                        decimal = true;
                    }
                    break;
                case R.id.btn_igual:
                    igual = true;
                    // An empty or malformed display throws here before any operation flag is
                    // cleared, so the pending operation survives for another try.
                    numeros[1] = Double.parseDouble(valor);
                    // Example: 8, minus, 3, equals stores 8.0 in numeros[0], parses 3.0 here and
                    // shows 5.0. Dividing doubles by zero does not throw; 1 divided by 0 shows
                    // Infinity.
                    if (resta) {
                        resultado = numeros[0] - numeros[1];
                        dato.setText(String.valueOf(resultado));
                    } else if (suma) {
                        resultado = numeros[0] + numeros[1];
                        dato.setText(String.valueOf(resultado));
                    } else if (multipli) {
                        resultado = numeros[0] * numeros[1];
                        dato.setText(String.valueOf(resultado));
                    } else if (division) {
                        resultado = numeros[0] / numeros[1];
                        dato.setText(String.valueOf(resultado));
                    }
                    // Reached whether or not an operator was pending; with none, the display keeps
                    // the typed number. getFalse then clears every operation flag, so the next
                    // equals does not repeat the old operation.
                    decimal = false;
                    getFalse();
                    break;
                case R.id.btn_borrar:
                    // Resets only the text and flags; numeros and resultado keep their values.
                    dato.setText("");
                    getFalse();
                    break;
                case R.id.btn_transformar:
                    conver = true;
                    // Parsed before the selection is checked, so with an empty display even choice
                    // 0 ends in the toast rather than the prompt.
                    angulo = Double.parseDouble(dato.getText().toString());

                    // Positions follow the order of the spinner's string array; each helper reads
                    // angulo and writes resultado or a message.
                    if (seleccion_espiner == 0) {
                        dato.setText(R.string.error_ang);
                    } else if (seleccion_espiner == 1) {
                        getSexagtoDec();
                    } else if (seleccion_espiner == 2) {
                        getDectoSexa();
                    } else if (seleccion_espiner == 3) {
                        getDectoRad();
                    } else if (seleccion_espiner == 4) {
                        getSexatoCent();
                    } else if (seleccion_espiner == 5) {
                        getCenttoSexa();
                    } else if (seleccion_espiner == 6) {
                        getRadtoDec();
                    }
                    // Shows four decimals of resultado, unless the prompt or an out-of-range angle
                    // left its message on the display instead of the typed angle. The point stays a
                    // point in every locale, so the next operation can parse the display.
                    if (dato.getText().toString().equals(valor)) {
                        dato.setText(String.format(Locale.US, "%3.4f", resultado));
                    }
                    // Operation flags are left alone here, so a pending addition still applies on
                    // the next equals.
                    decimal = false;
                    der_parent = false;
                    izq_parent = false;
                    break;
                case R.id.btn_sum:
                    suma = true;
                    // The flag is raised before parsing. When the display is empty, for example
                    // after pressing an operator twice, the flag stays set while numeros[0] keeps
                    // its earlier value.
                    numeros[0] = Double.parseDouble(valor);
                    // Clearing the display lets the second operand be typed from scratch.
                    dato.setText("");
                    decimal = false;
                    der_parent = false;
                    izq_parent = false;
                    break;
                case R.id.btn_rest:
                    resta = true;
                    numeros[0] = Double.parseDouble(valor);
                    dato.setText("");
                    decimal = false;
                    der_parent = false;
                    izq_parent = false;
                    break;
                case R.id.btn_multi:
                    multipli = true;
                    numeros[0] = Double.parseDouble(valor);
                    dato.setText("");
                    decimal = false;
                    der_parent = false;
                    izq_parent = false;
                    break;
                case R.id.btn_div:
                    division = true;
                    numeros[0] = Double.parseDouble(valor);
                    dato.setText("");
                    decimal = false;
                    der_parent = false;
                    izq_parent = false;
                    break;
                case R.id.btn_sin:
                    sin = true;
                    numeros[0] = Double.parseDouble(valor);
                    // Input is taken as degrees and converted to radians first; 30 gives about
                    // 0.5.
                    resultado = Math.sin(PI * numeros[0] / 180);
                    dato.setText(String.valueOf(resultado));
                    decimal = false;
                    der_parent = false;
                    izq_parent = false;
                    break;
                case R.id.btn_cos:
                    cos = true;
                    numeros[0] = Double.parseDouble(valor);
                    resultado = Math.cos(PI * numeros[0] / 180);
                    dato.setText(String.valueOf(resultado));
                    decimal = false;
                    der_parent = false;
                    izq_parent = false;
                    break;
                case R.id.btn_tan:
                    tan = true;
                    numeros[0] = Double.parseDouble(valor);
                    resultado = Math.tan(PI * numeros[0] / 180);
                    dato.setText(String.valueOf(resultado));
                    decimal = false;
                    der_parent = false;
                    izq_parent = false;
                    break;
                case R.id.btn_asin:
                    asin = true;
                    numeros[0] = Double.parseDouble(valor);
                    // The inverse functions return radians, not degrees. Input outside -1 to 1
                    // yields NaN, which is shown as text and does not reach the catch.
                    resultado = Math.asin(numeros[0]);
                    dato.setText(String.valueOf(resultado));
                    decimal = false;
                    der_parent = false;
                    izq_parent = false;
                    break;
                case R.id.btn_acos:
                    acos = true;
                    numeros[0] = Double.parseDouble(valor);
                    resultado = Math.acos(numeros[0]);
                    dato.setText(String.valueOf(resultado));
                    decimal = false;
                    der_parent = false;
                    izq_parent = false;
                    break;
                case R.id.btn_atan:
                    atan = true;
                    numeros[0] = Double.parseDouble(valor);
                    resultado = Math.atan(numeros[0]);
                    dato.setText(String.valueOf(resultado));
                    decimal = false;
                    der_parent = false;
                    izq_parent = false;
                    break;
                case R.id.btn_pi:
                    pi = true;
                    resultado = PI;
                    // Appends the digits of π to the current text rather than replacing it, so an
                    // empty display shows 3.141592653589793.
                    dato.setText(valor + resultado);
                    decimal = false;
                    der_parent = false;
                    izq_parent = false;
                    break;
            }
        } catch (Exception e) {
            // Catches parse failures and null operands from every branch; any state changed before
            // the throw is kept.
            textError = getResources().getString(R.string.error_datos);
            Toast.makeText(this, textError, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sirve para poner todos los boolean en false
     */
    public void getFalse() {
        // Resets the fifteen flags listed here and leaves conver as it is.
        decimal = false;
        resta = false;
        suma = false;
        division = false;
        multipli = false;
        izq_parent = false;
        der_parent = false;
        sin = false;
        cos = false;
        tan = false;
        asin = false;
        acos = false;
        atan = false;
        pi = false;
        igual = false;
    }

    /**
     * Sirve para convertir los angulos Seagesimales a Decimales.
     * El resultado queda en {@code resultado}.
     */
    public void getSexagtoDec() {
        // Input uses the packed form D.MMSS, for example 45.3015 for 45°30'15". Only 0 to 360 is
        // accepted; otherwise the display shows the message and resultado keeps its previous value.
        if ((angulo > 360) || (angulo < 0)) {
            dato.setText("Verifique el dato ingresado");
        } else {
            // The 0.00000001 nudges keep floor from losing a unit when a product in binary
            // floating point comes out just below a whole number.
            grados = (int) Math.floor(angulo);
            minutos = ((angulo - grados) * 100) + 0.00000001;
            segundos = ((minutos - Math.floor(minutos)) * 100) + 0.00000001;
            // Tracing 45.3015 gives grados 45, minutes 30 and seconds 15, so 45 + 30/60 + 15/3600
            // = 45.5041666…
            angDec = (grados + (Math.floor(minutos) / 60) + (Math.floor(segundos)) / 3600);
            resultado = angDec;
        }
    }

    /**
     * Static and independent of any activity state; returns a fixed literal.
     */
    public static String getPrueba() {
        return "Hola prueba";
    }

    /**
     * Sirve para convertir los angulos Decimales a Sexagesimales.
     * El resultado queda en {@code resultado}.
     */
    public void getDectoSexa() {
        // Accepts 0 to 360 decimal degrees. Outside that range the message replaces the display
        // and resultado keeps its previous value.
        if ((angulo > 360) || (angulo < 0)) {
            dato.setText("Verifique el dato ingresado");
        } else {
            grados = (int) Math.floor(angulo);
            // Minutes and seconds are truncated, not rounded, then repacked as D.MMSS. For
            // example, 30.5 gives 30 + 30/100 + 0/10000 = 30.3.
            minutos = Math.floor((angulo - grados) * 60);
            segundos = Math.floor((((angulo - grados) * 60) - minutos) * 60);
            angSexa = grados + (minutos / 100) + (segundos / 10000);
            resultado = angSexa;
        }
    }

    /**
     * Sirve para convertir los angulos Decimales a Radianes.
     * El resultado queda en {@code resultado}.
     */
    public void getDectoRad() {
        if ((angulo > 360) || (angulo < 0)) {
            dato.setText("Verifique el dato ingresado");
        } else {
            // Example: 180 gives π, shown as 3.1416.
            angRad = angulo * (PI / 180);
            resultado = angRad;
        }
    }

    /**
     * Sirve para convertir los angulos Radianes a Decimales.
     * El resultado queda en {@code resultado}.
     */
    public void getRadtoDec() {
        // Has no range check and overwrites angulo itself; 1 radian gives about 57.2958.
        angulo = (angulo * 180) / PI;
        resultado = angulo;
    }

    /**
     * Sirve para convertir los angulos Seagesimales a Centesimales.
     * El resultado queda en {@code resultado}.
     */
    public void getSexatoCent() {
        if ((angulo > 360) || (angulo < 0)) {
            dato.setText("Verifique el dato ingresado");
        } else {
            // First unpacks D.MMSS the same way as getSexagtoDec, then scales each part by 100/90
            // into grades.
            grados = Math.floor(angulo);
            minutos = ((angulo - grados) * 100) + 0.00000001;
            segundos = ((minutos - Math.floor(minutos)) * 100) + 0.00000001;
            grados = (grados * 100) / 90;
            minutos = (Math.floor(minutos) / 60 * 100) / 90;
            segundos = (Math.floor(segundos) / 3600 * 100) / 90;
            angCent = (grados + minutos + segundos);
            // Repacks in base 100, which amounts to truncating the grade value to four decimals:
            // 45.3015 gives 50.5601851… and ends as 50.5601.
            grados = Math.floor(angCent);
            minutos = Math.floor((angCent - grados) * 100);
            segundos = Math.floor((((angCent - grados) * 100) - minutos) * 100);
            angCent = grados + (minutos / 100) + (segundos / 10000);
            resultado = angCent;
        }
    }

    /**
     * Sirve para convertir los angulos Centesimales a Seagesimales.
     * El resultado queda en {@code resultado}.
     */
    public void getCenttoSexa() {
        if ((angulo > 400) || (angulo < 0)) {
            dato.setText("Verifique el dato ingresado");
        } else {
            // One grade is 0.9 degree, so 50.5601 becomes 45.50409.
            angSexa = (angulo * 90) / 100;
            grados = Math.floor(angSexa);
            minutos = Math.floor((angSexa - grados) * 60);
            // Seconds are split at the hundredth of a degree. The part below truncar is rounded,
            // and the part between the whole minutes and truncar is added. For 45.50409 that is
            // round(14.724) + 0 = 15, giving 45.3015.
            double truncar = Math.floor(angSexa * 100) / 100;
            segundos = (Math.round(((angSexa - truncar) * 3600)) + (((truncar - grados) * 60) - minutos) * 60);
            segundos = Math.floor(segundos);
            angSexa = grados + (minutos / 100) + (segundos / 10000);
            resultado = angSexa;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        //Obtenemos el valor Seleccionado
        seleccion_espiner = pos;
        // Clearing the display forces a fresh angle to be typed for the newly chosen conversion.
        dato.setText("");
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

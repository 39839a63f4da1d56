/*
 * Drives the Calculadora activity under Robolectric by clicking its buttons and reading the
 * tv_dato display. A fresh activity is built before each test, so no state carries over between
 * tests. The helpers turn a number string into clicks, and they pick a conversion in the spinner
 * before typing an angle.
 */
package com.tellania.azydh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculadoraTest {

    private static final int[] DIGITOS = {R.id.btn_cero, R.id.btn_uno, R.id.btn_dos, R.id.btn_tres,
            R.id.btn_cuatro, R.id.btn_cinco, R.id.btn_seis, R.id.btn_siete, R.id.btn_ocho, R.id.btn_nueve};

    private Calculadora calc;

    @Before
    public void abrir() {
        calc = Robolectric.buildActivity(Calculadora.class).setup().get();
    }

    /** Presses the digit and point buttons for a number. */
    private void teclear(String numero) {
        for (char c : numero.toCharArray()) {
            // Only digits and '.' map to buttons: '7' - '0' = 7 picks btn_siete, while any other
            // character indexes outside DIGITOS and throws.
            pulsar(c == '.' ? R.id.btn_punto : DIGITOS[c - '0']);
        }
    }

    private void pulsar(int boton) {
        calc.findViewById(boton).performClick();
    }

    private String pantalla() {
        return ((TextView) calc.findViewById(R.id.tv_dato)).getText().toString();
    }

    private void convertir(int posicion, String angulo) {
        ((Spinner) calc.findViewById(R.id.spin_tipoConver)).setSelection(posicion);
        // Runs whatever the selection posted to the main looper, so the chosen conversion is in
        // place before the angle is typed.
        shadowOf(Looper.getMainLooper()).idle();
        teclear(angulo);
        pulsar(R.id.btn_transformar);
    }

    @Test
    public void sumaConUnSoloPuntoPorNumero() {
        // The second point is ignored, so 12.5 + 3 gives 15.5.
        teclear("12.5.");
        assertEquals("12.5", pantalla());
        pulsar(R.id.btn_sum);
        teclear("3");
        pulsar(R.id.btn_igual);
        assertEquals("15.5", pantalla());
    }

    @Test
    public void funcionesTrigonometricas() {
        teclear("30");
        pulsar(R.id.btn_sin);
        // sin works in degrees and atan returns radians: sin 30° in double arithmetic falls just
        // below 0.5, and atan 1 = π/4.
        assertEquals("0.49999999999999994", pantalla());
        pulsar(R.id.btn_borrar);
        teclear("1");
        pulsar(R.id.btn_atan);
        assertEquals("0.7853981633974483", pantalla());
    }

    @Test
    public void conversionDeAngulos() {
        convertir(1, "45.3015");
        // 45.3015 read as 45°30'15" is 45 + 30/60 + 15/3600 = 45.50417, shown with four decimals;
        // position 5 maps 100 centesimal degrees to 90°.
        assertEquals("45.5042", pantalla());
        convertir(5, "100");
        assertEquals("90.0000", pantalla());

        // A comma-decimal locale must still leave a number that the next operation reads.
        Locale local = Locale.getDefault();
        Locale.setDefault(new Locale("es", "ES"));
        try {
            convertir(1, "45.3015");
            pulsar(R.id.btn_sum);
            teclear("1");
            pulsar(R.id.btn_igual);
            assertEquals("46.5042", pantalla());
        } finally {
            Locale.setDefault(local);
        }
    }

    @Test
    public void compartirEnviaElUltimoResultado() {
        teclear("12.5");
        pulsar(R.id.btn_sum);
        teclear("3");
        pulsar(R.id.btn_igual);
        pulsar(R.id.btn_compartir);
        Intent chooser = shadowOf(calc).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        // The share text carries four decimals even though the display shows 15.5.
        assertEquals(calc.getString(R.string.datos) + ": 15.5000", envio.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void erroresQuedanALaVista() {
        pulsar(R.id.btn_sum);
        assertEquals(calc.getString(R.string.error_datos), ShadowToast.getTextOfLatestToast());

        teclear("45");
        pulsar(R.id.btn_transformar);
        // With the spinner still at its initial position, converting shows error_ang on the
        // display.
        assertEquals(calc.getString(R.string.error_ang), pantalla());

        convertir(1, "400");
        assertEquals("Verifique el dato ingresado", pantalla());
    }
}

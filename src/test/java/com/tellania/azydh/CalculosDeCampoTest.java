/*
 * Fills the input fields of the CoordPtoV, DistAz and Cota activities, presses btn_calcu, and
 * checks the results shown, the share text, and the clear, empty-input and close paths. Each
 * builder returns a fresh activity with fixed inputs, so every expected number can be traced by
 * hand. Displays show three decimals for lengths and four for angles, while some shared values
 * keep more digits.
 */
package com.tellania.azydh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** CoordPtoV, DistAz and Cota, driven through their layouts. */
@RunWith(RobolectricTestRunner.class)
public class CalculosDeCampoTest {

    private static void escribir(Activity pantalla, int campo, String valor) {
        ((TextView) pantalla.findViewById(campo)).setText(valor);
    }

    private static String leer(Activity pantalla, int vista) {
        return ((TextView) pantalla.findViewById(vista)).getText().toString();
    }

    private static boolean marcado(Activity pantalla, int opcion) {
        return ((RadioButton) pantalla.findViewById(opcion)).isChecked();
    }

    private static void pulsar(Activity pantalla, int boton) {
        pantalla.findViewById(boton).performClick();
    }

    /** Checks that the ACTION_SEND inside the chooser that btn_compartir starts carries each part. */
    private static void comparte(Activity pantalla, String... partes) {
        pulsar(pantalla, R.id.btn_compartir);
        // getNextStartedActivity removes the intent it returns, so each share check sees only the
        // chooser from this click.
        Intent chooser = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        String texto = envio.getStringExtra(Intent.EXTRA_TEXT);
        for (String parte : partes) {
            // The full text is the failure message, so a missing part shows what was actually
            // sent.
            assertTrue(texto, texto.contains(parte));
        }
    }

    /**
     * Point A sits at north 1000, east 2000 with a sighting distance of 100, and the caller
     * supplies the azimuth.
     */
    private static Activity coordenadas(String azimut) {
        Activity pantalla = Robolectric.buildActivity(CoordPtoV.class).setup().get();
        escribir(pantalla, R.id.edt_norteA, "1000");
        escribir(pantalla, R.id.edt_esteA, "2000");
        escribir(pantalla, R.id.edt_distV, "100");
        escribir(pantalla, R.id.edt_azV, azimut);
        return pantalla;
    }

    /**
     * Point A sits at north 1000, east 1000, and the sighted point's offsets from A decide the
     * quadrant of the azimuth.
     */
    private static Activity distanciaYAzimut(String norteV, String esteV) {
        Activity pantalla = Robolectric.buildActivity(DistAz.class).setup().get();
        escribir(pantalla, R.id.edt_norteA, "1000");
        escribir(pantalla, R.id.edt_esteA, "1000");
        escribir(pantalla, R.id.edt_norteV, norteV);
        escribir(pantalla, R.id.edt_esteV, esteV);
        return pantalla;
    }

    /**
     * Station elevation 100, instrument height 1.5, target height 1.7, distance 100 and vertical
     * angle 80.
     */
    private static Activity cota() {
        Activity pantalla = Robolectric.buildActivity(Cota.class).setup().get();
        escribir(pantalla, R.id.edt_cotaA, "100");
        escribir(pantalla, R.id.edt_hi, "1.5");
        escribir(pantalla, R.id.edt_hr, "1.7");
        escribir(pantalla, R.id.edt_distV, "100");
        escribir(pantalla, R.id.edt_ang_vert, "80");
        return pantalla;
    }

    @Test
    public void coordenadasDelPuntoVisado() {
        Activity pantalla = coordenadas("45.3000");
        pulsar(pantalla, R.id.btn_calcu);
        // 45.3000 is 45°30' = 45.5°, so east is 2000 + 100·sin 45.5° = 2071.325 and north is 1000
        // + 100·cos 45.5° = 1070.091.
        assertEquals("2071.325", leer(pantalla, R.id.tv_ResteR));
        assertEquals("1070.091", leer(pantalla, R.id.tv_RnorteR));
        comparte(pantalla, "2000.000", "1000.000", "45.3000", "100.000", "2071.325", "1070.091");

        pulsar(pantalla, R.id.rdb_centecimal);
        escribir(pantalla, R.id.edt_azV, "50");
        pulsar(pantalla, R.id.btn_calcu);
        // 50 centesimal degrees is 45°, so both offsets are 100·0.70711 = 70.711.
        assertEquals("2070.711", leer(pantalla, R.id.tv_ResteR));
        assertEquals("1070.711", leer(pantalla, R.id.tv_RnorteR));
    }

    @Test
    public void azimutFueraDeRangoVaciaLosResultados() {
        Activity pantalla = coordenadas("45.3000");
        pulsar(pantalla, R.id.btn_calcu);
        escribir(pantalla, R.id.edt_azV, "361");
        pulsar(pantalla, R.id.btn_calcu);
        assertEquals(pantalla.getString(R.string.error_az), ShadowToast.getTextOfLatestToast());
        assertEquals("", leer(pantalla, R.id.tv_ResteR));
        assertEquals("", leer(pantalla, R.id.tv_RnorteR));
        // The share still pairs the last successful inputs with their results.
        escribir(pantalla, R.id.edt_esteA, "3000");
        // The azimuth is still 361, so this press fails too, and the new easting of 3000 must not
        // reach the share text.
        pulsar(pantalla, R.id.btn_calcu);
        comparte(pantalla, "2000.000", "45.3000", "2071.325");
    }

    @Test
    public void distanciaYAzimutEntreDosPuntos() {
        Activity pantalla = distanciaYAzimut("1100", "900");
        pulsar(pantalla, R.id.btn_calcu);
        // V lies 100 north and 100 west of A, giving a distance of √(100²+100²) = 141.421 and an
        // azimuth of 360 − 45 = 315°, clockwise from north.
        assertEquals("315.0000", leer(pantalla, R.id.tv_RazR));
        assertEquals("141.421", leer(pantalla, R.id.tv_RdistR));
        comparte(pantalla, "1000.000", "1100.000", "900.000", "141.421", "315.0000");

        pulsar(pantalla, R.id.rdb_centecimal);
        pulsar(pantalla, R.id.btn_calcu);
        // 315° is 315·400/360 = 350 centesimal degrees.
        assertEquals("350.0000", leer(pantalla, R.id.tv_RazR));

        pantalla = distanciaYAzimut("900", "1100");
        pulsar(pantalla, R.id.btn_calcu);
        // Offsets of 100 south and 100 east put V in the southeast quadrant, so the azimuth is 180
        // − 45 = 135°.
        assertEquals("135.0000", leer(pantalla, R.id.tv_RazR));
    }

    @Test
    public void cotaDelPuntoVisado() {
        Activity pantalla = cota();
        pulsar(pantalla, R.id.btn_calcu);
        // 80 acts as a zenith angle over an inclined distance: 100·cos 80° = 17.3648, and adding
        // 1.5 and subtracting 1.7 gives 17.1648, shown as 17.165, while the share keeps four
        // decimals.
        assertEquals("17.165", leer(pantalla, R.id.tv_RdifNivR));
        assertEquals("117.165", leer(pantalla, R.id.tv_RcotaR));
        comparte(pantalla, "100.000", "1.500", "1.700", "80.0000", "17.1648", "117.1648");

        pulsar(pantalla, R.id.rdb_dist_hz);
        pulsar(pantalla, R.id.btn_calcu);
        // As a horizontal distance the rise is 100/tan 80° = 17.6327, and 17.6327 + 1.5 − 1.7 =
        // 17.4327.
        assertEquals("17.433", leer(pantalla, R.id.tv_RdifNivR));
        assertEquals("117.433", leer(pantalla, R.id.tv_RcotaR));
    }

    @Test
    public void borrarCerrarYCampoVacio() {
        Activity[] pantallas = {coordenadas("45.3000"), distanciaYAzimut("1100", "900"), cota()};
        // Each row lists the inputs and results of the screen at the same index in pantallas.
        int[][] campos = {
                {R.id.edt_norteA, R.id.edt_esteA, R.id.edt_distV, R.id.edt_azV, R.id.tv_ResteR, R.id.tv_RnorteR},
                {R.id.edt_norteA, R.id.edt_esteA, R.id.edt_norteV, R.id.edt_esteV, R.id.tv_RazR, R.id.tv_RdistR},
                {R.id.edt_cotaA, R.id.edt_hi, R.id.edt_hr, R.id.edt_distV, R.id.edt_ang_vert, R.id.tv_RdifNivR, R.id.tv_RcotaR}};
        for (int i = 0; i < pantallas.length; i++) {
            Activity pantalla = pantallas[i];
            pulsar(pantalla, R.id.btn_calcu);
            // Switching units first, and on Cota the distance type too, lets the clear prove that
            // it resets the radio buttons as well as the fields.
            pulsar(pantalla, R.id.rdb_centecimal);
            if (pantalla instanceof Cota) {
                pulsar(pantalla, R.id.rdb_dist_hz);
            }

            pulsar(pantalla, R.id.btn_borrar);
            for (int campo : campos[i]) {
                assertEquals("", leer(pantalla, campo));
            }
            assertTrue(marcado(pantalla, R.id.rdb_sexagesimal));
            assertFalse(marcado(pantalla, R.id.rdb_centecimal));
            if (pantalla instanceof Cota) {
                assertTrue(marcado(pantalla, R.id.rdb_dist_incl));
                assertFalse(marcado(pantalla, R.id.rdb_dist_hz));
            }

            // Clears earlier toasts so the one checked next comes from this press on empty fields.
            ShadowToast.reset();
            pulsar(pantalla, R.id.btn_calcu);
            assertEquals(pantalla.getString(R.string.error_datos), ShadowToast.getTextOfLatestToast());

            pulsar(pantalla, R.id.btn_menprin);
            // btn_menprin closes the screen by finishing it.
            assertTrue(pantalla.isFinishing());
        }
    }
}

/*
 * Clicks each main-menu button and checks which activity class the started intent targets, then
 * checks that Info's btn_salir finishes that screen.
 */
package com.tellania.azydh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Menu_PrincipalTest {

    @Test
    public void eachButtonOpensItsScreen() {
        Activity menu = Robolectric.buildActivity(Menu_Principal.class).setup().get();
        int[] botones = {R.id.btn_calculadora, R.id.btn_coordptov, R.id.btn_distaz, R.id.btn_cota, R.id.btn_info};
        // pantallas runs parallel to botones, so the class at each index is the screen the button
        // at that index must open.
        Class<?>[] pantallas = {Calculadora.class, CoordPtoV.class, DistAz.class, Cota.class, Info.class};
        for (int i = 0; i < botones.length; i++) {
            menu.findViewById(botones[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent from its own click.
            assertEquals(pantallas[i].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void infoClosesOnSalir() {
        Activity info = Robolectric.buildActivity(Info.class).setup().get();
        info.findViewById(R.id.btn_salir).performClick();
        assertTrue(info.isFinishing());
    }
}

/*
 * Robolectric tests that drive sign-in through the real button click and check what reaches the
 * UsuarioSession singleton and which activity is started. The singleton outlives each test, so
 * every run logs out first; a null user name after a failed sign-in then proves that nothing was
 * written.
 */
package com.belrifen.antara.android.listseparation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import antara.systemhaus.com.base.util.UsuarioSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through creation, so the layout and the click listener exist
     * before the fields are filled. performClick then runs logIn synchronously.
     */
    private MainActivity signIn(String user, String empresa, String pessoa) {
        UsuarioSession.getInstance().logOut();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.tfUserName)).setText(user);
        ((EditText) activity.findViewById(R.id.tfCdEmpresa)).setText(empresa);
        ((EditText) activity.findViewById(R.id.tfCdPessoa)).setText(pessoa);
        activity.findViewById(R.id.btnEntrar).performClick();
        return activity;
    }

    @Test
    public void signInKeepsTheUserAndOpensTheSuggestions() {
        // "1" and "42" parse to company 1 and person 42, the values checked below.
        MainActivity activity = signIn("maria", "1", "42");

        UsuarioSession session = UsuarioSession.getInstance();
        assertEquals("maria", session.getUserName());
        assertEquals(Integer.valueOf(1), session.getCdEmpresaLogada());
        assertEquals(Integer.valueOf(42), session.getCdPessoa());
        // getNextStartedActivity returns the intent recorded by startActivity and removes it, so
        // only the first started activity is seen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SugestaoOperacaoList.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCodeThatIsNoNumberKeepsTheUserOnTheScreen() {
        // The company code parses, but "x" fails as the person code, so neither is stored and no
        // activity starts.
        MainActivity activity = signIn("maria", "1", "x");

        assertNull(shadowOf(activity).getNextStartedActivity());
        // Still null only because signIn logged out before the click.
        assertNull(UsuarioSession.getInstance().getUserName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.VALOR_INVALIDO),
                ShadowToast.getTextOfLatestToast());
    }
}
